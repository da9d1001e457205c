/*
 * Sends a login and records which of the two handler callbacks fired, then checks the user and
 * role parsed from a success or the message carried by an error. Each test blocks until one
 * outcome has arrived.
 */
package com.ralsadex.cloud.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.bean.LoginResposeData;
import com.ralsadex.cloud.network.ResponseHandler;

/** The login request through RequestUtils, HttpUtils and CustomHttpClient to the stand-in. */
public class LoginRequestTest extends AppTestBase {

	/**
	 * Slot 0 holds "userId/userPartyRole" from a success, slot 1 the error message; an array,
	 * because the anonymous handler cannot assign to a local, and waitUntil ends once either slot
	 * is set.
	 */
	private final String[] result = new String[2];

	private void login(String name, String pwd) throws Exception {
		RequestUtils.login(RuntimeEnvironment.getApplication(), name, pwd, "460030000000000",
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String body, Map<String, String> data) {
						LoginResposeData lrd = ResponseUtils.getLoginResposeData(body);
						result[0] = lrd.userId + "/" + lrd.userPartyRole;
					}

					@Override
					public void onError(Object source, Exception e) {
						result[1] = e.getMessage();
					}
				});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null || result[1] != null;
			}
		});
	}

	@Test
	public void rightPasswordGivesUserAndRole() throws Exception {
		login("wangqiang", "123456");
		assertEquals("10001/SALESMAN", result[0]);
		// the password travels Base64-encoded
		assertEquals("MTIzNDU2", server.lastRequest("login").get("loginPasswd"));
	}

	@Test
	public void wrongPasswordMessageReachesOnError() throws Exception {
		login("wangqiang", "wrong");
		// The server's message arrives as the exception's message.
		assertEquals("用户名或密码错误", result[1]);
	}
}
