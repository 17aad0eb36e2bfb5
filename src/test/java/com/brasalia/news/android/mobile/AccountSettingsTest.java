/*
 * Drives login, registration, settings, feedback, the other-apps screen, APK download and the
 * version check through the real screens under Robolectric, against the server that AppHost
 * starts. Each screen is reached the way a user gets there: a click on the previous screen, after
 * which open builds the activity from the intent that screen started. The tests share state
 * through the "setting" preferences and through JPushInterface's static fields. They read outcomes
 * mostly from the latest toast, so toastAfter clears toasts before each click.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppHost.Runner.class)
public class AccountSettingsTest {

	/**
	 * Fails unless the last intent started by from names the expected class, then builds that
	 * activity from the same intent so that its extras reach onCreate.
	 */
	static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) throws Exception {
		Intent intent = AppHost.nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Goes through launchMain and the menu popup's settings button, so every settings test starts
	 * from a loaded main screen, as a user would.
	 */
	static ActivitySettings openSettings() throws Exception {
		MainActivity main = AppHost.launchMain();
		main.menuPopup.getContentView().findViewById(R.id.btn_settings).performClick();
		return open(main, ActivitySettings.class);
	}

	static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The reset matters: without it a toast left over from an earlier step would satisfy the wait
	 * at once. waitFor idles the main looper between tries and gives null after about 500 tries.
	 */
	static String toastAfter(View button) throws Exception {
		ShadowToast.reset();
		button.performClick();
		return AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginChecksInputAndSavesTheUser() throws Exception {
		ActivitySettings settings = openSettings();
		settings.findViewById(R.id.layout_logon).performClick();
		ActivityLogin login = open(settings, ActivityLogin.class);
		View submit = login.findViewById(R.id.btn_login);
		// The checks run in order, so each step fills one more field to reach the next message: no
		// username first, then no password, then a refused login.
		assertEquals("请输入用户名", toastAfter(submit));
		type(login, R.id.login_username, "kuaiji");
		assertEquals("请输入密码", toastAfter(submit));
		type(login, R.id.login_userpassword, "wrong");
		assertEquals("登录失败！", toastAfter(submit));
		// A refused login keeps the screen open so the user can retry.
		assertFalse(login.isFinishing());

		type(login, R.id.login_userpassword, "abcd1234");
		// With the box checked, a successful login also stores the password under savedpassword.
		login.savePasswordBox.setChecked(true);
		assertEquals("登录成功！", toastAfter(submit));
		assertTrue(login.isFinishing());
		// The expected result code is the resource id constant itself, not the integer the
		// resource holds.
		assertEquals(R.integer.user_login_request_code, shadowOf(login).getResultCode());
		SharedPreferences prefs = login.getSharedPreferences("setting", 0);
		assertEquals("kuaiji", prefs.getString("username", ""));
		assertFalse(prefs.getString("userid", "").isEmpty());
		assertEquals("abcd1234", prefs.getString("savedpassword", ""));
		// A login also sets the push alias, which this user's login is expected to make "1".
		assertEquals("1", JPushInterface.alias);

		// A new login screen prefills the stored username; logging in with the box unchecked must
		// then remove savedpassword entirely, not just blank it.
		ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		assertEquals("kuaiji", again.usernameInput.getText().toString());
		again.savePasswordBox.setChecked(false);
		// Only the side effect on the preferences is checked here, so the toast text is ignored.
		toastAfter(again.findViewById(R.id.btn_login));
		assertFalse(prefs.contains("savedpassword"));
	}

	@Test
	public void registerChecksEachFieldThenRegistersANewUser() throws Exception {
		ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		login.findViewById(R.id.btn_reg).performClick();
		ActivityReg reg = open(login, ActivityReg.class);
		View submit = reg.findViewById(R.id.btn_reg);
		// "ab" has 2 characters, one short of the 3-character minimum; "abc" below is likewise one
		// short of the 4-character password minimum.
		type(reg, R.id.reg_username, "ab");
		assertEquals("用户名至少3个字符", toastAfter(submit));
		// A time-based name keeps reruns against the same server data from hitting the
		// already-registered answer.
		String name = "user" + System.currentTimeMillis();
		type(reg, R.id.reg_username, name);
		type(reg, R.id.reg_userpassword, "abc");
		assertEquals("密码至少4个字符", toastAfter(submit));
		type(reg, R.id.reg_userpassword, "pass1");
		type(reg, R.id.reg_userpassword2, "pass2");
		assertEquals("密码两次输入不一致", toastAfter(submit));
		type(reg, R.id.reg_userpassword2, "pass1");
		type(reg, R.id.reg_useremail, "ab@example.com");
		assertEquals("请输入有效的Email地址", toastAfter(submit));
		type(reg, R.id.reg_useremail, "abc@example.com");
		assertEquals("注册成功！请登录。", toastAfter(submit));
		assertTrue(reg.isFinishing());

		// Registering the same name a second time must be refused by the server.
		ActivityReg taken = Robolectric.buildActivity(ActivityReg.class).setup().get();
		type(taken, R.id.reg_username, name);
		type(taken, R.id.reg_userpassword, "pass1");
		type(taken, R.id.reg_userpassword2, "pass1");
		type(taken, R.id.reg_useremail, "abc@example.com");
		assertEquals("注册失败：用户名已被注册", toastAfter(taken.findViewById(R.id.btn_reg)));

		// The first login screen is still usable; logging in with the new account shows that the
		// registration reached the server.
		type(login, R.id.login_username, name);
		type(login, R.id.login_userpassword, "pass1");
		assertEquals("登录成功！", toastAfter(login.findViewById(R.id.btn_login)));
	}

	@Test
	public void settingsFontPushLogoutAndAbout() throws Exception {
		// A stored userid makes the settings screen open in the logged-in state, with the name
		// shown.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
				.putString("userid", "abc").putString("username", "kuaiji").commit();
		ActivitySettings settings = openSettings();
		TextView logonName = settings.findViewById(R.id.setting_logon_name);
		assertEquals(View.VISIBLE, logonName.getVisibility());
		SharedPreferences prefs = settings.getSharedPreferences("setting", 0);

		settings.findViewById(R.id.layout_fontsize).performClick();
		// Choosing the large size must update the stored preference and the label, and close the
		// chooser dialog.
		settings.alertDialog.findViewById(R.id.layout_fontsize_large).performClick();
		assertEquals("大", prefs.getString("fontsize", ""));
		assertEquals("大", ((TextView) settings.findViewById(R.id.textview_fontsize)).getText().toString());
		assertFalse(settings.alertDialog.isShowing());

		ToggleButton push = settings.findViewById(R.id.btn_push);
		// Each toggle writes the push preference and stops or resumes push, so two clicks return
		// to the starting state.
		push.performClick();
		assertFalse(prefs.getBoolean("push", true));
		assertTrue(JPushInterface.pushStopped);
		push.performClick();
		assertTrue(prefs.getBoolean("push", false));
		assertFalse(JPushInterface.pushStopped);

		settings.findViewById(R.id.layout_logon).performClick();
		assertEquals("确定要退出登录吗？", shadowOf(settings.alertDialog).getMessage().toString());
		// Confirming the logout runs the work that clears the user; waitFor(() -> true) idles the
		// looper once so that work finishes.
		settings.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> true);
		// The default "x" would come back if the key were removed, so "" proves that userid is
		// kept and set to empty.
		assertEquals("", prefs.getString("userid", "x"));
		assertEquals(View.GONE, logonName.getVisibility());

		settings.findViewById(R.id.layout_aboutus).performClick();
		ActivityAboutus about = open(settings, ActivityAboutus.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_text)).getText().toString());
		about.findViewById(R.id.btn_goback).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackIsPostedOrRefused() throws Exception {
		// Feedback is reached from the main menu; an empty text is refused before anything is
		// posted.
		MainActivity main = AppHost.launchMain();
		main.menuPopup.getContentView().findViewById(R.id.btn_feedback).performClick();
		ActivityFeedback feedback = open(main, ActivityFeedback.class);
		View submit = feedback.findViewById(R.id.btn_feedback);
		assertEquals("请填写您的反馈意见", toastAfter(submit));
		String text = "希望增加夜间模式 " + System.nanoTime();
		type(feedback, R.id.edittext_content, text);
		// Pointing feedbackUrl at a page the server lacks forces the failure path; the screen must
		// stay open for another try.
		feedback.feedbackUrl = "http://app.accnews.example/news/missing.aspx";
		assertEquals("反馈提交失败！", toastAfter(submit));
		assertFalse(feedback.isFinishing());
		feedback.feedbackUrl = "http://app.accnews.example/news/sendemail.aspx";
		assertEquals("感谢您的反馈！", toastAfter(submit));
		assertTrue(feedback.isFinishing());
		// The server appends posted feedback to this file; the nanoTime suffix makes the text
		// unique, so the match proves this run's post arrived.
		assertTrue(new String(Files.readAllBytes(new File("target/stub-server/feedback.txt").toPath()), "UTF-8").contains(text));
	}

	@Test
	public void otherAppsDownloadsAndOffersInstall() throws Exception {
		MainActivity main = AppHost.launchMain();
		main.menuPopup.getContentView().findViewById(R.id.btn_apps).performClick();
		ActivityApps apps = open(main, ActivityApps.class);
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.appbyme.app48835";
		// The shadow package manager now reports this package as installed, and the shiye button
		// is expected to find it through shiyeApp.packageName and toast instead of offering a
		// download.
		shadowOf(apps.getPackageManager()).installPackage(installed);
		assertEquals("软件已安装", toastAfter(apps.findViewById(R.id.ll_shiye)));

		// Nothing is installed for the gaokuai button, so it shows the download dialog; confirming
		// it starts downloadApk, which ends with an install intent for an APK.
		apps.findViewById(R.id.ll_gaokuai).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("软件尚未安装，要下载安装吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file is named after the package that GaokuaiInstallClickListener checks, plus
		// ".apk", in the app's external downloads directory, and must match the server's file byte
		// for byte.
		assertEquals(new File(apps.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "net.brasalia.sa.android.mobile.apk"), apk);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/www/app/sa.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void failedDownloadToasts() throws Exception {
		NewsApplication app = (NewsApplication) RuntimeEnvironment.getApplication();
		// The server is started directly because no activity is launched here to start it.
		AppHost.startServer();
		DownloadRequest missing = new DownloadRequest();
		missing.title = "不存在";
		missing.packageName = "no.such.app";
		missing.downloadUrl = "http://www.accnews.example/app/missing.apk";
		missing.iconResId = R.drawable.icon;
		app.downloadApk(missing);
		assertEquals("软件下载失败", AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast()));
		// After the failure the downloading flag must be false again.
		assertFalse(app.downloading);
	}

	@Test
	public void newerVersionOffersUpdateOfTheManifestChannel() throws Exception {
		MainActivity main = AppHost.launchMain();
		// Launching main starts the version check, which shows the upgrade dialog with the new
		// version in its title; confirming downloads and offers the installer.
		AlertDialog dialog = AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("软件版本升级：1.1", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/www/app/news/market.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));

		SharedPreferences prefs = main.getSharedPreferences("versioncheck", 0);
		long lastCheck = prefs.getLong("lastcheck", 0);
		// The pause makes sure a second check would write a different time, so an unchanged
		// lastcheck shows the new MainActivity skipped the check.
		Thread.sleep(20);
		Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.waitFor(() -> NewsConfig.tabPages[0].adapter != null);
		assertEquals(lastCheck, prefs.getLong("lastcheck", 0));

		// Clearing the earlier dialog means the null at the end can only mean that this explicit
		// check showed none.
		ShadowAlertDialog.reset();
		new VersionCheckTask(main).execute(2);
		AppHost.waitFor(() -> prefs.getLong("lastcheck", 0) > lastCheck);
		// The sleep and an extra looper pass give a late dialog time to appear before asserting
		// that none did.
		Thread.sleep(300);
		AppHost.waitFor(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
