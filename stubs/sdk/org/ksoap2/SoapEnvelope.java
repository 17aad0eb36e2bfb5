package org.ksoap2;

/**
 * Stand-in for ksoap2 (not served by any registry): a SOAP envelope of a given version.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;

	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
