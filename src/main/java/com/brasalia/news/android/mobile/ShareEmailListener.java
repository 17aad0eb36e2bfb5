/*
 * Shares the current article by email: the address typed into the given field goes to
 * EmailSendTask in the background, or the user is prompted when it is unusable.
 */
package com.brasalia.news.android.mobile;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ShareEmailListener implements View.OnClickListener {
	final ActivityNewsDetail activity;
	private final EditText emailEdit;

	ShareEmailListener(ActivityNewsDetail activity, EditText emailEdit) {
		this.activity = activity;
		this.emailEdit = emailEdit;
	}

	@Override
	public void onClick(View v) {

		String emailAddress = emailEdit.getText().toString();
		// Accepted only when there is an @ after the first character: "a@b" passes, while "@b" and
		// "ab" show the prompt.
		if (!"".equals(emailAddress) && emailAddress.indexOf("@") > 0) {

			new EmailSendTask(activity).execute(new String[]{emailAddress});
		} else {
			Toast.makeText(activity.getApplication(),
					"请填写要分享的Email地址", Toast.LENGTH_SHORT).show();
		}
	}

}
