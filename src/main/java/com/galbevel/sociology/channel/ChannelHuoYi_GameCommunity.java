/*
 * Channel adapter that overrides only init, which sets isHasTd and starts TalkingDataGA with this
 * channel's label; all other calls keep the ChannelBase no-op behaviour.
 */
package com.galbevel.sociology.channel;

import com.galbevel.sociology.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;

public class ChannelHuoYi_GameCommunity extends ChannelBase {


	public ChannelHuoYi_GameCommunity(MainActivity activity) {
		super(activity);
	}

	@Override
	public void init() {
		super.init();

		isHasTd = true;
		TalkingDataGA.init(_activity, "YOUR_TALKINGDATA_APP_ID","HuoYi_GameCommunity");
	}
	
	

}
