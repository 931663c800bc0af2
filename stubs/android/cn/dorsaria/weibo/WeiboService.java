// Stand-in for the Sina / Tencent weibo sign-in and share SDKs, which cannot be had: a login signs in
// an account of its own (a new one after a logout), and it accepts every share of a signed-in account.
package cn.dorsaria.weibo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WeiboService {
	static final class Account {
		final String uid, token, nickName, sex;
		final long expiresAt;

		Account(String uid, String token, String nickName, String sex, long expiresAt) {
			this.uid = uid;
			this.token = token;
			this.nickName = nickName;
			this.sex = sex;
			this.expiresAt = expiresAt;
		}
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();

	static String appKey(String provider) {
		return "standin-" + provider;
	}

	static synchronized Account login(String provider) {
		Account account = accounts.get(provider);
		if (account == null)
			account = new Account("standin-" + provider + "-" + UUID.randomUUID(), UUID.randomUUID().toString(),
				"standin_" + provider, "m", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
		accounts.put(provider, account);
		return account;
	}

	static synchronized Account account(String provider) {
		return accounts.get(provider);
	}

	static synchronized void logout(String provider) {
		accounts.remove(provider);
	}

	static synchronized boolean share(String provider, String text, String imagePath) {
		return accounts.containsKey(provider);
	}
}
