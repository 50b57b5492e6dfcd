/*
 * Stores a token in a private SharedPreferences file under an ApiClient.md5 key, encrypted with
 * ApiClient.encryptAes and read back through ApiClient.decodeAndDecrypt.
 */
package app.compress;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import lib.common.ApiClient;

public class TokenStore {

    public static void saveToken(Context context, String token) {
        try {
            SharedPreferences preferences = getPreferences(context);
            // apply() writes in the background; a null token or an encryption error is printed and
            // nothing is saved.
            preferences.edit().putString(ApiClient.md5("_token"), ApiClient.encryptAes(token.getBytes())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("braralio_default", Context.MODE_PRIVATE);
    }

    public static String readToken(SharedPreferences preferences) {
        try {
            String token = preferences.getString(ApiClient.md5("_token"), null);
            // A missing or empty value returns null, and so does any decoding error.
            if (!TextUtils.isEmpty(token)) {
                return ApiClient.decodeAndDecrypt(token.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
