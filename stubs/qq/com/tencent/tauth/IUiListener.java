// Stand-in for the QQ SDK: how a QQ sign-in or profile query reports back. The stand-in only
// ever calls onCancel.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
