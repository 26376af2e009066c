/*
 * Delete-button handler for one cookbook row. A logged-in user gets a confirmation dialog whose
 * confirm and cancel buttons are wired to the two dialog handlers. Those handlers receive this
 * listener so they can reach the adapter. A user who is not logged in is sent to the login screen,
 * and nothing is deleted.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * 删除按钮点击事件监听器
 */
class CookbookDeleteClick implements View.OnClickListener {
	private final Cookbook cookbook;
	final  CookbookLikeAdapter outer;
	CookbookDeleteClick(CookbookLikeAdapter cookbookLikeAdapter, Cookbook cookbook) {
		 this.cookbook = cookbook;
		this.outer=cookbookLikeAdapter;

	}

	@Override
	public void onClick(View v) {
		// Login state is read from app preferences when the button is clicked, not when the row
		// was bound.
		if (AppPrefs.isLogin(outer.context)){
			ConfirmDialog alert = new ConfirmDialog(outer.context, R.style.CustomDialog, true);
			alert.setMessage(outer.context.getString(R.string.confirm_delete_cookbook));
			alert.setConfirmButton(outer.context.getString(R.string.confirm_dialog_ok), new CookbookConfirmClick(this, cookbook, alert));
			alert.setCancelButton(outer.context.getString(R.string.confirm_dialog_cancel), new CookbookCancelClick(this, alert));
			alert.show();
		}else {
			outer.context.startActivity(new Intent(outer.context, LoginNewAct.class));
		}

	}
}
