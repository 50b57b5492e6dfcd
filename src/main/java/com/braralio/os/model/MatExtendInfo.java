/*
 * Groups the job state of three platforms and answers questions about it. Each per-platform method
 * returns false when that child is null and otherwise delegates to MatExtendChild. isInProgress
 * looks at all three children.
 */
package com.braralio.os.model;

import java.io.Serializable;

public class MatExtendInfo implements Serializable {
    public MatExtendChild facebook;
    public MatExtendChild instagram;
    public MatExtendChild twitter;


    // 任一平台 job_status 为 2 时视为处理中
    public boolean isInProgress() {
        // Children are checked in the order facebook, twitter, instagram, and the first one with
        // status 2 returns true.
        if (facebook != null && facebook.job_status == 2) {
            return true;
        }
        if (twitter != null && twitter.job_status == 2) {
            return true;
        }
        return instagram != null && instagram.job_status == 2;
    }

    public boolean isFbNeedCheck() {
        // A missing child counts as neither needing a check nor processed, so both methods can be
        // false for the same platform.
        return facebook != null && facebook.isNeedCheck();
    }

    public boolean isFbProcessed() {
        return facebook != null && facebook.isProcessed();
    }


    public boolean isInsNeedCheck() {
        return instagram != null && instagram.isNeedCheck();
    }

    public boolean isInsProcessed() {
        return instagram != null && instagram.isProcessed();
    }

    public boolean isTtNeedCheck() {
        return twitter != null && twitter.isNeedCheck();
    }

    public boolean isTtProcessed() {
        return twitter != null && twitter.isProcessed();
    }


}
