/*
 * Builds a two-level list on the expandable adapter library. Each UserGroupModel is a team header,
 * and its UserGroupModel.Group entries appear under it. In the library's terms the team is the
 * "group" and each user group is the "child". That is why onCreateGroupViewHolder inflates the
 * team layout and onCreateChildViewHolder inflates the group layout. Headers show the team name,
 * its initial, a default badge and an expand mark. Child rows tint the name and mark the current
 * group. The base class tracks expand state and passes it in through onBindGroupViewHolder and
 * onExpandStatusChanged.
 */
package app.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.UserGroupModel;

import java.util.List;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

public class UserGroupAdapter extends BaseExpandableRecyclerViewAdapter<UserGroupModel, UserGroupModel.Group,
        BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, RecyclerView.ViewHolder> {

    /**
     * Both colors are resolved once in the constructor, so binding a child row does no resource
     * lookups.
     */
    public int selectedColor;
    public int unselectedColor;
    /**
     * Held by reference. getGroupCount and getGroupItem index it directly, so headers appear in
     * list order.
     */
    public List<UserGroupModel> groups;

    public UserGroupAdapter(Context context, List<UserGroupModel> groups) {
        this.groups = groups;
        selectedColor = context.getResources().getColor(R.color.colorTheme);
        unselectedColor = context.getResources().getColor(R.color.colorTextGrey);
    }

    @Override
    public int getGroupCount() {
        // Gives one team header per list entry.
        return groups.size();
    }

    @Override
    public UserGroupModel getGroupItem(int i) {
        return groups.get(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int itemType) {
        // Inflated from the parent's context because this adapter keeps no inflater or Context of
        // its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_user_group_group, parent, false);
        return new UserGroupViewHolder(view);
    }

    @Override
    public BaseGroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int sectionType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_user_group_team, parent, false);
        return new TeamViewHolder(view);
    }

    /**
     * section is the team that owns child. It is unused here, since the row depends only on the
     * child.
     */
    @Override
    public void onBindChildViewHolder(@NonNull RecyclerView.ViewHolder holder, UserGroupModel section, UserGroupModel.Group child) {
        UserGroupViewHolder viewHolder = (UserGroupViewHolder) holder;

        viewHolder.groupName.setText(child.getGroup_name());

        // 是否为当前分组
        boolean isCurrent = child.isCurrent();
        // The color and the mark are set in both cases on every bind, so a recycled row never
        // keeps another group's current-group styling.
        viewHolder.groupName.setTextColor(isCurrent ? selectedColor : unselectedColor);
        viewHolder.currentMark.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull BaseGroupViewHolder holder, UserGroupModel group, boolean isExpanded) {
        TeamViewHolder viewHolder = (TeamViewHolder) holder;

        // 团队名
        String teamName = group.getTeam_name();
        // The emptiness check guarantees at least one character for substring(0, 1). With an empty
        // or null name, both text views are cleared, so a recycled section shows no other team's name.
        if (!TextUtils.isEmpty(teamName)) {
            viewHolder.teamName.setText(teamName);
            // 取首字符
            viewHolder.teamInitial.setText(teamName.substring(0, 1));
        } else {
            viewHolder.teamName.setText("");
            viewHolder.teamInitial.setText("");
        }

        // 是否默认团队
        boolean isDefault = group.isIs_default();
        // The badge is set to VISIBLE or GONE on every bind, for the same recycling reason as the
        // child rows.
        viewHolder.defaultBadge.setVisibility(isDefault ? View.VISIBLE : View.GONE);

        // 展开/收起标记
        viewHolder.checkmark.setImageResource(isExpanded ? R.drawable.check_on : R.drawable.check_off);
    }

    /**
     * Child row holder: a group name and a mark shown only for the current group.
     */
    public static class UserGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView groupName;
        public ImageView currentMark;

        public UserGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.tv_name);
            currentMark = itemView.findViewById(R.id.current_mark);
        }
    }

    /**
     * Header holder. The expand-state override lets the checkmark update without a full rebind.
     */
    public static class TeamViewHolder extends BaseGroupViewHolder {

        public ImageView checkmark;
        public TextView teamInitial;
        public TextView teamName;
        public LinearLayout defaultBadge;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);

            teamInitial = itemView.findViewById(R.id.team_initial);
            teamName = itemView.findViewById(R.id.tv_name);
            defaultBadge = itemView.findViewById(R.id.default_badge);
            checkmark = itemView.findViewById(R.id.checkmark);
        }

        @Override
        public void onExpandStatusChanged(@NonNull RecyclerView.Adapter adapter, boolean isExpanded) {
            // Uses the same drawables as onBindGroupViewHolder, so a state change outside a full
            // rebind looks the same as a bind. Keep the two in step.
            checkmark.setImageResource(isExpanded ? R.drawable.check_on : R.drawable.check_off);
        }
    }
}
