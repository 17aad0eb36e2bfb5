package com.brasalia.news.android.mobile;

/**
 * Local thumbnails for the rows of the news list.
 * 新闻列表的本地缩略图
 */
public class NewsImages {
	private static final int[] thumbs = { R.drawable.thumb_0, R.drawable.thumb_1, R.drawable.thumb_2 };

	/**
	 * 按行号轮流选取缩略图
	 */
	public static int getThumbResource(int position) {
		return thumbs[position % thumbs.length];
	}
}
