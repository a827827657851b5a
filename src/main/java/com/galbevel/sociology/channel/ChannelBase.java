/*
 * Defines the default channel adapter, in which every hook does nothing. subOrderId returns its
 * input unchanged, getChannelType returns 0 and getChannelName returns an empty string, so a
 * subclass overrides only the calls its platform needs. Subclasses reach the host activity through
 * _activity.
 */
package com.galbevel.sociology.channel;

import android.content.Intent;

import com.galbevel.sociology.MainActivity;

public class ChannelBase {

	protected MainActivity _activity;
	
	/**
	 * Subclasses set this to true when their init starts TalkingDataGA; the base class never
	 * changes it.
	 */
	public boolean isHasTd = false;  //默认不使用talkingData
	public ChannelBase(MainActivity activity) {
		_activity = activity;
	}

	public void setInitNotifier() {
	}

	public void init() {
	}

	public String subOrderId(String vstOrderId) {
		return vstOrderId;
	}

	public void pay(String payJson) {
	}

	public void setPayNotifier() {
	}

	public void setGameRoleInfo(String rolejson) {
	}

	public void setLoginNotifier() {
	}

	public void login() {
	}

	public void logout() {
	}

	public void setLogoutNotifier() {
	}

	public void exit() {
	}

	public void setExitNotifier() {
	}

	public void setSwitchAccountNotifier() {
	}

	public int getChannelType() {
		return 0;
	}
	public String getChannelName(){
		return "";
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}
}
