/*
 * The contract a game calls for the SDK's lifecycle, accounts, roles, payment and reports; each
 * asynchronous call answers through a listener whose finish receives a NoxEvent carrying a status
 * code and the call's object.
 */
package com.telvovex.sdk;

import android.content.Context;
import android.content.Intent;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnBindTelListener;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;

/**
 * The platform a game calls.
 */
public interface NoxSDKPlatform {

	/**
	 * The log agent object handed to the game.
	 */
	INoxLogAgent getLogAgent();

	/**
	 * Its outcome sets the platform status that login, account switching and payment check before
	 * they run.
	 */
	void init(KSAppEntity entity, Context context, OnInitListener initListener);

	/**
	 * Passes the game's activity result on to the SDK.
	 */
	void noxActivityResult(int requestCode, int resultCode, Intent intent);

	void noxBindTel(String tel, OnBindTelListener listener);

	boolean noxCheckLogin();

	/**
	 * Payment for a role: the role's id and server are added to the order.
	 */
	void noxConsume(KSConsumeEntity entity, KSUserRoleEntity role, OnConsumeListener listener);

	/**
	 * Payment without a role, so the order is sent as the game filled it in.
	 */
	void noxConsume(KSConsumeEntity entity, OnConsumeListener listener);

	void noxCreateRole(KSUserRoleEntity entity, OnCreateRoleListener listener);

	void noxDestroy();

	void noxDirectLogout(OnLogoutListener listener);

	void noxEntryGame(KSUserRoleEntity entity, OnEntryListener listener);

	void noxExit(OnExitListener listener);

	void noxLogin(KSUserEntity entity, OnLoginListener listener);

	void noxLogin(OnLoginListener listener);

	void noxLogout(OnLogoutListener listener);

	void noxPause();

	void noxResume();

	/**
	 * Reports a role's details as seven strings; power is passed as a string too.
	 */
	void noxSendGameInfo(String roleId, String roleName, String serverId, String serverName,
			String gangId, String gangName, String power);

	void noxSwitchAccount(KSUserEntity entity, OnLoginListener listener);

	void noxUserCenter();

	/**
	 * Registers a listener to be told of logouts.
	 */
	void registerLogoutListener(OnLogoutListener listener);
}
