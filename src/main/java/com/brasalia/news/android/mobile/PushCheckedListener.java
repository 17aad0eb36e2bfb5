/*
 * Mirrors the push-notification switch on the settings screen: it stores the checked state under
 * the push preference, resumes or stops JPush delivery to match, then commits the preference.
 */
package com.brasalia.news.android.mobile;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

class PushCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ActivitySettings activity;

    PushCheckedListener(ActivitySettings activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(isChecked){
			this.activity.prefsEditor.putBoolean("push", true);
			JPushInterface.resumePush(this.activity.getApplicationContext());
		}else{
			this.activity.prefsEditor.putBoolean("push", false);
			JPushInterface.stopPush(this.activity.getApplicationContext());
		}
		this.activity.prefsEditor.commit();
	}
}
