/*
 * Stand-in for the app's REST server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) answering every call of belletia.plateapp.servicioLogin as
 * ../shared/api.md describes it. Its fixed content comes from data.json beside this file; users who
 * sign up and recipes that the app posts are kept in memory while it runs.
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test -Dexec.args=3000
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends every request to handle, which joins the HTTP method and the first path segment into a key
 * such as "GET recipes" and always replies with a JSON object that holds the result array under
 * "response", including on 401, 404 and 409. Sign-up and login read URL-encoded form bodies, while
 * posted recipes are read as JSON. Both lists number new entries as their size plus one, so ids
 * start at 1 and the recipes loaded at start take the first ids. Replies copy only chosen keys of
 * a stored object, so a user's password is not sent back.
 */
public final class StandInServer {

    private static final String DATA = "stubs/server/standin/data.json";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> recipes = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement recipe : data.getAsJsonArray("recipes")) {
            addRecipe(recipe.getAsJsonObject().deepCopy());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "3000");
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String call = exchange.getRequestMethod() + " " + path[0];
        JsonArray items = new JsonArray();
        int status = 200;
        switch (call) {
            case "POST login": {
                Map<String, String> form = form(exchange);
                JsonObject user = find(users, "email", form.get("email"));
                if (user != null && user.get("password").getAsString().equals(form.get("password"))) {
                    items.add(pick(user, "id", "name", "email"));
                } else {
                    status = 401;
                }
                break;
            }
            case "POST users": {
                Map<String, String> form = form(exchange);
                if (find(users, "email", form.get("email")) != null) {
                    status = 409;
                } else {
                    JsonObject user = new JsonObject();
                    user.addProperty("id", users.size() + 1);
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        user.addProperty(field.getKey(), field.getValue());
                    }
                    users.add(user);
                    items.add(pick(user, "id", "name", "email"));
                    status = 201;
                }
                break;
            }
            case "GET recipes":
                for (JsonObject recipe : recipes) {
                    items.add(pick(recipe, "id", "title", "diners", "user"));
                }
                break;
            case "POST recipes": {
                JsonObject recipe = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                JsonObject item = new JsonObject();
                item.addProperty("id", addRecipe(recipe));
                items.add(item);
                status = 201;
                break;
            }
            case "GET recipeIngredients":
            case "GET recipeSteps": {
                JsonObject recipe = path.length == 2 ? find(recipes, "id", path[1]) : null;
                if (recipe == null) {
                    status = 404;
                } else if (path[0].equals("recipeIngredients")) {
                    items = recipe.getAsJsonArray("ingredients");
                } else {
                    for (JsonElement step : recipe.getAsJsonArray("steps")) {
                        JsonObject item = new JsonObject();
                        item.add("text", step);
                        items.add(item);
                    }
                }
                break;
            }
            case "GET food": {
                JsonObject foods = data.getAsJsonObject("food");
                String section = path.length == 4 ? path[1] + "/" + path[2] + "/" + path[3] : "";
                if (foods.has(section)) {
                    for (JsonElement food : foods.getAsJsonArray(section)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", items.size() + 1);
                        item.add("food", food);
                        item.addProperty("plan", Integer.parseInt(path[1]));
                        item.addProperty("comida", Integer.parseInt(path[2]));
                        item.addProperty("alimento", Integer.parseInt(path[3]));
                        items.add(item);
                    }
                }
                break;
            }
            case "GET info": {
                JsonObject item = new JsonObject();
                item.add("info", data.get("info"));
                items.add(item);
                break;
            }
            case "GET tips":
                items = data.getAsJsonArray("tips");
                break;
            case "GET data":
                if (path.length == 2 && data.getAsJsonObject("data").has(path[1])) {
                    JsonObject item = new JsonObject();
                    item.add("texto", data.getAsJsonObject("data").get(path[1]));
                    items.add(item);
                } else {
                    status = 404;
                }
                break;
            default:
                status = 404;
        }
        JsonObject body = new JsonObject();
        body.add("response", items);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int addRecipe(JsonObject recipe) {
        int id = recipes.size() + 1;
        recipe.addProperty("id", id);
        recipes.add(recipe);
        return id;
    }

    /** The first of these objects whose key reads value, or null. */
    private static JsonObject find(List<JsonObject> objects, String key, String value) {
        for (JsonObject object : objects) {
            if (object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** A copy of these keys of the object: what a reply shows of it. */
    private static JsonObject pick(JsonObject object, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            item.add(key, object.get(key));
        }
        return item;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        return form;
    }
}
