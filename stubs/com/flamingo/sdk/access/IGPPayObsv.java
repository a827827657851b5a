// Part of the stand-in for the GuoPan channel SDK (an outside sign-in and payment service, not
// served by any registry); LocalGPApi does its work.
package com.flamingo.sdk.access;

public interface IGPPayObsv {
	void onPayFinish(GPPayResult payResult);
}
