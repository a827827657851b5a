// Stand-in for the TalkingData game analytics SDK (an outside service, not served by any
// registry): keeps what the game shell gives it so that it can be read back.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataGA {

    public static String appId;
    public static String channelId;

    public static void init(Context context, String appId, String channelId) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channelId = channelId;
    }
}
