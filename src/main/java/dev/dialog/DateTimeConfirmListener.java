/*
 * Confirm-button handler for a date and time picker dialog. It cancels the dialog, then logs the
 * chosen date and time under the activity's log tag.
 */
package dev.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.util.CallerLog;
import com.braralio.os.ui.dev.DevActivity;

public class DateTimeConfirmListener implements View.OnClickListener {
    public final DevActivity activity;
    public final AlertDialog dialog;
    public final DatePicker datePicker;
    public final TimePicker timePicker;

    public DateTimeConfirmListener(DevActivity activity, AlertDialog dialog, DatePicker datePicker, TimePicker timePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // DatePicker months are zero-based, so a date in March is logged with month 2.
        CallerLog.info(
                activity.logTag,
                "date_picker: " + datePicker.getYear() + "-" +
                        datePicker.getMonth() + "-" +
                        datePicker.getDayOfMonth()
        );
        // The hour is 0 to 23 whatever the picker shows, and minutes are not padded, so 3:05 PM
        // logs as 15-5.
        CallerLog.info(
                activity.logTag,
                "time_picker: " + timePicker.getCurrentHour() + "-" +
                        timePicker.getCurrentMinute()
        );
    }
}
