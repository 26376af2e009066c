/*
 * Static helpers used across the app: phone and device queries, network checks, dp-to-pixel
 * conversion, drawing views or drawables into bitmaps and PNG files, soft-keyboard control, small
 * string and number formatting, and starting screens or requests through HttpManager. The class
 * keeps no state of its own, so each method works only from its arguments, a Context or the
 * application instance. Status-bar and navigation-bar values come from framework resources or
 * reflection, and a default is kept when a lookup throws. showKeyboard and loadDefaultRoomPic pass
 * the real work to SoftInputTask and DoorplateCheckCallback, which run later.
 */
package com.cytevik.living.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.HynApplication;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.entity.UserData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AppUtils {

    /**
     * 空操作方法
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void noOp() {

    }

    /**
     * 拨打电话
     * 
     * @param context
     * @param phone
     */
    public static void dialPhone(Context context, String phone) {
        // DIAL opens the dialer with the number filled in but does not place the call. A null
        // phone is formatted as "tel:null".
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(String.format("tel:%s",
                phone)));
        try {
            context.startActivity(phoneIntent);
        } catch (Exception e) {
            // startActivity throws when no activity can handle the intent. The failure is shown to
            // the user as a short toast and is not passed on to the caller.
            Toast.makeText(context, "无法呼叫！可能本应用呼叫功能已经系统或安全软件禁止！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Packs path, callback and params into one Bundle under the "HttpParam" extra. The receiver
     * must read them back with these exact keys. putSerializable requires each of the three to be
     * Serializable.
     */
    public static void putHttpParams(Intent intent, RequestParams params, String path,
            ResponseCallback<String> rs) {
        Bundle b = new Bundle();
        b.putSerializable("Path", path);
        b.putSerializable("RequestCallBack", rs);
        b.putSerializable("RequestParams", params);
        intent.putExtra("HttpParam", b);
    }

    /**
     * 获取软件版本号
     */
    public static String getVersionName(Context c) {

        // Stays "1.0" only when the package lookup throws NameNotFoundException.
        String result = "1.0";

        PackageManager pm = c.getPackageManager();
        String packageName = c.getPackageName();
        try {
            PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
            result = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context c) {
        TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number may return null or an empty string when the SIM does not expose it, and
        // that value is returned as is.
        String phoneNumber = manager.getLine1Number();

        // A leading +86 country prefix is dropped, so "+86123" becomes "123". Other prefixes are
        // kept.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.substring(3);
        }
        return phoneNumber;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 3dp gives
        // 4.5 + 0.5 = 5.0, which is 5 px, and 1dp gives 2 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context c) {

        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height id from the framework's internal R$dimen class by
            // reflection, then resolves it through this context's resources. Any exception is
            // printed and 0 is returned.
            Class<?> clsr = Class.forName("com.android.internal.R$dimen");
            Object obj = clsr.newInstance();
            Field field = clsr.getField("status_bar_height");
            int rs = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = c.getResources().getDimensionPixelSize(rs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context c) {

        ConnectivityManager connectivity = (ConnectivityManager) c
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Only checks that an active network exists and reports itself available. No server is
        // contacted.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 截取scrollView的屏幕
     * **/
    public static Bitmap captureScrollView(ScrollView scrollView) {

        int height = 0;
        Bitmap bitmap = null;
        // The bitmap height is the sum of the children's heights, so it covers all scrolled
        // content and not just the visible viewport. The width stays the view's own width.
        for (int i = 0; i < scrollView.getChildCount(); i++) {

            height += scrollView.getChildAt(i).getHeight();
        }

        Logger.log("实际高度:" + height);
        Logger.log(" 高度:" + scrollView.getHeight());
        // Bitmap.createBitmap throws for a zero width or height, for example before layout. The
        // error is logged and null is returned, so callers must handle null.
        try {

            bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);

        } catch (Exception e) {

            Logger.log(e.toString());
            bitmap = null;

        }

        return bitmap;
    }

    /**
     * 截取ListView的屏幕
     * **/
    public static Bitmap captureListView(ListView listView) {

        int height = 0;
        Bitmap bitmap = null;
        // getChildCount counts only the rows currently attached, so the height covers the visible
        // rows, not every adapter item.
        for (int i = 0; i < listView.getChildCount(); i++) {

            height += listView.getChildAt(i).getHeight();
        }

        Logger.log("实际高度:" + height);
        Logger.log(" 高度:" + listView.getHeight());
        try {

            bitmap = Bitmap.createBitmap(listView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            listView.draw(canvas);

        } catch (Exception e) {

            Logger.log(e.toString());
            bitmap = null;

        }

        return bitmap;
    }

    /**
     * 获取device信息
     */
    public static String getDeviceInfo(Context context) {

        // Builds "mac,serial" from the Wi-Fi MAC and the telephony device id. ANDROID_ID is used
        // when the device id is empty, and the comma part is left off when both are empty. A null
        // MAC is appended as the text "null".
        StringBuffer deviceInfo = new StringBuffer();
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceSerial = tm.getDeviceId();// 设备串号
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            String macId = wi.getMacAddress();// mac
            deviceInfo.append(macId);
            if (TextUtils.isEmpty(deviceSerial)) {
                String deviceId = Secure.getString(context.getContentResolver(),
                        Secure.ANDROID_ID);
                deviceSerial = deviceId;
            }
            if (!TextUtils.isEmpty(deviceSerial)) {
                deviceInfo.append(",").append(deviceSerial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo.toString();
    }

    public static boolean isEmptyOrNull(String key) {

        // Treats the literal text "null" as empty, as well as null and "". isEmptyOrNullText
        // applies the same test.
        return TextUtils.isEmpty(key) || key.equals("null");
    }

    public static boolean isEmptyOrNullText(String value) {
        return TextUtils.isEmpty(value) || value.equals("null");
    }

    /**
     * 隐藏键盘
     * 
     * @param act
     */
    public static void hideKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Acts only while the activity is not finishing and the input method is active.
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        if (!act.isFinishing() && imm.isActive()) {
            View focusView = act.getWindow().peekDecorView();
            if (null != focusView) {
                Logger.log("---关闭键盘---");
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     * 
     * @param act
     */
    public static void showKeyboard(Activity act) {
        final InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A one-shot Timer runs SoftInputTask after 400 ms on the Timer's own thread, not the main
        // thread. The finally cancels the timer so its thread ends even if the task throws.
        final Timer timer = new Timer(); // 设置定时器
        final TimerTask softInputTask = new SoftInputTask(act, imm);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    softInputTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 400); // 设置弹出软键盘的定时器
    }

    /**
     * 根据宽和高组成特定的图片URL
     * 
     * @param url
     * @param width
     * @param height
     */
    public static String buildSizedImageUrl(String url, int width, int height) {

        String sizedUrl = url;

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Inserts the size as a path segment before the last dot. "a/b.jpg" becomes "a/b/200.jpg"
        // for 200x200 and "a/b/200x100.jpg" for 200x100. A URL with no dot is returned unchanged,
        // and null or "" gives null.
        int index = url.lastIndexOf(".");
        if (index != -1) {
            StringBuffer sb = new StringBuffer(url.subSequence(0, index));
            if (width == height) {
                sizedUrl = sb.append("/").append(width).append(url.substring(index)).toString();
            } else {
                sizedUrl = sb.append("/").append(width).append("x").append(height)
                        .append(url.substring(index)).toString();
            }

        }

        return sizedUrl;
    }

    public static void loadDefaultRoomPic(Context context, boolean finishAfter,
            String tip) {

        // Without a login the login screen is opened and no request is sent. Otherwise the
        // default-room-picture endpoint is posted with no parameters, and DoorplateCheckCallback
        // receives tip and finishAfter to handle the reply.
        if (!AppPrefs.isLogin(context)) {
            context.startActivity(new Intent(context, LoginNewAct.class));

        } else {

            HttpManager.getDefault().post("room/qryDefaultRoomPic.json", null,
                    new DoorplateCheckCallback(context, tip, finishAfter));
        }
    }

    public static String formatNumber(Double number) {
        String numberStr = "";
        if (number == null) {
            return numberStr;
        }
        // Whole values lose the decimal part, so 3.0 gives "3" while 2.5 stays "2.5". Non-whole
        // values go through Double.toString, so 12345678.5 gives "1.23456785E7".
        if (number % 1 == 0) {
            numberStr = String.valueOf(((int) Math.floor(number)));
        } else {
            numberStr = number.toString();
        }

        return numberStr;
    }

    public static String getUserId(Context context) {

        String userInfo = AppPrefs.getUserInfo(context);
        // The stored user-info JSON is parsed with fastjson on every call. Nothing stored gives
        // null.
        if (!TextUtils.isEmpty(userInfo)) {
            UserData user = JSONObject.parseObject(userInfo, UserData.class);
            return user.getUserId();
        } else {
            return null;
        }
    }

    public static CharSequence highlightKeyword(String title, String userKeys, String brockName) {

        // Only brockName and userKeys are compared, and brockName must not be null. When they
        // match, the whole title is wrapped in a red font tag and parsed as HTML; otherwise the
        // plain title is returned.
        if (brockName.equals(userKeys)) {
            return Html.fromHtml("<font color='#E33124'>" + title + "</font>");
        } else {
            return title;
        }

    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager myClipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // content must not be null because it is trimmed before being stored. The older
        // android.text.ClipboardManager API stores plain text only.
        content = content.trim();
        myClipboard.setText(content);
        ToastUtils.showToast(context, "成功复制到剪贴板");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable returns its own backing bitmap, shared with the drawable and not a
        // copy.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Other drawables are drawn into a new bitmap of their intrinsic size, which must be
        // positive. ColorDrawable, for example, reports -1.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 根据不同手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dipToPxScaled(float dipValue) {

        // Uses the system Resources' density, so no Context is needed. Unlike dipToPx, the float
        // is returned unrounded: 3dp at density 1.5 gives 4.5.
        final float scale = Resources.getSystem().getDisplayMetrics().density;

        return dipValue * scale;
    }

    public static void reportRedpointClick(String modelCode) {
        RequestParams params = new RequestParams();
        params.put("modelCode", modelCode);

        // The model code is posted with NoOpCallback as the callback, and nothing is returned to
        // the caller.
        HttpManager.getDefault().post("redpoint/clickRedpointInfo.json", params,
                new NoOpCallback());
    }

    /**
     * 跳转主界面
     * 
     * @param extras
     */
    public static void startMainActivity(Intent extras) {
        Intent intent = new Intent(HynApplication.getInstance(), MainActGroup.class);
        if (extras != null) {
            // Only the extras of the given Intent are copied. Its action and component are not
            // used.
            intent.putExtras(extras);
        }
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HynApplication.getInstance().startActivity(intent);
    }

    public static File saveViewAsImage(View v) {
        Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
        int width = v.getWidth();
        int height = v.getHeight();
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap screenshot = Bitmap.createBitmap(width, height, mBitmapConfig);
        Canvas canvas = new Canvas(screenshot);
        v.draw(canvas);

        File screenshotDirectory = new File(ImageUtils.getScreenshotDir());
        if (!screenshotDirectory.exists()) {
            screenshotDirectory.mkdirs();
        }

        // Locale.US keeps the timestamp in ASCII digits whatever the device locale. The file name
        // is kitchen_diet_analysis- followed by yyyy-MM-dd_HH-mm-ss and .png.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        File screenshotFile = new File(ImageUtils.getScreenshotDir()
                + File.separator + "kitchen_diet_analysis-" + fmt.format(new Date()) + ".png");

        try {
            // The boolean result is ignored. A second save within the same second reuses the name,
            // and the stream overwrites the existing file.
            screenshotFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(screenshotFile);

            if (null != fos) {
                try {
                    screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled whether or not writing succeeded. An IOException makes the
            // method return null.
            if (null != screenshot) {
                if (!screenshot.isRecycled()) {
                    screenshot.recycle();
                }
            }
        }

        return screenshotFile;
    }

    /**
     * 是否有虚拟按键
     * 
     * @param context
     */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Starts from the framework's config_showNavigationBar boolean and stays false when that
        // resource is absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean result = false;
        if (id > 0) {
            result = resources.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The system property qemu.hw.mainkeys overrides the resource: "1" forces false and
            // "0" forces true. Any other value, or a failed reflective call, keeps the resource
            // value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 获取导航栏的高度
     * 
     * @param context 上下文控件
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourcesId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // Returns 0 unless the dimen exists and hasNavigationBar reports a bar, so devices with no
        // bar get 0 even though the dimen is defined.
        if (resourcesId > 0 && AppUtils.hasNavigationBar(context)) {
            height = resources.getDimensionPixelSize(resourcesId);
        }
        return height;
    }

}
