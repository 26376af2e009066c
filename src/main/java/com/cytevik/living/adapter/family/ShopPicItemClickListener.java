/*
 * Opens a full-screen preview of a family message's pictures, starting at the tapped one, with
 * downloading allowed. FamilyMessageAdapter sets it on the picture list of type-0 messages.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

import java.util.ArrayList;

class ShopPicItemClickListener implements OnItemClickListener{
	final FamilyMessageAdapter adapter;
	private final FamilyMessage item;

	ShopPicItemClickListener(FamilyMessageAdapter adapter, FamilyMessage item) {
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onItemClick(LinearListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(adapter.context,ShopPreViewAct.class);
		// This cast requires getPicList to return an ArrayList. Any other List type throws
		// ClassCastException.
		intent.putStringArrayListExtra("pics", (ArrayList<String>) item.getPicList());
		// position indexes the same picture list, so tapping the third picture sends 2.
		intent.putExtra("num", position);
		intent.putExtra("showDownload", true);
		adapter.context.startActivity(intent);
	}

}
