/*
 * Supplies constant SMTP login credentials to the JavaMail session that EmailSendTask builds; the
 * stored task reference is not read here.
 */
package com.brasalia.news.android.mobile;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class EmailAuthenticator extends Authenticator {
    final EmailSendTask task;

    EmailAuthenticator(EmailSendTask task) {
        this.task = task;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() { 
       return new PasswordAuthentication("newsapp@news.example", "YOUR_MAIL_PASSWORD"); 
    } 
}
