/*
 * Handles the user-info request made before page 1 of the history/scheduled list loads. On success
 * it stores the user in the session and gives the post adapter the user's timezone. On success or
 * failure it then fetches the social page list, whose result SocialAccountCallback turns into the
 * post query.
 */
package ui.callback;

import app.publisher.api.PublisherApi;
import app.session.UserSession;
import app.net.ApiCallback;
import com.braralio.os.model.UserModel;
import com.braralio.os.ui.adapter.PostAdapter;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;

public class HistoryRequestCallback implements ApiCallback<UserModel> {
    public final HistoryAndScheduledFragment fragment;

    public HistoryRequestCallback(HistoryAndScheduledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserModel userModel) {
        UserSession.currentUser = userModel;
        final PostAdapter postAdapter = fragment.postAdapter;
        // The adapter may not exist yet; the timezone is then only kept on the session user.
        if (postAdapter != null) {
            postAdapter.timezone = userModel.getTimezone();
        }
        PublisherApi.fetchPageList(fragment, null, new SocialAccountCallback(fragment));
    }

    @Override
    public void onError(int code, String message) {
        PublisherApi.fetchPageList(fragment, null, new SocialAccountCallback(fragment));
    }
}
