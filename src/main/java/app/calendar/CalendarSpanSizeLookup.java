/*
 * Tells a GridLayoutManager how many columns each adapter position takes, looking up the current
 * CalendarAdapter's headerRanges through the CalendarSelectView on every call, so header positions
 * stay right after the adapter is replaced.
 */
package app.calendar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rich.library.CalendarSelectView;

import java.util.Map;

   /**
     * 设置日期所占用的份数，map 中的位置占满整行(7 格)，其余占 1 格
     */
    public class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final CalendarSelectView calendarView;


        public CalendarSpanSizeLookup(CalendarSelectView calendarView){
            this.calendarView=calendarView;
        }

        @Override
        public int getSpanSize(int position) {
            if (this.calendarView.adapter != null) {
                CalendarAdapter adapter=calendarView.adapter;
                if (adapter!=null){
                    Map<Integer, IndexRange> map= adapter.headerRanges;
                    if (map!=null){
                        if (map.containsKey(position)) {
                            // Only the map's keys matter here; the IndexRange values are not read.
                            return 7;
                        }
                    }
                }
            }
            return 1;
        }
    }
