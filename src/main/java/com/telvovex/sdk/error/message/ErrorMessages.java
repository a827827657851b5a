/*
 * Maps each SDK status code to its display text in Chinese; codes 0 and 1001 to 1009 have their
 * own text, and any other code, for example 2000, yields a generic text ending in (2000).
 */
package com.telvovex.sdk.error.message;

/**
 * The SDK's status codes and the text shown for each.
 */
public class ErrorMessages {

	public static String getMessage(int status) {
		switch (status) {
		case 0:
			return "成功";
		case 1001:
			return "账号或密码错误";
		case 1002:
			return "账号已存在";
		case 1003:
			return "SDK未初始化";
		case 1004:
			return "初始化失败";
		case 1005:
			return "SDK不可用";
		case 1006:
			return "用户未登录";
		case 1007:
			return "验证码错误";
		case 1008:
			return "支付未完成";
		case 1009:
			return "用户取消";
		default:
			return "未知错误(" + status + ")";
		}
	}
}
