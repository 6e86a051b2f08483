/*
 * Tests NetWorkHelp.netPost from request to callbacks under Robolectric: each case posts a body
 * built by PackagePostData and checks which NetWorkHelpInterf callbacks fired, in what order, and
 * what the result message carried. The anonymous ui records each callback's name in calls and
 * keeps its message in answer, so a run reads as a list such as "[success, finish]". post makes a
 * new NetWorkHelp for each request and calls StandIn.waitNet before returning. The static block
 * calls StandIn.server() once, when the class loads, before any test runs.
 */
package com.tordalia.oxygen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tordalia.app.StandIn;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.InitBean;
import com.tordalia.app.bean.LoginBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelpTest {
	static {
		StandIn.server();
	}

	/**
	 * Shared by every callback; a test that posts twice clears it in between, so the second
	 * assertion sees only the second request's callbacks.
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Set by success, error and failure but not by finish, so after a run it holds the message of
	 * the one result callback.
	 */
	private NetMessageInfo answer;

	private final NetWorkHelpInterf ui = new NetWorkHelpInterf() {
		public void uiSuccess(NetMessageInfo m) { calls.add("success"); answer = m; }
		public void uiError(NetMessageInfo m) { calls.add("error"); answer = m; }
		public void uiFailure(NetMessageInfo m) { calls.add("failure"); answer = m; }
		public void uiFinish(NetMessageInfo m) { calls.add("finish"); }
		public void interruptNet(String threadName) { }
	};

	private void post(String thread, String params, Class<?> bean) {
		new NetWorkHelp(RuntimeEnvironment.getApplication(), ui).netPost(thread, MyApplication.saasApiUrl, params, bean);
		// The assertions read calls as soon as post returns, so all callbacks must have run by the
		// time waitNet returns.
		StandIn.waitNet();
	}

	@Test
	public void initAndSigninReachTheServerAndComeBackAsBeans() {
		post("init", PackagePostData.initFromNet("ua", "35", "", "", "1.0"), InitBean.class);
		assertEquals("[success, finish]", calls.toString());
		InitBean init = (InitBean) answer.responsebean;
		// The expected URL is built from the running server's base URL rather than from a fixed
		// host.
		assertEquals(StandIn.server().getBaseUrl() + "/purchase.html", init.detail.sysConfig.purchaseUrl);
		assertNotNull(init.detail.smsMsg);

		calls.clear();
		post("signin", PackagePostData.signinFromNet("driver1@tengda", "123456", "ua", "", "", "1.0", "35"), LoginBean.class);
		assertEquals("[success, finish]", calls.toString());
		LoginBean.Detail user = ((LoginBean) answer.responsebean).detail;
		assertEquals("EntDriverV3", user.roleId);
		assertNotNull(user.userId);
		assertNotNull(user.corpId);
		assertEquals("40001", user.bindObjId);
	}

	@Test
	public void wrongPasswordIsAnErrorResultWithTheServersNote() {
		post("signin", PackagePostData.signinFromNet("driver1@tengda", "bad", "ua", "", "", "1.0", "35"), LoginBean.class);
		// The server answered, but it turned the sign-in down, so the error callback fires instead
		// of the failure callback.
		assertEquals("[error, finish]", calls.toString());
		OFBaseBean bean = (OFBaseBean) answer.responsebean;
		assertEquals("用户名或密码错误", bean.resultNote);
		// The error reply still becomes the requested LoginBean, with detail left null.
		assertNull(((LoginBean) bean).detail);
	}

	@Test
	public void unreachableServerOrAnErrorStatusIsAFailure() {
		// Port 1 on the loopback address is expected to refuse the connection, which makes the
		// request fail before any reply arrives.
		new NetWorkHelp(RuntimeEnvironment.getApplication(), ui).netPost("init", "http://127.0.0.1:1/saasapi",
				PackagePostData.initFromNet("ua", "35", "", "", "1.0"), InitBean.class);
		StandIn.waitNet();
		assertEquals("[failure, finish]", calls.toString());
		// A connection failure carries a string resource id in errorsId rather than a reply bean.
		assertEquals(com.tordalia.resources.StringRes.of_connect_err, answer.errorsId);

		calls.clear(); // the server's 404 page is no answer
		new NetWorkHelp(RuntimeEnvironment.getApplication(), ui).netPost("page", StandIn.server().getBaseUrl() + "/none", "{}", null);
		StandIn.waitNet();
		assertEquals("[failure, finish]", calls.toString());
	}
}
