package app.session;

import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.UserModel;

import java.util.List;

/**
 * Static state shared by the whole process. Every field stays null until something assigns it, so
 * readers must handle null.
 */
public class UserSession {
    public static UserModel currentUser;
    public static List<SocialAccountModel> pendingAccounts;
    public static List<SocialAccountModel> disabledAccounts;
    public static List<SocialAccountModel> boundAccounts;
    public static List<Integer> selectedPageIds;
    public static List<SocialAccountModel> cachedAccounts;
    public static List<SocialAccountModel> availableAccounts;
    public static List<Integer> selectedAccountIds;
    public static List<SocialAccountModel> filteredAccounts;
    public static List<SocialAccountModel> expiredAccounts;
}
