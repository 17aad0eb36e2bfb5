/*
 * Shows the view_menu_left layout with no listeners or state.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.os.Bundle;

public class ActivityTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_menu_left);
	}

}
