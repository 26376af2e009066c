/*
 * First step of the launch form: collects a title, a description and up to six photos through the
 * BaseMultiPhotoAct grid, then starts AddNewPinNextAct with them and the noPinAd flag from its own
 * intent. Nothing is sent to a server here. When that next screen returns RESULT_OK for request
 * 103, this screen finishes too; any other result leaves it open with its input.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.util.ToastUtils;

public class AddNewPinAct extends BaseMultiPhotoAct implements View.OnClickListener
{
	protected EditText titleEdit;
	protected EditText descEdit;
	protected Button submitButton;
        private boolean noPinAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.add_new_pin_layout);
		super.onCreate(savedInstanceState);
		noPinAd = getIntent().getBooleanExtra("noPinAd", false);
		titleView.setText("发起拼单");
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		
		titleEdit = (EditText) findViewById(R.id.pin_title_edit);
		descEdit = (EditText) findViewById(R.id.pin_desc_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
	}
	
	@Override
	protected void initData()
	{
	}
	
	@Override
	protected void initListeners()
	{
		super.initListeners();
		
		submitButton.setOnClickListener(this);
	}
	
	@Override
	protected int getMaxPhotoCount()
	{
		// Six photos at most, which the next screen posts as picInfo2 to picInfo7.
		return 6;
	}
	
	@Override
	protected int getGridId()
	{
		return R.id.pin_photo_grid;
	}
	
	@Override
	public void onClick(View v)
	{
		String title = titleEdit.getText().toString();
		String desc = descEdit.getText().toString();
		// Checks run title, description, photos; only the first missing item is toasted, and
		// nothing is started.
		if(TextUtils.isEmpty(title))
		{
			ToastUtils.showToast(this, getString(R.string.item_null, "拼单标题"));
		}
		else if(TextUtils.isEmpty(desc))
		{
			ToastUtils.showToast(this, getString(R.string.item_null, "商品描述"));
		}
		else if(getPicPaths().isEmpty())
		{
			ToastUtils.showToast(this, "至少上传一张图片");
		}
		else
		{
			Intent intent = new Intent(this, AddNewPinNextAct.class);
			intent.putExtra("title", title);
			intent.putExtra("desc", desc);
			intent.putStringArrayListExtra("pics", getPicPaths());
                        intent.putExtra("noPinAd", noPinAd);
			// 103 must match the case in onActivityResult, or the finish on success is lost.
			startActivityForResult(intent, 103);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case 103:
				switch (resultCode)
				{
					case RESULT_OK:
						// 发起拼单完成，退出
						finish();
						break;
					
					default:
						break;
				}
				break;
			
			default:
				// Other request codes go to BaseMultiPhotoAct.
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	
}
