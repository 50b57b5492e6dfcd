/*
 * A team with its list of groups, serving as a parent row for the expandable recycler adapter,
 * with each Group as a child. The team and each Group carry their own current flag, and this class
 * does not tie the team's flag to its groups' flags.
 */
package com.braralio.os.model;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

public class UserGroupModel implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<UserGroupModel.Group>
{
    private String team_name;
    private String username;
    private String id;
    private boolean is_default;
    private boolean current;
    /**
     * This list backs both getGroup and the adapter child methods, so replacing it through
     * setGroup changes the children the adapter sees.
     */
    private List<Group> group;

    public String getTeam_name()
    {
        return team_name;
    }

    public void setTeam_name(String team_name)
    {
        this.team_name = team_name;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public boolean isIs_default()
    {
        return is_default;
    }

    public void setIs_default(boolean is_default)
    {
        this.is_default = is_default;
    }

    public boolean isCurrent()
    {
        return current;
    }

    public void setCurrent(boolean current)
    {
        this.current = current;
    }

    public List<Group> getGroup()
    {
        return group;
    }

    public void setGroup(List<Group> group)
    {
        this.group = group;
    }

    @Override
    public Group getChildAt(int position)
    {
        // Positions past the end give null rather than an exception. group must be non-null here.
        return group.size() <= position ? null : group.get(position);
    }

    @Override
    public int getChildCount()
    {
        return group == null ? 0 : group.size();
    }

    @Override
    public boolean isExpandable()
    {
        // A team whose group list is null or empty is not expandable.
        return getChildCount() > 0;
    }

    /**
     * Group is static and Serializable, so one group can be serialized on its own. Its enclosing
     * team class is not Serializable.
     */
    public static class Group implements Serializable
    {
        private String group_id;
        private String group_name;
        private boolean current;

        public String getGroup_id()
        {
            return group_id;
        }

        public void setGroup_id(String group_id)
        {
            this.group_id = group_id;
        }

        public String getGroup_name()
        {
            return group_name;
        }

        public void setGroup_name(String group_name)
        {
            this.group_name = group_name;
        }

        public boolean isCurrent()
        {
            return current;
        }

        public void setCurrent(boolean current)
        {
            this.current = current;
        }
    }
}
