/*
 * Binds a repair order's details into RepairDetailAct. On success the parsed RepairInfo is stored
 * on the activity, and each block is shown or hidden according to its data. The blocks are the
 * pictures, the process description, the assigned repairer with rating, the comment total and the
 * first comment. On failure a toast appears and both bottom views are made visible.
 */
package com.cytevik.living.act.property;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.property.TextItemAdapter;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.entity.property.Technician;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class ProfileHelper extends com.cytevik.living.request.callback.ResponseCallback<String> {
	final RepairDetailAct act;
	
	ProfileHelper(RepairDetailAct act) {
		this.act=act;
	}

	@Override
	public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response) {
		String json = ResultParser.parseResult(response, act);
		// A null parse leaves every view untouched, including bottomView.
		if (json != null) {
			act.bottomView.setVisibility(View.GONE);
			// 解析json对象
			act.repairInfo = JSONObject.parseObject(json, RepairInfo.class);

			// 刷新数据
			act.commentHintView.setText(act.repairInfo.getRepairTypeName());
			act.descriptionView.setText(act.repairInfo.getSubmitTime());
			act.statusView.setText(act.repairInfo.getRepairContent());

			List<String> picUrls = act.repairInfo.getPicList();
			// A null or empty picture list hides picListView instead of binding an empty adapter.
			if (picUrls != null && picUrls.size() > 0) {
				act.picListView.setVisibility(View.VISIBLE);
				act.picListView.setAdapter(new TextItemAdapter(act, act.repairInfo.getPicList()));
			} else {
				act.picListView.setVisibility(View.GONE);
			}

			// The process description block shows only when its text is non-empty.
			if (!TextUtils.isEmpty(act.repairInfo.getProcessDesc())) {

				act.picContainer.setVisibility(View.VISIBLE);
				act.repairTypeView.setText(act.repairInfo.getProcessDesc());
			} else {
				act.picContainer.setVisibility(View.GONE);
			}

			// With no assigned repairer, the rating, the repair image and both comment sections
			// are hidden together.
			Technician technician = act.repairInfo.getExt_repairer();
			if (technician != null) {
				act.repairerLayout.setVisibility(View.VISIBLE);
				act.repairerIconView.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(technician.getUserPicUrl(), 74, 74), act.repairerAvatar,
						act.displayOptions);

				// A missing repairer name falls back to the numeric id as text.
				act.repairerNameView.setText(technician.getRepairerName() == null ? String.valueOf(technician.getId())
						: technician.getRepairerName());
				// A null star level is shown as zero stars.
				if(technician.getStarLevel()==null)
				{
					act.repairStars.setStarLevelHasHalf("0");
				}else{
					act.repairStars.setStarLevelHasHalf(technician.getStarLevel());
				}
				
				act.repairImageView.setVisibility(View.VISIBLE);
				act.addCommentLayout.setVisibility(View.VISIBLE);
				act.commentListLayout.setVisibility(View.VISIBLE);
			} else {
				act.repairerLayout.setVisibility(View.GONE);
				act.repairerIconView.setVisibility(View.GONE);
				act.repairImageView.setVisibility(View.GONE);
				act.addCommentLayout.setVisibility(View.GONE);
				act.commentListLayout.setVisibility(View.GONE);
				
			}

			// 评论
			Integer allCmtTotal = act.repairInfo.getExt_commentTotalCount();

			// A count of 12 shows the heading with "(12)"; null or 0 shows the bare heading and
			// hides commentLayout.
			if (act.repairInfo.getExt_commentTotalCount() != null && act.repairInfo.getExt_commentTotalCount() != 0) {
				act.commentTotalView.setText("街坊点评(" + allCmtTotal + ")");
				act.commentLayout.setVisibility(View.VISIBLE);
			} else {
				act.commentTotalView.setText("街坊点评");
				act.commentLayout.setVisibility(View.GONE);
			}

			WeiboComment cmt = act.repairInfo.getExt_firstComments();
			// With no first comment, commentLayout is hidden whatever the count check above
			// decided, and the entry layout is shown so a first comment can be added.
			if (cmt == null) {
				act.commentLayout.setVisibility(View.GONE);
				act.commentEntryLayout.setVisibility(View.VISIBLE);
			} else {
				ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(cmt.getUserPicUrl(), 74, 74), act.ownerAvatar, act.displayOptions);
				// Falls back to the user id when the commenter has no name.
				act.commentTimeView.setText(cmt.getUserName() == null ? cmt.getUserId() : cmt.getUserName());
				act.commentContentView.setText(cmt.getTime());

				act.commentCountView.setText(cmt.getTxtContent());
				
				act.commentEntryLayout.setVisibility(View.GONE);
				if(cmt.getStarLevel()!=null)
				{
					// Concatenation turns the star level into a string; null becomes "0".
					act.commentStars.setStarLevelHasHalf(""+cmt.getStarLevel());
				}else{
					act.commentStars.setStarLevelHasHalf("0");
				}
				// Reads as "sent from <group name> user", built from the commenter's group name.
				act.repairStatusView.setText("发自  " + cmt.getExt_user_BelongGbName() + "用户");
				
			}
		}
	}

	@Override
	public void onFailure(com.cytevik.living.request.error.RequestError error, String errorMsg) {
		ToastUtils.showToastById(act, R.string.requst_foul);
		act.bottomView.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
	}

}
