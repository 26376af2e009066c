/*
 * Renders the discount screen of PropertyDiscountAct from the discount-info reply. On success it
 * stores the parsed PropertyDiscount on the activity. It then picks the panels, texts and colours
 * to show from signStatus, canPayProp and payStatus. Last, it sets the month picker and derives
 * the yearMonth bound. On failure it shows a toast and reveals the bottom views instead. It writes
 * many activity fields directly, so those views must already be bound when a reply arrives.
 */
package com.cytevik.living.act.wealth;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.property.PropertyDiscount;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class DiscountInfoCallback extends ResponseCallback<String> {
    final PropertyDiscountAct act;

    DiscountInfoCallback(PropertyDiscountAct act) {
        this.act = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, act);
        if (result != null) {
            // A usable reply hides the bottom error view and reveals the action button; onFailure
            // shows bottomView and bottomLayout instead.
            act.bottomView.setVisibility(View.GONE);
            act.actionButton.setVisibility(View.VISIBLE);

            // The parsed object is kept on the activity, so it stays available after this
            // callback; every check below reads from it.
            act.discountInfo = JSON.parseObject(result, PropertyDiscount.class);

            //物业管理费数据
            if (act.discountInfo.getDiscount() != null) {
                // Appending an empty string turns the discount value into text.
                act.originalPriceText.setText(act.discountInfo.getDiscount() + "");
            } else {
                act.originalPriceText.setText("无");
            }

            //判断是否登记抽奖
            if (act.discountInfo.getSignStatus()) {

                // Registered users see discountText and totalText rather than periodText; each of
                // the two turns INVISIBLE, not GONE, when its data is empty, so it keeps its space
                // in the layout.
                act.discountText.setVisibility(View.VISIBLE);
                act.totalText.setVisibility(View.VISIBLE);
                act.periodText.setVisibility(View.GONE);

                if (TextUtils.isEmpty(act.discountInfo.getPrizeUserInfo())) {
                    act.discountText.setVisibility(View.INVISIBLE);
                } else {
                    act.discountText.setText("抽取人: " + act.discountInfo.getPrizeUserInfo());
                }

                if (TextUtils.isEmpty(act.discountInfo.getPayLimiteStart())) {
                    act.totalText.setVisibility(View.INVISIBLE);
                } else {
                    act.totalText.setText("缴费时间段: " + act.discountInfo.getPayLimiteStart() + "-"
                            + act.discountInfo.getPayLimiteEnd());
                }

                //可以折扣缴纳
                if (act.discountInfo.getCanPayProp()) {
                    act.leftLayout.setVisibility(View.VISIBLE);
                    act.rightLayout.setVisibility(View.GONE);
                    act.hintText.setText(act.discountInfo.getPayBillAddress());

                    // A payStatus of null or 1 falls to the last else branch, and 2 and 3 pick the
                    // pending and paid texts; any other value, for example 4, changes neither
                    // statusText nor remarkText, so they keep their earlier contents.
                    if (act.discountInfo.getPayStatus() != null && act.discountInfo.getPayStatus() != 1) {
                        if (act.discountInfo.getPayStatus() == 2) {//折扣等待确认
                            act.statusText.setTextColor(act.getResources().getColor(2131230725));
                            act.statusText.setText("付款确认中");
                            //判断是否省钱
                            if (act.discountInfo.getSaveAmount() == null || act.discountInfo.getSaveAmount() == 0) {
                                act.remarkText.setVisibility(View.GONE);
                            } else {
                                act.remarkText.setVisibility(View.VISIBLE);
                                act.remarkText.setText(Html.fromHtml("使用折扣节省了 <font color='#E33124'>￥"
                                        + act.discountInfo.getSaveAmount() + "</font>"));
                            }
                        } else if (act.discountInfo.getPayStatus() == 3) {//已使用折扣
                            act.statusText.setTextColor(act.getResources().getColor(2131230725));
                            act.statusText.setText("本月已缴费");
                            //判断是否省钱
                            if (act.discountInfo.getSaveAmount() == null || act.discountInfo.getSaveAmount() == 0) {
                                act.remarkText.setVisibility(View.GONE);
                            } else {
                                act.remarkText.setVisibility(View.VISIBLE);
                                act.remarkText.setText(Html.fromHtml("使用折扣节省了 <font color='#E33124'>￥"
                                        + act.discountInfo.getSaveAmount() + "</font>"));
                            }
                        }
                    } else {//未使用折扣
                        act.statusText.setTextColor(act.getResources().getColor(2131230736));
                        act.statusText.setText("使用折扣缴物业管理费");
                        //判断是否省钱
                        if (act.discountInfo.getSaveAmount() == null || act.discountInfo.getSaveAmount() == 0) {
                            act.remarkText.setVisibility(View.GONE);
                        } else {
                            act.remarkText.setVisibility(View.VISIBLE);
                            act.remarkText.setText(Html.fromHtml("可为您节省 <font color='#E33124'>￥"
                                    + act.discountInfo.getSaveAmount() + "</font>"));
                        }
                    }
                } else {
                    // Registered but not allowed to pay with the discount: the right layout, the
                    // notice and the left arrow are shown, and remarkText is left as it was.
                    act.leftLayout.setVisibility(View.GONE);
                    act.rightLayout.setVisibility(View.VISIBLE);
                    act.noticeLayout.setVisibility(View.VISIBLE);

                    act.detailText.setText(act.discountInfo.getPayBillAddress());

                    act.arrowLeftIcon.setVisibility(View.VISIBLE);
                    act.arrowRightIcon.setVisibility(View.GONE);
                    act.sectionLayout.setVisibility(View.GONE);
                    act.arrowIcon.setVisibility(View.GONE);

                    act.statusText.setTextColor(act.getResources().getColor(2131230736));
                    act.statusText.setText("把折扣兑成红包");
                }
            } else {//未报名
                // Unregistered users see periodText in place of the two info lines; unlike the
                // registered branch that cannot pay, this one does not touch noticeLayout or
                // arrowLeftIcon.
                act.discountText.setVisibility(View.GONE);
                act.totalText.setVisibility(View.GONE);
                act.periodText.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(act.discountInfo.getPrizeUserInfo())) {
                    act.periodText.setVisibility(View.INVISIBLE);
                } else {
                    act.periodText.setText("抽取人: " + act.discountInfo.getPrizeUserInfo());
                }

                act.leftLayout.setVisibility(View.GONE);
                act.rightLayout.setVisibility(View.VISIBLE);

                act.detailText.setText(act.discountInfo.getPayBillAddress());
                act.arrowRightIcon.setVisibility(View.GONE);
                act.sectionLayout.setVisibility(View.GONE);
                act.arrowIcon.setVisibility(View.GONE);

                act.statusText.setTextColor(act.getResources().getColor(2131230736));
                act.statusText.setText("把折扣兑成红包");

                act.remarkText.setVisibility(View.GONE);
            }

            //日期选择数据设置
            act.selectedYear = act.discountInfo.getYear();//当前可以使用的年
            act.selectedMonth = act.discountInfo.getMonth();//当前可以使用的月
            act.showMonthPicker(act.selectedYear, act.selectedMonth);//日期控件数据设置

            //判断最大日期的值
            try {
                // monthText is read right after showMonthPicker and must hold yyyy-MM text;
                // maxDate then comes from DateUtils.subtractMonths using the server's
                // monthDistanceCount.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                Date ctrlMonth = sdf.parse(act.monthText.getText().toString());
                Date maxDate = DateUtils.subtractMonths(ctrlMonth, act.discountInfo.getMonthDistanceCount());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
                String maxMonth = sdf2.format(maxDate);
                // Splitting on the hyphen gives a two-element array of year and month, with the
                // month kept as zero-padded text.
                act.yearMonth = maxMonth.split("-");
            } catch (Exception e) {
                // Any parse or date error is only logged, so yearMonth keeps its previous value.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // The failure path leaves actionButton and all panels as they were and only reveals the
        // bottom views.
        ToastUtils.showToastById(act, 2131492989);
        act.bottomView.setVisibility(View.VISIBLE);
        act.bottomLayout.setVisibility(View.VISIBLE);
    }
}
