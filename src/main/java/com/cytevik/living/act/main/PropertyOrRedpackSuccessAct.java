/*
 * Shows a success screen after a property-fee discount payment or a red-packet exchange, with the
 * amount, a running animation and a three-entry share grid. onCreate reads the bill id, amounts
 * and "from" type from the launching Intent: type 1 is the exchange case and type 2 the payment
 * case, and these values feed both the headline and the share text. Grid taps share to a WeChat
 * friend, to WeChat moments (which first asks the server for share content through
 * ShareInfoCallback when the user is logged in) or to the in-app post screen. The static instance
 * and shareChannel fields expose the live screen and the last chosen channel, and instance is
 * cleared in onDestroy.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.property.PropertyFeePayDetailAct;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.adapter.WeiboTypeAdapter;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.TempImageUtil;
import com.cytevik.living.util.WeChatShareUtils;
import com.cytevik.living.widget.SaHuaView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业费折扣成功 / 红包兑换成功的提示页面，包括分享列表
 */
public class PropertyOrRedpackSuccessAct extends BasePhotoAct implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    
    private TextView titleTv;
    private TextView descTv;
    
    private TextView amountTv;
    
    private SaHuaView animView;
    
    /**
     * minDiscount, balance and submitBalance are kept as strings from the Intent and formatted
     * directly into the labels and the share text.
     */
    String minDiscount;
    
    String balance;
    
    private String submitBalance;
    
    /**
     * -1 when the "from" extra is absent; then the title and description keep their layout text,
     * and neither WeChat entry fills in share text.
     */
    private int fromType;
    
    IWXAPI wxApi;
    
    private GridView shareGrid;
    
    public static PropertyOrRedpackSuccessAct instance = null;
    
    /**
     * Set to "wxFriend" or "wxFriendCircle" on each WeChat share tap and never reset here, so it
     * holds the last WeChat channel chosen; the post entry leaves it unchanged.
     */
    public static String shareChannel = null;
    
    private String billId;
    
    private Button closeBtn;
    
    String shareText;
    
    String imgUrl;
    
    String shareTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setText calls below use fields filled by initViews, so those fields must be assigned
        // by the time super.onCreate returns.
        setContentView(R.layout.act_property_redpack_success);
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        billId = intent.getStringExtra("billId");
        minDiscount = intent.getStringExtra("minDiscount");
        balance = intent.getStringExtra("balance");
        submitBalance = intent.getStringExtra("submitBalance");
        fromType = intent.getIntExtra("from", -1);
        
        if (fromType == 1) {
            titleTv.setText("恭喜，兑换成功");
            descTv.setText("使用解放区物业折扣" + "  为您兑换" + balance + "元");
        } else if (fromType == 2) {
            titleTv.setText("恭喜，缴费成功");
            descTv.setText("使用解放区物业折扣" + "  为您赚取" + balance + "元");
        }
        
        // For example, a balance of "12.5" shows "￥12.5"; a missing extra shows "￥null".
        amountTv.setText("￥" + balance);
        
        // 微信分享刚需
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        
        // 设置分享列表
        List<WeiboType> shareItems = new ArrayList<WeiboType>();
        
        // The order items are added in is the position order onItemClick switches on: 0 WeChat
        // friend, 1 moments, 2 in-app post. Reordering here must be matched there.
        WeiboType weChatItem = new WeiboType();
        weChatItem.setTypeName("微信好友");
        weChatItem.setTypeRes(R.drawable.weixin);
        shareItems.add(weChatItem);
        
        WeiboType friendsItem = new WeiboType();
        friendsItem.setTypeName("微信朋友圈");
        friendsItem.setTypeRes(R.drawable.weixin_share);
        shareItems.add(friendsItem);
        
        WeiboType jfqStreetItem = new WeiboType();
        jfqStreetItem.setTypeName("解放区街坊");
        jfqStreetItem.setTypeRes(R.drawable.weibo_icon);
        shareItems.add(jfqStreetItem);
        
        WeiboTypeAdapter shareAdapter = new WeiboTypeAdapter(this, shareItems);
        shareGrid.setAdapter(shareAdapter);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        titleTv = (TextView) findViewById(R.id.success_title_tv);
        amountTv = (TextView) findViewById(R.id.amount_tv);
        animView = (SaHuaView) findViewById(R.id.anim_view);
        shareGrid = (GridView) findViewById(R.id.grid_view);
        
        closeBtn = (Button) findViewById(R.id.close_btn);
        
        closeBtn.requestFocus();
        closeBtn.setFocusable(true);
        closeBtn.setFocusableInTouchMode(true);
        
        descTv = (TextView) findViewById(R.id.desc_tv);
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        shareGrid.setOnItemClickListener(this);
        closeBtn.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close_btn:
            finish();
            // For payments only, closing opens the fee pay detail for the same bill; finish only
            // marks this screen to close, so the startActivity after it still runs.
            if (fromType == 2) {
                Intent intent = new Intent(this, PropertyFeePayDetailAct.class);
                intent.putExtra("billId", billId);
                startActivity(intent);
            }
            break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        case 0:
            shareChannel = "wxFriend";
            // Cleared first so that an unknown type shares null rather than text left from an
            // earlier tap.
            shareText = null;
            
            if (fromType == 1) {
                shareText = getString(R.string.property_redpack_convert_share_content, minDiscount, balance);
            } else if (fromType == 2) {
                // Fills the payment template with the discount, the earned balance and the
                // submitted amount, in that order; the exchange template takes only the first two.
                shareText = getString(R.string.property_pay_success_share_content, minDiscount, balance, submitBalance);
            }
            
            // The first argument is 1 here and 2 for moments; these are the target codes
            // WeChatShareUtils receives.
            WeChatShareUtils.shareWebPage(1, wxApi, shareText, "解放后 一切都会有");
            break;
        case 1:
            shareChannel = "wxFriendCircle";
            shareText = null;
            
            if (fromType == 1) {
                shareText = getString(R.string.property_redpack_convert_share_content, minDiscount, balance);
            } else if (fromType == 2) {
                shareText = getString(R.string.property_pay_success_share_content, minDiscount, balance, submitBalance);
            }
            
            // 登陆后请求分享图片/文字的地址
            if(AppPrefs.isLogin(this)){
                RequestParams params = new RequestParams();
                List<String> list = new ArrayList<String>();
                list.add("SHARE_SUPRISE_PIC");
                list.add("SHARE_SUPRISE_TXT");
                
                // Both codes go in one request as a JSON array string such as
                // ["SHARE_SUPRISE_PIC","SHARE_SUPRISE_TXT"], and ShareInfoCallback handles the
                // reply.
                params.put("codeList", JSON.toJSONString(list));
                
                HttpManager.getDefault().post("operation/qryOperationMulti.json", params,
                        new ShareInfoCallback(this));
            }
            // 未登录直接分享
            else {
                WeChatShareUtils.shareWebPage(2, wxApi, shareText, "解放后 一切都会有");
            }
            break;
        case 2:
            String path = TempImageUtil.getTempImagePath(this);
            ArrayList<String> data = new ArrayList<String>();
            // The temporary image path is turned into a file URI and sent as a one-item "imgs"
            // list to the post screen.
            data.add("file://" + path);
            Intent intent = new Intent(PropertyOrRedpackSuccessAct.this, AddWeiBoAct.class);
            intent.putStringArrayListExtra("imgs", data);
            startActivity(intent);
            break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The animation runs only between onResume and onStop, so it does not keep drawing while
        // the screen is hidden.
        animView.setRunning(true);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        animView.setRunning(false);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
