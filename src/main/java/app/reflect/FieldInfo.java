package app.reflect;

import com.github.houbb.heaven.util.util.Optional;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Comparable, so a list of FieldInfo can be sorted; the order is set by implementations.
 */
public interface FieldInfo extends MemberInfo, Comparable<FieldInfo> {

    /**
     * 获取属性实际值
     *
     * @return 实际值
     */
    Object value();


    /**
     * 设置实际值
     *
     * @param value 新的值
     * @return 设置之后的值
     */
    FieldInfo setValue(final Object value);


    /**
     * 获取字段原始信息

     * @return 原始信息
     */
    Field field();

    /**
     * 获取当前字段指定的注解
     *
     * @param annotationClass 注解类型
     * @return {@link Annotation} 注解信息
     */
    Optional<Annotation> findAnnotation(Class annotationClass);


    /**
     * 获取当前字段指定的注解(自身)
     *
     * @param annotationClass 注解类型
     * @return {@link Annotation} 注解信息
     */
    Annotation getAnnotation(Class annotationClass);

    /**
     * @return 获取所有的注解
     */
    List<Annotation> getAnnotations();

}
