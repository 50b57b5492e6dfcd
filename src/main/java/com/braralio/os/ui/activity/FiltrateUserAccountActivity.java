/*
 * Shows a vertical list of members for FiltrateActivity's creator filter. initViews fetches the
 * list once and keeps it in a static cache, so reopening the screen skips the request until
 * FiltrateActivity.onDestroy clears the cache. Both a successful response and a cached list lead
 * to updateList. updateList creates the adapter on the first call and only refreshes it
 * afterwards. A tap on an item is handled by AccountSelectListener.
 */
package com.braralio.os.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.account.AccountResults;
import com.braralio.os.model.account.UserAccountModel;

import app.base.ui.ImmersiveActivity;
import app.post.adapter.UserAccountAdapter;
import app.ui.listener.AccountSelectListener;
import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiltrateUserAccountActivity extends ImmersiveActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public UserAccountAdapter adapter;
    
    /**
     * Shared by all instances and kept after this activity finishes; FiltrateActivity.onDestroy
     * empties it and sets it to null.
     */
    public static List<UserAccountModel> cachedAccounts = null;
    
    @Override
	public int getLayoutId() {
		return R.layout.activity_filtrate_user_account;
	}
    
	@Override
	public void readArguments(Bundle bundle) {
	}

    @Override
    public void initViews() {
    	applyStatusBarHeight();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Every row gets a 0.5dp top offset, which leaves a thin gap between items.
        final int spacingInPixels = ApiClient.dp2px(context, 0.5f);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = spacingInPixels;
            }
        });
        
        // A null or empty cache triggers a request, so an empty server result is fetched again on
        // the next open.
        if (ApiClient.isEmpty(cachedAccounts)) {
        	showLoadingDialog();
        	ApiCallback<AccountResults> callback = new ApiCallback<AccountResults>() {
    			@Override
    			public void onSuccess(AccountResults results) {
    				dismissLoadingDialogDelayed();
    				
    				// The list may have been set to null by FiltrateActivity in the meantime, so
    				// it is recreated before being refilled. Clearing first means the response
    				// replaces the old entries instead of being appended to them.
    				if (cachedAccounts == null) {
    					cachedAccounts = new ArrayList<>();
    				}
					cachedAccounts.clear();
    				cachedAccounts.addAll(results.getResults());
    				
    				updateList();
    			}

    			@Override
    			public void onFailure(int code, String msg) {
    				dismissLoadingDialogDelayed();
    			}
    		};
    		
    		// Load up to 1000 members in a single page
    		HashMap<String, Object> params = new HashMap<>();
    		// A single page with offset 0 and a limit of 1000 is requested, and nothing beyond
    		// that page is loaded.
    		params.put("offset", 0);
    		params.put("limit", 1000);
    		
    		String url = ApiClient.baseUrl + "/api/v1/account";
    		url += "/members/simple";
    		HttpRequest request = new HttpRequest();
    		request.context = this;
    		request.send(true, url, params, callback);
        } else {
        	updateList();
        }
    }
    
    /**
     * The adapter keeps the cachedAccounts instance, so a later refresh only needs
     * notifyDataSetChanged.
     */
    public final void updateList() {
    	if (adapter == null) {
        	adapter = new UserAccountAdapter(context, cachedAccounts);
    		mRecyclerView.setAdapter(adapter);
    		adapter.listener = new AccountSelectListener(this);
    	} else {
    		adapter.notifyDataSetChanged();
    	}
    }

	@Override
	public void onSingleClick(View v) {
	}
	
	@Override
    public void finish() {
    	super.finish();
		overridePendingTransition(0, R.anim.favourite_slide_out_to_bottom);
    }
}
