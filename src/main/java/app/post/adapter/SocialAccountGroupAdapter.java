/*
 * Shows social accounts grouped by platform in an expandable list built on
 * BaseExpandableRecyclerViewAdapter. The base class reads the group count and each group bean from
 * groups, and creates group and child views through the factory methods. It then passes each
 * group, and each child with its group, to the bind methods. Headers show a platform icon, the
 * group name and an up or down arrow for the expanded state. Child rows show the avatar, platform
 * icon, page name and username, plus an authorize label when AppUtils.isPageAuthorized rejects the
 * account.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountGroupModel;
import com.braralio.os.model.SocialAccountModel;

import java.util.List;
import java.util.Set;

public class SocialAccountGroupAdapter extends BaseExpandableRecyclerViewAdapter {
  public Context context;

  /**
   * Held by reference and shared with groupList, so a caller's change to the list shows up after a
   * notify.
   */
  public List<SocialAccountGroupModel> groups;

  /** mExpandGroupSet and groups under the names that MySocialAccountActivity uses. */
  public Set<SocialAccountGroupModel> dataList = mExpandGroupSet;
  public List<SocialAccountGroupModel> groupList;

  public SocialAccountGroupAdapter(Context context, List<SocialAccountGroupModel> groups) {
    this.context = context;
    this.groups = groups;
    this.groupList = groups;
    context.getResources().getColor(R.color.text_theme);
    context.getResources().getColor(R.color.text_black);
  }

  @Override
  public int getGroupCount() {
    // groups must not be null, since the group count is its size.
    return this.groups.size();
  }

  @Override
  public BaseGroupBean getGroupItem(int position) {
    return this.groups.get(position);
  }

  @Override
  public void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, BaseGroupBean group, Object child) {
    ChildViewHolder holder = (ChildViewHolder) viewHolder;
    SocialAccountGroupModel socialAccountGroupModel = (SocialAccountGroupModel)group;
    SocialAccountModel socialAccountModel = (SocialAccountModel) child;
    AppUtils.loadImage(this.context, holder.avatar, socialAccountModel.getPage_logo());
    holder.platformIcon.setImageResource(PostDataModel.getPlatformIcon(socialAccountModel.getPlatform()));
    holder.nameText.setText(socialAccountModel.getPage_name());
    holder.usernameText.setText(socialAccountModel.getPage_username());
    // Both branches set the label's visibility, so a recycled row never keeps the state of another
    // account.
    if (AppUtils.isPageAuthorized(socialAccountModel)) {
      holder.actionText.setVisibility(View.GONE);
      return;
    } 
    holder.actionText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBindGroupViewHolder(BaseGroupViewHolder viewHolder, BaseGroupBean group, boolean expanded) {
    GroupHeaderViewHolder holder = (GroupHeaderViewHolder) viewHolder;
    SocialAccountGroupModel socialAccountGroupModel = (SocialAccountGroupModel)group;
    // The group name doubles as the platform key for the icon lookup.
    holder.icon.setImageResource(PostDataModel.getPlatformIcon(socialAccountGroupModel.name));
    holder.titleText.setText(socialAccountGroupModel.name);
    // This uses the same icon choice as onExpandStatusChanged, so change both together.
    holder.expandIcon.setImageResource(expanded ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
  }

  @Override
  public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    // Each view is inflated with the parent's context, so this needs no stored inflater.
    return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtrate_account, parent, false));
  }

  @Override
  public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    return new GroupHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_social_account_group, parent, false));
  }

  /**
   * Static, so it holds no reference to the adapter and handles no clicks.
   */
  public static class ChildViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public ImageView platformIcon;
    public TextView nameText;
    public TextView usernameText;
    public TextView actionText;

    public ChildViewHolder(View view) {
      super(view);
      this.avatar = view.findViewById(R.id.iv_avatar);
      this.platformIcon = view.findViewById(R.id.iv_platform);
      this.nameText = view.findViewById(R.id.tv_name);
      this.usernameText = view.findViewById(R.id.tv_username);
      this.actionText = view.findViewById(R.id.tv_auth);
    }
  }

  public static class GroupHeaderViewHolder extends BaseGroupViewHolder {
    public ImageView icon;

    public ImageView expandIcon;

    public TextView titleText;

    public GroupHeaderViewHolder(View view) {
      super(view);
      LinearLayout layout = (LinearLayout)view.findViewById(R.id.ll_title);
      this.icon = (ImageView)view.findViewById(R.id.iv_platform);
      this.titleText = (TextView)view.findViewById(R.id.tv_name);
      this.expandIcon = (ImageView)view.findViewById(R.id.iv_expand);
    }

    @Override
    public void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean expanded) {
      this.expandIcon.setImageResource(expanded ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
    }
  }
}
