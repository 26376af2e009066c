/*
 * Toggles a family message's support state after a support request succeeds, without reading the
 * response body. It flips the stored flag and restyles the counter view: themered with the star
 * icon when supported, or gray with the gray star when not. The total goes up or down by one, and
 * failures are ignored.
 */
package com.cytevik.living.adapter.family;

import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class SupportClickCallback extends ResponseCallback<String> {
	private final FamilyMessage message;
	final SupportClickListener listener;
	private final TextView supportView;
	SupportClickCallback(SupportClickListener listener,FamilyMessage message,TextView supportView) {
		this.listener = listener;
		this.message = message;
		this.supportView = supportView;
	}


	@Override
	public void onSuccess(HttpResponse2<String> response) {
		boolean isSupported = message.getExtIsSupport();
		message.setExtIsSupport(!isSupported);
		if (message.getExtIsSupport()) {
			supportView.setTextColor(listener.adapter.context.getResources().getColor(R.color.themered));
			supportView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_star, 0, 0, 0);
			
			// A null total becomes 1 on the first support instead of being incremented.
			if (message.getExtTotalSupportCount() != null) {
				message.setExtTotalSupportCount(message.getExtTotalSupportCount() + 1);
			} else {
				message.setExtTotalSupportCount(1);
			}
		} else {
			supportView.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_white_gray));
			supportView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_star_gray, 0, 0, 0);
			message.setExtTotalSupportCount(message.getExtTotalSupportCount() - 1);
		}
		
		
		// A total of zero shows the fixed label instead of a number; for example, withdrawing the
		// only support takes 1 to 0 and shows the label.
		if (message.getExtTotalSupportCount() == 0) {
			supportView.setText("喜欢");
		} else {
			supportView.setText(message.getExtTotalSupportCount() + "");
		}
	}


	@Override
	public void onFailure(RequestError error, String content) {

	}


}
