/*
 * Exercises the kitchen screens against the backend stub: the family table, today's
 * recommendation, browsing and searching other dishes, the kitchen-god pick, dish details, the
 * saved menus, a member's diet, cooking interests and the birthday fortune pages. Most tests log
 * in with a fixed user and build the screen with build or start, which settle pending work. They
 * then read the latest request to each path with sent. A screen opened by a click is caught with
 * started, which checks the class of the next activity the application started. The last test
 * posts collect events straight to the default EventBus and reads the list back from preferences
 * under kitchen_candidate_dish.
 */
package com.cytevik.living.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.eat.EatSlideAct;
import com.cytevik.living.act.eat.SoothsayAct;
import com.cytevik.living.act.kitchen.AddInterestCookTypeAct;
import com.cytevik.living.act.kitchen.CookBookDetailAct;
import com.cytevik.living.act.kitchen.CookStepAct;
import com.cytevik.living.act.kitchen.DietAnalysisAct;
import com.cytevik.living.act.kitchen.EatOtherAct;
import com.cytevik.living.act.kitchen.IndividualAct;
import com.cytevik.living.act.kitchen.MyCookbookMenuAct;
import com.cytevik.living.act.kitchen.MyLoveCookbookListAct;
import com.cytevik.living.act.kitchen.TodayEatAct;
import com.cytevik.living.act.kitchen.VestaAct;
import com.cytevik.living.act.kitchen.VestaLoadingAct;
import com.cytevik.living.act.main.KitchenAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.adapter.FamilyMemberAdapter;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The kitchen jobs against the backend stand-in, and the candidate list that
 * HynApplication keeps from the CookbookCollectNumEvents.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenTest {

	/**
	 * The Robolectric application, fetched again before each test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	// logged in as the login answer leaves it: a user with a default room
	private void login() {
		// Saves only the login state, not the user info that Door.logIn also stores; the user's
		// default room is marked as admin.
		AppPrefs.saveLoginState(app, true, "{\"userId\":\"u1\",\"nickName\":\"爸爸\",\"sessionKey\":\"s1\",\"role\":3,"
				+ "\"defaultRoomInfo\":{\"roomNum\":\"1-101\",\"ext_room_isAdmin\":true}}");
	}

	private <T extends Activity> ActivityController<T> build(Class<T> c, Intent intent) throws Exception {
		// setClass changes the given intent in place, so the caller's intent ends up pointing at
		// c; setup() runs the screen up to visible, and settle lets its requests get answers.
		ActivityController<T> controller = Robolectric.buildActivity(c, intent.setClass(app, c)).setup();
		AppTestSupport.settle();
		return controller;
	}

	private <T extends Activity> T start(Class<T> c, Intent intent) throws Exception {
		return build(c, intent).get();
	}

	private Intent started(Class<?> c) {
		// Takes and removes the next started intent from the application shadow, so two calls in a
		// row see two different starts; if nothing started, the null intent throws here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String sent(String path, String param) {
		// Reads one parameter of the most recent request to that path, so a later request to the
		// same path replaces what it returns.
		return BackendStub.lastCall(path).params.get(param);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Cookbook cookbook(int id) {
		Cookbook c = new Cookbook();
		c.setId(id);
		return c;
	}

	private List<Cookbook> candidates() {
		// The candidates are stored as a JSON array of cookbooks in the default preferences and
		// parsed again on each call.
		return JSON.parseArray(AppPrefs.getDefaultString(app, "kitchen_candidate_dish"), Cookbook.class);
	}

	@Test
	public void kitchenTabShowsTheFamilyTable() throws Exception {
		login();
		// the kitchen tab's screen, as the main screen's tab starts it
		KitchenAct kitchen = start(KitchenAct.class, new Intent());
		// today's two dishes sit on the table, the family strip ends with the add slot
		ViewGroup table = (ViewGroup) kitchen.findViewById(R.id.dinner_layout);
		// One child of the table layout for each of the two dishes in the answer.
		assertEquals(2, table.getChildCount());
		assertEquals("红烧肉", ((Cookbook) table.getChildAt(0).findViewById(R.id.circle_cookbook).getTag()).getName());
		List<Residents> family = ((FamilyMemberAdapter) ((android.support.v4.view.ViewPager) kitchen
				.findViewById(R.id.vp_admin_head)).getAdapter()).getResidents();
		assertEquals(Arrays.asList("爸爸", "妈妈", "儿子", "添加成员"), Arrays.asList(family.get(0).getNickName(),
				family.get(1).getNickName(), family.get(2).getNickName(), family.get(3).getNickName()));
		// The red-dot query for the family cookbook module is what makes the family message dot
		// visible.
		assertEquals("FML_COOKBOOK", sent("redpoint/qryRedpointInfo.json", "modelCode"));
		assertEquals(View.VISIBLE, kitchen.findViewById(R.id.kitchen_family_msg_dot).getVisibility());
		// Tapping the table opens the saved menus screen.
		kitchen.findViewById(R.id.dinner_layout).performClick();
		started(MyCookbookMenuAct.class);
	}

	@Test
	public void todayEatRecommendsADishToCollectAndLike() throws Exception {
		login();
		TodayEatAct act = start(TodayEatAct.class, new Intent().putExtra("cityName", "北京市"));
		// Lets one second of posted work run, then settles the requests, before the recommendation
		// is read.
		AppTestSupport.idle(1000);
		AppTestSupport.settle();
		assertEquals("北京市", sent("kitchen/qryRecommend.json", "cityName"));
		assertEquals("红烧肉", text(act, R.id.name_text));
		// The recommended dish 101 is used to fetch its mixed dishes, and two of them show in the
		// list.
		assertEquals("101", sent("kitchen/qryMixCookbookListByCookbookId.json", "cookbookId"));
		assertEquals(2, ((ViewGroup) act.findViewById(R.id.listView)).getChildCount());
		act.findViewById(R.id.collect_layout).performClick();
		AppTestSupport.settle();
		assertEquals("101", sent("kitchen/doCollectCookbook.json", "cookbookId"));
		// Collecting changes the label to "已加入今日菜单".
		assertEquals("已加入今日菜单", text(act, R.id.collect_text));
		act.findViewById(R.id.like_image).performClick();
		AppTestSupport.settle();
		// The like goes out as isSupport true, with the dish id as goalId.
		assertEquals("true", sent("support/doSupport.json", "isSupport"));
		assertEquals("101", sent("support/doSupport.json", "goalId"));
		// opened again the same day, the collected dish is left out of the recommendation
		start(TodayEatAct.class, new Intent().putExtra("cityName", "北京市"));
		AppTestSupport.idle(1000);
		AppTestSupport.settle();
		assertEquals("[\"101\"]", sent("kitchen/qryRecommend.json", "ignoreIds"));
	}

	@Test
	public void eatOtherBrowsesSearchesAndSharesTheCandidates() throws Exception {
		login();
		// Starts from an empty candidate list.
		AppPrefs.putDefaultString(app, "kitchen_candidate_dish", "[]");
		EatOtherAct act = start(EatOtherAct.class, new Intent().putExtra("from", 1));
		assertEquals(3, ((ViewGroup) act.findViewById(R.id.listview_cookbook_category)).getChildCount());
		// The first of the three categories, typeId 1, is loaded at once.
		assertEquals("1", sent("kitchen/qryCookbookList.json", "typeId"));
		ListView results = (ListView) act.findViewById(R.id.listview);
		assertEquals(3, results.getAdapter().getCount());
		// getView builds a fresh row for position 0, and its add button puts dish 101 both in the
		// candidate strip and in the stored list.
		results.getAdapter().getView(0, null, results).findViewById(R.id.addTV).performClick();
		assertEquals(1, ((ViewGroup) act.findViewById(R.id.listview_cookbook_candidate)).getChildCount());
		assertEquals(Integer.valueOf(101), candidates().get(0).getId());
		((EditText) act.findViewById(R.id.text)).setText("土豆");
		AppTestSupport.settle();
		assertEquals("土豆", sent("kitchen/qryCookbookList.json", "searchKey"));
		assertEquals("酸辣土豆丝", ((Cookbook) results.getAdapter().getItem(0)).getName());
		act.findViewById(R.id.kitechn_eat_others_done).performClick();
		Intent share = started(EditFamilyMessageAct.class);
		// Done shares the candidates: their ids go as extDataIdList, and the collect path travels
		// inside the HttpParam bundle.
		assertEquals(Arrays.asList("101"), share.getSerializableExtra("extDataIdList"));
		assertEquals("kitchen/doCollectTodayCookbook.json", share.getBundleExtra("HttpParam").getSerializable("Path"));
	}

	@Test
	public void eatOtherDoneWithNoCandidateOpensTheShare() throws Exception {
		login();
		AppPrefs.putDefaultString(app, "kitchen_candidate_dish", "[]");
		EatOtherAct act = start(EatOtherAct.class, new Intent().putExtra("from", 1));
		act.findViewById(R.id.kitechn_eat_others_done).performClick();
		Intent share = started(EditFamilyMessageAct.class);
		// With no candidates, the share still opens, with an empty string of names.
		assertEquals("", share.getStringExtra("extCookbookNames"));
	}

	@Test
	public void kitchenGodPicksADishToLike() throws Exception {
		login();
		// The ignore list goes in as an ArrayList extra and is sent on as a JSON string array.
		start(VestaLoadingAct.class, new Intent().putExtra("cityName", "北京市")
				.putExtra("ignoreIds", new ArrayList<String>(Arrays.asList("101", "105"))));
		// Two seconds on the loading screen pass before it hands on to the result screen.
		AppTestSupport.idle(2000);
		AppTestSupport.settle();
		assertEquals("[\"101\",\"105\"]", sent("kitchen/qryGodRecommend.json", "ignoreIds"));
		VestaAct vesta = (VestaAct) AppTestSupport.next();
		assertEquals("青椒肉丝", text(vesta, R.id.tv_name));
		vesta.findViewById(R.id.tv_like_count).performClick();
		AppTestSupport.settle();
		assertEquals("103", sent("support/doSupport.json", "goalId"));
		// A like on dish 103 changes the count label to "1人喜欢".
		assertEquals("1人喜欢", text(vesta, R.id.tv_like_count));
	}

	@Test
	public void cookbookDetailShowsStepsAndGoesToTodaysMenu() throws Exception {
		login();
		Cookbook dish = cookbook(102);
		dish.setName("番茄炒蛋");
		CookBookDetailAct act = start(CookBookDetailAct.class, new Intent().putExtra("cookbook", dish)
				.putExtra("fromPage", "吃点别的"));
		assertEquals("102", sent("kitchen/qryCookbookDetail.json", "cookbookId"));
		assertEquals("3人份", text(act, R.id.eat_weight_view));
		ViewGroup steps = (ViewGroup) act.findViewById(R.id.step_list);
		assertEquals(2, steps.getChildCount());
		// Tapping the second step opens the step screen at position 1; the -1 default would show
		// that no position was passed.
		steps.getChildAt(1).performClick();
		assertEquals(1, started(CookStepAct.class).getIntExtra("position", -1));
		act.findViewById(R.id.today_btn).performClick();
		Intent share = started(EditFamilyMessageAct.class);
		assertEquals("番茄炒蛋", share.getStringExtra("extCookbookNames"));
		assertEquals("kitchen/doCollectTodayCookbook.json", share.getBundleExtra("HttpParam").getSerializable("Path"));
	}

	@Test
	public void myMenusDropADishAndShowTheDietAnalysis() throws Exception {
		login();
		ActivityController<MyCookbookMenuAct> controller = build(MyCookbookMenuAct.class, new Intent());
		ViewGroup pager = (ViewGroup) controller.get().findViewById(R.id.my_cookbook_menu_pager);
		ListView today = ((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.lv_base_pull_refresh))
				.getRefreshableView();
		// under the list's header row, today's two dishes
		assertEquals(3, today.getAdapter().getCount());
		// Row 1 is the first dish under the header; notToEat asks for confirmation, and OK removes
		// the row at once, taking the count from 3 to 2.
		today.getAdapter().getView(1, null, today).findViewById(R.id.notToEat).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
		assertEquals(2, today.getAdapter().getCount());
		ListView other = ((PullToRefreshListView) pager.getChildAt(1).findViewById(R.id.lv_base_pull_refresh))
				.getRefreshableView();
		assertEquals(3, other.getAdapter().getCount());
		controller.get().findViewById(R.id.my_menu_diet_asialysis).performClick();
		// started only checks the intent, so the same intent is used to build the analysis screen.
		DietAnalysisAct diet = start(DietAnalysisAct.class, started(DietAnalysisAct.class));
		assertTrue(diet.findViewById(R.id.titlebar_right_btn).isEnabled());
		assertTrue(text(diet, R.id.act_tv_leveltext).length() > 0);
		// leaving the menus sends the dropped dish
		controller.pause().stop();
		AppTestSupport.settle();
		// The dropped id goes out as a JSON number array, unlike the string arrays sent as
		// ignoreIds.
		assertEquals("[101]", sent("kitchen/cancelMultiCollectCookbook.json", "cookbookIds"));
	}

	@Test
	public void memberDietListsDishesForTheRoleAndSavesANewRole() throws Exception {
		login();
		Residents mama = JSON.parseObject("{\"userId\":\"u2\",\"nickName\":\"妈妈\",\"role\":4}", Residents.class);
		IndividualAct act = start(IndividualAct.class, new Intent().putExtra("resident", mama));
		// The resident's role 4 is sent to fetch the random dish list.
		assertEquals("4", sent("kitchen/qryCookbookListRandom.json", "role"));
		assertEquals(3, ((ListView) act.findViewById(R.id.lv_base_pull_refresh)).getAdapter().getCount());
		act.findViewById(R.id.user_individual_identity).performClick();
		GridView roles = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_popup_record);
		// Position 1 of the role grid is saved as role 2 for resident u2.
		roles.performItemClick(null, 1, 1);
		AppTestSupport.settle();
		assertEquals("u2", sent("user/updResident.json", "resId"));
		assertEquals("2", sent("user/updResident.json", "role"));
	}

	@Test
	public void memberDietSavedWithNoDishOpensTheShare() throws Exception {
		login();
		AppPrefs.putDefaultString(app, "kitchen_candidate_dish", "[]");
		Residents mama = JSON.parseObject("{\"userId\":\"u2\",\"nickName\":\"妈妈\",\"role\":4}", Residents.class);
		IndividualAct act = start(IndividualAct.class, new Intent().putExtra("resident", mama));
		// Saving with an empty candidate list still opens the share, with no dish names.
		act.findViewById(R.id.veg_individual_tv_save_change).performClick();
		Intent share = started(EditFamilyMessageAct.class);
		assertEquals("", share.getStringExtra("extCookbookNames"));
	}

	@Test
	public void interestsGoOutAndLikedDishesShow() throws Exception {
		login();
		AddInterestCookTypeAct act = start(AddInterestCookTypeAct.class, new Intent().putExtra("cityName", "北京市"));
		ListView types = (ListView) act.findViewById(R.id.list_view);
		assertEquals(3, types.getAdapter().getCount());
		// a save that the server refuses keeps the page open and ends its progress
		act.findViewById(R.id.confirm_button).performClick();
		AppTestSupport.settle();
		assertFalse(act.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Clicking type 0 adds it to the one already chosen, so the button reads "确定(2)" and ids 1
		// and 2 go out.
		types.performItemClick(null, 0, 0);
		assertEquals("确定(2)", text(act, R.id.confirm_button));
		act.findViewById(R.id.confirm_button).performClick();
		AppTestSupport.settle();
		assertEquals("[\"1\",\"2\"]", sent("kitchen/submitAllCollectCookbookTypes.json", "collectTypeIds"));
		assertTrue(act.isFinishing());
		MyLoveCookbookListAct love = start(MyLoveCookbookListAct.class, new Intent());
		ListView liked = ((PullToRefreshListView) love.findViewById(R.id.love_listView)).getRefreshableView();
		// The liked list holds "番茄炒蛋" at adapter position 1.
		assertEquals("番茄炒蛋", ((Cookbook) liked.getAdapter().getItem(1)).getName());
	}

	@Test
	public void birthdayFortuneLeadsToTheDishPages() throws Exception {
		// No login is done here; the fortune screen is used without a user.
		SoothsayAct act = start(SoothsayAct.class, new Intent());
		((EditText) act.findViewById(R.id.date_input)).setText("1990-01-01");
		act.findViewById(R.id.submit_button).performClick();
		Activity result = AppTestSupport.next();
		result.findViewById(R.id.iv_soothsay_res).performClick();
		EatSlideAct slide = start(EatSlideAct.class, started(EatSlideAct.class));
		// The slide page's title matches the tag of entry 6 of the static contentDetails list, the
		// entry reached from this birthday's result.
		assertEquals(EatSlideAct.contentDetails.get(6).getTag(), text(slide, R.id.title_text));
	}

	// the dish page outlives the system recreating it
	@Test
	public void dishPageOutlivesARecreate() throws Exception {
		// recreate() destroys and rebuilds the activity, keeping the intent with no 6; the page
		// must not finish itself afterward.
		EatSlideAct slide = build(EatSlideAct.class, new Intent().putExtra("no", 6)).recreate().get();
		AppTestSupport.settle();
		assertFalse(slide.isFinishing());
	}

	@Test
	public void birthdayLeftEmptyIsAskedFor() throws Exception {
		SoothsayAct act = start(SoothsayAct.class, new Intent());
		act.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入您的生日", ShadowToast.getTextOfLatestToast());
		// An empty birthday is refused with a toast, and no screen starts.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void collectEventsKeepTheCandidateList() throws Exception {
		// the first start leaves an empty list
		AppTestSupport.launch();
		// Lets the launch run for 1.5 seconds so that the application is listening before any
		// event is posted.
		AppTestSupport.idle(1500);
		EventBus bus = EventBus.getDefault();
		bus.post(new CookbookCollectNumEvent(cookbook(101), 1));
		// Posting dish 101 a second time keeps one entry, so 101, 101 and 102 leave two.
		bus.post(new CookbookCollectNumEvent(cookbook(101), 1));
		bus.post(new CookbookCollectNumEvent(cookbook(102), 1));
		assertEquals(2, candidates().size());
		// Posting 101 with 2 as the second argument takes it out, leaving 102 first.
		bus.post(new CookbookCollectNumEvent(cookbook(101), 2));
		assertEquals(Integer.valueOf(102), candidates().get(0).getId());
		// A null cookbook with 3 empties the list.
		bus.post(new CookbookCollectNumEvent(null, 3));
		assertEquals(0, candidates().size());
		// ten at most: the eleventh is turned down and deselected
		for (int i = 1; i <= 10; i++) {
			bus.post(new CookbookCollectNumEvent(cookbook(i), 1));
		}
		Cookbook eleventh = cookbook(11);
		eleventh.setIsSelected(true);
		bus.post(new CookbookCollectNumEvent(eleventh, 1));
		assertEquals(10, candidates().size());
		// The handler clears the selected flag on the posted object itself, which is the one the
		// test still holds.
		assertFalse(eleventh.getIsSelected());
	}
}
