/*
 * Shows DrawRecord entries as a vertical list, one row per record with its date, discount and the
 * user's display name. The current user is parsed once from the stored user info JSON in the
 * constructor, and each record's user id is compared with it so that user's nickname is drawn in
 * orange. The first row shows the top marker and divider and the last row shows the bottom marker.
 * appendRecords adds to the same list and refreshes, which moves the bottom marker to the new last
 * row.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.DrawRecord;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class DrawRecordAdapter extends BaseAdapter {
	private Context context;
	private List<DrawRecord> records;
	private LayoutInflater inflater;
	private int paddingPx;
	private UserData user;

	public DrawRecordAdapter(Context context, List<DrawRecord> records) {
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(this.context);
		paddingPx = AppUtils.dipToPx(this.context, 15f);
		// getView calls user.getUserId() on every row, so this parse must yield a user with a
		// non-null id.
		user = JSON.parseObject(AppPrefs.getUserInfo(this.context), UserData.class);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void appendRecords(List<DrawRecord> records) {
		this.records.addAll(records);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawRecord record = records.get(position);
		DrawRecordViewHolder holder;
		if (convertView == null) {
			holder = new DrawRecordViewHolder();
			convertView = inflater.inflate(R.layout.activity_draw_recoed_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.discountView);
			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.nickNameView);
			holder.topMarker = (ImageView) convertView.findViewById(R.id.topMarker);
			holder.divider = (LinearLayout) convertView.findViewById(R.id.divider);
			holder.bottomMarker = (ImageView) convertView
					.findViewById(R.id.bottomMarker);
			convertView.setTag(holder);
		} else {
			holder = (DrawRecordViewHolder) convertView.getTag();
		}
		if(position==0){
			holder.topMarker.setVisibility(View.VISIBLE);
		}else{
			holder.topMarker.setVisibility(View.GONE);
		}
		holder.discountView.setText(record.getDiscount() + "折");
		if(user.getUserId().equals(record.getUserId())){
			holder.nickNameView.setTextColor(context.getResources().getColor(R.color.app_text_orange));
		}else{
			holder.nickNameView.setTextColor(context.getResources().getColor(2131230722));
		}
		String nickName = record.getNickName();
		// Falls back to the user's alternate id when the nickname is null or empty.
		if (!TextUtils.isEmpty(nickName)) {
			holder.nickNameView.setText(nickName);
		} else {
			holder.nickNameView.setText(record.getUserHuaId());
		}

		// Keeps only the part before the first space, dropping any time-of-day portion; a value
		// with no space is shown whole.
		holder.timeView.setText(record.getPrizeTime().split(" ")[0]);
		if (position == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		// Rows are recycled, so every marker's visibility is set in both branches; otherwise a
		// reused view could keep a marker from another position.
		if(records.size()-1 == position){
			holder.bottomMarker.setVisibility(View.VISIBLE);
		}else{
			holder.bottomMarker.setVisibility(View.GONE);
		}
		return convertView;
	}

}
