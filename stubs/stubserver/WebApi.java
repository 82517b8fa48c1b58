/*
 * Part of the API stand-in server (see ApiServer): the static pages that StaticWebViewActivity
 * shows (user agreement, about, ID terms), drawn from the "staticContents" of seed.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class WebApi implements ApiServer.Module {
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.route("sports-app-interface/api/staticContent/sc/service/agreement", req -> page("SERVICE_AGREEMENT"));
        server.route("sports-app-interface/api/staticContent/sc/app/about", req -> page("APP_ABOUT"));
        server.route("sports-app-interface/api/staticContent/sc/id/information/terms", req -> page("ID_INFORMATION_TERMS"));
    }

    private ApiServer.Page page(String type) throws ApiServer.ApiError {
        for (JsonElement e : server.data.getAsJsonArray("staticContents")) {
            JsonObject content = e.getAsJsonObject();
            if (type.equals(content.get("type").getAsString())) {
                return new ApiServer.Page("<html><head><meta charset=\"utf-8\"><title>" + content.get("title").getAsString()
                        + "</title></head><body>" + content.get("detail").getAsString() + "</body></html>");
            }
        }
        throw new ApiServer.ApiError(404, "暂无内容");
    }
}
