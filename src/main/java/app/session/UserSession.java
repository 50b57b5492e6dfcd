/*
 * Process-wide static holders for the current user and for account lists and selected positions,
 * kept separately for the history, scheduled, editor, bound and available views. Each field starts
 * null and is set and cleared elsewhere.
 */
package app.session;

import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.UserModel;

import java.util.List;

public class UserSession {
    public static UserModel currentUser;
    public static List<SocialAccountModel> historyFilterAccounts;
    public static List<SocialAccountModel> editorSelectedAccounts;
    public static List<SocialAccountModel> boundAccounts;
    public static List<Integer> scheduledSelectedPositions;
    public static List<SocialAccountModel> scheduledSelectedAccounts;
    public static List<SocialAccountModel> availableAccounts;
    public static List<Integer> historySelectedPositions;
    public static List<SocialAccountModel> scheduledFilterAccounts;
    public static List<SocialAccountModel> historySelectedAccounts;
}
