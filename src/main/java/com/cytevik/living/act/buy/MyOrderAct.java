/*
 * Shows the user's orders as two swipeable tabs, unpaid and paid, in a LockViewPager fed by
 * MyOrderPagerAdapter, with a PagerSlidingTabStrip above it. The screen opens on the paid tab when
 * the curItem extra is "已付款". It also switches to that tab whenever an OrderSuccessEvent arrives
 * through EventBus between onCreate and onDestroy.
 */
package com.cytevik.living.act.buy;

import android.os.Bundle;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.OrderSuccessEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

public class MyOrderAct extends SwipeBackActivity {

    private PagerSlidingTabStrip tabStrip;

    /**
     * Matched by index with TAB_FILTERS: page 0 pairs 待付款 with "[1]" and page 1 pairs 已付款 with
     * "[3,4,5,6]".
     */
    static final String[] TAB_TITLES = new String[] {"待付款","已付款"};
    
    static final String[] TAB_FILTERS = new String[] { "[1]",
        "[3,4,5,6]" };

    private MyOrderPagerAdapter pagerAdapter;

    private TextView titleView;

    private LockViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(2130903149);
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        titleView = (TextView) findViewById(R.id.title_bar).findViewById(R.id.tv_center_title);
        titleView.setText(getString(2131492938));

        pagerAdapter = new MyOrderPagerAdapter(this, getSupportFragmentManager());
        viewPager = (LockViewPager) findViewById(R.id.list_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(10);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabs);
        tabStrip.setTextColorResource(2130838291);
        tabStrip.setViewPager(viewPager);
        String curItem = getIntent().getStringExtra("curItem");
        // The extra is compared with the paid title text rather than an index; any other or
        // missing value keeps page 0.
        if(curItem != null && curItem.equals("已付款")){
            viewPager.setCurrentItem(1);
        }
    }

    public void onEventMainThread(OrderSuccessEvent event) {
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
