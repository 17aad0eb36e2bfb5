/*
 * Saves the shown article as a favourite from the share menu: a NewsItem is built from the
 * activity's id, title and summary, stored through FavoriteNewsDao, and the outcome is reported in
 * a toast.
 */
package com.brasalia.news.android.mobile;

import android.view.View;
import android.widget.Toast;

class FavoriteListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	FavoriteListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FavoriteNewsDao favoriteNewsDao = new FavoriteNewsDao(activity);
		NewsItem favItem = new NewsItem();
		favItem.setId(activity.newsId);
		favItem.setTitle(activity.newsTitle);
		favItem.setDescription(activity.newsSummary);
		// The DAO is closed before the toasts. addFavorite's result picks the message: 1 saved, 0
		// failed, 2 already saved; any other value shows nothing, but the menu still closes.
		int flag = favoriteNewsDao.addFavorite(favItem);
		favoriteNewsDao.close();
		if (1 == flag) {
			Toast.makeText(activity.getApplication(), "收藏成功！",
					Toast.LENGTH_LONG).show();
		} else if (0 == flag) {
			Toast.makeText(activity.getApplication(), "收藏失败！",
					Toast.LENGTH_LONG).show();
		} else if (2 == flag) {
			Toast.makeText(activity.getApplication(), "此前已收藏过咯！",
					Toast.LENGTH_LONG).show();
		}
		activity.hideShareMenu();

	}

}
