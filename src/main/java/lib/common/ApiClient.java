/*
 * Static helpers that keep no state besides baseUrl and the main-thread handler. They cover
 * hashing, and AES with Base64 for stored values. They also give null-safe empty checks, dp and
 * screen sizes from the display metrics, file-size text, and cache and media paths. Many methods
 * are aliases that call one implementation, so changing that one changes every alias.
 */
package lib.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.braralio.os.R;

import app.util.CallerLog;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's address and the small helpers every screen shares. baseUrl is a setting: the system
 * property braralio.baseUrl, else this machine.
 */
public class ApiClient {
    /**
     * Read once when the class loads and not final, so it can be reassigned later; without the
     * property, the default is used.
     */
    public static String baseUrl = System.getProperty("braralio.baseUrl", "http://localhost:8080");

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same Handler object under a second name; both post to the main thread.
     */
    public static final Handler handler = mainHandler;

    /** Server codes with a message of their own. */
    public static final int CODE_WRONG_PASSWORD = 1001;
    public static final int CODE_WRONG_CODE = 1002;

    private static final byte[] KEY = "braralio.os.key!".getBytes();

    public static int getErrorMessageRes(int code) {
        switch (code) {
            case CODE_WRONG_PASSWORD:
                return R.string.error_wrong_password;
            case CODE_WRONG_CODE:
                return R.string.error_wrong_code;
            default:
                // 0 is never a resource id, so callers must treat it as meaning no message of its
                // own.
                return 0;
        }
    }

    public static String encryptPassword(String password) {
        return md5(password);
    }

    /** The key the token is stored under. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, negative bytes included (0x0a
            // gives "0a", -1 gives "ff"), so the result is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions, and a NullPointerException from a null text, both come out as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String encodeKey(String text) {
        return md5(text);
    }

    public static String buildKey(String text) {
        return md5(text);
    }

    /** The stored form of the token: AES, then Base64. */
    public static String encryptAes(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // PKCS5 padding rounds up to whole 16-byte blocks: 20 bytes become 32, which Base64 writes
        // as 44 characters without line breaks.
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public static String encode(byte[] data) throws Exception {
        return encryptAes(data);
    }

    /**
     * Takes the Base64 text as bytes, reverses encryptAes and reads the result as UTF-8; input not
     * made by encryptAes with the same key usually throws.
     */
    public static String decodeAndDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }

    public static boolean isEmpty(Collection<?> collection) {
        // null counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Example: 1,572,864 gives "1.5M"; under 1 MB, "KB"; under 1 KB, "B". */
    public static String formatFileSize(long size) {
        // At most one decimal is kept and a trailing .0 is dropped: 2048 gives "2KB", 1536 gives
        // "1.5KB", and 1023 stays "1023B".
        DecimalFormat format = new DecimalFormat("#.#");
        if (size >= 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024 / 1024) + "G";
        } else if (size >= 1024L * 1024) {
            return format.format(size / 1024.0 / 1024) + "M";
        } else if (size >= 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return size + "B";
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The cache folder Glide's disk cache sits in: external when storage is available. */
    public static String getCacheDir(Context context) {
        // Falls back to the internal cache when storage isn't mounted or the external cache
        // directory is null.
        if (isStorageAvailable() && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }

    public static String getCachePath(Context context) {
        return getCacheDir(context);
    }

    /** The file path in the _data column of a content Uri, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; a null cursor is allowed and is
        // simply not closed.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Any failure, a missing column included, is logged and ends in null.
            CallerLog.info("ApiClient", "getDataColumn: " + e);
        }
        return null;
    }

    public static void logMessage(String message) {
        CallerLog.info("ApiClient", message);
    }
}
