/*
 * Each verification state pairs three string resource ids (title, description and button label)
 * with whether the button is enabled, all fixed when the constant is declared and read back
 * through the getters.
 */
package com.cytevik.living.util;

import com.cytevik.living.R;

/**
 * 门禁认证状态，顺序同 DoorUserData 的 VERIFY 编码（按位置对应 open_status）
 */
public enum DoorVerifyType {
	/**
	 * Reordering these constants changes which state each code maps to. Of the four, only this
	 * in-progress state disables the button.
	 */
	VERIFY_ING(R.string.door_verify_ing, R.string.door_verify_ing_desc, R.string.door_verify_ing_button, false),
	VERIFY_ED(R.string.door_verify_ed, R.string.door_verify_ed_desc, R.string.door_verify_ed_button, true),
	/**
	 * Failed and not-yet-verified share one description resource and differ in title and button
	 * text.
	 */
	VERIFY_FAIL(R.string.door_verify_fail, R.string.door_verify_apply_desc, R.string.door_verify_fail_button, true),
	VERIFY_NOT(R.string.door_verify_not, R.string.door_verify_apply_desc, R.string.door_verify_not_button, true);

	// 提示文字，格式参数：颜色（RGB）、审核原因
	private final int messageResId;
	private final int description;
	private final int buttonText;
	private final boolean buttonEnabled;

	DoorVerifyType(int messageResId, int description, int buttonText, boolean buttonEnabled) {
		this.messageResId = messageResId;
		this.description = description;
		this.buttonText = buttonText;
		this.buttonEnabled = buttonEnabled;
	}

	public int getMessageResId() {
		return messageResId;
	}

	public int getDescription() {
		return description;
	}

	public int getButtonText() {
		return buttonText;
	}

	public boolean isButtonEnabled() {
		return buttonEnabled;
	}
}
