/*
 * Lets the user submit a photo either to verify a room's doorplate or, in "active" mode, as a
 * property-fee bill. Intent extras supply the room id, address text and mode, and missing values
 * fall back to the stored user's default room. A photo from the gallery (request 1) or the camera
 * (request 2) has its EXIF rotation read and is passed with a timestamped name to
 * ImageCompressTask. A preview click opens PreviewAct with request 4, and an OK result from it
 * clears the photo. The EventBus registration made in onCreate is undone in onDestroy, and while
 * registered a DoorplateCheckPageRefrshEvent refreshes the address.
 */
package com.cytevik.living.act.property;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.DoorplateCheckPageRefrshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.DialogUtils;

public class CheckDoorplateAct extends BaseAct implements View.OnClickListener {

    private static final String[] PHOTO_SOURCES = {"相册", "拍照"};
    private LinearLayout verifyLayout, uploadLayout;
    private TextView addressView, hintView, hintDetailView;
    private String imageName, from, roomTotalName;
    private Button chooseButton, submitButton;
    ImageView previewImage;
    public Uri imageUri;
    /**
     * The photo chosen for submission. submitDoorplate refuses to continue while this is null. It
     * is set by a gallery pick and cleared when reading fails or when the preview returns OK.
     */
    Uri photoUri;
    String roomId, photoPath;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_check_doorplate);
        super.onCreate(savedInstanceState);
        // Registration happens before the event handler can be needed, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        actionButton.setText("修改门牌号");
        intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        roomTotalName = intent.getStringExtra("roomTotalName");
        from = intent.getStringExtra("from");
        // The comparison is null-safe: only the exact value "active" selects bill-upload mode, and
        // any other value or no extra selects doorplate verification.
        if (from != null && from.equals("active")) {
            titleView.setText("上传物业费账单");
            actionButton.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("上传一张含当前");
            hintDetailView.setText("门牌物业费、门牌地址信息的图片");
            hintDetailView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText("门牌验证");
            actionButton.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("上传可验证门牌的图片");
            hintDetailView.setVisibility(View.GONE);
        }
        UserData user = JSON.parseObject(AppPrefs.getUserInfo(this),
                UserData.class);
        // The fallback is used only when stored user info exists, and that user's default room
        // must not be null.
        if (roomId == null && user != null) {
            roomId = user.getDefaultRoomInfo().getId();
        }
        // Without a room name in the extras, the address comes from the stored user's default
        // room, if user info exists.
        if (TextUtils.isEmpty(roomTotalName) && user != null) {
            addressView.setText(user.getDefaultRoomInfo().getTotalAddress());
        } else {
            addressView.setText(roomTotalName);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        addressView = (TextView) findViewById(R.id.room_address);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        previewImage.setVisibility(View.GONE);
        chooseButton = (Button) findViewById(R.id.pic_choose);
        submitButton = (Button) findViewById(R.id.submit);
        verifyLayout = (LinearLayout) findViewById(R.id.layout_verify);
        uploadLayout = (LinearLayout) findViewById(R.id.layout_upload);
        hintView = (TextView) findViewById(R.id.hint);
        hintDetailView = (TextView) findViewById(R.id.hint_detail);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        actionButton.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens city selection in modify mode and passes the current roomId on.
            case R.id.btn_action:
                Intent intent = new Intent(this, ChoseCity.class);
                intent.putExtra("FROM", 0);
                intent.putExtra("modify", true);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
            case R.id.pic_choose:
                DialogUtils.showSingleChoiceDialog(this, null, PHOTO_SOURCES, null, new PhotoSourcePickListener(this));
                break;
            case R.id.submit:
                submitDoorplate();
                break;
            case R.id.preview_image:
                Intent previewIntent = new Intent(CheckDoorplateAct.this, PreviewAct.class);
                // The preview receives photoUri as a string, and its result comes back under
                // request code 4.
                previewIntent.putExtra("url", photoUri.toString());
                previewIntent.putExtra("showRight", true);
                startActivityForResult(previewIntent, 4);
                break;
            default:
                break;
        }
    }


    /**
     * 提交门牌验证
     */
    private void submitDoorplate() {
        // A photo is required: with none chosen the toast is shown and no dialog opens.
        if (photoUri == null) {
            ToastUtils.showToast(this, "请上传账单图片");
        } else {
            ConfirmDialog dialog = new ConfirmDialog(CheckDoorplateAct.this, R.style.loading_dialog, true);
            dialog.setMessage("您确认提交门牌验证文件？");
            dialog.setConfirmButton("确认", new ConfirmUploadClickListener(CheckDoorplateAct.this, dialog));
            dialog.setCancelButton("取消", new DialogCancelClickListener(CheckDoorplateAct.this, dialog));

            dialog.show();
        }
    }


    /*
     * 处理拍照、相册等效的返回类型
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // rotate stays 0 when the orientation tag is normal or missing (read as -1), so the image
        // is passed on without rotation.
        int rotate = 0;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 takes the picked image from the result intent. Code 2 reads the
                // file already written to photoUri.
                case 1:
                    Uri uri = data.getData();
                    if (uri != null) {
                        photoUri = uri;
                        try {
                            // The content URI is resolved to a file path only so ExifInterface can
                            // read it. The compress task still receives the URI string.
                            String path = ImageUtils.getRealPathFromUri(uri, this);
                            ExifInterface exifInterface = new ExifInterface(
                                    path);
                            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
                            int degree = exifInterface.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    -1);
                            // For ORIENTATION_ROTATE_90 the task gets "90" as its second argument
                            // and a name such as "<timestamp>.jpg" as its third.
                            imageName = ImageUtils.getTimestamp() + ".jpg";
                            switch (degree) {
                                case ExifInterface.ORIENTATION_ROTATE_90:

                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                                    break;
                            }

                            // The progress dialog is shown only after EXIF was read. A failure
                            // while reading the file clears the photo and leaves no dialog open.
                            showProgress();
                            new ImageCompressTask(this)
                                    .execute(uri.toString(), String.valueOf(rotate), imageName);

                        } catch (Exception e) {
                            // A gallery image that cannot be read resets the preview and the
                            // selection, so the user has to pick again.
                            Logger.log(e.toString());
                            previewImage.setImageBitmap(null);
                            previewImage.setVisibility(View.GONE);
                            photoUri = null;
                            ToastUtils.showToast(this, "图片读取失败，请重新选择");
                        }
                    }

                    break;
                case 2:
                    try {
                        // photoUri must have been set before the camera was launched. Without it
                        // the result is ignored.
                        if (photoUri != null) {
                            // Here photoUri points to the camera output file, so getPath gives the
                            // filesystem path that EXIF reading needs.
                            String path = photoUri.getPath();
                            ExifInterface exifInterface = new ExifInterface(
                                    path);
                            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
                            int degree = exifInterface.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    -1);
                            imageName = ImageUtils.getTimestamp() + ".jpg";
                            switch (degree) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                                    break;
                            }
                            Logger.log("拍照相册旋转角度:" + rotate);
                            showProgress();
                            new ImageCompressTask(this)
                                    .execute(photoUri.toString(), String.valueOf(rotate), imageName);
                        }
                    } catch (Exception e) {
                        // Unlike a gallery failure, a camera failure is only logged, and photoUri
                        // and the preview are left unchanged.
                        Logger.log(e.toString());
                    }
                    break;
                case 4:
                    // Any OK result from the preview clears the selection, so a new photo has to
                    // be chosen before submitting.
                    previewImage.setImageBitmap(null);
                    previewImage.setVisibility(View.GONE);
                    photoUri = null;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Runs on the main thread for each refresh event. It always shows the default room's address,
     * even when the activity was opened with a roomTotalName extra, and it replaces roomId only
     * when roomId is null.
     */
    public void onEventMainThread(DoorplateCheckPageRefrshEvent event) {
        UserData user = JSON.parseObject(AppPrefs.getUserInfo(this),
                UserData.class);
        if (roomId == null) {
            roomId = user.getDefaultRoomInfo().getId();
        }
        addressView.setText(user.getDefaultRoomInfo().getTotalAddress());
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
