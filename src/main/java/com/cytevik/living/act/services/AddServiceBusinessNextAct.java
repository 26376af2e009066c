/*
 * Second step of adding a shop: it collects up to six shop photos, up to six licence photos and a
 * phone number. It then posts them, with the first step's values, to
 * merchantClaim/addMerchant.json. picType selects the list that a grid tap, a gallery or camera
 * result, or a preview deletion applies to: 1 for shop photos, 2 for licence photos. Each new
 * image is passed, with its EXIF rotation in degrees and a file name, to
 * AddServiceBusinessNextImageCompressTask. refreshDescHint and refreshLicenseHint update the
 * remaining-count hints.
 */
package com.cytevik.living.act.services;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.adapter.square.ImageGridAdapter;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.DigestUtil;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 新增商家下一步页面
 * </p>
 * 
 * @ClassName: AddServiceBusinessNextAct
 */
public class AddServiceBusinessNextAct extends BaseAct implements
		View.OnClickListener {
	GridView descGrid;
	GridView licenseGrid;
	private TextView descHint;
	private TextView licenseHint;
	/**
	 * This cap is shared by the adapter and by refreshDescHint's remaining count.
	 */
	int maxDescPics = 6;
	int maxLicensePics = 6;
	protected ImageGridAdapter descAdapter;
	protected ImageGridAdapter licenseAdapter;
	/**
	 * These lists are shared with the adapters, so each change must be followed by
	 * notifyDataSetChanged on the matching adapter, as the deletion branch does.
	 */
	ArrayList<String> descPics;
	ArrayList<String> licensePics;
	private ImageView descAddButton;
	private ImageView licenseAddButton;
	/**
	 * When true, back asks for confirmation; when false, it finishes at once.
	 */
	boolean hasUnsavedChanges = true;
	/**
	 * With any value other than 1 or 2, openPicOrChoose treats the list as empty and a preview
	 * deletion changes nothing.
	 */
	int picType;
	private String picFileName;
	String picPath;
	Uri photoUri;
	/**
	 * Read by request 2 in onActivityResult; if it is null, the camera result is ignored.
	 */
	public Uri cameraUri;
	EditText phoneEdit;
	Button submitButton;

	private Intent intent;
	private String supplyTypeId;
	private String supplyName;
	private String addressBlockId;
	private String addressDetail;
	private String contactInfo;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.act_add_service_business_next);
		super.onCreate(arg0);
		titleView.setText("新增店铺");

		intent = getIntent();
		supplyTypeId = intent.getStringExtra("supplyTypeId");
		supplyName = intent.getStringExtra("supplyName");
		addressBlockId = intent.getStringExtra("addressBlockId");
		addressDetail = intent.getStringExtra("addressDetail");
		contactInfo = intent.getStringExtra("supplyContectInfo");

		descPics = new ArrayList<String>();
		descAdapter = new ImageGridAdapter(this, descPics, maxDescPics);
		// Binding the adapters here needs descGrid and licenseGrid to be found already, which
		// initViews does during super.onCreate.
		descGrid.setAdapter(descAdapter);
		licensePics = new ArrayList<String>();
		licenseAdapter = new ImageGridAdapter(this, licensePics, maxLicensePics);
		licenseGrid.setAdapter(licenseAdapter);
	}

	@Override
	protected void initViews() {
		super.initViews();
		descGrid = (GridView) findViewById(R.id.medssage_p_grid);
		licenseGrid = (GridView) findViewById(R.id.open_p_grid);
		descHint = (TextView) findViewById(R.id.message_pic_txtv);
		licenseHint = (TextView) findViewById(R.id.open_pic_txtv);
		descAddButton = (ImageView) findViewById(R.id.medssage_p_add_img);
		// Both add buttons start hidden, and the refresh methods make one visible only when its
		// list reaches its cap.
		descAddButton.setVisibility(View.GONE);
		licenseAddButton = (ImageView) findViewById(R.id.open_p_add_img);
		licenseAddButton.setVisibility(View.GONE);
		phoneEdit = (EditText) findViewById(R.id.shop_phone_edt);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		submitButton.setOnClickListener(this);
		// 店铺图片点击进入相册、相机或预览界面
		descGrid.setOnItemClickListener(new AddServiceBusinessNextFirstItemListener(this));
		// 营业执照点击进入相册、相机或预览界面
		licenseGrid.setOnItemClickListener(new AddServiceBusinessNextSecondItemListener(this));
	}

	@Override
	protected void initData() {

	}

	@Override
	public void goBack(View view) {
		onBackPressed();
	}
	

	@Override
	public void onBackPressed() {
		if (hasUnsavedChanges) {
			ConfirmDialog dialog = new ConfirmDialog(this, R.style.loading_dialog, true);
			dialog.setMessage(getString(R.string.comment_nosave));
			dialog.setConfirmButton(getString(R.string.yes), new AddServiceBusinessNextExitListener(this, dialog));
			dialog.setCancelButton(getString(R.string.no), new AddServiceBusinessNextDismissListener(this, dialog));
			dialog.show();
		} else {
			finish();
		}
	}

	/**
	 * 调起相机或相册，或预览已选图片
	 * 
	 * @param position
	 */
	void openPicOrChoose(int position) {
		int size = 0;
		if (picType == 1)
			size = descPics.size();
		else if (picType == 2)
			size = licensePics.size();
		// 点击的是添加按钮位置
		if (position >= size) {
			// Positions at or past the list size are the add slot. With 2 shop photos, position 2
			// opens the source dialog, while 0 or 1 open the preview.
			DialogUtils.showSingleChoiceDialog(this, null,
					AppConstants.photoSources, null,
					new AddServiceBusinessNextPhotoSourceListener(this));
		} else {
			Intent it = new Intent(this, ShopPreViewAct.class);
			if (picType == 1) {
				it.putStringArrayListExtra("pics", descPics);
			} else if (picType == 2) {
				it.putStringArrayListExtra("pics", licensePics);
			}
			// The preview opens at the tapped picture and returns through request 4 with the URL
			// to delete.
			it.putExtra("num", position);
			it.putExtra("showRight", true);
			startActivityForResult(it, 4);
		}
	}

	/** 刷新店铺图片提示 **/
	final void refreshDescHint() {
		// With 2 of 6 photos, the hint shows 6 - 2 = 4 remaining; at 6, the hint is hidden.
		if (descPics.size() == maxDescPics) {
			descHint.setVisibility(View.GONE);
			descAddButton.setVisibility(View.VISIBLE);
		} else {
			descHint.setVisibility(View.VISIBLE);
			descHint.setText("还可以上传" + (maxDescPics - descPics.size()) + "张图片");
			descAddButton.setVisibility(View.GONE);
		}
	}

	/** 营业执照照片 **/
	final void refreshLicenseHint() {
		if (licensePics.size() == maxLicensePics) {
			licenseHint.setVisibility(View.GONE);
			licenseAddButton.setVisibility(View.VISIBLE);
		} else {
			licenseHint.setVisibility(View.VISIBLE);
			licenseHint.setText("还可以上传" + (maxLicensePics - licensePics.size()) + "张图片");
			licenseAddButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 相册选择图片回调
				List<String> pathList = data
						.getStringArrayListExtra("pics");
				try {
					if (!pathList.isEmpty()) {
						// Each picked path gets its own showProgress call and its own compress
						// task.
						for (String path : pathList) {
							int degree = 0;
							// -1 stays when EXIF cannot be read, and it maps to 0 degrees below.
							int ori = -1;
							try {
								ExifInterface exifInterface = new ExifInterface(path);
								ori = exifInterface.getAttributeInt(
										ExifInterface.TAG_ORIENTATION,
										-1);
							} catch (Exception e) {
								Logger.log(e.toString());
							}
							// The name comes from a digest of the path, so picking the same file
							// again gives the same name.
							picFileName = DigestUtil
									.digest(path.getBytes())
									+ ".jpg";
							// Only the three rotation tags give a degree; normal, flipped and
							// unknown orientations all give 0.
							switch (ori) {
							case ExifInterface.ORIENTATION_ROTATE_90:
								degree = 90;
								break;
							case ExifInterface.ORIENTATION_ROTATE_180:
								degree = 180;
								break;
							case ExifInterface.ORIENTATION_ROTATE_270:
								degree = 270;
								break;
							default:
								break;
							}
							showProgress();
							new AddServiceBusinessNextImageCompressTask(this, picType).execute("file://" + path,
									String.valueOf(degree), picFileName);
						}
					}
				} catch (Exception e) {
					Logger.log(e.toString());
				}
				break;

			case 2:
				// 拍照后回调
				try {
					if (cameraUri != null) {
						ExifInterface exifInterface = new ExifInterface(
								cameraUri.getPath());
						int ori = exifInterface.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
								-1);
						// There is no source path to digest for a camera shot, so the name comes
						// from a timestamp.
						picFileName = ImageUtils.getTimestamp() + ".jpg";
						int degree = 0;
						switch (ori) {
						case ExifInterface.ORIENTATION_ROTATE_90:
							degree = 90;
							break;
						case ExifInterface.ORIENTATION_ROTATE_180:
							degree = 180;
							break;
						case ExifInterface.ORIENTATION_ROTATE_270:
							degree = 270;
							break;
						default:
							break;
						}
						Logger.log("拍照相册旋转角度:" + degree);
						showProgress();
						new AddServiceBusinessNextImageCompressTask(this, picType).execute(
								cameraUri.toString(), String.valueOf(degree),
								picFileName);
					}
				} catch (Exception e) {
					Logger.log(e.toString());
				}
				break;

			case 4:
				// 图片预览后删除
				String url = data.getStringExtra("delUrl");
				if (picType == 1) {
					descPics.remove(url);
					descAdapter.notifyDataSetChanged();
					refreshDescHint();
				} else if (picType == 2) {
					licensePics.remove(url);
					licenseAdapter.notifyDataSetChanged();
					refreshLicenseHint();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Checks run in this order: shop photos, licence photos, phone present, phone format.
			// Only the first failure is shown.
			if (descPics == null || descPics.size() == 0) {
				ToastUtils.showToast(this, "请上传店铺图片");
			} else if (licensePics == null || licensePics.size() == 0) {
				ToastUtils.showToast(this, "请上传营业执照");
			} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				ToastUtils.showToast(this, "手机号不能为空");
			} else if(!FormValidator.isPhoneNumber(phoneEdit.getText().toString())){
				ToastUtils.showToast(this, "手机号格式有误");
			} else {
				submitMerchant();
			}
			break;
		}

	}

	/**
	 * 提交商家数据
	 * 
	 * @Title: submitMerchant
	 */
	private void submitMerchant() {
		RequestParams params = new RequestParams();
		// These five values come unchanged from the extras AddServiceBusinessAct put in the
		// Intent.
		params.put("supplyTypeId", supplyTypeId);
		params.put("supplyName", supplyName);
		params.put("addressBlockId", addressBlockId);
		params.put("addressDetail", addressDetail);
		params.put("supplyContectInfo", contactInfo);

		// 店铺图片 
		if (!descPics.isEmpty()) {
			// i is incremented before use, so the keys start at 2: three photos become
			// descriptPic2, descriptPic3 and descriptPic4.
			int i = 1;
			for (String path : descPics) {
				Uri uri = Uri.parse(path);
				i++;
				params.put("descriptPic" + i, new File(uri.getPath()));
			}
		}

		// 营业执照 
		if (!licensePics.isEmpty()) {
			int i = 1;
			for (String path : licensePics) {
				Uri uri = Uri.parse(path);
				// Numbering is the same as for shop photos, so the first licence key is
				// merchantLicensePic2.
				i++;
				params.put("merchantLicensePic" + i, new File(uri.getPath()));
			}
		}

		// Sent as merchantPhone, separately from the step-one contact number sent as
		// supplyContectInfo.
		params.put("merchantPhone", phoneEdit.getText().toString());

		HttpManager.getDefault().post("merchantClaim/addMerchant.json", params,
				new AddServiceBusinessNextCallback(this));
	}

}
