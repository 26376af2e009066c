package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.pin.PinConfirmAct;
import com.cytevik.living.act.pin.PinIndexListAct;
import com.cytevik.living.act.pin.PinInfoDetailsAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		return ((PullToRefreshListView) pager.getChildAt(tab).findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	static PinIndexListAct openPins() throws Exception {
		SquareAct square = Square.open(SquareAct.class, new Intent());
		((GridView) square.findViewById(R.id.gv_category)).performItemClick(null, 0, 0);
		return Square.next();
	}

	@Test
	public void joinGroupBuy() throws Exception {
		PinIndexListAct pins = openPins();
		ListView hot = pinList(pins, 0);
		assertTrue(AppTestSupport.screen(pins).contains("Fresh lychee group buy"));
		hot.performItemClick(null, hot.getHeaderViewsCount(), 0);
		PinInfoDetailsAct details = Square.next();
		assertEquals("11", BackendStub.lastCall("pinyipin/qryPinyipinContentDetail.json").params.get("contentId"));
		String screen = AppTestSupport.screen(details);
		assertTrue(screen, screen.contains("Picked this morning") && screen.contains("Sweet and fresh"));
		details.findViewById(R.id.plus_image).performClick();
		details.findViewById(R.id.buy_btn_v24).performClick();
		PinConfirmAct confirm = Square.next();
		assertTrue(AppTestSupport.screen(confirm).contains("Block 3, Room 502"));
		confirm.findViewById(R.id.submit).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("pinyipin/confirmJoinContent.json");
		assertEquals("11", call.params.get("contentId"));
		assertEquals("2", call.params.get("count"));
		assertEquals("a1", call.params.get("deliveryAddressId"));
		assertTrue(confirm.isFinishing());
	}
}
