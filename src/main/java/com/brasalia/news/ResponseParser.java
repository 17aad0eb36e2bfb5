package com.brasalia.news;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads values out of the XML text that the SOAP services answer.
 * 解析SOAP接口返回的XML
 */
public class ResponseParser {

	/**
	 * 返回第一个名为 name 的节点的文本，没有该节点时返回 null
	 */
	public static String getNodeValue(String xml, String name) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG && name.equalsIgnoreCase(parser.getName())) {
				return parser.nextText();
			}
			eventType = parser.next();
		}
		return null;
	}
}
