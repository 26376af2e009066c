package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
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

/** Swapping goods: the owner of an exchange takes a neighbour's offer. */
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
		SquareAct square = Square.open(SquareAct.class, new Intent());
		((GridView) square.findViewById(R.id.gv_category)).performItemClick(null, 1, 1);
		ExchangeGoodsAct goods = Square.next();
		ViewGroup hot = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.viewpager)).getChildAt(0);
		assertTrue(AppTestSupport.screen(goods).contains("Swap: baby stroller"));
		hot.findViewById(R.id.llItem).performClick();
		ExchangeDetailAct detail = Square.next();
		assertEquals("9", BackendStub.lastCall("exchange/qryExchangeContentDetail.json").params.get("contentId"));
		assertTrue(AppTestSupport.screen(detail).contains("Ukulele with case, for the guitar"));
		detail.findViewById(R.id.text_position).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		assertEquals("x1", BackendStub.lastCall("exchange/confirmExchangeRelation.json").params.get("exchangeRelationId"));
		// the success screen's confetti never settles under Robolectric, so its intent is checked
		Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExchangeSuccessAct.class.getName(), success.getComponent().getClassName());
		assertEquals("Ukulele", ((Exchange) success.getSerializableExtra("joinContent")).getTitle());
	}
}
