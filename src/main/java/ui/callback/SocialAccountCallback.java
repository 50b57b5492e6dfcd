/*
 * Response handler for the social page list that drives the history/scheduled post query. It
 * rebuilds the session's bound accounts from the response, keeping only facebook, instagram and
 * twitter entries. It then refreshes the post adapter's page-to-auth map, clears the filters of
 * the current tab, and loads page 1 of posts for the joined page ids. An empty response, or an
 * empty bound list afterwards, gives the pager no data instead.
 */
package ui.callback;

import app.publisher.api.PublisherApi;
import app.session.UserSession;
import lib.common.ApiClient;
import app.net.ApiCallback;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.adapter.PostAdapter;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialAccountCallback implements ApiCallback<List<SocialAccountModel>> {
    public final HistoryAndScheduledFragment fragment;

    public SocialAccountCallback(HistoryAndScheduledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<SocialAccountModel> list) {
        if (ApiClient.isEmpty(list)) {
            fragment.pageLoader.setData(null, 10);
            return;
        }
        // The session update runs under PublisherApi.lock, so responses that use the same lock
        // cannot interleave their changes to the shared list.
        synchronized (PublisherApi.lock) {
            // When dataLoaded is set, the flag is consumed and the list is built only if the
            // session has none yet, followed by event 3. An existing list is kept unchanged.
            if (fragment.dataLoaded) {
                fragment.dataLoaded = false;
                if (UserSession.boundAccounts == null) {
                    UserSession.boundAccounts = new ArrayList<>();
                    String platform;
                    for (SocialAccountModel model : list) {
                        platform = model.getPlatform();
                        // Comparing against the literal first means a null platform is simply
                        // dropped.
                        if ("facebook".equals(platform)
                                || "instagram".equals(platform)
                                || "twitter".equals(platform)) {
                            UserSession.boundAccounts.add(model);
                        }
                    }
                    EventBus.getDefault().post(new EventCenter<>(3));
                }
            } else {
                if (UserSession.boundAccounts == null) {
                    UserSession.boundAccounts = new ArrayList<>();
                }
                // On this path the existing list is cleared and refilled in place, so holders of
                // the same list object see the new accounts, and no event is posted.
                UserSession.boundAccounts.clear();

                String platform;
                for (SocialAccountModel model : list) {
                    platform = model.getPlatform();
                    if ("facebook".equals(platform)
                            || "instagram".equals(platform)
                            || "twitter".equals(platform)) {
                        UserSession.boundAccounts.add(model);
                    }
                }
            }
        }
        final PostAdapter postAdapter = fragment.postAdapter;
        if (postAdapter != null) {
            if (postAdapter.pageAuths == null) {
                postAdapter.pageAuths = new HashMap<>();
            }
            postAdapter.pageAuths.clear();
            // boundAccounts is non-null here on every path, since both branches create it when
            // missing; a later entry with the same page id overwrites an earlier one.
            for (SocialAccountModel model : UserSession.boundAccounts) {
                postAdapter.pageAuths.put(model.getPage_id(), model.getUser_page_auth());
            }
        }

        // reset filter.
        fragment.postType = null;
        fragment.platform = null;
        fragment.pageIds = null;
        fragment.userAccount = null;
        // Only the filter selections of the tab this fragment shows are cleared; the other tab's
        // selections stay.
        if (fragment.isHistory) {
            fragment.postStatus = null;
            if (!ApiClient.isEmpty(UserSession.historyFilterAccounts)) {
                UserSession.historyFilterAccounts.clear();
            }
            if (!ApiClient.isEmpty(UserSession.historySelectedAccounts)) {
                UserSession.historySelectedAccounts.clear();
            }
            if (!ApiClient.isEmpty(UserSession.historySelectedPositions)) {
                UserSession.historySelectedPositions.clear();
            }
        } else {
            if (!ApiClient.isEmpty(UserSession.scheduledFilterAccounts)) {
                UserSession.scheduledFilterAccounts.clear();
            }
            if (!ApiClient.isEmpty(UserSession.scheduledSelectedAccounts)) {
                UserSession.scheduledSelectedAccounts.clear();
            }
            if (!ApiClient.isEmpty(UserSession.scheduledSelectedPositions)) {
                UserSession.scheduledSelectedPositions.clear();
            }
        }
        // Deselects the filter icon to match the filters just cleared.
        fragment.iv_filtrate.setSelected(false);

        if (!ApiClient.isEmpty(UserSession.boundAccounts)) {
            // pageIds, nulled by the reset above, is refilled from joinPageIds before page 1
            // loads.
            fragment.pageIds = fragment.joinPageIds();
            HistoryAndScheduledFragment.loadPostPage(fragment, 1);
        } else {
            fragment.pageLoader.setData(null, 10);
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.pageLoader.showError(message);
    }
}
