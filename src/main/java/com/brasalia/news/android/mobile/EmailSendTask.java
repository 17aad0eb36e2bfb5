/*
 * E-mails the news shown in ActivityNewsDetail as an HTML message, off the UI thread. onPreExecute
 * hides the keyboard and shows a progress toast. doInBackground forwards the string parameters to
 * sendMail, which builds the body from the news item and HTML template and sends it over SMTPS on
 * port 465. sendMail returns 1 on success and 0 on any exception. onPostExecute passes that code
 * to onSendFinished, which toasts the outcome and hides the e-mail input on success.
 */
package com.brasalia.news.android.mobile;

import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Background task to e-mail the news shown in ActivityNewsDetail
 *
 */
class EmailSendTask extends AsyncTask {
    final ActivityNewsDetail activity;

    EmailSendTask(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	/**
	 * Only the first parameter is used, as the recipient address; an empty array throws inside the
	 * try and so yields 0.
	 */
	protected Integer sendMail(String... emailAddress) {
		int result = 0;
		try {
			Properties props = new Properties(); 
			props.put("mail.smtp.host", "smtp.exmail.qq.com"); 
			props.put("mail.smtp.auth", "true"); 
			props.put("mail.smtp.localhost", "news.example"); 
			props.put("mail.smtp.starttls.enable", "true"); 
			props.put("mail.smtp.auth", "true"); 
			props.put("mail.smtp.socketFactory.port", 465);
			props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");  
			props.put("mail.smtp.socketFactory.fallback", "false");
			// 获取默认邮件对话
			Session session = Session.getDefaultInstance(props, new EmailAuthenticator(this)); 
			Multipart multipart = new MimeMultipart();
			// 文字部分
			MimeBodyPart htmlPart = new MimeBodyPart();
			// Reads newsItem from the activity; if it is still null, the resulting exception is
			// caught and the send reports failure.
			htmlPart.setContent(this.activity.newsItem.buildHtml(this.activity.htmlTemplate), "text/html;charset=utf-8");
			multipart.addBodyPart(htmlPart);
			
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress("newsapp@news.example"));
			InternetAddress toAddress = new InternetAddress(emailAddress[0]);
			message.addRecipient(Message.RecipientType.TO, toAddress);
			message.setSubject(this.activity.newsTitle);
			message.setContent(multipart);
			message.setSentDate(new Date());
			// 发送消息
			Transport transport = session.getTransport("smtps");
			transport.connect("smtp.exmail.qq.com", 465, "newsapp@news.example", "YOUR_MAIL_PASSWORD");
			// The finally closes the transport even when sendMessage throws, and that exception
			// still reaches the outer catch, leaving result at 0.
			try {
				transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
			} finally {
				transport.close();
			}
			result = 1;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	protected void onSendFinished(Integer result) {
		if(result == 1){
			Toast.makeText( this.activity.getApplication(), "发送已成功", Toast.LENGTH_LONG).show();
			// The e-mail input is hidden only on success, so after a failure it stays open for
			// another attempt.
			this.activity.setSendMailVisible(false);
		}else{
			Toast.makeText( this.activity.getApplication(), "发送失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		
		return this.sendMail((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onSendFinished((Integer)result);
	}
	
	@Override
	protected void onPreExecute(){
		// 先隐藏键盘
		InputMethodManager immHide = (InputMethodManager) this.activity.getSystemService(this.activity.INPUT_METHOD_SERVICE);  
		immHide.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		Toast.makeText( this.activity.getApplication(), "正在发送邮件，请稍候", Toast.LENGTH_SHORT).show();	
	}

}
