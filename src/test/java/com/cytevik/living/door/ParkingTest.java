/*
 * Walks the parking screens: the home with the user's cars, the car search that sends an SMS code
 * and binds a plate, a month-card renewal paid through the pay-way dialog, and one car's parking
 * and payment records. home() builds the parking home directly after starting the stub server and
 * logging in. aCarIsFoundAndBound reaches that screen from the service tab instead. search()
 * expects the search screen to be the next started activity, so a tap on "添加车辆" must come before
 * it.
 */
package com.cytevik.living.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.accesscontrol.BarrierCarSearchAct;
import com.cytevik.living.act.accesscontrol.BarrierHomeAct;
import com.cytevik.living.act.accesscontrol.BarrierPayAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bind and view a car, pay for parking, parking and payment records. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

	/** The parking home as the service grid's "智能停车" opens it, with the user's cars loaded. */
	private static BarrierHomeAct home() throws Exception {
		AppTestSupport.startServer();
		Door.logIn();
		BarrierHomeAct home = Robolectric.buildActivity(BarrierHomeAct.class, new Intent(Door.app(), BarrierHomeAct.class))
				.setup().get();
		AppTestSupport.settle();
		// The list inside the pull-to-refresh wrapper is populated so that the car rows exist as
		// views for Door.tap and Door.find.
		shadowOf(((PullToRefreshListView) home.findViewById(R.id.barrier_car_info_list)).getRefreshableView()).populateItems();
		return home;
	}

	/** The car search screen with name, plate, phone and SMS code filled in. */
	private static BarrierCarSearchAct search(String plate) throws Exception {
		// Must follow a tap that opened the search screen; the cast fails if another screen came
		// next.
		BarrierCarSearchAct search = (BarrierCarSearchAct) AppTestSupport.next();
		Door.type(search, R.id.barrier_car_search_name, "王小明");
		Door.type(search, R.id.barrier_car_search_num, plate);
		Door.type(search, R.id.com_input_phone, "13800000001");
		// Door.tap climbs from the label to the nearest view with a click listener, so the code
		// request works whichever view holds the text.
		Door.tap(search, "获取验证码");
		AppTestSupport.settle();
		Door.type(search, R.id.com_input_captcha, "1234");
		search.findViewById(R.id.barrier_car_search_submit).performClick();
		// Settling after the submit lets the bind request, or the not-found dialog, complete
		// before the caller checks.
		AppTestSupport.settle();
		return search;
	}

	@Test
	public void aCarIsFoundAndBound() throws Exception {
		// Takes the long way, launching the app and opening the service tab, to check that the
		// grid entry opens the parking home.
		Activity tab = Door.serviceTab();
		Door.tap(tab, "智能停车");
		BarrierHomeAct home = (BarrierHomeAct) AppTestSupport.next();
		AppTestSupport.settle();
		// "200" is the total shown on the home from the stub's answer.
		assertEquals("200", Door.text(home, R.id.barrier_car_total_park));
		ListView cars = ((PullToRefreshListView) home.findViewById(R.id.barrier_car_info_list)).getRefreshableView();
		shadowOf(cars).populateItems();
		assertTrue(Door.find(cars, "京A12345") != null && Door.find(cars, "京B67890") != null);
		Door.tap(home, "添加车辆");
		BarrierCarSearchAct search = search("京C24680");
		// The SMS code request made for binding carries type 5.
		assertEquals("5", BackendStub.lastCall("login/getValidateCode.json").params.get("type"));
		BackendStub.Call bind = BackendStub.lastCall("access/bindCar.json");
		assertEquals("京C24680", bind.params.get("platenum"));
		assertEquals("1234", bind.params.get("captcha"));
		// A bind that succeeds sets RESULT_OK and finishes the search screen.
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		assertTrue(search.isFinishing());
	}

	@Test
	public void aPlateNotFoundIsExplained() throws Exception {
		// The test expects this plate not to be found, so the submit ends in a dialog instead of
		// closing the search.
		Door.tap(home(), "添加车辆");
		BarrierCarSearchAct search = search("京Z00000");
		assertTrue(Door.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新填写") != null);
		// The dialog's decor view is searched because the dialog has its own window, apart from
		// the activity's.
		Door.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新填写");
		assertTrue(!search.isFinishing());// the form stays to be corrected
	}

	@Test
	public void searchNeedsNameAndPlate() throws Exception {
		Door.tap(home(), "添加车辆");
		BarrierCarSearchAct search = (BarrierCarSearchAct) AppTestSupport.next();
		// The latest bind request before the submit is kept so that assertSame can show no newer
		// one was made.
		BackendStub.Call before = BackendStub.lastCall("access/bindCar.json");
		Door.type(search, R.id.barrier_car_search_name, "王小明");
		search.findViewById(R.id.barrier_car_search_submit).performClick();
		assertEquals("请填写姓名、车牌号", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("access/bindCar.json"));
	}

	@Test
	public void theMonthCardIsRenewedAndLeftUnpaid() throws Exception {
		// Tapping the plate row opens that car's detail; its id 7 shows up in the later requests.
		Door.tap(home(), "京A12345");
		Activity detail = AppTestSupport.next();
		AppTestSupport.settle();
		Door.tap(detail, "为月卡续费");
		BarrierPayAct pay = (BarrierPayAct) AppTestSupport.next();
		AppTestSupport.settle();
		// The pay screen starts at one month for 150.00, and the order sends these as payNum 1 and
		// payFee 150.0.
		assertEquals("1个月", Door.text(pay, R.id.tv_use_months));
		assertEquals("¥150.00", Door.text(pay, R.id.tv_card_fee));
		pay.findViewById(R.id.btn_commit).performClick();
		// Reuses DoorFeeTest's picker for the pay-way dialog.
		DoorFeeTest.choose("支付宝");
		AppTestSupport.settle();
		BackendStub.Call order = BackendStub.lastCall("access/payCarKeyOrder.json");
		assertEquals("7", order.params.get("carId"));
		assertEquals("150.0", order.params.get("payFee"));
		assertEquals("1", order.params.get("payNum"));
		// The Alipay prepay request carries order id 4001, and the payment then ends in the
		// failure toast.
		assertEquals("4001", BackendStub.lastCall("alipay/prePayRequest.json").params.get("orderId"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCarsRecordsAreShown() throws Exception {
		Door.tap(home(), "京A12345");
		Activity detail = AppTestSupport.next();
		Door.tap(detail, "停车记录");
		Activity parking = AppTestSupport.next();
		AppTestSupport.settle();
		// The parking records are queried with the car's id 7, under the lower-case key carid.
		assertEquals("7", BackendStub.lastCall("access/qryCarParkingRecord.json").params.get("carid"));
		ListView rows = ((PullToRefreshListView) parking.findViewById(R.id.lv_pull_refresh_list)).getRefreshableView();
		shadowOf(rows).populateItems();
		assertTrue(Door.find(rows, "2024年5月") != null);
		// The detail screen can still be tapped after the parking records opened on top of it.
		Door.tap(detail, "缴费记录");
		Activity payments = AppTestSupport.next();
		AppTestSupport.settle();
		rows = ((PullToRefreshListView) payments.findViewById(R.id.msg_list)).getRefreshableView();
		shadowOf(rows).populateItems();
		assertTrue(Door.find(rows, "合计450.0元") != null);
		assertTrue(Door.find(rows, "月卡缴费成功") != null);
	}
}
