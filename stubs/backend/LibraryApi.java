// Stand-in for the back end's material (video) library API (see BackendServer).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The team's library videos (seed key "library") and their creators ("library_accounts"): the list
 * filtered by creator and title keyword in either order of creation, one video by id, and the
 * creators. A video's upload_url given as a path is served from this machine.
 */
public class LibraryApi {
    public static final int NO_SUCH_VIDEO = 1404;
    public static final String PREFIX = "/api/v3/MaterialLibrary";

    public static void register(BackendServer server) {
        server.route(PREFIX + "/list", call -> {
            String accountId = call.param("account_id");
            String keyword = call.param("keyword");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("library")) {
                JsonObject video = element.getAsJsonObject();
                if (accountId != null && !accountId.isEmpty() && !accountId.equals(video.get("account_id").getAsString())) {
                    continue;
                }
                if (keyword != null && !keyword.isEmpty() && !video.get("mat_title").getAsString().toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                videos.add(withUrl(server, video));
            }
            final int sign = "asc".equals(call.param("order_type")) ? 1 : -1;
            videos.sort((a, b) -> sign * a.get("created_at").getAsString().compareTo(b.get("created_at").getAsString()));
            return videos;
        });
        server.route(PREFIX + "/info", call -> {
            for (JsonElement element : server.data.getAsJsonArray("library")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(call.param("materia_id"))) {
                    return withUrl(server, element.getAsJsonObject());
                }
            }
            throw new BackendServer.ApiError(NO_SUCH_VIDEO, "This video is no longer in the library");
        });
        server.route(PREFIX + "/accounts", call -> server.data.getAsJsonArray("library_accounts"));
    }

    private static JsonObject withUrl(BackendServer server, JsonObject video) {
        JsonObject copy = video.deepCopy();
        String url = copy.get("upload_url").getAsString();
        if (url.startsWith("/")) {
            copy.addProperty("upload_url", server.baseUrl() + url);
        }
        return copy;
    }
}
