/*
 * Handles long presses in a news list, but only on the favorites tab. There it asks for
 * confirmation and wires the dialog's buttons to DeleteConfirmListener and CancelListener.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NewsListPage page;
	ItemLongClickListener(NewsListPage listPage) {
		page = listPage;
	}

    @Override
    @SuppressLint("NewApi")
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		Log.d("NewsList", "onLongClick="+page.categoryIndex);
		// The tab at index tabCount is the favorites tab, so long presses on other tabs return
		// false and stay unhandled.
		if (page.categoryIndex == NewsConfig.tabCount) {
			final NewsItem news = (NewsItem)page.newsList.get(position);
			AlertDialog dialog;
			// The builder constructor that takes a theme exists only from Honeycomb on, so older
			// devices get the default dialog style.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				dialog = new AlertDialog.Builder(page.activity).create();			
			} else {
				dialog = new AlertDialog.Builder(page.activity, R.style.dialog).create();
			}
			dialog.setTitle("确认");
			dialog.setMessage("要删除该收藏资讯吗？");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DeleteConfirmListener(this, news));
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new CancelListener(this));
			// Touching outside the dialog does not dismiss it, so the user must pick one of the
			// two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// Returning true consumes the long press, so a normal item click does not also fire.
			return true;
		}
		return false;		
	}
}
