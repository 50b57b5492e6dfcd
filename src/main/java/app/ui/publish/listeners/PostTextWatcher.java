/*
 * Watches the post content field, reformats its text through the activity's shared TextFormatter
 * and updates three remaining-character counters. onTextChanged stores the formatted result and
 * the cursor position on this watcher and the activity. afterTextChanged runs after it, restores
 * the cursor and computes the counts from that stored result.
 */
package app.ui.publish.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.compress.TextFormatter;
import app.util.CallerLog;
import com.braralio.os.ui.activity.publish.PostEditActivity;

public class PostTextWatcher implements TextWatcher {

    /**
     * Cursor position saved in onTextChanged before setText replaces the text, and restored in
     * afterTextChanged.
     */
    public int selectionStart;
    /**
     * Reformatting runs only when the field's length differs from this value, so the nested call
     * fired by setText is skipped whenever the formatted text keeps the same length.
     */
    public int lastLength;
    public final PostEditActivity activity;

    public PostTextWatcher(PostEditActivity activity) {
        this.activity = activity;
        this.lastLength = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        CallerLog.info(activity.logTag, "beforeTextChanged()--" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CallerLog.info(activity.logTag, "onTextChanged()--" + s);
        if (lastLength != activity.et_content.length()) {//optimize this event listener, otherwise, endless loop will occur!!!
            lastLength = activity.et_content.length();
            if(activity.textFormatter==null)
                activity.textFormatter = new TextFormatter();
            activity.formattedText = activity.textFormatter.format(s, true);
            selectionStart = activity.et_content.getSelectionStart();
            activity.et_content.setText(activity.formattedText);
            CallerLog.info(activity.logTag, "selectionStart: " + selectionStart);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        CallerLog.info(activity.logTag, "afterTextChanged()--" + s);
        if(activity.formattedText==null)//just in case the method onTextChanged is not called
            return;
        activity.et_content.setSelection(selectionStart);//set cursor to the latest inserted position
        int len = activity.formattedText.count;
        // Remaining count is the limit minus the formatted count, e.g. 300 characters leave
        // 63206-300 = 62906; a negative remainder picks colorNormal, otherwise colorSelected.
        long lm_fb = 63206-len;
        activity.tv_word_fb.setText(String.valueOf(lm_fb));
        activity.tv_word_fb.setTextColor(lm_fb < 0 ? activity.colorNormal : activity.colorSelected);
        // Same rule with 280: 300 characters give -20, shown in colorNormal.
        long lm_tt = 280-len;
        activity.tv_word_tt.setText(String.valueOf(lm_tt));
        activity.tv_word_tt.setTextColor(lm_tt < 0 ? activity.colorNormal : activity.colorSelected);
        long lm_ins = 2200-len;
        activity.tv_word_ins.setText(String.valueOf(lm_ins));
        activity.tv_word_ins.setTextColor(lm_ins < 0 ? activity.colorNormal : activity.colorSelected);
    }

}
