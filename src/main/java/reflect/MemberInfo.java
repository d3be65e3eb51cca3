package reflect;

public class MemberInfo {
}
