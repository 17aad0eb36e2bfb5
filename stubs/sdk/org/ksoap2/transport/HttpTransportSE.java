/*
 * Writes the call as SOAP 1.1 XML from the envelope's properties, posts it, and keeps the text of
 * the first element two levels below Body as the response.
 */
package org.ksoap2.transport;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2's HTTP transport (ksoap2 is not served by any registry): posts the
 * envelope as SOAP 1.1 with its SOAPAction header and keeps the first value of the response
 * element, as the real library's getResponse() gives it.
 */
public class HttpTransportSE {
	public boolean debug;
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>");
		xml.append("<n0:").append(env.bodyOut.name).append(" xmlns:n0=\"").append(env.bodyOut.namespace).append("\">");
		for (Map.Entry<String, Object> property : env.bodyOut.properties.entrySet()) {
			xml.append('<').append(property.getKey()).append('>').append(escape(String.valueOf(property.getValue())))
					.append("</").append(property.getKey()).append('>');
		}
		xml.append("</n0:").append(env.bodyOut.name).append("></v:Body></v:Envelope>");
		if (debug) Log.d("ksoap2", xml.toString());

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(xml.toString().getBytes("utf-8"));
		out.close();
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		try {
			env.response = readFirstValue(in);
		} finally {
			in.close();
		}
	}

	private static Object readFirstValue(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, "utf-8");
		int depth = -1;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) continue;
			if ("Body".equals(parser.getName())) {
				depth = parser.getDepth();
			} else if ("Fault".equals(parser.getName())) {
				// A fault is thrown here from call(). The real ksoap2 stores it in the envelope
				// and throws it as a SoapFault from getResponse().
				throw new IOException("SOAP fault");
			} else if (depth > 0 && parser.getDepth() == depth + 2) {
				return parser.nextText();
			}
		}
		return null;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
