/*
 * On click, hands the CalendarSelectView's current start entity, or its start and end entities, to
 * its selectionListener.
 */
package app.calendar;

import android.view.View;

import com.rich.library.CalendarSelectView;

public class ConfirmClickListener implements View.OnClickListener {
    public final CalendarSelectView calendarView;
    public ConfirmClickListener(CalendarSelectView calendarView){
        this.calendarView=calendarView;
    }

    @Override
    public void onClick(View view) {
        if (calendarView.selectionListener!=null){
            // Mode 1 reports one day and mode 2 a range; any other mode, or no listener, does
            // nothing.
            if (calendarView.selectMode==1){
                calendarView.selectionListener.onSingleSelected(calendarView.startEntity);
            }else if (calendarView.selectMode==2){
                calendarView.selectionListener.onRangeSelected(calendarView.startEntity,calendarView.endEntity);
            }
        }
    }
}
