/*
 * Channel adapter whose only change is init, which flags isHasTd and starts TalkingDataGA with
 * this channel's own label; everything else is inherited from ChannelBase unchanged.
 */
package com.galbevel.sociology.channel;

import com.galbevel.sociology.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;

public class ChannelHuoYi_GongHui extends ChannelBase {

	public ChannelHuoYi_GongHui(MainActivity activity) {
		super(activity);
	}

	@Override
	public void init() {
		super.init();
		isHasTd = true;
		TalkingDataGA.init(_activity, "YOUR_TALKINGDATA_APP_ID","HuoYi_GongHui");
	}

	

}
