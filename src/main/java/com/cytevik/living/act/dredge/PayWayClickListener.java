/*
 * Maps a tap on a pay way to a payment. The entry's numeric type chooses WeChat (1), Alipay (2) or
 * ShuangQian (3), and the entry name is passed as the title.
 */
package com.cytevik.living.act.dredge;

import com.cytevik.living.widget.OnIndexClickListener;

class PayWayClickListener implements OnIndexClickListener {
	
	final DredgePayActvity activity;
	
	PayWayClickListener(DredgePayActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		// An index past the list, or a type outside 1 to 3, does nothing; a non-numeric type
		// throws NumberFormatException.
		if (index < activity.payWays.size()) {
			String title = activity.payWays.get(index).getName();
			switch (Integer.parseInt(activity.payWays.get(index).getType())) {
			case 1:
				// only when the installed WeChat supports payment
				if (activity.wxApi.getWXAppSupportAPI() >= 570425345) {
					activity.pay(PayType.WEIXINPAY, title);
				}
				break;
			case 2:
				activity.pay(PayType.ALIPAY, title);
				break;
			case 3:
				activity.pay(PayType.SHUANGQIANPAY, title);
				break;
			}
		}
	}

}
