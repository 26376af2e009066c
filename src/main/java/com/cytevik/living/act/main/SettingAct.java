/*
 * Manages login state and third-party account binding. onCreate sets up the QQ and WeChat SDK
 * handles and shows either the logged-out panel (login and register buttons) or the logged-in
 * panel, which loads the bind list from the server through AccountInfoCallback. Tapping an enabled
 * bind row starts a QQ login with qqLoginListener or sends a WeChat auth request. The WeChat
 * result comes back as a "code" extra in onNewIntent and is exchanged for an access token.
 * bindQqAccount fetches QQ user info for a valid session, and submitThirdPartyBind posts a
 * binding. Logout clears local prefs and switches the panels at once, without waiting for the
 * server reply. EventBus events redraw the panels after a login or mark the phone row after a
 * binding change.
 */
package com.cytevik.living.act.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.AboutAct;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.ModifyPhoneAct;
import com.cytevik.living.act.RegisterAct;
import com.cytevik.living.adapter.BindAccountAdapter;
import com.cytevik.living.entity.BindInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.SettingBindStatusUpdateEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.CartHelper;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.OnItemViewClickListener;
import com.cytevik.living.widget.RoundedLayout;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.List;

public class SettingAct extends BaseAct implements View.OnClickListener, OnItemViewClickListener {
    
    DisplayImageOptions displayOptions;
    
    private RelativeLayout loginLayout;
    private LinearLayout loggedLayout;
    
    TextView nickNameTv;
    TextView huaIdTv;
    ImageView avatarIv;
    
    MyListView bindListView;
    /**
     * Read by the row-click handler and the bind-status event handler, so it must hold the list's
     * adapter before either runs.
     */
    BindAccountAdapter bindAdapter;
    
    private RelativeLayout aboutLayout;
    private LinearLayout bindSectionLayout;
    private TextView modifyPhoneTv;
    
    private Button logoutBtn;
    private Button loginBtn;
    private Button registerBtn;
    
    // 腾讯api
    private Tencent tencentAuth;
    // QQ登录的回调接口
    private com.tencent.tauth.IUiListener qqLoginListener;
    // QQ登录用户信息
    private UserInfo qqUserInfo;
    // QQ登录api
    public static QQAuth qqApi;
    
    // 微信登录api
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    
    // 参数
    RequestParams requestParams;
    
    /**
     * When the "from" extra is 1, the logout button is made INVISIBLE, which keeps its space in
     * the layout; the default is 0.
     */
    private int fromType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_setting);
        super.onCreate(savedInstanceState);
        
        EventBus.getDefault().register(this);
        
        titleView.setText("登录与绑定");
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnLoading(R.drawable.default_avatar).build();
        
        qqApi = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        
        // The WeChat handle is created and registered under the same app id, so the sendReq in
        // onItemViewClick goes out under that registration.
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        
        // progressDialog is an inherited field; showProgressDialog displays it before a QQ login.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        
        fromType = getIntent().getIntExtra("from", 0);
        
        if (fromType == 1) {
            logoutBtn.setVisibility(View.INVISIBLE);
        } else {
            logoutBtn.setVisibility(View.VISIBLE);
        }
        if (AppPrefs.isLogin(this)) {
            loginLayout.setVisibility(View.GONE);
            loggedLayout.setVisibility(View.VISIBLE);
            bindSectionLayout.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(fromType == 1 ? View.INVISIBLE : View.VISIBLE);
            loadBindInfo();
        } else {
            // In the logged-out branch, the bottom view and logout button are hidden whatever
            // fromType is, which overrides the choice made just above.
            bottomView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            loggedLayout.setVisibility(View.GONE);
            bindSectionLayout.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        
        loginLayout = (RelativeLayout) findViewById(R.id.not_login_layout);
        loggedLayout = (LinearLayout) findViewById(R.id.setting_logged_in_layout);
        
        nickNameTv = (TextView) findViewById(R.id.setting_nickname_tv);
        huaIdTv = (TextView) findViewById(R.id.setting_hua_id_tv);
        avatarIv = ((RoundedLayout) findViewById(R.id.user_avatar_layout)).getHeaderIv();
        
        bindListView = (MyListView) findViewById(R.id.bind_account_list_view);
        aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
        bindSectionLayout = (LinearLayout) findViewById(R.id.bind_title_layout);
        modifyPhoneTv = (TextView) findViewById(R.id.modify_phone_tv);
        
        logoutBtn = (Button) findViewById(R.id.logout_btn);
        loginBtn = (Button) findViewById(R.id.jump_login_btn);
        registerBtn = (Button) findViewById(R.id.jump_register_btn);
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        qqLoginListener = new QqLoginListener(this);
        
        aboutLayout.setOnClickListener(this);
        modifyPhoneTv.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        // Row taps in section 0 of the bind list reach onItemViewClick.
        bindListView.setOnCustomItemClickListener(0, this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.about_layout:
            startActivity(new Intent(this, AboutAct.class));
            break;
        case R.id.modify_phone_tv:
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
            Intent intent = new Intent(this, ModifyPhoneAct.class);
            
            // The "form" extra is 2 from this entry and 0 from the bind row, so ModifyPhoneAct
            // receives a different value for each path.
            intent.putExtra("form", 2);
            // A stored mobile number is passed on with the verification-code title; without one,
            // the screen opens with the bind-phone title.
            if (!TextUtils.isEmpty(userData.getMobile())) {
                intent.putExtra("mobile", userData.getMobile());
                intent.putExtra("title", "获取验证码");
            } else {
                intent.putExtra("title", "绑定手机");
            }
            
            startActivity(intent);
            break;
        case R.id.logout_btn:
            // The cart is uploaded while the login flag in prefs is still set. The logout post is
            // then sent without waiting for SettingCallback. After that the local state is reset:
            // the lucky number to 0, the lowest count to "9.8", the login flag off with an empty
            // value, and the candidate dish list to an empty JSON array.
            CartHelper.uploadCart(this);
            HttpManager.getDefault().post("login/doLogout.json", null, new SettingCallback(this));
            
            AppPrefs.setLuckyNum(this, 0);
            AppPrefs.setLowestCount(this, "9.8");
            AppPrefs.saveLoginState(this, false, "");
            AppPrefs.putDefaultStringChecked(getApplicationContext(), "kitchen_candidate_dish", "[]");
            
            loginLayout.setVisibility(View.VISIBLE);
            loggedLayout.setVisibility(View.GONE);
            bindSectionLayout.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
            break;
        // 登陆
        case R.id.jump_login_btn:
            startActivity(new Intent(this, LoginNewAct.class));
            break;
        // 注册
        case R.id.jump_register_btn:
            startActivity(new Intent(this, RegisterAct.class));
            break;
        }
    }
    
    /**
     * 绑定QQ
     * 
     * @param params
     */
    void bindQqAccount(final RequestParams params) {
        // 登录成功
        if (qqApi != null && qqApi.isSessionValid()) {
            QqUserInfoListener listener = new QqUserInfoListener(this, params);
            // 让登录获取到用户信息
            qqUserInfo = new UserInfo(this, qqApi.getQQToken());
            // 设置监听
            qqUserInfo.getUserInfo(listener);
        }
    }
    
    // 提交第三方账号绑定
    void submitThirdPartyBind(RequestParams params) {
        HttpManager.getDefault().post("accountManage/submitAccountBind3rd.json", params, new BindAccountCallback(this));
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.log("onNewIntent");
        super.onNewIntent(intent);
        // Only an Intent carrying a non-empty "code" extra is treated as a WeChat auth result.
        // That code is sent by GET, with the app id and secret, to WeChat's token endpoint, and
        // WxAuthCallback handles the reply; other intents are ignored.
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            Logger.log("微信登录");
            String requestUrl = String
                    .format(
                            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
            HttpManager.getDefault().get(HttpMethod.GET, requestUrl, new WxAuthCallback(this));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Any RESULT_OK closes this screen with no transition animation.
        if (resultCode == RESULT_OK) {
            overridePendingTransition(0, 0);
            finish();
        }
    }
    
    @Override
    public void onItemViewClick(int section, final int position, View v) {
        BindInfo accountBind = bindAdapter.getItem(position);
        
        // Only rows whose bindStatus is 1 respond to a tap; the account type then picks phone (0),
        // QQ (3) or WeChat (7), and other types do nothing.
        if (accountBind.getBindStatus() == 1) {
            // 手机
            if (accountBind.getAccType() == 0) {
                Intent intent = new Intent(this, ModifyPhoneAct.class);
                intent.putExtra("form", 0);
                intent.putExtra("title", "绑定手机");
                startActivity(intent);
            }
            // QQ
            else if (accountBind.getAccType() == 3) {
                // 从未登录
                if (!qqApi.isSessionValid()) {
                    Logger.log("--QQ登录点击--");
                    showProgressDialog();
                    tencentAuth.login(this, "all", qqLoginListener);
                }
                
                // 已经登录
                else {
                    Logger.log("---登出---");
                    qqApi.logout(this);
                    
                    Logger.log("QQ再次登录");
                    showProgressDialog();
                    tencentAuth.login(this, "all", qqLoginListener);
                }
            }
            // 微信
            else if (accountBind.getAccType() == 7) {
                // Asks WeChat for user-info scope; the state string is sent along with the
                // request, and the auth code is handled in onNewIntent.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "cn_jfq_living";
                wxApi.sendReq(req);
            }
        }
    }
    
    // displays accounts information
    final void loadBindInfo() {
        // Called from onCreate, from initData and after a login event; AccountInfoCallback handles
        // the reply.
        HttpManager.getDefault().post("accountManage/qryAccountBindInfo.json", null, new AccountInfoCallback(this));
    }
    
    /**
     * Ignores the event's login flag: it always shows the logged-in panel, including the logout
     * button whatever fromType is, and reloads the bind list.
     */
    public void onEventMainThread(LoginStateEvent loginEvent) {
        loginLayout.setVisibility(View.GONE);
        loggedLayout.setVisibility(View.VISIBLE);
        bindSectionLayout.setVisibility(View.VISIBLE);
        logoutBtn.setVisibility(View.VISIBLE);
        loadBindInfo();
    }
    
    public void onEventMainThread(SettingBindStatusUpdateEvent statusUpdatEvent) {
        List<BindInfo> bindList = bindAdapter.getItems();
        // Marks only the first phone row (type 0) with status 2 and then refreshes the list; if
        // there is no phone row, nothing changes.
        for (BindInfo bindInfo : bindList) {
            if (bindInfo.getAccType() == 0) {
                bindInfo.setBindStatus(2);
                bindListView.refresh();
                break;
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected void initData() {
        // When logged in, it shows the bottom view, hides the bottom layout and loads the bind
        // list; otherwise it shows a "请先登录" toast and opens the login screen, leaving this screen
        // open.
        if (AppPrefs.isLogin(this)) {
            bottomView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            loadBindInfo();
        } else {
            ToastUtils.showToast(this, "请先登录");
            startActivity(new Intent(this, LoginNewAct.class));
        }
    }
}
