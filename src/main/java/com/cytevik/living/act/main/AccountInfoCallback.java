/*
 * Fills the settings screen's account section from one server reply, writing labels, avatar and
 * the bind-list adapter straight into fields of the SettingAct it was built with. It first hides
 * the loading view, then unwraps the reply envelope. Next it reads the current login account and
 * the list of linked accounts. Nested values arrive as JSON text inside JSON, so each level is
 * parsed again. Any JSONException stops the fill at that point and shows a server-error toast,
 * while a request failure shows the error view instead.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.adapter.BindAccountAdapter;
import com.cytevik.living.entity.BindInfo;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback extends ResponseCallback<String> {

    private final SettingAct host;

    AccountInfoCallback(SettingAct host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        // Hidden before parsing so the spinner goes away even when parsing fails below.
        host.loadingView.setVisibility(View.GONE);// 异步请求结果返回，隐藏加载动画

        try {
            JsonData resultData = JSON.parseObject(result.result, JsonData.class);
            String valueStr = resultData.getDataValue();
            JSONObject dataJson = new JSONObject(valueStr);
            // currLoginAccount holds JSON as a string, hence the second parse; org.json getString
            // throws JSONException for any missing key, which jumps to the catch and skips the
            // avatar and bind list.
            JSONObject accInfo = new JSONObject(dataJson.getString("currLoginAccount"));
            int accType = accInfo.getInt("accType");
            String valueInfo = accInfo.getString("ext_userInfo");
            JSONObject userInfoJson = new JSONObject(valueInfo);
            switch (accType) {
            // 手机号登录
            case 0:
                host.nickNameTv.setText("手机登录中");
                // Needs an accNo of at least seven characters or substring throws; e.g.
                // 12345678901 is shown as 123****8901.
                String mobile = accInfo.getString("accNo");
                // 将手机号第四位到第七位改为****
                host.huaIdTv.setText("手机号  " + mobile.substring(0, 3) + "****" + mobile.substring(7));
                break;
            case 2:
                host.nickNameTv.setText("解放号登录中");
                host.huaIdTv.setText("解放号  " + userInfoJson.getString("huaId"));
                break;
            case 7:
                host.nickNameTv.setText("微信登录中");
                host.huaIdTv.setText("解放号  " + userInfoJson.getString("huaId"));
                break;
            case 3:
                host.nickNameTv.setText("QQ登录中");
                host.huaIdTv.setText("解放号  " + userInfoJson.getString("huaId"));
                break;
            // Any other account type leaves both labels unchanged, but the avatar and bind list
            // below still load.
            default:
                break;
            }
            ImageLoader loader = ImageLoader.getInstance();
            loader.displayImage(userInfoJson.getString("imgProfile"), host.avatarIv, host.displayOptions);
            String bindInfoStr = dataJson.getString("bindAccList");
            List<BindInfo> bindList = JSONArray.parseArray(bindInfoStr, BindInfo.class);
            // A null or empty list hides the list view; otherwise a new adapter replaces any
            // earlier one on the host.
            if (bindList != null && bindList.size() > 0) {
                host.bindListView.setVisibility(View.VISIBLE);
                host.bindAdapter = new BindAccountAdapter(host, bindList);
                host.bindListView.setAdapter(host.bindAdapter, true);
            } else {
                host.bindListView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastById(host, R.string.exception_server);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // Shows the loading view together with the error view, unlike the success path, which
        // hides it.
        host.loadingView.setVisibility(View.VISIBLE);
        host.errorView.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(host, R.string.network_error);
    }

}
