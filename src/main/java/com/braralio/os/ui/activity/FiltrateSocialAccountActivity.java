/*
 * Social-account picker that FiltrateActivity opens with request 222; closing it returns a result
 * via finishWithResult and plays a slide-down exit.
 */
package com.braralio.os.ui.activity;

import com.braralio.os.R;

public class FiltrateSocialAccountActivity extends BaseFiltrateSocialAccountActivity{
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_filtrate_social_account;
	}
	
	@Override
	public void closeActivity() {
		finishWithResult();
	}
	
	@Override
    public void finish() {
    	super.finish();
    	overridePendingTransition(0, R.anim.favourite_slide_out_to_bottom);
    }
}
