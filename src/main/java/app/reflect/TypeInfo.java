package app.reflect;

// 类型信息
public interface TypeInfo extends MemberInfo {

}
