/*
 * Confirms deletion of one favorite: it removes the item by id through FavoriteNewsDao, closes the
 * DAO, then reloads the owning list page so the item disappears.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	private final NewsItem news;
	final ItemLongClickListener parent;
	DeleteConfirmListener(ItemLongClickListener parent, NewsItem newsItem) {
		this.parent = parent;
		news = newsItem;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FavoriteNewsDao dao = new FavoriteNewsDao(parent.page.activity);
		dao.removeFavorite(news.getId());
		dao.close();
		// On the favorites tab, loadPage reads the whole favorites list again from the database.
		parent.page.loadPage();
	}
}
