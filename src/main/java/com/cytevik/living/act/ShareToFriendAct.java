/*
 * Share screen offering WeChat friend, WeChat moments, SMS or an in-app post. onCreate reads the
 * from and path extras and the month's lowest discount from AppPrefs, builds the target list for
 * the grid, and requests a QR code handled by QrcodeCallback. A tap sets the static shareType and
 * chooses the text. It then either shares through WeChatShareUtils at once or, for a logged-in
 * user with a discount sharing to moments, requests operation texts whose reply ShareInfoCallback
 * receives.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.WeiboTypeAdapter;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.WeChatShareUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享到好友
 * */

public class ShareToFriendAct extends BasePhotoAct implements
        AdapterView.OnItemClickListener {
    private GridView gridView;
    IWXAPI wxApi;
    private LinearLayout discountLayout;
    private TextView discountValue;
    private TextView discountLabel;
    /**
     * Static, so it holds the value of the most recently created screen. 2 gives a moments-only
     * grid, 0 adds SMS as the third item, and any other value adds a community post.
     */
    public static int sourceFrom;
    /**
     * Static and set on each WeChat tap to wxFriend or wxFriendCircle; it is never reset here, so
     * it keeps the last WeChat target chosen.
     */
    public static String shareType = null;
    // 按钮获取焦点
    private Button focusButton;
    // 分享图片的路径
    private String imagePath;
    ImageView qrImage;
    // 分享的text
    String shareText;
    String shareTitle;
    String shareUrl;
    String discountText;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no screen sits between
     * those calls.
     */
    public static ShareToFriendAct instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_share_friend);
        super.onCreate(savedInstanceState);
        instance = this;
        sourceFrom = getIntent().getIntExtra("from", 0);
        imagePath = getIntent().getStringExtra("path");
        discountText = AppPrefs.getMinDiscount(ShareToFriendAct.this);
        // 先判断是否有折扣,如果有显示折扣,否则不显示折扣
        if (TextUtils.isEmpty(discountText) || discountText.equals("null")) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountLabel.setText("本月最低折扣  ");
            discountValue.setText(discountText + "折");
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        List<WeiboType> list = new ArrayList<WeiboType>();
        // From 2, the grid has one item in one column. Otherwise it has three items: position 0 is
        // WeChat friend, 1 is moments, and 2 is SMS (from 0) or a community post (other values).
        // onItemClick depends on this order.
        if (sourceFrom == 2) {
            WeiboType weiboType = new WeiboType();
            weiboType.setTypeName("微信朋友圈");
            weiboType.setTypeRes(R.drawable.wechat_to_moment);
            list.add(weiboType);
            gridView.setNumColumns(1);
        } else {
            WeiboType qqType = new WeiboType();
            qqType.setTypeName("微信好友");
            qqType.setTypeRes(R.drawable.wechat_friend);
            list.add(qqType);
            WeiboType wechatFriendType = new WeiboType();
            wechatFriendType.setTypeName("微信朋友圈");
            wechatFriendType.setTypeRes(R.drawable.wechat_to_moment);
            list.add(wechatFriendType);
            if (sourceFrom == 0) {
                WeiboType messageType = new WeiboType();
                messageType.setTypeName("短信");
                messageType.setTypeRes(R.drawable.share_by_sms);
                list.add(messageType);
            } else {
                WeiboType blogType = new WeiboType();
                blogType.setTypeName("邻家汇街坊");
                blogType.setTypeRes(R.drawable.share_by_signature);
                list.add(blogType);
            }
        }
        WeiboTypeAdapter adapter = new WeiboTypeAdapter(
                ShareToFriendAct.this, list);
        gridView.setAdapter(adapter);
        // The QR code is requested on every create.
        fetchQrcode();
    }

    @Override
    protected void initViews() {
        super.initViews();
        qrImage = (ImageView) findViewById(R.id.iv_qrcode);
        gridView = (GridView) findViewById(R.id.gv_share_types);
        discountLayout = (LinearLayout) findViewById(R.id.ll_discount);
        discountValue = (TextView) findViewById(R.id.tv_value_discount);
        discountLabel = (TextView) findViewById(R.id.tv_lable_discount);
        focusButton = (Button) findViewById(R.id.btn_focus);
        focusButton.requestFocus();
        focusButton.setFocusable(true);
        focusButton.setFocusableInTouchMode(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With from 2 the only item is moments, so position is ignored.
        if (sourceFrom == 2) {
            shareType = "wxFriendCircle";
            if (TextUtils.isEmpty(discountText)
                    || discountText.equals("null")) {
                shareText = getString(R.string.share_to_signle_xiaofeirenti);
            } else {
                shareText = getString(R.string.share_to_moment_xiaofeiren,
                        discountText);
            }
            // A logged-in user with a discount gets no direct share here; the operations request
            // is sent instead and ShareInfoCallback receives the reply.
            if (AppPrefs.isLogin(this)
                    && !TextUtils.isEmpty(discountText)
                    && !discountText.equals("null")) {
                loadShareOperations();
            } else {
                // In this class the first argument is 2 for moments and 1 for a friend chat; the
                // description text is the same fixed string in both.
                WeChatShareUtils.shareWebPage(2, wxApi, shareText,
                        "解放后 一切都会有");
            }

        } else {
            switch (position) {
                case 0:
                    shareType = "wxFriend";
                    // Cleared and rebuilt on each tap. From 0 always uses a fixed promotional
                    // sentence; other sources use the discount-aware string resource.
                    shareText = null;
                    if (sourceFrom == 0) {
                        shareText = "我在用这个居家生活服务app,每个月的物业费都免了,太爽了！";
                    } else {
                        if (TextUtils.isEmpty(discountText)
                                || discountText.equals("null")) {
                            shareText = getString(R.string.share_to_signle_xiaofeirenti);
                        } else {
                            shareText = getString(
                                    R.string.share_to_moment_xiaofeiren,
                                    discountText);
                        }
                    }
                    // A friend share never requests operation texts, even when a discount exists.
                    WeChatShareUtils.shareWebPage(1, wxApi,
                            shareText, "解放后 一切都会有");
                    break;
                case 1:
                    shareType = "wxFriendCircle";
                    shareText = null;
                    if (sourceFrom == 0) {
                        shareText = "我在用这个居家生活服务app,每个月的物业费都免了,太爽了！";
                    } else {
                        if (TextUtils.isEmpty(discountText)
                                || discountText.equals("null")) {
                            shareText = getString(R.string.share_to_signle_xiaofeirenti);
                        } else {
                            shareText = getString(
                                    R.string.share_to_moment_xiaofeiren,
                                    discountText);
                        }
                    }
                    if (AppPrefs.isLogin(this)
                            && !TextUtils.isEmpty(discountText)
                            && !discountText.equals("null")) {
                        loadShareOperations();
                    } else {
                        WeChatShareUtils.shareWebPage(2, wxApi,
                                shareText, "解放后 一切都会有");
                    }
                    break;
                case 2:
                    // Position 2 sends an SMS only for from 0; any other value opens a community
                    // post with the image.
                    if (sourceFrom == 0) {
                        Uri smsToUri;
                        Intent intent;
                        UserData userInfo;
                        String message = null;
                        // The stored user info is parsed only when logged in. A user whose default
                        // room has a room number gets share_to_sms_logined with the building
                        // filled in; everyone else gets the fixed text.
                        if (AppPrefs.isLogin(ShareToFriendAct.this)) {
                            userInfo = JSON.parseObject(
                                    AppPrefs.getUserInfo(ShareToFriendAct.this),
                                    UserData.class);
                            String event = null;
                            if (userInfo.getDefaultRoomInfo() != null
                                    && !TextUtils.isEmpty(userInfo
                                    .getDefaultRoomInfo().getRoomNum())) {
                                event = getString(
                                        R.string.share_to_sms_logined,
                                        userInfo.getDefaultRoomInfo()
                                                .getGroupBuilding());
                                // The SMS body is the fixed app link, then "?", then the message
                                // text, joined without URL encoding.
                                message = "http://app.neighborhood.example?"
                                        + event;
                            } else {
                                event = "爽！我们小区的物业管理费都开始免费了,你家小区也能免物业费,快下载邻家汇APP试试吧!";
                                message = "http://app.neighborhood.example?"
                                        + event;
                            }
                        } else {
                            String event = "爽！我们小区的物业管理费都开始免费了,你家小区也能免物业费,快下载邻家汇APP试试吧!";
                            message = "http://app.neighborhood.example?"
                                    + event;
                        }
                        // smsto with no number opens an SMS composer with no recipient and the
                        // body prefilled.
                        smsToUri = Uri.parse("smsto:");
                        intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        intent.putExtra("sms_body", message);
                        startActivity(intent);
                    } else {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add("file://" + imagePath);
                        Intent i = new Intent(ShareToFriendAct.this,
                                AddWeiBoAct.class);
                        i.putStringArrayListExtra("imgs", list);
                        startActivity(i);
                    }
                    // Only position 2 closes this screen; the WeChat shares leave it open.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    // 拉取折扣的分享文案
    private void loadShareOperations() {
        RequestParams params = new RequestParams();
        List<String> codeList = new ArrayList<String>();
        codeList.add("SHARE_SUPRISE_PIC");
        codeList.add("SHARE_SUPRISE_TXT");
        // codeList is sent as a JSON array string, ["SHARE_SUPRISE_PIC","SHARE_SUPRISE_TXT"], so
        // both codes are asked for in one request.
        params.put("codeList", JSON.toJSONString(codeList));
        HttpManager.getDefault().post("operation/qryOperationMulti.json",
                params, new ShareInfoCallback(this));
    }

    // 拉取二维码
    private void fetchQrcode() {
        // Posted with null params; QrcodeCallback receives this activity to handle the reply.
        HttpManager.getDefault().post("company/getJfqQrcode.json", null, new QrcodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the static reference no longer points at a destroyed
        // screen.
        instance = null;
    }

}
