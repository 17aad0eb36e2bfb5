package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Stand-in for ksoap2's envelope: holds the outgoing call and the first value of the response.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public SoapObject bodyOut;
	public Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	public Object getResponse() {
		return response;
	}
}
