package app.reflect;

/**
 * Common base of the class, field, method, constructor, parameter and type info interfaces.
 */
public interface MemberInfo {


    // 属性访问修饰符
    int getModifiers();


    /**
     * @return 描述符
     */
    String getDescriptor();

    // 属性名
    String name();


    // 属性类型
    Class type();
}
