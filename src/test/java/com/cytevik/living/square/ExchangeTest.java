/*
 * Tests swapping goods on the square against the backend stub, logged in by Square.login in setUp
 * and closed by Square.close after each test. swapGoods goes from the square's category grid to
 * the hot exchange list and the detail, then confirms an offer. It checks the intent of the
 * success screen and does not run it. The second test leaves the picture out of a new exchange and
 * expects a toast and no request.
 */
package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.huan.AddExchangeGoodsAct;
import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.huan.ExchangeGoodsAct;
import com.cytevik.living.act.huan.ExchangeSuccessAct;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Swapping goods: the owner of an exchange takes a neighbour's offer; goods need a picture. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		Square.login();
	}

	@After
	public void tearDown() {
		Square.close();
	}

	@Test
	public void swapGoods() throws Exception {
		// Category item 1 opens the exchange list; item 0 opens the group buys, as PinTest uses
		// it.
		SquareAct square = Square.squareTab();
		((GridView) square.findViewById(R.id.gv_category)).performItemClick(null, 1, 1);
		ExchangeGoodsAct goods = Square.next();
		// The pager's first page is the hot list; its row opens exchange 9.
		ViewGroup hot = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.viewpager)).getChildAt(0);
		assertTrue(AppTestSupport.screen(goods).contains("Swap: baby stroller"));
		hot.findViewById(R.id.llItem).performClick();
		ExchangeDetailAct detail = Square.next();
		assertEquals("9", BackendStub.lastCall("exchange/qryExchangeContentDetail.json").params.get("contentId"));
		assertTrue(AppTestSupport.screen(detail).contains("Ukulele with case, for the guitar"));
		// no comment yet: its prompt shows, the matched-exchange block stays hidden
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_no_comment).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.layout_no_comment_Content).getVisibility());
		detail.findViewById(R.id.text_position).performClick();
		// Taking the offer asks first; the request is sent on the dialog's OK.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		// x1 is the relation between this exchange and the neighbour's offer, the value the
		// confirm request must carry.
		assertEquals("x1", BackendStub.lastCall("exchange/confirmExchangeRelation.json").params.get("exchangeRelationId"));
		// the success screen's confetti never settles under Robolectric, so its intent is checked
		Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExchangeSuccessAct.class.getName(), success.getComponent().getClassName());
		// The matched offer goes to the success screen as a serialized Exchange in the joinContent
		// extra.
		assertEquals("Ukulele", ((Exchange) success.getSerializableExtra("joinContent")).getTitle());
	}

	@Test
	public void launchWithoutPictureIsRefused() throws Exception {
		ExchangeGoodsAct goods = Square.open(ExchangeGoodsAct.class, new Intent());
		// The right button of the title bar opens the form for a new exchange.
		goods.findViewById(R.id.btn_right).performClick();
		AddExchangeGoodsAct add = Square.next();
		((EditText) add.findViewById(R.id.et_exchange_title)).setText("Old bike");
		((EditText) add.findViewById(R.id.et_exchange_desc)).setText("Needs new tyres");
		add.findViewById(R.id.btn_action).performClick();
		AppTestSupport.settle();
		assertEquals("请上传物品图片", ShadowToast.getTextOfLatestToast());
		// lastCall returns null here because the launch request was never sent in this run.
		assertNull(BackendStub.lastCall("exchange/confirmLaunchContent.json"));
		// The form stays open so the user can still add a picture.
		assertFalse(add.isFinishing());
	}
}
