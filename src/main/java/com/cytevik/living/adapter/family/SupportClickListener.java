/*
 * Toggles the signed-in user's like ("support") on a family message. A logged-in tap posts the
 * goal type, the message id and the opposite of the current flag. SupportClickCallback receives
 * this listener, the message and the counter view. When no one is logged in, the tap opens the
 * login screen instead.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;

class SupportClickListener implements View.OnClickListener{
	final FamilyMessageAdapter adapter;
	private final FamilyMessage item;
	private final TextView view;

	SupportClickListener(FamilyMessageAdapter adapter, FamilyMessage item, TextView view) {
		this.adapter=adapter;
		this.item=item;
		this.view=view;
	}

	@Override
	public void onClick(View v) {
		boolean isLogin=AppPrefs.isLogin(adapter.context);
		if(isLogin){
			
			RequestParams params = new RequestParams();
			
			params.put("goalType", "101");
			params.put("goalId", item.getId()+"");
			// Sends the opposite of the current state: a message already supported sends "false".
			// getExtIsSupport is unboxed here, so the flag must be non-null.
			params.put("isSupport", String.valueOf(!item.getExtIsSupport()));
			
			HttpManager.getDefault().post("support/doSupport.json", params,
					new SupportClickCallback(this, item, view));
			
		}else{
			Intent intent = new Intent(adapter.context, LoginNewAct.class);
			adapter.context.startActivity(intent);
		}
	}

}
