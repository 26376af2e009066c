/*
 * Hosts a two-page pager, today's menu on page 0 and other menus on page 1, with a button per
 * page. Each button hands its index to MyCookbookTabListener. The "currIndex" extra picks the
 * opening page and defaults to 0. Page changes go to MyCookbookMenuPageListener.
 */
package com.cytevik.living.act.kitchen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CustomFragmentPagerAdapter;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

import java.util.ArrayList;

// currIndex：0显示今日菜单，1显示其他菜单
public class MyCookbookMenuAct extends SwipeBackActivity{
	LockViewPager pager;
	private ArrayList<Fragment> fragments;
	Button todayButton;
	Button otherButton;
	int currentIndex=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.act_my_cookbook_menu);
		super.onCreate(savedInstanceState);
		currentIndex=this.getIntent().getIntExtra("currIndex", 0);
		// bindViews must run first, because bindListeners and setupPager dereference the buttons
		// and pager it assigns.
		bindViews();
		bindListeners();
		setupPager();
	}
	
	private void bindViews(){
		todayButton=(Button) findViewById(R.id.my_cookbook_menu_today);
		otherButton=(Button)findViewById(R.id.my_cookbook_menu_other);
		pager=(LockViewPager) findViewById(R.id.my_cookbook_menu_pager);
		pager.setLocked(true);
	}
	
	private void bindListeners(){
		todayButton.setOnClickListener(new MyCookbookTabListener(this, 0));
		otherButton.setOnClickListener(new MyCookbookTabListener(this, 1));
	}
	
	private void setupPager(){
		fragments=new ArrayList<Fragment>();
		fragments.add(new TodayMenuFragment());
		fragments.add(new OtherMenuFragment());
		CustomFragmentPagerAdapter adapter=new CustomFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// The order of the fragments list is what makes index 0 today's menu and index 1 the other
		// menus.
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(new MyCookbookMenuPageListener(this));
	}
}
