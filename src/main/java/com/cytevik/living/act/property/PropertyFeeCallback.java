/*
 * Handles the fee query response for PropertyFeeAct and chooses what the screen shows from the
 * error code and the parsed PropertyFee. One code opens a dialog leading to city choice, another
 * opens ConfirmDoorplateAct and finishes the screen after a delay, and applyValidate opens a
 * dialog to apply for the room. The fee's signStatus, canPayProp, isRealRoomCheck and hasBillInfo
 * then pick one of three layouts or send the user to ConfirmDoorplateAct. Any exception shows
 * titleBarView instead.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.property.PropertyFee;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;

class PropertyFeeCallback extends ResponseCallback<String> {

    final PropertyFeeAct activity;

    PropertyFeeCallback(PropertyFeeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        try {

            // The raw body is read as JsonData only to inspect errCode; a null or blank errCode
            // skips all three code checks.
            JsonData jsonData = JSON.parseObject(result.result, JsonData.class);
            //跳转选择城市的界面
            if(!TextUtils.isEmpty(jsonData.getErrCode()) && jsonData.getErrCode().equals("plotproperty.qryPayBill.defaultRoom.isEmpty")) {
                ConfirmDialog dialog = new ConfirmDialog(activity, R.style.jfq_dialog, true);
                dialog.setMessage("请先完善您的门牌信息");
                dialog.setConfirmButton("确定", new ChoseCityClickListener(this));
                dialog.setCancelButton("取消", new DismissClickListener(this, dialog));
                dialog.show();
            }

            else if(!TextUtils.isEmpty(jsonData.getErrCode()) && jsonData.getErrCode().equals("PlotpropertyService.validateDefaultRoomCheckInfo.failed")) {
                // For this code the data value holds the fee, whose groupBuildingId is passed on
                // to ConfirmDoorplateAct.
                activity.fee = JSON.parseObject(jsonData.getDataValue(), PropertyFee.class);
                Intent intent = new Intent(activity, ConfirmDoorplateAct.class);
                intent.putExtra("groupBuildIngId", activity.fee.getGroupBuildingId());
                activity.startActivity(intent);
                activity.finishHandler.postDelayed(new FinishRunnable(this), 1000);
            }


            // This is a separate if, not part of the chain above, so for every other code,
            // including the two above, the else branch below also runs.
            if (!TextUtils.isEmpty(jsonData.getErrCode()) && jsonData.getErrCode().equals("Plotproperty.confirmPayBill.room.applyValidate")) {
                final ConfirmDialog dialog = new ConfirmDialog(activity, R.style.jfq_dialog, true);
                // With setCancelable(false) the back key does not close the dialog, so one of its
                // two buttons must be pressed.
                dialog.setCancelable(false);
                dialog.setMessage("房间已有管理员,现在就申请加入该房间？");
                dialog.setConfirmButton("确定", new ApplyValidateClickListener(this, dialog));
                dialog.setCancelButton("取消", new DismissAndFinishListener(this, dialog));
                dialog.show();
            } else {
                // ResultParser deals with error results; a null string makes fastjson return null,
                // which skips the whole block.
                activity.fee = JSON.parseObject(ResultParser.parseResult(result, activity), PropertyFee.class);
                if (activity.fee != null) {
                    //没有绑定小区
                    if (!Boolean.TRUE.equals(activity.fee.getSignStatus()) || !activity.fee.getCanPayProp()) {
                        activity.contentView = activity.inflater.inflate(R.layout.ui_property_not_attention, null);
                    } else {
                        //没有绑定门牌信息
                        if (!activity.fee.getIsRealRoomCheck()) {
                            Intent intent = new Intent(activity, ConfirmDoorplateAct.class);
                            intent.putExtra("groupBuildIngId", activity.fee.getGroupBuildingId());
                            intent.putExtra("billTypeId", activity.billTypeId);
                            activity.startActivity(intent);
                            activity.finish();
                            activity.finishHandler.postDelayed(new DelayedCloseTask(this), 1000);
                            Logger.log(activity.fee.getGroupBuildingId());
                        } else {
                            if (activity.fee.getHasBillInfo()) {
                                activity.contentView = activity.inflater.inflate(R.layout.ui_property_fee_order, null);
                            } else {
                                activity.contentView = activity.inflater.inflate(R.layout.ui_property_has_orders, null);
                            }
                        }


                    }
                    activity.contentContainer.addView(activity.contentView);
                    //签约状态不为空时初始化View
                    if (activity.fee.getSignStatus() != null) {
                        activity.titleBarView.setVisibility(View.GONE);
                        activity.bindFee(activity.fee);
                    }

                }
            }

            // Posted after every branch that finishes without an exception.
            EventBus.getDefault().post(new NetOkEvent());

        } catch (Exception e) {
            // An exception from parsing, from starting an activity or from bindFee ends up here,
            // and NetOkEvent is then not posted.
            activity.titleBarView.setVisibility(View.VISIBLE);
            Logger.log(e.toString());
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.titleBarView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(activity, R.string.no_network_error);
    }
}
