/*
 * Click handler that closes the login screen by finishing ActivityLogin, without setting a result
 * here.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
	final ActivityLogin activity;
	LoginCloseListener(ActivityLogin activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
