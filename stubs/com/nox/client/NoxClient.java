// Stand-in for the SDK vendor's client of its account and payment server, which nothing serves:
// the server's accounts, codes and orders are kept in memory for the process. There is no payment
// service: consume answers 1008 (not paid) unless a test's own call to setPaysOrders says otherwise.
package com.nox.client;

import android.util.Log;

import com.nox.client.entity.KSAppEntity;
import com.nox.client.entity.KSConsumeEntity;
import com.nox.client.entity.KSUserEntity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NoxClient {

	private static final String TAG = "NoxClient";
	private static final NoxClient INSTANCE = new NoxClient();
	private static final Map<String, String> lastCodes = new HashMap<>();

	private final SecureRandom random = new SecureRandom();
	private final List<KSUserEntity> accounts = new ArrayList<>();
	private final Map<String, Object> reports = new HashMap<>();
	private int nextUid = 10001;
	private int nextOrder = 1;
	private boolean paysOrders;
	private KSConsumeEntity lastOrder;

	public static NoxClient getInstance() {
		return INSTANCE;
	}

	public synchronized int checkApp(KSAppEntity app) {
		return isEmpty(app.getAppId()) || isEmpty(app.getAppKey()) ? 1004 : 0;
	}

	public synchronized int register(KSUserEntity user) {
		if (isEmpty(user.getUserName()) || isEmpty(user.getPassword())) {
			return 1001;
		}
		if (find(user.getUserName()) != null) {
			return 1002;
		}
		KSUserEntity account = new KSUserEntity();
		account.setUserName(user.getUserName());
		account.setPassword(user.getPassword());
		account.setGuest(user.isGuest());
		account.setUid(String.valueOf(nextUid++));
		accounts.add(account);
		signIn(account, user);
		return 0;
	}

	/** By user name or tel, with the password. */
	public synchronized int login(KSUserEntity user) {
		KSUserEntity account = find(isEmpty(user.getUserName()) ? user.getTel() : user.getUserName());
		if (account == null || !account.getPassword().equals(user.getPassword())) {
			return 1001;
		}
		signIn(account, user);
		return 0;
	}

	/** A guest account with a generated name and password. */
	public synchronized int fastPlay(KSUserEntity user) {
		user.setUserName("guest" + nextUid);
		user.setPassword(digits(6));
		user.setGuest(true);
		return register(user);
	}

	public synchronized int bindTel(KSUserEntity user, String tel) {
		KSUserEntity account = find(user.getUserName());
		if (account == null || isEmpty(tel) || find(tel) != null) {
			return 1001;
		}
		account.setTel(tel);
		user.setTel(tel);
		return 0;
	}

	/** Sends a verification code to an account's tel; here the log carries the SMS. */
	public synchronized int sendCode(String tel) {
		if (isEmpty(tel) || find(tel) == null) {
			return 1001;
		}
		String code = digits(6);
		lastCodes.put(tel, code);
		Log.i(TAG, "SMS to " + tel + ": " + code);
		return 0;
	}

	/** The code that sendCode last sent to tel, for tests alone. */
	public static synchronized String lastCodeSentTo(String tel) {
		return lastCodes.get(tel);
	}

	/** tel, the code sent to it and the new password in user; signs in. */
	public synchronized int resetPassword(KSUserEntity user, String code) {
		KSUserEntity account = find(user.getTel());
		if (account == null || code == null || !code.equals(lastCodes.get(user.getTel())) || isEmpty(user.getPassword())) {
			return 1007;
		}
		lastCodes.remove(user.getTel());
		account.setPassword(user.getPassword());
		signIn(account, user);
		return 0;
	}

	public synchronized int consume(KSUserEntity user, KSConsumeEntity order) {
		order.setOrderId("NOX" + user.getUid() + "-" + nextOrder++);
		lastOrder = order;
		Log.i(TAG, "order " + order.getOrderId() + " " + order.getGoodsTitle() + " " + order.getOrderCoin());
		return paysOrders ? 0 : 1008;
	}

	/** For tests alone: whether consume answers paid. */
	public synchronized void setPaysOrders(boolean paysOrders) {
		this.paysOrders = paysOrders;
	}

	public synchronized KSConsumeEntity getLastOrder() {
		return lastOrder;
	}

	public synchronized int report(String event, Object data) {
		reports.put(event, data);
		return 0;
	}

	public synchronized Object getReport(String event) {
		return reports.get(event);
	}

	private KSUserEntity find(String nameOrTel) {
		for (KSUserEntity account : accounts) {
			if (nameOrTel != null && (nameOrTel.equals(account.getUserName()) || nameOrTel.equals(account.getTel()))) {
				return account;
			}
		}
		return null;
	}

	private void signIn(KSUserEntity account, KSUserEntity user) {
		account.setAccessToken(UUID.randomUUID().toString());
		user.setUid(account.getUid());
		user.setUserName(account.getUserName());
		user.setAccessToken(account.getAccessToken());
		user.setTel(account.getTel());
		user.setGuest(account.isGuest());
	}

	private String digits(int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append(random.nextInt(10));
		}
		return builder.toString();
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
