package meta.convert;

import java.lang.annotation.Annotation;

import marker.HandlerMarker;
import reflect.MemberInfo;

@HandlerMarker
public class AnnotationConverter implements com.github.houbb.heaven.support.handler.fy9b_2<Annotation, MemberInfo> {
    @Override
    public MemberInfo fy0a(Annotation annotation) {
        MemberInfo memberInfo = new MemberInfo();
        // Only the annotation type is kept. Its element values are not copied.
        memberInfo.setType(annotation.annotationType());
        return memberInfo;
    }
}
