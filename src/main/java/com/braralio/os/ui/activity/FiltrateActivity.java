/*
 * Collects post filters: post type, post status in history mode, creating user, platform and
 * social accounts. It returns them to the caller as RESULT_OK extras. readArguments copies the
 * incoming filters into fields, and initViews builds the chip selection from them. initViews also
 * restores the account selection from UserSession lists that outlive the activity; isHistory
 * decides whether the history or the scheduled set of those lists is used. onSingleClick handles
 * reset, the two picker launches and confirmation. onActivityResult writes the picker results back
 * into the same fields and lists.
 */
package com.braralio.os.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.account.UserAccountModel;

import app.session.UserSession;
import app.base.ui.ImmersiveActivity;
import app.post.adapter.SocialAccountAdapter2;
import app.ui.listener.CreatedByClickListener;
import app.ui.listener.FilterTypeClickListener;
import app.ui.listener.FiltrateRefreshRunnable;
import app.ui.listener.PostStatusClickListener;
import app.ui.util.AppUtils;
import lib.common.ApiClient;
import app.util.CallerLog;

import java.util.ArrayList;
import java.util.List;

public class FiltrateActivity extends ImmersiveActivity {
	
	@BindView(R.id.view_status)
	public View view_status;
	@BindView(R.id.tv_status_title)
	public TextView tv_status_title;
	@BindView(R.id.ll_status_0)
	public LinearLayout ll_status_0;
	@BindView(R.id.ll_status_1)
	public LinearLayout ll_status_1;
	
	@BindView(R.id.tv_post_status_0)
	public TextView tv_post_status_0;
	@BindView(R.id.tv_post_status_1)
	public TextView tv_post_status_1;
	@BindView(R.id.tv_post_status_2)
	public TextView tv_post_status_2;
	@BindView(R.id.tv_post_status_3)
	public TextView tv_post_status_3;
	
	@BindView(R.id.tv_post_type_0)
	public TextView tv_post_type_0;
	@BindView(R.id.tv_post_type_1)
	public TextView tv_post_type_1;
	@BindView(R.id.tv_post_type_2)
	public TextView tv_post_type_2;
	@BindView(R.id.tv_post_type_3)
	public TextView tv_post_type_3;
	@BindView(R.id.tv_post_type_4)
	public TextView tv_post_type_4;
	
	@BindView(R.id.ll_created_by)
	public LinearLayout ll_created_by;
	@BindView(R.id.iv_created_by_avatar)
	public ImageView iv_created_by_avatar;
	@BindView(R.id.tv_created_by_name)
	public TextView tv_created_by_name;
	
	@BindView(R.id.mRecyclerView2)
	public RecyclerView mRecyclerView2;
	
	@BindView(R.id.ll_reset)
	public View ll_reset;
	@BindView(R.id.tv_more_1)
	public View tv_more_1;
	@BindView(R.id.tv_more_2)
	public View tv_more_2;
	@BindView(R.id.view_back)
	public View view_back;
	@BindView(R.id.btn_ok)
	public View btn_ok;
	
	public SocialAccountAdapter2 accountAdapter;
	
	/**
	 * These three lists are the same instances stored in UserSession, so changes made here carry
	 * over to the next launch. selectedPositions holds indices into accountList, taken from each
	 * account's positionInHistoryList.
	 */
	public List<SocialAccountModel> accountList = null;
	public List<SocialAccountModel> selectedAccounts = null;
	public List<Integer> selectedPositions = null;
	
	/**
	 * Selects the history or the scheduled UserSession lists and controls whether the post-status
	 * row is shown and read.
	 */
	public boolean isHistory;
	
	public UserAccountModel createdByUser;
	
	/**
	 * A null or empty filter means no restriction, and chip index 0 is shown selected for it;
	 * reset sets these back to null.
	 */
	public String postType;
	public String postStatus;
	public String platform;
	
	/**
	 * Chip arrays in layout order, where index 0 is the no-filter chip. postStatusViews is only
	 * created when isHistory is true, which is why every use of it is guarded by isHistory.
	 */
	public TextView[] postTypeViews;
	public TextView[] postStatusViews;

	@Override
	public int getLayoutId() {
		return R.layout.activity_filtrate;
	}

	@Override
	public void readArguments(Bundle bundle) {
		// post_status is read only in history mode, so a scheduled screen always starts with
		// postStatus null.
		isHistory = bundle.getBoolean("is_history");
        postType = bundle.getString("post_type");
        platform = bundle.getString("platform");
        createdByUser = bundle.getParcelable("user_account");
        
        if (isHistory) {
        	postStatus = bundle.getString("post_status");
        }
	}

	@Override
	public void initViews() {
		applyStatusBarHeight();
		
		postTypeViews = new TextView[]{tv_post_type_0, tv_post_type_1, tv_post_type_2, tv_post_type_3, tv_post_type_4};
    	int index;
    	TextView tv;
    	String type;
    	for (index = 0; index < postTypeViews.length; index++) {
    		tv = postTypeViews[index];
    		type = (String) tv.getTag();
    		// An empty postType selects chip 0; otherwise only the chip whose String tag equals
    		// postType is selected. A chip without a tag is never selected. For example, if
    		// postType equals the tag of tv_post_type_3, only that chip lights up.
    		tv.setSelected(TextUtils.isEmpty(postType) ? index == 0 : (type != null ? type.equals(postType) : false));
        	tv.setOnClickListener(new FilterTypeClickListener(this, tv));
    	}
		
		if (isHistory) {
			tv_status_title.setVisibility(View.VISIBLE);
			ll_status_0.setVisibility(View.VISIBLE);
			ll_status_1.setVisibility(View.VISIBLE);
			view_status.setVisibility(View.VISIBLE);
			
			postStatusViews = new TextView[]{tv_post_status_0, tv_post_status_1, tv_post_status_2, tv_post_status_3};
	    	for (index = 0; index < postStatusViews.length; index++) {
	    		tv = postStatusViews[index];
	    		type = (String) tv.getTag();
	    		// Same rule as the post-type chips: an empty postStatus selects chip 0, otherwise
	    		// only the chip whose tag matches.
	    		tv.setSelected(TextUtils.isEmpty(postStatus) ? index == 0 : (type != null ? type.equals(postStatus) : false));
	        	tv.setOnClickListener(new PostStatusClickListener(this, tv));
	    	}
		}
		
		// The creator tile is a quarter of the screen width after taking away 76dp. For example, a
		// 1080px screen at density 3 gives (1080 - 228) / 4 = 213px.
		int creatorWidth = (ApiClient.getScreenWidth(context) - ApiClient.dp2px(context, 76)) / 4;
    	ViewGroup.LayoutParams params = ll_created_by.getLayoutParams();
    	params.width = creatorWidth;
    	ll_created_by.setLayoutParams(params);
    	ll_created_by.setOnClickListener(new CreatedByClickListener(this));
    	updateCreatedByView();
    	
    	// With no bound accounts this whole block is skipped, so accountAdapter and the three
    	// account lists stay null.
    	if (!ApiClient.isEmpty(UserSession.boundAccounts)) {
    		selectedAccounts = isHistory ? UserSession.historySelectedAccounts : UserSession.scheduledSelectedAccounts;
    		selectedPositions = isHistory ? UserSession.historySelectedPositions : UserSession.scheduledSelectedPositions;
    		accountList = isHistory ? UserSession.historyFilterAccounts : UserSession.scheduledFilterAccounts;
    		
    		// The list is created on first use and stored back into UserSession, so later launches
    		// find and reuse it.
    		if (accountList == null) {
        		if (isHistory) {
        			accountList = new ArrayList<>();
        			UserSession.historyFilterAccounts = accountList;
        		} else {
        			accountList = new ArrayList<>();
        			UserSession.scheduledFilterAccounts = accountList;
        		}
        	}
        	
        	// The list is filled only once, with a clone of each bound account. Each clone records
        	// its index in boundAccounts, which is what selectedPositions later refers to.
        	if (accountList.size() == 0) {
        		for (index = 0; index < UserSession.boundAccounts.size(); index++) {
        			SocialAccountModel account = UserSession.boundAccounts.get(index).clone();
        			account.setPositionInHistoryList(index);
        			accountList.add(account);
        		}
        	}
        	
        	// Rebuild the selection from the saved positions
    		if (selectedAccounts ==  null) {
    			// A null list means a fresh start or a back press that discarded the selection.
    			// All flags are cleared, then the saved positions are reapplied: positions [0, 2]
    			// select accountList entries 0 and 2 and add them in that order. Every saved
    			// position must be a valid index into accountList.
    			if (isHistory) {
    				selectedAccounts = new ArrayList<>();
    				UserSession.historySelectedAccounts = selectedAccounts;
    			} else{
    				selectedAccounts = new ArrayList<>();
    				UserSession.scheduledSelectedAccounts = selectedAccounts;
    			}
    			
    			for (SocialAccountModel model : accountList) {
    				model.setSelected(false);
    			}
    			
    			if (!ApiClient.isEmpty(selectedPositions)) {
    				for (int i : selectedPositions) {
        				SocialAccountModel account = accountList.get(i);
            			account.setSelected(true);
            			selectedAccounts.add(account);
        			}
    			}
    		}
    		
    		GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        	mRecyclerView2.setLayoutManager(layoutManager);
        	mRecyclerView2.setNestedScrollingEnabled(false);
        	
        	// The adapter gets selectedAccounts itself, the same instance that reset, pruning and
        	// confirmation change. That is why a notifyDataSetChanged call after those changes is
        	// enough to refresh the grid.
        	accountAdapter = new SocialAccountAdapter2(context, selectedAccounts);
        	mRecyclerView2.setAdapter(accountAdapter);
    	}
    	
    	// Clicks from these views are dispatched to onSingleClick by viewId.
    	ll_reset.setOnClickListener(this);
    	tv_more_1.setOnClickListener(this);
    	tv_more_2.setOnClickListener(this);
    	view_back.setOnClickListener(this);
    	btn_ok.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		int viewId = v.getId();
		TextView tv;
		int index;
		
		switch (viewId) {
		case R.id.ll_reset:
	        // Reset all filter conditions
			if (isHistory && !TextUtils.isEmpty(postStatus)) {
				postStatus = null;
				
				for (index = 0; index < postStatusViews.length; index++) {
					tv = postStatusViews[index];
					tv.setSelected(index == 0);
				}
			}
			
			if (!TextUtils.isEmpty(postType)) {
				postType = null;
				
	    		for (index = 0; index < postTypeViews.length; index++) {
	    			tv = postTypeViews[index];
	    			tv.setSelected(index == 0);
	    		}
			}
			
			// Hiding the tile is enough: confirmation only sends user_account while the tile is
			// visible.
			if (createdByUser != null) {
				createdByUser = null;
				ll_created_by.setVisibility(View.GONE);
			}
			
			platform = null;
			
			// Clearing the shared list also empties the UserSession selection. selectedPositions
			// is left alone until OK rebuilds it.
			if (!ApiClient.isEmpty(selectedAccounts)) {
				for (SocialAccountModel account : selectedAccounts) {
					if (account.isSelected()) {
						account.setSelected(false);
					}
				}
				
				selectedAccounts.clear();
				accountAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_more_1:
			// Request code 111 is matched in onActivityResult, which reads user_account from the
			// result.
			Intent intent = new Intent(context, FiltrateUserAccountActivity.class);
			startActivityForResult(intent, 111);
			overridePendingTransition(R.anim.favourite_up_to_top, 0);
			break;
		case R.id.tv_more_2:
			// Social Account
			if (ApiClient.isEmpty(UserSession.boundAccounts)) {
				return;
			}
			
			intent = new Intent(context, FiltrateSocialAccountActivity.class);
			intent.putExtra("is_history", isHistory);
			intent.putExtra("platform", platform);
	        
			// Before the picker opens, accounts whose flag was cleared are dropped from the
			// selection. The loop walks backwards so that each removal does not shift entries it
			// has yet to visit. A FiltrateRefreshRunnable is posted after 500 ms only when
			// something was removed.
			boolean removedUnselected = false;
			for (index = selectedAccounts.size() - 1; index >= 0; index--) {
				if (!selectedAccounts.get(index).isSelected()) {
					selectedAccounts.remove(index);
					removedUnselected = true;
				}
			}
			if (removedUnselected) {
				ApiClient.handler.postDelayed(new FiltrateRefreshRunnable(this), 500);
			}
			
			// Request code 222 is only issued after the bound-account check above, the same
			// condition under which initViews created accountAdapter.
			startActivityForResult(intent, 222);
			overridePendingTransition(R.anim.favourite_up_to_top, 0);
			break;
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_ok:
			// pageIds stays null when no account is selected.
			String pageIds = null;
			if (selectedPositions == null) {
        		if (isHistory) {
        			selectedPositions = new ArrayList<>();
        			UserSession.historySelectedPositions = selectedPositions;
        		} else{
        			selectedPositions = new ArrayList<>();
        			UserSession.scheduledSelectedPositions = selectedPositions;
        		}
        	}
			
			// Positions are rebuilt from scratch on every OK. The loop walks backwards, drops
			// deselected accounts and inserts each position at the front. Example: for A (position
			// 3), B (deselected) and C (position 0), it gives page ids "C,A" but positions [3, 0].
			// Page ids therefore come out in reverse list order, while positions keep list order.
			selectedPositions.clear();
			if (!ApiClient.isEmpty(selectedAccounts)) {
				SocialAccountModel account;
				StringBuffer sb = new StringBuffer();
				for (index = selectedAccounts.size() - 1; index >= 0; index--) {
					account = selectedAccounts.get(index);
					
					if (account.isSelected()) {
						sb.append(account.getPage_id());
						sb.append(",");
						selectedPositions.add(0, account.getPositionInHistoryList());
					} else {
						selectedAccounts.remove(index);
					}
				}
				
				if (sb.length() != 0) {
					// This cuts off the trailing separator: "12,34," becomes "12,34".
					pageIds = sb.substring(0, sb.lastIndexOf(","));
				}
			}
			
			intent = new Intent();
			intent.putExtra("post_type", postType);
			if (isHistory) {
				intent.putExtra("post_status", postStatus);
			}
			intent.putExtra("platform", platform);
			intent.putExtra("page_ids", pageIds);
			// The creator filter is only returned while its tile is both visible and selected.
			if (ll_created_by.getVisibility() == View.VISIBLE && ll_created_by.isSelected()) {
				intent.putExtra("user_account", createdByUser);
			}
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker leaves every filter as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		case 111:
			// A missing user_account extra leaves createdByUser null, and updateCreatedByView then
			// hides the tile.
			createdByUser = intent.getParcelableExtra("user_account");
			updateCreatedByView();
			break;
		case 222:
			platform = intent.getStringExtra("platform");
			accountAdapter.notifyDataSetChanged();
			CallerLog.info(this.logTag, "platform: " + platform);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back discards unconfirmed changes. The shared selected list is cleared and set to null
		// in UserSession, so the next initViews rebuilds the selection from the positions saved by
		// the last OK.
		super.onBackPressed();
		
		if (!ApiClient.isEmpty(selectedAccounts)) {
			selectedAccounts.clear();
		}
		
		selectedAccounts = null;
		if (isHistory) {
			UserSession.historySelectedAccounts = null;
		} else {
			UserSession.scheduledSelectedAccounts = null;
		}
	}
	
	/**
	 * Shows the creator tile, marked selected, with the user's avatar and name; with no user it
	 * hides the tile.
	 */
	public final void updateCreatedByView() {
        if (createdByUser == null) {
        	ll_created_by.setVisibility(View.GONE);
        } else {
        	ll_created_by.setVisibility(View.VISIBLE);
            ll_created_by.setSelected(true);
            AppUtils.loadImage(context, iv_created_by_avatar, createdByUser.getAvatar(), R.drawable.avatar_default, true);
            tv_created_by_name.setText(createdByUser.getUsername());
        }
    }

	/**
	 * Every exit path, including back, OK and finish from the pickers' callers, plays the
	 * slide-down animation.
	 */
	@Override
    public void finish() {
    	super.finish();
    	overridePendingTransition(0, R.anim.favourite_slide_out_to_bottom);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Only this activity's references are dropped; the UserSession lists stay alive for the
    	// next launch.
    	if (accountList != null) {
    		accountList = null;
    	}
    	
    	if (selectedAccounts != null) {
    		selectedAccounts = null;
    	}
    	if (selectedPositions != null) {
    		selectedPositions = null;
    	}
    	
    	// Emptying the picker's static cache makes the member list load again the next time the
    	// creator picker opens.
    	if (FiltrateUserAccountActivity.cachedAccounts != null) {
    		FiltrateUserAccountActivity.cachedAccounts.clear();
    		FiltrateUserAccountActivity.cachedAccounts = null;
    	}
    }
}
