package app.ui.user.listeners;

import com.braralio.os.ui.activity.user.AccountSwichActivity;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

/**
 * Keeps the switch screen so SwitchLoginCallback can reach it through listener.activity.
 */
public class AccountSwitchItemListener implements BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener {

    public final AccountSwichActivity activity;

    public AccountSwitchItemListener(AccountSwichActivity activity) {
        this.activity = activity;
    }

}
