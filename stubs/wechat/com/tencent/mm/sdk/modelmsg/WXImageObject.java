// Stand-in for the WeChat SDK: a shared image, given as a bitmap or as a file path.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public Bitmap bitmap;
	public String imagePath;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImagePath(String path) {
		imagePath = path;
	}
}
