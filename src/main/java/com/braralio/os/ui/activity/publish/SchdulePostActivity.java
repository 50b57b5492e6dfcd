/*
 * Lets the user pick a scheduled post time for each of up to three platforms, enabled by the
 * has_fb, has_tt and has_ins arguments. initViews builds a formatter, reads the user's timezone
 * and seeds each enabled row from PostEditActivity's static schedule times, defaulting to one hour
 * from now. Tapping a row opens showDateTimePicker, whose save handler checks the choice and
 * writes it to both this activity's field and the PostEditActivity static. The send button copies
 * the enabled times back to those statics and finishes with RESULT_OK. formatTime and getCalendar
 * depend on dateFormat and timezone, so initViews must run before either is used.
 */
package com.braralio.os.ui.activity.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.UserModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.base.ui.BaseActivity;
import app.session.UserSession;
import app.ui.util.AppUtils;
import lib.common.ApiClient;
import app.util.CallerLog;

public class SchdulePostActivity extends BaseActivity {

    @BindView(R.id.ll_fb)
    public LinearLayout ll_fb;

    @BindView(R.id.ll_tt)
    public LinearLayout ll_tt;

    @BindView(R.id.ll_ins)
    public LinearLayout ll_ins;

    @BindView(R.id.tv_fb_time)
    public TextView tv_fb_time;

    @BindView(R.id.tv_tt_time)
    public TextView tv_tt_time;

    @BindView(R.id.tv_ins_time)
    public TextView tv_ins_time;

    @BindView(R.id.btn_send)
    public View btn_send;

    /**
     * Set once from the arguments. Only the rows whose flag is true are made visible, given a
     * start time and written back on send.
     */
    public boolean hasFacebook;
    public boolean hasTwitter;
    public boolean hasInstagram;

    /**
     * Epoch milliseconds of the chosen time for each platform. They are filled in initViews and
     * replaced whenever the picker saves.
     */
    public long facebookTime;
    public long twitterTime;
    public long instagramTime;

    public SimpleDateFormat dateFormat;
    public boolean useChineseFormat;
    /**
     * Timezone ID of the current user, or null when there is no current user. A null or empty
     * value makes both the formatter and getCalendar use the device default zone.
     */
    public String timezone;

    @Override
    public void readArguments(Bundle args) {
        hasFacebook = args.getBoolean("has_fb");
        hasTwitter = args.getBoolean("has_tt");
        hasInstagram = args.getBoolean("has_ins");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schdule_post;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fb:
                showDateTimePicker("facebook");
                break;
            case R.id.ll_tt:
                showDateTimePicker("twitter");
                break;
            case R.id.ll_ins:
                showDateTimePicker("instagram");
                break;
            // This also writes the defaulted times. A platform whose static was 0 therefore leaves
            // with the one-hour-ahead value computed in initViews, even if its picker was never
            // opened.
            case R.id.btn_send:
                if (hasFacebook) {
                    PostEditActivity.scheduleTimeFb = facebookTime;
                }
                if (hasTwitter) {
                    PostEditActivity.scheduleTimeTt = twitterTime;
                }
                if (hasInstagram) {
                    PostEditActivity.scheduleTimeIns = instagramTime;
                }
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    public final void showDateTimePicker(final String socialName) {
        // show() must come before setContentView. Showing the dialog runs its own setup, which
        // installs the default AlertDialog layout, so content set afterwards replaces that layout
        // instead of being overwritten by it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        Window win = alertDialog.getWindow();
        win.setContentView(R.layout.dialog_date_time);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setLayout(ApiClient.screenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);

        final DatePicker dp_date = win.findViewById(R.id.dp_date);
        final TimePicker tp_time = win.findViewById(R.id.tp_time);
        TextView tv_cancel = win.findViewById(R.id.tv_cancel);
        TextView tv_save = win.findViewById(R.id.tv_save);

        tp_time.setIs24HourView(true);
        // 隐藏 DatePicker 顶部的标题区域
        ViewGroup datePickerRoot = (ViewGroup) dp_date.getChildAt(0);
        if (datePickerRoot != null) {
            View headerView = datePickerRoot.getChildAt(0);
            if (headerView != null) {
                final Resources resources = context.getResources();
                // The header is matched against internal platform view ids, and getIdentifier
                // returns 0 for a name that does not exist. On layouts with neither id, nothing is
                // hidden.
                if (resources.getIdentifier("day_picker_selector_layout", "id", "android") == headerView.getId()) {
                    headerView.setVisibility(View.GONE);
                    // After the header is hidden in this layout, the root, its child at index 1
                    // and that child's first child are all set to wrap their content, so each
                    // sizes to what remains.
                    ViewGroup.LayoutParams layoutParams = datePickerRoot.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    datePickerRoot.setLayoutParams(layoutParams);

                    ViewGroup slidingPickerLayout = (ViewGroup) datePickerRoot.getChildAt(1);
                    ViewGroup.LayoutParams slidingParams = slidingPickerLayout.getLayoutParams();
                    slidingParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    slidingPickerLayout.setLayoutParams(slidingParams);
                    View slidingChild = slidingPickerLayout.getChildAt(0);
                    ViewGroup.LayoutParams childParams = slidingChild.getLayoutParams();
                    childParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    slidingChild.setLayoutParams(childParams);

                } else if (resources.getIdentifier("date_picker_header", "id", "android") == headerView.getId()) {
                    headerView.setVisibility(View.GONE);
                }
            }
        }

        long targetDate;
        // Any name other than facebook or twitter falls through to the instagram time.
        switch (socialName) {
            case "facebook":
                targetDate = facebookTime;
                break;
            case "twitter":
                targetDate = twitterTime;
                break;
            default:
                targetDate = instagramTime;
                break;
        }

        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(targetDate);
        dp_date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        tp_time.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        tp_time.setCurrentMinute(calendar.get(Calendar.MINUTE));
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, so the logged month is one less than the
                // calendar month; for example, the fifth month logs as 4.
                CallerLog.info(logTag, "date_picker: " + dp_date.getYear() + "-" + dp_date.getMonth() + "-" + dp_date.getDayOfMonth());
                CallerLog.info(logTag, "time_picker: " + tp_time.getCurrentHour() + "-" + tp_time.getCurrentMinute());

                Calendar calendar = getCalendar();
                // set() with five fields leaves SECOND and MILLISECOND at the values getCalendar
                // took from the current time, so the stored time carries those seconds.
                calendar.set(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth(),
                        tp_time.getCurrentHour(), tp_time.getCurrentMinute());
                // Times less than 15 minutes (900,000 ms) ahead are rejected and the dialog stays
                // open. With now at 10:00, picking 10:14 gives 840,000 ms and shows the toast,
                // while 10:30 gives about 1,800,000 ms and is accepted. Past times give a negative
                // difference and are rejected too.
                if (calendar.getTimeInMillis() - System.currentTimeMillis() < 15 * 60 * 1000) {
                    showToastRes(R.string.schedule_time_too_early);
                    return;
                }

                long calendarTimeInMillis;
                TextView targetView;
                // The saved time goes into the PostEditActivity static as well as the field, so it
                // stays there even if this screen is left without pressing send.
                switch (socialName) {
                    case "facebook":
                        calendarTimeInMillis = calendar.getTimeInMillis();
                        PostEditActivity.scheduleTimeFb = calendarTimeInMillis;
                        facebookTime = calendarTimeInMillis;
                        targetView = tv_fb_time;
                        break;
                    case "twitter":
                        calendarTimeInMillis = calendar.getTimeInMillis();
                        PostEditActivity.scheduleTimeTt = calendarTimeInMillis;
                        twitterTime = calendarTimeInMillis;
                        targetView = tv_tt_time;
                        break;
                    default:
                        calendarTimeInMillis = calendar.getTimeInMillis();
                        PostEditActivity.scheduleTimeIns = calendarTimeInMillis;
                        instagramTime = calendarTimeInMillis;
                        targetView = tv_ins_time;
                        break;
                }
                String target = formatTime(calendarTimeInMillis);
                targetView.setText(target);
                alertDialog.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    @Override
    public void initViews() {
        // The Chinese pattern uses the default locale, while the other pattern is pinned to
        // English so month abbreviations stay in English whatever the device language.
        useChineseFormat = AppUtils.isChineseLocale(context);
        dateFormat = useChineseFormat ?
                new SimpleDateFormat("yyyy年MM月dd日 HH:mm") :
                new SimpleDateFormat("MMM d,yyyy HH:mm", Locale.ENGLISH);
        UserModel currentUser = UserSession.currentUser;
        if (currentUser != null) {
            timezone = currentUser.getTimezone();
        }
        // TimeZone.getTimeZone falls back to GMT for an unrecognized ID, so a bad user timezone
        // shows times in GMT rather than failing.
        if (!TextUtils.isEmpty(timezone)) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        if (hasFacebook) {
            facebookTime = PostEditActivity.scheduleTimeFb;
            // A static of 0 means no time has been set yet. It is replaced by now plus 3,600,000
            // ms, one hour ahead, so saving the picker unchanged soon after passes the 15-minute
            // check.
            if (facebookTime == 0) {
                facebookTime = System.currentTimeMillis() + 3600 * 1000;
            }
            ll_fb.setVisibility(View.VISIBLE);
            tv_fb_time.setText(formatTime(facebookTime));
        }
        if (hasTwitter) {
            ll_tt.setVisibility(View.VISIBLE);
            twitterTime = PostEditActivity.scheduleTimeTt;
            if (twitterTime == 0) {
                twitterTime = System.currentTimeMillis() + 3600 * 1000;
            }
            tv_tt_time.setText(formatTime(twitterTime));
        }
        if (hasInstagram) {
            ll_ins.setVisibility(View.VISIBLE);
            instagramTime = PostEditActivity.scheduleTimeIns;
            if (instagramTime == 0) {
                instagramTime = System.currentTimeMillis() + 3600 * 1000;
            }
            tv_ins_time.setText(formatTime(instagramTime));
        }
        btn_send.setOnClickListener(this);
        ll_fb.setOnClickListener(this);
        ll_tt.setOnClickListener(this);
        ll_ins.setOnClickListener(this);
    }

    /**
     * Returns a calendar at the current instant, in the user's zone, or in the device default zone
     * when timezone is null or empty.
     */
    public Calendar getCalendar() {
        return TextUtils.isEmpty(timezone) ?
                Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(timezone));
    }

    /**
     * Relies on dateFormat from initViews, which already carries the user's timezone.
     */
    public final String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }

}
