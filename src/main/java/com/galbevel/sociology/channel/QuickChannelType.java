/*
 * Holds two string constants, each a channel key value.
 */
package com.galbevel.sociology.channel;

public class QuickChannelType {
	public static final String Bt = "quick_bt";
	public static final String ChangWei = "changwei";
}
