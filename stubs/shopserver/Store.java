/* Part of the shop server stand-in: its state, loaded from the seed files beside it and changed by the app's requests. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class Store {
    /** Every top-level section of every seed file, by name: "products", "shops", "users", ... */
    private final JsonObject data = new JsonObject();

    Store() throws IOException {
        File[] files = new File("stubs/shopserver/seed").listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : seed.keySet()) {
                data.add(name, seed.get(name));
            }
        }
    }

    /** A section's records; a section that no seed holds starts empty. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A seed section that is one object rather than a list (e.g. the update record). */
    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first record of the section whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    /** Adds a record with the next free numeric id, and returns it. */
    public JsonObject add(String name, JsonObject record) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, Integer.parseInt(o.get("id").getAsString()));
            }
        }
        record.addProperty("id", String.valueOf(max + 1));
        list(name).add(record);
        return record;
    }

    /** The reply shape every path shares: {"status":..,"msg":..,"data":..} (no data when null), then any
     *  further name and value pairs with a value, such as "imagesUrl" and the pictures. A number status is
     *  sent as a number (the login's UserInfo reads an int). */
    public static String reply(Object status, String msg, JsonElement data, Object... more) {
        JsonObject o = new JsonObject();
        o.add("status", status instanceof Number ? new JsonPrimitive((Number) status) : new JsonPrimitive(status.toString()));
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        for (int i = 0; i + 1 < more.length; i += 2) {
            if (more[i + 1] != null) {
                o.add((String) more[i], (JsonElement) more[i + 1]);
            }
        }
        return o.toString();
    }

    /** The file behind the update record's URL: not a package signed like this app, as no build is shipped here. */
    byte[] downloadFile() {
        return "placeholder update file".getBytes(StandardCharsets.UTF_8);
    }
}
