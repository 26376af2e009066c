package com.cytevik.living.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.FamilyLuckAct;
import com.cytevik.living.act.MyDarwListAct;
import com.cytevik.living.act.integral.IntegralConsumeListAct;
import com.cytevik.living.act.integral.IntegralSourceListAct;
import com.cytevik.living.act.integral.PhysicalConfirmAct;
import com.cytevik.living.act.integral.PhysicalOrderDetailAct;
import com.cytevik.living.act.main.MinDrawResAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.wealth.CouponsDetailAct;
import com.cytevik.living.act.wealth.MyFamilyWealthAct;
import com.cytevik.living.act.wealth.RedpackAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.ButtonCircularProgressBar;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

/** The family wealth jobs against the backend stand-in, logged in. */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

	private Context app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// as NewLoginCallback stores the login answer
		String user = "{\"userId\":\"u1\",\"nickName\":\"Dad\",\"sessionKey\":\"s1\",\"defaultRoomId\":\"r1\","
				+ "\"defaultRoomInfo\":{\"id\":\"r1\"},\"hbBalance\":30.5}";
		AppPrefs.setUserInfo(app, user);
		AppPrefs.saveLoginState(app, true, user);
	}

	private <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
		T act = Robolectric.buildActivity(c, intent.setClass(app, c)).setup().get();
		AppTestSupport.settle();
		return act;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of every row the list's adapter makes, with their children's. */
	private static String rows(View list) {
		ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			texts(lv.getAdapter().getView(i, null, lv), sb);
		}
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static void clickDialogOk() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.alert_dialog_ok).performClick();
	}

	/** A press on the home tab's draw button draws a discount and opens the result. */
	@Test
	public void drawButtonDrawsAndOpensResult() throws Exception {
		AppPrefs.putAllStrings(app, Collections.singletonMap("isFirst", "2"));
		AppTestSupport.launch();
		AppTestSupport.idle(1500);
		MainActGroup group = (MainActGroup) AppTestSupport.next();
		AppTestSupport.settle();
		View magic = group.getCurrentActivity().findViewById(R.id.button_draw).findViewById(R.id.magiclayout);
		((View) magic.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AppTestSupport.settle();
		assertNotNull(BackendStub.lastCall("prize/doPrizeWithConfirm.json"));
		// the rolling digits show while the draw runs
		assertEquals(View.VISIBLE, magic.getVisibility());
		AppTestSupport.idle(6000);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// created only: its falling confetti would keep the looper busy
		Activity result = Robolectric.buildActivity(MinDrawResAct.class, next).create().get();
		assertEquals("8.5", text(result, R.id.tv_discount));
		// the next draw confirms this one: its number, status, record and the server's count
		((View) magic.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AppTestSupport.settle();
		Map<String, String> sent = BackendStub.lastCall("prize/doPrizeWithConfirm.json").params;
		assertEquals("1|1|prize-101|1", sent.get("confirmPrizeNum") + "|" + sent.get("confirmPrizeStatus") + "|"
				+ sent.get("confirmPrizeRecordId") + "|" + sent.get("currPrizeNum"));
	}

	/** Rule: a draw the server turns down puts the button back to its start, ready for another press. */
	@Test
	public void refusedDrawReturnsTheButtonToItsStart() throws Exception {
		AppPrefs.setUserInfo(app, "{\"userId\":\"u1\",\"sessionKey\":\"s1\",\"defaultRoomId\":\"r-busy\"}");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ButtonCircularProgressBar button = new ButtonCircularProgressBar(host);
		host.setContentView(button);
		View start = button.findViewById(R.id.start_img);
		View content = (View) start.getParent();
		for (int i = 0; i < 2; i++) {
			content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			AppTestSupport.settle();
			assertEquals("r-busy", BackendStub.lastCall("prize/doPrizeWithConfirm.json").params.get("confirmRoomId"));
			assertEquals(View.VISIBLE, start.getVisibility());
			assertEquals(View.INVISIBLE, button.findViewById(R.id.magiclayout).getVisibility());
			content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		}
	}

	/** My discounts show the month's discount; family luck and the prize list follow. */
	@Test
	public void myDiscountsShowMonthThenFamilyLuckAndPrizes() throws Exception {
		Activity act = open(MyDarwListAct.class, new Intent());
		assertEquals("2025", BackendStub.lastCall("redenvelope/discount2hbPreQry.json").params.get("year"));
		assertEquals("12", BackendStub.lastCall("redenvelope/discount2hbPreQry.json").params.get("month"));
		assertEquals("8.5", text(act, R.id.prizeText));
		act.findViewById(R.id.btn_action).performClick();
		Activity luck = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("2025-12", text(luck, R.id.year_month));
		assertEquals("12", BackendStub.lastCall("prize/qryFamilyMemberLeastDiscountList.json").params.get("month"));
		// another month clears the chart and draws it afresh
		luck.findViewById(R.id.month_prev).performClick();
		AppTestSupport.settle();
		assertEquals("11", BackendStub.lastCall("prize/qryPrizeListFortunesByMonthYear.json").params.get("month"));
		assertEquals("2025-11", text(luck, R.id.year_month));
		luck.findViewById(R.id.action).performClick();
		Activity prizes = AppTestSupport.next();
		AppTestSupport.settle();
		assertTrue(rows(prizes.findViewById(R.id.prize_list_view)).contains("8.5折"));
		// asking family opens the verified room's QR code with a tip for inviting them
		act.findViewById(R.id.helpText).performClick();
		AppTestSupport.settle();
		String tip = text(AppTestSupport.next(), R.id.tip_text);
		assertTrue(tip, tip.contains("二维码") && !tip.contains("门牌"));
	}

	/** Family luck shows every member who tops the month, not only the first. */
	@Test
	public void familyLuckShowsEachTopMember() throws Exception {
		Activity luck = open(FamilyLuckAct.class, new Intent().putExtra("year", "2025").putExtra("month", "12"));
		assertEquals(2, ((ViewGroup) luck.findViewById(R.id.list_max_user)).getChildCount());
		assertEquals(2, ((ViewGroup) luck.findViewById(R.id.list_least_users)).getChildCount());
	}

	/** Opening the surprise entry tells the server which red dot was clicked. */
	@Test
	public void surpriseEntryReportsItsRedDot() throws Exception {
		Activity act = open(MyDarwListAct.class, new Intent());
		act.findViewById(R.id.surpriseLayout).performClick();
		AppTestSupport.settle();
		assertEquals("PRIZE_GIFT", BackendStub.lastCall("redpoint/clickRedpointInfo.json").params.get("modelCode"));
	}

	/** Mistake: without a default doorplate the fee row asks for one and opens city selection. */
	@Test
	public void feeWithoutDoorplateAsksForOne() throws Exception {
		String user = "{\"userId\":\"u1\",\"sessionKey\":\"s1\"}";
		AppPrefs.setUserInfo(app, user);
		Activity act = open(MyDarwListAct.class, new Intent());
		act.findViewById(R.id.pickerLayout).performClick();
		clickDialogOk();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals("com.cytevik.living.act.ChoseCity", next.getComponent().getClassName());
	}

	/** The family wealth list shows its items; the red packet item opens red packets. */
	@Test
	public void familyWealthListsItemsAndOpensRedPackets() throws Exception {
		MyFamilyWealthAct act = open(MyFamilyWealthAct.class, new Intent());
		ListView list = (ListView) act.findViewById(R.id.my_familywealth_lv_ems);
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(rows(list).contains("Red packets"));
		list.performItemClick(null, 1, 1);
		assertEquals(RedpackAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	/** The month's discount turns into a red packet. */
	@Test
	public void redPacketExchangesTheDiscount() throws Exception {
		RedpackAct act = open(RedpackAct.class, new Intent());
		assertEquals("12.50", text(act, R.id.tip));
		assertEquals("￥12.50", text(act, R.id.amount));
		act.findViewById(R.id.exchange_layout).performClick();
		clickDialogOk();
		AppTestSupport.settle();
		assertEquals("12", BackendStub.lastCall("redenvelope/discount2hb.json").params.get("month"));
		assertEquals("com.cytevik.living.act.main.PropertyOrRedpackSuccessAct",
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		// a room that already has an administrator (the data's 2024): the button keeps its default text
		RedpackAct admin = open(RedpackAct.class, new Intent().putExtra("year", "2024").putExtra("month", "6"));
		assertEquals("用折扣兑红包", text(admin, R.id.exchange_tv));
	}

	/** When the exchange gets no answer, the wait closes and a message says so. */
	@Test
	public void aFailedExchangeClosesTheWait() throws Exception {
		RedpackAct act = open(RedpackAct.class, new Intent());
		AppConstants.apiUrlV321 = "http://127.0.0.1:1/API321/";
		act.findViewById(R.id.exchange_layout).performClick();
		clickDialogOk();
		AppTestSupport.settle();
		assertFalse(act.progressDialog.isShowing());
		assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	/** A coupon's detail shows its amount, drawer and expiry. */
	@Test
	public void couponDetailShowsTheGift() throws Exception {
		Activity act = open(CouponsDetailAct.class, new Intent().putExtra("giftId", "gift-1").putExtra("title", "Coupon"));
		assertEquals("gift-1", BackendStub.lastCall("surpriseGift/qryGiftDetail.json").params.get("giftId"));
		assertEquals("￥5.00", text(act, R.id.coupons_detail_discount_value));
		assertTrue(text(act, R.id.coupons_detail_desc_tv).contains("Mum"));
	}

	/** Goods are not exchanged while the receiver is unknown (here: no answer for the address). */
	@Test
	public void goodsWaitForTheReceiver() throws Exception {
		AppConstants.apiUrlV321 = "http://127.0.0.1:1/API321/";
		Activity confirm = open(PhysicalConfirmAct.class, new Intent().putExtra("info", new Shop()));
		confirm.findViewById(R.id.confirm_button).performClick();
		assertEquals("请先填写收货人信息", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		// the address row, which takes the tap that fills in a receiver, holds its texts and so has a height
		View row = confirm.findViewById(R.id.address_layout);
		assertEquals(row, confirm.findViewById(R.id.confirm_name_text).getParent());
		assertTrue(row.getHeight() > 0);
	}

	/** The points mall lists products; a coupon is exchanged after the confirm dialog. */
	@Test
	public void pointsMallExchangesACoupon() throws Exception {
		Activity mall = open(com.cytevik.living.act.integral.IndexAct.class, new Intent());
		AppTestSupport.idle(100);
		AppTestSupport.settle();
		assertTrue(AppTestSupport.screen(mall).contains("10 yuan shop coupon"));
		Intent detail = new Intent().putExtra("id", "pp-coupon");
		Activity juan = open(com.cytevik.living.act.integral.JuanDetailAct.class, detail);
		assertEquals("pp-coupon", BackendStub.lastCall("pointProduct/qryProductDetail.json").params.get("productId"));
		juan.findViewById(R.id.used_btn).performClick();
		clickDialogOk();
		AppTestSupport.settle();
		assertEquals("pp-coupon", BackendStub.lastCall("pointProduct/confirmCashCoupon.json").params.get("productId"));
		assertTrue(juan.isFinishing());
		// a phone charge: another amount picks its spec
		Activity phone = open(com.cytevik.living.act.integral.VirtualDetailAct.class, new Intent().putExtra("id", "pp-phone"));
		((ViewGroup) phone.findViewById(R.id.amount_group)).getChildAt(1).performClick();
		assertEquals("500积分", text(phone, R.id.point_text));
		((ViewGroup) phone.findViewById(R.id.agent_type_group)).getChildAt(2).performClick();
		((ViewGroup) phone.findViewById(R.id.amount_group)).getChildAt(2).performClick();
		assertEquals("1000积分", text(phone, R.id.point_text));
	}

	/** The points history lists where the points came from. */
	@Test
	public void pointsHistoryListsSources() throws Exception {
		Activity act = open(IntegralSourceListAct.class, new Intent());
		assertNotNull(BackendStub.lastCall("point/qryPointSourceList.json"));
		assertTrue(rows(act.findViewById(R.id.iv_shop_detail)).contains("Daily sign-in"));
		// the spent list opens the thermos cup's order (g2) as its row tap does
		IntegralConsumeListAct spent = open(IntegralConsumeListAct.class, new Intent());
		spent.onItemClick(null, null, 2, 0);
		Activity detail = open(PhysicalOrderDetailAct.class, shadowOf(spent).getNextStartedActivity());
		assertEquals("Li Hua", text(detail, R.id.receiver_text));
		// the cup's price in points, not its market price
		assertEquals("300积分", text(detail, R.id.product_count_text));
	}
}
