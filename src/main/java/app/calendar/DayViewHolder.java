/*
 * Draws one day cell of the calendar grid from the shared start and end DayTimeEntity objects,
 * which are read on each bind rather than copied. bindDay picks a case from which entities are
 * set, using listPosition to place the bound day at an end of a range, inside it or outside it,
 * and in every case but the empty one hands the day text, its colours and the mark view to
 * applyRangeStyle. Because applyRangeStyle resets both bar colours, bindDay sets range bar colours
 * only after calling it.
 */
package app.calendar;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.rich.library.DayTimeEntity;

import java.util.Calendar;

public class DayViewHolder extends RecyclerView.ViewHolder {

    public View startBar;
    public View endBar;
    public TextView dayText;
    public View markView;

    public Calendar calendarToday;
    public Calendar calendarCompare;
    public Calendar calendarMin;
    public Calendar calendarMax;

    /**
     * Shared with the adapter and the click listeners; day 0 means the entity is empty and
     * listPosition is -1 once cleared.
     */
    public DayTimeEntity startEntity;
    public DayTimeEntity endEntity;

    public DayViewHolder(View itemView, Calendar calendarMin, Calendar calendarMax,
                         DayTimeEntity startEntity, DayTimeEntity endEntity) {
        super(itemView);
        startBar = itemView.findViewById(R.id.cale_start_bar);
        endBar = itemView.findViewById(R.id.cale_end_bar);
        dayText = (TextView) itemView.findViewById(R.id.cale_day_text);
        markView = itemView.findViewById(R.id.cale_mark_view);
        // The time fields of both calendars are zeroed so any comparison with them works on whole
        // dates.
        calendarToday = Calendar.getInstance();
        calendarCompare = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);
        calendarCompare.set(Calendar.HOUR_OF_DAY, 0);
        calendarCompare.set(Calendar.MINUTE, 0);
        calendarCompare.set(Calendar.SECOND, 0);
        calendarCompare.set(Calendar.MILLISECOND, 0);
        this.calendarMin = calendarMin;
        this.calendarMax = calendarMax;
        this.startEntity = startEntity;
        this.endEntity = endEntity;
    }

    public final void bindDay(DayTimeEntity item, boolean isMark) {
        int markTextColor;
        // Nothing selected: marked days get the mark text colour and mark background, other days
        // the default colour, and both bars the default colour.
        if (startEntity.day == 0 && endEntity.day == 0) {//都为空
            if (isMark) {
                markTextColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_text_mark);
                markView.setVisibility(View.VISIBLE);
                markView.setBackgroundResource(R.drawable.cale_mark_bg);
            } else {
                markView.setVisibility(View.GONE);
                markTextColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_text_default);
            }

            dayText.setText(AppUtils.formatTwoDigits(item.day));//设置日期
            dayText.setTextColor(markTextColor);//设置字体颜色
            dayText.setBackgroundColor(Color.TRANSPARENT);//设置背景

            int rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_default);
            startBar.setBackgroundColor(rangeLineColor);
            endBar.setBackgroundColor(rangeLineColor);
        } else if (startEntity.year == endEntity.year && startEntity.month == endEntity.month && startEntity.day == endEntity.day
                || startEntity.day != 0 && endEntity.day == 0) {
            applyRangeStyle(item, startEntity, isMark);
        } else if (startEntity.day == 0 && endEntity.day != 0) {
            applyRangeStyle(item, endEntity, isMark);
        } else if (startEntity.day != 0 && endEntity.day != 0) {//都有
            dayText.setText(AppUtils.formatTwoDigits(item.day));
            // The start day of a range gets the range colour on endBar and the default on
            // startBar; a start with listPosition -1 never matches here.
            if (startEntity.listPosition >= 0 && startEntity.listPosition == item.listPosition) { //选择的第一个日期
                applyRangeStyle(item, startEntity, isMark);
                int rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_range);
                endBar.setBackgroundColor(rangeLineColor);
                rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_default);
                startBar.setBackgroundColor(rangeLineColor);
            } else if (startEntity.listPosition >= 0 && endEntity.listPosition >= 0
                    && item.listPosition > startEntity.listPosition && item.listPosition < endEntity.listPosition) {//中间日期
                applyRangeStyle(item, startEntity, isMark);
                int rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_range);
                endBar.setBackgroundColor(rangeLineColor);
                startBar.setBackgroundColor(rangeLineColor);
                dayText.setBackgroundColor(Color.TRANSPARENT);
            } else if (endEntity.listPosition >= 0 && endEntity.listPosition == item.listPosition) {//选择的第二个
                applyRangeStyle(item, endEntity, isMark);
                int rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_range);
                startBar.setBackgroundColor(rangeLineColor);
                rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_default);
                endBar.setBackgroundColor(rangeLineColor);
            } else {//最后
                applyRangeStyle(item, startEntity, isMark);
            }
        }
    }


    /**
     * Shows the selected colours when item has the same year, month and day as selected, otherwise
     * the mark or default text colour; the mark view is shown only for a marked day that is not
     * the selected one.
     */
    public final void applyRangeStyle(DayTimeEntity item, DayTimeEntity selected, boolean isMark) {
        int markTextColor;
        // Both bars are reset first, so any bar colour a caller wants must be set after this call.
        int rangeLineColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_bar_default);
        startBar.setBackgroundColor(rangeLineColor);
        endBar.setBackgroundColor(rangeLineColor);
        dayText.setText(AppUtils.formatTwoDigits(item.day));
        if (selected.year == item.year && selected.month == item.month && selected.day == item.day) {
            dayText.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.text_theme));
            dayText.setTextColor(Color.WHITE);
        } else {
            if (isMark) {
                dayText.setBackgroundColor(Color.TRANSPARENT);
                markTextColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_text_mark);
                dayText.setTextColor(markTextColor);
                markView.setVisibility(View.VISIBLE);
                // Returning here keeps the mark view visible by skipping the GONE below.
                return;
            } else {
                markTextColor = ContextCompat.getColor(itemView.getContext(), R.color.cale_text_default);
                dayText.setTextColor(markTextColor);
                dayText.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        markView.setVisibility(View.GONE);
    }
}
