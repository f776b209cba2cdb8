/*
 * Part of the stand-in for the app's content server (the real HTTP JSON API cannot be had here).
 * Reading and writing JSON are left to org.json (Android's own, from the android-all jar the
 * stand-in runs with); this only turns its objects into the plain values Api works on:
 * LinkedHashMap, ArrayList, String, Long or Double, Boolean and null. Writing keeps non-ASCII text
 * as it is, so the answer is sent as UTF-8, and writes whole numbers without ".0" (24, not 24.0).
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    static Object parse(String text) {
        try {
            return plain(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static Object plain(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, plain(o.opt(key)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(plain(a.opt(i)));
            return l;
        }
        if (v == JSONObject.NULL) return null;
        if (v instanceof Integer) return ((Integer) v).longValue();
        return v;
    }

    /** A Map or List of the plain values above, as JSON text; org.json writes 24L and 24.0 both as 24. */
    static String write(Object value) {
        return JSONObject.wrap(value).toString();
    }
}
