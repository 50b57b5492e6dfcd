package ui.callback;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.calendar.SelectionListener;
import app.session.UserSession;
import app.util.CallerLog;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;
import com.rich.library.DayTimeEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Applies a range picked on the calendar: it updates the date label and reloads posts from page 1.
 */
public class DateRangeListener implements SelectionListener {
    public final HistoryAndScheduledFragment fragment;
    public final AlertDialog dialog;

    public DateRangeListener(HistoryAndScheduledFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRangeSelected(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity) {
        dialog.cancel();
        CallerLog.info(fragment.logTag, "startTimeEntity: " + startTimeEntity.toString());
        CallerLog.info(fragment.logTag, "endTimeEntity: " + endTimeEntity.toString());
        // A day of 0 on either end means no full range. In that case the range and the label are
        // cleared.
        if (startTimeEntity.day != 0 && endTimeEntity.day != 0) {
            fragment.startDate = startTimeEntity;
            fragment.endDate = endTimeEntity;

            Calendar startDate = fragment.getCalendar();
            // Calendar.set takes months counted from 0, so the entity month is used as that index.
            startDate.set(fragment.startDate.year, fragment.startDate.month, fragment.startDate.day);
            Calendar endDate = fragment.getCalendar();
            endDate.set(fragment.endDate.year, fragment.endDate.month, fragment.endDate.day);
            String timezone = null;
            if (UserSession.currentUser != null) {
                timezone = UserSession.currentUser.getTimezone();
            }

            final boolean isChinese = fragment.isLoggedIn;
            Calendar now;
            // The current year comes from the user's timezone when one is set, otherwise from the
            // device default.
            if (TextUtils.isEmpty(timezone)) {
                now = Calendar.getInstance();
            } else {
                now = Calendar.getInstance(TimeZone.getTimeZone(timezone));
            }
            final int currentYear = now.get(Calendar.YEAR);
            final int startYear = startDate.get(Calendar.YEAR);

            SimpleDateFormat timeFormat;
            // A Chinese locale gets the Chinese pattern and others get the English one.
            if (isChinese) {
                // The year is shown only when the start date is not in the current year. The end
                // date uses the same format, e.g. "Mar 5 - Mar 9" versus "Dec 30,2023 - Jan
                // 2,2024".
                if (startYear == currentYear) {
                    timeFormat = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
                } else {
                    timeFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
                }
            } else {
                if (startYear == currentYear) {
                    timeFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
                } else {
                    timeFormat = new SimpleDateFormat("MMM d,yyyy", Locale.ENGLISH);
                }
            }
            // The formatter uses the same timezone as the current-year check whenever a timezone
            // is set.
            if (!TextUtils.isEmpty(timezone)) {
                timeFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            }
            String dateText = timeFormat.format(startDate.getTime()) + " - " + timeFormat.format(endDate.getTime());
            fragment.tv_date.setText(dateText);
        } else {
            fragment.startDate = null;
            fragment.endDate = null;
            fragment.tv_date.setText("");
        }
        // Reset before asking for page 1 so the new range replaces the old list. This runs for
        // both a set and a cleared range.
        fragment.pageLoader.reset();
        fragment.pageLoader.requestPage(1, true);
    }

    @Override
    public void onSingleSelected(DayTimeEntity timeEntity) {

    }
}
