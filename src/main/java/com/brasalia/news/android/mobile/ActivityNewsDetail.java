/*
 * Shows one news article in a WebView filled from an HTML template cached in preferences, and
 * offers comments, mail, favorites, link copying and sharing to WeChat, Weibo and QQ from a popup
 * menu. onCreate applies the saved font size to the template and wires listener objects that each
 * receive this activity. If the intent carries a positive id, it also shows a loading dialog and
 * starts NewsContentLoadTask. For image sharing, prepareShareImage draws the whole page into
 * screenshotBitmap before starting ScreenshotSaveThread, and saveScreenshotToFile writes that
 * bitmap as a PNG and recycles it. The review and mail panels share one area, so showing either
 * one hides the other, and a rightward fling closes the screen.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * @类描述：新闻详情显示类
 */
public class ActivityNewsDetail extends Activity implements GestureDetector.OnGestureListener {
	String htmlTemplate; // 模板内容
	WebView webView; // 文章显示控件
	int newsId; // 新闻id
	String newsTitle; // 新闻标题
	String newsSummary; // 新闻内容摘要
	String newsUrl = ""; // 新闻网址
	/**
	 * Height in pixels of the full-page screenshot, set by prepareShareImage from the content
	 * height scaled by screen density.
	 */
	private int screenshotHeight = 0;
	private int defaultHeight = 0;

	NewsItem newsItem; // 新闻内容及评论
	ImageButton moreButton; // 更多按钮

	LinearLayout reviewLayout; // 评论信息
	LinearLayout sendMailLayout; // 邮件分享

	EditText reviewEditText; // 评论
	Button submitButton; // 提交
	View sofaButton; // 沙发

	String userId; // 用户id
	String userName; // 用户名
	ProgressDialog loadingDialog;
	ProgressDialog shareProgressDialog;

	private String logTag = "ActivityNewsDetail";

	/**
	 * Page-load counter for the WebView; each in-WebView back step lowers it by 2.
	 */
	int loadCount = 0;
	// 定义一个GestureDetector( 手势探测器)对象
	GestureDetector gestureDetector;

	// 窗口
	boolean reviewEnabled = false;
	/**
	 * The back key walks WebView history only while this is true and the WebView has history;
	 * otherwise the activity closes.
	 */
	boolean canGoBackInWebView = false;

	IWeiboShareAPI weiboApi; // 新浪微博应用对象
	NewsShareHandler shareHandler; // 分享类
	// QQ分享类
	Tencent tencentApi;
	JSONObject contentResponse;

	/**
	 * Cached in onCreate so onFling can turn physical inches into pixel thresholds.
	 */
	DisplayMetrics displayMetrics;

	/**
	 * Recycled by saveScreenshotToFile after saving, so every share must draw it again through
	 * prepareShareImage.
	 */
	Bitmap screenshotBitmap;
	/**
	 * First holds the pictures directory, then the saved PNG; null means no usable image was
	 * produced.
	 */
	File pictureFile;

	/**
	 * 关闭分享菜单
	 */
	final void hideShareMenu() {
		if (shareMenuPopup != null && shareMenuPopup.isShowing()) {
			shareMenuPopup.dismiss();
		}

		// Runs even when the popup is already gone or was never created, so the window cannot stay
		// dimmed at 0.6 alpha.
		setWindowDimmed(false);
	}

	View shareMenuView;

	PopupWindow shareMenuPopup;

	/**
	 * 将截屏保存到文件，以便分享
	 */
	final void saveScreenshotToFile() {
		// getExternalFilesDir returns null when external storage is unavailable; pictureFile then
		// stays null and nothing is written.
		this.pictureFile = this
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (this.pictureFile != null) {
			try {
				FileOutputStream bos = new FileOutputStream(this.pictureFile
						+ "/weibo.png");
				// JPEG是有损压缩，PNG是无损压缩
				if (this.screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
					this.pictureFile = new File(this.pictureFile
							+ "/weibo.png");
					// Up to four retries at quality 80, 60, 40 and 20, stopping as soon as the
					// file exists and is at most 5 MB (5,242,880 bytes); if the file does not
					// exist, no retry happens.
					for (int i = 1; i < 5; i++) {
						if (this.pictureFile.exists()) {
							if (this.pictureFile.length() <= 5 * 1024 * 1024) // 5MB
							{
								break;
							} else {
								bos.close();
								// Reopening the stream truncates the file, so each retry replaces
								// the previous output instead of appending to it.
								bos = new FileOutputStream(this.pictureFile);
								this.screenshotBitmap.compress(Bitmap.CompressFormat.PNG,
										100 - i * 20, bos);
							}
						}
					}
				} else {
					Log.d(logTag, "compress failed");
					// Compression failure is reported by nulling pictureFile, the same signal used
					// for I/O errors below.
					this.pictureFile = null;
				}

				// Closes whichever stream was opened last, either the first one or the last
				// retry's.
				bos.flush();
				bos.close();
				this.screenshotBitmap.recycle();
			} catch (Exception ex) {

				// Any exception during writing leaves pictureFile null, so it does not point at a
				// partial file.
				this.pictureFile = null;
			}
		}

	}

	/**
	 * 更改评论沙发按钮状态
	 * 
	 * @param visible
	 */
	private void setSofaVisible(boolean visible) {
		// The sofa button and the submit button share one slot, and exactly one of them is
		// visible.
		if (visible) {
			sofaButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		} else {
			sofaButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据评论数更新提交按钮：显示评论数或沙发，否则显示“发表”
	 * 
	 * @param showCount
	 */
	void updateReviewButton(boolean showCount) {
		if (showCount) {
			// newsItem must already be loaded when showCount is true. For example, with 3 comments
			// the button reads "3" in blue, and with 0 comments the sofa button replaces it.
			if (newsItem.getCommentList().size() == 0) {
				setSofaVisible(true);
			} else {
				setSofaVisible(false);
				submitButton.setText("" + newsItem.getCommentList().size());
				submitButton.setTextColor(Color.BLUE);
			}
		} else {
			// In edit mode the count is dropped and the button becomes a black submit label.
			setSofaVisible(false);
			submitButton.setText("发表");
			submitButton.setTextColor(Color.BLACK);
		}
	}

	/**
	 * 将新闻详细内容页面一次性截屏，不受滚动条影响。
	 */
	final void prepareShareImage() {

		// 创建微博分享接口实例
		this.weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is the full screen width. Height is the content height times density; for example,
		// 2000 × 1.5 gives 3000 px.
		int width = dm.widthPixels;

		// 获取webview的高度
		this.screenshotHeight = (int) (this.webView.getContentHeight() * dm.density);

		Log.d(logTag, "bitmap width=" + width + ",height=" + this.screenshotHeight);
		// RGB_565 stores 2 bytes per pixel and no alpha, so a 1080×3000 image takes about 6.5 MB,
		// half of what ARGB_8888 would need.
		screenshotBitmap = Bitmap.createBitmap(width, this.screenshotHeight,
				Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(screenshotBitmap);
		this.webView.draw(canvas);

		// The dialog is built once and reused across shares, and it is shown only if it is not
		// already visible.
		if (shareProgressDialog == null) {
			shareProgressDialog = new ProgressDialog(this,
					R.style.dialog);
			shareProgressDialog.setIndeterminate(true);
			shareProgressDialog.setMessage("正在处理，请稍候...");
			shareProgressDialog.setCancelable(true);
		}

		if (shareProgressDialog != null && !shareProgressDialog.isShowing()) {
			shareProgressDialog.show();
		}
		// The bitmap is fully drawn before the thread starts, so screenshotBitmap is complete when
		// the thread reads it.
		ScreenshotSaveThread saver = new ScreenshotSaveThread(this);
		saver.start();
	}

	/**
	 * 发送友盟社交分享统计事件
	 */
	void sendUmengShareEvent(
			com.umeng.analytics.social.UMPlatformData.UMedia mediaId) {
		// Sends an analytics share event that uses the device model as the account id, a fixed
		// name and gender, and the article title as the content.
		UMPlatformData umParam = new UMPlatformData(mediaId, Build.MODEL);
		umParam.setName("k");
		umParam.setGender(UMPlatformData.GENDER.MALE);
		// Turns on SDK debug logging every time an event is sent.
		MobclickAgent.setDebugMode(true);
		MobclickAgent.onSocialEvent(this, this.newsTitle, umParam);
	}

	/**
	 * 设置评论界面是否显示
	 * 
	 * @param visible
	 */
	final void setReviewVisible(boolean visible) {
		if (visible) {
			reviewLayout.setVisibility(View.VISIBLE);
			sendMailLayout.setVisibility(View.GONE);
		} else {
			// Hiding the review panel leaves the mail panel as it is, unlike setSendMailVisible,
			// which shows review when mail is hidden.
			reviewLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置邮件分享界面是否显示
	 * 
	 * @param visible
	 */
	final void setSendMailVisible(boolean visible) {
		// Both outcomes keep exactly one of the two panels visible.
		if (visible) {
			sendMailLayout.setVisibility(View.VISIBLE);
			reviewLayout.setVisibility(View.GONE);
		} else {
			sendMailLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置窗口是否变暗
	 * 
	 * @param dim
	 */
	final void setWindowDimmed(boolean dim) {
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		if (dim) {
			// Dims the whole activity window behind the share popup; the change only takes effect
			// once setAttributes is called.
			wlp.alpha = 0.6f;
		} else {
			wlp.alpha = 1.0f;
		}
		getWindow().setAttributes(wlp);
	}

	/**
	 * QQ 分享
	 */
	final void shareToQQ(boolean toQzone) {
		final Bundle params = new Bundle();
		// cflag is 1 when sharing to Qzone and 0 for a plain QQ share; the other fields are fixed
		// apart from title, summary and target link.
		int flag = toQzone ? 1 : 0;
		params.putInt("req_type", 1);
		params.putString("title", this.newsTitle);// 必填
		params.putString("summary", this.newsSummary);// 选填
		params.putString("targetUrl", this.newsUrl);// 必填
		params.putString("imageUrl",
				"http://www.news.example/app/logo.png");
		params.putString("appName", "会计资讯");// 选填
		params.putInt("cflag", flag);
		// ShareUiListener gets the outcome; onActivityResult forwards results to tencentApi so
		// that the callback can be delivered.
		IUiListener listener = new ShareUiListener(this);
		tencentApi.shareToQQ(this, params, listener);

	}

	/**
	 * 微信分享
	 * 
	 * @param toTimeline
	 */

	final void shareToWeixin(boolean toTimeline) {
		// 创建微信分享接口实例
		IWXAPI api = WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID", false);
		// Each share creates and registers a fresh API object; a failed registration shows a toast
		// and sends nothing.
		if (api != null) {
			if (api.registerApp("YOUR_WEIXIN_APP_ID")) {

				// 初始化一个WXWebpageObject对象
				WXWebpageObject webpage = new WXWebpageObject();
				// The shared link is newsUrl, built in onCreate from the article id.
				webpage.webpageUrl = this.newsUrl;

				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = this.newsTitle;
				msg.description = this.newsSummary;
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// A timestamp gives each request a distinct transaction id.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				ByteArrayOutputStream bas = new ByteArrayOutputStream();
				// The thumbnail is always the app logo, encoded as PNG at quality 100.
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, bas);
				msg.thumbData = bas.toByteArray();

				bmp.recycle();
				// 调用api接口发送数据到微信
				boolean send = true;
				// For a non-timeline share, send stays true and scene keeps its default value.
				if (toTimeline) {
					send = false;
					// Timeline sharing requires the installed app's API level to be at least this
					// threshold; below it, a toast is shown and send stays false.
					if (api.getWXAppSupportAPI() >= 0x21020001) { // 判断是否支持分享到朋友圈
						send = true;
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					} else {
						Toast.makeText(this,
								"您的微信版本过低，不支持朋友圈分享，请升级微信到最新版",
								Toast.LENGTH_LONG).show();
					}
				}

				// sendReq is skipped when send is false, and a false result from it shows a
				// failure toast.
				if (send && !api.sendReq(req)) {
					Toast.makeText(this, "微信分享失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "注册微信应用失败", Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(this, "不能创建微信对象", Toast.LENGTH_LONG).show();
			Log.d("MainActivity", "api is null");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (tencentApi != null) {
			// Lets the QQ SDK receive results from its own screens and deliver them to the share
			// listener.
			tencentApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {

		if (this.webView.canGoBack() && this.canGoBackInWebView) {
			this.webView.goBack();
			// Example: a count of 4 drops to 2 after one back step.
			this.loadCount -= 2;
			Log.d("WebView", "loadcount=" + this.loadCount);
			return;
		}
		super.onBackPressed();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_news);

		SharedPreferences prefs = getSharedPreferences("newstemplate",
				Activity.MODE_PRIVATE);
		// Falls back to an empty template when none is cached, in which case the font replacements
		// below change nothing.
		this.htmlTemplate = prefs.getString("content", "");

		prefs = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		String fontsize = prefs.getString("fontsize", "中");

		// Only an exact "font:11pt" in the template is rewritten. "小" gives 9pt, "大" 13pt and "特大"
		// 15pt, while "中" or any other value keeps 11pt.
		if ("小".equals(fontsize)) {
			this.htmlTemplate = this.htmlTemplate.replace("font:11pt",
					"font:9pt");
		} else if ("大".equals(fontsize)) {
			this.htmlTemplate = this.htmlTemplate.replace("font:11pt",
					"font:13pt");
		} else if ("特大".equals(fontsize)) {
			this.htmlTemplate = this.htmlTemplate.replace("font:11pt",
					"font:15pt");
		}

		// prefs now points at the "setting" file, so user id and name come from there and not from
		// the template file.
		this.userId = prefs.getString("userid", "");
		this.userName = prefs.getString("username", "视野网友");

		ImageButton button = (ImageButton) this.findViewById(R.id.btn_goback);
		button.setOnClickListener(new NewsDetailCloseListener(
				this));

		this.shareHandler = new NewsShareHandler(this);

		this.reviewLayout = (LinearLayout) this.findViewById(R.id.ll_review);
		this.sendMailLayout = (LinearLayout) this.findViewById(R.id.ll_sendmail);
		this.sofaButton = this.findViewById(R.id.btn_sofa);

		Intent intent = this.getIntent();
		// A missing id defaults to 0. newsUrl is still built, but the load below is skipped and
		// the page stays empty.
		this.newsId = intent.getIntExtra("id", 0);
		this.newsUrl = "http://app.news.example/?app=system&controller=brasalia&action=wapcontent&cid="
				+ this.newsId;

		// Created here because both shareToQQ and onActivityResult depend on it.
		this.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		gestureDetector = new GestureDetector(this, this);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		// Inflated once, with listeners attached; shareMenuPopup is not created here, which is why
		// hideShareMenu checks it for null.
		shareMenuView = inflater.inflate(R.layout.view_menu_share, null);

		View btnWeixin = shareMenuView.findViewById(R.id.btn_weixin);
		View btnWeixinFriends = shareMenuView.findViewById(R.id.btn_weixinfriend);
		View btnWeibo = shareMenuView.findViewById(R.id.btn_weibo);
		View btnShareQQ = shareMenuView.findViewById(R.id.btn_qqfriend);
		View btnShareQzone = shareMenuView.findViewById(R.id.btn_qqspace);
		Button btnCancelShare = (Button) shareMenuView
				.findViewById(R.id.btn_cancel_share);
		shareMenuView.findViewById(R.id.btn_fav)
				.setOnClickListener(new FavoriteListener(this));
		shareMenuView.findViewById(R.id.btn_review).setOnClickListener(
				new ReviewOpenListener(this));
		shareMenuView.findViewById(R.id.btn_mail).setOnClickListener(
				new SendMailOpenListener(this));
		shareMenuView.findViewById(R.id.btn_copy_link).setOnClickListener(
				new CopyLinkListener(this));

		btnCancelShare.setOnClickListener(new SharePopupCloseListener(
				this));
		btnWeixinFriends.setOnClickListener(new WeixinFriendsShareListener(
				this));
		btnWeixin.setOnClickListener(new WeixinCircleShareListener(
				this));
		btnWeibo.setOnClickListener(new WeiboShareListener(this));
		btnShareQQ.setOnClickListener(new ShareQqListener(this));
		btnShareQzone.setOnClickListener(new ShareQzoneListener(this));

		this.reviewEditText = (EditText) this.findViewById(R.id.et_content);
		this.submitButton = (Button) this.findViewById(R.id.btn_submit_review);
		this.submitButton.setOnClickListener(new CommentListener(this));
		this.reviewEditText.setOnFocusChangeListener(new ReviewFocusListener(this));
		EditText editText = (EditText) this.findViewById(R.id.et_mailto);
		this.findViewById(R.id.btn_submit_email).setOnClickListener(
				new ShareEmailListener(this, editText));

		// Cached for onFling's swipe thresholds.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.displayMetrics = dm;

		this.moreButton = (ImageButton) this.findViewById(R.id.btn_more);

		this.moreButton.setOnClickListener(new SharePopupOpenListener(this));

		this.webView = (WebView) this.findViewById(R.id.webview_news_detail);

		this.webView.setOnTouchListener(new DetailTouchListener(this));

		WebSettings setting = this.webView.getSettings();
		// JavaScript must be on for page scripts to reach the bridge object registered under the
		// name "app".
		setting.setJavaScriptEnabled(true); // 设置webview支持javascript

		/**
		 * 向webview中添加java对象 第一个参数就是我们的java对象，第二个参数是在html中我们的js代码调用此对象时所用的名称。
		 */
		NewsJsBridge jsBridge = new NewsJsBridge(this);
		this.webView.addJavascriptInterface(jsBridge, "app");

		// The dialog, the client and the load task are set up only for a positive id.
		if (newsId > 0) {
			Resources res = getResources();
			if (this.loadingDialog == null) {
				this.loadingDialog = new ProgressDialog(this,
						R.style.dialog);
				this.loadingDialog.setIndeterminate(true);
				this.loadingDialog.setCancelable(true);
				this.loadingDialog.setMessage(res
						.getString(R.string.progressdialog_processing_tips));
			}

			if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
				this.loadingDialog.show();
			}

			// The client is installed before the task runs, so page loads triggered by the task go
			// through DetailWebViewClient.
			this.webView.setWebViewClient(new DetailWebViewClient(this));

			new NewsContentLoadTask(this).execute();
		}
		Log.d("id", this.newsId + "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideShareMenu();
		// Dismissing the dialogs here keeps their windows from outliving the activity.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (shareProgressDialog != null && shareProgressDialog.isShowing())
			shareProgressDialog.dismiss();
	}

	/** 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发 */

	@Override
	public boolean onDown(MotionEvent arg0) {

		return false;

	}

	/** 滑动后松开，由1个MotionEvent ACTION_UP触发；向右滑动时关闭页面 */

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,

	float velocityY) {

		// Either event may be null, and in that case the fling is ignored. The threshold is 0.8
		// inch horizontally, with vertical drift under half of that. Example: at xdpi 400, minX is
		// 320 px and maxY is 160 px, so a 400 px rightward swipe that drifts 100 px closes the
		// screen.
		if (e1 != null && e2 != null) {
			int minX = (int) (this.displayMetrics.xdpi * 0.8);
			int maxY = minX / 2;
			if (e2.getX() - e1.getX() > minX
					&& Math.abs(e2.getY() - e1.getY()) < maxY) {
				finish();

				// Returning true marks the fling as handled.
				return true;
			}
		}
		return false;
	}

	/** 如果长时间触摸下去没有松开，会由1个MotionEvent LONG_PRESS触发 */

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	/** 点击屏幕后移动至松开前这一段时间无松开动作，会由多个MotionEvent ACTION_MOVE触发 */

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,

	float arg3) {

		return false;

	}

	/** 如果触摸屏幕后，片刻没松开也没拖动，会由一个MotionEvent ACTION_DOWN触发 */

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	/** 轻触触摸屏后松开，由一个MotionEvent ACTION_UP触发 */

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {

		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics SDK can track session time for this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
