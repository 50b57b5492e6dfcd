/*
 * ApiCallback whose success and error handlers both ignore what they receive.
 */
package app.compress;

import app.net.ApiCallback;

public final class EmptyCompressCallback implements ApiCallback<Object> {

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(Object data) {
    }

}
