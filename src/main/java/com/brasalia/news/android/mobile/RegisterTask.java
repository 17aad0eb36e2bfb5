/*
 * Sends the registration fields to the forum's SOAP service in the background and reports the
 * outcome on the registration screen. registerUser returns "1" when the XML response has a status
 * of 1. It returns the error text when an error element appears with no status of 1, "0" when
 * neither is found, and the exception's text on failure. onRegisterFinished turns that string into
 * a toast and closes the screen on success.
 */
package com.brasalia.news.android.mobile;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

/**
 * Background task to post the register information to the server
 *
 */
class RegisterTask  extends AsyncTask{
	    final ActivityReg activity;

	    RegisterTask(ActivityReg activity) {
	        this.activity = activity;
	    }


		/**
		 * Expects username, password and e-mail in params[0] to params[2], and also keeps them in
		 * fields.
		 */
		protected String registerUser(String... params) {
			String result = "0";
			username = params[0];  
			password = params[1];  
			email = params[2];
			try{  
				SoapObject newRegRequest = new SoapObject("http://soap.news.example/", "user_register");  
							  
				newRegRequest.addProperty("username",username);  
				newRegRequest.addProperty("userpwd",password);  
				newRegRequest.addProperty("email",email);  
				  
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);  
				envelope.setOutputSoapObject(newRegRequest);  
				  
				HttpTransportSE androidHttpTransport = new HttpTransportSE( "https://bbs.news.example/soap/forum.func.php");  
				androidHttpTransport.debug = false;
				androidHttpTransport.call("http://soap.news.example/user_register", envelope);  
	
				Object regResponse = envelope.getResponse();  
				String responseText = regResponse.toString();
				XmlPullParser parser = Xml.newPullParser();
				ByteArrayInputStream inputStream = new ByteArrayInputStream(responseText.getBytes("utf-8"));
				parser.setInput(inputStream, "UTF-8");
				
				int eventType = parser.getEventType();
				String errorMessage = "0";
				
				// The pull loop visits every event; only start tags named status or error,
				// compared case-insensitively, are acted on.
				while(eventType != XmlPullParser.END_DOCUMENT){
					switch (eventType) {
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if(tagName.equalsIgnoreCase("status")){
							String status = parser.nextText();
							if("1".equals(status)){
							result = "1";
							}
							
							}else if(tagName.equalsIgnoreCase("error")){
								// A status of 1 anywhere in the response wins over errors; without
								// one, the last error text read becomes the result.
								if(!"1".equals(result)){
									errorMessage = parser.nextText();
									result = errorMessage;
								}
								
							}
							
						break;

					
				}
				eventType = parser.next();
			}
			}catch(Exception e){
				Log.d("Exception", e.toString());
				result = e.toString();
			}	
			
			// 取消loading状态
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
	
			return result;
		}
		
		protected void onRegisterFinished(String result){
			if("1".equals(result)){
				Toast.makeText(activity.getApplicationContext(), "注册成功！请登录。", Toast.LENGTH_SHORT).show();
	    		activity.finish();
			}else if("0".equals(result)){
				// "0" means the call completed but no status of 1 and no error element were found.
				Toast.makeText(activity.getApplicationContext(), "注册失败：未知错误", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity.getApplicationContext(), "注册失败："+result, Toast.LENGTH_LONG).show();
	    		
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			
			return this.registerUser((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			this.onRegisterFinished((String)result);
		}
		
		private String username;
		private String password;
		private String email;
	}
