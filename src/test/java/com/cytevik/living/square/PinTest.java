/*
 * Tests group buys against the backend stub, logged in by Square.login and closed after each test.
 * openPins reaches the group-buy list through the square's first category, and pinList picks the
 * hot or own tab's list from its pager. The tests cover joining, starting one with a picture and
 * the two-screen form, delivering one's own, and two edge cases of the detail and edit screens.
 * Requests are checked through the stub's last recorded call, or Square.call where the form sends
 * its launch.
 */
package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.pin.AddNewPinAct;
import com.cytevik.living.act.pin.AddNewPinNextAct;
import com.cytevik.living.act.pin.DeliveryOrderAct;
import com.cytevik.living.act.pin.EditPinAct;
import com.cytevik.living.act.pin.PinConfirmAct;
import com.cytevik.living.act.pin.PinIndexListAct;
import com.cytevik.living.act.pin.PinInfoDetailsAct;
import com.cytevik.living.act.pin.ReservationDetailsAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Group buys: joining one, starting one, and the owner's delivery. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		Square.login();
	}

	@After
	public void tearDown() {
		Square.close();
	}

	/** The square's first category opens the group buys; tab is 0 (hot) or 1 (mine). */
	static ListView pinList(PinIndexListAct pins, int tab) {
		ViewGroup pager = (ViewGroup) pins.findViewById(R.id.pager);
		// Each page of the pager is one tab, so the child index is the tab.
		return ((PullToRefreshListView) pager.getChildAt(tab).findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	static PinIndexListAct openPins() throws Exception {
		SquareAct square = Square.squareTab();
		((GridView) square.findViewById(R.id.gv_category)).performItemClick(null, 0, 0);
		return Square.next();
	}

	@Test
	public void joinGroupBuy() throws Exception {
		PinIndexListAct pins = openPins();
		ListView hot = pinList(pins, 0);
		assertTrue(AppTestSupport.screen(pins).contains("Fresh lychee group buy"));
		// The first item sits after the header views, so its position is getHeaderViewsCount().
		hot.performItemClick(null, hot.getHeaderViewsCount(), 0);
		PinInfoDetailsAct details = Square.next();
		assertEquals("11", BackendStub.lastCall("pinyipin/qryPinyipinContentDetail.json").params.get("contentId"));
		String screen = AppTestSupport.screen(details);
		assertTrue(screen, screen.contains("Picked this morning") && screen.contains("Sweet and fresh"));
		// One tap on plus raises the count to 2, the count sent below.
		details.findViewById(R.id.plus_image).performClick();
		details.findViewById(R.id.buy_btn_v24).performClick();
		PinConfirmAct confirm = Square.next();
		// The confirm screen shows the backend's default address a1, sent with the join.
		assertTrue(AppTestSupport.screen(confirm).contains("幸福小区 1栋101"));
		confirm.findViewById(R.id.submit).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("pinyipin/confirmJoinContent.json");
		assertEquals("11", call.params.get("contentId"));
		assertEquals("2", call.params.get("count"));
		assertEquals("a1", call.params.get("deliveryAddressId"));
		// A successful join also closes the confirm screen.
		assertTrue(confirm.isFinishing());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Confirms the time picker the given row opens at its offer (the next full hour), years later. */
	static void pickTime(Activity a, int row, int years) {
		a.findViewById(row).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.wv_select_time_year);
		// The wheel opens at the offered time, so adding to its year index moves the pick that
		// many years ahead and leaves month, day and hour as offered.
		year.setCurrentItem(year.getCurrentItem() + years);
		picker.findViewById(R.id.btn_select_time_sure).performClick();
	}

	@Test
	public void startGroupBuy() throws Exception {
		PinIndexListAct pins = openPins();
		pins.findViewById(R.id.right_button).performClick();
		AddNewPinAct add = Square.next();
		type(add, R.id.pin_title_edit, "Mangoes");
		type(add, R.id.pin_desc_edit, "Sweet mangoes from the south");
		// An empty file is enough, since the form needs a picture path and does not look at the
		// content.
		File photo = File.createTempFile("mango", ".jpg");
		new FileOutputStream(photo).close();
		// what the photo picker hands back
		add.addPics(new ArrayList<String>(Collections.singletonList(Uri.fromFile(photo).toString())));
		// The first screen takes title, description and picture, then opens the price and delivery
		// form.
		add.findViewById(R.id.submit_button).performClick();
		AddNewPinNextAct form = Square.next();
		type(form, R.id.pin_market_price_edit, "20");
		type(form, R.id.pin_next_price_edit, "15");
		type(form, R.id.pin_unit_edit, "box");
		type(form, R.id.pin_goal_count_edit, "10");
		form.findViewById(R.id.pin_send_type_layout).performClick();
		// Item 1 of the send-type list is sent as sendType 2, as checked below.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		pickTime(form, R.id.pin_send_time_layout, 1);
		// a year ahead too, so that it never lies in the past; the screen cuts it to a week
		pickTime(form, R.id.pin_end_time_layout, 1);
		type(form, R.id.pin_send_contact_edit, "13800000000");
		form.findViewById(R.id.pin_next_submit_button).performClick();
		BackendStub.Call call = Square.call("pinyipin/confirmLaunchContent.json");
		assertEquals("Mangoes", call.params.get("title"));
		// The price entered as 15 is sent multiplied by 100: 15 × 100 = 1500.
		assertEquals("1500", call.params.get("realPrice"));
		assertEquals("2", call.params.get("sendType"));
		// The one picture from addPics goes up as the request's only file.
		assertEquals(1, call.files.size());
		assertTrue(form.isFinishing());
	}

	@Test
	public void deliverOwnGroupBuy() throws Exception {
		PinIndexListAct pins = openPins();
		// The own tab's row has the send-order button of the owner's group buy.
		pinList(pins, 1).findViewById(R.id.btn_send_order).performClick();
		ReservationDetailsAct reservations = Square.next();
		String screen = AppTestSupport.screen(reservations);
		assertTrue(screen, screen.contains("共2人参加拼单") && screen.contains("Erin"));
		reservations.findViewById(R.id.reservation_details_confirm_btn).performClick();
		AppTestSupport.settle();
		// Confirming the reservations sends group buy 12, then opens the delivery screen.
		assertEquals("12", BackendStub.lastCall("pinyipin/confirmDeliveryOrder.json").params.get("contentId"));
		DeliveryOrderAct delivery = Square.next();
		// One of the two buyers has claimed, so the screen shows 1/2.
		assertTrue(AppTestSupport.screen(delivery).contains("已有1/2人领取"));
		// Checking a row marks that reservation, r1, with claim status 2.
		delivery.findViewById(R.id.cb_item_deliver).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("pinyipin/markClaimStatus.json");
		assertEquals("r1", call.params.get("reverseId"));
		assertEquals("2", call.params.get("calimStatus"));
	}

	@Test
	public void editPinKeepsPictureWhenPreviewIsLeft() throws Exception {
		// Group buy 12 is the user's own, so its detail has the edit button.
		PinInfoDetailsAct details = Square.open(PinInfoDetailsAct.class, new Intent().putExtra("id", 12));
		details.findViewById(R.id.pin_edit).performClick();
		EditPinAct edit = Square.next();
		((GridView) edit.findViewById(R.id.pin_photo_grid)).performItemClick(null, 0, 0);
		// backing out of the preview deletes nothing
		Intent preview = shadowOf(edit).getNextStartedActivityForResult().intent;
		// A cancelled result is what backing out of the preview returns; only a deleting result
		// would remove the picture.
		shadowOf(edit).receiveResult(preview, Activity.RESULT_CANCELED, null);
		// The one picture of group buy 12 is still in the list.
		assertEquals(1, edit.getPicPaths().size());
	}

	@Test
	public void quantityAboveWhatRemainsIsCut() throws Exception {
		// Group buy 11 has a goal of 10 with 7 reserved, so 3 remain.
		PinInfoDetailsAct details = Square.open(PinInfoDetailsAct.class, new Intent().putExtra("id", 11));
		// goal 10, 7 reserved
		type(details, R.id.commentInput, "8");
		// Entering 8 is more than the 3 that remain, so the field is reset to 3 and the toast
		// below is shown.
		assertEquals("3", ((EditText) details.findViewById(R.id.commentInput)).getText().toString());
		assertEquals("输入数量不能大于剩余", ShadowToast.getTextOfLatestToast());
	}
}
