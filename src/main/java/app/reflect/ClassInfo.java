/*
 * Member description that adds lists of its fields and methods.
 */
package app.reflect;

import java.util.List;

// 类信息
public interface ClassInfo extends MemberInfo {

    List<FieldInfo> fields();
    List<MethodInfo> methods();
}
