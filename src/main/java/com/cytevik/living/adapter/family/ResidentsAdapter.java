/*
 * Binds building residents to rows, each with approve and reject buttons for pending applications,
 * the nickname or HuaId, and a rounded avatar that opens the resident's profile. fl_bottom is
 * hidden on the last row. The approve and reject listeners call requestDecision, which posts to
 * room/decideJoinRoom.json. JoinRoomCallback then uses groupAct to show the loading view and
 * reload the residents.
 */
package com.cytevik.living.adapter.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.mine.MyGroupBuildingNewAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

import java.util.List;

/**
 * 大楼成员列表的adapter
 */
public class ResidentsAdapter extends ListDataAdapter<Residents> {
	/**
	 * Read by UserInfoClickListener to start the profile activity. Only the two-argument
	 * constructor assigns it.
	 */
	Context context;
	final DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.bg_default_96)
		.showImageOnLoading(R.drawable.bg_default_96).build();
	private String userKey;
	
	/**
	 * Set only when the two-argument constructor receives a MyGroupBuildingNewAct.
	 * JoinRoomCallback dereferences it to show loading and reload the list.
	 */
	MyGroupBuildingNewAct groupAct;
	public ResidentsAdapter(Context context, List<Residents> residents) {
		// Delegates to the layout constructor, which sets userKey; context and groupAct are
		// assigned afterwards.
		this(context, R.layout.residents_item, residents);
		this.context = context;
		if (context instanceof MyGroupBuildingNewAct) {
			groupAct = (MyGroupBuildingNewAct) context;
		}
	}
	public ResidentsAdapter(Context context, int layoutResId, List<Residents> residents) {
		super(context, layoutResId, residents);
		userKey = AppUtils.getUserId(context);
	}
	

	@Override
	protected void convert(ViewHolder adapter, final Residents item, int position) {
		// Status 0 shows both decision buttons on the sublist background and binds them to this
		// item. Status 1 hides them and uses the selector background.
		switch (item.getApplyStatus()) {
		case 0:
			adapter.getRootView().setBackgroundResource(R.color.bg_sublist);
			adapter.setVisible(R.id.btn_approve, true).setVisible(R.id.btn_reject, true)
			.setOnClickListener(R.id.btn_approve, new ApproveClickListener(this,item))
			.setOnClickListener(R.id.btn_reject, new RejectClickListener(this,item));
			break;
		case 1:
			adapter.getRootView().setBackgroundResource(R.drawable.item_white_bg_selector);
			adapter.setVisible(R.id.btn_approve, false).setVisible(R.id.btn_reject, false);
			break;
		}
		
		// An empty or null nickname shows only the HuaId, in the username view. Otherwise the
		// nickname and the HuaId line are shown and the username view is hidden. Both branches
		// pass the HuaId together with userKey to setFormattedText.
		if (TextUtils.isEmpty(item.getNickName())) {
			adapter.setFormattedText(R.id.text_username, item.getHuaId(),item.getHuaId(),userKey);
			adapter.setVisible(R.id.text_username, true).setVisible(R.id.text_nickname, false).setVisible(R.id.text_huaid, false);
		} else {
			adapter.setVisible(R.id.text_username, false).setVisible(R.id.text_nickname, true).setVisible(R.id.text_huaid, true);
			adapter.setFormattedText(R.id.text_nickname, item.getNickName(),item.getHuaId(),userKey);
			adapter.setText(R.id.text_huaid,"解放号:  " + item.getHuaId());
		}
		adapter.setRoundedImage(R.id.image_resident_avatar, item.getImgProfile(), options,item.getExt_room_isAdmin())
		.setOnClickListener(R.id.image_resident_avatar, new UserInfoClickListener(this,item));
		
		// The last row uses INVISIBLE rather than GONE, so the row keeps its height. With 5
		// residents, only position 4 hides the view.
		if (position == getCount() - 1) {
			adapter.findViewById(R.id.fl_bottom).setVisibility(View.INVISIBLE);
		} else {
			adapter.findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * 请求决策
	 * @param applyId
	 * @param isAgree
	 */
	void requestDecision(String applyId, boolean isAgree) {
		RequestParams params = new RequestParams();
		params.put("applyId", applyId);
		// isAgree is sent as the string "true" or "false".
		params.put("isAgree", String.valueOf(isAgree));
		HttpManager.getDefault().post("room/decideJoinRoom.json", params, new JoinRoomCallback(this));
	}
	
	
}
