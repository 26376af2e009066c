/*
 * Builds a dialog from one of two layouts, chosen once at construction by hasCancel, and gives it
 * a width of 270 dp. Callers then fill in the message and each button's text and click handler
 * through the setters.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;

/**
 * 通用提示对话框
 *
 */
public class ConfirmDialog extends Dialog {

	private TextView messageView;
	private Button confirmButton,cancelButton;
	private Context context;
	
	public ConfirmDialog(Context context, int theme, boolean hasCancel) {
		super(context, theme);
		this.context = context;
		initView(hasCancel);
	}
	
	/**
	 * Both layouts share the text and OK button ids, so those lookups serve either case. Only the
	 * layout with a cancel button is searched for one, so cancelButton stays null when hasCancel
	 * is false.
	 */
	private void initView(boolean hasCancel){
		View view = null;
		if(hasCancel){
			view = LayoutInflater.from(context).inflate(R.layout.common_confirm_dialog_with_cancel, null);
			messageView = (TextView)view.findViewById(R.id.alert_dialog_text);
			cancelButton	= (Button) view.findViewById(R.id.alert_dialog_cancel);
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.common_confirm_dialog, null);
			messageView = (TextView)view.findViewById(R.id.alert_dialog_text);
		}
		
		confirmButton = (Button) view.findViewById(R.id.alert_dialog_ok);
	    
	    // Converts 270 dp to pixels for the screen density; the height follows the content.
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(context, 270), RelativeLayout.LayoutParams.WRAP_CONTENT);
	    setContentView(view, params);
	}
	
	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	public void setConfirmButton(CharSequence text, android.view.View.OnClickListener listener) {
		confirmButton.setText(text);
		confirmButton.setOnClickListener(listener);
	}
	
	/**
	 * Needs a dialog built with hasCancel true, since only then is cancelButton looked up.
	 */
	public void setCancelButton(CharSequence text, android.view.View.OnClickListener listener) {
		cancelButton.setText(text);
		cancelButton.setOnClickListener(listener);
	}
}
