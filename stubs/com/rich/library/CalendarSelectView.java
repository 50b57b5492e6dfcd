// Stand-in for the calendar library's CalendarSelectView (com.rich.library), not served by Maven Central.
package com.rich.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarSpanSizeLookup;
import app.calendar.ConfirmClickListener;
import app.calendar.ResetClickListener;
import app.calendar.SelectionListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day or a range of days between two dates: the chosen ends on top, the months as a grid of
 * weeks, and reset and confirm below. Built from the app's own parts in app.calendar.
 */
public class CalendarSelectView extends LinearLayout {
    public CalendarAdapter adapter;
    public DayTimeEntity startEntity = new DayTimeEntity();
    public DayTimeEntity endEntity = new DayTimeEntity();
    public TextView startText;
    public TextView endText;
    public SelectionListener selectionListener;
    /** 1 picks one day, 2 a range. */
    public int selectMode = 2;
    public RecyclerView recyclerView;

    /** Hands a day the user picked on to the view. */
    public class DaySelectedHandler {
        public CalendarSelectView getOuter() {
            return CalendarSelectView.this;
        }
    }

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout ends = new LinearLayout(context);
        ends.setGravity(Gravity.CENTER);
        ends.setPadding(0, dp(12), 0, dp(12));
        startText = text(context, "起始时间", 15);
        endText = text(context, "结束时间", 15);
        ends.addView(startText);
        ends.addView(text(context, "  -  ", 15));
        ends.addView(endText);
        addView(ends);

        LinearLayout week = new LinearLayout(context);
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = text(context, day, 13);
            label.setGravity(Gravity.CENTER);
            week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        TextView reset = text(context, "重置", 16);
        TextView confirm = text(context, "确定", 16);
        reset.setOnClickListener(new ResetClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));
        for (TextView button : new TextView[]{reset, confirm}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(14), 0, dp(14));
            buttons.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        confirm.setTextColor(Color.parseColor("#1E6FD9"));
        addView(buttons);
    }

    /**
     * Shows the months from start to end; days outside them can't be picked. The chosen ends (either
     * may be null) are copied, so the caller's entities don't change while the user picks.
     */
    public void setDateRange(Calendar start, Calendar end, DayTimeEntity selStart, DayTimeEntity selEnd) {
        copy(selStart, startEntity);
        copy(selEnd, endEntity);
        adapter = new CalendarAdapter(start, end, startEntity, endEntity, selectMode);
        adapter.daySelectedListener = new DaySelectedHandler();
        adapter.locate(startEntity);
        adapter.locate(endEntity);
        recyclerView.setAdapter(adapter);
        int shown = startEntity.listPosition >= 0 ? startEntity.listPosition : adapter.todayPosition;
        if (shown >= 0) {
            recyclerView.scrollToPosition(shown);
        }
        onDaySelected();
    }

    public void setConfirmCallback(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Shows the chosen ends on top. */
    public void onDaySelected() {
        startText.setText(startEntity.day != 0 ? format(startEntity) : "起始时间");
        endText.setText(endEntity.day != 0 ? format(endEntity) : "结束时间");
    }

    private static void copy(DayTimeEntity from, DayTimeEntity to) {
        if (from == null) {
            to.year = 0;
            to.month = 0;
            to.day = 0;
            return;
        }
        to.year = from.year;
        to.month = from.month;
        to.day = from.day;
    }

    private static String format(DayTimeEntity entity) {
        return String.format(Locale.ENGLISH, "%d-%02d-%02d", entity.year, entity.month + 1, entity.day);
    }

    private TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
