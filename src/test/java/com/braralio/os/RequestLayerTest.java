package com.braralio.os;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.AppSession;
import app.common.LogoutManager;
import app.compress.TokenStore;
import app.net.ApiCallback;
import app.net.HttpRequest;
import com.braralio.os.model.LoginModel;
import lib.common.ApiClient;
import lib.common.net.AppConfig;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RequestLayerTest extends StandInTest {
    private Object result;
    private int errorCode;
    private String logoutMessage;

    private HashMap<String, Object> credentials(String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", "demo@braralio.example");
        params.put("password", ApiClient.encryptPassword(password));
        return params;
    }

    @Test
    public void successIsParsedIntoTheCallbacksType() throws Exception {
        new HttpRequest().post(true, ApiClient.baseUrl + "/api/v1/app/auth/login", credentials("demo12345"), new ApiCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                result = data;
            }
        });
        waitFor(() -> result != null);
        assertTrue(server.tokens.containsKey(((LoginModel) result).getAccess()));
    }

    @Test
    public void errorCodeReachesEitherFailureMethod() throws Exception {
        new HttpRequest().post(true, ApiClient.baseUrl + "/api/v1/app/auth/login", credentials("wrong-password"), new ApiCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                result = data;
            }

            @Override
            public void onFailure(int code, String message) {
                errorCode = code;
            }
        });
        waitFor(() -> errorCode != 0);
        assertEquals(ApiClient.CODE_WRONG_PASSWORD, errorCode);
        assertNull(result);
    }

    @Test
    public void expiredTokenReachesTheLogoutListener() throws Exception {
        Object appHandler = AppSession.logoutHandler;
        LogoutManager.setOnLogoutListener(RuntimeEnvironment.getApplication(), (context, msg) -> logoutMessage = msg);
        try {
            requestWithExpiredToken();
        } finally {
            AppSession.logoutHandler = appHandler;
        }
    }

    private void requestWithExpiredToken() throws Exception {
        AppConfig.setToken("no-longer-valid");
        HttpRequest request = new HttpRequest();
        request.execute(true, ApiClient.baseUrl + "/api/v1/users/info", null, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result = data;
            }
        });
        waitFor(() -> logoutMessage != null);
        assertTrue(logoutMessage.contains("expired"));
        assertNull(result);
    }

    @Test
    public void cancelledRequestsDeliverNothing() throws Exception {
        Object owner = new Object();
        HttpRequest request = new HttpRequest();
        request.owner = owner;
        request.post(true, ApiClient.baseUrl + "/api/v1/app/auth/login", credentials("demo12345"), new ApiCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                result = data;
            }
        });
        HttpRequest.cancelAll(owner);
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(result);
    }

    @Test
    public void savedTokenReadsBackAndLogoutKeyClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        TokenStore.saveToken(context, "token-123");
        SharedPreferences prefs = TokenStore.getPreferences(context);
        assertEquals("token-123", TokenStore.readToken(prefs));
        prefs.edit().remove(ApiClient.buildKey("_token")).commit();
        assertNull(TokenStore.readToken(prefs));
    }
}
