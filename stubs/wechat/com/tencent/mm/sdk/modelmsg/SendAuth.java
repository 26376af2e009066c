// Stand-in for the WeChat SDK: the sign-in request and its answer (type 1). The answer's code is
// what the app trades for an access token.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	public static class Req extends BaseReq {

		public String scope;
		public String state;

		@Override
		public int getType() {
			return 1;
		}
	}

	public static class Resp extends BaseResp {

		public String code;
		public String state;
		public String url;

		@Override
		public int getType() {
			return 1;
		}
	}
}
