/*
 * Drives the account screens end to end under Robolectric: each test builds an activity, fills and
 * taps its fields with LoginTest's type and click helpers, lets queued work run with
 * AppTestSupport.settle, and then checks the request BackendStub recorded for an endpoint, the
 * toast text, the views or the login state in AppPrefs. Screens opened by a tap are picked up with
 * AppTestSupport.next or the shadow's next started intent. Refusal tests keep the endpoint's last
 * recorded call from before the tap and assertSame it afterwards, so they pass only if no new
 * request reached that endpoint. Logged-in tests first store the account from the login data file
 * through LoginTest.logIn.
 */
package com.cytevik.living.account;

import static com.cytevik.living.account.LoginTest.click;
import static com.cytevik.living.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.AboutAct;
import com.cytevik.living.act.CustomServiceWebViewAct;
import com.cytevik.living.act.EditInfoAct;
import com.cytevik.living.act.FeedbackAct;
import com.cytevik.living.act.ForgetPwdAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.ModifyPwdAct;
import com.cytevik.living.act.MyInfoAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.act.main.SettingAct;
import com.cytevik.living.act.recomend.AppRecomendWebViewAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passwords, phone, settings, profile, other resident, help, about and update, recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * startServer runs before every test, so each test begins with the backend available to
	 * whatever screens it builds.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/**
	 * Casts to TextView, so an id naming another widget type throws ClassCastException, and an id
	 * missing from the layout throws NullPointerException on getText.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Logs in before opening the profile, whose "Id" extra 10001 is the same value later expected
	 * as userId in updPersonInfo; settle runs before returning so callers read the screen after
	 * the work it queued on opening.
	 */
	private static MyInfoAct myInfo() throws Exception {
		LoginTest.logIn(RuntimeEnvironment.getApplication());
		// as MineAct opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoAct.class).putExtra("Id", "10001");
		MyInfoAct info = Robolectric.buildActivity(MyInfoAct.class, intent).setup().get();
		AppTestSupport.settle();
		return info;
	}

	@Test
	public void forgottenPasswordIsSet() throws Exception {
		// The flow starts from the login screen's forgot-password link; each next() result is cast
		// to the expected screen, so a different screen fails at the cast.
		Activity login = Robolectric.buildActivity(com.cytevik.living.act.LoginNewAct.class).setup().get();
		click(login, R.id.login_forget_tv);
		ForgetPwdAct forget = (ForgetPwdAct) AppTestSupport.next();
		type(forget, R.id.edit_mobile, "13800000001");
		click(forget, R.id.btn_send_code);
		AppTestSupport.settle();
		type(forget, R.id.edit_code, "1234");
		click(forget, R.id.btn_action);
		AppTestSupport.settle();
		// ModifyPwdAct opens only after the code check has settled, and it must carry the phone
		// and code forward: the single setNewPwd call below holds the phone, the code and the new
		// password together.
		ModifyPwdAct pwd = (ModifyPwdAct) AppTestSupport.next();
		type(pwd, R.id.newPwdEdit, "abc12345");
		type(pwd, R.id.confirmPwdEdit, "abc12345");
		click(pwd, R.id.btn_action);
		AppTestSupport.settle();
		BackendStub.Call set = BackendStub.lastCall("login/setNewPwd.json");
		assertEquals("13800000001", set.params.get("number"));
		assertEquals("1234", set.params.get("verifyCode"));
		assertEquals("abc12345", set.params.get("password"));
		// Setting a new password leaves the user logged in and starts the main group screen, read
		// from the application's queue of started activities.
		assertTrue(AppPrefs.isLogin(pwd));
		assertEquals(MainActGroup.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void differentNewPasswordsAreRefused() throws Exception {
		// Built directly with the "no" extra; no settle is needed because the mismatch is refused
		// on the click itself, before any resetPwd request.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPwdAct.class).putExtra("no", "1234");
		ModifyPwdAct pwd = Robolectric.buildActivity(ModifyPwdAct.class, intent).setup().get();
		BackendStub.Call before = BackendStub.lastCall("login/resetPwd.json");
		type(pwd, R.id.newPwdEdit, "abc12345");
		type(pwd, R.id.confirmPwdEdit, "abc12346");
		click(pwd, R.id.btn_action);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("login/resetPwd.json"));
	}

	@Test
	public void mobileIsChanged() throws Exception {
		MyInfoAct info = myInfo();
		click(info, R.id.mobile_layout);
		// The tap on the phone row opens the old-phone check screen first; its button asks for a
		// code for the current number.
		Activity old = AppTestSupport.next();
		// only the change-phone form: not the register screen's
		assertNull(old.findViewById(R.id.btn_register));
		click(old, R.id.button);
		AppTestSupport.settle();
		// an empty code is refused, naming the field
		click(old, R.id.btn_action);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码不能为空"));
		// The code typed into edit2 is sent as oldValicode, and the bind screen for the new number
		// is fetched only after that call has settled.
		type(old, R.id.edit2, "1111");
		click(old, R.id.btn_action);
		AppTestSupport.settle();
		assertEquals("1111", BackendStub.lastCall("user/bindPhoneCheckOldVerify.json").params.get("oldValicode"));
		Activity bind = AppTestSupport.next();
		type(bind, R.id.edit1, "13900000009");
		click(bind, R.id.button);
		AppTestSupport.settle();
		type(bind, R.id.edit2, "2222");
		click(bind, R.id.btn_action);
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("user/bindPhone.json");
		assertEquals("13900000009", call.params.get("newPhone"));
		// oldPhone is the logged-in account's number from the login data, not typed here, and the
		// stored user info afterwards holds the new number as mobile.
		assertEquals("13800000001", call.params.get("oldPhone"));
		assertEquals("13900000009", JSON.parseObject(AppPrefs.getUserInfo(bind)).getString("mobile"));
	}

	@Test
	public void settingsShowTheAccountLinkAndLogOut() throws Exception {
		LoginTest.logIn(RuntimeEnvironment.getApplication());
		SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
		AppTestSupport.settle();
		// The phone row keeps the first three and last four of the eleven digits, so 13800000001
		// is shown as 138****0001.
		assertEquals("手机登录中", text(setting, R.id.setting_nickname_tv));
		assertEquals("手机号  138****0001", text(setting, R.id.setting_hua_id_tv));
		// the WeChat row: its sign-in stand-in reports not completed
		((ViewGroup) setting.findViewById(R.id.bind_account_list_view)).getChildAt(2).performClick();
		AppTestSupport.next();
		assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
		// Logging out sends doLogout, clears the login flag and makes the not-logged-in layout of
		// this same screen visible.
		click(setting, R.id.logout_btn);
		AppTestSupport.settle();
		assertTrue(BackendStub.lastCall("login/doLogout.json") != null);
		assertFalse(AppPrefs.isLogin(setting));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.not_login_layout).getVisibility());
	}

	@Test
	public void nicknameIsEdited() throws Exception {
		MyInfoAct info = myInfo();
		assertEquals("张三", text(info, R.id.nickname_text));
		click(info, R.id.nickname_layout);
		// EditInfoAct is built from the intent MyInfoAct started for a result; the test then hands
		// its result code and intent back by hand with receiveResult, and settle lets MyInfoAct
		// send the update.
		ShadowActivity.IntentForResult forResult = shadowOf(info).getNextStartedActivityForResult();
		EditInfoAct edit = Robolectric.buildActivity(EditInfoAct.class, forResult.intent).setup().get();
		type(edit, R.id.edt_content, "小张");
		click(edit, R.id.btn_action);
		shadowOf(info).receiveResult(forResult.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("user/updPersonInfo.json");
		assertEquals("小张", call.params.get("nickName"));
		assertEquals("10001", call.params.get("userId"));
	}

	@Test
	public void hobbiesArePicked() throws Exception {
		MyInfoAct info = myInfo();
		click(info, R.id.hobby_layout);
		AppTestSupport.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The hobby dialog holds its grids in pages; the test takes the GridView of the first page
		// and clicks position 2 with id 2.
		ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.hobby_gridview)).getChildAt(0);
		GridView grid = (GridView) page.findViewById(R.id.grid_view);
		grid.performItemClick(null, 2, 2);
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.hobby_sure)).getText().toString());
		dialog.findViewById(R.id.hobby_sure).performClick();
		AppTestSupport.settle();
		// That single pick is sent as a JSON array string holding only the id "3".
		assertEquals("[\"3\"]", BackendStub.lastCall("user/updPersonInfo.json").params.get("hobbyIds"));
	}

	@Test
	public void otherResidentIsShown() throws Exception {
		LoginTest.logIn(RuntimeEnvironment.getApplication());
		// The userId extra decides whose profile is asked for: 10003 goes to
		// qryPersonInfoByUserId, and that answer fills the name and signature views.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoAct.class).putExtra("userId", "10003");
		OtherUserInfoAct other = Robolectric.buildActivity(OtherUserInfoAct.class, intent).setup().get();
		AppTestSupport.settle();
		assertEquals("10003", BackendStub.lastCall("user/qryPersonInfoByUserId.json").params.get("userId"));
		assertEquals("王五", text(other, R.id.user_name_text));
		assertEquals("女", text(other, R.id.signature_text));
	}

	@Test
	public void feedbackIsSent() throws Exception {
		CustomServiceWebViewAct faq = Robolectric.buildActivity(CustomServiceWebViewAct.class).setup().get();
		// the FAQ page's button calls this through the "faq" script interface
		faq.askBtn(null);
		// askBtn opens FeedbackAct, which is settled before typing so the work it queued on
		// opening has run.
		FeedbackAct feedback = (FeedbackAct) AppTestSupport.next();
		AppTestSupport.settle();
		type(feedback, R.id.edit_feedback, "门禁反应慢");
		click(feedback, R.id.btn_action);
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("suggest/submitSuggest.json");
		// No label is tapped here, so commFeedbackLabelId 1 is the label the screen sends without
		// a choice; a sent feedback also finishes the screen.
		assertEquals("1", call.params.get("commFeedbackLabelId"));
		assertEquals("门禁反应慢", call.params.get("detail"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		FeedbackAct feedback = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		AppTestSupport.settle();
		BackendStub.Call before = BackendStub.lastCall("suggest/submitSuggest.json");
		// An empty text is refused on the click: the toast asks for the feedback and the recorded
		// submitSuggest call stays the same.
		click(feedback, R.id.btn_action);
		assertEquals("请输入您的具体反馈", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("suggest/submitSuggest.json"));
	}

	@Test
	public void updateIsDownloaded() throws Exception {
		SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
		// About is reached from settings without logging in; the update check sends appId 101 and
		// answers with a dialog.
		click(setting, R.id.about_layout);
		AboutAct about = (AboutAct) AppTestSupport.next();
		click(about, R.id.rl_update);
		AppTestSupport.settle();
		assertEquals("101", BackendStub.lastCall("version/checkUpd.json").params.get("appId"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming the dialog downloads the package and starts an ACTION_VIEW intent whose data
		// is a file path; the test reads that file to check the downloaded bytes were written to
		// it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("placeholder update package\n", new String(
				java.nio.file.Files.readAllBytes(new java.io.File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void recommendedAppsPageLoads() throws Exception {
		AppRecomendWebViewAct apps = Robolectric.buildActivity(AppRecomendWebViewAct.class).setup().get();
		// The loaded URL is passed as the assertion message, so a failing run shows which page the
		// WebView loaded.
		String url = shadowOf((WebView) apps.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("appRecommend"));
	}
}
