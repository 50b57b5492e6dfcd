/*
 * Binds the member list and makes view_back close FiltrateUserAccountActivity.
 */
package com.braralio.os.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class FiltrateUserAccountActivity_ViewBinding implements Unbinder {
	
	public FiltrateUserAccountActivity_ViewBinding(final FiltrateUserAccountActivity target, View view) {
        target.mRecyclerView = Utils.castView(
		        Utils.findRequiredView(view, R.id.mRecyclerView, "field 'mRecyclerView'"),
		        R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // The "method 'back'" text only appears in the error for a missing view.
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession.
        Utils.findRequiredView(view, R.id.view_back, "method 'back'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                    	target.finish();
                    }
                });
    }

	@Override
	public void unbind() {
		
	}
}
