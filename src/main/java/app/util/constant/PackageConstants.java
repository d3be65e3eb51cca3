/*
 * Holds package-name string constants; a private constructor keeps the class from being
 * instantiated.
 */
package app.util.constant;

public final class PackageConstants {

    /**
     * 通包符.
     */
    public static final String WILDCARD = "*";

    /**
     * Java 包名.
     */
    public static final String JAVA_LANG = "java.lang";

    /**
     * 禁止实例化.
     */
    private PackageConstants() {
    }
}
