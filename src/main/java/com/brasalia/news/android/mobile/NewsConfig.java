package com.brasalia.news.android.mobile;

import android.view.View;

public class NewsConfig {
	// the tab at index tabCount is the favorites tab, loaded from the local database
	public static int tabCount = 6;
	public static String [] tabNames = {
        "最新资讯", 
        "财会资讯", 
        "税务资讯", 
        "海外财会资讯", 
        "考试资讯", 
        "职场动态", 
        "我的收藏"
    };
	public static String [] tabCategoryIds = {
        "34,39,47,48,319,318,49",
        "47,48,319",
        "318",
        "49",
        "34",
        "39",
        "0"
    };
	public static NewsListPage [] tabPages;
	public static View [] tabViews;
	
	static {
		tabPages = new NewsListPage[7];
		tabViews = new View[7];
	}
}
