/*
 * Turns per-platform video check results into user-facing hint text and yes/no checks. Each of the
 * three platform fields holds an Item whose error and warning lists contain type keys such as
 * "format" or "size", while probe holds the measured video properties. A caller passes a Context
 * and a VideoInfoModel into one of Item's three hint builders. The builder walks the chosen list
 * and appends one localized message per recognized key, reading its values from that probe. The
 * outer hasError and hasCanNotHandleError combine the per-platform Items, filtered by caller flags
 * and skipping null Items.
 */
package com.braralio.os.model;

import android.content.Context;
import android.text.TextUtils;

import app.compress.FormatUtils;
import app.ui.util.AppUtils;
import com.braralio.os.R;
import lib.common.ApiClient;

import java.util.List;

public class VideoCheckModel {

    public Item facebook;
    public Item twitter;
    public Item instagram;
    /**
     * Measured properties of the checked video; the Item hint builders take a probe as an argument
     * rather than reading this field themselves.
     */
    public VideoInfoModel probe;

    /**
     * One platform's result: two lists of type keys that drive both the hint text and the two
     * error groups below.
     */
    public static class Item {

        /**
         * 错误列表
         */
        public List<String> listError;
        /**
         * 警告列表
         */
        public List<String> listWarning;

        /**
         * True when ApiClient.isEmpty reports listError as non-empty; the hint builders and the
         * outer hasError both depend on this test.
         */
        public boolean hasError() {
            return !ApiClient.isEmpty(listError);
        }

        /**
         * Warning counterpart of hasError, used by the hint builders when isError is false.
         */
        public boolean hasWarning() {
            return !ApiClient.isEmpty(listWarning);
        }

        /**
         * Builds the Facebook hint: it walks listError when isError is true, else listWarning, and
         * joins one localized message per known key with a blank line between messages. Returns
         * null when the chosen list is empty or no key in it matches a case, so callers test for
         * null rather than an empty string.
         */
        public String getFbHintStr(Context mContext, VideoInfoModel probe, boolean isError) {
            // Both guards return before any string work; for example isError false with an empty
            // listWarning yields null even when listError has entries.
            if (isError && !hasError()) return null;

            if (!isError && !hasWarning()) return null;

            // The buffer's length doubles as the "something already written" test before each
            // separator.
            StringBuffer buffer = new StringBuffer();
            List<String> list = isError ? listError : listWarning;
            // Output follows list order; keys with no case, such as bit_rate in this Facebook
            // variant, add nothing.
            for (String type : list) {
                switch (type) {
                    case "format": {
                        // Unlike the other cases, format appends no separator before its text; an
                        // empty mat_format is shown as the hint_current_null string, and the
                        // platform name fills the second argument.
                        String formatStr = mContext.getString(R.string.file_format_hint, TextUtils.isEmpty(probe.mat_format) ? mContext.getString(R.string.hint_current_null) : probe.mat_format, "Facebook");
                        buffer.append(formatStr);
                        break;
                    }
                    case "codec_name": {
                        // The separator is added only when something was already written, so a
                        // single message has no leading blank lines; keys [fps, size] give the fps
                        // text, "\n\n", then the size text.
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // codec_name is passed as it is, without the hint_current_null fallback
                        // that format and the audio codec use.
                        String codec = String.format(mContext.getString(R.string.video_codec_hint), probe.codec_name, "Facebook");
                        buffer.append(codec);
                        break;
                    }
                    case "codec_audio": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String audio = mContext.getString(R.string.audio_codec, TextUtils.isEmpty(probe.codec_audio_name) ? mContext.getString(R.string.hint_current_null) : probe.codec_audio_name, "Facebook");
                        buffer.append(audio);
                        break;
                    }
                    case "fps": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // Only the frame rate fills this hint; no platform name is passed.
                        String fps = String.format(mContext.getString(R.string.video_fps_hint), probe.fps);
                        buffer.append(fps);
                        break;
                    }
                    case "size": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // The byte count goes through ApiClient.formatFileSize before insertion,
                        // and the platform name fills the second placeholder.
                        String size = String.format(mContext.getString(R.string.video_size_hint_2), ApiClient.formatFileSize(probe.size), "Facebook");
                        buffer.append(size);
                        break;
                    }
                    case "measurements": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // Dimensions are joined as width x height, so 1920 and 1080 become
                        // "1920x1080".
                        String measurement = String.format(mContext.getString(R.string.hint_measurement), probe.width + "x" + probe.height);
                        buffer.append(measurement);
                        break;
                    }
                    case "duration": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // The duration text style depends on AppUtils.isChineseLocale for the
                        // given Context.
                        String duration = String.format(mContext.getString(R.string.hint_duration), FormatUtils.formatDuration(probe.duration, AppUtils.isChineseLocale(mContext)));
                        buffer.append(duration);
                        break;
                    }

                    case "proportion": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // The proportion hint takes no probe values; it is fixed resource text.
                        String proportion = mContext.getString(R.string.video_proportion_hint);
                        buffer.append(proportion);
                        break;
                    }
                    case "error": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // The generic "error" key shows the checked_failed message, which is the
                        // same text in all three builders.
                        String failed = mContext.getResources().getString(R.string.checked_failed);
                        buffer.append(failed);
                        break;
                    }
                }
            }
            return buffer.length() > 0 ? buffer.toString() : null;
        }

        /**
         * Same walk as getFbHintStr but labelled Instagram. It uses the _2 resource variants for
         * fps, measurements, duration and proportion, and a size hint without the platform
         * argument. Unlike the Facebook builder it also handles bit_rate.
         */
        public String getInsHintStr(Context mContext, VideoInfoModel probe, boolean isError) {
            if (isError && !hasError()) return null;

            if (!isError && !hasWarning()) return null;

            StringBuffer buffer = new StringBuffer();
            List<String> list = isError ? listError : listWarning;
            for (String type : list) {
                switch (type) {
                    case "format": {
                        String formatStr = mContext.getString(R.string.file_format_hint, TextUtils.isEmpty(probe.mat_format) ? mContext.getString(R.string.hint_current_null) : probe.mat_format, "Instagram");
                        buffer.append(formatStr);
                        break;
                    }
                    case "codec_name": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String codec = String.format(mContext.getString(R.string.video_codec_hint), probe.codec_name, "Instagram");
                        buffer.append(codec);
                        break;
                    }
                    case "codec_audio": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String audio = mContext.getString(R.string.audio_codec, TextUtils.isEmpty(probe.codec_audio_name) ? mContext.getString(R.string.hint_current_null) : probe.codec_audio_name, "Instagram");
                        buffer.append(audio);
                        break;
                    }
                    case "fps": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String fps = String.format(mContext.getString(R.string.video_fps_hint_2), probe.fps);
                        buffer.append(fps);
                        break;
                    }
                    case "bit_rate": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // The bit rate is shown through FormatUtils.formatMbps.
                        String rate = String.format(mContext.getString(R.string.video_rate_hint_2), FormatUtils.formatMbps(probe.bit_rate));
                        buffer.append(rate);
                        break;
                    }
                    case "size": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        // video_size_hint_3 is filled with the formatted size only, with no
                        // platform name.
                        String size = String.format(mContext.getString(R.string.video_size_hint_3), ApiClient.formatFileSize(probe.size));
                        buffer.append(size);
                        break;
                    }
                    case "measurements": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String measurement = String.format(mContext.getString(R.string.hint_measurement_2), probe.width + "x" + probe.height);
                        buffer.append(measurement);
                        break;
                    }
                    case "duration": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String duration = String.format(mContext.getString(R.string.hint_duration_2), FormatUtils.formatDuration(probe.duration, AppUtils.isChineseLocale(mContext)));
                        buffer.append(duration);
                        break;
                    }
                    case "proportion": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String proportion = mContext.getString(R.string.video_proportion_hint_2);
                        buffer.append(proportion);
                        break;
                    }
                    case "error": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String failed = mContext.getResources().getString(R.string.checked_failed);
                        buffer.append(failed);
                        break;
                    }
                }
            }
            return buffer.length() > 0 ? buffer.toString() : null;
        }

        /**
         * Twitter counterpart of the builders above. It uses the _3 resource variants for fps, bit
         * rate, measurements, duration and proportion, and the shared video_size_hint_2 with the
         * platform name.
         */
        public String getTtHintStr(Context mContext, VideoInfoModel probe, boolean isError) {
            if (isError && !hasError()) return null;

            if (!isError && !hasWarning()) return null;

            StringBuffer buffer = new StringBuffer();
            List<String> list = isError ? listError : listWarning;
            for (String type : list) {
                switch (type) {
                    case "format": {
                        String formatStr = mContext.getString(R.string.file_format_hint, TextUtils.isEmpty(probe.mat_format) ? mContext.getString(R.string.hint_current_null) : probe.mat_format, "Twitter");
                        buffer.append(formatStr);
                        break;
                    }
                    case "codec_name": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String codec = String.format(mContext.getString(R.string.video_codec_hint), probe.codec_name, "Twitter");
                        buffer.append(codec);
                        break;
                    }
                    case "codec_audio": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String audio = mContext.getString(R.string.audio_codec, TextUtils.isEmpty(probe.codec_audio_name) ? mContext.getString(R.string.hint_current_null) : probe.codec_audio_name, "Twitter");
                        buffer.append(audio);
                        break;
                    }
                    case "fps": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String fps = String.format(mContext.getString(R.string.video_fps_hint_3), probe.fps);
                        buffer.append(fps);
                        break;
                    }
                    case "bit_rate": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String rate = String.format(mContext.getString(R.string.video_rate_hint_3), FormatUtils.formatMbps(probe.bit_rate));
                        buffer.append(rate);
                        break;
                    }
                    case "size": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String size = String.format(mContext.getString(R.string.video_size_hint_2), ApiClient.formatFileSize(probe.size), "Twitter");
                        buffer.append(size);
                        break;
                    }
                    case "measurements": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String measurement = String.format(mContext.getString(R.string.hint_measurement_3), probe.width + "x" + probe.height);
                        buffer.append(measurement);
                        break;
                    }
                    case "duration": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String duration = String.format(mContext.getString(R.string.hint_duration_3), FormatUtils.formatDuration(probe.duration, AppUtils.isChineseLocale(mContext)));
                        buffer.append(duration);
                        break;
                    }
                    case "proportion": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String proportion = mContext.getString(R.string.video_proportion_hint_3);
                        buffer.append(proportion);
                        break;
                    }
                    case "error": {
                        if (buffer.length() > 0) {
                            buffer.append("\n\n");
                        }
                        String failed = mContext.getResources().getString(R.string.checked_failed);
                        buffer.append(failed);
                        break;
                    }
                }
            }
            return buffer.length() > 0 ? buffer.toString() : null;
        }

        /**
         * Reports whether listError holds any key from the first group: size, duration,
         * proportion, codec_name, codec_audio or error. Warnings are not consulted.
         */
        public boolean hasCanNotHandleError() {
            if (ApiClient.isEmpty(listError)) return false;

            if (listError.contains("size") ||
                    listError.contains("duration") ||
                    listError.contains("proportion") ||
                    listError.contains("codec_name") ||
                    listError.contains("codec_audio") ||
                    listError.contains("error")) {
                return true;
            }
            return false;
        }

        /**
         * Checks the other group: format, fps, bit_rate or measurements. The two groups share no
         * key, so a list like [format, size] makes both methods return true.
         */
        public boolean hasCanHandleError() {
            if (ApiClient.isEmpty(listError)) return false;

            if (listError.contains("format") ||
                    listError.contains("fps") ||
                    listError.contains("bit_rate") ||
                    listError.contains("measurements")) {
                return true;
            }
            return false;
        }
    }

    /**
     * True if any platform whose flag is set has a non-null Item with errors; with isFb true, isTw
     * false and only twitter holding errors, the result is false. A null Item counts as having no
     * error.
     */
    public boolean hasError(boolean isFb, boolean isTw, boolean isIns) {
        if (isFb && facebook != null && facebook.hasError()) return true;

        if (isTw && twitter != null && twitter.hasError()) return true;

        if (isIns && instagram != null && instagram.hasError()) return true;

        return false;
    }

    /**
     * Applies the same flag and null filtering to the first error group from
     * Item.hasCanNotHandleError, returning at the first platform that matches.
     */
    public boolean hasCanNotHandleError(boolean isFb, boolean isTw, boolean isIns) {
        if (isFb && facebook != null && facebook.hasCanNotHandleError()) return true;

        if (isTw && twitter != null && twitter.hasCanNotHandleError()) return true;

        if (isIns && instagram != null && instagram.hasCanNotHandleError()) return true;

        return false;
    }
}
