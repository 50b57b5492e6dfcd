// Stand-in for hgDendi's BaseExpandableRecyclerViewAdapter (com.hgdendi.expandablerecycleradapter), not served by Maven Central.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of groups, each followed by its children while it is expanded. A click on a group row
 * expands or folds it (unless the listener intercepts) and is passed to the listener, as is a
 * click on a child row.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The payload of a group row's change that only its expand state made. */
    public static final Object EXPAND_PAYLOAD = new Object();
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /** The expanded groups. */
    public final Set<GroupBean> mExpandGroupSet = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> mListener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupVH holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildVH holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        mListener = listener;
    }

    /**
     * The index of the group among getGroupItem's, or -1.
     */
    public int getGroupIndex(GroupBean groupBean) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroupItem(i) == groupBean) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the group's children under it. False if it is not expandable, not in the list or
     * already expanded.
     */
    private boolean expandGroup(GroupBean groupBean) {
        if (!groupBean.isExpandable() || mExpandGroupSet.contains(groupBean)) {
            return false;
        }
        int groupIndex = getGroupIndex(groupBean);
        if (groupIndex < 0) {
            return false;
        }
        mExpandGroupSet.add(groupBean);
        int position = getAdapterPosition(groupIndex);
        notifyItemRangeInserted(position + 1, groupBean.getChildCount());
        notifyItemChanged(position, EXPAND_PAYLOAD);
        return true;
    }

    private boolean foldGroup(GroupBean groupBean) {
        if (!mExpandGroupSet.contains(groupBean)) {
            return false;
        }
        int position = getAdapterPosition(getGroupIndex(groupBean));
        mExpandGroupSet.remove(groupBean);
        notifyItemRangeRemoved(position + 1, groupBean.getChildCount());
        notifyItemChanged(position, EXPAND_PAYLOAD);
        return true;
    }

    /** The row of the group at groupIndex: the rows of the groups before it. */
    private int getAdapterPosition(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + visibleChildCount(getGroupItem(i));
        }
        return position;
    }

    private int visibleChildCount(GroupBean groupBean) {
        return mExpandGroupSet.contains(groupBean) ? groupBean.getChildCount() : 0;
    }

    /**
     * {group index, child index} of an adapter position; the child index is -1 on a group row.
     */
    private int[] locate(int position) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int children = visibleChildCount(getGroupItem(i));
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("position " + position + " past the end");
    }

    @Override
    public int getItemCount() {
        return getAdapterPosition(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] location = locate(position);
        if (location[1] < 0 && payloads.contains(EXPAND_PAYLOAD)) {
            GroupBean groupBean = getGroupItem(location[0]);
            ((GroupVH) holder).onExpandStatusChanged(this, mExpandGroupSet.contains(groupBean));
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        GroupBean groupBean = getGroupItem(location[0]);
        if (location[1] < 0) {
            onBindGroupViewHolder((GroupVH) holder, groupBean, mExpandGroupSet.contains(groupBean));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupRowClicked(holder);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int at = holder.getBindingAdapterPosition();
                    return at != RecyclerView.NO_POSITION && mListener != null
                            && mListener.onGroupLongClicked(getGroupItem(locate(at)[0]));
                }
            });
        } else {
            onBindChildViewHolder((ChildVH) holder, groupBean, groupBean.getChildAt(location[1]));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getBindingAdapterPosition();
                    if (at == RecyclerView.NO_POSITION || mListener == null) {
                        return;
                    }
                    int[] clicked = locate(at);
                    GroupBean group = getGroupItem(clicked[0]);
                    mListener.onChildClicked(group, group.getChildAt(clicked[1]));
                }
            });
        }
    }

    private void onGroupRowClicked(RecyclerView.ViewHolder holder) {
        int at = holder.getBindingAdapterPosition();
        if (at == RecyclerView.NO_POSITION) {
            return;
        }
        GroupBean groupBean = getGroupItem(locate(at)[0]);
        boolean expanded = mExpandGroupSet.contains(groupBean);
        if (mListener == null || !mListener.onInterceptGroupExpandEvent(groupBean, expanded)) {
            if (expanded) {
                foldGroup(groupBean);
            } else {
                expandGroup(groupBean);
            }
        }
        if (mListener != null) {
            mListener.onGroupClicked(groupBean);
        }
    }

    /**
     * A group row's data: its children and whether it can be expanded.
     */
    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    /**
     * A group row's holder; told when its group is expanded or folded without a full rebind.
     */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    /**
     * Clicks on the rows. Every method has a do-nothing default.
     */
    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        /**
         * True if the long click was handled.
         */
        default boolean onGroupLongClicked(GroupBean groupItem) {
            return false;
        }

        /**
         * True keeps the group from expanding or folding on this click.
         */
        default boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand) {
            return false;
        }

        default void onGroupClicked(GroupBean groupItem) {
        }

        default void onChildClicked(GroupBean groupItem, ChildBean childItem) {
        }
    }
}
