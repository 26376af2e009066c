package com.cytevik.living.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.mine.MyGroupBuildingNewAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community and household jobs (J18 to J26) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	private Context app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// logged in as the login answer leaves it: a user whose default room is not yet verified
		AppPrefs.saveLoginState(app, true, "{\"userId\":\"7\",\"huaId\":\"hua007\",\"nickName\":\"妈妈\",\"sessionKey\":\"s1\","
				+ "\"defaultRoomId\":\"501\",\"defaultRoomInfo\":{\"id\":\"501\",\"groupBuilding\":\"阳光花园\",\"roomNum\":\"101\","
				+ "\"totalAddress\":\"北京市朝阳区阳光花园1栋101\",\"verifyStatus\":1}}");
	}

	private <T extends Activity> T open(Class<T> c) throws Exception {
		T a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
		AppTestSupport.settle();
		return a;
	}

	private static UserData user(Context c) {
		return JSON.parseObject(AppPrefs.getUserInfo(c), UserData.class);
	}

	// J19: my community -> switch doorplate -> tap another room: it becomes the default
	@Test
	public void switchDefaultDoorplate() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		home.findViewById(R.id.change_room_layout).performClick();
		Activity change = AppTestSupport.next();
		AppTestSupport.settle();
		ListView list = ((PullToRefreshListView) change.findViewById(R.id.room_list)).getRefreshableView();
		assertTrue(AppTestSupport.screen(change).contains("青山小区 3栋302"));
		shadowOf(list).performItemClick(2);
		AppTestSupport.settle();
		assertEquals("502", BackendStub.lastCall("room/setDefaultRoom.json").params.get("roomId"));
		assertEquals("502", user(app).getDefaultRoomId());
		assertTrue(change.isFinishing());
	}
}
