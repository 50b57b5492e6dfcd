/*
 * Applies a tap on one calendar day to a shared pair of start and end DayTimeEntity objects, which
 * are changed in place rather than replaced. In single mode both entities become the tapped day;
 * in range mode the tapped date is compared with whichever entity is already set, and start, end
 * or both are updated. A day of 0 marks an entity as empty and -1 marks its positions as unset.
 * Afterwards the adapter is refreshed and the outer CalendarSelectView is told a day was selected.
 */
package app.calendar;

import android.view.View;

import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import java.util.Calendar;

/**
 * 日期选择
 */
public class DaySelectClickListener implements View.OnClickListener {

    public DayTimeEntity startEntity;
    public int selectMode;
    public DayTimeEntity endEntity;
    /**
     * The tapped day; it must be set before the listener gets a click, or onClick throws
     * IllegalStateException.
     */
    public DayTimeEntity data;

    public CalendarAdapter adapter;

    public DaySelectClickListener(int selectMode, DayTimeEntity startEntity,
                                  DayTimeEntity endEntity, CalendarAdapter adapter) {
        this.selectMode = selectMode;
        this.startEntity = startEntity;
        this.endEntity = endEntity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (data == null) {
            throw new IllegalStateException("数据源是不能为空的");
        }
        // Copying every field into both entities makes start and end the same day, which
        // DayViewHolder styles as one selected day.
        if (selectMode == 1) {//单选
            startEntity.year = data.year;
            endEntity.year = data.year;
            startEntity.month = data.month;
            endEntity.month = data.month;
            startEntity.day = data.day;
            startEntity.monthPosition = data.monthPosition;
            endEntity.monthPosition = data.monthPosition;
            endEntity.day = data.day;
            startEntity.listPosition = data.listPosition;
            endEntity.listPosition = data.listPosition;
        } else if (selectMode == 2) {//范围选择
            //如果两个都为空 设置起始日期
            //起始日期不为空 结束日期为空
            //结束日期不为空 起始日期为空
            //起始日期与结束日期都不为空，更新起始日期
            //用于日期比较
            Calendar calendar = Calendar.getInstance();
            // Both calendars get their time fields zeroed and their year, month and day set the
            // same way, so comparing milliseconds compares dates only, whatever month base
            // DayTimeEntity uses.
            Calendar timeClendar = Calendar.getInstance();

            //时 分 秒 毫秒都默认为0
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            timeClendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            timeClendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            timeClendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeClendar.set(Calendar.MILLISECOND, 0);

            calendar.set(Calendar.YEAR, data.year);
            calendar.set(Calendar.MONTH, data.month);
            calendar.set(Calendar.DAY_OF_MONTH, data.day);

            // Example with only end set to the 10th: tapping the 12th makes it the start and
            // clears end, tapping the 10th sets both to the 10th, and tapping the 5th makes the
            // 5th the start and keeps the 10th as end.
            if (endEntity.day != 0 && startEntity.day == 0) {//结束日期不为空 起始日期为空
                timeClendar.set(Calendar.YEAR, endEntity.year);
                timeClendar.set(Calendar.MONTH, endEntity.month);
                timeClendar.set(Calendar.DAY_OF_MONTH, endEntity.day);
                if (calendar.getTimeInMillis() > timeClendar.getTimeInMillis()) {//选择的日期大于结束日期了
                    startEntity.year = data.year;
                    startEntity.month = data.month;
                    startEntity.monthPosition = data.monthPosition;
                    //已经选择的日期大于结束日期了，就重置结束日期
                    startEntity.day = data.day;
                    startEntity.listPosition = data.listPosition;
                    // Only day and the positions are cleared; end keeps its year and month, and
                    // day 0 alone is what marks it empty.
                    endEntity.monthPosition = -1;
                    endEntity.day = 0;
                    endEntity.listPosition = -1;
                } else if (calendar.getTimeInMillis() == timeClendar.getTimeInMillis()) {
                    //选择的日期等于结束日期
                    startEntity.day = data.day;
                    startEntity.month = data.month;
                    startEntity.year = data.year;
                    startEntity.monthPosition = data.monthPosition;
                    startEntity.listPosition = data.listPosition;
                    //设置成一天
                    endEntity.year = data.year;
                    endEntity.month = data.month;
                    endEntity.monthPosition = data.monthPosition;
                    endEntity.day = data.day;
                    endEntity.listPosition = data.listPosition;

                } else {
                    //选择的日期小于结束日期，更新起始日期
                    startEntity.year = data.year;
                    startEntity.month = data.month;
                    startEntity.monthPosition = data.monthPosition;
                    startEntity.day = data.day;
                    startEntity.listPosition = data.listPosition;
                }
            } else if (startEntity.day != 0 && endEntity.day == 0) { //起始日期不为空 结束日期为空
                DayTimeEntity targetEntity;
                timeClendar.set(Calendar.YEAR, startEntity.year);
                timeClendar.set(Calendar.MONTH, startEntity.month);
                timeClendar.set(Calendar.DAY_OF_MONTH, startEntity.day);
                if (calendar.getTimeInMillis() > timeClendar.getTimeInMillis()) {
                    //设置第二个
                    targetEntity = endEntity;
                } else if (calendar.getTimeInMillis() == timeClendar.getTimeInMillis()) {
                    //选择的日期等于起始日期，起止设为同一天
                    endEntity.day = data.day;
                    endEntity.listPosition = data.listPosition;
                    endEntity.monthPosition = data.monthPosition;
                    endEntity.year = data.year;
                    endEntity.month = data.month;
                    targetEntity = startEntity;
                } else {
                    //选择的日期早于起始日期，看成是第一个日期
                    targetEntity = startEntity;
                    //第二个重置
                    endEntity.day = 0;
                    endEntity.monthPosition = -1;
                    endEntity.listPosition = -1;
                }
                // targetEntity points at whichever entity the tap should overwrite, so the
                // branches above only choose it and reset end where needed.
                targetEntity.year = data.year;
                targetEntity.month = data.month;
                targetEntity.monthPosition = data.monthPosition;
                targetEntity.day = data.day;
                targetEntity.listPosition = data.listPosition;
            } else if (startEntity.day != 0 && endEntity.day != 0) {
                //都不为空，选择的是第一个日期
                //再次点击，选择的是第一个天，并且第二个置为空
                startEntity.year = data.year;
                startEntity.month = data.month;
                startEntity.day = data.day;
                startEntity.monthPosition = data.monthPosition;
                startEntity.listPosition = data.listPosition;
                endEntity.day = 0;
                endEntity.listPosition = -1;
            } else if (startEntity.day == 0 && endEntity.day == 0) {
                //都为空，更新起始日期
                startEntity.year = data.year;
                startEntity.month = data.month;
                startEntity.day = data.day;
                startEntity.monthPosition = data.monthPosition;
                startEntity.listPosition = data.listPosition;
                endEntity.day = 0;
                endEntity.monthPosition = -1;
                endEntity.listPosition = -1;
            }
        }
        if (adapter != null) {
            // Rebinds every visible day so DayViewHolder restyles against the updated entities.
            adapter.notifyDataSetChanged();
        }
        if (adapter.daySelectedListener != null) {
            // The listener is cast to CalendarSelectView.DaySelectedHandler to reach its outer
            // view; any other listener type throws ClassCastException here.
            CalendarSelectView calendarView =
                    ((CalendarSelectView.DaySelectedHandler) adapter.daySelectedListener).getOuter();
            calendarView.onDaySelected();
        }

    }


}
