/*
 * Click handler on the login screen that opens ActivityReg for registration; the login screen is
 * not finished and stays on the back stack.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

class LoginRegisterListener implements View.OnClickListener {
	final ActivityLogin activity;
	LoginRegisterListener(ActivityLogin activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent registerIntent = new Intent(activity,ActivityReg.class);
		activity.startActivity(registerIntent);
		
	} 

}
