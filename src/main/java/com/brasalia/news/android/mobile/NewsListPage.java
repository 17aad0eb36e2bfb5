/*
 * Drives one tab's news list. It inflates the view once, loads pages either from the local
 * favorites database or through a LoadThread, and learns of results through messages to its
 * NewsListHandler. The listeners, LoadThread and the handler all read and write the shared fields
 * page, lastPage, loading, reachedEnd, atBottom, response and newsList. createView must run before
 * onRefresh, because it is what finds listView.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListPage implements SwipeRefreshLayout.OnRefreshListener {
    private Resources resources;
	Activity activity;
	boolean loading;
	boolean atBottom;
	boolean reachedEnd;
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	float density;
	
	int lastPage;
	JSONObject response;
	JSONArray items;
	int page;
	// local data
	ArrayList newsList;
	// which tab is this page used for
	int categoryIndex;

	AdRotator adRotator;
	NewsListAdapter adapter;
	String keyword;
	ProgressDialog progressDialog;
	View loadingFooter;
	View refreshHeader;
	NewsListHandler handler;
	float screenWidth;
	
	private View rootView = null;
	
	public NewsListPage(Activity activity, int categoryIndex) {
		this.activity = activity;
		loading = false;
		atBottom = reachedEnd = false;
		this.categoryIndex = categoryIndex;
		loadingFooter = LayoutInflater.from(activity).inflate(R.layout.view_listview_more_data_loading, null);
		refreshHeader = LayoutInflater.from(activity).inflate(R.layout.view_listview_header_refresh, null);
		resources = activity.getResources();
		handler = new NewsListHandler(this);
		WindowManager wm = activity.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Width is kept in density-independent units, for example 1080 px at density 3 gives 360.
		screenWidth = metrics.widthPixels/metrics.density;
		density = metrics.density;
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}
	
	public View createView(boolean canRefresh, String keyword) {
		this.keyword = keyword;
		// The root view and dialog are built only on the first call, and canRefresh is forced true
		// then, so the first display always loads page 1.
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(R.layout.view_newslist, null);
			refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, 
						android.R.color.holo_orange_light, android.R.color.holo_red_light);
			progressDialog = new ProgressDialog(activity, R.style.dialog);
			progressDialog.setMessage(resources.getString(R.string.progressdialog_processing_tips));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			canRefresh = true;
		}
		rootView.scrollTo(0, 0);
		if (listView == null) {
			listView = (ListView)rootView.findViewById(R.id.listview_newslist);
			listView.setOnItemClickListener(new ItemClickListener(this));
			listView.setOnItemLongClickListener(new ItemLongClickListener(this));
			listView.setOnScrollListener(new ScrollListener(this));
		}
		if (canRefresh) {
			page = 1;
			loadPage();
		}
		return rootView;
	}
	
	// pull-to-refresh callback
	@Override
	public void onRefresh() {
		// The refresh header is added only when no header is present, so repeated refreshes do not
		// stack headers.
		if (listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(refreshHeader);
		}
		page = 1;
		loadPage();
	}

	/**
	 * Page 1 clears reachedEnd, so a refresh can load again after the end was hit. The loading
	 * flag keeps a second load from starting while one is running.
	 */
	public void loadPage() {
		if (page == 1) reachedEnd = false;
		if (reachedEnd == false) {
			if (loading == false) {
				loading = true;
				if (page == 1)  handler.sendEmptyMessage(32768);
				
				// Favorites are read synchronously from the database and loading is cleared at
				// once. Other tabs leave loading set until LoadThread finishes.
				if (categoryIndex == NewsConfig.tabCount) {
					// favorite news
					FavoriteNewsDao dao = new FavoriteNewsDao(activity);
					newsList = dao.getFavorites();
					handler.sendEmptyMessage(32770);
					loading = false;
					dao.close();
				} else new LoadThread(this).start();
			}
			// ScrollListener requests lastPage + 1 next, so this records the page just requested
			// even when a load was already running.
			lastPage = page;
		}
	}

}
