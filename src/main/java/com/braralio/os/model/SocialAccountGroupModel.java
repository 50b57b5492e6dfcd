/*
 * Named group of social accounts that acts as a parent row for the expandable recycler adapter.
 * listSocialAccount supplies its child rows.
 */
package com.braralio.os.model;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class SocialAccountGroupModel implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<SocialAccountModel>
{
    public String name;

    public List<SocialAccountModel> listSocialAccount;

    @Override
    public SocialAccountModel getChildAt(int position)
    {
        // A position past the end gives null instead of throwing. The list must be non-null here.
        return listSocialAccount.size() <= position ? null : listSocialAccount.get(position);
    }

    @Override
    public int getChildCount()
    {
        return listSocialAccount == null ? 0 : listSocialAccount.size();
    }

    @Override
    public boolean isExpandable()
    {
        // A group whose account list is null or empty is not expandable.
        return getChildCount() > 0;
    }

}
