/*
 * Marker subtype of MemberInfo that declares nothing of its own.
 */
package app.reflect;

public interface ConstructorInfo extends MemberInfo {
}
