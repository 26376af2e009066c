/*
 * Hosts a tab bar of radio buttons and shows one embedded activity at a time in a content
 * container, using the group's LocalActivityManager. Subclasses supply the layout and parallel
 * arrays of tab ids, icons, titles and activity classes. onCreate loads these into maps, wires the
 * buttons and then starts the checked tab's activity. Sub activities call back into the start
 * methods to swap the content. TabCheckedListener and TabClickListener share the tab fields to
 * switch tabs or to return to the last page shown in a tab.
 */
package com.cytevik.living;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 	具有TAB以及ACTIVITY组特性的通用类
 */
@SuppressLint("UseSparseArrays") 
public abstract class AbsActivityGroup extends ActivityGroup {
	
	/**
	 * Intent that launched this group, kept for subclasses to read.
	 */
	protected Intent launchIntent;
	
	// 获取当前TabWidget的数目
	int tabCount;
	
	// 用于记录点击TabWidget的ID
	int currentTab;
	
	// 用于记录TabWidget选项是否被点击
	boolean skipClick;
	
	/** 需要重载的方法 */
	// 具体Activity组对应的布局文件
	protected abstract int getLayoutId();
	
	// 获取TAB项的ID
	protected abstract int[] getTabIds();
	
	// 获取TAB项的背景图标
	protected abstract int[] getTabIcons();
	
	// 获取TAB项的标题文字
	protected abstract String[] getTabTitles();
	
	// 具体的TabActivity合集
	public abstract Class<? extends Activity>[] getTabActivities();
	
	/** 默认Intent变量 */
	protected Intent tabIntent = new Intent();
	
	/** 针对UI的定义部分 */
	// TAB内容区域的小容器
	private LinearLayout contentContainer = null;
	
	// TAB的小容器
	private LinearLayout tabBarContainer = null;
	
	// 整个Tab的容器
	public RadioGroup tabGroup = null;
	private RadioButton[] tabButtons = null;
	private String[] tabTitles;
	private int[] tabIcons;
	private int[] tabIds = null;
	
	/** 存储TAB和Activity的复合类 */
	private Map<Integer, Class<? extends Activity>> tabActivityClasses = new HashMap<Integer, Class<? extends Activity>>();
	/**
	 * For each tab id, the activity class last shown in that tab. It starts equal to the tab's
	 * root class and is updated as pages change, so a tap on the tab can return to that page.
	 */
	public Map<Integer, Class<? extends Activity>> currentActivityClasses = new HashMap<Integer, Class<? extends Activity>>();
	
	int selectedTabIndex = 0;
	int lastTabIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up the container, group and button views.
		// loadTabConfig must run before initViews because initViews reads tabIds.
		setContentView(getLayoutId());
		tabCount = getTabIds().length;
		launchIntent = getIntent();
		loadTabConfig();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	protected void loadTabConfig() {
		tabIds = getTabIds();
		tabIcons = getTabIcons();
		tabTitles = getTabTitles();
		
		// The arrays are matched by position, so getTabActivities must have at least as many
		// entries as getTabIds. Each tab id is mapped to its root class in both maps.
		for (int i = 0; i < tabIds.length; i++) {
			tabActivityClasses.put(tabIds[i], getTabActivities()[i]);
			currentActivityClasses.put(tabIds[i], getTabActivities()[i]);
		}
	}
	
	protected void initViews() {
		tabBarContainer = (LinearLayout) findViewById(R.id.tab_container);
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		
		tabGroup = (RadioGroup) findViewById(R.id.tabs);
		
		tabButtons = new RadioButton[tabIds.length];
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i] = (RadioButton) findViewById(tabIds[i]);
			// Titles and icons are optional; when given, they need one entry per tab id.
			if (tabTitles != null) {
				tabButtons[i].setText(tabTitles[i]);
			}
			if (tabIcons != null) {
				Drawable topDrawable = getResources().getDrawable(tabIcons[i]);
				tabButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
			}
			tabButtons[i].setOnClickListener(new TabClickListener(this));
		}
		
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		
		// The first content shown belongs to whichever button the layout has checked.
		currentTab = getCheckedTabId();
		
		prepareTabIntent(currentTab);
		startTabActivity(tabIntent);
	}

	/**
	 * Always sets the root class of the tab, not the last class recorded for it.
	 */
	protected void prepareTabIntent(int currentTabIds) {
		tabIntent.setClass(this, tabActivityClasses.get(currentTabIds));
	}
	
	/**
	 * 	带参启动Activity
	 * @param intent
	 */
	public void startTabActivity(Intent intent) {
		// Each embedded activity is keyed by its short class name plus the checked tab id, so
		// ".HomeAct" in tab 7 gives ".HomeAct7". The same class opened from two tabs therefore
		// keeps two separate instances. The decor view of the started activity replaces whatever
		// the container held.
		contentContainer.removeAllViews();
		contentContainer.addView(
				getLocalActivityManager().startActivity(
						intent.getComponent().getShortClassName() + getCheckedTabId(),
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
				);
		
		// Records the page now on screen for this tab, so a later tap on the tab returns to it.
		currentActivityClasses.put(getCheckedTabId(), getCurrentActivity().getClass());
	}
	
	public void startTabActivityForResult(AbsSubActivity act, Intent intent, int requestCode) {
		// The request code travels as an extra because the page is started through the manager
		// rather than by startActivityForResult. setParentActivity then links the new page to the
		// page that asked for it.
		intent.putExtra("requestCode", requestCode);
		contentContainer.removeAllViews();
		contentContainer.addView(
				getLocalActivityManager().startActivity(
						intent.getComponent().getShortClassName() + getCheckedTabId(),
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(),
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
				);
		
		((AbsSubActivity) getCurrentActivity()).setParentActivity(act);
	}
	
	/**
	 * Works like startTabActivity but adds FLAG_ACTIVITY_SINGLE_TOP instead of CLEAR_TOP, and it
	 * does not update currentActivityClasses; the tab listeners do that themselves. In both
	 * methods the flags are added to the passed intent itself.
	 */
	public void launchTabActivity(Intent intent) {
		contentContainer.removeAllViews();
		contentContainer.addView(
				getLocalActivityManager().startActivity(
						intent.getComponent().getShortClassName() + getCheckedTabId(),
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView(),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
				);
	}
	
	/**
	 * RadioGroup returns -1 when no button is checked.
	 */
	public int getCheckedTabId() {
		return tabGroup.getCheckedRadioButtonId();
	}
	
	
	/**
	 * Checking a different button fires TabCheckedListener, which switches the content.
	 */
	public void checkTab(int i) {
		tabGroup.check(i);
	}
	
}
