/*
 * Drives the local-services screens under Robolectric with the stub backend: the type grid, the
 * provider list, detail, favourites, ratings, claiming a shop and adding one. Unlike the property
 * tests, logIn here stores a fixed user string, and only the tests that call it run logged in. The
 * static helpers chain: list opens the provider list for type 311, and tapRow taps a data row
 * below the pull header. next returns the started screen after settle, and back hands a finished
 * screen's result code and intent to the screen that started it. Flows that cross several screens
 * are replayed this way, step by step.
 */
package com.cytevik.living.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.MyCollectAct;
import com.cytevik.living.act.services.AddNewServiceCommentAct;
import com.cytevik.living.act.services.AddServiceBusinessAct;
import com.cytevik.living.act.services.ClaimMyShopAct;
import com.cytevik.living.act.services.ServiceDetailAct;
import com.cytevik.living.act.services.ServiceListAct;
import com.cytevik.living.act.services.ServiceMainAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.StarView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Find providers, detail and favourite, ratings, claim a shop, add a business, my favourites. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * A minimal user JSON, stored by logIn both as user info and as login state.
	 */
	static final String USER = "{\"userId\":\"7\",\"sessionKey\":\"s7\",\"nickName\":\"王小明\",\"huaId\":\"1007\"}";

	@Before
	public void setUp() throws Exception {
		// Only the server starts here; tests that need an account call logIn first.
		AppTestSupport.startServer();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The state the login answer leaves, as the login callback stores it. */
	static void logIn() {
		AppPrefs.setUserInfo(app(), USER);
		AppPrefs.saveLoginState(app(), true, USER);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() throws Exception {
		Activity a = AppTestSupport.next();
		AppTestSupport.settle();
		return (T) a;
	}

	/** The list the way ServiceMainAct opens it for a picked type. */
	static ServiceListAct list() throws Exception {
		// typeId 311 is the type ServiceMainAct would pass; addABusiness expects it back as
		// supplyTypeId.
		Intent i = new Intent(app(), ServiceListAct.class).putExtra("typeId", "311").putExtra("typeName", "开锁换锁");
		Activity a = Robolectric.buildActivity(ServiceListAct.class, i).setup().get();
		AppTestSupport.settle();
		return (ServiceListAct) a;
	}

	/** Taps the list's row (the first row is position 1, under the pull header). */
	static void tapRow(Activity a, int listId, int row) {
		ListView l = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		// The caller gives the position, with 1 for the first data row.
		l.performItemClick(l.getChildAt(row), row, row);
	}

	static ServiceDetailAct detail() throws Exception {
		tapRow(list(), R.id.prlv_act_service_list, 1);
		return next();
	}

	/** Hands the result that from finished with back to the screen that started it. */
	static void back(Activity from, Activity to) throws Exception {
		// from's own starting intent stands as the request intent, and from's result code and data
		// come from its finishing.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		AppTestSupport.settle();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String photo() throws Exception {
		// Writes a 4 by 4 PNG to a temp file so the upload code gets a real image, and returns its
		// path.
		File f = File.createTempFile("shop", ".png");
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getPath();
	}

	/** Picks one photo from the album for the grid's add cell. */
	static void addPhoto(Activity a, int gridId) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(gridId);
		// Position 0 of the grid is taken as the add cell; no view is passed, only the position.
		grid.performItemClick(null, 0, 0);
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		// The first entry of the source dialog starts an activity, which the next line takes as
		// the album request.
		sources.performItemClick(null, 0, 0);
		Intent album = shadowOf(app()).getNextStartedActivity();
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(photo());
		// Answers the album request with one picked path under the pics extra.
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pics", pics));
		for (int i = 0; i < 3; i++) {
			AppTestSupport.settle();
		}
	}

	@Test
	public void findProvidersAndCall() throws Exception {
		// what the home tab's "find services" button sends
		Intent i = new Intent(app(), ServiceMainAct.class).putExtra("parentTypeId", "100");
		ServiceMainAct main = Robolectric.buildActivity(ServiceMainAct.class, i).setup().get();
		AppTestSupport.settle();
		// The grid loads the sub-types of the parentTypeId given in the intent.
		assertEquals("100", BackendStub.lastCall("communitySupply/qrySupplyTypeList.json").params.get("parentTypeId"));
		String shown = AppTestSupport.screen(main);
		assertTrue(shown, shown.contains("找服务") && shown.contains("家政保洁") && shown.contains("管道疏通"));
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_fragment_service_business_types);
		// Grid position 1 is the second type, which the list request below carries as typeId 312.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ServiceListAct list = next();
		assertEquals("312", BackendStub.lastCall("communitySupply/searchSupplyList.json").params.get("typeId"));
		shown = AppTestSupport.screen(list);
		assertTrue(shown, shown.contains("好邻居家政") && shown.contains("清泉送水") && shown.contains("12次"));
		type(list, R.id.edt_act_service_business_search, "送水");
		AppTestSupport.settle();
		// Typing alone starts a new search, with the typed text as supplyNameKey.
		assertEquals("送水", BackendStub.lastCall("communitySupply/searchSupplyList.json").params.get("supplyNameKey"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.prlv_act_service_list)).getRefreshableView();
		rows.getChildAt(1).findViewById(R.id.contactLayout).performClick();
		((View) ShadowDialog.getLatestDialog().findViewById(R.id.call).getParent()).performClick();
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		AppTestSupport.settle();
		// The call is counted with contact id k1, and the row's count goes from 12次 to 13次.
		assertEquals("k1", BackendStub.lastCall("communitySupply/addCallCount.json").params.get("contectId"));
		assertTrue(AppTestSupport.screen(list).contains("13次"));
	}

	// without a search key the list is ranked: its first rows carry the first and second places
	@Test
	public void rankedListGivesTheFirstRowsTheirPlaces() throws Exception {
		ListView rows = ((PullToRefreshListView) list().findViewById(R.id.prlv_act_service_list)).getRefreshableView();
		// getCreatedFromResId shows which drawable resource each rank image was built from.
		assertEquals(R.drawable.first_place_icon, shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.rankImage)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.second_place_icon, shadowOf(((ImageView) rows.getChildAt(2).findViewById(R.id.rankImage)).getDrawable()).getCreatedFromResId());
		// the first row's view, scrolled onto the water service that gives no average spend, shows no price
		View recycled = rows.getAdapter().getView(2, rows.getChildAt(1), rows);
		// An empty string shows that the reused row's price was cleared, not carried over.
		assertEquals("", ((TextView) recycled.findViewById(R.id.priceView)).getText().toString());
	}

	@Test
	public void detailFavouriteAndCallCountBackToTheList() throws Exception {
		logIn();
		ServiceListAct list = list();
		tapRow(list, R.id.prlv_act_service_list, 1);
		ServiceDetailAct detail = next();
		// The detail request sends the provider's building group, g1.
		assertEquals("g1", BackendStub.lastCall("communitySupply/qrySupplyDetail.json").params.get("groupBuildingId"));
		String shown = AppTestSupport.screen(detail);
		assertTrue(shown, shown.contains("好邻居家政") && shown.contains("街坊点评(2)") && shown.contains("打扫得很干净"));
		detail.findViewById(R.id.favorite_button).performClick();
		AppTestSupport.settle();
		BackendStub.Call fav = BackendStub.lastCall("collections/doCollections.json");
		assertEquals("501", fav.params.get("goalId"));
		// goalId 501 is the provider, and true marks it as added.
		assertEquals("true", fav.params.get("isCollections"));
		assertEquals("已收藏", ((TextView) detail.findViewById(R.id.favorite_button)).getText().toString());
		detail.findViewById(R.id.contact_business_button).performClick();
		((View) ShadowDialog.getLatestDialog().findViewById(R.id.business_number).getParent()).performClick();
		assertEquals("tel:13800000001", shadowOf(app()).getNextStartedActivity().getDataString());
		AppTestSupport.settle();
		detail.goBack(null);
		// goBack with a null view finishes the detail with result code 2 and favChange set; back
		// hands both to the list.
		assertEquals(2, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("favChange", false));
		back(detail, list);
		// Once the result is handed back, the list shows the call made in the detail as 13次.
		assertTrue(AppTestSupport.screen(list).contains("13次"));
	}

	@Test
	public void rateAProvider() throws Exception {
		logIn();
		ServiceDetailAct detail = detail();
		detail.findViewById(R.id.comment_layout).performClick();
		Activity comments = next();
		assertEquals("51", BackendStub.lastCall("comments/qryCommentList.json").params.get("goalType"));
		String shown = AppTestSupport.screen(comments);
		assertTrue(shown, shown.contains("上门准时") && shown.contains("2人参与"));
		comments.findViewById(R.id.comment_reply_button).performClick();
		AddNewServiceCommentAct add = next();
		// The points request carries type 301, not the list's 311.
		assertEquals("301", BackendStub.lastCall("communitySupply/qrySupplyCommentsPointsList.json").params.get("typeId"));
		((StarView) add.findViewById(R.id.star_view)).getChildAt(3).performClick();
		View point = add.findViewById(R.id.sublist_view);
		((StarView) point.findViewById(R.id.serviceCommentsStar)).getChildAt(2).performClick();
		assertTrue(AppTestSupport.screen(add).contains("很好"));
		type(add, R.id.comment_edtv, "很专业");
		add.findViewById(R.id.btn_submit_add).performClick();
		AppTestSupport.settle();
		BackendStub.Call post = BackendStub.lastCall("comments/postComment.json");
		assertEquals("501", post.params.get("goalId"));
		assertEquals("4", post.params.get("starLevel"));
		// The points go as a JSON object of point key to score.
		assertEquals("{\"p1\":3.0}", post.params.get("pointsList"));
		assertEquals("很专业", post.params.get("txtContent"));
		assertTrue(add.isFinishing());
	}

	@Test
	public void claimMyShop() throws Exception {
		logIn();
		ServiceDetailAct detail = detail();
		assertTrue(AppTestSupport.screen(detail).contains("认领我的店"));
		detail.findViewById(R.id.claim_layout).performClick();
		ClaimMyShopAct claim = next();
		ArrayList<String> pics = new ArrayList<String>();
		pics.add("file://" + photo());
		// addPics is called directly instead of going through the album; one picture leaves room
		// for two more.
		claim.addPics(pics);
		assertTrue(AppTestSupport.screen(claim).contains("还可以上传2张图片"));
		type(claim, R.id.phone_number_edit_text, "13900000000");
		claim.findViewById(R.id.submit_button).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("merchantClaim/doClaimMerchant.json");
		assertEquals("r501", call.params.get("groupBuildSupplyRelaId"));
		assertEquals("13900000000", call.params.get("merchantPhone"));
		// The single picture is sent as one uploaded file.
		assertEquals(1, call.files.size());
		back(claim, detail);
		// Once the claim's result is handed back, the detail shows the claim as under review.
		assertTrue(AppTestSupport.screen(detail).contains("认领审批中"));
	}

	@Test
	public void addABusiness() throws Exception {
		logIn();
		ServiceListAct list = list();
		list.findViewById(R.id.title_button_add).performClick();
		AddServiceBusinessAct add = next();
		type(add, R.id.et_name, "快修锁店");
		add.findViewById(R.id.chose_cateory_txt).performClick();
		Activity province = next();
		tapRow(province, R.id.refreshList, 1);
		Activity city = next();
		// Each level is chosen by its first row; provId 11 and then cityId 1101 show each pick is
		// passed to the next request.
		assertEquals("11", BackendStub.lastCall("addressCity/getAddressCityListById.json").params.get("provId"));
		tapRow(city, R.id.city_list, 1);
		Activity area = next();
		assertEquals("1101", BackendStub.lastCall("addressBlock/getAddressBlockListById.json").params.get("cityId"));
		tapRow(area, R.id.city_list, 1);
		// Results go back innermost first: area to city, city to province, province to the form.
		back(area, city);
		back(city, province);
		back(province, add);
		assertEquals("北京市北京城区朝阳区", ((TextView) add.findViewById(R.id.chose_cateory_txt)).getText().toString());
		type(add, R.id.et_shop_address, "东门5号");
		type(add, R.id.shop_phone_edt, "01088880000");
		add.findViewById(R.id.llyt_next).performClick();
		Activity form = next();
		// One photo for each of the two grids, which the request below shows as two files.
		addPhoto(form, R.id.medssage_p_grid);
		addPhoto(form, R.id.open_p_grid);
		type(form, R.id.shop_phone_edt, "13900000000");
		form.findViewById(R.id.btn_submit).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("merchantClaim/addMerchant.json");
		assertEquals("311", call.params.get("supplyTypeId"));
		assertEquals("快修锁店", call.params.get("supplyName"));
		// 110105 is the area picked above.
		assertEquals("110105", call.params.get("addressBlockId"));
		assertEquals("01088880000", call.params.get("supplyContectInfo"));
		assertEquals(2, call.files.size());
		// After sending, the submit button shows the business as under review.
		assertEquals("审核中", ((TextView) form.findViewById(R.id.btn_submit)).getText().toString());
	}

	@Test
	public void aBusinessNeedsAName() throws Exception {
		logIn();
		Intent i = new Intent(app(), AddServiceBusinessAct.class).putExtra("defaultTypeId", "311");
		AddServiceBusinessAct add = Robolectric.buildActivity(AddServiceBusinessAct.class, i).setup().get();
		// Without a name, the next tap stops at a toast and starts no screen.
		add.findViewById(R.id.llyt_next).performClick();
		assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void myFavourites() throws Exception {
		logIn();
		MyCollectAct collect = favourites();
		assertEquals("51", BackendStub.lastCall("collections/qryCollecList.json").params.get("type"));
		String shown = AppTestSupport.screen(collect);
		assertTrue(shown, shown.contains("清泉送水") && shown.contains("干净洗衣店"));
		ListView rows = ((PullToRefreshListView) collect.findViewById(R.id.listView)).getRefreshableView();
		// The long-click listener is called directly for row 1, the first favourite.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		BackendStub.Call call = BackendStub.lastCall("collections/doCollections.json");
		assertEquals("502", call.params.get("goalId"));
		assertEquals("false", call.params.get("isCollections"));
		// Removing shop 502 sends false and drops its row from the list.
		assertFalse(AppTestSupport.screen(collect).contains("清泉送水"));
	}

	@Test
	public void twoQuickRemovalsDropBothFavourites() throws Exception {
		logIn();
		MyCollectAct collect = favourites();
		ListView rows = ((PullToRefreshListView) collect.findViewById(R.id.listView)).getRefreshableView();
		// the second removal is confirmed before the first one's answer arrives
		for (int position = 1; position <= 2; position++) {
			// Each pass opens the long-click dialog for row 1 and then row 2 and confirms it; no
			// settle runs between them, so both removals are pending together.
			rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(position), position, position);
			ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		}
		AppTestSupport.settle();
		String shown = AppTestSupport.screen(collect);
		assertTrue(shown, !shown.contains("清泉送水") && !shown.contains("干净洗衣店"));
	}

	/** Favourites as the app would start them (no screen opens them yet). */
	static MyCollectAct favourites() throws Exception {
		MyCollectAct collect = Robolectric.buildActivity(MyCollectAct.class).setup().get();
		AppTestSupport.settle();
		return collect;
	}

	@Test
	public void unfavouringInTheDetailAsksAndDropsTheShopFromMyFavourites() throws Exception {
		logIn();
		MyCollectAct collect = favourites();
		tapRow(collect, R.id.listView, 1);
		ServiceDetailAct detail = next();
		assertEquals("已收藏", ((TextView) detail.findViewById(R.id.favorite_button)).getText().toString());
		detail.findViewById(R.id.favorite_button).performClick();
		// Unfavouring in the detail asks first, so the dialog's OK is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		AppTestSupport.settle();
		assertEquals("false", BackendStub.lastCall("collections/doCollections.json").params.get("isCollections"));
		detail.goBack(null);
		// The detail's result goes back to the favourites, which then drop the first shop and keep
		// the second.
		back(detail, collect);
		String shown = AppTestSupport.screen(collect);
		assertTrue(shown, !shown.contains("清泉送水") && shown.contains("干净洗衣店"));
	}

	@Test
	public void aRefusedClaimShowsWhyAndCanBeSentAgain() throws Exception {
		logIn();
		// Row 2, the second favourite, is the shop whose claim the stub refuses.
		tapRow(favourites(), R.id.listView, 2);
		ServiceDetailAct detail = next();
		String shown = AppTestSupport.screen(detail);
		assertTrue(shown, shown.contains("未通过审核，重新认领") && shown.contains("* 执照不清晰"));
		detail.findViewById(R.id.claim_layout).performClick();
		// The claim button still opens the claim form after the refusal.
		assertTrue(AppTestSupport.next() instanceof ClaimMyShopAct);
	}
}
