package app.calendar;

import com.rich.library.DayTimeEntity;

/**
     * 选择回调
     */
    public interface SelectionListener {
        /**
         * 范围类型
         *
         * @param startEntity 范围的开始
         * @param endEntity   范围的结束
         */
        void onRangeSelected(DayTimeEntity startEntity, DayTimeEntity endEntity);

        /**
         * 单选
         *
         * @param selectDay DayTimeEntity
         */
        void onSingleSelected(DayTimeEntity selectDay);
    }
