/*
 * Caps a comment field at 300 characters. onTextChanged records the current text. afterTextChanged
 * then updates the counter and, once the text runs over the limit, deletes the character just
 * before the cursor and puts the cursor back at 300. Any exception is only logged.
 */
package com.cytevik.living.act.services;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytevik.living.util.Logger;

class CommentLengthWatcher implements TextWatcher {
	final AddNewServiceCommentAct activity;
	private CharSequence text;
	private int selectionStart;
	private int selectionEnd;

	CommentLengthWatcher(AddNewServiceCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			activity.counterView.setText(text.length() + "/300字");
			selectionStart = activity.commentEdit.getSelectionStart();
			selectionEnd = activity.commentEdit.getSelectionEnd();
			if (text.length() > 300) {
				// Example: typing a 301st character at the end leaves the cursor at 301, so
				// delete(300, 301) removes just that character.
				s.delete(selectionStart - 1, selectionEnd);
				activity.commentEdit.setText(s);
				activity.commentEdit.setSelection(300);
			}
		} catch (Exception e) {
			Logger.log(e.toString());
		}

	}
}
