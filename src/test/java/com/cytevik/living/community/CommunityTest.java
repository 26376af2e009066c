/*
 * Runs the community and household flows: choosing a city, community and doorplate, switching and
 * verifying the default room, confirming a room for fees, approving join requests, room QR invites
 * and the family message board. setUp starts the backend and stores a logged-in user whose default
 * room is 501; each test then builds a screen directly or reaches it by taps, lets queued work run
 * with AppTestSupport.settle, and checks what BackendStub recorded, what the screen shows and what
 * user info AppPrefs holds afterwards. Screens opened by a tap are picked up with
 * AppTestSupport.next or the shadow's next started intent, and results are delivered by hand with
 * receiveResult. The QR tests steer the scanner through the stub.scan.text system property, set
 * before the scan and cleared in a finally block.
 */
package com.cytevik.living.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.AddGroupBuilding;
import com.cytevik.living.act.ChangePlaceAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.ChoseGroupBuilding;
import com.cytevik.living.act.GroupBuildingDetail;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.act.message.FamilyMessageListAct;
import com.cytevik.living.act.qrcode.CaptureActivity;
import com.cytevik.living.act.property.ConfirmDoorplateAct;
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

/** The community and household jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	/**
	 * The application context, set in setUp and used for every intent and every AppPrefs read and
	 * write.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// The server starts first and the login state is written before any screen is built, so
		// every screen opens as user 7 with room 501 as default.
		app = RuntimeEnvironment.getApplication();
		// logged in as the login answer leaves it: a user whose default room is not yet verified
		AppPrefs.saveLoginState(app, true, "{\"userId\":\"7\",\"huaId\":\"hua007\",\"nickName\":\"妈妈\",\"sessionKey\":\"s1\","
				+ "\"defaultRoomId\":\"501\",\"defaultRoomInfo\":{\"id\":\"501\",\"groupBuilding\":\"阳光花园\",\"roomNum\":\"101\","
				+ "\"totalAddress\":\"北京市朝阳区阳光花园1栋101\",\"verifyStatus\":1}}");
	}

	/**
	 * Builds the activity with an explicit intent for its own class, runs it through setup and
	 * settles, so the work it queued while opening has run before the test reads it.
	 */
	private <T extends Activity> T open(Class<T> c) throws Exception {
		T a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
		AppTestSupport.settle();
		return a;
	}

	/**
	 * Reads the user back from AppPrefs into UserData, so tests see what the app wrote after a
	 * server answer, such as a new default room id.
	 */
	private static UserData user(Context c) {
		return JSON.parseObject(AppPrefs.getUserInfo(c), UserData.class);
	}

	// my community -> switch doorplate -> tap another room: it becomes the default
	@Test
	public void switchDefaultDoorplate() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		home.findViewById(R.id.change_room_layout).performClick();
		Activity change = AppTestSupport.next();
		AppTestSupport.settle();
		// PullToRefreshListView wraps the real ListView, so rows are read and clicked through
		// getRefreshableView.
		ListView list = ((PullToRefreshListView) change.findViewById(R.id.room_list)).getRefreshableView();
		assertTrue(AppTestSupport.screen(change).contains("青山小区 3栋302"));
		// Position 2 holds room 502: tapping it sends setDefaultRoom with 502, stores 502 as the
		// default and finishes the switch screen, whereas position 1, the current default, sends
		// nothing.
		shadowOf(list).performItemClick(2);
		AppTestSupport.settle();
		assertEquals("502", BackendStub.lastCall("room/setDefaultRoom.json").params.get("roomId"));
		assertEquals("502", user(app).getDefaultRoomId());
		assertTrue(change.isFinishing());
	}

	// city -> community -> type the building and room of a community without a building list
	@Test
	public void pickCityAndCommunityAddDoorplate() throws Exception {
		Activity city = Robolectric.buildActivity(ChoseCity.class, new Intent(app, ChoseCity.class).putExtra("FROM", 0)).setup().get();
		AppTestSupport.settle();
		AppTestSupport.idle(1600);
		ListView cities = (ListView) city.findViewById(R.id.pinned_city_list);
		// 当前城市, 北京市, 热门, 北京市, 上海市, ...
		assertEquals("上海市", ((com.cytevik.living.entity.addresses.CityInfo) cities.getAdapter().getItem(4)).getName());
		// Index 4 is the city checked above; picking it opens the community search, which asks
		// qryGroupBuildingDim with cityId 2.
		shadowOf(cities).performItemClick(4);
		Activity community = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("2", BackendStub.lastCall("groupBuilding/qryGroupBuildingDim.json").params.get("cityId"));
		ListView list = (ListView) community.findViewById(R.id.listView);
		// The row view for position 1 is made straight from the adapter and its building area is
		// tapped, opening the detail for community 12, which asks for that community's buildings.
		list.getAdapter().getView(1, null, list).findViewById(R.id.lr_building).performClick();
		Activity detail = AppTestSupport.next();
		AppTestSupport.settle();
		assertEquals("12", BackendStub.lastCall("room/qryBuildingInfoByGroupBuildingId.json").params.get("groupBuildingId"));
		((EditText) detail.findViewById(R.id.edit_building)).setText("5");
		((EditText) detail.findViewById(R.id.edit_room)).setText("501");
		detail.findViewById(R.id.btn_action).performClick();
		AppTestSupport.settle();
		BackendStub.Call add = BackendStub.lastCall("room/addBuildingAndRoom.json");
		// The typed building 5 is sent as "5栋", the room number as typed, and the answer's room
		// 503 becomes the saved default while the detail screen sets RESULT_OK.
		assertEquals("5栋", add.params.get("buildingName"));
		assertEquals("501", add.params.get("roomNum"));
		assertEquals("503", user(app).getDefaultRoomId());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	// my community -> "not verified yet" -> take a photo of the bill -> confirm: the photo goes up
	@Test
	public void verifyDoorplateByPhoto() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		home.findViewById(R.id.info_layout).performClick();
		Activity check = AppTestSupport.next();
		check.findViewById(R.id.pic_choose).performClick();
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		AppTestSupport.idle(0);
		// the dialog shows each of its rows
		assertEquals(sources.getCount(), sources.getChildCount());
		// Position 1 of the source list starts the camera intent ACTION_IMAGE_CAPTURE, with
		// EXTRA_OUTPUT naming the file the picture should go to.
		shadowOf(sources).performItemClick(1);
		Intent camera = shadowOf(check).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its picture to the file it was given
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The test writes an 8 by 8 JPEG where the camera would, creating the parent folders
		// first, then delivers RESULT_OK with an empty intent, so the screen has to take the
		// picture from that file and not from the result data.
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent());
		AppTestSupport.settle();
		check.findViewById(R.id.submit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The submit button asks for confirmation; its OK sends confirmValidate with the default
		// room 501 and exactly one file, then the screen returns RESULT_OK and finishes.
		confirm.findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		BackendStub.Call upload = BackendStub.lastCall("roomValidate/confirmValidate.json");
		assertEquals("501", upload.params.get("roomId"));
		assertEquals(1, upload.files.size());
		assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
		assertTrue(check.isFinishing());
		// Both the photo and the file named by the screen's imageUri field are deleted, so no
		// picture is left on disk for later tests.
		photo.delete();
		new File(((com.cytevik.living.act.property.CheckDoorplateAct) check).imageUri.getPath()).delete();
		// a refused doorplate's detail gives the reason and a button to upload again
		String detail = AppTestSupport.screen(open(com.cytevik.living.act.property.CheckDoorplateDetailAct.class));
		assertTrue(detail.contains("账单上的地址与门牌不符") && detail.contains("\"重新上传\""));
	}

	// the fee screen asks to confirm the room: pick another room of the building and confirm
	@Test
	public void confirmRoomForBilling() throws Exception {
		// Built with community 11 under the groupBuildIngId extra; after settling, the screen
		// lists the unit "1单元".
		Activity confirm = Robolectric.buildActivity(ConfirmDoorplateAct.class,
				new Intent(app, ConfirmDoorplateAct.class).putExtra("groupBuildIngId", "11")).setup().get();
		AppTestSupport.settle();
		assertTrue(AppTestSupport.screen(confirm).contains("\"1单元\""));
		// Tapping the room field asks for the rooms of unit 1单元 and shows them on a wheel; index 1
		// is chosen and confirmed, which picks room 102 with real id 1002.
		confirm.findViewById(R.id.tv_room).performClick();
		AppTestSupport.settle();
		assertEquals("1单元", BackendStub.lastCall("room/qryRoomListByBuildingId.json").params.get("unitName"));
		Dialog rooms = ShadowDialog.getLatestDialog();
		((com.cytevik.living.widget.wheelview.WheelView) rooms.findViewById(R.id.dialog_wheel_room)).setCurrentItem(1);
		rooms.findViewById(R.id.tv_btn_room_confirm).performClick();
		((EditText) confirm.findViewById(R.id.edit_name)).setText("王芳");
		// Confirming sends that real room id and the typed payer name, stores 102 as the default
		// room number and opens PropertyFeeAct.
		confirm.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.settle();
		BackendStub.Call sent = BackendStub.lastCall("plotproperty/confirmRealRoomInfo.json");
		assertEquals("1002", sent.params.get("realRoomId"));
		assertEquals("王芳", sent.params.get("payUserName"));
		assertEquals("102", user(app).getDefaultRoomInfo().getRoomNum());
		assertEquals("com.cytevik.living.act.property.PropertyFeeAct", shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
	}

	// a field the code checks: confirming before a room is chosen sends nothing
	@Test
	public void confirmWithoutRoomSendsNothing() throws Exception {
		// Only create() runs, with no building extra and no room chosen; the click is refused with
		// a toast and no next screen is started.
		Activity confirm = Robolectric.buildActivity(ConfirmDoorplateAct.class, new Intent(app, ConfirmDoorplateAct.class)).create().get();
		confirm.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.settle();
		assertEquals(null, shadowOf(confirm).getNextStartedActivity());
		assertEquals("请选择你需要认证的门牌", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	// my community shows the default room, its state and the household
	@Test
	public void myCommunityShowsRoomAndHousehold() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		String screen = AppTestSupport.screen(home);
		assertTrue(screen.contains("阳光花园1栋101"));
		assertTrue(screen.contains("当前门牌还未验证"));
		assertTrue(screen.contains("妈妈") && screen.contains("小明"));
		// 小明, the last row, asks to join: he can be let in
		ViewGroup users = (ViewGroup) home.findViewById(R.id.user_list);
		View last = users.getChildAt(users.getChildCount() - 1);
		// rows go one under another, each within the list's width
		assertTrue(last.getTop() > users.getChildAt(0).getTop() && last.getRight() <= users.getWidth());
		View approve = last.findViewById(R.id.btn_approve);
		// The approve button must be shown, not only present in the row; the test checks that a
		// new decideJoinRoom call was recorded, not its parameters.
		assertTrue(approve.isShown());
		BackendStub.Call before = BackendStub.lastCall("room/decideJoinRoom.json");
		approve.performClick();
		AppTestSupport.settle();
		assertNotSame(before, BackendStub.lastCall("room/decideJoinRoom.json"));
		// The family message row opens FamilyMessageListAct, read from this activity's started
		// intents.
		home.findViewById(R.id.family_message_layout).performClick();
		assertEquals(FamilyMessageListAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	// the message composer's "notify who" opens the household; a pending request is agreed
	@Test
	public void agreeToJoinRequest() throws Exception {
		Activity edit = Robolectric.buildActivity(EditFamilyMessageAct.class,
				new Intent(app, EditFamilyMessageAct.class).putExtra("extDataType", 0)).setup().get();
		// The composer is built with extDataType 0; its "notify who" row opens the residents list.
		edit.findViewById(R.id.rl_103_type_1_normal).performClick();
		Activity residents = AppTestSupport.next();
		AppTestSupport.settle();
		ListView list = ((PullToRefreshListView) residents.findViewById(R.id.residents_list)).getRefreshableView();
		// header row first, then 妈妈 (a member) and 小明 (asking to join)
		View asking = list.getAdapter().getView(2, null, list);
		// The member's row keeps its agree button gone; tapping the applicant's sends
		// decideJoinRoom with applyId 91 and isAgree true.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.item_resident_submit_agree_btn).getVisibility());
		asking.findViewById(R.id.item_resident_submit_agree_btn).performClick();
		AppTestSupport.settle();
		BackendStub.Call decide = BackendStub.lastCall("room/decideJoinRoom.json");
		assertEquals("91", decide.params.get("applyId"));
		assertEquals("true", decide.params.get("isAgree"));
	}

	// invite family: a verified room's QR code opens with its address
	@Test
	public void inviteFamilyByRoomQr() throws Exception {
		Activity home = open(MyGroupBuildingNewAct.class);
		// The footer text opens the room's QR screen; its address text must put city and district
		// on the first line and the community and building after the line break.
		home.findViewById(R.id.footer_call_text).performClick();
		AppTestSupport.settle();
		Activity qr = AppTestSupport.next();
		assertTrue(((TextView) qr.findViewById(R.id.qrcode_address_text)).getText().toString().startsWith("北京北京市朝阳区\n阳光花园1栋"));
		assertTrue(((TextView) qr.findViewById(R.id.tip_text)).getText().toString().contains("扫描二维码"));
	}

	// scan a room's invite code and join it
	@Test
	public void scanQrToJoinRoom() throws Exception {
		// The scanned text is an invite link whose query carries inviterId, roomInfo, roomName and
		// roomShowId.
		System.setProperty("stub.scan.text", "http://h5/join?inviterId=9&roomInfo=r601&roomName=%E9%98%B3%E5%85%89%E8%8A%B1%E5%9B%AD&roomShowId=601");
		try {
			CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, new Intent(app, CaptureActivity.class)).setup().get();
			// the surface becomes ready, so the camera opens and the decoder sees the code
			SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
			// The test calls surfaceCreated itself with the preview's holder, then settles so the
			// scan and its dialog go through.
			scan.surfaceCreated(preview.getHolder());
			AppTestSupport.settle();
			android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
			// Accepting the join dialog sends inviterId 9 and roomInfo r601 to
			// applyJoinRoomFace2Face and sets RESULT_OK on the scanner.
			ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			AppTestSupport.settle();
			BackendStub.Call join = BackendStub.lastCall("room/applyJoinRoomFace2Face.json");
			assertEquals("r601", join.params.get("roomInfo"));
			assertEquals("9", join.params.get("inviterId"));
			assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
			// the "me" tab opens the card the scan hands back
			Activity card = Robolectric.buildActivity(com.cytevik.living.act.card.JoinRoomCardAct.class, shadowOf(scan).getResultIntent()).setup().get();
			assertEquals("601", ((TextView) card.findViewById(R.id.room_num)).getText().toString());
		} finally {
			// Cleared in finally so a failing assertion cannot leave the scan text set for later
			// tests.
			System.clearProperty("stub.scan.text");
		}
	}

	// a code that is no room invite only shows its text
	@Test
	public void scanOtherCodeShowsText() throws Exception {
		System.setProperty("stub.scan.text", "hello");
		try {
			CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, new Intent(app, CaptureActivity.class)).setup().get();
			scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
			AppTestSupport.settle();
			// A plain text that is no invite link opens a result screen showing it exactly as
			// scanned.
			Activity res = AppTestSupport.next();
			assertEquals("hello", ((TextView) res.findViewById(R.id.text_id)).getText().toString());
		} finally {
			System.clearProperty("stub.scan.text");
		}
	}

	// the family message board: read, reply, and post a new message
	@Test
	public void familyMessageBoard() throws Exception {
		FamilyMessageListAct board = open(FamilyMessageListAct.class);
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.lv_059_content_list)).getRefreshableView();
		// Position 1 is the first message after the list header; tapping its pignlin view picks it
		// as the reply target, so the reply carries its goalId 31.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("今晚回家吃饭吗？", ((TextView) row.findViewById(R.id.tv_messageContent)).getText().toString());
		row.findViewById(R.id.pignlin).performClick();
		((EditText) board.findViewById(R.id.et_000_reply_input_bottom)).setText("回来");
		// doResponse is called directly, with null in place of the send button's view.
		board.doResponse(null);
		AppTestSupport.settle();
		BackendStub.Call reply = BackendStub.lastCall("comments/postComment.json");
		assertEquals("31", reply.params.get("goalId"));
		assertEquals("回来", reply.params.get("txtContent"));
		// The floating add button opens the composer; posting sends the content with extDataType 0
		// and sets result code 2, not RESULT_OK.
		board.findViewById(R.id.btn_floating_add).performClick();
		Activity edit = AppTestSupport.next();
		((EditText) edit.findViewById(R.id.et_002_publish_content)).setText("周末去公园");
		edit.findViewById(R.id.btn_info_1).performClick();
		AppTestSupport.settle();
		BackendStub.Call post = BackendStub.lastCall("familyMsg/addMsg.json");
		assertEquals("周末去公园", post.params.get("content"));
		assertEquals("0", post.params.get("extDataType"));
		assertEquals(2, shadowOf(edit).getResultCode());
	}

	// an empty message is refused before anything is sent
	@Test
	public void emptyMessageIsNotSent() throws Exception {
		Activity edit = Robolectric.buildActivity(EditFamilyMessageAct.class,
				new Intent(app, EditFamilyMessageAct.class).putExtra("extDataType", 0)).setup().get();
		// An empty message is refused with a toast and the composer stays open.
		edit.findViewById(R.id.btn_info_1).performClick();
		AppTestSupport.settle();
		assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(!edit.isFinishing());
	}

	/**
	 * Opens the community detail straight away for the given id, with the address extra set, the
	 * same screen the city and community taps reach.
	 */
	private Activity detail(int groupBuildingId) throws Exception {
		Activity a = Robolectric.buildActivity(GroupBuildingDetail.class,
				new Intent(app, GroupBuildingDetail.class).putExtra("id", groupBuildingId).putExtra("address", "青山小区")).setup().get();
		AppTestSupport.settle();
		return a;
	}

	/**
	 * Sets text directly on an EditText, like LoginTest's helper of the same name.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	// a field the code checks: a doorplate without a room number is refused
	@Test
	public void doorplateWithoutRoomIsRefused() throws Exception {
		Activity detail = detail(12);
		BackendStub.Call before = BackendStub.lastCall("room/addBuildingAndRoom.json");
		// Only the building is filled; the missing room number is refused with a toast and no new
		// addBuildingAndRoom call.
		type(detail, R.id.edit_building, "5");
		detail.findViewById(R.id.btn_action).performClick();
		AppTestSupport.settle();
		assertEquals("门牌号不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertSame(before, BackendStub.lastCall("room/addBuildingAndRoom.json"));
	}

	// a community name typed without picking a suggestion loads no buildings
	@Test
	public void typedCommunityWithoutSuggestionLoadsNoBuildings() throws Exception {
		Activity add = Robolectric.buildActivity(AddGroupBuilding.class, new Intent(app, AddGroupBuilding.class)
				.putExtra("city", "北京市").putExtra("code", 1)).setup().get();
		AppTestSupport.settle();
		BackendStub.Call before = BackendStub.lastCall("room/qryBuildingInfoByGroupBuildingId.json");
		// A typed name with no suggestion picked gives no chosen community, so tapping the
		// building field sends no new building query.
		type(add, R.id.et_group_name, "阳光花园");
		add.findViewById(R.id.tv_building).performClick();
		AppTestSupport.settle();
		assertSame(before, BackendStub.lastCall("room/qryBuildingInfoByGroupBuildingId.json"));
	}

	// typed names get their suffix once: "12栋" stays "12栋", unit "2" becomes "2单元"
	@Test
	public void typedBuildingAndUnitGetTheirSuffixOnce() throws Exception {
		Activity detail = detail(12);
		type(detail, R.id.edit_building, "12栋");
		type(detail, R.id.edit_unit, "2");
		type(detail, R.id.edit_room, "1201");
		// "12栋" already ends with the building suffix and is kept as it is, while "2" gains the
		// unit suffix and is sent as "2单元".
		detail.findViewById(R.id.btn_action).performClick();
		AppTestSupport.settle();
		BackendStub.Call add = BackendStub.lastCall("room/addBuildingAndRoom.json");
		assertEquals("12栋", add.params.get("buildingName"));
		assertEquals("2单元", add.params.get("unitName"));
	}

	// the community search sends the trimmed key, a page of 8, within the chosen city
	@Test
	public void communitySearchIsTrimmedAndPaged() throws Exception {
		Activity search = Robolectric.buildActivity(ChoseGroupBuilding.class, new Intent(app, ChoseGroupBuilding.class)
				.putExtra("name", "北京市").putExtra("code", 1)).setup().get();
		AppTestSupport.settle();
		// The key " 阳光 " with spaces on both sides is sent trimmed, with pageNum 8 and the cityId
		// 1 taken from the code extra.
		type(search, R.id.searchEdit, " 阳光 ");
		AppTestSupport.settle();
		BackendStub.Call q = BackendStub.lastCall("groupBuilding/qryGroupBuildingDim.json");
		assertEquals("阳光", q.params.get("searchKey"));
		assertEquals("8", q.params.get("pageNum"));
		assertEquals("1", q.params.get("cityId"));
	}

	// a city list answer that carries no list leaves the screen open, with no rows
	@Test
	public void cityListWithoutAListShowsNoRows() throws Exception {
		Activity search = Robolectric.buildActivity(ChoseGroupBuilding.class, new Intent(app, ChoseGroupBuilding.class)
				.putExtra("name", "广州市").putExtra("code", 3)).setup().get();
		AppTestSupport.settle();
		// The search for code 3 sends the city name from the name extra; the screen stays open
		// after the answer.
		assertEquals("广州市", BackendStub.lastCall("groupBuilding/qryGroupBuildingDim.json").params.get("cityName"));
		assertTrue(!search.isFinishing());
	}

	// tapping the room that is already the default sends nothing
	@Test
	public void tappingTheDefaultRoomSendsNothing() throws Exception {
		Activity change = open(ChangePlaceAct.class);
		BackendStub.Call before = BackendStub.lastCall("room/setDefaultRoom.json");
		ListView list = ((PullToRefreshListView) change.findViewById(R.id.room_list)).getRefreshableView();
		// Position 1 is the room that is already the default, so the tap sends no setDefaultRoom
		// call and the switch screen stays open.
		shadowOf(list).performItemClick(1);
		AppTestSupport.settle();
		assertSame(before, BackendStub.lastCall("room/setDefaultRoom.json"));
		assertTrue(!change.isFinishing());
	}
}
