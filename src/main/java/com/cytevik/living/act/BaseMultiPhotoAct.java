package com.cytevik.living.act;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.adapter.square.ImageGridAdapter;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the screens that attach several photos. The grid with id getGridId() shows the chosen
 * photos and, below the limit getMaxPhotoCount(), an add cell that offers the album (ChosePicAct,
 * request 1) or the camera (request 2). Each photo is turned upright, compressed into the temp
 * dir by SavePhotoTask and listed by its uri in getPicPaths(). Tapping a photo previews it in
 * ShopPreViewAct, which can remove it (request 4).
 */
public abstract class BaseMultiPhotoAct extends BaseAct implements AdapterView.OnItemClickListener {

	ArrayList<String> picPaths = new ArrayList<String>();
	// the camera's file name under ImageUtils.getPhotoDir(), and its uri
	String photoPath;
	Uri cameraUri;
	Uri savedPhotoUri;
	protected ImageGridAdapter adapter;
	// told how many photos can still be added after each change
	OnCountChangedListener countListener;
	public GridView gridView;
	// the add cell's drawable; 0 keeps the adapter's own
	private int placeholderRes;
	// whether the preview offers to remove the photo
	private boolean showRight = true;

	protected abstract int getGridId();

	/**
	 * The most photos the screen takes.
	 */
	protected abstract int getMaxPhotoCount();

	@Override
	protected void initViews() {
		super.initViews();
		gridView = (GridView) findViewById(getGridId());
		adapter = new ImageGridAdapter(this, picPaths, getMaxPhotoCount());
		if (placeholderRes != 0) {
			adapter.setPlaceholder(placeholderRes);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= picPaths.size()) {
			DialogUtils.showSingleChoiceDialog(this, null, AppConstants.photoSources, null,
					new PhotoOptionClickListener(this));
		} else {
			Intent intent = new Intent(this, ShopPreViewAct.class);
			intent.putStringArrayListExtra("pics", picPaths);
			intent.putExtra("num", position);
			intent.putExtra("showRight", showRight);
			startActivityForResult(intent, 4);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			for (String path : data.getStringArrayListExtra("pics")) {
				savePhoto("file://" + path, path, "pic" + path.hashCode() + ".jpg");
			}
			break;
		case 2:
			savePhoto(cameraUri.toString(), cameraUri.getPath(), ImageUtils.getTimestamp() + ".jpg");
			break;
		case 4:
			picPaths.remove(data.getStringExtra("delUrl"));
			adapter.notifyDataSetChanged();
			notifyCount();
			break;
		default:
		}
	}

	/**
	 * Rotates by the file's EXIF orientation; SavePhotoTask saves it under name and adds it.
	 */
	private void savePhoto(String uri, String file, String name) {
		int degree = 0;
		try {
			switch (new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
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
			}
		} catch (IOException e) {
			Logger.log(e.toString());
		}
		showProgress();
		new SavePhotoTask(this).execute(uri, String.valueOf(degree), name);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("picPaths", picPaths);
		outState.putString("photoPath", photoPath);
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		ArrayList<String> saved = savedInstanceState.getStringArrayList("picPaths");
		if (saved != null) {
			picPaths.clear();
			picPaths.addAll(saved);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			notifyCount();
		}
		photoPath = savedInstanceState.getString("photoPath");
		cameraUri = savedInstanceState.getParcelable("cameraUri");
	}

	private void notifyCount() {
		if (countListener != null) {
			countListener.onCountChanged(getMaxPhotoCount() - picPaths.size());
		}
	}

	/**
	 * Adds photos given as uri strings, e.g. a screenshot passed in "imgs".
	 */
	public void addPics(ArrayList<String> pics) {
		picPaths.addAll(pics);
		adapter.notifyDataSetChanged();
		notifyCount();
	}

	public ArrayList<String> getPicPaths() {
		return picPaths;
	}

	public void setCountListener(OnCountChangedListener listener) {
		countListener = listener;
	}

	/**
	 * Sets the add cell's drawable; call it before super.onCreate.
	 */
	public void setPlaceholderRes(int resId) {
		placeholderRes = resId;
	}

	public void setShowRight(boolean showRight) {
		this.showRight = showRight;
	}

	/**
	 * With photos chosen, asks before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (picPaths.isEmpty()) {
			super.onBackPressed();
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.loading_dialog, true);
		dialog.setMessage(getString(R.string.comment_nosave));
		dialog.setConfirmButton(getString(R.string.yes), new DismissFinishClickListener(this, dialog));
		dialog.setCancelButton(getString(R.string.no), new DismissClickListener(this, dialog));
		dialog.show();
	}

}
