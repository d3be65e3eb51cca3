package com.gallatec.multi;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of stored configs: get(SomeConfig.class) hands out the one instance of a config
 * type. A config with a written implementation (SomeConfigImp, an IMultiData) gets that; any other
 * config interface gets a java.lang.reflect.Proxy whose getters read and whose setters write the
 * store (table = the type's @storage.ClassTag name, key = each method's @storage.GetterTag / @app.storage.MethodTag name).
 * Maps and lists come back as live collections that write themselves back when changed.
 */
public class MultiConfigHub {
    private static final String TAG = "MultiConfigHub";

    public static final MultiConfigHub INSTANCE = new MultiConfigHub();
    public static final MultiConfigHub instance = INSTANCE;
    public static final MultiConfigHub manager = INSTANCE;
    public static final MultiConfigHub registry = INSTANCE;
    public static final MultiConfigHub shared = INSTANCE;
    public static final MultiConfigHub configs = INSTANCE;
    public static final MultiConfigHub global = INSTANCE;

    /** Implementations whose names do not follow SomeConfig + "Imp". */
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        String p = "com.evveza.data.conf.";
        IMPLEMENTATIONS.put(p + "FloatCoinCache", p + "AdFloatCoinCacheImp");
        IMPLEMENTATIONS.put(p + "RewardAdCache", p + "AdRewardCacheImp");
        IMPLEMENTATIONS.put(p + "DatabaseUpConf", p + "DataBaseUpConfImp");
        IMPLEMENTATIONS.put(p + "DeviceSettings", p + "DeviceSettingCacheImp");
        IMPLEMENTATIONS.put(p + "NetCache", p + "NetCacheImp");
        IMPLEMENTATIONS.put(p + "ReadConfig", p + "UserReadConfigImp");
    }

    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private final Map<Class<?>, Class<?>> registered = new ConcurrentHashMap<>();

    protected MultiConfigHub() {
    }

    /**
     * Names the implementation of a config type (replacing the one found by name).
     */
    public <T> void register(Class<T> type, Class<? extends T> implementation) {
        registered.put(type, implementation);
        instances.remove(type);
    }

    public <T> T getConfig(Class<T> type) {
        return get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Object found = instances.get(type);
        if (found == null) {
            synchronized (this) {
                found = instances.get(type);
                if (found == null) {
                    found = create(type);
                    instances.put(type, found);
                }
            }
        }
        return (T) found;
    }

    /**
     * Makes the given object the one instance get(type) hands out from now on; null forgets it.
     */
    public <T> void put(Class<T> type, T config) {
        if (config == null) {
            instances.remove(type);
        } else {
            instances.put(type, config);
        }
    }

    /**
     * Loads the configs created so far that are not lazy (called by Multi.init).
     */
    void loadEager() {
        for (Object config : instances.values()) {
            if (config instanceof Interface.IMultiData && !((Interface.IMultiData) config).isLazy()) {
                ((Interface.IMultiData) config).loadMulti(true);
            }
        }
    }

    private Object create(Class<?> type) {
        Class<?> impl = implementationOf(type);
        if (impl != null) {
            try {
                Object config = impl.getDeclaredConstructor().newInstance();
                if (config instanceof Interface.IMultiData) {
                    ((Interface.IMultiData) config).loadMulti(false);
                }
                return config;
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot create " + impl.getName() + ", using the store directly", e);
            }
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    new StoreHandler(type, tableOf(type)));
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no implementation for config " + type.getName(), e);
        }
    }

    private Class<?> implementationOf(Class<?> type) {
        Class<?> impl = registered.get(type);
        if (impl != null) {
            return impl;
        }
        String name = IMPLEMENTATIONS.get(type.getName());
        for (String candidate : new String[]{name, type.getName() + "Imp"}) {
            if (candidate == null) {
                continue;
            }
            try {
                Class<?> c = Class.forName(candidate, true, type.getClassLoader());
                if (type.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    return c;
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // no written implementation
            }
        }
        return null;
    }

    /** The name() of the first annotation that has one, else null. */
    static String annotatedName(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof storage.ClassTag) {
                return ((storage.ClassTag) a).name();
            }
            if (a instanceof storage.GetterTag) {
                return ((storage.GetterTag) a).name();
            }
            if (a instanceof app.storage.MethodTag) {
                return ((app.storage.MethodTag) a).name();
            }
        }
        for (Annotation a : annotations) {
            try {
                Method m = a.annotationType().getMethod("name");
                Object v = m.invoke(a);
                if (v instanceof String && !((String) v).isEmpty()) {
                    return (String) v;
                }
            } catch (ReflectiveOperationException ignored) {
                // no name element
            }
        }
        return null;
    }

    static String tableOf(Class<?> type) {
        String name = annotatedName(type.getAnnotations());
        return name != null ? name : type.getSimpleName();
    }

    /** The key of a getter or setter: its annotated name, else its property name. */
    static String keyOf(Method method) {
        String name = annotatedName(method.getAnnotations());
        if (name != null) {
            return name;
        }
        String n = method.getName();
        for (String prefix : new String[]{"get", "set", "is", "has"}) {
            if (n.length() > prefix.length() && n.startsWith(prefix)
                    && Character.isUpperCase(n.charAt(prefix.length()))) {
                n = n.substring(prefix.length());
                return Character.toLowerCase(n.charAt(0)) + n.substring(1);
            }
        }
        return n;
    }

    /**
     * Serves a config interface from the store.
     */
    static final class StoreHandler implements InvocationHandler {
        private final Class<?> type;
        private final String table;
        private final Map<String, Object> live = new ConcurrentHashMap<>();

        StoreHandler(Class<?> type, String table) {
            this.type = type;
            this.table = table;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getSimpleName() + "(" + table + ")";
                }
            }
            if (method.isDefault()) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
            }
            int count = args == null ? 0 : args.length;
            if (count == 0 && method.getReturnType() != void.class) {
                return read(method);
            }
            if (count == 1) {
                write(keyOf(method), args[0]);
                return method.getReturnType().isInstance(proxy) ? proxy : zeroOf(method.getReturnType());
            }
            return zeroOf(method.getReturnType());
        }

        private Object read(Method method) {
            String key = keyOf(method);
            Class<?> rt = method.getReturnType();
            MultiStore store = Multi.INSTANCE.getStore();
            storage.GetterTag spec = method.getAnnotation(storage.GetterTag.class);
            if (rt == String.class) {
                return store.get(table, key, spec != null ? spec.defaultString() : "");
            }
            if (rt == boolean.class || rt == Boolean.class) {
                return store.get(table, key, spec != null && spec.defaultBoolean());
            }
            if (rt == int.class || rt == Integer.class) {
                return store.get(table, key, spec != null ? spec.defaultInt() : 0);
            }
            if (rt == long.class || rt == Long.class) {
                return store.get(table, key, spec != null ? (spec.defaultLong() != 0 ? spec.defaultLong() : spec.defaultInt()) : 0L);
            }
            if (rt == float.class || rt == Float.class) {
                return store.get(table, key, spec != null ? spec.defaultFloat() : 0f);
            }
            if (rt == double.class || rt == Double.class) {
                return store.get(table, key, spec != null ? (double) spec.defaultFloat() : 0d);
            }
            if (rt == short.class || rt == byte.class || rt == char.class) {
                return zeroOf(rt);
            }
            if (Map.class.isAssignableFrom(rt) || Collection.class.isAssignableFrom(rt)) {
                return live.computeIfAbsent(key, k -> {
                    Object c = newLive(rt, k);
                    Object data = store.getTyped(table, k, dataType(method.getGenericReturnType(), rt));
                    fill(c, data);
                    return c;
                });
            }
            return store.getTyped(table, key, method.getGenericReturnType());
        }

        private void write(String key, Object value) {
            Object current = live.get(key);
            if (current != null && (value instanceof Map || value instanceof Collection)) {
                if (value != current) {
                    Object replacement = newLive(current.getClass(), key);
                    fill(replacement, value);
                    live.put(key, replacement);
                }
            } else if (current != null && value == null) {
                live.remove(key);
            }
            Multi.INSTANCE.getStore().put(table, key, value);
        }

        private Object newLive(Class<?> rt, String key) {
            if (Map.class.isAssignableFrom(rt)) {
                return java.util.SortedMap.class.isAssignableFrom(rt)
                        ? new MultiTreeMap<>(table, key) : new MultiHashMap<>(table, key);
            }
            if (Set.class.isAssignableFrom(rt)) {
                return java.util.SortedSet.class.isAssignableFrom(rt)
                        ? new MultiTreeSet<>(table, key) : new MultiHashSet<>(table, key);
            }
            return new MultiArrayList<>(table, key);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static void fill(Object live, Object data) {
            if (data instanceof Map && live instanceof Interface.IMultiCollection) {
                ((Interface.IMultiCollection) live).putAllData(data);
            } else if (data instanceof Collection && live instanceof Interface.IMultiCollection) {
                ((Interface.IMultiCollection) live).putAllData(data);
            }
        }

        /** The JSON type of a stored map or list: the getter's own, as a Map<String, V> or List<E>. */
        private static Type dataType(Type generic, Class<?> raw) {
            Type[] args = generic instanceof ParameterizedType
                    ? ((ParameterizedType) generic).getActualTypeArguments() : new Type[0];
            if (Map.class.isAssignableFrom(raw)) {
                Type v = args.length == 2 ? args[1] : Object.class;
                return com.google.gson.reflect.TypeToken.getParameterized(Map.class, String.class, v).getType();
            }
            Type e = args.length == 1 ? args[0] : Object.class;
            return com.google.gson.reflect.TypeToken.getParameterized(List.class, e).getType();
        }

        private static Object zeroOf(Class<?> t) {
            if (!t.isPrimitive() || t == void.class) {
                return null;
            }
            if (t == boolean.class) return false;
            if (t == char.class) return '\0';
            if (t == byte.class) return (byte) 0;
            if (t == short.class) return (short) 0;
            if (t == int.class) return 0;
            if (t == long.class) return 0L;
            if (t == float.class) return 0f;
            return 0d;
        }
    }
}
