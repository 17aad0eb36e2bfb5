/*
 * Listener for the negative button that does no work of its own; the AlertDialog dismisses itself
 * after the button is clicked.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final ItemLongClickListener parent;
	CancelListener(ItemLongClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
