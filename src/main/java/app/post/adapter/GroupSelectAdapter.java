/*
 * Shows a flat list of user groups, one row per UserGroupModel.Group, with the group's name and a
 * divider above each row. The adapter only reads the list it is given. It has no click handling,
 * so choosing a group is left to the code that owns the RecyclerView.
 */
package app.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braralio.os.R;
import com.braralio.os.model.UserGroupModel;

import java.util.List;

public class GroupSelectAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Held by reference. A caller that changes this list must notify the adapter itself.
     */
    public List<UserGroupModel.Group> groups;

    public GroupSelectAdapter(Context context, List<UserGroupModel.Group> groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_users_group_select, parent, false);
        return new GroupSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupSelectViewHolder viewHolder = (GroupSelectViewHolder) holder;
        UserGroupModel.Group group = groups.get(position);

        // The name and the divider state are both set on every bind because holders are recycled.
        // A holder last bound at position 0 would keep its GONE divider unless a later bind sets
        // it VISIBLE again.
        viewHolder.groupName.setText(group.getGroup_name());

        // 首行不显示分隔线
        viewHolder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and groups.get is
        // never reached.
        return groups == null ? 0 : groups.size();
    }

    public class GroupSelectViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public TextView groupName;

        public GroupSelectViewHolder(@NonNull View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            groupName = itemView.findViewById(R.id.tv_name);
        }
    }
}
