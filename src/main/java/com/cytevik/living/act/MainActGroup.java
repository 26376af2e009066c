/*
 * Hosts the main screen's six bottom tabs on AbsActivityGroup, supplying the layout, the tab
 * button ids, the titles from a string array and the activity class for each tab. On creation it
 * stores itself as the static instance, registers for sticky events so tab-switch events posted
 * earlier still arrive, and posts the daily sign-in when it is due. Each resume starts DoorService
 * init only when the logged-in user differs from the last one it was sent for. Destroy unregisters
 * and clears the instance only if the instance still points here. Back asks for confirmation
 * before exit.
 */
package com.cytevik.living.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AbsActivityGroup;
import com.cytevik.living.R;
import com.cytevik.living.act.main.IndexNewAct;
import com.cytevik.living.act.main.KitchenAct;
import com.cytevik.living.act.main.MajordomoAct;
import com.cytevik.living.act.main.MineAct;
import com.cytevik.living.act.main.ShoppingNewAct;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.service.DoorService;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * 主界面：底部TAB，每个TAB一个页面
 */
public class MainActGroup extends AbsActivityGroup {

	/**
	 * Set before super.onCreate runs, so getInstance already returns this screen while the base
	 * class sets up; null before the first onCreate and after the current screen is destroyed.
	 */
	private static MainActGroup instance;

	// the sign-in banner that SignInCallback inflates into getContentRoot()
	public LinearLayout loadingLayout;

	// the user DoorService's init was last sent for: it is sent again when another user logs in
	private String doorServiceUser;

	public static MainActGroup getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		EventBus.getDefault().registerSticky(this);// a push's tab choice is posted before this screen starts
		signIn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppPrefs.isLogin(this)) {
			// The stored user info is parsed again on every resume. For example, the first resume
			// with user A finds doorServiceUser null and sends init; later resumes with A send
			// nothing; a login as B sends it again. While logged out the remembered user is kept.
			String user = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class).getUserId();
			if (doorServiceUser == null || !doorServiceUser.equals(user)) {
				doorServiceUser = user;
				startService(new Intent("action.doorservice.init", null, this, DoorService.class));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A newer screen may already have replaced the static instance, and this check keeps it
		// from being cleared by the old one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_main_group;
	}

	@Override
	protected int[] getTabIds() {
		// Ids, titles and activity classes are listed in the same order: radioButton0 pairs with
		// IndexNewAct and radioButton2 with ShoppingNewAct, which the two event handlers below
		// rely on.
		return new int[] { R.id.activity_group_radioButton0, R.id.activity_group_radioButton1,
				R.id.activity_group_radioButton2, R.id.activity_group_radioButton3,
				R.id.activity_group_radioButton4, R.id.activity_group_radioButton5 };
	}

	@Override
	protected int[] getTabIcons() {
		return null;
	}

	@Override
	protected String[] getTabTitles() {
		return getResources().getStringArray(R.array.main_tab_titles);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class<? extends Activity>[] getTabActivities() {
		return new Class[] { IndexNewAct.class, MajordomoAct.class, ShoppingNewAct.class,
				KitchenAct.class, SquareAct.class, MineAct.class };
	}

	/**
	 * The layer over the whole window that the sign-in banner goes into.
	 */
	public ViewGroup getContentRoot() {
		return (ViewGroup) findViewById(android.R.id.content);
	}

	/**
	 * 每日签到：登录后当天第一次打开主界面时签到
	 */
	private void signIn() {
		if (AppPrefs.isLogin(this) && !AppPrefs.isSignedToday(this)) {
			HttpManager.getDefault().post("sign/doSign.json", null, new SignInCallback(this));
		}
	}

	/**
	 * The tab screens pass Back up here: ask before leaving the app.
	 */
	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.dialog, true);
		dialog.setMessage(getString(R.string.confirm_exit));
		dialog.setConfirmButton("确定", new ExitConfirmListener(this, dialog));
		dialog.setCancelButton("取消", new DismissDialogListener(this, dialog));
		dialog.show();
	}

	public void onEventMainThread(MainGoShopEvent event) {
		// The sticky event is removed first, so a later sticky registration does not replay the
		// same tab jump.
		EventBus.getDefault().removeStickyEvent(event);
		checkTab(R.id.activity_group_radioButton2);
	}

	public void onEventMainThread(MainGoIndexsEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		checkTab(R.id.activity_group_radioButton0);
	}

}
