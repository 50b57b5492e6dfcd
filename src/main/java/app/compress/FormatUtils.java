/*
 * Formatting helpers that turn a rate into a Mbps string and a count of seconds into an hours,
 * minutes and seconds text, plus a plain size holder.
 */
package app.compress;

import java.text.DecimalFormat;

/**
 * 转换工具类
 */
public class FormatUtils {

    /**
     * bps 转换为 Mbps
     */
    public static String formatMbps(long bps) {
        // Divides by 1024 twice and keeps up to two decimals, so 1572864 becomes "1.5Mbps".
        double sum = bps / 1024.0 / 1024.0;
        java.text.DecimalFormat p = new java.text.DecimalFormat("#.##");
        return p.format(sum) + "Mbps";
    }

    /**
     * 格式化时长
     *
     * @param second 秒数
     * @return eg:10分23秒，1秒
     */

    public static String formatDuration(double second, boolean zh) {
        if (second == 0) {
            return zh ? "0秒" : "0 seconds";
        }

        // Example: 623.5 gives secs 23.5, min 10 and hour 0, so the result is "10分23.5秒"; zero
        // parts are left out, so 3600 gives "1时".
        double secs = second % 60;
        int wholeSeconds = (int) second;
        int min = wholeSeconds / 60 % 60;
        int hour = wholeSeconds / 3600;

        final StringBuffer sb = new StringBuffer();
        String shi = zh ? "时" : " hour ";
        String fen = zh ? "分" : " minutes ";
        String miao = zh ? "秒" : " seconds ";
        if (hour > 0) {
            sb.append(hour);
            sb.append(shi);
        }

        if (min > 0) {
            sb.append(min);
            sb.append(fen);
        }
        if (secs > 0) {
            java.text.DecimalFormat p = new java.text.DecimalFormat("#.#");
            sb.append(p.format(secs));
            sb.append(miao);
        }

        return sb.toString();
    }

    public static String formatLongDuration(long second, boolean zh) {
        return formatDuration(second, zh);
    }

    public static class SizeInfo {
        public int width;
        public int height;
        public int rotation;

        public SizeInfo() {
        }
    }
}
