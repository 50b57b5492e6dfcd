/*
 * Clears the CalendarSelectView's start and end selection, puts the default labels back in its
 * start and end texts, and redraws the calendar.
 */
package app.calendar;

import android.view.View;

import com.rich.library.CalendarSelectView;

public class ResetClickListener implements View.OnClickListener {
    public final CalendarSelectView calendarView;


    public ResetClickListener(CalendarSelectView calendarView){
        this.calendarView=calendarView;
    }

    @Override
    public void onClick(View view) {
            // Day 0 and positions -1 are the empty markers DaySelectClickListener and
            // DayViewHolder check; year and month stay unchanged.
            calendarView.startEntity.day=0;
            calendarView.endEntity.day=0;
            calendarView.startEntity.listPosition=-1;
            calendarView.startEntity.monthPosition=-1;
            calendarView.endEntity.listPosition=-1;
            calendarView.endEntity.monthPosition=-1;
            calendarView.startText.setText("起始时间");
            calendarView.endText.setText("结束时间");
            if (calendarView.adapter!=null){
                calendarView.adapter.notifyDataSetChanged();
            }
    }


}
