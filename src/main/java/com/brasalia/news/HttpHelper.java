/*
 * Fetches JSON over HTTP GET through one shared client whose connect and read timeouts are both
 * 2000 ms. getInstance builds the single instance on its first call and keeps that call's Context.
 * requestJson runs the GET and passes the response to parseResponse, which reads the body into one
 * string and parses it as a JSON object. Any exception in either step is logged under the tag
 * "Exception" and the caller gets null.
 */
package com.brasalia.news;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class HttpHelper {
	private HttpClient httpClient;
	private Context context;

	private static HttpHelper instance = null;

	private HttpHelper(Context context) {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
		HttpConnectionParams.setSoTimeout(httpParams, 2000);

		httpClient = new DefaultHttpClient(httpParams);
		this.context = context;
	}

	public static HttpHelper getInstance(Context context) {
		// Once the instance exists, the Context passed on later calls is ignored.
		if (instance == null) {
			instance = new HttpHelper(context);
		}

		return instance;
	}

	private JSONObject parseResponse(HttpResponse response) {
		JSONObject json = null;
		InputStream is = null;
		try {

			if (response != null) {
				is = response.getEntity().getContent();

				StringBuffer sb = new StringBuffer();
				String line = "";
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				// readLine drops line terminators, so the lines are joined with no newlines before
				// parsing.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

				json = new JSONObject(sb.toString());
			}

		} catch (Exception ex) {
			Log.d("Exception", ex.toString());
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception ex) {
			}
		}
		// Null when the response was null or reading or parsing threw.
		return json;
	}

	public JSONObject requestJson(String url) {
		HttpGet httpGet = null;
		JSONObject json = null;
		try {
			httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);

			json = parseResponse(httpResponse);

		} catch (Exception ex) {
			// Network and URL errors end here, so a null from requestJson can mean a failed
			// request as well as an unparseable body.
			Log.d("Exception", ex.toString());
		}

		return json;
	}

}
