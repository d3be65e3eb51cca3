/*
 * Handler that turns an annotation instance into a MemberInfo carrying only its annotation type.
 * No other field of the result is set.
 */
package meta.convert;

import java.lang.annotation.Annotation;

import marker.HandlerMarker;
import reflect.MemberInfo;

@HandlerMarker
public class AnnotationConverter implements com.github.houbb.heaven.support.handler.IHandler<Annotation, MemberInfo> {
    @Override
    public MemberInfo handle(Annotation annotation) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setType(annotation.annotationType());
        return memberInfo;
    }
}
