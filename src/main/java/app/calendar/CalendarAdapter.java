/*
 * The constructor builds, once, a flat list of cells for a 7-column month grid: for each month a
 * title cell, blank leading cells, then one entity per day. getItemViewType tells the three kinds
 * apart from headerRanges and null entries. onBindViewHolder disables days outside
 * calendarMin..calendarMax. Each day cell keeps its click listener in the view's tag and points it
 * at its day on every bind. The same two selection entities go to every holder and listener, so
 * selection state is shared through them.
 */
package app.calendar;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.rich.library.DayTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The days from calendarMin to calendarMax, month by month: a title row (7 spans) and the month's
 * days under the weekdays they fall on. Days outside the two dates can't be picked.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_BLANK = 3;

    /** The day of each position; null for a title row or a blank cell before the 1st. */
    public List<DayTimeEntity> days = new ArrayList<>();
    /** Title row position -> the positions of its month's cells. */
    public Map<Integer, IndexRange> headerRanges = new HashMap<>();
    public Map<Integer, String> titles = new HashMap<>();
    /** A CalendarSelectView.DaySelectedHandler, told when a day is picked. */
    public Object daySelectedListener;
    public Calendar calendarMin;
    public Calendar calendarMax;
    public DayTimeEntity startEntity;
    public DayTimeEntity endEntity;
    public int selectMode;
    public int todayPosition = -1;

    public CalendarAdapter(Calendar start, Calendar end, DayTimeEntity startEntity, DayTimeEntity endEntity, int selectMode) {
        this.calendarMin = dayOf(start);
        this.calendarMax = dayOf(end);
        this.startEntity = startEntity;
        this.endEntity = endEntity;
        this.selectMode = selectMode;

        // Today is taken in start's time zone and cut to midnight, so equals against the loop's
        // day can match.
        Calendar today = dayOf(Calendar.getInstance(start.getTimeZone()));
        Calendar month = dayOf(start);
        // Listing starts at the 1st of start's month, so days before start are present but
        // disabled when bound.
        month.set(Calendar.DAY_OF_MONTH, 1);
        int monthPosition = 0;
        // Runs while the 1st of the month is not after calendarMax, so an end date on a 1st still
        // lists that whole month.
        while (!month.after(calendarMax)) {
            int header = days.size();
            days.add(null);
            // Calendar.MONTH is 0-based, hence the +1; the month is always two digits.
            titles.put(header, String.format(Locale.ENGLISH, "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
            // One blank per weekday before the 1st: with SUNDAY as 1, a month starting on
            // Wednesday (4) gets three blanks, putting day 1 in the fourth column.
            for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                days.add(null);
            }
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= count; day++) {
                month.set(Calendar.DAY_OF_MONTH, day);
                if (month.equals(today)) {
                    todayPosition = days.size();
                }
                // days.size() here is the index the new entity is about to take; the month is
                // stored 0-based as Calendar gives it.
                days.add(new DayTimeEntity(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day, monthPosition, days.size()));
            }
            headerRanges.put(header, new IndexRange(header + 1, days.size() - 1));
            // Back to the 1st before the next pass, which reads the 1st's weekday for its blanks
            // and compares the 1st with calendarMax.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
            monthPosition++;
        }
    }

    /** Sets the entity's positions to those of its date here, or -1 when it has none. */
    public void locate(DayTimeEntity entity) {
        entity.listPosition = -1;
        entity.monthPosition = -1;
        if (entity.day == 0) {
            return;
        }
        // Linear scan over all cells; the month is compared as stored, so the entity must use
        // Calendar's 0-based month too, and a date in no listed month leaves both positions at -1.
        for (DayTimeEntity day : days) {
            if (day != null && day.year == entity.year && day.month == entity.month && day.day == entity.day) {
                entity.listPosition = day.listPosition;
                entity.monthPosition = day.monthPosition;
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerRanges.containsKey(position)) {
            return TYPE_MONTH;
        }
        return days.get(position) == null ? TYPE_BLANK : TYPE_DAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DAY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
            DayViewHolder holder = new DayViewHolder(view, calendarMin, calendarMax, startEntity, endEntity);
            DaySelectClickListener listener = new DaySelectClickListener(selectMode, startEntity, endEntity, this);
            view.setOnClickListener(listener);
            // Kept as the tag so onBindViewHolder can point the listener at whichever day this
            // recycled view shows next.
            view.setTag(listener);
            return holder;
        }
        // Title rows and blank cells share this plain TextView, padded 12 dp with half that at the
        // bottom.
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(parent.getResources().getColor(R.color.cale_text_default));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Blank cells bind an empty string, clearing a title left on a recycled view.
        if (!(holder instanceof DayViewHolder)) {
            ((TextView) holder.itemView).setText(titles.containsKey(position) ? titles.get(position) : "");
            return;
        }
        DayTimeEntity item = days.get(position);
        ((DayViewHolder) holder).bindDay(item, position == todayPosition);
        ((DaySelectClickListener) holder.itemView.getTag()).data = item;
        // Cloned from calendarMin to keep its midnight time and zone, so only the date decides the
        // comparison with the bounds.
        Calendar date = (Calendar) calendarMin.clone();
        date.set(item.year, item.month, item.day);
        boolean inRange = !date.before(calendarMin) && !date.after(calendarMax);
        holder.itemView.setEnabled(inRange);
        holder.itemView.setAlpha(inRange ? 1f : 0.3f);
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
