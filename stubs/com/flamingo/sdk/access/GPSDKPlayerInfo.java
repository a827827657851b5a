// Part of the stand-in for the GuoPan channel SDK (an outside sign-in and payment service, not
// served by any registry); LocalGPApi does its work.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
	public int mType;
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mBalance;
	public String mGameVipLevel;
	public String mPartyName;
}
