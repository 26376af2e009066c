/*
 * Binds cookbooks for selection. Each cell shows the name, the image, lines for serving, time,
 * technique, taste and effect with a placeholder when a value is empty, and an add button whose
 * text reflects the selected flag. When logged in, onClick toggles the flag, updates the button,
 * posts a CookbookCollectNumEvent and logs an analytics event; when not, it opens LoginNewAct.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class CookbookSelectAdapter extends ListDataAdapter<Cookbook> implements View.OnClickListener{

	/**
	 * Stays empty unless a non-empty label is given; onClick passes it to MobclickAgent.onEvent.
	 */
	private String label = "";
	
	public CookbookSelectAdapter(Context context, List<Cookbook> data,String label) {
		super(context, R.layout.cookbook_list_item, data);
		if(!TextUtils.isEmpty(label)) this.label = label;
	}

	@Override
	protected void convert(ViewHolder holder, Cookbook item, int position) {
		holder.setText(R.id.cookImgTitleID, item.getName());
		holder.loadImage(R.id.cookbookImgId,
				AppUtils.buildSizedImageUrl(item.getPicUrl(), 226, 166));
		// 份量
		if (!TextUtils.isEmpty(item.getEatWeight())) {
			holder.setText(R.id.cookParamID, "份量：" + item.getEatWeight());
		} else {
			holder.setText(R.id.cookParamID, "份量：暂无");
		}
		// 时间
		if (!TextUtils.isEmpty(item.getCookTime())) {
			holder.setText(R.id.cookTimeID, "时间：" + item.getCookTime());
		} else {
			holder.setText(R.id.cookTimeID, "时间：暂无");
		}
		// 工艺
		if (!TextUtils.isEmpty(item.getCookTech())) {
			holder.setText(R.id.cookTechnologyID, "工艺：" + item.getCookTech());
		} else {
			holder.setText(R.id.cookTechnologyID, "工艺：暂无");
		}
		// 口味
		if (!TextUtils.isEmpty(item.getTaste())) {
			holder.setText(R.id.cookTasteID, "口味：" + item.getTaste());
		} else {
			holder.setText(R.id.cookTasteID, "口味：暂无");
		}
		// 收藏操作
		TextView addTV = (TextView) holder.findViewById(R.id.addTV);
		holder.setOnClickListener(R.id.addTV, this);
		// The tag lets the single shared onClick find the item behind the pressed view.
		addTV.setTag(item);
		setCollectText(addTV, item.getIsSelected());
		// 功效
		if (!TextUtils.isEmpty(item.getEffect())) {
			holder.setInvisible(R.id.cookEffectID, true);
			holder.setText(R.id.cookEffectID, "功效：" + item.getEffect());

		} else {
			holder.setInvisible(R.id.cookEffectID, false);
			holder.setText(R.id.cookEffectID, "功效：暂无");
		}
	}

	@Override
	public void onClick(View v) {
		if(AppPrefs.isLogin(context)){
			Cookbook book = (Cookbook) v.getTag();
			// A null flag counts as unselected, so the first tap sets it to true.
			book.setIsSelected(book.getIsSelected() == null ? true : !book.getIsSelected());
			boolean isSelect = book.getIsSelected();
			
			setCollectText((TextView) v, isSelect);
			// Code 1 means selected and 2 means deselected, matching the code
			// CookbookCollectAdapter posts when a cookbook is removed.
			EventBus.getDefault().post(new CookbookCollectNumEvent(book, !isSelect ? 2 : 1));
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", "AddDishes");
			// The event is logged on every toggle, in both directions.
			com.umeng.analytics.MobclickAgent.onEvent(context, label, map);
		}else{
			// Without login nothing is toggled or posted; only the login screen opens.
			context.startActivity(new Intent(context, LoginNewAct.class));
		}
	}

	private void setCollectText(TextView tv ,Boolean isSelect){
		// Null is shown like false, as the add text with the collect icon over its first two
		// characters.
		if(isSelect!=null && isSelect){
			tv.setText(context.getString(R.string.cancel_add_collect));
		}else{
			SpannableString sp = new SpannableString(context.getString(R.string.add_collect));
			sp.setSpan(new ImageSpan(context, R.drawable.kitchen_collect), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(sp);
		}
	}
	
}
