package com.cytevik.living.service;

import android.util.SparseArray;

public interface DoorDialog {
	SparseArray<Integer> messages = new StatusMessages();

	/**
	 * 显示图片
	 * 
	 * @param url
	 *            图片地址
	 */
	void showImage(String url);

	/**
	 * 提示状态
	 * 
	 * @param status
	 *            开门结果
	 */
	void postStatus(int status);

	/**
	 * 显示弹窗
	 */
	void show();

	void dismiss();
}
