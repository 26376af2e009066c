/*
 * Hosts a content detail fragment beside a right-side sliding menu holding a MenuGridFragment. A
 * static list of 16 sample entries is built once when the class loads. onCreate restores or
 * creates the content fragment for the intent's menu number, then wires the menu. onNewIntent and
 * switchContent swap the content fragment and schedule a reload 50 ms later. Click handlers open
 * the comment list or SoothsayAct, or show toasts that depend on login state.
 */
package com.cytevik.living.act.eat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseSlideAct;
import com.cytevik.living.entity.eat.ContentDetail;
import com.cytevik.living.fragment.eat.ContentDetailsFragment;
import com.cytevik.living.fragment.eat.MenuGridFragment;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class EatSlideAct extends BaseSlideAct {
	// 内容详情列表
	public static List<ContentDetail> contentDetails = new ArrayList<ContentDetail>();

	/**
	 * Fragment currently in content_frame. It is saved under "mContent" so a recreated activity
	 * restores it instead of building a new one.
	 */
	private Fragment content;
	SlidingMenu slidingMenu;
	/**
	 * Handler on the creating thread, used for the delayed updater and reloader runnables.
	 */
	private Handler handler = new Handler();
	// 菜单ID
	public int menuNo;

	static {
		 // Runs once at class load and appends 16 entries of four strings each. Because the list
		 // is static and public, every instance and any other code share it.
		 ContentDetail d1 = new ContentDetail("最近经常感冒吃什么好","香菇炒肉","http://i1.dpfile.com/groups/grouppic/2010-05-04/kitchen_4228775_3620916_m.jpg","香菇可以增强人体的抗病能力促进人体免疫细胞的调节");
		 contentDetails.add(d1);
		 
		 ContentDetail d2 = new ContentDetail("家里老人血压老是很高","芹菜香干","http://oooeo.cn/uploadfile/ProPic/201011081933091.jpg","芹菜是绿叶蔬菜降血压的典型代表,和香干搭配是家常降血压常用菜");
		 contentDetails.add(d2);
		 
		 ContentDetail d3 = new ContentDetail("这几天总是加班，压力很大晚上补点什么","菠菜","http://imgt3.bdstatic.com/it/u=3047425652,2218744859&fm=21&gp=0.jpg","卡通中大力水手吃了菠菜后会力大无穷,其实吃了菠菜还会心情大好");
		 contentDetails.add(d3);
		 
		 ContentDetail d4 = new ContentDetail("半夜经常起床怎么办","香蕉","http://imgt3.bdstatic.com/it/u=3758406761,3071757626&fm=23&gp=0.jpg","经常半夜醒需要多吃香蕉补充睡眠");
		 contentDetails.add(d4);
		 
		 ContentDetail d5 = new ContentDetail("下雨天一个人宅在家里吃什么","小炒肉","http://pic7.nipic.com/20100517/4708831_085713259447_2.jpg","小炒肉堪称懒人必吃神菜");
		 contentDetails.add(d5);
		 
		 ContentDetail d6 = new ContentDetail("最近上班老是无法集中精神,效率低怎么办","木耳炒肉 ","http://pic23.nipic.com/20120921/10688781_092426568001_2.jpg","木耳含有蛋白质、脂肪、多糖类、矿物质、维生素等多种营养成分，为补脑佳品");
		 contentDetails.add(d6);
		 
		 ContentDetail d7 = new ContentDetail("这周家里来亲戚了吃点什么好","萝卜牛腩","http://pic9.nipic.com/20100901/4559947_120746043244_2.jpg","女性月经期间缺血，萝卜可以提高免疫力，牛腩可以补充血液的主要成分血浆蛋白、钾、铁、钙、镁等的丢失");
		 contentDetails.add(d7);
		 
		 ContentDetail d8 = new ContentDetail("小孩半夜老是哭怎么改善饮食","猪骨干姜汤","http://imgt0.bdstatic.com/it/u=1378249000,551541800&fm=23&gp=0.jpg","该汤乃温中补虚，主治小儿夜啼，四肢欠温，腹痛喜伏卧者");
		 contentDetails.add(d8);
		 
		 ContentDetail d9 = new ContentDetail("陪客户应酬太多经常喝醉","红烧鳝鱼","http://imgt3.bdstatic.com/it/u=2330072966,2966146109&fm=21&gp=0.jpg"," 连日饮酒会导致维生素B1的吸收能力降低,鳝鱼含有丰富的B1元素");
		 contentDetails.add(d9);
		 
		 ContentDetail d10 = new ContentDetail("周末晚上和女神约会吃什么","羊肉火锅","http://imgt0.bdstatic.com/it/u=3153620879,914779417&fm=21&gp=0.jpg","羊肉乃男性大补美食，你懂的！吃火锅要喝酒 你懂的！");
		 contentDetails.add(d10);
		 
		 ContentDetail d11 = new ContentDetail("刘强东和奶茶妹妹晚上约会吃啥","水煮鱼","http://imgt5.bdstatic.com/it/u=2939822755,656884258&fm=21&gp=0.jpg","据说两个人一起吃鱼，当时体内会散发相吸的气息");
		 contentDetails.add(d11);
		 
		 ContentDetail d12 = new ContentDetail("马上到了谷雨时节推荐吃什么呢","香椿","http://file.youboy.com/a/84/79/61/2/10007782.jpg","谷雨前后是香椿上市的时节,这时的香椿醇香爽口营养价值高,有“雨前香椿嫩如丝”之说");
		 contentDetails.add(d12);
		 
		 ContentDetail d13 = new ContentDetail("花郡小区附近晚上有什么好吃的","麻辣香锅","http://i1.dpfile.com/2010-08-20/5045387_b.jpg","就在小区附近经济实惠");
		 contentDetails.add(d13);
		 
		 ContentDetail d14 = new ContentDetail("晚上上海的朋友过来做客","白切鸡","http://imgt4.bdstatic.com/it/u=3300195161,321190865&fm=21&gp=0.jpg","白切鸡乃广东名菜，上海的童靴肯定喜欢");
		 contentDetails.add(d14);
		 
		 ContentDetail d15 = new ContentDetail("和女朋友吵架吃什么可以缓解情绪 ","黄花菜海带炖脊骨","http://images.cms.yidaba.com/industry/canyin/cywh/images/pic4pfofl75.jpg","黄花菜在《本草纲目》中被认为“可除烦热、消食、安五脏”，而海带富含大量的矿物质镁");
		 contentDetails.add(d15);
		 
		 ContentDetail d16 = new ContentDetail("最近浑身乏力怎么吃好？","鸡汤","http://imgt3.bdstatic.com/it/u=855606166,1236809699&fm=21&gp=0.jpg","鸡汤富含蛋白质,可以增强机体抵抗力。建议喝又热又辣、含有大量大蒜的鸡汤");
		 contentDetails.add(d16);
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Defaults to 0 when the intent has no "no" extra; -1 also triggers the delayed updater
		// below.
		menuNo = intent.getIntExtra("no", 0);

		// 初始化默认显示内容
		if (savedInstanceState != null) {
			content = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		}
		// Runs on first launch, or when no fragment was saved under "mContent".
		if (content == null) {
			content = new ContentDetailsFragment(menuNo);
		}

		// 初始化侧滑菜单
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);

		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// The layout providing content_frame is set before content_frame is filled.
		setContentView(R.layout.eat_content_layout);

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame,
						content).commit();

		slidingMenu.setSecondaryMenu(R.layout.eat_menu_layout);
		slidingMenu.setShadowDrawable(R.drawable.shadow);

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame,
						new MenuGridFragment()).commit();

		// Only for menu number -1, an EatSlideUpdater runs one second after creation.
		if (menuNo == -1)
			handler.postDelayed(new EatSlideUpdater(this), 1000);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.log("----onNewIntent----" + intent.getIntExtra("no", 0));
		// Replaces the content with a fragment for the new number; menuNo keeps the value read in
		// onCreate.
		switchContent(new ContentDetailsFragment(intent.getIntExtra("no", 0)));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the current fragment so onCreate can fetch it back from savedInstanceState.
		getSupportFragmentManager().putFragment(outState, "mContent", content);
	}

	public void switchContent(Fragment content) {
		// Updating the field first makes onSaveInstanceState save the fragment now shown.
		this.content = content;
		// 替换内容详情界面
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, content).commit();

		// EatSlideReloader runs 50 ms after the replace commit is queued.
		handler.postDelayed(new EatSlideReloader(this), 50L);
	}

	/**
	 * 列表评论
	 */
	public void goList(View view) {
		// Takes a View so it can serve as a click handler, and opens CommentListAct without
		// extras.
		startActivity(new Intent(this, CommentListAct.class));
	}

	/**
	 * 收藏+1
	 */
	public void goCollect(View view) {
		// Login state only chooses the toast; no collection state is stored here.
		if (!AppPrefs.isLogin(this))
			ToastUtils.showToast(this, "请先登录");
		else {
			ToastUtils.showToast(this, "收藏成功");
		}
	}

	/**
	 * 吃过+1
	 */
	public void goEat(View view) {
		// Same as goCollect: nothing is recorded, only the toast text differs.
		if (!AppPrefs.isLogin(this))
			ToastUtils.showToast(this, "请先登录");
		else {
			ToastUtils.showToast(this, "吃过+1");
		}
	}

	/**
	 * 算一算
	 */
	public void goSoothsaying(View view) {
		// Opens SoothsayAct with no extras.
		startActivity(new Intent(this, SoothsayAct.class));
	}

}
