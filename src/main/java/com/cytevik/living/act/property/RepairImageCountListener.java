/*
 * Reacts to the remaining image slot count in AddNewRepairAct. At zero the hint is hidden and
 * hiddenImage is shown; otherwise the hint says how many images can still be uploaded and
 * hiddenImage is hidden.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.act.OnCountChangedListener;

class RepairImageCountListener implements OnCountChangedListener {

	final AddNewRepairAct activity;

	RepairImageCountListener(AddNewRepairAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		if (count == 0) {
			activity.extraView.setVisibility(View.GONE);
			activity.hiddenImage.setVisibility(View.VISIBLE);
		} else {
			activity.extraView.setVisibility(View.VISIBLE);
			activity.extraView.setText("还可以上传" + count + "张图片");
			activity.hiddenImage.setVisibility(View.GONE);
		}
	}

}
