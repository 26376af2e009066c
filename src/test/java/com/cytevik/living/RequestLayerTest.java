/*
 * Runs HttpManager against the local BackendStub server and checks how ResultParser reads a
 * response envelope, under Robolectric. Each network test points the API urls at the server, posts
 * with an Answer callback, and then calls settle. The wait lets the reply arrive and the callback
 * run on the main looper before the asserts.
 */
package com.cytevik.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** The request layer HttpManager hands every screen's call to, and the envelope ResultParser reads. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	/**
	 * Records which callback ran; the other field stays null, so a test can assert that exactly
	 * one path was taken.
	 */
	static class Answer extends ResponseCallback<String> {
		String body;
		RequestError error;

		@Override
		public void onSuccess(HttpResponse2<String> response) {
			body = response.result;
		}

		@Override
		public void onFailure(RequestError error, String msg) {
			this.error = error;
		}
	}

	@Test
	public void postReachesTheServerAndItsBodyComesBackOnTheMainThread() throws Exception {
		// startServer resets both API urls on each call, undoing the closed-port url another test
		// leaves behind.
		AppTestSupport.startServer();
		RequestParams params = new RequestParams();
		params.put("appId", "101");
		params.put("version", "1.0");
		Answer answer = new Answer();
		HttpManager.getDefault().post("version/checkUpd.json", params, answer);
		AppTestSupport.settle();
		// The server records each call by path, so lastCall shows the params and method that
		// actually arrived.
		assertEquals("101", BackendStub.lastCall("version/checkUpd.json").params.get("appId"));
		assertEquals("POST", BackendStub.lastCall("version/checkUpd.json").method);
		assertTrue(answer.body.contains("\"status\":\"0000\""));
		assertNull(answer.error);
	}

	@Test
	public void refusedConnectionReachesOnFailure() throws Exception {
		AppTestSupport.startServer();
		// Binding to port 0 gets a free port, and closing it at once leaves nothing listening, so
		// the post is refused.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		AppConstants.apiUrlV321 = "http://127.0.0.1:" + closedPort + "/API321/";
		Answer answer = new Answer();
		HttpManager.getDefault().post("version/checkUpd.json", new RequestParams(), answer);
		AppTestSupport.settle();
		assertNull(answer.body);
		assertTrue(answer.error != null);
	}

	@Test
	public void envelopeGivesThePayloadAndSessionExpiryLogsOut() {
		Context context = RuntimeEnvironment.getApplication();
		// A 0000 envelope yields its dataValue string, unescaped.
		assertEquals("{\"a\":1}", ResultParser.parseResult("{\"status\":\"0000\",\"message\":\"ok\",\"dataValue\":\"{\\\"a\\\":1}\"}", context));
		AppPrefs.saveLoginState(context, true, "{\"userId\":\"10001\"}");
		// With a saved login, a 0003 envelope must give null and leave the user logged out.
		assertNull(ResultParser.parseResult("{\"status\":\"0003\",\"message\":\"请重新登录\"}", context));
		assertFalse(AppPrefs.isLogin(context));
	}
}
