/*
 * Lets the user take or pick the photo for a door access application, then straightens it and
 * moves on to the upload page. The buttons launch the camera (request code 2) or a content picker
 * (request code 1). onActivityResult turns either result into a local file path, and rotatePhoto
 * reads its EXIF orientation and starts a PhotoRotateTask. That task then stores the output path
 * in doorVerifyData and opens DoorVerify4Upload, so the data received from the previous page
 * travels on.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.swipe.app.SwipeBackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 门禁认证照片拍照或从相册中选择照片
 *
 */
public class DoorVerify3Photo extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Data collected by earlier pages, read from the intent in onCreate; PhotoRotateTask adds the
     * photo path to it.
     */
    DoorVerifyData doorVerifyData;
    /**拍照照片Uri*/
    public Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.door_verify_3_photo);
        super.onCreate(savedInstanceState);
        doorVerifyData = (DoorVerifyData) getIntent().getSerializableExtra("DoorVerifyData");
        initViews();
    }

    private void initViews(){
        ((TextView)this.findViewById(R.id.titleText)).setText(R.string.access_regist);
        findViewById(R.id.takePhotoBtn).setOnClickListener(this);
        findViewById(R.id.pickPhotoBtn).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the user stays on this page and can try again.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                // Picker result. The content URI is first copied into the photo directory so that
                // EXIF reading and rotation can work on a plain file path; a failed copy is only
                // logged.
                case 1:
                    if(data != null){
                        Uri selectedImage = data.getData();
                        if(selectedImage != null){
                            try {
                                rotatePhoto(copyToPhotoDir(selectedImage));
                            } catch (IOException e) {
                                Logger.log(e.toString());
                            }
                        }
                    }
                    break;
                // Camera result. The image was written to photoUri, the file prepared in onClick,
                // so the returned intent is not consulted.
                case 2:
                    if(photoUri != null){
                        rotatePhoto(photoUri.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the picked image into the photo directory and returns the path of the copy.
     */
    private String copyToPhotoDir(Uri uri) throws IOException {
        // A millisecond timestamp in the name keeps successive picks from overwriting each other.
        File file = new File(ImageUtils.getPhotoDir() + File.separator + "pick" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        // The nested finally blocks close the output and then the input even when a read or write
        // throws; the exception still reaches onActivityResult.
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 角度纠正
     * @param imgPath 原始照片路径
     */
    private void rotatePhoto(String imgPath) {
        int degree;
        int orientation = -1;
        // orientation starts at -1, and getAttributeInt also returns -1 when the tag is missing;
        // both reach the default branch and give 0 degrees.
        try {
            ExifInterface ei = new ExifInterface(imgPath);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } catch (IOException e) {
            // An unreadable file is treated as upright rather than stopping the flow.
            e.printStackTrace();
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        String fileName = ImageUtils.getTimestamp() + ".jpg";
        // Each EXIF value maps to a degree count, e.g. ORIENTATION_ROTATE_90 gives 90.
        // Orientations not listed here, such as mirrored ones, get 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                degree = 0;
                break;
        }
        showLoadingDialog();
        // The arguments are positional: source file URI, degrees as a string, then output file name.
        new PhotoRotateTask(this, this).execute(Uri.fromFile(new File(imgPath)).toString(),String.valueOf(degree),fileName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhotoBtn:{
                // The camera writes to the file given as EXTRA_OUTPUT. The empty file and its
                // parent directory are created first, and a failure there is only logged; the
                // camera is launched anyway.
                Intent takePhotoIntet = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String photoName = "idCard" + System.currentTimeMillis() + ".jpg";
                File file = new File(ImageUtils.getPhotoDir() + File.separator + photoName);
                if(!file.exists()){
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } catch (IOException e) {
                        Logger.log(e.toString());
                    }
                }
                // Kept in a field because onActivityResult reads the captured image from this URI
                // under request code 2.
                photoUri = Uri.fromFile(file);
                takePhotoIntet.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePhotoIntet, 2);
            }
                break;
            case R.id.pickPhotoBtn:{
                // CATEGORY_OPENABLE limits the choice to images that can be opened as a stream,
                // which copyToPhotoDir needs.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            }
                break;
            default:
                break;
        }
    }
}
