/*
 * Drives the property-service home, the fee screen and the three pay ways under Robolectric with
 * the stub backend. logIn reads the first case of the login stub file and stores its dataValue as
 * the user; the other property test classes start from the same state. text, which reads a
 * TextView's current text, is shared with them too. openFee opens the fee screen with billTypeId
 * 1. pay taps pay, ticks the agreement row and picks a pay way by row, so the pay tests differ
 * only in the row they pass.
 */
package com.cytevik.living.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.main.IndexsAct;
import com.cytevik.living.act.property.PropertyActiveWebViewAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.act.property.PropertyServiceAct;
import com.cytevik.living.act.wealth.PropertyDiscountAct;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Property service home, fee types, pay a property fee and complete a payment (Alipay, WeChat, web pay), bills, discount. */
@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest {

	/** Logged in the way the login callback leaves it, with the login answer's user. */
	static void logIn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The path is relative to the working directory. The user is cases[0].dataValue of the
		// login stub; a missing file or cases entry throws before anything is stored.
		String user = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/login/doLogin.json")),
				StandardCharsets.UTF_8)).getJSONArray("cases").getJSONObject(0).getString("dataValue");
		AppPrefs.setUserInfo(app, user);
		// Stored both as user info and as the saved login state, as the login callback would leave
		// them.
		AppPrefs.saveLoginState(app, true, user);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		logIn();
	}

	/** The fee screen as the fee-type list opens it, with this month's bill loaded. */
	private PropertyFeeAct openFee() throws Exception {
		// The same two extras the fee-type list passes: bill type 1 and its name.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyFeeAct.class)
				.putExtra("billTypeId", "1").putExtra("typeName", "物业管理费");
		PropertyFeeAct fee = Robolectric.buildActivity(PropertyFeeAct.class, intent).setup().get();
		AppTestSupport.settle();
		return fee;
	}

	/** Taps pay, ticks the agreement and picks the pay way at the given row (title row first). */
	private void pay(PropertyFeeAct fee, int row) throws Exception {
		// This tap opens the pay-way dialog.
		fee.findViewById(R.id.payAgreementLayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.paystyle_list);
		shadowOf(list).populateItems();
		((CheckBox) list.getChildAt(0)).setChecked(true);
		// As the tests show, row 1 is WeChat, row 2 Alipay and row 3 the web pay page.
		list.performItemClick(list.getChildAt(row), row, row);
		AppTestSupport.settle();
	}

	@Test
	public void feeIsShownAndAlipayLeavesItUnpaid() throws Exception {
		PropertyFeeAct fee = openFee();
		assertEquals("1", BackendStub.lastCall("plotproperty/qryLastPayBill02.json").params.get("billTypeId"));
		assertEquals("阳光花园", text(fee, R.id.groupBuildingText));
		// The whole label is compared, prefix and currency sign included.
		assertEquals("应缴金额：￥285", text(fee, R.id.amountDueText));
		pay(fee, 2);
		BackendStub.Call confirm = BackendStub.lastCall("plotproperty/confirmPayBill.json");
		assertEquals("5001", confirm.params.get("payBillId"));
		// 5001 is this month's bill id in the stub, and the discount is requested as true.
		assertEquals("true", confirm.params.get("useDiscount"));
		assertEquals("1001", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		// Under the test runner the Alipay step ends in the failure toast.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceHomeListsTheServicesAndOpensTheFee() throws Exception {
		Activity home = Robolectric.buildActivity(PropertyServiceAct.class).setup().get();
		AppTestSupport.settle();
		assertTrue(AppTestSupport.screen(home), AppTestSupport.screen(home).contains("我的报修"));
		android.view.ViewGroup list = (android.view.ViewGroup) home.findViewById(R.id.service_list);
		// The second service row must start at or below the first row's bottom so the rows do not
		// overlap, and the first row's title must have height.
		assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom()
				&& list.getChildAt(0).findViewById(R.id.service_title).getHeight() > 0);
		assertTrue(home.findViewById(R.id.rl_change_place).getHeight() > 0 && home.findViewById(R.id.verify_layout).getHeight() > 0);
		home.findViewById(R.id.rl_phone).performClick();
		// The phone row starts a dial intent whose data is the tel: URI of the property office's
		// number.
		assertEquals("tel:010-88886666", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		list.getChildAt(0).performClick();
		assertTrue(AppTestSupport.next() instanceof PropertyFeeAct);
	}

	@Test
	public void payingNeedsTheAgreement() throws Exception {
		PropertyFeeAct fee = openFee();
		BackendStub.Call before = BackendStub.lastCall("plotproperty/confirmPayBill.json");
		fee.findViewById(R.id.payAgreementLayout).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.paystyle_list);
		shadowOf(list).populateItems();
		// Row 2 is picked without ticking row 0, so the agreement toast appears and no confirm
		// request is recorded.
		list.performItemClick(list.getChildAt(2), 2, 2);
		AppTestSupport.settle();
		assertEquals("必须同意示例缴费协议！", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("plotproperty/confirmPayBill.json"));
	}

	@Test
	public void weChatPayIsCancelled() throws Exception {
		pay(openFee(), 1);
		// WeChat uses its own prepay endpoint with the same order id 1001.
		assertEquals("1001", BackendStub.lastCall("weixinPayCyteVik/prePayRequest.json").params.get("orderId"));
		Activity entry = AppTestSupport.next();
		assertTrue(entry instanceof WXPayEntryActivity);
		assertTrue(entry.isFinishing());
		// The WXPayEntryActivity finishes itself and leaves the PayEvent instance in CANCEL.
		assertEquals(PayEvent.PayStatus.CANCEL, PayEvent.getInstance().getmPayStatus());
	}

	@Test
	public void webPayPageAnswersUnpaid() throws Exception {
		pay(openFee(), 3);
		ShuangQianWebViewAct web = (ShuangQianWebViewAct) AppTestSupport.next();
		String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		// The web pay page is loaded with the order id in its URL.
		assertTrue(url, url.contains("sqpay/prePayRequest.html?orderId=1001"));
		// what the pay page calls, on the bridge's own thread, when the payment did not go through
		Thread bridge = new Thread(() -> web.payDoneBtn("1", ""));
		bridge.start();
		// join waits for the bridge call to return, so settle runs only after the page's answer
		// has been handed over.
		bridge.join();
		AppTestSupport.settle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed payment shows the toast and closes the web pay screen.
		assertTrue(web.isFinishing());
	}

	@Test
	public void pastBillsOfBothKindsAreListed() throws Exception {
		PropertyFeeAct fee = openFee();
		fee.findViewById(R.id.billsLink).performClick();
		Activity bills = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("1", BackendStub.lastCall("plotproperty/qryIsPayBillList02.json").params.get("billTypeId"));
		// The bills screen asks for both paid and unpaid bills of the same bill type.
		assertEquals("1", BackendStub.lastCall("plotproperty/qryNotPayBillList02.json").params.get("billTypeId"));
		assertTrue(AppTestSupport.screen(bills), AppTestSupport.screen(bills).contains("2024年4月"));
	}

	@Test
	public void feeEntryOfTheServiceGridOpensTheFeeTypes() throws Exception {
		ServiceType feeType = new ServiceType();
		feeType.setName("物业管理费");
		feeType.setSupplyTypeId("1");
		ServiceType entry = new ServiceType();
		entry.setCode("wuyejiaofei");
		// An entry with one fee sub-type; handleServiceClick must pass this list on as the subList
		// extra of the fee-type screen.
		entry.setSubList(new ArrayList<ServiceType>(Arrays.asList(feeType)));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ServiceNavigator.handleServiceClick(host, entry);
		// The next started intent is read from the application, since no screen is returned for
		// it.
		Intent types = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(IndexsAct.class.getName(), types.getComponent().getClassName());
		// The extra is read back as a List of ServiceType and its first item's supply type is
		// compared.
		assertEquals("1", ((List<ServiceType>) types.getSerializableExtra("subList")).get(0).getSupplyTypeId());
		// opened as a screen, it has no parent to finish: no network-settings row
		assertFalse(AppTestSupport.screen(Robolectric.buildActivity(IndexsAct.class, types).setup().get()).contains("网络设置"));
	}

	@Test
	public void discountPageShowsThisMonthsDiscountAndItsInstructions() throws Exception {
		Activity discount = Robolectric.buildActivity(PropertyDiscountAct.class).setup().get();
		AppTestSupport.settle();
		// The discount label shows this month's discount as 9.5.
		assertEquals("9.5", text(discount, R.id.my_discount_original_price));
		discount.findViewById(R.id.my_discount_instructions_btn).performClick();
		Activity help = AppTestSupport.next();
		String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
		// The instructions open a web view on the discount description page.
		assertTrue(url, url.contains("familyWealth/qryDiscountUseDesc.html"));
		discount.findViewById(R.id.my_discount_user_friend_btn).performClick();
		AppTestSupport.settle();
		// The invite-friends button first asks for the operation signal PROP_ACT_5USER, then opens
		// the activity web page.
		assertEquals("PROP_ACT_5USER", BackendStub.lastCall("operation/qryOperationSignal.json").params.get("code"));
		assertTrue(AppTestSupport.next() instanceof PropertyActiveWebViewAct);
	}
}
