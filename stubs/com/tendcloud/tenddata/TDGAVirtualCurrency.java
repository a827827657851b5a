// Stand-in for TalkingData's charge records (see TalkingDataGA): keeps the last request and the
// last order reported paid.
package com.tendcloud.tenddata;

/**
 * Only keeps the latest values in static fields; the TalkingData SDK sends charge requests and
 * successes to its analytics service.
 */
public class TDGAVirtualCurrency {

    public static String requestOrderId;
    public static String iapId;
    public static double currencyAmount;
    public static String currencyType;
    public static double virtualCurrencyAmount;
    public static String paymentType;
    public static String successOrderId;

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        requestOrderId = orderId;
        TDGAVirtualCurrency.iapId = iapId;
        TDGAVirtualCurrency.currencyAmount = currencyAmount;
        TDGAVirtualCurrency.currencyType = currencyType;
        TDGAVirtualCurrency.virtualCurrencyAmount = virtualCurrencyAmount;
        TDGAVirtualCurrency.paymentType = paymentType;
    }

    public static void onChargeSuccess(String orderId) {
        successOrderId = orderId;
    }
}
