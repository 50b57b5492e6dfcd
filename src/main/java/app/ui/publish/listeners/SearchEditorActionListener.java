/*
 * Reacts to the keyboard's search action in the video library: it hides the soft keyboard if the
 * window is not set to keep it hidden and a view has focus, stores the trimmed keyword on the
 * activity, then reloads the list. Returning true consumes the search action; every other action
 * returns false so default handling goes on.
 */
package app.ui.publish.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.braralio.os.ui.activity.publish.VideoLibraryActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final VideoLibraryActivity activity;

    public SearchEditorActionListener(VideoLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //hide the soft keyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getAttributes().softInputMode
                    != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                // The focus check guards the getWindowToken call below.
                if (activity.getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            //reload the list with the entered keyword
            activity.keyword = activity.et_keyword.getText().toString().trim();
            activity.loadList();
            return true;
        }
        return false;
    }

}
