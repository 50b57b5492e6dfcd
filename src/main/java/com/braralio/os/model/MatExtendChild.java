/*
 * Per-platform job state with two checks: isNeedCheck and isProcessed.
 */
package com.braralio.os.model;

import android.text.TextUtils;

import lib.common.ApiClient;

import java.io.Serializable;
import java.util.List;

public class MatExtendChild implements Serializable {
    public int job_status;
    public String job_id;
    public String compress_url;
    public List<String> check_error_codes;

    /**
     * Returns true if any of these holds: job_status is 0, compress_url is empty, or error codes
     * are present. For example, status 2 with a URL and no codes gives false.
     */
    public boolean isNeedCheck() {
        if (job_status == 0) {
            return true;
        }
        if (TextUtils.isEmpty(compress_url)) {
            return true;
        }
        return !ApiClient.isEmpty(check_error_codes);
    }

    public boolean isProcessed() {
        // Requires status 1, a non-empty URL and no error codes together; status 2 with a URL and
        // no codes gives false here too.
        return job_status == 1 && !TextUtils.isEmpty(compress_url) && ApiClient.isEmpty(check_error_codes);
    }
}
