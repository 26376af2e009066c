/*
 * Drives the home-repair screens under Robolectric against a stub backend. Each test checks two
 * things: what a screen shows, and which parameters reach each backend endpoint. setUp starts the
 * stub server and stores a logged-in user from the login stub's data, so screens that read the
 * user find one. A test walks the app as a user would: a click starts a screen,
 * AppTestSupport.next hands that screen back, settle runs before anything loaded is read, and
 * BackendStub.lastCall gives the parameters of the last recorded request to an endpoint.
 * openBooking and list are shared steps, so the booking tests start from the same form.
 */
package com.cytevik.living.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.MyCouponsListAct;
import com.cytevik.living.act.dredge.DredgeEvaluateActvity;
import com.cytevik.living.act.dredge.DredgeOrderDetailActivity;
import com.cytevik.living.act.dredge.DredgePayActvity;
import com.cytevik.living.act.dredge.DredgeReserveActvity;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home-repair services, book a visit, track or cancel a visit, pay for a repair. */
@RunWith(RobolectricTestRunner.class)
public class DredgeTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// Rewrites the stored user before every test, which also puts back the defaultRoomInfo
		// that userWithoutADefaultRoomOpensTheBooking removes.
		PropertyFeeTest.logIn();
	}

	/**
	 * Finds the pull-to-refresh wrapper by id and returns the ListView inside it. populateItems
	 * has Robolectric build the row views, so getChildAt finds them. Row 0 is the pull header, so
	 * the first data row is child 1. Call it again after the data changes to see the new rows.
	 */
	private static ListView list(Activity a, int id) {
		ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		shadowOf(list).populateItems();
		return list;
	}

	/** From the service grid's repair entry to the booking form of the first service. */
	private DredgeReserveActvity openBooking() throws Exception {
		// A grid entry built by hand with the repair code and supply type 7; the assertion below
		// checks that 7 is forwarded as parentTypeId in the type-list request.
		ServiceType entry = new ServiceType();
		entry.setCode("weixiu");
		entry.setSupplyTypeId("7");
		entry.setName("维修");
		// A bare Activity is set up only to give handleServiceClick a context to start from.
		ServiceNavigator.handleServiceClick(Robolectric.buildActivity(Activity.class).setup().get(), entry);
		Activity services = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("7", BackendStub.lastCall("dredge/getDredgeTypeList.json").params.get("parentTypeId"));
		ListView list = list(services, R.id.lv_service_type);
		// Position 1, because position 0 is the pull header; this taps the first service in the
		// stub's list.
		list.performItemClick(list.getChildAt(1), 1, 1);
		DredgeReserveActvity booking = (DredgeReserveActvity) AppTestSupport.next();
		AppTestSupport.settle();
		return booking;
	}

	@Test
	public void superRepairShowsEachGroupWithItsServices() throws Exception {
		ServiceType entry = new ServiceType();
		entry.setCode("superRepair");
		entry.setSupplyTypeId("8");
		entry.setName("万能维修");
		ServiceNavigator.handleServiceClick(Robolectric.buildActivity(Activity.class).setup().get(), entry);
		Activity repair = AppTestSupport.next();
		AppTestSupport.settle();
		// The newer type-list endpoint must be the one called, and it must carry this entry's 8
		// rather than the repair entry's 7.
		assertEquals("8", BackendStub.lastCall("dredge/getDredgeTypeListNew.json").params.get("parentTypeId"));
		String shown = AppTestSupport.screen(repair);
		assertTrue(shown, shown.contains("水电维修") && shown.contains("电路维修") && shown.contains("门窗维修"));
		View service = repair.findViewById(R.id.service_type_ll);// the first service's cell takes the tap
		// A cell with zero height would still take performClick here, so its height is checked
		// before the tap to prove the first group's services are really laid out.
		assertTrue(service.getHeight() > 0);
		service.performClick();
		// The started screen receives the tapped service's name as its name extra.
		assertEquals("水管维修", AppTestSupport.next().getIntent().getStringExtra("name"));
	}

	@Test
	public void visitIsBooked() throws Exception {
		DredgeReserveActvity booking = openBooking();
		// d1 is the first service's id in the stub list; it is passed on to the open-service check
		// before the form is usable.
		assertEquals("d1", BackendStub.lastCall("dredge/qryIsOpenDredgeServiceByRoomId.json").params.get("dredgeTypeId"));
		assertTrue(booking.findViewById(R.id.sv_actv).isShown());
		booking.findViewById(R.id.rl_dredge_time).performClick();
		// a year ahead, so that the picked hour never lies in the past; then the confirm button
		WheelView year = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_select_time_year);
		year.setCurrentItem(year.getCurrentItem() + 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_time_sure).performClick();
		booking.findViewById(R.id.btn_submit).performClick();
		// The booking request may need several rounds of settle before it is sent. Up to five
		// rounds are run, stopping as soon as the stub records addDredgeBill, so a slower path
		// does not fail the test.
		for (int i = 0; i < 5 && BackendStub.lastCall("dredge/addDredgeBill.json") == null; i++) {
			AppTestSupport.settle();
		}
		// One more round, so that the answer's toast and the list screen it opens are in place
		// before the checks.
		AppTestSupport.settle();
		BackendStub.Call sent = BackendStub.lastCall("dredge/addDredgeBill.json");
		assertEquals("d1", sent.params.get("dredgeTypeId"));
		// Nothing is typed into the form, so this number is the one the form filled in by itself.
		assertEquals("13800000001", sent.params.get("tel"));
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.next() instanceof MyDredgeReserveListActvity);
	}

	@Test
	public void userWithoutADefaultRoomOpensTheBooking() throws Exception {
		JSONObject user = JSON.parseObject(AppPrefs.getUserInfo(RuntimeEnvironment.getApplication()));
		// Dropping defaultRoomInfo from the stored user reproduces an account with no default
		// room; setUp's logIn restores it before the next test.
		user.remove("defaultRoomInfo");
		AppPrefs.setUserInfo(RuntimeEnvironment.getApplication(), user.toJSONString());
		Intent intent = new Intent().putExtra("id", "d1").putExtra("name", "维修");
		// Opened directly with the same two extras the service list would pass, id d1 and a name,
		// skipping the grid.
		DredgeReserveActvity booking = Robolectric.buildActivity(DredgeReserveActvity.class, intent).setup().get();
		AppTestSupport.settle();
		// The test passes when the form still shows its submit button instead of failing on the
		// missing room.
		assertTrue(booking.findViewById(R.id.btn_submit).isShown());
	}

	@Test
	public void visitWithoutTimeIsNotBooked() throws Exception {
		DredgeReserveActvity booking = openBooking();
		// Taken before the tap, so assertSame below proves no new booking request was recorded,
		// whether or not an earlier one exists.
		BackendStub.Call before = BackendStub.lastCall("dredge/addDredgeBill.json");
		booking.findViewById(R.id.btn_submit).performClick();
		AppTestSupport.settle();
		assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("dredge/addDredgeBill.json"));
	}

	@Test
	public void bookedVisitIsCancelledAndEndedOneIsPaidUnpaid() throws Exception {
		Activity visits = Robolectric.buildActivity(MyDredgeReserveListActvity.class).setup().get();
		AppTestSupport.settle();
		ListView list = list(visits, R.id.dredge_reserve_list);
		assertTrue(AppTestSupport.screen(visits).contains("管道疏通"));
		// row 0 is the pull-to-refresh header
		list.getChildAt(1).findViewById(R.id.dredge_renovation_reserve_action_btn).performClick();
		// Confirms the cancel dialog; 9001 is the id of the first visit in the stub list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
		assertEquals("9001", BackendStub.lastCall("dredge/cancelDredge.json").params.get("id"));

		// The list is fetched and populated again so its rows are rebuilt after the cancel; the
		// ended visit is the second data row, child 2.
		list = list(visits, R.id.dredge_reserve_list);
		list.getChildAt(2).findViewById(R.id.dredge_renovation_reserve_action_btn).performClick();
		DredgePayActvity pay = (DredgePayActvity) AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("9002", BackendStub.lastCall("dredge/prepareForPay.json").params.get("id"));
		pay.findViewById(R.id.cb_red_envelope).performClick();// the usable 20 of the red packets goes to the bill
		pay.findViewById(R.id.btn_pay).performClick();
		// The pay button opens a dialog of pay ways, filled the same way as the lists above.
		ListView ways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		shadowOf(ways).populateItems();
		// 支付宝, the second pay way
		ways.performItemClick(ways.getChildAt(1), 1, 1);
		AppTestSupport.settle();
		assertEquals("9002", BackendStub.lastCall("dredge/confirmPayDredgeBill.json").params.get("dredgeBillId"));
		// The red packet's 20 is sent with two decimals as hbAmount, and the Alipay prepay request
		// then uses order id 1002, not the bill's 9002.
		assertEquals("20.00", BackendStub.lastCall("dredge/confirmPayDredgeBill.json").params.get("hbAmount"));
		assertEquals("1002", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		// Under the test runner the Alipay step ends in the failure toast, so the bill stays
		// unpaid.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// the coupon list's opener shows the shop's arrow, and the list's confirm button is labelled
		View more = pay.findViewById(R.id.iv_more);
		// measure(0, 0) passes two UNSPECIFIED specs, so the arrow reports its natural size; a
		// positive width and height show it has something to draw.
		more.measure(0, 0);
		assertTrue(more.getMeasuredWidth() > 0 && more.getMeasuredHeight() > 0);
		Activity coupons = Robolectric.buildActivity(MyCouponsListAct.class).setup().get();
		// Only a non-empty label is checked, not its wording.
		assertTrue(((TextView) coupons.findViewById(R.id.btn_action)).getText().length() > 0);
	}

	@Test
	public void doneVisitOpensItsRating() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DredgeOrderDetailActivity.class).putExtra("id", "9003");
		Activity detail = Robolectric.buildActivity(DredgeOrderDetailActivity.class, intent).setup().get();
		AppTestSupport.settle();
		assertEquals("9003", BackendStub.lastCall("dredge/qryDredgeBillDetail.json").params.get("id"));
		// This header button starts the rating screen, which is read back from the application's
		// started activities below.
		detail.findViewById(R.id.header_second_btn).performClick();
		// the start goes through a parcel, as it does between Android's processes
		Parcel parcel = Parcel.obtain();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from the start instead of from past the
		// written data.
		parcel.setDataPosition(0);
		// Because the rating screen is built from the copied intent, an extra that cannot cross a
		// parcel fails here.
		Activity rating = Robolectric.buildActivity(DredgeEvaluateActvity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		assertEquals("李师傅", ((TextView) rating.findViewById(R.id.dredge_name_title)).getText().toString());
		assertEquals("36", ((TextView) rating.findViewById(R.id.dredge_order_quantity_txt)).getText().toString());
		// a sent rating brings the detail back to reload the order
		rating.findViewById(R.id.evaluate_submit_btn).performClick();
		AppTestSupport.settle();
		assertEquals("9003", BackendStub.lastCall("dredge/reviewsAppointment.json").params.get("id"));
		// The rating screen finishes with result code 1, the same code handed back to the detail
		// below.
		assertEquals(1, shadowOf(rating).getResultCode());
		BackendStub.Call before = BackendStub.lastCall("dredge/qryDredgeBillDetail.json");
		// Delivers result 1 with no data for the request the detail started; the detail answers
		// with a fresh detail request, so the last recorded call is a new object.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 1, null);
		AppTestSupport.settle();
		assertNotSame(before, BackendStub.lastCall("dredge/qryDredgeBillDetail.json"));
	}
}
