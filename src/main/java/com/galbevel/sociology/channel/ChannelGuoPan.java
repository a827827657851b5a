/*
 * Connects the game's login, payment, role reporting and exit flows to the com.flamingo access
 * SDK, and reports the results back through the activity's interactionJsVst. init obtains the
 * IGPApi through a callback and registers an inner-event observer that turns an SDK logout into
 * loginOut. Unless mIsInitSuc is already set, it then calls initSdk, whose observer sets that
 * flag; login and relogin check the flag first. pay and setGameRoleInfo parse JSON strings into
 * SDK payment and player-info objects, and each result arrives in an observer field that forwards
 * the outcome. Every status message goes through writeLog, which keeps a rolling log of the newest
 * 30 entries.
 */
package com.galbevel.sociology.channel;

import android.content.Intent;
import android.util.Log;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.galbevel.sociology.MainActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGuoPan extends ChannelBase {

	public ChannelGuoPan(MainActivity activity) {
		super(activity);
	}

	String TAG = "ChannelGuoPan";

	private IGPApi mIGPApi;
	private String APP_ID = "YOUR_APP_ID";
	private String APP_KEY = "YOUR_APP_KEY";
	/**
	 * Set only by mInitObsv when the init error code is 0; it gates login and relogin, and makes a
	 * repeated init skip initSdk.
	 */
	public boolean mIsInitSuc = false;// 是否初始化成功

	// ------------------------------------------------------------------------------------------------------------------------

	// 初始化回调
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {

		@Override
		public void onInitFinish(GPSDKInitResult initResult) {
			Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
			Log.i(TAG, "loginToken" + mIGPApi.getLoginToken());
			// Codes 0 to 3 are logged, and any other code is ignored; only 0 removes the custom
			// splash (when interactionJsVst reports isInit) and sets mIsInitSuc.
			switch (initResult.mInitErrCode) {
			case 0:
				writeLog("初始化回调:初始化成功");
				if(_activity.interactionJsVst.isInit)
				{
					_activity.interactionJsVst.RemoveCustomSplash();
				}
				mIsInitSuc = true;
				break;
			case 1:
				writeLog("初始化回调:初始化网络错误");
				break;
			case 2:
				writeLog("初始化回调:初始化配置错误");
				break;
			case 3:
				writeLog("初始化回调:游戏需要更新");
				break;
			}
		}
	};

	@Override
	public void init() {
		super.init();
		// The IGPApi is handed over in this callback, so mIGPApi is null until it runs; onCreate
		// and the inner-event observer are set up inside it.
		GPApiFactory.getGPApiForMarshmellow(_activity.getApplicationContext(), new Callback() {
			@Override
			public void onCallBack(IGPApi gpApi) {
				mIGPApi = gpApi;
				mIGPApi.setLogOpen(false);
				mIGPApi.onCreate(_activity);
				mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
					@Override
					public void onSdkSwitchAccount() {
						// 不用实现
					}

					// An SDK-side logout reaches the page as loginOut, the same call that logout()
					// makes.
					@Override
					public void onSdkLogout() {
						writeLog("sdk登出回调:登录成功");
						_activity.interactionJsVst.loginOut();
					}
				});
			}
		});

		// initSdk runs only while mIsInitSuc is false, so calling init again after success just
		// logs a reminder.
		if (!mIsInitSuc) {
			// 初始化游戏,初始化成功手機游戏SDK会回调IGPSDKInitObsv中的onInitFinish
			// mInitObsv为初始化回调函数
			mIGPApi.initSdk(_activity, APP_ID, APP_KEY, mInitObsv);
		} else {
			writeLog("初始化已完成，请调用登录");
		}
		
		// TalkingDataGA is started on every init call, and isHasTd is set to true after it.
		com.tendcloud.tenddata.TalkingDataGA.init(_activity, "YOUR_TALKINGDATA_APP_ID",
                "GuoPan_Anroid");
		isHasTd = true;
	}

	// ------------------------------------------------------------------------------------------------------------------------

	// 登录回调函数
	private IGPUserObsv mUserObsv = new IGPUserObsv() {

		@Override
		public void onFinish(GPUserResult gpUserResult) {
			// Only codes 0 and 1 are handled. On 0, the token, uin and account name are read from
			// mIGPApi and sent to loginSucces with status "1"; on 1, loginFailed is called; any
			// other code does nothing.
			switch (gpUserResult.mErrCode) {
			case 0:// 登录成功
				writeLog("登录回调:登录成功");
				writeLog("可通过getLoginUin获取用户唯一uid");
				writeLog("可通过getLoginToken获取用户的令牌");
				
				HashMap<String, String> map = new HashMap<>();
				map.put("token", mIGPApi.getLoginToken());
				map.put("openid", mIGPApi.getLoginUin());
				map.put("nickname", mIGPApi.getAccountName());
				map.put("status", "1");
				_activity.interactionJsVst.loginSucces(map);
				break;
			case 1:// 登录失败
				writeLog("登录回调:登录失败");
				_activity.interactionJsVst.loginFailed();
				break;
			}
		}
	};

	/**
	 * Starts the SDK login with mUserObsv as its callback, but only after init has succeeded;
	 * otherwise it only logs.
	 */
	public void login() {
		super.login();
		if (mIsInitSuc) {
			mIGPApi.login(_activity.getApplication(), mUserObsv);
		} else {
			writeLog("请在初始化成功后再调用登录");
		}
	}

	/**
	 * Does not call the SDK; it only tells the page that the user logged out.
	 */
	public void logout() {
		_activity.interactionJsVst.loginOut();
	}

	/**
	 * Hands the exit request to the SDK, and its result arrives in mExitObsv.
	 */
	public void exit() {
		mIGPApi.exit(mExitObsv);
	}

	/**
	 * Uses the same gate as login but calls reLogin, and shares mUserObsv so the result follows
	 * the same path to the page.
	 */
	public void relogin() {
		if (mIsInitSuc) {
			mIGPApi.reLogin(_activity.getApplication(), mUserObsv);
		} else {
			writeLog("请在初始化成功后再调用登录");
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------

	private IGPExitObsv mExitObsv = new IGPExitObsv() {

		@Override
		public void onExitFinish(GPExitResult mExitResult) {
			// Code 1 runs the game's exit, brings up the home screen and ends the process with
			// System.exit(0). Codes 6 and 7 only log, and all other codes are ignored.
			switch (mExitResult.mResultCode) {
			case 1:// 退出游戏
				writeLog("退出回调:调用退出游戏，请执行退出逻辑");
				_activity.nativeAndroid.exitGame();
 
				 // The home intent is started before System.exit, so the user is moved off this
				 // task before the process ends.
				 Intent i = new Intent(Intent.ACTION_MAIN);
			        i.addCategory(Intent.CATEGORY_HOME);
			        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        _activity.startActivity(i);
			        System.exit(0);
				
				break;
			case 6:
				writeLog("退出回调:调用退出弹框失败");
				break;
			case 7:
				writeLog("退出回调:调用关闭退出弹框");
				break;
			default:
				break;
			}
		}
	};

	// -----------------------------------------------------------------------------------------------------------------------

	@Override
	public void pay(String payjson) {
		super.pay(payjson);
		try {
			// Every key read below is required. A missing key throws JSONException, which is
			// caught and only logged, so no buy request is sent.
			JSONObject jsonObject = new JSONObject(payjson);
			GPSDKGamePayment payment = new GPSDKGamePayment();
			payment.mItemName = jsonObject.getString("itemname");
			// The item name also serves as the payment description.
			payment.mPaymentDes = jsonObject.getString("itemname");
			// amount is read as a double and narrowed to float; for example, 6.0 becomes 6.0f.
			payment.mItemPrice = (float) jsonObject.getDouble("amount");
			// 商品数量
			payment.mItemCount = jsonObject.getInt("gold");
			// 即设置当前Activity / Service
			payment.mCurrentActivity = _activity;
			// 设置业务流水号(订单号)
			payment.mSerialNumber = jsonObject.getString("orderid");
			// 购买的商品ID
			payment.mItemId = jsonObject.getString("goodsid");
			// 额外信息
			payment.mReserved = jsonObject.getString("extrams");
			payment.mPlayerId = jsonObject.getString("roleid");
			payment.mPlayerNickName = jsonObject.getString("rolename");
			payment.mServerId = jsonObject.getString("serverid");
			payment.mServerName = jsonObject.getString("servername");
			// 充值的比率
			payment.mRate = jsonObject.getInt("rate");
			Log.e(TAG,payment.mReserved);
			// The purchase result is delivered later to mPayObsv.
			mIGPApi.buy(payment, mPayObsv);
		} catch (JSONException e) {
			Log.e(TAG, "充值数据异常" + payjson + e.getMessage());
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		/**
		 * 支付回调函数
		 */
		@Override
		public void onPayFinish(GPPayResult payResult) {
			// A null result is dropped, so neither the success report nor the failure report is
			// sent.
			if (payResult == null) {
				return;
			}
			showPayResult(payResult);
		}
	};

	// -----------------------------------------------------------------------------------------------------------------------

	void showPayResult(GPPayResult payResult) {
		// payFailed starts as true and only code 0 clears it, so every other code, listed or not,
		// ends in the failure report below.
		boolean payFailed = true;
		switch (payResult.mErrCode) {
		case 0: {
			writeLog("支付回调:购买成功");
			payFailed = false;

			HashMap<String, String> map = new HashMap<>();
			map.put("status", "1");
			// Success is reported as the JSON {"status":"1"}.
			_activity.interactionJsVst.paySuccess(new JSONObject(map).toString());
		}
			break;
		case 4:
			payFailed = true;
			writeLog("支付回调:用户取消");
			break;
		case 3:
			payFailed = true;
			writeLog("支付回调:该订单已经完成");
			break;
		case 6:
			payFailed = true;
			writeLog("支付回调:后台正在轮循购买");
			break;
		case 7:
			payFailed = true;
			writeLog("支付回调:后台购买成功");
			break;
		case 5:
			payFailed = true;
			writeLog("支付回调:服务器错误");
			break;
		case 8:
			payFailed = true;
			writeLog("支付回调:后台购买超时");
			break;
		case 9:
			payFailed = true;
			writeLog("支付回调:登录态失效");
			break;
		case -1:
			payFailed = true;
			writeLog("支付回调:无登陆");
			break;
		case 1:
			payFailed = true;
			writeLog("支付回调:用户被限制");
			break;
		case 2:
			payFailed = true;
			writeLog("支付回调:余额不足");
			break;
		case -2:
			payFailed = true;
			writeLog("支付回调:参数错误");
			break;
		case 1000:
			payFailed = true;
			writeLog("支付回调:其他错误");
			break;
		default:
			payFailed = true;
			writeLog("支付回调:未知错误 " + payResult.toString());
		}
		if (payFailed) {
			HashMap<String, String> map = new HashMap<>();
			// Failure uses the same paySuccess call with an empty status, so the two outcomes
			// differ only in that value; for example, code 4 (user cancelled) sends {"status":""}.
			map.put("status", "");
			_activity.interactionJsVst.paySuccess(new JSONObject(map).toString());
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------

	public void setGameRoleInfo(String roleInfoJson) {
		super.setGameRoleInfo(roleInfoJson);
		try {
			JSONObject jsonObject = new JSONObject(roleInfoJson);

			// islogin takes priority: type is 100 when logging in, otherwise 101 when creating a
			// role, otherwise 102. For example, islogin false and createrole true gives 101.
			boolean isLogin = jsonObject.getBoolean("islogin");
			boolean isCreateRole = jsonObject.getBoolean("createrole");

			int type = isLogin ? 100 : isCreateRole ? 101
					: 102;

			GPSDKPlayerInfo info = new GPSDKPlayerInfo();
			info.mType = type;
			info.mGameLevel = jsonObject.getString("rolelevel");
			info.mPlayerId = jsonObject.getString("roleid");
			info.mPlayerNickName = jsonObject.getString("rolename");
			info.mServerId = jsonObject.getString("serverid");
			info.mServerName = jsonObject.getString("servername");

			// gamebalance arrives as a string and is parsed with Float.valueOf; for example,
			// "12.5" becomes 12.5f.
			info.mBalance = Float.valueOf(jsonObject.getString("gamebalance"));
			info.mGameVipLevel = jsonObject.getString("viplevel");
			info.mPartyName = jsonObject.getString("partyname");

			String logStr = "上报的信息为:" + info.mGameLevel + ";" + info.mPlayerId + ";" + info.mPlayerNickName + ";" + info.mServerId
					+ ";" + info.mServerName;
			writeLog(logStr);

			// Only createrole chooses the SDK call: createPlayerInfo for a new role,
			// uploadPlayerInfo otherwise, even when type is 100 because islogin is also true.
			if (isCreateRole) {
				mIGPApi.createPlayerInfo(info, mGPUploadPlayerInfoObsv);
			} else {
				mIGPApi.uploadPlayerInfo(info, mGPUploadPlayerInfoObsv);
			}

		} catch (JSONException e) {
			Log.e("quick", "setGameRoleInfo异常:" + roleInfoJson + e.getMessage());
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
		@Override
		public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
			// The upload result is only logged, and that logging runs on the UI thread.
			_activity.runOnUiThread(new Runnable() {// 在UI线程中执行
				public void run() {
					if (gpUploadPlayerInfoResult.mResultCode == 0) {
						writeLog("上报数据回调:成功");
					} else {
						writeLog("上报数据回调:失败");
					}
				}
			});
		}
	};

	// ------------------------------------public method------------------------------------------------------------------------------------

	@Override
	public String getChannelName() {
		// Reads the name from the SDK, so it depends on init having already set mIGPApi.
		return mIGPApi.getChannelName();
	}

	// ------------------------------------private method-----------------------------------------------------------------------------------

	private int mLogCount = 0; // 已写入的日志条目数
	private static final int MAX_LOG_COUNT = 30; // 最大保留日志条目
	private String mLogStr = ""; // 日志内容

	/**
	 * 追加日志并输出到Log
	 */
	private void writeLog(String strInfo) {
		// The newest entry goes first, and every entry ends with "\n".
		mLogStr = strInfo + "\n" + mLogStr;
		// The count is never reset, so after 30 entries every call adds one entry and trims one.
		mLogCount++;
		// Past MAX_LOG_COUNT entries, the oldest one (after the newline before the trailing one)
		// is dropped, so at most MAX_LOG_COUNT entries remain.
		if (mLogCount > MAX_LOG_COUNT) {
			// The search starts at length - 2 to step over the trailing newline, so end lands on
			// the newline before the oldest entry. For example, "c\nb\na\n" gives end 3 and keeps
			// "c\nb\n".
			int end = mLogStr.lastIndexOf("\n", mLogStr.length() - 2);
			mLogStr = mLogStr.substring(0, end + 1);
		}
		// Each call prints the whole retained log, not just the new entry.
		Log.d(TAG, mLogStr);
	}
}
