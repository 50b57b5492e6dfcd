/*
 * Static helpers for the publisher endpoints. Each builds a URL under getApiBaseUrl, fills a
 * parameter map and sends it through a new HttpRequest. The request records the caller object
 * passed in, and the ApiCallback receives the parsed result.
 */
package app.publisher.api;

import android.text.TextUtils;

import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

import com.braralio.os.model.OssAccessModel;
import com.braralio.os.model.SocialAccountModel;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PublisherApi {
    public static Object lock = new Object();

    public PublisherApi() {
    }

    public static void fetchPageList(Object caller, String source, ApiCallback<List<SocialAccountModel>> callback) {
        HashMap<String, Object> request = new HashMap<>();
        // The source parameter is sent only when non-empty. Otherwise the query carries no
        // parameters.
        if (!TextUtils.isEmpty(source)) {
            request.put("source", source);
        }
        String url = getApiBaseUrl() + "/page/list";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.caller = caller;
        httpRequest.get(false, url, request, callback);
    }

    public static void submitPost(Object caller, String postContent, boolean isAdd, ApiCallback<Object> callback) {
        HashMap<String, Object> request = new HashMap<>();
        // A fresh random uuid is made on every call, so sending the same content twice carries two
        // different uuids.
        request.put("uuid", UUID.randomUUID().toString());
        request.put("post_data", postContent);
        // isAdd picks the endpoint: true posts to the add path and false to the edit path.
        String url = getApiBaseUrl() + (isAdd ? "/add" : "/edit");
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.caller = caller;
        httpRequest.post(url, request, callback);
    }

    public static void fetchStsToken(Object caller, ApiCallback<OssAccessModel> callback) {
        String url = getApiBaseUrl() + "/ststoken";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.caller = caller;
        // A POST with no parameter map.
        httpRequest.post(url, null, callback);
    }

    public static String getApiBaseUrl() {
        // Reads ApiClient.baseUrl on each call, so a change to it affects the next request.
        return ApiClient.baseUrl + "/api/v3/publisher";
    }
}
