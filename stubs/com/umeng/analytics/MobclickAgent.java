// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), not served by Maven Central: no analytics are sent.
package com.umeng.analytics;

public class MobclickAgent {

    /**
     * Ignored here; Umeng's sets how pages are counted.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        MANUAL
    }
}
