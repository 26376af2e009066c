/*
 * Screen for the user's repair requests. On creation it registers with the event bus, reads the
 * "doorplateInfo" extra, finds the empty-state and title views, and asks the server whether repair
 * is enabled; tapping the title bar's right area repeats that request. Its click handler opens the
 * new-repair screen or sends a support request, and an UpdateMyRepairTabEvent moves the pager back
 * to the first tab. It unregisters from the bus in onDestroy, pairing the registration made in
 * onCreate.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.event.UpdateMyRepairTabEvent;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

public class MyRepairListAct extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Parallel arrays: the title at each index goes with the value at the same index, 0 for the
     * first tab and 1 for the second.
     */
    static final String[] tabTitles = new String[]{"待处理", "已处理"};
    static final int[] tabValues = new int[]{0, 1};

    String doorplateInfo;
    ViewGroup container;
    View placeholderView;

    View titleBar;
    LinearLayout refreshLayout;

    TextView emptyText;
    Button emptyButton;
    private RelativeLayout emptyLayout;

    TextView repairTitleText;
    TextView repairTimeText;
    TextView repairStatusText;
    TextView repairContentText;

    LinearLayout contentLayout;
    LinearLayout footerLayout;
    LinearLayout bottomLayout;

    LockViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    RepairPagerAdapter pagerAdapter;

    RepairInfo repairInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_my_repair_list);
        super.onCreate(savedInstanceState);

        // This registration must be undone in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);

        doorplateInfo = getIntent().getStringExtra("doorplateInfo");
        container = (ViewGroup) findViewById(R.id.fragment_container);

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_error_layout);
        emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
        emptyButton = (Button) emptyLayout.findViewById(R.id.empty_button);

        titleBar = findViewById(R.id.title_bar_layout);
        refreshLayout = (LinearLayout) titleBar.findViewById(R.id.title_right_layout);
        refreshLayout.setOnClickListener(this);

        checkRepairEnable();
    }

    private void checkRepairEnable(){
        HttpManager.getDefault().post("propertyRepair/qryIsRepairEnable.json", null, new RepairInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right_layout:
                checkRepairEnable();
                break;
            case R.id.empty_button:
                Intent intent = new Intent(this, AddNewRepairAct.class);
                openActivity(intent);
                break;
            case R.id.support_button:
                // A support request is sent only when the loaded repairInfo says the user has not
                // supported yet, so this branch needs repairInfo to be set first.
                if(!repairInfo.getIsSupport()) {
                    RequestParams params = new RequestParams();
                    params.put("goalId", repairInfo.getGroupBuildingId());
                    // goalType is a fixed code sent as a string; the goal id is the repair info's
                    // group building id.
                    params.put("goalType", "111");
                    params.put("isSupport", "true");
                    HttpManager.getDefault().post("support/doSupport.json", params, new SupportRepairCallback(this));
                }
                break;
        }
    }

    /**
     * Public with a single View parameter, the form that a layout onClick attribute calls.
     */
    public void goLogin(View v) {
        Intent intent = new Intent(MyRepairListAct.this, LoginNewAct.class);
        startActivity(intent);
    }

    /**
     * Any UpdateMyRepairTabEvent, whatever its content, returns the pager to index 0, the first
     * tab.
     */
    public void onEventMainThread(UpdateMyRepairTabEvent event) {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the bus drops this activity.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
