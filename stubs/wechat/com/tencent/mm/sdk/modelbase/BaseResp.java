// Stand-in for the WeChat SDK: the base of the responses WeChat hands back. errCode 0 means done,
// -2 that the user cancelled (the only answer the stand-in gives).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;
	public String openId;

	public abstract int getType();
}
