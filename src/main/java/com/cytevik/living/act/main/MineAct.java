/*
 * Shows the "me" tab, switching between a logged-out panel and a logged-in panel based on the
 * login flag in AppPrefs. In the logged-in case it fills the nickname, id, avatar and group
 * building from the user JSON stored there. updateUserView is the one place that switches the
 * panels: onCreate calls it once, and the two EventBus handlers call it again when login state or
 * user info changes, so the register in onCreate must stay paired with the unregister in
 * onDestroy. onclick opens the screen that matches the tapped view's id, some of them only through
 * startActivityIfLoggedIn.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.act.CustomServiceWebViewAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MyInfoAct;
import com.cytevik.living.act.RegisterAct;
import com.cytevik.living.act.mine.MyGroupBuildingNewAct;
import com.cytevik.living.act.mine.MyOrderListAct;
import com.cytevik.living.act.mine.SystemAnnouncementAct;
import com.cytevik.living.act.recomend.AppRecomendWebViewAct;
import com.cytevik.living.act.wealth.MyFamilyWealthAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.RoundedLayout;

public class MineAct extends MainSubActivity {
    
    private RelativeLayout headerLayout;
    private TextView titleTv;
    private ImageView headerIv;
    
    /*设置服务器地址*/
    private EditText serverUrlEt;
    private Button serverSaveBtn;
    
    /**未登录layout*/
    private RelativeLayout notLoginLayout;
    private LinearLayout loggedInLayout;
    
    private RoundedLayout avatarLayout;
    private ImageView avatarIv;
    
    private ImageView loginTipIv;
    private TextView nickNameTv;
    private TextView huaIdTv;
    
    private ImageView orderIv;
    private ImageView wealthIv;
    private RelativeLayout recommendLayout;
    
    private TextView groupBuildingTv;
    
    /**
     * Built in onCreate; both an empty URI and the loading state show the default avatar, and
     * images are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions;
    
    private boolean firstLoad = true;
    
    /**
     * Copied from the stored user data on each logged-in refresh and cleared on logout, then
     * passed as the "Id" extra to MyInfoAct; it keeps its old value if the stored JSON is empty.
     */
    private String userId;
    
    /**
     * Starts true so that the first tap on the system-announcement entry posts a red-point reset.
     * It is set false after that tap whether or not the announcement screen opened, so later taps
     * in the same instance send nothing.
     */
    private boolean sysNoticePending = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews looks up ids in this layout, so the content view must be set before it runs.
        setContentView(R.layout.act_main_mine);
        super.onCreate(savedInstanceState);
        
        initViews();
        EventBus.getDefault().register(this);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar).build();
        // The first refresh is wrapped so that an exception, for example while parsing the stored
        // user JSON, is only logged and does not abort onCreate.
        try {
            updateUserView(AppPrefs.isLogin(this));
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }
    
    @Override
    protected void onToolbarClicked() {
    }
    
    protected void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        titleTv = (TextView) headerLayout.findViewById(R.id.title_tv);
        titleTv.setText("我");
        headerIv = (ImageView) headerLayout.findViewById(R.id.header_iv);
        headerIv.setOnClickListener(new MineScanClickListener(this));
        
        avatarLayout = (RoundedLayout) findViewById(R.id.user_avatar_layout);
        // The image view sits inside the rounded wrapper: updateUserView sets pictures on avatarIv
        // but passes the admin flag to avatarLayout.
        avatarIv = avatarLayout.getHeaderIv();
        
        loginTipIv = (ImageView) findViewById(R.id.login_tip_iv); 
        nickNameTv = (TextView) findViewById(R.id.nickname_tv);
        huaIdTv = (TextView) findViewById(R.id.hua_id_tv);
        
        serverUrlEt = (EditText) findViewById(R.id.server_url_et);
        // The server address field is prefilled from prefs but hidden together with its save
        // button; changeFwq still works if they are shown.
        serverUrlEt.setText(AppPrefs.getServerAddress(this));
        serverSaveBtn = (Button)findViewById(R.id.server_save_btn);
        serverUrlEt.setVisibility(View.GONE);
        serverSaveBtn.setVisibility(View.GONE);
        
        notLoginLayout = (RelativeLayout) findViewById(R.id.not_login_layout);
        loggedInLayout = (LinearLayout) findViewById(R.id.logged_in_layout);
        
        orderIv = (ImageView) findViewById(R.id.order_tv);
        wealthIv = (ImageView) findViewById(R.id.wealth_iv);
        recommendLayout = (RelativeLayout) findViewById(R.id.app_recomend_layout);
        recommendLayout.setVisibility(View.VISIBLE);
        
        groupBuildingTv = (TextView) findViewById(R.id.group_building_tv);
    }
    
    public void changeFwq(View v) {
        // Saves the typed address and also writes it into AppConstants.apiUrlV321, so the running
        // process switches to it without a restart; the text is not checked, so an empty field
        // saves an empty address.
        AppPrefs.setServerAddress(this, serverUrlEt.getText().toString());
        AppConstants.apiUrlV321 = serverUrlEt.getText().toString();
    }
    
    public void goReist(View v) {
        startActivity(new Intent(this, RegisterAct.class));
    }
    
    /**
     * Ids not listed are ignored. Login, settings, orders, app recommendation and customer service
     * open directly, while personal info, group building, wealth and system announcements go
     * through startActivityIfLoggedIn.
     */
    public void onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
        // 登陆
        case R.id.jump_login_btn:
            intent.setClass(this, LoginNewAct.class);
            startActivity(intent);
            break;
        // 设置
        case R.id.set_tv:
            intent.setClass(this, SettingAct.class);
            startActivity(intent);
            break;
        // 个人信息 
        case R.id.avatar_name_view:
            intent.setClass(this, MyInfoAct.class);
            // userId is null when nobody is logged in; startActivityIfLoggedIn decides whether
            // this intent is started.
            intent.putExtra("Id", userId);
            startActivityIfLoggedIn(intent);
            break;
        case R.id.group_building_layout:
            startActivityIfLoggedIn(new Intent(this, MyGroupBuildingNewAct.class));
            break;
        // 我的财富
        case R.id.wealth_layout:
            startActivityIfLoggedIn(new Intent(this, MyFamilyWealthAct.class));
            break;
        // 我的订单
        case R.id.order_layout:
            intent.setClass(this, MyOrderListAct.class);
            startActivity(intent);
            break;
        // 应用推荐
        case R.id.app_recomend_layout:
            startActivity(new Intent(this, AppRecomendWebViewAct.class));
            break;
        case R.id.custom_service_layout:
            startActivity(new Intent(this, CustomServiceWebViewAct.class));
            break;
        case R.id.system_ani_layout:
            startActivityIfLoggedIn(new Intent(this, SystemAnnouncementAct.class));
            if (sysNoticePending) {
                reportRedpoint("SYS_NOTICE");
            }
            
            sysNoticePending = false;
            break;
        }
    }
    
    /**
     * 请求重置小红点
     * @param modelCode
     */
    private void reportRedpoint(String modelCode) {
        RequestParams params = new RequestParams();
        params.put("modelCode", modelCode);
        // Posts the module code to the red-point endpoint, and MineResponseCallback handles the
        // reply; the tap does not wait for it.
        HttpManager.getDefault().post("redpoint/clickRedpointInfo.json", params, new MineResponseCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Balances the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 更新用户信息显示
     * 
     * @param isLogin
     */
    public void updateUserView(boolean isLogin) {
        if (isLogin) {
            notLoginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            nickNameTv.setVisibility(View.VISIBLE);
            huaIdTv.setVisibility(View.VISIBLE);
            loginTipIv.setVisibility(View.GONE);
            
            // If the stored user JSON is empty, the panels still switch to logged-in but the text
            // fields keep whatever they showed before.
            String userInfoJson = AppPrefs.getUserInfo(this);
            if (!TextUtils.isEmpty(userInfoJson)) {
                UserData userData = JSON.parseObject(userInfoJson, UserData.class);
                
                String nickName = userData.getNickName();
                // A null or empty nickname shows the "编辑昵称" prompt instead of a blank line.
                nickNameTv.setText(TextUtils.isEmpty(nickName) ? "编辑昵称" : nickName);
                huaIdTv.setText("解放号:" + userData.getHuaId());
                userId = userData.getUserId();
                
                ImageLoader.getInstance().displayImage(userData.getImgProfile(), avatarIv, displayOptions);
                avatarLayout.setAdmin(userData.getExt_room_isAdmin());
                
                // Shown only when default room info exists and its group building text passes
                // AppUtils.isEmptyOrNullText; otherwise it is hidden, so text left over from an
                // earlier user does not stay visible.
                if (userData.getDefaultRoomInfo() != null && !AppUtils.isEmptyOrNullText(userData.getDefaultRoomInfo().getGroupBuilding())) {
                    groupBuildingTv.setVisibility(View.VISIBLE);
                    groupBuildingTv.setText(userData.getDefaultRoomInfo().getGroupBuilding());
                } else {
                    groupBuildingTv.setVisibility(View.GONE);
                }
            }
        } else {
            notLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            loginTipIv.setVisibility(View.VISIBLE);
            nickNameTv.setVisibility(View.GONE);
            huaIdTv.setVisibility(View.GONE);
            // The logged-out state shows the unlogged avatar picture and drops userId so MyInfoAct
            // is never given the previous user's id.
            avatarIv.setImageResource(R.drawable.avatar_unlogin);
            userId = null;
            
            groupBuildingTv.setVisibility(View.GONE);
        }
    }
    
    public void onEventMainThread(LoginStateEvent loginEvent) {
        // Delivered on the main thread, so the view changes in updateUserView are allowed here.
        updateUserView(loginEvent.isLogin());
    }
    
    public void onEventMainThread(UserInfoChangeEvent userInfoEvent) {
        // A user-info change implies a logged-in user, so the view is refreshed as logged in,
        // re-reading the JSON saved in prefs.
        updateUserView(true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned Intent itself is started as the next screen; other result
        // codes do nothing.
        if (resultCode == RESULT_OK) {
            startActivity(data);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back is forwarded to the hosting parent activity instead of finishing this tab on its
        // own.
        getParent().onBackPressed();
    }
}
