/*
 * Follows hot topics from the square tab's banner pager and from a topic's own list. A banner tap
 * opens HotPointDetails, and liking a post there goes out as a support request. Tests read the
 * stub's recorded parameters and the screen texts after settling. As in the feed tests, setUp logs
 * in before any screen opens, and tearDown destroys the screens built.
 */
package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.square.HotPointDetails;
import com.cytevik.living.act.square.HotPointList;
import com.cytevik.living.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hot topics: a topic banner of the square, a topic's list and liking one of its posts. */
@RunWith(RobolectricTestRunner.class)
public class SquareTopicTest {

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
	public void topicBannerOpensTheTopicPage() throws Exception {
		SquareAct square = Square.squareTab();
		ViewGroup pager = (ViewGroup) square.findViewById(R.id.vp_ad_item);
		// Every pager child without a title view is taken for a topic banner and clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View banner = pager.getChildAt(i);
			if (banner.findViewById(R.id.title) == null) {
				banner.performClick();
			}
		}
		HotPointDetails details = Square.next();
		assertEquals("Square dance tonight", details.titleView.getText().toString());
		// Only the end of the url is checked, since its host comes from the stub server.
		assertTrue(details.getIntent().getStringExtra("url").endsWith("/files/dance.html"));
	}

	@Test
	public void topicListAndLike() throws Exception {
		HotPointList list = Square.open(HotPointList.class,
				new Intent().putExtra("topicId", "t1").putExtra("topicName", "Square dance"));
		assertEquals("t1", BackendStub.lastCall("communityLocal/qryMicroblogList.json").params.get("topicId"));
		assertTrue(AppTestSupport.screen(list).contains("Square dance practice at 7pm"));
		// Here position 1 is already the first post, whose id is h1.
		Square.list(list, R.id.class_pulltorefresh).performItemClick(null, 1, 0);
		HotPointDetails details = Square.next();
		details.findViewById(R.id.btn_frequent_faved).performClick();
		// The clock is first moved on 600 ms for what the like tap schedules, then settling lets
		// the request answer.
		AppTestSupport.idle(600);
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("support/doSupport.json");
		assertEquals("h1", call.params.get("goalId"));
		assertEquals("true", call.params.get("isSupport"));
		// After the like, the shown count has risen to 5.
		assertEquals("赞(5)", ((TextView) details.findViewById(R.id.tv_hot_spot_favour_count)).getText().toString());
	}
}
