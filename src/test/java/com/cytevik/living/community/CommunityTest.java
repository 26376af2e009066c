package com.cytevik.living.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.ChoseCity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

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

	// J18: city -> community -> type the building and room of a community without a building list
	@Test
	public void pickCityAndCommunityAddDoorplate() throws Exception {
		Activity city = Robolectric.buildActivity(ChoseCity.class, new Intent(app, ChoseCity.class).putExtra("FROM", 0)).setup().get();
		AppTestSupport.settle();
		AppTestSupport.idle(1600);
		ListView cities = (ListView) city.findViewById(R.id.pinned_city_list);
		// 当前城市, 北京市, 热门, 北京市, 上海市, ...
		assertEquals("上海市", ((com.cytevik.living.entity.addresses.CityInfo) cities.getAdapter().getItem(4)).getName());
		shadowOf(cities).performItemClick(4);
		Activity community = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("2", BackendStub.lastCall("groupBuilding/qryGroupBuildingDim.json").params.get("cityId"));
		ListView list = (ListView) community.findViewById(R.id.listView);
		list.getAdapter().getView(1, null, list).findViewById(R.id.lr_building).performClick();
		Activity detail = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("12", BackendStub.lastCall("room/qryBuildingInfoByGroupBuildingId.json").params.get("groupBuildingId"));
		((EditText) detail.findViewById(R.id.edit_building)).setText("5");
		((EditText) detail.findViewById(R.id.edit_room)).setText("501");
		detail.findViewById(R.id.btn_action).performClick();
		AppTestSupport.settle();
		BackendStub.Call add = BackendStub.lastCall("room/addBuildingAndRoom.json");
		assertEquals("5栋", add.params.get("buildingName"));
		assertEquals("501", add.params.get("roomNum"));
		assertEquals("503", user(app).getDefaultRoomId());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	// J20: my community -> "not verified yet" -> take a photo of the bill -> confirm: the photo goes up
	@Test
	public void verifyDoorplateByPhoto() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		home.findViewById(R.id.info_layout).performClick();
		Activity check = AppTestSupport.next();
		check.findViewById(R.id.pic_choose).performClick();
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		shadowOf(sources).performItemClick(1);
		Intent camera = shadowOf(check).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its picture to the file it was given
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent());
		AppTestSupport.settle();
		check.findViewById(R.id.submit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		BackendStub.Call upload = BackendStub.lastCall("roomValidate/confirmValidate.json");
		assertEquals("501", upload.params.get("roomId"));
		assertEquals(1, upload.files.size());
		assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
		assertTrue(check.isFinishing());
	}
}
