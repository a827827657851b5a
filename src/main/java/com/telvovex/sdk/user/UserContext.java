/*
 * Keeps the signed-in user in a session and the last signed-in user in the cache, and signs users
 * in through the client. Login, register, fast play and password reset all pass the client's
 * status through signIn, which on 0 stores the user in both places and tells the switch-account
 * callback when someone was already signed in. Signing out clears only the session, so the cached
 * last user survives for auto-login. Screens reach the instance through current(), which depends
 * on it being registered under "user_context".
 */
package com.telvovex.sdk.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.core.ContextRegistry;
import com.telvovex.sdk.user.callback.BindTelCallback;
import com.telvovex.sdk.user.callback.LoginCallback;
import com.telvovex.sdk.user.callback.LogoutCallback;
import com.telvovex.sdk.user.ui.model.UserSession;
import com.telvovex.sdk.utils.SdkLogger;
import com.nox.client.NoxClient;
import com.nox.client.entity.KSUserEntity;

/**
 * The user manager: signs users in and out through the server and keeps the signed-in one.
 */
public class UserContext {

	public static final String CACHE_KEY_LAST_USER = "CACHE_KEY_LAST_USER";
	private static final String TAG = "UserContext";
	/**
	 * Base address of the user centre page; openUserCenter appends the uid and token as query
	 * parameters.
	 */
	private static final String USER_CENTER_URL = "https://passport.sdkvendor.example/usercenter/rest/index/sdk/";

	private final Context context;
	private final UserSession session = new UserSession();
	private LogoutCallback logoutCallback;
	/**
	 * Called from signIn only when a new sign-in replaces a user still held in the session.
	 */
	private LoginCallback switchAccountCallback;

	public UserContext(Context context) {
		this.context = context;
	}

	/**
	 * The user manager registered as "user_context".
	 */
	public static UserContext current() {
		// Returns whatever the registry holds under this key, cast to this type.
		return (UserContext) ContextRegistry.get("user_context");
	}

	public KSUserEntity getUser() {
		return session.getUser();
	}

	public boolean isLogin() {
		return session.getUser() != null;
	}

	/**
	 * The last user signed in on this device, kept across launches.
	 */
	public KSUserEntity getLastUser() {
		// Written by signIn and by a successful bindTel; signOut leaves it in place.
		return (KSUserEntity) CacheManager.getInstance().get(CACHE_KEY_LAST_USER);
	}

	public int login(KSUserEntity user) {
		return signIn(NoxClient.getInstance().login(user), user);
	}

	public int register(KSUserEntity user) {
		return signIn(NoxClient.getInstance().register(user), user);
	}

	public int fastPlay(KSUserEntity user) {
		return signIn(NoxClient.getInstance().fastPlay(user), user);
	}

	public int sendCode(String tel) {
		return NoxClient.getInstance().sendCode(tel);
	}

	public int resetPassword(KSUserEntity user, String code) {
		return signIn(NoxClient.getInstance().resetPassword(user, code), user);
	}

	/**
	 * A non-zero status passes through and nothing changes. On 0 the user passed in goes into the
	 * session and the cache, so the caller's object is what later reads of getUser and getLastUser
	 * refer to.
	 */
	private int signIn(int status, KSUserEntity user) {
		if (status != 0) {
			return status;
		}
		KSUserEntity replaced = session.getUser();
		session.setUser(user);
		CacheManager.getInstance().put(CACHE_KEY_LAST_USER, user);
		// For the first sign-in after launch the session is empty, so no switch is reported; a
		// second login without signing out in between does call the callback with status 0 and the
		// new user.
		if (replaced != null && switchAccountCallback != null) {
			switchAccountCallback.finish(new NoxResult<KSUserEntity>(0, user));
		}
		return 0;
	}

	public void bindTel(String tel, BindTelCallback callback) {
		KSUserEntity user = session.getUser();
		// With no one signed in the server is not asked, and the callback gets 1006 with null
		// data.
		int status = user == null ? 1006 : NoxClient.getInstance().bindTel(user, tel);
		if (status == 0) {
			// A successful bind writes the session user to the cache again.
			CacheManager.getInstance().put(CACHE_KEY_LAST_USER, user);
		}
		callback.finish(new NoxResult<KSUserEntity>(status, user));
	}

	/**
	 * Signs out; the user who was signed in, or null.
	 */
	public KSUserEntity signOut() {
		KSUserEntity user = session.getUser();
		session.setUser(null);
		return user;
	}

	public void directLogout(LogoutCallback callback) {
		// Does not reach the logout callback; notifyLogout does that separately.
		callback.finish(new NoxResult<KSUserEntity>(0, signOut()));
	}

	public void notifyLogout(NoxResult<KSUserEntity> result) {
		if (logoutCallback != null) {
			logoutCallback.finish(result);
		}
	}

	public void setLogoutCallback(LogoutCallback logoutCallback) {
		this.logoutCallback = logoutCallback;
	}

	public void setSwitchAccountCallback(LoginCallback switchAccountCallback) {
		this.switchAccountCallback = switchAccountCallback;
	}

	/**
	 * Opens the passport site's user centre for the signed-in user.
	 */
	public void openUserCenter() {
		KSUserEntity user = session.getUser();
		if (user == null) {
			SdkLogger.info(TAG, "user center: not signed in");
			return;
		}
		// The builder escapes the uid and token as it adds them to the query string.
		Uri uri = Uri.parse(USER_CENTER_URL).buildUpon().appendQueryParameter("uid", user.getUid())
				.appendQueryParameter("token", user.getAccessToken()).build();
		// NEW_TASK is added because the stored context need not be an activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
