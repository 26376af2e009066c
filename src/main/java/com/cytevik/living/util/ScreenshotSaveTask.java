/*
 * Captures a ListView or ScrollView as a bitmap, saves it as a JPEG in the screenshot folder, and
 * opens a share or post screen with the file. onPreExecute runs on the UI thread, where it shows
 * the activity's progress indicator and takes the capture. doInBackground writes the file off the
 * UI thread and returns its path, or null. onPostExecute hides the progress indicator and picks
 * the next screen from shareType. setShareType, setFrom and setDiscount must be called before
 * execute, since onPostExecute reads the fields they set.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cytevik.living.HynApplication;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.act.pin.PinShareAct;
import com.cytevik.living.act.square.AddWeiBoAct;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ScreenshotSaveTask extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ListView listView;
    private ScrollView scrollView;
    /**
     * Passed as the "from" extra to ShareToFriendAct only.
     */
    private int from = 0;
    private Double discount;
    /**
     * Chooses the target screen in onPostExecute; the default 0 falls through to PinShareAct.
     */
    private int shareType;
    /**
     * Captured on the UI thread in onPreExecute and recycled after the write, so it cannot be used
     * again.
     */
    private Bitmap bitmap;

    /**
     * Each constructor sets exactly one source view; if the capture yields no bitmap,
     * doInBackground returns null and the failure toast is shown.
     */
    public ScreenshotSaveTask(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    public ScreenshotSaveTask(Activity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    protected void onPreExecute() {
        // Progress is shown only for BaseAct or BasePhotoAct subclasses; other activities show
        // none.
        if (activity instanceof BaseAct) {
            BaseAct baseAc = (BaseAct) activity;
            baseAc.showProgress();
        } else if (activity instanceof BasePhotoAct) {
            BasePhotoAct basePhotoAc = (BasePhotoAct) activity;
            basePhotoAc.showProgress();
        }
        // The capture draws the view, so it stays here on the UI thread rather than in
        // doInBackground.
        if (scrollView != null) {
            bitmap = AppUtils.captureScrollView(scrollView);
        }
        if (listView != null) {
            bitmap = AppUtils.captureListView(listView);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        long starttime = System.currentTimeMillis();
        String path = null;
        // A null bitmap skips the write and returns null, which onPostExecute reports with a
        // toast.
        if (bitmap != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
                    Locale.CHINA);
            File file = new File(ImageUtils.getScreenshotDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            // File names carry the time to the second, so two captures within the same second
            // produce the same path.
            path = ImageUtils.getScreenshotDir() + File.separator
                    + sdf.format(new Date()) + ".jpg";
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
                Logger.log("文件不存在");
                return null;
            }
            try {
                if (null != fos) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                Logger.log(e.toString());
                return null;
            } finally {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                // Runs whether the write succeeded or failed, freeing the bitmap's pixel memory
                // before onPostExecute runs.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        Logger.log("use time:" + (System.currentTimeMillis() - starttime));

        return path;
    }

    @Override
    protected void onPostExecute(String result) {
        if (activity instanceof BaseAct) {
            BaseAct baseAc = (BaseAct) activity;
            baseAc.hideProgress();
        } else if (activity instanceof BasePhotoAct) {
            BasePhotoAct basePhotoAc = (BasePhotoAct) activity;
            basePhotoAc.hideProgress();
        }
        // A null or empty path means the capture or the write failed.
        if (!TextUtils.isEmpty(result)) {
            Logger.log(result);
            if (shareType == 1) {
                Intent shareToFriendAc = new Intent(activity, ShareToFriendAct.class);
                shareToFriendAc.putExtra("from", from);
                if (this.discount != null)
                    shareToFriendAc.putExtra("discount", discount.toString());
                shareToFriendAc.putExtra("path", result);
                activity.startActivity(shareToFriendAc);
            } else if (shareType == 2) {
                Intent intent = new Intent(activity, AddWeiBoAct.class);
                ArrayList<String> imgsList = new ArrayList<>();
                imgsList.add("file://" + result);
                intent.putStringArrayListExtra("imgs", imgsList);
                activity.startActivity(intent);
            } else if (shareType == 3) {
                Intent intent = new Intent(activity, EditFamilyMessageAct.class);
                ArrayList<String> imgsList = new ArrayList<>();
                imgsList.add("file://" + result);
                intent.putStringArrayListExtra("imgs", imgsList);
                intent.putExtra("extDataType", 5);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PinShareAct.class);
                intent.putExtra("path", result);
                // Tells PinShareAct which activity class started the share, taken from that
                // activity's own intent component.
                intent.putExtra("caller", activity.getIntent().getComponent().getClassName());
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.showToast(
                    HynApplication.getInstance(), "获取截图失败");
        }
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }
}
