/*
 * Drives RefundReasonAct's UI from the codes that RefundReasonListCallback and
 * RefundSubmitCallback send to activity.handler. Code 1 hides loading, and 2 shows the network
 * error state. Code 3 completes a successful submission: it dismisses the progress dialog, posts a
 * RefundEvent, shows a result popup and schedules ReasonFinishTask to close the activity.
 */
package com.cytevik.living.act.buy;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.RefundEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.AutoDismissPopup;

class RefundReasonHandler extends Handler{
	final RefundReasonAct activity;
	RefundReasonHandler(RefundReasonAct activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.loadingView.setVisibility(View.GONE);
				break;
			case 2://数据获取失败
				ToastUtils.showToastById(activity,R.string.message_no_network);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.VISIBLE);
				break;
			case 3:
				activity.progressDialog.dismiss();
				// Subscribers hear of the refund with the "success" payload before this screen
				// closes.
				EventBus.getDefault().post(new RefundEvent("success"));
				float scale = 2.5f;
				// The popup width is the screen width divided by 2.5, so 1080 px gives 432 px; the
				// height wraps its content.
				int widthPixels = (int) (activity.getResources().getDisplayMetrics().widthPixels / scale);
				int heightPixels = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
				LayoutInflater inflater = LayoutInflater.from(activity);
				View view = inflater.inflate(R.layout.layout_square_result_popup, null);
				AutoDismissPopup popup = new AutoDismissPopup(activity , widthPixels, heightPixels, view, R.style.platform_share_anim);
				popup.show(5 * 1000);
				// Neither outside touches nor cancel close the popup, so it stays for its timed
				// display.
				popup.setCanceledOnTouchOutside(false);
				popup.setCancelable(false);
						
				// The views are looked up in the inflated layout that the popup shows, so setting
				// them after show still updates it.
				ImageView resultImage = (ImageView) view.findViewById(R.id.popup_square_result_image);
				resultImage.setBackgroundResource(R.drawable.popup_prompt_right);
				TextView resultText = (TextView) view.findViewById(R.id.popup_square_result_text);
				resultText.setText(activity.getResources().getString(R.string.refund_success));
				// postDelayed takes milliseconds: 4 * 1000 + 1500 = 5500 ms before the activity
				// finishes.
				this.postDelayed(new ReasonFinishTask(this), 4 * 1000 + 1500);
				break;
			default:
				break;
		}
	}
}
