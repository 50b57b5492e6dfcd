/*
 * Loads the user's notifications from the message API and lists them. initViews sets up the
 * RecyclerView, shows a loading dialog and sends one request. On success, the callback picks the
 * Chinese or English post list according to the current locale, builds a NotificationAdapter over
 * it and attaches a click listener that shares the same list and adapter. The dialog is dismissed
 * whether the request succeeds or fails.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.NotificationModel;

import java.util.List;

import app.base.ui.BaseActivity;
import app.ui.user.listeners.NotificationItemClickListener;
import app.post.adapter.NotificationAdapter;
import app.ui.util.AppUtils;
import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator, item changes are redrawn without animation.
        recyclerview.setItemAnimator(null);
        showLoadingDialog();

        ApiCallback<NotificationModel> listener = new ApiCallback<NotificationModel>() {
            @Override
            public void onSuccess(NotificationModel data) {

                dismissLoadingDialogDelayed();

                // The response carries a separate post list for each language, and the current
                // locale decides which one is shown.
                final List<NotificationModel.Post> list = AppUtils.isChineseLocale(context) ? data.发帖 : data.Posts;
                // An empty or missing list sets no adapter, which leaves the screen blank.
                if (!ApiClient.isListEmpty(list)) {
                    NotificationAdapter adapter = new NotificationAdapter(NotificationActivity.this, list);
                    recyclerview.setAdapter(adapter);
                    // The listener receives the same list and adapter instances that the
                    // RecyclerView is showing.
                    adapter.listener = new NotificationItemClickListener(NotificationActivity.this, list, adapter);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure only closes the dialog; no message is shown and the request is not
                // retried.
                dismissLoadingDialogDelayed();
            }
        };

        String url = AppUtils.getBaseMessageApi() + "/user_message_info";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.activity = this;
        // Sent with no parameters; the request object carries the activity assigned above.
        httpRequest.request(url, null, listener);
    }

    @Override
    public void onSingleClick(View v) {

    }
}
