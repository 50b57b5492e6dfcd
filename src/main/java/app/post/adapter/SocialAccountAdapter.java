/*
 * Shows one flat list of social accounts, split by platform header entries; a header's accounts
 * lie between its start and end positions. Tapping an account toggles it and adds it to or removes
 * it from selectedAccounts. The tap then updates the activity's selected count and moves the
 * header's selected count by one. Tapping a header selects or clears its whole range, rebuilds the
 * order of the selected list and recounts it from that list's size. With restrictToValid, accounts
 * that AppUtils.isPageAuthorized rejects cannot be picked; they show an authorize label that opens
 * a dialog.
 */
package app.post.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.UserSession;
import app.ui.CustomDialog;
import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.ui.activity.BaseFiltrateSocialAccountActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Headers and accounts in display order; the indices from getPositionTitle, getPositionStart and
   * getPositionEnd point into this list.
   */
  public List<SocialAccountModel> accounts;
  /**
   * New selections are inserted at index 0, so the most recent choice comes first.
   */
  public List<SocialAccountModel> selectedAccounts;

  /**
   * Work list for header clicks; it is created on the first header tap and cleared at the start of
   * every one.
   */
  public List<SocialAccountModel> groupAccounts;
  public BaseFiltrateSocialAccountActivity activity;
  public LayoutInflater inflater;
  /**
   * When true, only accounts accepted by AppUtils.isPageAuthorized can be selected, one at a time
   * or by header.
   */
  public boolean restrictToValid;

  /**
   * restrictToValid takes precedence over isHistory. The chosen UserSession list is held by
   * reference, so every add and remove here changes the session list itself.
   */
  public SocialAccountAdapter(BaseFiltrateSocialAccountActivity activity, List<SocialAccountModel> accounts, boolean isHistory, boolean restrictToValid) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.accounts = accounts;
    this.restrictToValid = restrictToValid;
    if (restrictToValid) {
      this.selectedAccounts = UserSession.editorSelectedAccounts;
      return;
    }
    // With restrictToValid false, isHistory alone picks between the scheduled and history lists.
    if (!isHistory) {
      this.selectedAccounts = UserSession.scheduledSelectedAccounts;
      return;
    }
    this.selectedAccounts = UserSession.historySelectedAccounts;
  }

  @Override
  public int getItemCount() {
    return this.accounts.size();
  }

  // Entries with a platform classify are group headers (type 0), the rest are accounts (type 1).
  @Override
  public int getItemViewType(int position) {
    SocialAccountModel socialAccountModel = this.accounts.get(position);
    // TextUtils.isEmpty is true for both null and "", so an entry with either counts as an account
    // row.
    return TextUtils.isEmpty(socialAccountModel.getPlatformClassify()) ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SocialAccountModel socialAccountModel = this.accounts.get(position);
    // Headers show their state as an image from getSelectedStatusRes, while account rows only show
    // or hide the check mark.
    if (getItemViewType(position) == 0) {
      GroupViewHolder holder = (GroupViewHolder) viewHolder;
      holder.platformIcon.setImageResource(PostDataModel.getPlatformIcon(socialAccountModel.getPlatformClassify()));
      holder.nameText.setText(socialAccountModel.getPlatformClassify());
      holder.checkIcon.setImageResource(socialAccountModel.getSelectedStatusRes());
      return;
    }
    AccountViewHolder holder = (AccountViewHolder) viewHolder;
    AppUtils.loadImage(this.activity, holder.avatar, socialAccountModel.getPage_logo());
    holder.platformIcon.setImageResource(PostDataModel.getPlatformIcon(socialAccountModel.getPlatform()));
    holder.nameText.setText(socialAccountModel.getPage_name());
    holder.usernameText.setText(socialAccountModel.getPage_username());
    holder.checkIcon.setVisibility(socialAccountModel.isSelected() ? View.VISIBLE : View.GONE);
    // In restricted mode an unauthorized account shows the authorize label and never the check
    // mark, even if its model is selected.
    if (this.restrictToValid) {
      if (!AppUtils.isPageAuthorized(socialAccountModel)) {
        holder.actionText.setVisibility(View.VISIBLE);
        holder.checkIcon.setVisibility(View.GONE);
        return;
      } 
      holder.actionText.setVisibility(View.GONE);
      holder.checkIcon.setVisibility(socialAccountModel.isSelected() ? View.VISIBLE : View.GONE);
      return;
    } 
    // Outside restricted mode the authorize label is always hidden.
    holder.actionText.setVisibility(View.GONE);
    holder.checkIcon.setVisibility(socialAccountModel.isSelected() ? View.VISIBLE : View.GONE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View type 0 gets the header layout; any other type gets the account layout.
    if (viewType == 0)
      return new GroupViewHolder(this.inflater.inflate(R.layout.item_filtrate_account_title, parent, false)); 
    return new AccountViewHolder(this.inflater.inflate(R.layout.item_filtrate_account, parent, false));
  }

  public class AccountViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;

    public ImageView checkIcon;

    public ImageView platformIcon;

    public TextView nameText;

    public TextView actionText;

    public TextView usernameText;

    public AccountViewHolder(View view) {
      super(view);
      this.avatar = view.findViewById(R.id.iv_avatar);
      this.platformIcon = view.findViewById(R.id.iv_platform);
      this.nameText = view.findViewById(R.id.tv_name);
      this.usernameText = view.findViewById(R.id.tv_username);
      this.checkIcon = view.findViewById(R.id.iv_selected);
      this.actionText = view.findViewById(R.id.tv_auth);
      // The authorize label only shows a message dialog; nothing else happens on that tap.
      this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              CustomDialog.Builder builder = new CustomDialog.Builder(SocialAccountAdapter.this.activity);
              builder.message(R.string.account_need_authorize);
              builder.create().show();
            }
          });
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SocialAccountAdapter.AccountViewHolder accountHolder = SocialAccountAdapter.AccountViewHolder.this;
              SocialAccountModel model = accountHolder.outerAdapter().accounts.get(accountHolder.getAdapterPosition());
              // In restricted mode an unauthorized account is never toggled; the tap only shows a
              // tip dialog.
              if (SocialAccountAdapter.this.restrictToValid && !AppUtils.isPageAuthorized(model)) {
                CustomDialog.Builder builder = new CustomDialog.Builder(SocialAccountAdapter.this.activity);
                builder.message(R.string.account_unavailable_tip);
                builder.create().show();
                return;
              } 
              boolean selected = !model.isSelected();
              model.setSelected(selected);
              // The tapped holder is updated directly, so the row changes without a rebind.
              SocialAccountAdapter.AccountViewHolder.this.checkIcon.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
              if (selected) {
                // remove(model) below finds the account through the model's equals.
                SocialAccountAdapter.this.selectedAccounts.add(0, model);
                // The activity count is moved by one here, while a header click resets it to the
                // list size.
                SocialAccountAdapter.this.activity.selectedCount++;
              } else {
                SocialAccountAdapter.this.selectedAccounts.remove(model);
                SocialAccountAdapter.this.activity.selectedCount--;
              } 
              SocialAccountAdapter.this.activity.updateSelectedCount();
              // Index of this account's header in accounts, e.g. an account at 3 under a header at
              // 0 gives 0.
              int titlePosition = model.getPositionTitle();
              SocialAccountModel socialAccountModel = SocialAccountAdapter.this.accounts.get(titlePosition);
              int previousStatus = socialAccountModel.getSelectedStatus();
              // The header count moves by one, e.g. 2 becomes 3 on a new selection; the header's
              // status may change as a result, which is checked below.
              int count = socialAccountModel.getSelectedCount();
              if (selected) {
                count++;
              } else {
                count--;
              } 
              socialAccountModel.setSelectedCount(count);
              // Refresh the group header only when its selection state changed.
              if (previousStatus != socialAccountModel.getSelectedStatus())
                SocialAccountAdapter.this.notifyItemChanged(titlePosition); 
            }
          });
    }

    final SocialAccountAdapter outerAdapter() {
      return SocialAccountAdapter.this;
    }
  }

  public class GroupViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;

    public LinearLayout layout;

    public ImageView platformIcon;

    public TextView nameText;

    public GroupViewHolder(View view) {
      super(view);
      this.layout = (LinearLayout)view.findViewById(R.id.ll_title);
      this.platformIcon = (ImageView)view.findViewById(R.id.iv_platform);
      this.nameText = (TextView)view.findViewById(R.id.tv_name);
      this.checkIcon = (ImageView)view.findViewById(R.id.iv_selected);
      this.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (SocialAccountAdapter.this.groupAccounts == null)
                SocialAccountAdapter.this.groupAccounts = new ArrayList<SocialAccountModel>(); 
              SocialAccountAdapter.this.groupAccounts.clear();
              SocialAccountAdapter.GroupViewHolder groupHolder = SocialAccountAdapter.GroupViewHolder.this;
              // getAdapterPosition locates the tapped header's model in accounts.
              SocialAccountModel groupModel = groupHolder.outerAdapter().accounts.get(groupHolder.getAdapterPosition());
              boolean select;
              // Only status 2 makes this a clear; every other status selects the whole range.
              if (groupModel.getSelectedStatus() == 2) {
                select = false;
              } else {
                select = true;
              }
              // start and end are inclusive indices into accounts, e.g. start 1 and end 3 covers
              // three accounts.
              int start = groupModel.getPositionStart();
              int end = groupModel.getPositionEnd();
              for (int position = start; position <= end; position++) {
                SocialAccountModel accountModel = SocialAccountAdapter.this.accounts.get(position);
                // In restricted mode unauthorized accounts keep their current selected flag.
                if (!SocialAccountAdapter.this.restrictToValid || AppUtils.isPageAuthorized(accountModel))
                  accountModel.setSelected(select); 
                // A clear removes every account in the range from the shared list, whether
                // authorized or not.
                if (!select) {
                  SocialAccountAdapter.this.selectedAccounts.remove(accountModel);
                } else if (!SocialAccountAdapter.this.groupAccounts.contains(accountModel)) {
                  if (SocialAccountAdapter.this.restrictToValid) {
                    if (AppUtils.isPageAuthorized(accountModel))
                      SocialAccountAdapter.this.groupAccounts.add(accountModel); 
                  } else {
                    SocialAccountAdapter.this.groupAccounts.add(accountModel);
                  } 
                } 
              } 
              if (select) {
                // Move the newly selected accounts to the front, keeping their list order.
                Collections.reverse(SocialAccountAdapter.this.groupAccounts);
                // Each account is first removed if present and then inserted at 0; e.g. A,B,C
                // reversed to C,B,A and inserted one by one ends as A,B,C at the front.
                for (SocialAccountModel socialAccountModel : SocialAccountAdapter.this.groupAccounts) {
                  if (SocialAccountAdapter.this.selectedAccounts.contains(socialAccountModel))
                    SocialAccountAdapter.this.selectedAccounts.remove(socialAccountModel); 
                  SocialAccountAdapter.this.selectedAccounts.add(0, socialAccountModel);
                } 
              } 
              // The count is taken from the list size, because the range can mix accounts that
              // were already selected with new ones.
              SocialAccountAdapter.this.activity.selectedCount = SocialAccountAdapter.this.selectedAccounts.size();
              SocialAccountAdapter.this.activity.updateSelectedCount();
              // This overload takes the select flag, not a count as on account taps.
              groupModel.setSelectedCount(select);
              SocialAccountAdapter.GroupViewHolder.this.checkIcon.setImageResource(groupModel.getSelectedStatusRes());
              // The header icon was set directly above; this rebinds only the account rows, e.g.
              // start 1 and end 3 gives a count of 3, and a null payload means a full rebind.
              SocialAccountAdapter.this.notifyItemRangeChanged(start, end - start + 1, null);
            }
          });
    }

    final SocialAccountAdapter outerAdapter() {
      return SocialAccountAdapter.this;
    }
  }
}
