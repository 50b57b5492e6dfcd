/*
 * Fills the user section of the main user screen from a fetched user. It closes the loading
 * dialog, stores the model, and sets the email, name and avatar views. An error only closes the
 * dialog and leaves the views as they were.
 */
package ui.callback;

import android.text.TextUtils;

import app.ui.util.AppUtils;
import app.net.ApiCallback;
import com.braralio.os.R;
import com.braralio.os.model.UserIdentifiesModel;
import com.braralio.os.model.UserModel;
import com.braralio.os.ui.fragment.MainUserFragment;

public class UserInfoCallback implements ApiCallback<UserModel> {
    public final MainUserFragment fragment;

    public UserInfoCallback(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserModel model) {
        fragment.dismissLoadingDialog();
        fragment.userModel = model;
        UserIdentifiesModel userIdentifies = model.getIdentities();
        if (userIdentifies != null) {
            final UserIdentifiesModel.Classification userEmail = userIdentifies.getEmail();
            // The email view changes only when identities exist and the email identifier is
            // non-empty; otherwise its previous text stays.
            if (!TextUtils.isEmpty(userEmail.getIdentifier())) {
                fragment.tv_email.setText(userEmail.getIdentifier());
            }
        }
        fragment.tv_name.setText(model.getAccount_name());
        // Loads the avatar URL into iv_avatar and passes the default avatar drawable along with
        // it.
        AppUtils.loadImageUrl(
                fragment.hostContext,
                fragment.iv_avatar,
                model.getAvatar(),
                R.drawable.avatar_default,
                true
        );
    }

    @Override
    public void onError(int code, String message) {
        // user info failed
        fragment.dismissLoadingDialog();
    }
}
