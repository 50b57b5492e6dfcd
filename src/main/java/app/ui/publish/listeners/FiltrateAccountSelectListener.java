package app.ui.publish.listeners;

import android.app.Activity;
import android.content.Intent;

import app.post.adapter.ItemClickListener;
import com.braralio.os.model.account.UserAccountModel;
import com.braralio.os.ui.activity.publish.FiltrateLibraryAccountActivity;

/**
 * A listener that handles the selection of a user account from a list
 * and returns the selected account to the previous activity.
 */
public final class FiltrateAccountSelectListener implements ItemClickListener {

    /**
     * The result is set on this activity before it finishes, so the caller receives it.
     */
    public final FiltrateLibraryAccountActivity activity;

    /**
     * Constructor for the listener.
     *
     * @param activity The activity that holds the account list and should be
     *                 closed upon selection.
     */
    public FiltrateAccountSelectListener(FiltrateLibraryAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when an item in the list of accounts is clicked.
     *
     * @param position The position of the clicked item in the adapter.
     */
    @Override
    public void onItemClick(int position) {
        // 1. Get the selected account model from the pre-defined static list.
        UserAccountModel selectedAccount = FiltrateLibraryAccountActivity.sharedAccounts.get(position);

        // 2. Create an Intent to pass the data back to the caller.
        Intent intent = new Intent();
        // The position indexes the static sharedAccounts list, so the adapter reporting clicks
        // must show that list in the same order. Callers read the account back under
        // "user_account".
        intent.putExtra("user_account", selectedAccount);

        // 3. Set the result to indicate success and pass the intent.
        activity.setResult(Activity.RESULT_OK, intent);

        // 4. Finish the activity to return to the previous screen.
        activity.finish();
    }
}
