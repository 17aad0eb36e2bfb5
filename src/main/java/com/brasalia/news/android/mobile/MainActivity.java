/*
 * Hosts the news list screen: a container showing one NewsListPage per category, a slide-out menu
 * PopupWindow for switching categories and opening settings, apps and feedback, and a search bar.
 * onCreate builds all category pages into NewsConfig.tabPages, shows page 0, wires the menu once,
 * opens any pending news id stored on NewsApplication, and starts a version check at most every 48
 * hours. showCategory and searchCategory swap the container's single child and keep
 * currentCategory, the title and the header buttons in step.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brasalia.news.NewsDatabaseHelper;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

	LinearLayout contentContainer;
	String TAG = "MainActivity";

	private ImageButton menuButton;
	private ImageButton backButton;

	/**
	 * Index into NewsConfig.tabPages and tabNames of the page shown; searches filter within this
	 * category.
	 */
	int currentCategory = 0;

	PopupWindow menuPopup;
	private TextView titleView;

	private DisplayMetrics displayMetrics;
	private Resources resources;
	private NewsDatabaseHelper databaseHelper;
	/**
	 * Does nothing when the menu is null or not showing.
	 */
	final void dismissMenu() {
		if (null != menuPopup && menuPopup.isShowing())
			menuPopup.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		resources = getResources();
		databaseHelper = new NewsDatabaseHelper(this);

		titleView = (TextView) findViewById(R.id.tv_title);

		contentContainer = (LinearLayout) findViewById(R.id.listview_container);
		// One page object per category is created on every onCreate and stored in the static
		// NewsConfig.tabPages, replacing pages left from an earlier instance.
		for (int i = 0; i < NewsConfig.tabPages.length; i++) {
			NewsConfig.tabPages[i] = new NewsListPage(this, i);
		}

		ImageButton searchButton = (ImageButton) findViewById(R.id.btn_search);
		View searchView = findViewById(R.id.layout_search);
		searchButton.setOnClickListener(new VisibilityToggleListener(this,
				searchView));

		Button btnSearch = (Button) findViewById(R.id.btn_submit_search);
		btnSearch.setOnClickListener(new SearchSubmitListener(this, searchView));

		// The first category is shown at start, built with false where category switches pass
		// true, and with an empty keyword.
		View initialPage = NewsConfig.tabPages[0].createView(false,"");
		contentContainer.addView(initialPage);

		WindowManager wMgr = getWindowManager();
		displayMetrics = new DisplayMetrics();
		Display display = wMgr.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		// menuPopup is null on a fresh instance, so this runs once per activity; it fills
		// NewsConfig.tabViews 0 to 6 with the six category rows and the favourites row and gives
		// each its own listener.
		if (null == menuPopup) {
			LayoutInflater inflater = LayoutInflater.from(this);
			ViewGroup parent = (ViewGroup)getWindow().getDecorView();
			View popupContainer = inflater.inflate(
					R.layout.view_menu_left, parent,false);
			NewsConfig.tabViews[0] = popupContainer.findViewById(R.id.cate_0);
			NewsConfig.tabViews[1] = popupContainer.findViewById(R.id.cate_1);
			NewsConfig.tabViews[2] = popupContainer.findViewById(R.id.cate_2);
			NewsConfig.tabViews[3] = popupContainer.findViewById(R.id.cate_3);
			NewsConfig.tabViews[4] = popupContainer.findViewById(R.id.cate_4);
			NewsConfig.tabViews[5] = popupContainer.findViewById(R.id.cate_5);
			NewsConfig.tabViews[6] = popupContainer.findViewById(R.id.myfav);
			popupContainer.findViewById(R.id.btn_settings)
					.setOnClickListener(new SettingsOpenListener(this));
			popupContainer.findViewById(R.id.btn_apps)
					.setOnClickListener(new AppsOpenListener(this));
			popupContainer.findViewById(R.id.btn_feedback)
					.setOnClickListener(new FeedbackOpenListener(this));
			NewsConfig.tabViews[0].setOnClickListener(new NewsTab0Listener(this));
			NewsConfig.tabViews[1].setOnClickListener(new NewsTab1Listener(this));
			NewsConfig.tabViews[2].setOnClickListener(new NewsTab2Listener(this));
			NewsConfig.tabViews[3].setOnClickListener(new NewsTab3Listener(this));
			NewsConfig.tabViews[4].setOnClickListener(new NewsTab4Listener(this));
			NewsConfig.tabViews[5].setOnClickListener(new NewsTab5Listener(this));
			NewsConfig.tabViews[6].setOnClickListener(new NewsTab6Listener(this));
			menuPopup = new PopupWindow(popupContainer);
			// Height is the screen height minus 20 dp; for example 1920 px at density 3 gives 1920
			// - 60 = 1860 px.
			int height = (int) (displayMetrics.heightPixels - 20 * displayMetrics.density);
			menuPopup.setHeight(height);
			menuPopup.setWidth((int) resources.getDimension(R.dimen.pop_menu_width));
			menuPopup.setFocusable(true);
			menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_menu_selector));
			menuPopup.setOnDismissListener(new MenuDismissListener(this));
		}
		menuButton = (ImageButton) findViewById(R.id.btn_menu);
		menuButton.setOnClickListener(new MenuOpenListener(this));
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CurrentTabListener(this));
		
		// A pending id above 0 opens that article over the list at once and is reset to 0 so a
		// later onCreate does not reopen it.
		NewsApplication globalContext = (NewsApplication)getApplication();
		if(globalContext.pendingNewsId>0){
			Intent detailIntent = new Intent(this, ActivityNewsDetail.class);
			detailIntent.putExtra("id", globalContext.pendingNewsId);
			globalContext.pendingNewsId = 0;
			this.startActivity(detailIntent);
		}
		checkVersion();
	}
	
	
	/**
	 * Leaves search mode: the menu button returns and the back button hides, the popup closes, and
	 * the container's content is replaced by a freshly created view of the chosen page.
	 */
	void showCategory(int index) {
		menuButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		dismissMenu();
		contentContainer.removeAllViews();
		View listPage = NewsConfig.tabPages[index].createView(true,"");
		contentContainer.addView(listPage);
		titleView.setText(NewsConfig.tabNames[index]);
		currentCategory = index;
	}

	/**
	 * Rebuilds the current category's page with the keyword, titles it with the category name plus
	 * the search suffix, and swaps the menu button for the back button.
	 */
	void searchCategory(String keyword) {
		contentContainer.removeAllViews();
		View listPage = NewsConfig.tabPages[currentCategory].createView(true,keyword);
		contentContainer.addView(listPage);
		titleView.setText(NewsConfig.tabNames[currentCategory]+"搜索");
		menuButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * lowLight true sets the window alpha to 0.6, false restores it to 1.
	 */
	void setBackgroundAlpha(boolean lowLight) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (lowLight)
			lp.alpha = 0.6f;
		else
			lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A popup still showing when the activity is destroyed is dismissed so its window is not
		// left attached.
		if (null != menuPopup && menuPopup.isShowing())
			menuPopup.dismiss();
	}
	
	/**
	 * Reads the last check time (0 if never stored) and the installed versionCode (0 if the
	 * package lookup fails), then runs VersionCheckTask only when more than 48*3600*1000 =
	 * 172,800,000 ms have passed; the stored time is not written here.
	 */
	private void checkVersion(){
		SharedPreferences versionPrefs =getSharedPreferences("versioncheck", Context.MODE_PRIVATE);
		long lastCheckTime = versionPrefs.getLong("lastcheck", 0);
		PackageManager manager = getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode; 
		} catch (NameNotFoundException e) {
		}
		if(System.currentTimeMillis()-lastCheckTime>48*3600*1000){
			new VersionCheckTask(this).execute(versionCode);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent and JPushInterface get pause and resume in matching calls here and in
		// onResume.
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	/**
	 * Time of the previous back press, 0 until the first one.
	 */
	private long lastBackPressTime = 0;

	//2秒内按两次退出
	@Override
	public void onBackPressed() {
		// A press more than 2000 ms after the last only records the time and shows a hint; another
		// within 2000 ms finishes. Presses at 10,000 and 11,500 ms exit, while at 10,000 and
		// 12,500 ms the second only re-arms.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastBackPressTime > 2000) {
			lastBackPressTime = currentTime;
			Toast.makeText(getApplication(), "再按一次退出会计资讯", Toast.LENGTH_SHORT)
					.show();
		} else {
			this.finish();
		}
	}

}
