package app.ui.user.listeners;

import com.braralio.os.ui.activity.user.AccountSwichActivity;

/**
 * Keeps the switch screen so SwitchLoginCallback can reach it through listener.activity.
 */
public class AccountSwitchItemListener implements f.g.a.a_2.d_2 {

    public final AccountSwichActivity activity;

    public AccountSwitchItemListener(AccountSwichActivity activity) {
        this.activity = activity;
    }

}
