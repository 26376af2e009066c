/*
 * Shows and edits the signed-in user's profile. onCreate reads the user id from the "Id" extra and
 * requests the profile, and the callbacks and the UserInfoChangeEvent handler feed JSON into
 * showUserInfo. showUserInfo parses that JSON into userData and fills the views. Taps go through
 * onclick, which opens an editor with startActivityForResult or shows a dialog. onActivityResult
 * turns each returned value into one updPersonInfo request through updateUserInfo. Avatar changes
 * go from a picked or camera image through startCrop to an upload of the saved 150x150 file.
 */
package com.cytevik.living.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.hobby.HobbyIconAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.RelationType;
import com.cytevik.living.widget.DatePickerDialog;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.NewScrollView;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyInfoAct extends BaseAct {

    /**
     * File name of the cropped avatar inside ImageUtils.getPhotoDir(). Each crop overwrites this
     * same file before it is uploaded.
     */
    private final String avatarFileName = "head.jpg";

    /**
     * Read by request code 2 in onActivityResult, which crops the image at this URI. It is public
     * and never assigned in this class.
     */
    public Uri photoUri;

    private TextView nicknameText;
    private TextView huaIdText;
    private TextView sexText;
    private TextView mobileText;
    private TextView realNameText;
    private TextView birthdayText;
    private TextView inviteNoText;
    private TextView signatureText;
    private LinearListView hobbyListView;
    private LinearListView achievementListView;
    private NewScrollView scrollView;
    private ImageView avatarView;
    private ImageView adminIcon;
    private ProgressDialog progressDialog;

    private TextView headerNicknameText;//顶部bar昵称
    private TextView headerSignatureText;

    RelativeLayout headerLayout;//个人信息layout
    /**
     * Hidden by showUserInfo once a mobile number is known; nothing in this class shows it again.
     */
    private ImageView bindArrow;//绑定手机箭头
    private Button logoutButton;

    /**
     * Id of the profile owner, taken from the "Id" extra. It is sent with the profile query and
     * with the text-field updates, but not with the avatar upload.
     */
    String userId;

    private DatePickerDialog datePickerDialog;
    DisplayImageOptions options;
    private HobbyIconAdapter hobbyAdapter;

    TextView roleText;

    /**
     * The last parsed profile. It stays null until showUserInfo runs, which is why onclick ignores
     * every tap except logout before then.
     */
    UserData userData;
    private int from;
    /**
     * Posts the user id to qryPersonInfo. MyInfoCallback handles the reply, so the views update
     * asynchronously.
     */
    private void requestUserInfo() {
        RequestParams pramas = new RequestParams();
        pramas.put("userId", userId);
        HttpManager.getDefault().post("user/qryPersonInfo.json", pramas,
                new MyInfoCallback(MyInfoAct.this));
    }

    @Override
    protected void initData() {
        //去掉底部底部栏
        bottomLayout.setVisibility(View.GONE);
        requestUserInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Needs initViews to have run first, because datePickerDialog and scrollView are both
        // created there. The chosen birthday goes to BirthdayCallback and scroll changes go to
        // MyInfoAlphaListener.
        datePickerDialog.setOnDateSetListener(new BirthdayCallback(this));
        scrollView.setCallBack(new MyInfoAlphaListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        scrollView = (NewScrollView) findViewById(R.id.id_stickynavlayout_innerscrollview);

        scrollView.setmHeader(findViewById(R.id.rl_header));
        headerLayout = (RelativeLayout) findViewById(R.id.setting_layout);
        headerNicknameText = (TextView) findViewById(R.id.setting_name);
        headerSignatureText = (TextView) findViewById(R.id.setting_signature);

        adminIcon = (ImageView) findViewById(R.id.icon_admin);

        avatarView = (ImageView) findViewById(R.id.setting_photo_imageview);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        bindArrow = (ImageView) findViewById(R.id.arrow_bind);
        huaIdText = (TextView) findViewById(R.id.hua_id_text);
        realNameText = (TextView) findViewById(R.id.real_name_text);
        sexText = (TextView) findViewById(R.id.sex_text);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        inviteNoText = (TextView) findViewById(R.id.invite_no_text);
        roleText = (TextView) findViewById(R.id.role_text);
        signatureText = (TextView) findViewById(R.id.signature_text);

        achievementListView = (LinearListView) findViewById(R.id.achievement_listview);
        hobbyListView = (LinearListView) findViewById(R.id.hobby_listview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");

        // Opens on 1 January 1989 (month index 0, the same zero-based scheme as the Calendar.MONTH
        // value used in showUserInfo) and writes the picked date into birthdayText. showUserInfo
        // later moves the picker to the stored birthday.
        datePickerDialog = new DatePickerDialog(this, 1989, 0, 1,
                birthdayText);

        logoutButton = (Button) findViewById(R.id.logout_button);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so the shown data stays as it was and no
        // request is sent.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes: 1 is an image URI in the result data, 2 is the camera photo at photoUri,
        // and 3 is the crop started by startCrop. Codes 4 to 8 are the editors launched in
        // onclick: real name, nickname, sex, signature and invite number.
        switch (requestCode) {
            case 1:
                // Codes 1 and 2 both lead into startCrop, so an image from either source goes
                // through the 150x150 crop before upload.
                Uri imgUri = data.getData();
                if (imgUri != null) {
                    startCrop(imgUri);
                }
                break;
            case 2:
                if (photoUri != null) {
                    startCrop(photoUri);
                }
                break;
            case 3:
                Logger.log("---Crop----");
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The crop activity returns the bitmap inline under "data" because startCrop
                    // sets return-data.
                    Bitmap bitmap = extras.getParcelable("data");
                    String path = ImageUtils.getPhotoDir() + File.separator + avatarFileName;
                    // Writes the bitmap to the fixed path, replacing any earlier head.jpg. The
                    // bitmap is shown at once, before the upload finishes.
                    ImageUtils.saveBitmap(bitmap, path, 80);
                    avatarView.setImageBitmap(bitmap);
                    Logger.log("图片地址" + path);
                    RequestParams pramas = new RequestParams();
                    // The avatar upload sends only the file, without userId.
                    pramas.put("imgProfile", new File(path));
                    updateUserInfo(pramas);
                }
                break;
            case 4: {
                //接收编辑用户真实姓名
                String content = data.getStringExtra("content");
                // Sends an update only when the returned text differs from the stored value, so
                // closing the editor without a change costs no request.
                if (!content.equals(userData.getRealName())) {
                    RequestParams pramas = new RequestParams();
                    pramas.put("userId", userId);
                    pramas.put("realName", content);
                    updateUserInfo(pramas);
                }
                break;
            }
            case 5: {
                //接收编辑用户昵称
                String content = data.getStringExtra("content");
                if (!content.equals(userData.getNickName())) {
                    RequestParams pramas = new RequestParams();
                    pramas.put("userId", userId);
                    pramas.put("nickName", content);
                    updateUserInfo(pramas);
                }
                break;
            }
            case 6: {
                //性别
                String content = data.getStringExtra("content");
                // Compares with the raw stored value. showUserInfo shows "0" as male and any other
                // non-empty value as female.
                if (!content.equals(userData.getSex())) {
                    RequestParams pramas = new RequestParams();
                    pramas.put("userId", userId);
                    pramas.put("sex", content);
                    updateUserInfo(pramas);
                }
                break;
            }
            case 7: {
                String content = data.getStringExtra("content");
                Logger.log("签名[" + content + "]");
                if (!content.equals(userData.getSignature())) {
                    RequestParams pramas = new RequestParams();
                    pramas.put("userId", userId);
                    pramas.put("signature", content);
                    updateUserInfo(pramas);
                }
                break;
            }
            case 8: {
                // The invite number is sent without comparing to the stored value, because onclick
                // only opens this editor when no number is stored.
                String content = data.getStringExtra("content");
                RequestParams params = new RequestParams();
                params.put("userId", userId);
                params.put("inviteNo", content);
                updateUserInfo(params);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Click handler for the layout's views, chosen by view id. Most branches read userData, so
     * before the first profile load only logout reacts.
     */
    public void onclick(View v) {
        if (userData == null && v.getId() != R.id.logout_button ) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            //修改昵称
            case R.id.nickname_layout:
            case R.id.setting_name: {
                intent = new Intent(this, EditInfoAct.class);
                intent.putExtra("title", "编辑昵称");
                intent.putExtra("content", userData.getNickName());
                startActivityForResult(intent, 5);
                break;
            }
            //手机号码
            case R.id.mobile_layout: {
                intent = new Intent(this, ModifyPhoneAct.class);
                // An empty mobile number opens binding (form 0). Otherwise it opens unbinding
                // (form 1) and passes the current number along.
                if (TextUtils.isEmpty(userData.getMobile())) {
                    intent.putExtra("title", "绑定手机");
                    intent.putExtra("form", 0);
                } else {
                    intent.putExtra("mobile", userData.getMobile());
                    intent.putExtra("title", "解绑手机");
                    intent.putExtra("form", 1);
                }
                startActivity(intent);
                break;
            }
            //获取验证码
            case R.id.verify_mobile_layout: {
                // Form 2 is always passed here; only the title and the mobile extra depend on
                // whether a number is bound.
                intent = new Intent(this, ModifyPhoneAct.class);
                intent.putExtra("form", 2);
                if (!TextUtils.isEmpty(userData.getMobile())) {
                    intent.putExtra("mobile", userData.getMobile());
                    intent.putExtra("title", "获取验证码");
                } else {
                    intent.putExtra("title", "绑定手机");
                }
                startActivity(intent);
                break;
            }
            //真实姓名
            case R.id.real_name_layout: {
                intent = new Intent(this, EditInfoAct.class);
                intent.putExtra("title", "修改姓名");
                intent.putExtra("content", userData.getRealName());
                startActivityForResult(intent, 4);
                break;
            }
            //选择性别
            case R.id.sex_layout: {

                intent = new Intent(this, EditSexAct.class);
                intent.putExtra("content", userData.getSex());
                startActivityForResult(intent, 6);
                break;
            }
            //生日
            case R.id.birthday_layout: {
                // No activity is started here; the BirthdayCallback set in initListeners handles
                // the chosen date.
                datePickerDialog.show();
                break;
            }
            //邀请码
            case R.id.invite_no_layout:
                // Editing is offered only while no invite number is stored; once one is set, the
                // tap does nothing. The tip string is passed under the key "from".
                if (TextUtils.isEmpty(userData.getInviteNo())) {
                    intent = new Intent(this, EditInfoAct.class);
                    intent.putExtra("title", "编辑邀请码");
                    intent.putExtra("from", getString(R.string.invite_no_tip));
                    startActivityForResult(intent, 8);
                }
                break;
            //签名
            case R.id.signature_layout:
            case R.id.setting_signature : {
                intent = new Intent(this, EditSignAct.class);
                intent.putExtra("title", "编辑签名");
                intent.putExtra("content", userData.getSignature());
                startActivityForResult(intent, 7);
                break;
            }
            case R.id.hobby_layout: {
                // Asks for page 1 with 100 hobbies in one request; HobbyListCallback handles the
                // reply.
                RequestParams pramas = new RequestParams();
                pramas.put("page", "1");
                pramas.put("pageNum", "100");
                HttpManager.getDefault().post("user/qryHobbyList.json", pramas,
                        new HobbyListCallback(this));
                break;
            }
            //角色
            case R.id.role_relativelayout: {
                // Passes the current role to the grid dialog; RoleChangeListener receives the
                // user's choice.
                DialogUtils.showCategoryGridDialog(this, userData.getEnumRole(), new RoleChangeListener(this));
                break;
            }
            //点击头像
            case R.id.setting_photo_imageview: {
                // Offers the entries of AppConstants.photoSources; PhotoSourceCallback handles the
                // choice.
                DialogUtils.showSingleChoiceDialog(this, null, AppConstants.photoSources, null, new PhotoSourceCallback(this));
                break;
            }
            //我的二维码
            case R.id.huaid_layout:
                Intent intent1 = new Intent(this, MyQrCodeAct.class);
                startActivity(intent1);
                break;
            //退出
            case R.id.logout_button:
                // The logout request is sent without waiting for a reply. Local prefs are reset
                // and the screen finishes right away, not in the callback.
                HttpManager.getDefault().post("login/doLogout.json", null, new EmptyHobbyCallback(this));
                AppPrefs.setLuckyNum(this, 0);
                AppPrefs.setLowestCount(this, "9.8");
                AppPrefs.saveLoginState(this, false, "");
                finish();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and logoutButton is used right after it, so the
        // views must be bound by the time super.onCreate returns.
        setContentView(R.layout.act_my_info);
        super.onCreate(savedInstanceState);
        // Creates the photo directory up front so the crop result can be saved into it.
        File dirFile = new File(ImageUtils.getPhotoDir());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        userId = getIntent().getStringExtra("Id");
        from = getIntent().getIntExtra("from", 0);

        // Logout is hidden on this screen. Because it is INVISIBLE rather than GONE, it still
        // takes up its space in the layout.
        logoutButton.setVisibility(View.INVISIBLE);
        // Avatar images are cached in memory and on disk. The round default icon is shown while an
        // image loads and when the URL is empty.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.drawable.default_icon_round).showImageForEmptyUri(R.drawable.default_icon_round)
                .build();
        // Registered here and unregistered in onDestroy, so profile change events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final UserInfoChangeEvent event) {
        // The event's own contents are not used; the profile JSON is read again from AppPrefs.
        String userInfo = AppPrefs.getUserInfo(this);
        showUserInfo(userInfo);

    }

    @SuppressLint("SimpleDateFormat")
    final void showUserInfo(String json) {
        // Empty JSON leaves userData and all the views unchanged.
        if (!TextUtils.isEmpty(json)) {
            userData = JSON.parseObject(json, UserData.class);
            // The server birthday is parsed with the full timestamp pattern and shown as a date
            // only. For example, "1990-05-20 00:00:00" becomes "1990-05-20".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            //设置用户头像
            ImageLoader.getInstance().displayImage(userData.getImgProfile(), avatarView, options);

            huaIdText.setText(userData.getHuaId());
            realNameText.setText(TextUtils.isEmpty(userData.getRealName()) ? getString(R.string.info_default) : userData.getRealName());
            // A sex value of "0" shows as male, any other non-empty value as female, and an empty
            // value as the default text.
            sexText.setText(TextUtils.isEmpty(userData.getSex()) ? getString(R.string.info_default) : userData.getSex().equals("0") ? "男" : "女");
            mobileText.setText(TextUtils.isEmpty(userData.getMobile()) ? getString(R.string.info_default_2) : userData.getMobile());

            String nickname = TextUtils.isEmpty(userData.getNickName()) ? getString(R.string.default_nickname) : userData.getNickName();
            String sign = TextUtils.isEmpty(userData.getSignature()) ? getString(R.string.default_sign) : userData.getSignature();
            String inviteNo = TextUtils.isEmpty(userData.getInviteNo()) ? getString(R.string.info_default) : userData.getInviteNo();

            nicknameText.setText(nickname);
            signatureText.setText(sign);
            inviteNoText.setText(inviteNo);

            headerNicknameText.setText(nickname);
            headerSignatureText.setText(sign);
            adminIcon.setVisibility(userData.getExt_room_isAdmin() ? View.VISIBLE : View.INVISIBLE);

            RelationType role = userData.getEnumRole();

            // A missing role falls back to the resident label.
            roleText.setText(role != null ? role.toString() : getString(R.string.role_resident));

            // Each list view gets a HobbyIconAdapter and is shown when its list has items, and is
            // hidden when the list is empty. The two lists use different item layouts.
            if (!userData.getAchievementList().isEmpty()) {
                achievementListView.setAdapter(new HobbyIconAdapter(this, R.layout.item_iconhobby_layout, userData.getAchievementList()));
                achievementListView.setVisibility(View.VISIBLE);
            } else {
                achievementListView.setVisibility(View.GONE);
            }
            if (!userData.getHobbyList().isEmpty()) {
                hobbyListView.setVisibility(View.VISIBLE);
                hobbyAdapter = new HobbyIconAdapter(this, R.layout.my_hobby_item, userData.getHobbyList());
                hobbyListView.setAdapter(hobbyAdapter);
            } else {
                hobbyListView.setVisibility(View.GONE);
            }
            try {
                String birthday = userData.getBirthday();
                if (TextUtils.isEmpty(birthday)) {
                    birthdayText.setText(R.string.info_default);
                } else {
                    Date date = sdf.parse(birthday);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Calendar.MONTH is zero-based, so "1990-05-20 00:00:00" sets the picker to
                    // 1990, 4, 20.
                    datePickerDialog.setDate(c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    birthdayText.setText(sdf2.format(date));
                }

            } catch (ParseException e) {
                // A birthday that does not match the full timestamp pattern, such as "1990-05-20",
                // fails to parse. The birthday text then keeps its previous value.
                e.printStackTrace();
            }
            //隐藏绑定手机箭头
            if (!TextUtils.isEmpty(userData.getMobile())) {
                bindArrow.setVisibility(View.GONE);
            }
        }
    }

    // 裁剪为150x150并以data返回
    public void startCrop(Uri uri) {
        // Uses the system crop action with a 1:1 aspect ratio. The result comes back as request
        // code 3, where the bitmap is read from the extras.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    void updateUserInfo(RequestParams pramas) {
        // Every profile change in this class goes through this one endpoint; UserInfoCallback
        // handles the reply.
        HttpManager.getDefault().post("user/updPersonInfo.json", pramas,
                new UserInfoCallback(MyInfoAct.this));
    }
}
