package com.brasalia.news.android.mobile;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row in the news list
 *
 */
public class NewsViewHolder {
	/**
	 * Filled once when a row is inflated, then reused each time the row is recycled.
	 */
	public TextView titleView;
	public TextView summary1View;
	public TextView summary2View;
	public TextView reviewsView;
	public ImageView thumbView;
	
	final NewsListPage owner;
	
    public NewsViewHolder(NewsListPage owner) {
    	this.owner = owner;
    }
}
