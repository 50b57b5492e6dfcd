/*
 * Plain holder of a start and end int, stored without any check.
 */
package app.calendar;

public  class IndexRange {

    public int start;
    public int end;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
