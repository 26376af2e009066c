/*
 * Covers login and registration: most tests open the login screen through the settings screen's
 * login button, type into fields, tap, call AppTestSupport.settle so requests go out, and then
 * check the parameters BackendStub recorded, the toast, the AppPrefs login flag and whether the
 * screen finishes. The static logIn, type and click helpers are shared with AccountTest; logIn
 * stores the account from the login data file as the logged-in user without going through any
 * screen. Refusal tests compare the last recorded call from before and after the tap with
 * assertSame.
 */
package com.cytevik.living.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.RegisterAct;
import com.cytevik.living.act.main.SettingAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Log in and register. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** The data's account (login/doLogin.json), put as the login callbacks put it. */
	static void logIn(Context context) throws Exception {
		// The path is relative, so it resolves against the working directory and the tests must
		// run from the module root; the first entry of "cases" supplies dataValue, the user JSON
		// string stored below.
		String user = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/login/doLogin.json")),
				StandardCharsets.UTF_8)).getJSONArray("cases").getJSONObject(0).getString("dataValue");
		AppPrefs.setUserInfo(context, user);
		AppPrefs.saveLoginState(context, true, user);
	}

	/**
	 * Sets the text directly, so the field's text watchers run, with no key events involved; a
	 * view that is not an EditText fails the cast.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * performClick calls the click listener at once; any request the listener starts still needs a
	 * settle before its call is recorded.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/** The login gate of the settings opens the login screen. */
	private LoginNewAct openLogin() throws Exception {
		// A fresh SettingAct with nobody logged in shows the login gate, whose button opens
		// LoginNewAct.
		SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
		click(setting, R.id.jump_login_btn);
		return (LoginNewAct) AppTestSupport.next();
	}

	@Test
	public void passwordLogin() throws Exception {
		LoginNewAct login = openLogin();
		type(login, R.id.login_phone_edit, "13800000001");
		type(login, R.id.login_password_edit, "123456");
		click(login, R.id.login_btn);
		AppTestSupport.settle();
		// The typed password is sent as-is to doLogin, and the huaId 880001 stored after success
		// comes from the login answer.
		assertEquals("123456", BackendStub.lastCall("login/doLogin.json").params.get("password"));
		assertTrue(AppPrefs.isLogin(login));
		assertEquals("880001", JSON.parseObject(AppPrefs.getUserInfo(login)).getString("huaId"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() throws Exception {
		LoginNewAct login = openLogin();
		type(login, R.id.login_phone_edit, "13800000001");
		type(login, R.id.login_password_edit, "000000");
		click(login, R.id.login_btn);
		AppTestSupport.settle();
		// The server's error message becomes the toast, the login flag stays false and the screen
		// stays open for another try.
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(AppPrefs.isLogin(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyPasswordSendsNothing() throws Exception {
		LoginNewAct login = openLogin();
		BackendStub.Call before = BackendStub.lastCall("login/doLogin.json");
		type(login, R.id.login_phone_edit, "13800000001");
		click(login, R.id.login_btn);
		AppTestSupport.settle();
		// With no password typed, the refusal comes before any request, so the last doLogin call
		// is still the one taken before typing.
		assertSame(before, BackendStub.lastCall("login/doLogin.json"));
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsCodeLogin() throws Exception {
		LoginNewAct login = openLogin();
		// Code mode reuses the password field for the code, which is sent as verifyCode; the code
		// request here carries type 2, where registration sends type 0.
		click(login, R.id.login_switch_tv);
		type(login, R.id.login_phone_edit, "13800000001");
		click(login, R.id.login_code_btn);
		AppTestSupport.settle();
		assertEquals("2", BackendStub.lastCall("login/getValidateCode.json").params.get("type"));
		type(login, R.id.login_password_edit, "1234");
		click(login, R.id.login_btn);
		AppTestSupport.settle();
		assertEquals("1234", BackendStub.lastCall("login/doLogin.json").params.get("verifyCode"));
		assertTrue(AppPrefs.isLogin(login));
		assertTrue(login.isFinishing());
	}

	@Test
	public void weChatAndQqSignInAreNotCompleted() throws Exception {
		LoginNewAct login = openLogin();
		// Both third-party buttons are tapped; the screen fetched afterwards finishes, the cancel
		// toast is shown and the user stays logged out.
		click(login, R.id.login_qq_btn);
		click(login, R.id.login_wx_btn);
		Activity wx = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());
		assertFalse(AppPrefs.isLogin(login));
	}

	@Test
	public void registerThenChooseCity() throws Exception {
		LoginNewAct login = openLogin();
		click(login, R.id.login_register_tv);
		RegisterAct reg = (RegisterAct) AppTestSupport.next();
		// only the register form: not the change-phone screen's
		assertNull(reg.findViewById(R.id.container));
		// the code is asked for only once the phone is valid
		assertFalse(reg.findViewById(R.id.btnGetCode).isEnabled());
		type(reg, R.id.etPhoneNum, "13900000002");
		// Typing a valid phone enables the code button without any settle, so the check runs as
		// the text changes.
		assertTrue(reg.findViewById(R.id.btnGetCode).isEnabled());
		click(reg, R.id.btnGetCode);
		AppTestSupport.settle();
		assertEquals("0", BackendStub.lastCall("login/getValidateCode.json").params.get("type"));
		type(reg, R.id.etCode, "1234");
		type(reg, R.id.et_password, "abc123");
		// The agreement box must be ticked before registering; registerNeedsTheTermsAgreed shows
		// the refusal without it.
		click(reg, R.id.cb_agree);
		click(reg, R.id.btn_register);
		AppTestSupport.settle();
		assertEquals("13900000002", BackendStub.lastCall("login/regist.json").params.get("mobile"));
		assertTrue(AppPrefs.isLogin(reg));
		// a first login without a room goes on to the city choice
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChoseCity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void registerNeedsTheTermsAgreed() throws Exception {
		// Built directly, with no code requested and the box unticked: the refusal happens on the
		// click, before any regist request.
		RegisterAct reg = Robolectric.buildActivity(RegisterAct.class).setup().get();
		BackendStub.Call before = BackendStub.lastCall("login/regist.json");
		type(reg, R.id.etPhoneNum, "13900000002");
		type(reg, R.id.etCode, "1234");
		type(reg, R.id.et_password, "abc123");
		click(reg, R.id.btn_register);
		assertSame(before, BackendStub.lastCall("login/regist.json"));
		assertEquals("必须同意邻家汇服务协议,才能做下一步操作", ShadowToast.getTextOfLatestToast());
	}
}
