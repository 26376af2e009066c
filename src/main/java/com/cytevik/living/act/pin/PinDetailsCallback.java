/*
 * Fills the group-buy details screen from the server's detail response. On success it parses the
 * result into a PinShopInfo stored on the activity. When isOwnerView is set, it first inflates the
 * view stubs that match the viewer's relation to the item. It then configures the owner or
 * participant controls, the picture pager, prices, progress toward the goal, the creator, the
 * first comment and the delivery fields. Most views are reached through package-visible fields of
 * PinInfoDetailsAct, so stub inflation must run before the later code that uses the views it
 * binds. An empty result refreshes the list and closes the screen, while a failure shows an error
 * toast and re-shows the bottom bars.
 */
package com.cytevik.living.act.pin;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.pin.ResidentsAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.entity.pin.PinPicInfo;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.RoundedLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Response handler for the detail request; apart from the target activity and the owner-view flag,
 * it holds no state of its own.
 */
class PinDetailsCallback extends ResponseCallback<String> {

    final PinInfoDetailsAct activity;

    /**
     * When true, onSuccess inflates the header and action stubs; when false, it skips inflation
     * and relies on views already bound on the activity.
     */
    private final boolean isOwnerView;

    PinDetailsCallback(PinInfoDetailsAct activity, boolean isOwnerView) {
        this.activity = activity;
        this.isOwnerView = isOwnerView;
    }


    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Hides the loading indicator first so it is cleared on both the data path and the
        // empty-result path.
        activity.hideLoading();

        // An empty parse result selects the refresh-and-close branch at the end instead of filling
        // the screen.
        String result = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(result)) {
            // Only onFailure shows the bottom bar again, so a successful load keeps it hidden.
            activity.bottomBar.setVisibility(View.GONE);
            activity.shopInfo = JSON.parseObject(result, PinShopInfo.class);
            // userBelong drives the layout. A value of 1 gets the owner action button, the edit
            // entry and the delete control. A value of 2 gets the participant panel with the
            // current user's reserved count and the cancel text. Any other value gets the join-now
            // button.
            int userBelong = activity.shopInfo.getExt_userBelong();
            if (isOwnerView) {
                // Owner layout: inflates the signed header and the limited action stub, then binds
                // the header, name, time and owner action views, with the activity handling all
                // their clicks.
                if (userBelong == 1) {
                    activity.signedStub.inflate();
                    activity.headerLayout = (RoundedLayout) activity.findViewById(R.id.headerLayout);
                    activity.headerIv = activity.headerLayout.getHeaderIv();
                    activity.nameView = (TextView) activity.findViewById(R.id.nameView);
                    activity.createTimeView = (TextView) activity.findViewById(R.id.createTimeView);
                    activity.headerIv.setOnClickListener(activity);
                    activity.limitedStub.inflate();
                    activity.ownerActionButton = (Button) activity.findViewById(R.id.type_layout_new);
                    activity.ownerActionLayout = (RelativeLayout) activity.findViewById(R.id.pin_edit);
                    activity.ownerActionButton.setOnClickListener(activity);
                    activity.ownerActionLayout.setOnClickListener(activity);
                } else {
                    // Non-owner layout: inflates the unsigned header and the quantity entry stub.
                    // It binds the quantity editor, the plus and minus images, the join button and
                    // the hint label, and switches the share image to share mode. The activity
                    // also serves as the text watcher for the quantity.
                    activity.unsignedStub.inflate();
                    activity.headerLayout = (RoundedLayout) activity.findViewById(R.id.headerLayout);
                    activity.headerIv = activity.headerLayout.getHeaderIv();
                    activity.nameView = (TextView) activity.findViewById(R.id.nameView);
                    activity.createTimeView = (TextView) activity.findViewById(R.id.createTimeView);
                    activity.userActionButton = (Button) activity.findViewById(R.id.call_layout);
                    activity.userActionButton.setOnClickListener(activity);
                    activity.headerIv.setOnClickListener(activity);
                    activity.notExistsStub.inflate();
                    activity.quantityEdit = (EditText) activity.findViewById(R.id.commentInput);
                    activity.reduceImage = (ImageView) activity.findViewById(R.id.reduce_image);
                    activity.plusImage = (ImageView) activity.findViewById(R.id.plus_image);
                    activity.joinButton = (Button) activity.findViewById(R.id.buy_btn_v24);
                    activity.hintView = (TextView) activity.findViewById(R.id.hintView);
                    activity.quantityEdit.addTextChangedListener(activity);
                    activity.reduceImage.setOnClickListener(activity);
                    activity.plusImage.setOnClickListener(activity);
                    activity.joinButton.setOnClickListener(activity);
                    activity.shareImage.setVisibility(View.VISIBLE);
                    activity.shareImage.setImageResource(R.drawable.share);
                    activity.shareImage.setTag("Share");
                    // Sets the support control from the server's isSupported flag; SupportCallback
                    // calls the same method again after a toggle animation.
                    activity.updateSupportView(activity.shopInfo.getExt_isSupported());
                }
            }

            // Relies on ownerActionLayout and ownerActionButton having been bound by the
            // owner-view inflation above.
            if (userBelong == 1) {
                // When editing is no longer allowed, the edit entry is hidden and the button shows
                // the finished text; the delivery-status check below sets the button text again.
                if (activity.shopInfo.getExt_isEditAble() == false) {
                    activity.ownerActionLayout.setVisibility(View.GONE);
                    activity.ownerActionButton.setText(R.string.text_join_finish);
                }
                // The tag on shareImage tells the activity's click handling which action the image
                // stands for: "Del" when deletion is allowed, "Share" otherwise.
                if (activity.shopInfo.getExt_isDeleteAble()) {
                    activity.shareImage.setVisibility(View.VISIBLE);
                    activity.deleteImage.setVisibility(View.VISIBLE);
                    activity.shareImage.setTag("Del");
                } else {
                    activity.shareImage.setVisibility(View.VISIBLE);
                    activity.shareImage.setImageResource(R.drawable.share);
                    activity.deleteImage.setVisibility(View.GONE);
                    activity.shareImage.setTag("Share");
                }
                // Delivery status 1 shows the finished text; any other status offers the
                // go-to-delivery action.
                if (activity.shopInfo.getDeliveryStatus() == 1) {
                    activity.ownerActionButton.setText(R.string.text_join_finish);
                } else {
                    activity.ownerActionButton.setText(R.string.text_join_go_delivery);
                }
                // Owners never see the current-user panel.
                activity.userInfoLayout.setVisibility(View.GONE);
                activity.userInfoDivider.setVisibility(View.GONE);
            } else {
                // The hint beside the quantity input shows the item's price unit.
                activity.hintView.setText(activity.shopInfo.getPriceUnit());
                if (userBelong == 2) {
                    activity.userInfoLayout.setVisibility(View.VISIBLE);
                    activity.userInfoDivider.setVisibility(View.VISIBLE);
                    // The participant panel uses the locally stored profile of the signed-in user,
                    // not data from this response. With no stored profile, only a log line is
                    // written and the avatar and name are left as they were.
                    UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
                    if (userData != null) {
                        ImageLoader.getInstance().displayImage(userData.getImgProfile(), activity.userHeadImage, activity.imageOptions);
                        activity.userRoundedLayout.setAdmin(userData.getExt_room_isAdmin());
                        // Falls back to the user id when the nickname is empty; the creator and
                        // the commenter below follow the same rule.
                        activity.buyerNameView.setText(TextUtils.isEmpty(userData.getNickName()) ? userData.getUserId() : userData.getNickName());
                    } else {
                        Logger.log("没有登录");
                    }
                    // The reserved count and the price unit are joined directly after the prefix;
                    // for example, a count of 3 is followed immediately by the unit text.
                    activity.joinCountView.setText("已拼" + activity.shopInfo.getExt_currUserReserveCount() + activity.shopInfo.getPriceUnit());
                    activity.joinButton.setText(R.string.text_join_cancel);
                } else {
                    activity.userInfoLayout.setVisibility(View.GONE);
                    activity.userInfoDivider.setVisibility(View.GONE);
                    activity.joinButton.setText(R.string.text_join_now);
                }

                // Status 2 disables the join button with the grey disabled style and the final
                // text. Any other status re-enables it and restores the cancel or join-now text
                // chosen by userBelong, overriding the text set just above.
                if (activity.shopInfo.getStatus() == 2) {
                    activity.joinButton.setClickable(false);
                    activity.joinButton.setBackgroundResource(R.drawable.btn_disabled_bg);
                    activity.joinButton.setText(R.string.text_join_finally);
                    activity.joinButton.setTextColor(activity.getResources().getColor(R.color.grey));
                } else {
                    activity.joinButton.setClickable(true);
                    activity.joinButton.setBackgroundResource(R.drawable.btn_enabled_bg);
                    if (userBelong == 2)
                        activity.joinButton.setText(R.string.text_join_cancel);
                    else
                        activity.joinButton.setText(R.string.text_join_now);
                    activity.joinButton.setTextColor(activity.getResources().getColor(android.R.color.white));
                }
            }

            // Rebuilds picUrls from scratch so a reload does not append duplicates;
            // PicClickListener hands this list to the preview screen.
            List<PinPicInfo> picList = activity.shopInfo.getExt_picList();
            activity.picUrls.clear();
            for (PinPicInfo picInfo : picList)
                activity.picUrls.add(picInfo.getPicUrl());
            // A new adapter is created on every load, replacing any earlier one on the pager.
            PinPicPagerAdapter picPagerAdapter = new PinPicPagerAdapter(activity, picList);
            activity.imagePager.setAdapter(picPagerAdapter);
            // With exactly one picture, the indicator is hidden instead of being attached to the
            // pager.
            if (picPagerAdapter.getCount() == 1)
                activity.pageIndicator.setVisibility(View.GONE);
            else
                activity.pageIndicator.setViewPager(activity.imagePager);
            activity.shopNameView.setText(activity.shopInfo.getTitle());
            activity.priceView.setText("￥" + activity.shopInfo.getRealPrice());
            activity.unitView.setText("/" + activity.shopInfo.getPriceUnit());
            // A null market price hides both the label and the crossed-out price. Otherwise the
            // price is shown as "￥price/unit", with the strike-through flag added to the view's
            // existing paint flags.
            if (activity.shopInfo.getMarketPrice() == null) {
                activity.marketPriceLabel.setVisibility(View.GONE);
                activity.descView.setVisibility(View.GONE);
            } else {
                activity.descView.setText("￥" + activity.shopInfo.getMarketPrice() + "/" + activity.shopInfo.getPriceUnit());
                activity.descView.setPaintFlags(activity.descView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            activity.statusView.setText(activity.shopInfo.getExt_currUserCount() + "个街坊已拼单");
            // The joined-user list and its adapter are built only when the user count is non-zero;
            // a count of 0 hides the list.
            if (activity.shopInfo.getExt_currUserCount() != 0) {
                activity.joinUserList.setVisibility(View.VISIBLE);
                activity.joinUserAdapter = new ResidentsAdapter(activity, activity.shopInfo.getExt_reserveUserList());
                activity.joinUserList.setAdapter(activity.joinUserAdapter);
                activity.joinUserList.setFocusable(false);
                activity.joinUserList.setFocusableInTouchMode(false);
            } else {
                activity.joinUserList.setVisibility(View.GONE);
            }
            // Status 1 with an end date shows progress toward the goal. For example, a goal of 10
            // with 7 reserved leaves 3, shown in red; with 12 reserved the result is -2, so the
            // goal-reached text appears instead.
            if (activity.shopInfo.getStatus() == 1 && activity.shopInfo.getEndDateLong() != null) {
                activity.remainCount = activity.shopInfo.getGoalCount() - activity.shopInfo.getExt_reserveCount();
                if (activity.remainCount > 0) {
                    activity.timeView.setText(Html.fromHtml("目标" + activity.shopInfo.getGoalCount() + activity.shopInfo.getPriceUnit() + ",还差<font  color='#E33124'>"
                            + activity.remainCount + activity.shopInfo.getPriceUnit() + "</font>"));
                } else {
                    activity.timeView.setText("目标已达成");
                }
                // messageView is given the end time only in this branch.
                activity.messageView.setTime(activity.shopInfo.getEndDateLong());
            } else {
                // Any other status, or a missing end date, is treated as ended: a positive
                // shortfall shows the time-over text, and otherwise the goal-reached text appears.
                if (activity.shopInfo.getGoalCount() - activity.shopInfo.getExt_reserveCount() > 0) {
                    activity.timeView.setText("时间结束");
                } else {
                    activity.timeView.setText("目标已达成");
                }
            }
            // The creator block writes to headerIv, nameView, createTimeView and headerLayout,
            // which are bound only by the stub inflation above.
            UserData userData = activity.shopInfo.getExt_createUser();
            activity.nameView.setText(TextUtils.isEmpty(userData.getNickName()) ? userData.getUserId() : userData.getNickName());
            activity.createTimeView.setText(activity.shopInfo.getCreateTime() + "发起拼单");
            ImageLoader.getInstance().displayImage(userData.getImgProfile(), activity.headerIv, activity.imageOptions);
            activity.headerLayout.setAdmin(userData.getExt_room_isAdmin());

            // When there is a first comment, the preview layout shows with the total count and a
            // right arrow. Without one, the title reads as having no reviews, the arrow is removed
            // and the empty layout shows.
            WeiboComment firstComment = activity.shopInfo.getExt_firstComment();
            if (firstComment != null) {
                activity.outRentLayout.setVisibility(View.VISIBLE);
                activity.inRentLayout.setVisibility(View.GONE);
                activity.commentTitleView.setText("街坊点评(" + activity.shopInfo.getExt_commentTotalCount() + ")");
                activity.commentTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
                ImageLoader.getInstance().displayImage(firstComment.getUserPicUrl(), activity.commentHeadImage, activity.imageOptions);
                activity.commentHeadLayout.setAdmin(firstComment.getExt_room_isAdmin());
                // The commenter's name, or their user id when the name is empty, is followed by
                // the comment text in a dark font through HTML markup.
                activity.commentContentView.setText(Html.fromHtml(
                        (TextUtils.isEmpty(firstComment.getUserName()) ? firstComment.getUserId() : firstComment.getUserName()) + ":"
                                + "<font color='#232736'>" + firstComment.getTxtContent() + "</font>"));
            } else {
                activity.commentTitleView.setText("暂无街坊点评");
                activity.commentTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                activity.outRentLayout.setVisibility(View.GONE);
                activity.inRentLayout.setVisibility(View.VISIBLE);
            }

            activity.contactPhone = activity.shopInfo.getContectInfo();
            activity.detailView.setText(activity.shopInfo.getDesc());
            // Send type 1 shows the self-pickup label and the address rows; any other value shows
            // home delivery and hides the address rows.
            activity.typeView.setText("·" + (activity.shopInfo.getSendType() == 1 ? "自提" : "送货上门"));
            if (activity.shopInfo.getSendType() == 1) {
                activity.selfAddressLayout.setVisibility(View.VISIBLE);
                activity.selfAddressView.setVisibility(View.VISIBLE);
                activity.selfAddressView.setText("·" + activity.shopInfo.getSelfAddress());
            } else {
                activity.selfAddressLayout.setVisibility(View.GONE);
                activity.selfAddressView.setVisibility(View.GONE);
            }
            activity.dateView.setText("·" + activity.shopInfo.getSendDate());
        } else {
            // 没有数据时刷新列表并关闭页面
            EventBus.getDefault().post(new PinListRefreshEvent());
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.text_error_load_fail);
        // Shows the bottom bar, which onSuccess hides, together with the bottom layout after the
        // load-failure toast.
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
