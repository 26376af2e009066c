/*
 * Opens the first tab of the main group and checks the service screen against the backend stub. It
 * covers the global-value request and its appId, the service grid and where a tap leads, the
 * grouped list with its ad pager and images, and the dialog shown when a user who has only a user
 * id and session key taps the downstairs shop. Targets are found by their shown text rather than
 * by position, through Shell.texts and Shell.tap.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.CommonWebViewAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The service tab shows the server's service grid; a tap opens what the service names. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

	@Test
	public void gridShowsServicesAndOpensALink() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		main.findViewById(R.id.activity_group_radioButton1).performClick();
		AppTestSupport.settle();
		Activity service = main.getCurrentActivity();
		// Only the last global-value request is inspected, and its appId must be the string 101.
		assertEquals("101", BackendStub.lastCall("performPro/getGlobalValue.json").params.get("appId"));
		ViewGroup grid = (ViewGroup) service.findViewById(R.id.gv_classify);
		String shown = Shell.texts(grid);
		// The joined text is also the failure message, so a failing run shows everything the grid
		// displayed.
		assertTrue(shown, shown.contains("物业缴费") && shown.contains("社区活动"));
		Shell.tap(grid, "社区活动");
		Activity page = AppTestSupport.next();
		assertTrue(page instanceof CommonWebViewAct);
		// Only the end of the link is checked, so any host prefix passes.
		assertTrue(page.getIntent().getStringExtra("detailUrl").endsWith("/files/activity.html"));
	}

	@Test
	public void listShowsAGroupWithItsAdAndOpensItsServices() throws Exception {
		Shell.guideSeen();
		MainActGroup main = (MainActGroup) Shell.start();
		main.findViewById(R.id.activity_group_radioButton1).performClick();
		AppTestSupport.settle();
		Activity service = main.getCurrentActivity();
		ListView list = (ListView) service.findViewById(R.id.lv_groupbuilding_services);
		// isShown requires the pager and all its parents to be visible, not just the pager itself.
		assertTrue(list.getChildAt(0).findViewById(R.id.ad_view_pager).isShown());
		// the stock tiles give the picture the grid shows
		AppTestSupport.settle();
		// getDrawable is non-null only once an image has been set on the first row's view.
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.service_image)).getDrawable());
		Shell.tap(list, "管道疏通");
		// The tapped entry must start an activity whose typeId extra is the string 220.
		assertEquals("220", AppTestSupport.next().getIntent().getStringExtra("typeId"));
	}

	@Test
	public void shopDownstairsWithoutADoorplateAsksForOne() throws Exception {
		Shell.guideSeen();
		// The saved login JSON carries only userId and sessionKey, in place of Shell.logIn used
		// elsewhere.
		AppPrefs.saveLoginState(Shell.app(), true, "{\"userId\":\"7\",\"sessionKey\":\"s7\"}");
		MainActGroup main = (MainActGroup) Shell.start();
		main.findViewById(R.id.activity_group_radioButton1).performClick();
		AppTestSupport.settle();
		Shell.tap(main.getCurrentActivity().findViewById(R.id.gv_classify), "楼下小店");
		AppTestSupport.idle(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Every piece of text in the expected string is followed by a bar, so it fixes the
		// message, both buttons and their order.
		assertEquals("添加本小区的门牌后才能在这里购物|取消|添加门牌|", Shell.texts(dialog.getWindow().getDecorView()));
		View add = dialog.findViewById(R.id.btn_add_doorplate);
		// The height check ensures the add button was laid out before it is clicked.
		assertTrue(add.getHeight() > 0);
		add.performClick();
		assertTrue(AppTestSupport.next() instanceof ChoseCity);
	}
}
