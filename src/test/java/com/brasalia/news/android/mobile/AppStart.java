package com.brasalia.news.android.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the program here: the stand-in server, then ActivitySplash under Robolectric as the
 * Android host would, until MainActivity shows tab 0; prints the titles of the list's rows.
 * Run with: mvn -B -ntp -q test -Dtest=AppStart (left out of the test run).
 */
@RunWith(AppHost.Runner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppHost.launchMain();
		for (Object row : NewsConfig.tabPages[0].newsList) {
			System.out.println(((NewsItem) row).getCleanTitle());
		}
	}
}
