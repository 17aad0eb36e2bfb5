/*
 * Logs a user in through a SOAP call and, on success, stores the session on the login screen and
 * in its preferences. doInBackground calls login, which sends username and password, parses the
 * XML text in the response for an auth code and a user id, and returns the auth code or an empty
 * string. onPostExecute passes that to showLoginResult, which saves the credentials, hands
 * username and id back to the caller as the activity result, and closes the screen. The activity's
 * userId field is shared: login writes it on the background thread, and showLoginResult sets it
 * again from the returned value.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import java.io.ByteArrayInputStream;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import org.xmlpull.v1.XmlPullParser;

class LoginTask extends AsyncTask<String, Void, String> {
    final ActivityLogin activity;
    /**
     * Kept from doInBackground so showLoginResult on the UI thread can use the same name that was
     * sent.
     */
    private String username;
    LoginTask(ActivityLogin activity){
    	this.activity = activity;
    }
    protected String login(String... params){
    	// Cleared first so every failure path, including an exception, returns an empty string,
    	// which showLoginResult treats as a failed login.
    	activity.userId = "";
      username = params[0];
      String password = params[1];
  	try {
  		final String SERVICE_NAME = "http://soap.news-portal.example/";
			final String SERVICE_URL = "https://bbs.news-portal.example/soap/forum.func.php";
			String METHOD_NAME = "login";

    		SoapObject soapRequest = new SoapObject(SERVICE_NAME,METHOD_NAME);
    		soapRequest.addProperty("username", username);
    		soapRequest.addProperty("userpassword", password);
    		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
    				SoapSerializationEnvelope.VER11);
    		envelope.setOutputSoapObject(soapRequest);
    		HttpTransportSE httpTransport = new HttpTransportSE(
    				SERVICE_URL);
    		httpTransport.debug = false;
    		// The SOAP 1.1 action is the namespace followed directly by the method name.
    		final String soapAction = SERVICE_NAME + METHOD_NAME;
    		httpTransport.call(soapAction, envelope);
    		// 获取返回的数据
    		Object object = envelope.getResponse();
    		// The response object's string form holds an XML document; it is turned into UTF-8
    		// bytes so XmlPullParser can walk it tag by tag.
    		String result = object.toString();
    		XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(result.getBytes("utf-8")), "UTF-8"); 
			int eventType = parser.getEventType(); 
    		while (eventType != XmlPullParser.END_DOCUMENT) {  
    				 switch (eventType) {   
                  case XmlPullParser.START_TAG:   
                    String startTag = parser.getName();
                    // Tag names match ignoring case. uid_authcode becomes the login result; uid is
                    // only used to register the device alias with JPushInterface and is not
                    // returned.
                    if ("uid_authcode".equalsIgnoreCase(startTag)) {
                    	activity.userId = parser.nextText();
                    }else if ("uid".equalsIgnoreCase(startTag)) {
                      String uid = parser.nextText();
                      JPushInterface.setAliasAndTags(activity.getApplication(), uid, null);
                    }
                    default:   
                          break;   
                  }   
                  eventType = parser.next();   
            }
    	} catch (Exception e) {
    		Log.d("Exception",e.toString());
    	}
  	if( null != activity.progressDialog && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
      return activity.userId;
    }
    /**
     * Any non-empty result counts as success. The editor records user id, name and the
     * save-password choice; saved name and password are written only when the box is checked and
     * removed otherwise, and commit writes them synchronously.
     */
    protected void showLoginResult(String result){
    	if(!"".equals(result)){
    		activity.userId = result;
    		activity.userName = username;
    		Toast.makeText(activity.getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
    		SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putString("userid", result);
			editor.putString("username", username);
			editor.putBoolean("savepwd", activity.savePasswordBox.isChecked());
			if(activity.savePasswordBox.isChecked()){
				editor.putString("savedusername", username);
				editor.putString("savedpassword", activity.passwordInput.getText().toString());
			}else{
				editor.remove("savedusername");
				editor.remove("savedpassword");
			}
			editor.commit();
    		Intent intent = new Intent();
    		intent.putExtra("username", username);
    		intent.putExtra("userid", activity.userId);
    		// The resource id R.integer.user_login_request_code is used as the result code, so the
    		// caller must compare against that same id.
    		activity.setResult(R.integer.user_login_request_code, intent);
    		activity.finish();
    	}else{
    		// On failure the screen stays open with its inputs for another try.
    		Toast.makeText(activity.getApplicationContext(), "登录失败！", Toast.LENGTH_SHORT).show();
    	}
    }

     protected String doInBackground(String... params) {
         return login(params);
     }



     protected void onPostExecute(String result) {
    	 showLoginResult(result);
     }

 }
