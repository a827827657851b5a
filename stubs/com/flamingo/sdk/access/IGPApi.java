// Part of the stand-in for the GuoPan channel SDK (an outside sign-in and payment service, not
// served by any registry); LocalGPApi does its work.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi {
	void setLogOpen(boolean open);

	void onCreate(Activity activity);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

	void login(Context context, IGPUserObsv obsv);

	void reLogin(Context context, IGPUserObsv obsv);

	String getLoginToken();

	String getLoginUin();

	String getAccountName();

	void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

	void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

	void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

	void exit(IGPExitObsv obsv);

	String getChannelName();
}
