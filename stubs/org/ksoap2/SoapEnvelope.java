// Replacement for the part of ksoap2 that the app calls (ksoap2 is not served here): a SOAP
// envelope holds the outgoing request and the result text of the answer.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public Object bodyOut;
	public Object bodyIn;
}
