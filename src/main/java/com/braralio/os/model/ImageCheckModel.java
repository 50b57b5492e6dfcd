/*
 * Holds image-check results for three platforms, one Item each, and turns each Item's code lists
 * into localized hint text. An Item carries an ImageInfoCheckModel plus lists of error and warning
 * codes. Each platform has its own hint method with its own set of codes. All three follow the
 * same pattern: pick the error or warning list, map each known code to resource text, and ignore
 * unknown codes. hasError and hasWarning gate the hint methods, so an empty list yields null
 * instead of an empty string.
 */
package com.braralio.os.model;

import android.content.Context;

import lib.common.ApiClient;
import com.braralio.os.R;

import java.util.List;

public class ImageCheckModel {
    private Item fb;
    private Item ins;
    private Item tt;

    public Item getFb() {
        return fb;
    }

    public Item getIns() {
        return ins;
    }

    public Item getTt() {
        return tt;
    }

    public void setFb(Item fb) {
        this.fb = fb;
    }

    public void setIns(Item ins) {
        this.ins = ins;
    }

    public void setTt(Item tt) {
        this.tt = tt;
    }

    public static class Item {

        private ImageInfoCheckModel info;
        private List<String> listError;
        private List<String> listWarning;

        /**
         * With isError true this reads listError and returns null when it is empty. With isError
         * false it reads listWarning. Hints are joined by a blank line, unknown codes add nothing,
         * and null is returned when no text was built.
         */
        public String getFbHintStr(Context context, boolean isError) {
            if (isError && !hasError()) {
                return null;
            }
            if (!isError && !hasWarning()) {
                return null;
            }

            // The buffer's length tells whether a separator is needed and whether any text was
            // built at all.
            StringBuffer stringBuffer = new StringBuffer();
            List<String> codes = isError ? listError : listWarning;
            for (String code : codes) {
                switch (code) {
                    case "size":
                        // "\n\n" goes before every hint except the first, so codes
                        // ["size","error"] give "<size text>\n\n<another reason text>".
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.fb_img_size));
                        break;
                    case "proportion":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        // Only the error path reads info, so info must be set whenever listError
                        // contains "proportion". For a 1080x1350 image the text is resolution_str
                        // + "1080x1350" + fb_img_change_tip.
                        if (isError) {
                            stringBuffer.append(context.getResources().getString(R.string.resolution_str));
                            stringBuffer.append(info.getWidth());
                            stringBuffer.append("x");
                            stringBuffer.append(info.getHeight());
                            stringBuffer.append(context.getResources().getString(R.string.fb_img_change_tip));
                        } else {
                            stringBuffer.append(context.getResources().getString(R.string.fb_img_scale_cut_limit));
                        }
                        break;
                    case "error":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.another_reason));
                        break;
                }
            }

            return stringBuffer.length() > 0 ? stringBuffer.toString() : null;
        }

        public ImageInfoCheckModel getInfo() {
            return info;
        }

        /**
         * Follows the same null and joining rules as getFbHintStr, with codes size, width,
         * proportion, format and error.
         */
        public String getInsHintStr(Context context, boolean isError) {
            if (isError && !hasError()) {
                return null;
            }
            if (!isError && !hasWarning()) {
                return null;
            }

            StringBuffer stringBuffer = new StringBuffer();
            List<String> codes = isError ? listError : listWarning;
            for (String code : codes) {
                switch (code) {
                    case "size":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.ins_cover_size_over_limit));
                        break;
                    case "width":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        Integer width = info.getWidth();
                        Integer height = info.getHeight();
                        stringBuffer.append(context.getResources().getString(R.string.resolution_str));
                        stringBuffer.append(width);
                        stringBuffer.append("x");
                        stringBuffer.append(height);

                        // Unboxing means width must be non-null here. Width 320 selects the
                        // low-limit text, while 321 or more selects the high-limit text.
                        if (width <= 320) {
                            stringBuffer.append(context.getResources().getString(R.string.ins_cover_width_low_limit));
                        } else {
                            stringBuffer.append(context.getResources().getString(R.string.ins_cover_width_high_limit));
                        }
                        break;
                    case "proportion":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.ins_cover_scale_limit));
                        break;
                    case "format":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        // The format hint is a format string filled with info.getFix() as its
                        // argument.
                        stringBuffer.append(context.getString(R.string.ins_cover_format_limit, info.getFix()));
                        break;
                    case "error":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.another_reason));
                        break;
                }
            }

            return stringBuffer.length() > 0 ? stringBuffer.toString() : null;
        }

        public List<String> getListError() {
            return listError;
        }

        public List<String> getListWarning() {
            return listWarning;
        }

        /**
         * Follows the same null and joining rules as getFbHintStr, with codes size, proportion and
         * error.
         */
        public String getTtHintStr(Context context, boolean isError) {
            if (isError && !hasError()) {
                return null;
            }
            if (!isError && !hasWarning()) {
                return null;
            }

            StringBuffer stringBuffer = new StringBuffer();
            List<String> codes = isError ? listError : listWarning;
            for (String code : codes) {
                switch (code) {
                    case "size":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.tt_img_size_limit));
                        break;
                    case "proportion":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        if (isError) {
                            Integer width = info.getWidth();
                            Integer height = info.getHeight();
                            stringBuffer.append(context.getResources().getString(R.string.resolution_str));
                            stringBuffer.append(width);
                            stringBuffer.append("x");
                            stringBuffer.append(height);
                            // A 1000x800 image (both above 4) gets tt_img_ratio_limit2; a 4x600
                            // image gets tt_img_ratio_limit. Both values are unboxed, so neither
                            // may be null.
                            if (width > 4 && height > 4) {
                                stringBuffer.append(context.getResources().getString(R.string.tt_img_ratio_limit2));
                            } else {
                                stringBuffer.append(context.getResources().getString(R.string.tt_img_ratio_limit));
                            }
                        } else {
                            // The warning form of "proportion" shows a fixed text with no
                            // dimensions, so info is not read on this path.
                            stringBuffer.append(context.getResources().getString(R.string.tt_img_res_limit));
                        }
                        break;
                    case "error":
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("\n\n");
                        }
                        stringBuffer.append(context.getResources().getString(R.string.another_reason));
                        break;
                }
            }

            return stringBuffer.length() > 0 ? stringBuffer.toString() : null;
        }

        public boolean hasError() {
            // The empty test is delegated to ApiClient.isEmpty; when it reports empty, every hint
            // method returns null for isError true.
            return !ApiClient.isEmpty(listError);
        }

        public boolean hasWarning() {
            return !ApiClient.isEmpty(listWarning);
        }

        public void setInfo(ImageInfoCheckModel info) {
            this.info = info;
        }

        public void setListError(List<String> listError) {
            this.listError = listError;
        }

        public void setListWarning(List<String> listWarning) {
            this.listWarning = listWarning;
        }
    }
}
