/*
 * Hands the tapped account back to whatever launched this picker, packing the chosen model into an
 * OK result and then closing the picker.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import app.post.adapter.ItemClickListener;
import com.braralio.os.model.account.UserAccountModel;
import com.braralio.os.ui.activity.FiltrateUserAccountActivity;

public final class AccountSelectListener implements ItemClickListener {
    public final FiltrateUserAccountActivity activity;

    public AccountSelectListener(FiltrateUserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The clicked position is used directly as an index into the activity's static cached
        // account list, so that list must be in the same order as the rows shown.
        UserAccountModel model = FiltrateUserAccountActivity.cachedAccounts.get(position);
        Intent data = new Intent();
        data.putExtra("user_account", model);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
