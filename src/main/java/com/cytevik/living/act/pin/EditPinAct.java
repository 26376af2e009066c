/*
 * Reuses the new-pin form to edit an existing pin. onCreate reads a PinShopInfo extra and prefills
 * the title, description and existing picture URLs. The delete-result handler records the server
 * ids of removed pictures. onClick checks the form and sends the text, the current picture paths,
 * the deleted ids and the original info on to EditPinNextAct. The delete handling treats a
 * position in getPicPaths() below picList.size() as the same picture in picList.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.pin.PinPicInfo;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditPinAct extends AddNewPinAct {

	private List<PinPicInfo> picList;
	
	private ArrayList<String> picUrls = new ArrayList<String>();
	
	private ArrayList<String> deletedPicIds = new ArrayList<String>();
	
	private PinShopInfo shopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("修改拼单");
		shopInfo = (PinShopInfo) getIntent().getSerializableExtra("shopInfo");
		fillForm(shopInfo);
	}

	private void fillForm(PinShopInfo shopInfo) {
		if (shopInfo != null) {
			titleEdit.setText(shopInfo.getTitle());
			descEdit.setText(shopInfo.getDesc());
			picList = shopInfo.getExt_picList();
			// Copies each existing picture's URL so the shared picture grid can show the remote
			// pictures through addPics.
			for(PinPicInfo pic : picList) {
				picUrls.add(pic.getPicUrl());
			}
			addPics(picUrls);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 is handled here instead of in the parent. It returns without any change
		// when no result Intent came back.
		if(requestCode == 4) {
			if (data == null) {
				return;
			}
			// a picture was removed; remember its id so the server can delete it
			String delUrl = data.getStringExtra("delUrl");
			// Example: with two remote pictures, paths [r0, r1, local] and deleting r1 gives index
			// 1 < 2, so r1's id is recorded and it is dropped from picList to keep later positions
			// aligned. Deleting the local one gives index 2, so no id is recorded.
			int index = getPicPaths().indexOf(delUrl);
			if (index >= 0 && index < picList.size()) {
				deletedPicIds.add(String.valueOf(picList.get(index).getId()));
				picList.remove(index);
			}
			// The path is removed whether or not an id was recorded.
			getPicPaths().remove(delUrl);
			adapter.notifyDataSetChanged();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View v) {
		String title = titleEdit.getText().toString();
		String desc = descEdit.getText().toString();
		if(TextUtils.isEmpty(title)) {
			ToastUtils.showToast(this, getString(R.string.empty, "拼单标题"));
		} else if(TextUtils.isEmpty(desc)) {
			ToastUtils.showToast(this, getString(R.string.empty, "商品描述"));
		} else if(getPicPaths().isEmpty()) {
			ToastUtils.showToast(this, "至少上传一张图片");
		}else {
			Intent intent = new Intent(this, EditPinNextAct.class);
			intent.putExtra("title", title);
			intent.putExtra("desc", desc);
			intent.putStringArrayListExtra("pics", getPicPaths());
			// The first step is not finished here, so returning from the next step leaves the
			// edited state intact.
			intent.putStringArrayListExtra("delIds", deletedPicIds);
			intent.putExtra("shopInfo", shopInfo);
			this.startActivityForResult(intent, 103);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void goBack(View view) {
		finish();
	}
}
