// Stand-in for the WeChat SDK: the base of the requests the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
