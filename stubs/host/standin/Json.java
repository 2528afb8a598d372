// Backend stand-in: small null-tolerant readers for the Gson JsonObject state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads a member as text, number, object or array, with a fallback when it is absent or JSON null. */
final class Json {

    private Json() {
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int fallback) {
        return (int) l(o, key, fallback);
    }

    static long l(JsonObject o, String key, long fallback) {
        if (o == null) {
            return fallback;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return fallback;
            }
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null) {
            return new JsonObject();
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (o == null) {
            return new JsonArray();
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }
}
