// Stand-in for the calendar library's DayTimeEntity (com.rich.library), not served by Maven Central.
package com.rich.library;

/**
 * One day of the calendar: month counts from 0 as in Calendar.MONTH; day 0 and position -1 mean
 * nothing is chosen.
 */
public class DayTimeEntity {
    public int year;
    public int month;
    public int day;
    public int monthPosition = -1;
    public int listPosition = -1;

    public DayTimeEntity() {
    }

    public DayTimeEntity(int year, int month, int day, int monthPosition, int listPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.listPosition = listPosition;
    }

    @Override
    public String toString() {
        return "DayTimeEntity{year=" + year + ", month=" + month + ", day=" + day
                + ", monthPosition=" + monthPosition + ", listPosition=" + listPosition + "}";
    }
}
