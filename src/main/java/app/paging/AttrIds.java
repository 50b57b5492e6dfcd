/*
 * Holds four integer constants in one public static array, shared by all readers.
 */
package app.paging;

public final class AttrIds {
    public static final int[] attrs = new int[]{2130903699, 2130903700, 2130903701, 2130903702};
}
