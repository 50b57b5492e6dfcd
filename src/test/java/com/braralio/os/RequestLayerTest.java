/*
 * Sends login requests through HttpRequest to the test server and checks what reaches the
 * ApiCallback. One request uses a wrong password and expects the failure code with no success
 * data. The other is cancelled through its owner and expects nothing to be delivered. The
 * callbacks write into the shared result and errorCode fields, which start at null and 0 in each
 * test.
 */
package com.braralio.os;

import app.net.ApiCallback;
import app.net.HttpRequest;
import com.braralio.os.model.LoginModel;
import lib.common.ApiClient;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RequestLayerTest extends StandInTest {
    private Object result;
    private int errorCode;

    /**
     * Builds the login body; the password goes through ApiClient.encryptPassword before it is
     * sent.
     */
    private HashMap<String, Object> credentials(String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", "demo@braralio.example");
        params.put("password", ApiClient.encryptPassword(password));
        return params;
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
        // Polls until the callback sets a code, so a failure code of 0 could not be told apart
        // from no reply and would time out.
        waitFor(() -> errorCode != 0);
        assertEquals(ApiClient.CODE_WRONG_PASSWORD, errorCode);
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
        // Cancels every request registered under owner right after post returns.
        HttpRequest.cancelAll(owner);
        // The sleep gives the reply time to arrive, and the single looper pass delivers anything
        // queued, so a late onSuccess would show up in result.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(result);
    }

}
