package com.evveza.common.ui.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model a class names in the type arguments of its generic base class,
 * e.g. LoginPresenter in {@code NewLoginActivity extends YLBaseActivity<LoginPresenter>}.
 */
final class MvpTypes {

    private MvpTypes() {
    }

    /**
     * Walks up from cls to the first superclass written as base&lt;...&gt; and instantiates its
     * type argument at index. Returns null when the base is used raw, the argument is not a
     * concrete class, or it has no usable no-argument constructor.
     */
    static Object newTypeArgument(Class<?> cls, Class<?> base, int index) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == base) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index >= args.length) {
                    return null;
                }
                Type arg = args[index];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (!(arg instanceof Class)) {
                    return null;
                }
                return newInstance((Class<?>) arg);
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> cls) {
        if (cls.isInterface() || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
