/*
 * Handles clicks on child rows of the account switch list: it shows the loading dialog and posts
 * the clicked group's id to the account switch endpoint. SwitchLoginCallback receives this
 * listener and reads its activity field to complete the switch or dismiss the loading dialog.
 */
package app.ui.user.listeners;

import com.braralio.os.model.UserGroupModel;
import com.braralio.os.ui.activity.user.AccountSwichActivity;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import app.net.HttpRequest;
import lib.common.ApiClient;

import java.util.HashMap;

public class AccountSwitchItemListener implements BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<UserGroupModel, UserGroupModel.Group> {

    public final AccountSwichActivity activity;

    public AccountSwitchItemListener(AccountSwichActivity activity) {
        this.activity = activity;
    }

    /**
     * A group row switches to that group: the server answers a new token for it.
     */
    @Override
    public void onChildClicked(UserGroupModel team, UserGroupModel.Group group) {
        activity.showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // group_id is the only parameter sent with the switch request.
        params.put("group_id", group.getGroup_id());
        HttpRequest request = new HttpRequest();
        request.activity = activity;
        request.post(ApiClient.baseUrl + "/api/v1/account/switch", params, new SwitchLoginCallback(this));
    }

}
