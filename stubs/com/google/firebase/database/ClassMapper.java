// Stand-in for Firebase Realtime Database's mapping between Java objects and the tree. In the tree
// a value is null, a Boolean, a Long, a Double, a String or a map (Server.newMap) of non-null values;
// nothing empty is kept. Written: Int and other whole types become Long, Float becomes Double, a
// whole Double becomes Long, maps keep their non-null entries and any other object is a bean (its
// public getX/isX getters, the property name being the accessor's name without get/is and with its
// leading capitals lower-cased, so isScanned is "scanned" and get__firstName is "__firstName").
// Read: maps come back as HashMap, and beans are built with their no-argument constructor and
// filled through setters; keys with no setter are skipped.
package com.google.firebase.database;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class ClassMapper {

    private ClassMapper() {
    }

    /** The tree form of a value written by the app; null for nothing. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = Server.newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), toNode(entry.getValue()));
            }
        } else {
            Class<?> type = value.getClass();
            for (Method getter : type.getMethods()) {
                String name = getter.getName();
                boolean isGetter = (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)
                        && !name.equals("getClass") && getter.getParameterCount() == 0
                        && getter.getReturnType() != void.class && !Modifier.isStatic(getter.getModifiers())
                        && !getter.isBridge() && !getter.isSynthetic();
                if (isGetter && !excluded(type, propertyName(name), getter)) {
                    put(map, propertyName(name), toNode(invoke(getter, value)));
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A node as plain Java values: maps as HashMap, numbers as Long or Double. */
    static Object toJava(Object node) {
        if (node instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    /** A node as an instance of the given (possibly generic) type. */
    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : Object.class;
        if (raw == Object.class) {
            return toJava(node);
        }
        if (raw == String.class) {
            return (String) node;
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return (Boolean) node;
        }
        if (raw == Integer.class || raw == int.class) {
            return ((Number) node).intValue();
        }
        if (raw == Long.class || raw == long.class) {
            return ((Number) node).longValue();
        }
        if (raw == Double.class || raw == double.class) {
            return ((Number) node).doubleValue();
        }
        if (raw == Float.class || raw == float.class) {
            return ((Number) node).floatValue();
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        return toBean((Map<?, ?>) node, raw);
    }

    private static Object toBean(Map<?, ?> node, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            String property = (String) entry.getKey();
            Method setter = setterOf(type, property);
            if (setter != null) {
                invoke(setter, bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
            }
        }
        return bean;
    }

    private static Method setterOf(Class<?> type, String property) {
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers()) && !method.isBridge()
                    && propertyName(method.getName()).equals(property) && !excluded(type, property, method)) {
                return method;
            }
        }
        return null;
    }

    /** getURL gives "url", isScanned "scanned", get__firstName "__firstName". */
    private static String propertyName(String accessor) {
        int prefix = accessor.startsWith("is") ? 2 : 3;
        char[] chars = accessor.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** @Exclude on the accessor, or on the property's field (where Kotlin puts it by default). */
    private static boolean excluded(Class<?> type, String property, AnnotatedElement accessor) {
        if (accessor.isAnnotationPresent(Exclude.class)) {
            return true;
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(property).isAnnotationPresent(Exclude.class);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        return false;
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(method + " failed", e.getCause());
        }
    }

    private static void put(Map<String, Object> map, String key, Object node) {
        if (node != null) {
            map.put(key, node);
        }
    }
}
