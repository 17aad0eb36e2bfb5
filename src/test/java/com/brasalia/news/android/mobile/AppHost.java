package com.brasalia.news.android.mobile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Test helper: the stand-in server in its own JVM, and the app's start as the Android host runs it. */
class AppHost {
	static Process server;

	/** Runs the app with the Apache HTTP client it is built with, not android-all's older copies of some of its classes. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws Exception {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	static synchronized void startServer() throws Exception {
		if (server != null || listening(80)) return;
		new File("target/stub-server").mkdirs();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "stubserver.StubServer", "stubs/data", "target/stub-server")
				.redirectErrorStream(true).redirectOutput(new File("target/stub-server/server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 200 && !(listening(80) && listening(443) && listening(465)); i++) Thread.sleep(100);
	}

	static boolean listening(int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper and waits until the condition gives a value other than null or false. */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			Thread.sleep(20);
		}
		return null;
	}

	static Intent nextStarted(Activity activity) throws Exception {
		Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertNotNull("no activity started", next);
		return next;
	}

	/** Launches ActivitySplash and opens the MainActivity it starts, with tab 0 loaded. */
	static MainActivity launchMain() throws Exception {
		startServer();
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
		waitFor(() -> NewsConfig.tabPages[0].adapter != null);
		return main;
	}

	/** Launches the app, taps the row of the given item in tab 0 and waits for its article. */
	static ActivityNewsDetail openArticle(int contentId) throws Exception {
		MainActivity main = launchMain();
		ListView list = main.findViewById(R.id.listview_newslist);
		for (int row = 0; row < NewsConfig.tabPages[0].newsList.size(); row++) {
			NewsItem item = (NewsItem) NewsConfig.tabPages[0].newsList.get(row);
			if (item.getLink() == null && item.getId() == contentId) list.performItemClick(null, row, row);
		}
		ActivityNewsDetail detail = Robolectric.buildActivity(ActivityNewsDetail.class, nextStarted(main)).setup().get();
		assertNotNull(waitFor(() -> detail.newsItem));
		return detail;
	}
}
