/*
 * Drives the square tab's feed through the real screens against the backend stub. Each test opens
 * the tab with Square.squareTab, which builds and settles it. It then follows every screen the app
 * starts with Square.next, typed by the variable it lands in, and reads the requests the stub
 * recorded. setUp must start the server and log in before any screen is built, and tearDown
 * destroys those screens after every test.
 */
package com.cytevik.living.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.act.square.WeiboDetails;
import com.cytevik.living.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square tab: the feed, publishing a post, reading one and commenting. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {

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
	public void feedShowsTheServersPosts() throws Exception {
		SquareAct square = Square.squareTab();
		// The first load asks for page 1 of the list, as a string parameter.
		assertEquals("1", BackendStub.lastCall("microblog/qryMicroblogList.json").params.get("page"));
		String screen = AppTestSupport.screen(square);
		assertTrue(screen, screen.contains("Lost cat near gate 3"));
		assertTrue(screen, screen.contains("Fresh lychee group buy"));
	}

	@Test
	public void publishPost() throws Exception {
		SquareAct square = Square.squareTab();
		// The title bar's right button is what starts the post editor.
		square.findViewById(R.id.btn_right).performClick();
		AddWeiBoAct add = Square.next();
		((EditText) add.findViewById(R.id.weibo_edittext)).setText("Found keys at the gate");
		add.findViewById(R.id.btn_right).performClick();
		// The post request is answered only after settling, so lastCall would see nothing before
		// this.
		AppTestSupport.settle();
		assertEquals("Found keys at the gate", BackendStub.lastCall("microblog/postMicroblog.json").params.get("messageTxt"));
		// The editor closes itself once the post is sent.
		assertTrue(add.isFinishing());
	}

	@Test
	public void tapOnTheHeaderOpensNoPost() throws Exception {
		SquareAct square = Square.squareTab();
		// The list's first post sits at position 2 (see readPostAndComment), so position 1 here
		// starts no screen at all.
		Square.list(square, R.id.lv_weibo).performItemClick(null, 1, 0);
		assertNull(Square.next());
	}

	@Test
	public void readPostAndComment() throws Exception {
		SquareAct square = Square.squareTab();
		ListView list = Square.list(square, R.id.lv_weibo);
		// Position 2 is the first post, the lost cat one, whose id the comment below sends as w1.
		list.performItemClick(null, 2, 0);
		WeiboDetails details = Square.next();
		String screen = AppTestSupport.screen(details);
		assertTrue(screen, screen.contains("Lost cat near gate 3") && screen.contains("Saw it by the bike shed"));
		// Tapping the comment row starts the comment editor.
		details.findViewById(R.id.weibo_details_comment_lay).performClick();
		AddCommentAct comment = Square.next();
		((EditText) comment.findViewById(R.id.review_edittext)).setText("Checked the garden too");
		comment.findViewById(R.id.btn_right).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("comments/postComment.json");
		assertEquals("w1", call.params.get("goalId"));
		assertEquals("Checked the garden too", call.params.get("txtContent"));
		assertTrue(comment.isFinishing());
	}
}
