/*
 * Opens the image preview screen for one picture when its view is tapped, starting it from the
 * adapter's context with the url as an extra.
 */
package com.cytevik.living.adapter;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.PreviewAct;

class ImgClickListener implements View.OnClickListener {

	final ImgAdapter adapter;

	private final String url;

	ImgClickListener(ImgAdapter adapter, String url) {
		super();
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// A null url makes the tap do nothing, so the preview never opens without an image
		// address.
		if (this.url != null) {
			Intent intent = new Intent(this.adapter.context, PreviewAct.class);
			intent.putExtra("url", this.url);
			this.adapter.context.startActivity(intent);
		}
	}

}
