// Replacement for the part of ksoap2 that the app calls (ksoap2 is not served here).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	// The result text of the answer, null when the answer held none.
	public Object getResponse() {
		return bodyIn;
	}
}
