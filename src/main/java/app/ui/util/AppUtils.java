/*
 * Static helpers used from several screens: endpoint URLs built from ApiClient.baseUrl, Instagram
 * authorization age checks, Glide image loading, folder sizing, OSS client setup from STS
 * credentials, and HttpRequest wrappers that tag each request with its caller so cancel(caller)
 * skips its callback. Shared static state is the OSS endpoint, the last credentials, and the
 * lazily made date format and cutoff that isPageAuthorized uses.
 */
package app.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.braralio.os.model.OssAccessModel;
import com.braralio.os.model.SocialAccountModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.igexin.sdk.PushManager;

import app.common.LogoutManager;
import app.net.ApiCallback;
import app.net.HttpRequest;
import lib.common.ApiClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's server addresses, the requests several screens share, and image loading.
 */
public class AppUtils {
    /** The OSS endpoint, a setting: the system property braralio.ossEndpoint, else the app's server. */
    public static String ossEndpoint = System.getProperty("braralio.ossEndpoint");

    /** The STS credentials of the last token, for OSS uploads. */
    public static OssAccessModel.CredentialsModel credentials;

    /** Reads SocialAccountModel.auth_time; made on first use. */
    public static SimpleDateFormat authTimeFormat;
    /** An Instagram page authorized before this time must be authorized again (its token lasts 60 days); 0 until first use. */
    public static long instagramCutoffMillis = 0L;
    public static final long INSTAGRAM_TOKEN_DAYS = 60;

    /**
     * Read from ApiClient.baseUrl at each call, so a changed base address applies to every later
     * URL.
     */
    public static String getMaterialLibraryUrl() {
        return ApiClient.baseUrl + "/api/v3/MaterialLibrary";
    }

    public static String getPublisherLibUrl() {
        return ApiClient.baseUrl + "/api/v3/PublisherLib";
    }

    public static String getMessageApiUrl() {
        return ApiClient.baseUrl + "/api/v1/message";
    }

    public static String getBaseMessageApi() {
        return getMessageApiUrl();
    }

    public static String getUsersApiUrl() {
        return ApiClient.baseUrl + "/api/v1/users/info";
    }

    public static String userInfoUrl() {
        return getUsersApiUrl();
    }

    /**
     * Compares the language only, so any Chinese region matches.
     */
    public static boolean isChineseLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().equals("zh");
    }

    /** page_auth 1 marks an authorized page; an Instagram page also needs an authorization younger than its token. */
    public static boolean isPageAuthorized(SocialAccountModel model) {
        // A null page_auth or any value other than 1 counts as unauthorized.
        if (model.getPage_auth() == null || model.getPage_auth() != 1) {
            return false;
        }
        // Other platforms need no age check.
        if (!SocialAccountModel.INS.equals(model.getPlatform())) {
            return true;
        }
        if (authTimeFormat == null) {
            authTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
        // Computed once and kept, so the cutoff stays at its first-use value for the rest of the
        // process; the arithmetic is long because INSTAGRAM_TOKEN_DAYS is long, giving
        // 5,184,000,000 ms, which would overflow int.
        if (instagramCutoffMillis == 0L) {
            instagramCutoffMillis = System.currentTimeMillis() - INSTAGRAM_TOKEN_DAYS * 24 * 3600 * 1000;
        }
        try {
            // Parsed in the device's default time zone; a null or malformed auth_time throws, and
            // the page counts as unauthorized.
            return authTimeFormat.parse(model.getAuth_time()).getTime() >= instagramCutoffMillis;
        } catch (Exception e) {
            return false;
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, boolean circle) {
        // The placeholder also stands in when loading fails.
        RequestBuilder<?> request = Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes);
        (circle ? request.circleCrop() : request).into(imageView);
    }

    public static void loadImageUrl(Context context, ImageView imageView, String url, int placeholderRes, boolean circle) {
        loadImage(context, imageView, url, placeholderRes, circle);
    }

    public static String formatTwoDigits(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    public static long getFolderSize(File file) {
        // Sums file lengths recursively; a path that is neither a file nor a listable directory,
        // including a missing one, adds 0 because listFiles returns null.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static boolean isCredentialsValid() {
        // Expiration is compared with System.currentTimeMillis, so it must be epoch milliseconds;
        // missing credentials or expiration count as invalid.
        return credentials != null && credentials.getExpiration() != null && credentials.getExpiration() > System.currentTimeMillis();
    }

    public static OSSClient createOssClient(Context context, OssAccessModel.CredentialsModel credentials) {
        ClientConfiguration configuration = new ClientConfiguration();
        // Path-style access puts the bucket in the URL path rather than the host name.
        configuration.setPathStyleAccessEnable(true);
        // Uses the credentials passed in, not the credentials field; with no braralio.ossEndpoint
        // property, the app server's base address is the endpoint.
        return new OSSClient(context, ossEndpoint != null ? ossEndpoint : ApiClient.baseUrl,
                new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials.getSecurityToken()),
                configuration);
    }

    /** Hands the push client id to the server, so pushes reach this device. */
    public static void registerCid() {
        // Reads LogoutManager.context, so setOnLogoutListener must have run first; a null client
        // id means nothing is sent.
        String cid = PushManager.getInstance().getClientid(LogoutManager.context);
        if (cid == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        // No callback and no owner tag: the reply is dropped and cancel cannot reach this request,
        // though a 401 still triggers logout in HttpRequest.
        new HttpRequest().post(ApiClient.baseUrl + "/api/v1/app/push/cid", params, null);
    }

    public static void requestLoginCode(Object caller, String account, ApiCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", account);
        HttpRequest request = new HttpRequest();
        // Tagging with caller lets cancel(caller) skip this request's callback.
        request.caller = caller;
        request.post(ApiClient.baseUrl + "/api/v1/app/auth/send_code", params, callback);
    }

    /** The role of the signed-in member in the current team (V1AccoutsModel). */
    public static void requestAccountList(Object caller, ApiCallback callback) {
        HttpRequest request = new HttpRequest();
        request.caller = caller;
        request.get(true, ApiClient.baseUrl + "/api/v1/account", null, callback);
    }

    /** The team's plan (SubscriptionModel). */
    public static void requestSubscription(Object caller, ApiCallback callback) {
        HttpRequest request = new HttpRequest();
        request.caller = caller;
        request.get(true, ApiClient.baseUrl + "/api/v1/account/subscription", null, callback);
    }

    public static void requestSubscriptionInfo(Object caller, ApiCallback callback) {
        requestSubscription(caller, callback);
    }

    /** The member's teams with their groups (List<UserGroupModel>). */
    public static void requestUserGroups(Object caller, ApiCallback callback) {
        HttpRequest request = new HttpRequest();
        request.caller = caller;
        request.get(true, ApiClient.baseUrl + "/api/v1/account/groups", null, callback);
    }

    /**
     * One page of messages (MessageResultModel). readStatus 0 unread only, 2 all; type 0 all
     * types; a page size of 0 asks only for the counts.
     */
    public static void requestMessageList(Object caller, int readStatus, int type, int page, int pageSize, ApiCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("read_status", readStatus);
        params.put("type", type);
        // offset counts from a 1-based page: page 3 with pageSize 20 gives offset 40, limit 20; a
        // pageSize of 0 gives offset 0 and limit 0.
        params.put("offset", (page - 1) * pageSize);
        params.put("limit", pageSize);
        HttpRequest request = new HttpRequest();
        request.caller = caller;
        request.get(true, getMessageApiUrl() + "/message_list", params, callback);
    }

    /** Sets one message's status (1 read). */
    public static void requestEditMessage(Object caller, String id, int status, ApiCallback callback) {
        // Sends type 0 alongside the id.
        editMessages(caller, id, 0, status, callback);
    }

    /** Marks a message read; with no id, every message of the type (0 all types). */
    public static void markMessagesRead(Object caller, String id, int type, ApiCallback callback) {
        editMessages(caller, id, type, 1, callback);
    }

    private static void editMessages(Object caller, String id, int type, int status, ApiCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A null id is left out of the request entirely, because HttpRequest.call skips null
        // values.
        params.put("id", id);
        params.put("type", type);
        params.put("status", status);
        HttpRequest request = new HttpRequest();
        request.caller = caller;
        request.post(getMessageApiUrl() + "/message_edit", params, callback);
    }
}
