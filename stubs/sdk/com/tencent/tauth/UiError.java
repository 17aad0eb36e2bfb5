package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error record.
 */
public class UiError {
	public int errorCode;
	public String errorMessage;
}
