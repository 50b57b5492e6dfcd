package app.ui.user.listeners;

import com.braralio.os.model.UserGroupModel;
import com.braralio.os.ui.activity.user.AccountSwichActivity;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import app.net.ApiCallback;
import app.post.adapter.UserGroupAdapter;

import java.util.List;

public class AccountSwitchCallback implements ApiCallback<List<UserGroupModel>> {

    public final AccountSwichActivity activity;


    public AccountSwitchCallback(AccountSwichActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the group list and then expands the group whose isCurrent() is true, if there is one.
     */
    @Override
    public void onSuccess(List<UserGroupModel> result) {
        activity.dismissLoadingDialogDelayed();
        UserGroupAdapter adapter = new UserGroupAdapter(activity.context, result);
        activity.mRecyclerView.setAdapter(adapter);
        UserGroupModel current = null;
        for(UserGroupModel model: result)
            if(model.isCurrent()) {
                current = model;
                break;
            }
        //expand the current group: mark it expanded, insert its children and refresh the group row
        if(current!=null&&current.isExpandable()&&!adapter.mExpandGroupSet.contains(current)) {
            adapter.mExpandGroupSet.add(current);
            // position counts the child rows of groups in adapter.mExpandGroupSet that lie before this group.
            // Example: group at 2, one earlier group with 3 children, so position 5 and children
            // start at 6.
            int groupPosition = adapter.getGroupIndex(current);
            int position = groupPosition;
            for(UserGroupModel group: adapter.mExpandGroupSet)
                if(adapter.getGroupIndex(group)>=0&&adapter.getGroupIndex(group)<groupPosition)
                    position += group.getChildCount();
            adapter.notifyItemRangeInserted(position+1, current.getChildCount());
            adapter.notifyItemRangeChanged(position, 1, BaseExpandableRecyclerViewAdapter.EXPAND_PAYLOAD);
        }
        // The item listener is attached after the adapter is filled and expanded.
        adapter.setListener(new AccountSwitchItemListener(activity));
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingDialogDelayed();
    }

}
