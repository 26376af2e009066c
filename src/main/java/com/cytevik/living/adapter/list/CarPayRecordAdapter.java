/*
 * Draws one car payment: a result line, the fee, the months added, a date taken from the pay time
 * and the result description. The result line names the card when CarInfo reports a month card.
 * Only the last row hides its bottom line.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.CarPayRecord;
import com.cytevik.living.util.DateUtils;

import java.util.List;

public class CarPayRecordAdapter extends ListDataAdapter<CarPayRecord> {
	private final CarInfo carInfo;

	public CarPayRecordAdapter(Context context, List<CarPayRecord> items, CarInfo carInfo) {
		super(context, R.layout.item_list_car_pay_record, items);
		this.carInfo = carInfo;
	}

	@Override
	protected void convert(ViewHolder holder, CarPayRecord item, int position) {
		// getMonthcard decides between the success text with the card name and the plain success
		// text.
		if (carInfo.getMonthcard()) {
			holder.setText(R.id.textViewResult, context.getString(R.string.car_pay_success_with_cardname, carInfo.getCardname()));
		} else {
			holder.setText(R.id.textViewResult, context.getString(R.string.car_pay_success));
		}
		
		// The fee uses two decimals, e.g. 30 becomes ¥30.00. Added months use one decimal, e.g. 3
		// becomes 3.0.
		holder.setText(R.id.textViewPrice, String.format("¥%.02f", item.getFee()))
				.setText(R.id.textViewAddMonth, context.getString(R.string.car_pay_add_months, String.format("%.01f", item.getAddmonths())))
				.setText(R.id.textViewExpireDate, context.getString(R.string.car_pay_expire_date, DateUtils.formatTime(item.getPaytime().getTime(), "MM月dd日")))
				.setText(R.id.textViewDescription, item.getResultDes());
		
		// Only the last row changes this line's visibility. Other rows leave it as it is.
		if (position == getItems().size() - 1) {
			holder.setVisible(R.id.payFrameLastLine, false);
		}
	}
}
