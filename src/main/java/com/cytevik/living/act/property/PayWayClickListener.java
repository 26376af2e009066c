/*
 * Maps a tapped payment option to PropertyFeeAct's pay methods using the option's numeric type: 1
 * WeChat, 2 Alipay, 3 payByShuangqian. Indexes past the end of the list and any other type do
 * nothing.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.entity.buy.PayWay;
import com.cytevik.living.widget.OnIndexClickListener;

class PayWayClickListener implements OnIndexClickListener {

	final PropertyFeeAct activity;

	PayWayClickListener(PropertyFeeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		if (index < activity.payWays.size()) {
			String payDesc = activity.payWays.get(index).getName();
			switch (Integer.parseInt(activity.payWays.get(index).getType())) {
			case 1:
				activity.payByWeixin(payDesc);
				break;
			case 2:
				activity.payByAlipay(payDesc);
				break;
			case 3:
				activity.payByShuangqian(payDesc);
				break;
			}
		}
	}

}
