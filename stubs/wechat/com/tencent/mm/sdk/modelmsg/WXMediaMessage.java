// Stand-in for the WeChat SDK: the message a share carries, with its thumbnail and content.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** What the message shows: a web page or an image. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
