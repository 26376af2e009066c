/*
 * Lists room residents for management. Each row shows an avatar, a name or id and admin marking,
 * plus agree and reject buttons for pending applications. Button taps reach decideJoinRoom, which
 * posts the decision to the server and hands the reply to a RequestCallback built with this
 * adapter. In selection mode each row shows a checkbox whose checked state comes from the resident
 * and whose taps go to ExtAtClickListener.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.mine.MyResidentsAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

import java.util.List;

public class ResidentsManageAdapter extends ListDataAdapter<Residents> {
	final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.icon_default_user_profile).showImageOnLoading(R.drawable.icon_default_user_profile).build();
	/**
	 * The signed-in user's id from AppUtils, passed to setFormattedText alongside each resident's
	 * id.
	 */
	private String currentHuaId;
	/**
	 * Set only when the context is a MyResidentsAct; otherwise it stays null.
	 */
	MyResidentsAct activity;

	private boolean selectionMode;

	/**
	 * Does not refresh the list itself. Visible rows show the new mode only after they are bound
	 * again.
	 */
	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	public ResidentsManageAdapter(Context context, List<Residents> objects) {
		this(context, R.layout.item_resident_submit, objects);
		if (context instanceof MyResidentsAct) {
			this.activity = (MyResidentsAct) context;
		}
	}

	public ResidentsManageAdapter(Context context, int itemLayoutId, List<Residents> objects) {
		super(context, itemLayoutId, objects);
		this.currentHuaId = AppUtils.getUserId(context);
	}

	@Override
	protected void convert(ViewHolder holder, Residents item, int position) {
		// Status 0 shows the two decision buttons and attaches their listeners; status 1 hides
		// them. Only these two values are handled.
		switch (item.getApplyStatus()) {
		case 0:
			holder.getRootView().setBackgroundResource(R.drawable.item_resident_selector);
			holder.setVisible(R.id.item_resident_submit_agree_btn, true)
					.setVisible(R.id.item_resident_submit_reject_btn, true)
					.setOnClickListener(R.id.item_resident_submit_agree_btn, new ApplyAgreeClickListener(this, item))
					.setOnClickListener(R.id.item_resident_submit_reject_btn, new ApplyRejectClickListener(this, item));
			break;
		case 1:
			holder.getRootView().setBackgroundResource(R.drawable.myc_c_selector);
			holder.setVisible(R.id.item_resident_submit_agree_btn, false).setVisible(R.id.item_resident_submit_reject_btn, false);
			break;
		}

		// Without a nickname, the resident's id is used as the formatted name and the separate
		// name and id fields are hidden. With a nickname, both fields show.
		if (TextUtils.isEmpty(item.getNickName())) {
			holder.setFormattedText(R.id.item_resident_submit_nickname_tv, item.getHuaId(), item.getHuaId(), this.currentHuaId)
					.setVisible(R.id.item_resident_submit_nickname_tv, true).setVisible(R.id.item_resident_submit_name_tv, false)
					.setVisible(R.id.item_resident_submit_huaid_tv, false);
		} else {
			holder.setVisible(R.id.item_resident_submit_nickname_tv, false).setVisible(R.id.item_resident_submit_name_tv, true)
					.setVisible(R.id.item_resident_submit_huaid_tv, true)
					.setFormattedText(R.id.item_resident_submit_name_tv, item.getNickName(), item.getHuaId(), this.currentHuaId)
					.setText(R.id.item_resident_submit_huaid_tv, item.getHuaId());
		}
		holder.setRoundedImage(R.id.item_resident_submit_header_img, item.getImgProfile(), this.options, item.getExt_room_isAdmin()).setOnClickListener(
				R.id.item_resident_submit_header_img, new UserInfoClickListener(this, item));
		CheckBox cb = (CheckBox) holder.findViewById(R.id.card_checkbox);
		if (selectionMode) {
			cb.setVisibility(View.VISIBLE);
		} else {
			cb.setVisibility(View.GONE);
		}
		// The checked state is set on every bind, even while the box is hidden, so it already
		// matches the resident when selection mode turns on.
		cb.setChecked(item.isExt_at());
		cb.setOnClickListener(new ExtAtClickListener(this, item));
	}

	/**
	 * applyId identifies the application. agreed is sent as the isAgree parameter in the text form
	 * true or false.
	 */
	void decideJoinRoom(String applyId, boolean agreed) {
		RequestParams params = new RequestParams();
		params.put("applyId", applyId);
		params.put("isAgree", String.valueOf(agreed));
		HttpManager.getDefault().post("room/decideJoinRoom.json", params, new RequestCallback(this));
	}

}
