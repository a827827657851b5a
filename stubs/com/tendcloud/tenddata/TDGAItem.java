// Stand-in for TalkingData's item purchases (see TalkingDataGA): keeps the last one.
package com.tendcloud.tenddata;

public class TDGAItem {

    public static String item;
    public static int itemNumber;
    public static double priceInVirtualCurrency;

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        TDGAItem.item = item;
        TDGAItem.itemNumber = itemNumber;
        TDGAItem.priceInVirtualCurrency = priceInVirtualCurrency;
    }
}
