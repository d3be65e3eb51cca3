package app.reflect;

// 方法信息
public interface MethodInfo extends MemberInfo {
}
