/*
 * API callback that ignores both success and error, for fire-and-forget requests whose result the
 * caller does not use.
 */
package ui.callback;

import app.net.ApiCallback;
import com.braralio.os.ui.fragment.MsgFragment;

public class EmptyCallback implements ApiCallback<Object> {
    // does nothing.
    public EmptyCallback(MsgFragment fragment) {
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
