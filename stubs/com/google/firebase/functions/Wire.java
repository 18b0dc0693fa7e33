// Part of the Cloud Functions stand-in: the JSON that carries a callable's data and result, as the
// service's wire does. Maps become HashMap, lists ArrayList, whole numbers Integer (Long when they
// do not fit an int), other numbers Double.
package com.google.firebase.functions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a value under a "data" key of a JSON object and unwraps it again, turning null into
 * JSONObject.NULL and maps and collections into JSONObject and JSONArray, recursively. Map keys
 * become strings through String.valueOf, and a value of any other type throws
 * IllegalArgumentException.
 */
final class Wire {
    private Wire() {
    }

    static String encode(Object value) {
        try {
            return new JSONObject().put("data", toJson(value)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Object decode(String json) {
        try {
            return fromJson(new JSONObject(json).get("data"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Number || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        throw new IllegalArgumentException("Object cannot be encoded in JSON: " + value);
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return json;
    }
}
