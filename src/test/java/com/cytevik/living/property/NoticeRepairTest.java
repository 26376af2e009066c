/*
 * Drives the notice, message and property-repair screens under Robolectric with the stub backend.
 * Before each test, PropertyFeeTest.logIn stores a logged-in user. Tests open a screen, let it
 * load with AppTestSupport.settle, then compare what it shows and the parameters BackendStub
 * recorded. openRepairs opens the repair list with a doorplate extra, and openNewRepair reaches
 * the new-repair form through that list's empty button. That is why the address sent in
 * repairIsSent is that extra's text.
 */
package com.cytevik.living.property;

import static com.cytevik.living.property.PropertyFeeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.MyMailBoxAct;
import com.cytevik.living.act.mine.SystemAnnouncementAct;
import com.cytevik.living.act.property.AddNewRepairAct;
import com.cytevik.living.act.property.AnnouncementDetailsAct;
import com.cytevik.living.act.property.MyRepairListAct;
import com.cytevik.living.act.property.PropertyAnnouncementAct;
import com.cytevik.living.act.property.RepairDetailAct;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notices and messages, submit a repair, track repairs. */
@RunWith(RobolectricTestRunner.class)
public class NoticeRepairTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// Shares PropertyFeeTest's login, so both classes start from the same stored user; it also
		// restores defaultRoomInfo after repairEntryWithoutADoorplateAsksForIt removes it.
		PropertyFeeTest.logIn();
	}

	@Test
	public void mailBoxShowsNoticesAndSystemMessages() throws Exception {
		Activity box = Robolectric.buildActivity(MyMailBoxAct.class).setup().get();
		AppTestSupport.settle();
		String screen = AppTestSupport.screen(box);
		assertTrue(screen, screen.contains("停水通知"));
		// The mailbox asks for messages with type 3.
		assertEquals("3", BackendStub.lastCall("user/qryMsgList.json").params.get("type"));
		// Tapping the first item's text opens the notice detail screen.
		box.findViewById(R.id.item_mailbox_clk_tv).performClick();
		assertTrue(AppTestSupport.next() instanceof AnnouncementDetailsAct);
	}

	@Test
	public void propertyNoticesOfferTheCallButton() throws Exception {
		Activity notices = Robolectric.buildActivity(PropertyAnnouncementAct.class).setup().get();
		AppTestSupport.settle();
		// The notice list sends 20 under the name pageNum.
		assertEquals("20", BackendStub.lastCall("notice/list.json").params.get("pageNum"));
		assertTrue(AppTestSupport.screen(notices).contains("电梯保养"));
		// The action button must be visible on the notice screen, not merely present.
		assertTrue(notices.findViewById(R.id.btn_action).isShown());
		Activity system = Robolectric.buildActivity(SystemAnnouncementAct.class).setup().get();
		AppTestSupport.settle();
		assertTrue(AppTestSupport.screen(system).contains("系统升级"));
	}

	private MyRepairListAct openRepairs() throws Exception {
		// The doorplate text given here is the address later expected in the sent repair.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRepairListAct.class)
				.putExtra("doorplateInfo", "阳光花园1栋101");
		MyRepairListAct repairs = Robolectric.buildActivity(MyRepairListAct.class, intent).setup().get();
		AppTestSupport.settle();
		return repairs;
	}

	@Test
	public void repairEntryWithoutADoorplateAsksForIt() throws Exception {
		JSONObject user = JSON.parseObject(AppPrefs.getUserInfo(RuntimeEnvironment.getApplication()));
		// A user without defaultRoomInfo has no doorplate to report a repair for.
		user.remove("defaultRoomInfo");
		AppPrefs.setUserInfo(RuntimeEnvironment.getApplication(), user.toJSONString());
		ServiceType entry = new ServiceType();
		entry.setCode("wuyebaoxiu");
		ServiceNavigator.handleServiceClick(Robolectric.buildActivity(Activity.class).setup().get(), entry);
		// Without a default room, the repair entry stops at a dialog and starts no screen, which
		// assertNull on next checks.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(AppTestSupport.next());
	}

	@Test
	public void repairsAreListedAndOpenTheirDetail() throws Exception {
		MyRepairListAct repairs = openRepairs();
		String screen = AppTestSupport.screen(repairs);
		assertTrue(screen, screen.contains("厨房水龙头漏水"));
		ListView list = ((PullToRefreshListView) repairs.findViewById(R.id.repair_listview)).getRefreshableView();
		// the pull-to-refresh header is row 0
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity shown = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("201", BackendStub.lastCall("propertyRepair/qryRepairDetail.json").params.get("id"));
		// text comes from PropertyFeeTest and reads the TextView's current text.
		assertEquals("李师傅", text(shown, R.id.repairer_name));
	}

	private AddNewRepairAct openNewRepair() throws Exception {
		MyRepairListAct repairs = openRepairs();
		// The list's empty button is the way into the new-repair form.
		repairs.findViewById(R.id.empty_button).performClick();
		AddNewRepairAct add = (AddNewRepairAct) AppTestSupport.next();
		AppTestSupport.settle();
		return add;
	}

	@Test
	public void repairIsSent() throws Exception {
		AddNewRepairAct add = openNewRepair();
		add.findViewById(R.id.layout_type).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
		org.robolectric.Shadows.shadowOf(types).populateItems();
		// The type dialog's first row is picked, and it is sent below as repairTypeId 1.
		types.performItemClick(types.getChildAt(0), 0, 0);
		((EditText) add.findViewById(R.id.edit_content)).setText("厨房水龙头漏水");
		((EditText) add.findViewById(R.id.phone)).setText("13800000001");
		// The phone is typed, but only the type, content and address are checked in the request.
		add.findViewById(R.id.action_button).performClick();
		AppTestSupport.settle();
		BackendStub.Call sent = BackendStub.lastCall("propertyRepair/addRepair.json");
		assertEquals("1", sent.params.get("repairTypeId"));
		assertEquals("厨房水龙头漏水", sent.params.get("repairContent"));
		assertEquals("阳光花园1栋101", sent.params.get("repairAddress"));
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		// The form finishes itself after a successful send.
		assertTrue(add.isFinishing());
	}

	@Test
	public void repairWithoutTypeIsNotSent() throws Exception {
		AddNewRepairAct add = openNewRepair();
		// Taken before the tap, so assertSame proves no repair was sent, whether or not an earlier
		// one exists.
		BackendStub.Call before = BackendStub.lastCall("propertyRepair/addRepair.json");
		((EditText) add.findViewById(R.id.edit_content)).setText("窗户关不严");
		add.findViewById(R.id.action_button).performClick();
		AppTestSupport.settle();
		// No type was picked, so the send stops at this toast.
		assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("propertyRepair/addRepair.json"));
	}
}
