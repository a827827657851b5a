// Stand-in for the GuoPan channel SDK (an outside sign-in and payment service, not served by any
// registry). It signs the player in to an account kept on this device, has no payment service
// (buy answers not paid unless a test's own call sets payCode), and answers exit with exitCode
// (1 by default: the player chose to leave).
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class LocalGPApi implements IGPApi {

	private static final String TAG = "LocalGPApi";

	/** The API that GPApiFactory handed out last. */
	public static LocalGPApi current;

	/** Answer codes: login 0 signs in, 1 fails; pay 4 is the player's cancel. */
	public int loginCode = 0;
	public int payCode = 4;
	public int exitCode = 1;

	public GPSDKGamePayment lastPayment;
	public GPSDKPlayerInfo lastPlayerInfo;
	public boolean lastPlayerInfoCreated;
	public int exitCalls;

	private final String uin;
	private String token;
	private IGPSDKInnerEventObserver innerEventObserver;

	LocalGPApi(Context context) {
		uin = String.valueOf(Math.abs(context.getPackageName().hashCode()) % 1000000);
		current = this;
	}

	@Override
	public void setLogOpen(boolean open) {
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
		innerEventObserver = observer;
	}

	@Override
	public void initSdk(Context context, String appId, String appKey, final IGPSDKInitObsv obsv) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				obsv.onInitFinish(new GPSDKInitResult());
			}
		});
	}

	@Override
	public void login(Context context, IGPUserObsv obsv) {
		GPUserResult result = new GPUserResult();
		result.mErrCode = loginCode;
		token = loginCode == 0 ? UUID.randomUUID().toString() : null;
		obsv.onFinish(result);
	}

	@Override
	public void reLogin(Context context, IGPUserObsv obsv) {
		token = null;
		login(context, obsv);
	}

	/** The player signs out from the SDK's own screens. */
	public void logoutFromSdk() {
		token = null;
		innerEventObserver.onSdkLogout();
	}

	@Override
	public String getLoginToken() {
		return token;
	}

	@Override
	public String getLoginUin() {
		return token == null ? null : uin;
	}

	@Override
	public String getAccountName() {
		return token == null ? null : "gp" + uin;
	}

	@Override
	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		lastPayment = payment;
		GPPayResult result = new GPPayResult();
		result.mErrCode = token == null ? -1 : payCode;
		obsv.onPayFinish(result);
	}

	@Override
	public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
		upload(info, true, obsv);
	}

	@Override
	public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
		upload(info, false, obsv);
	}

	private void upload(GPSDKPlayerInfo info, boolean created, IGPUploadPlayerInfoObsv obsv) {
		Log.i(TAG, (created ? "create " : "upload ") + info.mType + " " + info.mPlayerId);
		lastPlayerInfo = info;
		lastPlayerInfoCreated = created;
		obsv.onUploadFinish(new GPUploadPlayerInfoResult());
	}

	@Override
	public void exit(IGPExitObsv obsv) {
		exitCalls++;
		GPExitResult result = new GPExitResult();
		result.mResultCode = exitCode;
		obsv.onExitFinish(result);
	}

	@Override
	public String getChannelName() {
		return "GuoPan";
	}
}
