package com.braralio.os.ui.activity;

import com.braralio.os.R;

/**
 * Social-account picker using its own layout; it sets checkInvalid before the shared setup in
 * initViews reads it.
 */
public class FiltrateSocialAccountActivity2 extends BaseFiltrateSocialAccountActivity {
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_filtrate_social_account2;
	}

	@Override
	public void initViews() {
		// This must be set before super.initViews runs, so that the shared setup sees it.
		this.checkInvalid = true;

		super.initViews();
	}
}
