/*
 * Hosts a two-tab exchange screen: a hot list and the user's own list, shown by a ViewPager with
 * an animated indicator under the tabs. Creation reads two intent flags, finds the views, and
 * wires the tab clicks and the launch button. It then measures the indicator before building the
 * pager. The page listener and the tab listeners share currentPage, halfScreenWidth, indicator and
 * the tab views through this activity's package-private fields.
 */
package com.cytevik.living.act.huan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CustomFragmentPagerAdapter;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

import java.util.ArrayList;

public class ExchangeGoodsAct extends SwipeBackActivity {

    private Button sendButton;

    private int indicatorWidth;  // 游标宽度

    /**
     * The page the indicator currently sits under. The page listener compares against it and
     * updates it, and it starts at 0 to match setCurrentItem(0).
     */
    int currentPage = 0; // 当前页卡编号

    int indicatorOffset = 0; // 游标偏移量

    /**
     * The distance the indicator moves between the two tabs, in pixels.
     */
    int halfScreenWidth;

    ViewPager viewPager;

    // Tab页面列表
    private ArrayList<Fragment> fragments;

    ImageView indicator;

    TextView hotTab, myTab;

    /**
     * Passed on to both fragments, which send it as the inXan request parameter.
     */
    public boolean isInXanadu;
    boolean hideAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the findViewById calls in initViews
        // only run after both.
        setContentView(2130903106);

        super.onCreate(savedInstanceState);
        // Both extras default to false when the intent does not carry them.
        isInXanadu = getIntent().getBooleanExtra("inXanadu", false);
        hideAd = getIntent().getBooleanExtra("noHuanAd", false);

        initViews();
        bindListeners();

        // Must run before setupPager. The page listener attached there reads halfScreenWidth.
        setupIndicator();

        setupPager();
    }

    private void initViews() {
        // title bar
        View titleBar = findViewById(R.id.title_bar);
        TextView txtTitle = (TextView) titleBar.findViewById(R.id.txt_title);
        txtTitle.setText("换一换");

        sendButton = (Button) findViewById(R.id.btn_right);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText("发起换物");

        hotTab = (TextView) findViewById(R.id.hot_tab);
        myTab = (TextView) findViewById(R.id.my_tab);
        indicator = (ImageView) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void bindListeners() {
        // The indices 0 and 1 match the order in which setupPager adds the hot and the personal
        // fragment.
        hotTab.setOnClickListener(new TabClickListener(this, 0));
        myTab.setOnClickListener(new TabClickListener(this, 1));

        sendButton.setOnClickListener(new AddGoodsClickListener(this));
    }

    private void setupPager() {
        fragments = new ArrayList<Fragment>();

        Fragment hotFragment = HotExchangeFragment.newInstance(isInXanadu);
        Fragment myFragment = MyExchangeFragment.newInstance(isInXanadu);

        fragments.add(hotFragment);
        fragments.add(myFragment);

        CustomFragmentPagerAdapter fragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        // The listener moves the indicator and recolours the tabs on each page change, reading
        // halfScreenWidth, which setupIndicator has already filled in.
        viewPager.setOnPageChangeListener(new ExchangeGoodsPageListener(this));
    }

    private void setupIndicator() {
        // The indicator's width comes from its layout params, so it is the width given in the
        // layout, not a measured one.
        indicatorWidth = indicator.getLayoutParams().width;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // This centres the indicator in the left half of the screen. Example: with a screen 1080
        // wide and an indicator 200 wide, (540 - 200) / 2 = 170, and the left margin becomes 169.
        indicatorOffset = (int) ((screenW / 2.0 - indicatorWidth) / 2);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = indicatorOffset - 1;// 初始化游标位置
        // For a 1080-pixel screen this is 540, which is exactly how far the indicator must shift
        // to sit centred under the second tab.
        halfScreenWidth = (int) (screenW / 2.0);
    }
}
