/*
 * Composes and posts a family message, optionally attached to shared content chosen by the
 * launching intent's extDataType. Type 0 is a free message with up to three photos, 5 allows a
 * single photo, and 1, 2, 4 and 6 show a preview card built from other extras in place of the
 * photo grid. onCreate reads the extras and builds the screen. The publish click checks login and
 * text, then either forwards a caller-supplied request from the HttpParam bundle or builds its own
 * post. Invited residents come back through onActivityResult and are sent as userIdList, and the
 * submit callbacks set submitted, which onDestroy reads.
 */
package com.cytevik.living.act.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.mine.MyResidentsAct;
import com.cytevik.living.adapter.ResidentsAdapter;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditFamilyMessageAct extends BaseMultiPhotoAct implements View.OnClickListener {
    private EditText contentInput;
    private LinearLayout previewLayout;
    private RelativeLayout residentsEntry;
    private LinearListView residentsList;
    /**
     * Residents picked in MyResidentsAct; set to an empty list at the end of onCreate, replaced by
     * each picker result, and sent as userIdList only when non-empty.
     */
    private List<Residents> residents;
    /**
     * Kind of content being shared, from the extDataType extra (-1 when absent); package-visible
     * because SubmitFamilyMsgCallback reads it to decide the result code.
     */
    int dataType;
    /**
     * Ids of the shared items from extDataIdList, posted as a JSON array; for type 6 its size also
     * fills the dish count text.
     */
    private List<String> idList;
    /**
     * Package-visible so PhotoCountWatcher can toggle it and the add-photo icon below as the photo
     * count changes.
     */
    TextView limitHint;
    ImageView addPhotoIcon;

    @Override
    protected int getGridId() {
        return R.id.gv_108_photo_list;
    }

    @Override
    protected void initData() {
    }

    /**
     * Type 5 allows one photo; every other type, including the free message type 0, allows three.
     */
    @Override
    protected int getMaxPhotoCount() {
        return dataType == 5 ? 1 : 3;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        residentsEntry.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // PhotoCountWatcher swaps the limit hint and the add icon whenever the photo count
        // changes.
        setCountListener(new PhotoCountWatcher(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        actionButton = (Button) findViewById(R.id.btn_info_1);
        titleView = (TextView) findViewById(R.id.tv_page_title);
        contentInput = (EditText) findViewById(R.id.et_002_publish_content);
        previewLayout = (LinearLayout) findViewById(R.id.ll_103_info_main);
        residentsEntry = (RelativeLayout) findViewById(R.id.rl_103_type_1_normal);
        residentsList = (LinearListView) findViewById(R.id.mllv_103_resident_list);
        limitHint = (TextView) findViewById(R.id.tv_085_photo_top_right);
        addPhotoIcon = (ImageView) findViewById(R.id.iv_085_photo_top_right);
        // Hidden by default; onCreate shows it again for type 5.
        addPhotoIcon.setVisibility(View.GONE);
    }


    /**
     * Only result code 1 is handled: it carries the resident list chosen in MyResidentsAct, which
     * onClick starts with request code 2. An empty or missing list hides the list view but keeps
     * its space.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                residents = (List<Residents>) data.getSerializableExtra("residentList");
                if (residents != null && residents.size() > 0) {
                    residentsList.setVisibility(View.VISIBLE);
                    ResidentsAdapter adapter = new ResidentsAdapter(this, residents);
                    residentsList.setAdapter(adapter);
                } else {
                    residentsList.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Sends a request that the launching screen prepared: the bundle holds the RequestParams, the
     * endpoint under Path and the caller's ResponseCallback, all stored as Serializable. The text
     * goes in as comment rather than content, and SubmitWithParamsCallback hands the result back
     * to the caller's callback.
     */
    private void submitWithParams(Bundle bundle) {

        RequestParams params = (RequestParams) bundle.getSerializable("RequestParams");
        params.put("comment", contentInput.getText().toString());
        if (residents != null && residents.size() > 0) {
            // User ids become a JSON array of numbers; for example, residents with ids 12 and 34
            // give [12,34].
            List<Integer> userIdList = new ArrayList<Integer>();
            for (Residents residentItem : residents) {
                userIdList.add(Integer.valueOf(residentItem.getUserId()));
            }
            params.put("userIdList", JSON.toJSONString(userIdList));
        }
        String path = bundle.getSerializable("Path").toString();
        ResponseCallback callback = (ResponseCallback) bundle.getSerializable("RequestCallBack");
        HttpManager.getDefault().post(path, params, new SubmitWithParamsCallback(EditFamilyMessageAct.this, callback));
    }

    /**
     * Builds the default post to familyMsg/addMsg.json with the share type, item ids, text, photo
     * files and invited residents.
     */
    private void submitFamilyMessage() {
        RequestParams params = new RequestParams();
        params.put("extDataType", String.valueOf(dataType));
        params.put("extDataIdList", JSON.toJSONString(idList));
        params.put("content", contentInput.getText().toString());
        List<String> picList = getPicPaths();
        if (!picList.isEmpty()) {
            // Incremented before each use, so three photos are sent as picInfo2, picInfo3 and
            // picInfo4.
            int index = 1; // 从 2 开始
            for (String imgPath : picList) {
                Uri uri = Uri.parse(imgPath);
                index++;
                // Each stored path is parsed as a Uri, and only its path part is used to open the
                // file.
                File uploadFile = new File(uri.getPath());
                params.put("picInfo" + index, uploadFile);
            }
        }
        if (residents != null && residents.size() > 0) {
            List<Integer> userIdList = new ArrayList<Integer>();
            for (Residents residentItem : residents) {
                userIdList.add(Integer.valueOf(residentItem.getUserId()));
            }
            params.put("userIdList", JSON.toJSONString(userIdList));
        }
        HttpManager.getDefault().post("familyMsg/addMsg.json", params, new SubmitFamilyMsgCallback(this));
    }

    /**
     * Set by either submit callback after a successful post, just before finish; onDestroy reads
     * it.
     */
    boolean submitted = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left showing after the activity is gone.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // After a successful cookbook share (type 6), a coupon toast is shown once the screen
        // closes.
        if (submitted && 6 == dataType) {
            ToastUtils.showIconToast(R.drawable.icon_small_coupon, R.string.graet_service_tip);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info_1: // 发表
                // When the user is not logged in, the login screen opens and nothing is posted.
                if (!AppPrefs.isLogin(EditFamilyMessageAct.this)) {
                    Intent intent = new Intent(this, LoginNewAct.class);
                    startActivity(intent);
                    return;
                }
                String content = contentInput.getText().toString();
                // An empty text stops here with a toast; unlike the reply box in
                // FamilyMessageListAct, no trimming is done before the check.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "内容不能为空");
                    return;
                }
                // A HttpParam bundle in the launching intent means the caller supplies the
                // endpoint and callback; without it, the text is posted as a family message.
                Bundle requestBundle = getIntent().getBundleExtra("HttpParam");
                // The dialog is shown here, before either request starts; both submit callbacks
                // hide the progress again.
                if (null != progressDialog) {
                    progressDialog.show();
                }
                if (null != requestBundle) {
                    submitWithParams(requestBundle);
                } else {
                    submitFamilyMessage();
                }
                break;
            case R.id.rl_103_type_1_normal: // 邀请家人
                if (!AppPrefs.isLogin(EditFamilyMessageAct.this)) {
                    Intent intent = new Intent(this, LoginNewAct.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, MyResidentsAct.class);
                intent.putExtra("from", "1");
                // The current selection is passed along so the picker can start from it; the reply
                // arrives in onActivityResult.
                intent.putExtra("residentList", (Serializable) residents);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and extras are set before super.onCreate because the views used right after
        // it, such as titleView and limitHint, are found in initViews, and the photo limit depends
        // on dataType.
        setContentView(R.layout.act_002_publish);
        Intent intent = getIntent();
        dataType = intent.getIntExtra("extDataType", -1);
        idList = (List<String>) intent.getSerializableExtra("extDataIdList");
        super.onCreate(savedInstanceState);
        titleView.setText("问家人");
        limitHint.setVisibility(View.GONE);
        // Type 0: a plain message with the photo grid and the remaining-count hint.
        if (dataType == 0) {
            previewLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            limitHint.setVisibility(View.VISIBLE);
            addPhotoIcon.setVisibility(View.GONE);
        } else {
            // Type 5: the photo grid limited to one picture, with the add icon shown instead of
            // the hint.
            if (dataType == 5) {
                previewLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                setShowRight(false);
                limitHint.setVisibility(View.GONE);
                addPhotoIcon.setVisibility(View.VISIBLE);
            } else {
                View rootView = null;
                TextView receiverNameText;
                TextView countStringText;
                TextView priceTextLine;
                ImageView imageView;

                // Cart share: a picture, the count extra (0 when absent) and a fixed label, with
                // the third cart line hidden.
                if (dataType == 1) { // 家庭购物车
                    rootView = LayoutInflater.from(this).inflate(R.layout.view_cart_share, null);
                    TextView view_all_cart = (TextView) rootView.findViewById(R.id.view_all_cart);
                    TextView cart_3 = (TextView) rootView.findViewById(R.id.cart_3);
                    cart_3.setVisibility(View.GONE);
                    TextView txt_multi_to_receiver_count = (TextView) rootView.findViewById(R.id.txt_multi_to_receiver_count);
                    TextView txt_multi_product_count_string = (TextView) rootView.findViewById(R.id.txt_multi_product_count_string);
                    imageView = (ImageView) rootView.findViewById(R.id.img_multi_to_receiver_url);
                    ImageLoader.getInstance().displayImage(intent.getStringExtra("picUrl"), imageView);

                    view_all_cart.setText("家庭购物车");
                    txt_multi_to_receiver_count.setText(new StringBuilder().append(intent.getIntExtra("count", 0)).toString());
                    txt_multi_product_count_string.setText(" 件商品");
                } else {
                    // Product share: the name, the actual price, and the market price drawn struck
                    // through.
                    if (dataType == 2) { // 商品分享
                        rootView = LayoutInflater.from(this).inflate(R.layout.view_product_share, null);
                        receiverNameText = (TextView) rootView.findViewById(R.id.txt_to_receiver_name);
                        countStringText = (TextView) rootView.findViewById(R.id.txt_product_count_string);
                        priceTextLine = (TextView) rootView.findViewById(R.id.txt_price_line);
                        imageView = (ImageView) rootView.findViewById(R.id.img_multi_to_receiver_url);
                        ImageLoader.getInstance().displayImage(intent.getStringExtra("picUrl"), imageView);

                        priceTextLine.getPaint().setStrikeThruText(true);
                        receiverNameText.setText(intent.getStringExtra("productName"));
                        countStringText.setText(intent.getStringExtra("actualPrice"));
                        priceTextLine.setText(intent.getStringExtra("marketPrice"));
                    } else if (dataType == 6) {
                        rootView = LayoutInflater.from(this).inflate(R.layout.view_cart_share, null);
                        TextView view_all_cart = (TextView) rootView.findViewById(R.id.view_all_cart);
                        TextView cart_3 = (TextView) rootView.findViewById(R.id.cart_3);
                        TextView txt_multi_to_receiver_count = (TextView) rootView.findViewById(R.id.txt_multi_to_receiver_count);
                        imageView = (ImageView) rootView.findViewById(R.id.img_multi_to_receiver_url);
                        ImageLoader.getInstance().displayImage(intent.getStringExtra("picUrl"), imageView);
                        view_all_cart.setText(R.string.title_cookbook_share);
                        cart_3.setText(getString(R.string.dish_for_guest, idList.size()));
                        new StringBuilder();
                        txt_multi_to_receiver_count.setText(intent.getStringExtra("extCookbookNames"));
                    } else if (dataType == 4) {
                        rootView = LayoutInflater.from(this).inflate(R.layout.jfq_item_for_cookbook, null);
                        TextView cookbookNameText = (TextView) rootView.findViewById(R.id.jfq_menu_name);
                        TextView eatWeightText = (TextView) rootView.findViewById(R.id.jfq_menu_eat_weight);
                        TextView cookTechText = (TextView) rootView.findViewById(R.id.jfq_menu_cook_tech);
                        TextView tasteText = (TextView) rootView.findViewById(R.id.jfq_menu_taste);
                        TextView cookTimeText = (TextView) rootView.findViewById(R.id.jfq_menu_cook_time);
                        imageView = (ImageView) rootView.findViewById(R.id.img_multi_to_receiver_url);
                        Cookbook cookbook = (Cookbook) intent.getSerializableExtra("cookbook");
                        ImageLoader.getInstance().displayImage(cookbook.getPicUrl(), imageView);
                        cookbookNameText.setText(cookbook.getName());
                        eatWeightText.append(cookbook.getEatWeight());
                        cookTechText.append(cookbook.getCookTech());
                        tasteText.append(cookbook.getTaste());
                        cookTimeText.append(cookbook.getCookTime());
                    }
                }
                // Preview types show the card in place of the photo grid.
                previewLayout.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                previewLayout.addView(rootView);
            }
        }
        // Photos handed in under imgs are preloaded into the picker.
        if (getIntent().getStringArrayListExtra("imgs") != null) {
            addPics(getIntent().getStringArrayListExtra("imgs"));
        }
        // Prefills any default_text and places the cursor at its end.
        contentInput.setText(intent.getStringExtra("default_text"));
        contentInput.setSelection(contentInput.length());
        // Starts with no invited residents; onActivityResult replaces this list.
        residents = new ArrayList<Residents>();
    }
}
