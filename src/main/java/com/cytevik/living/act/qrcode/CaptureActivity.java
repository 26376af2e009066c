/*
 * Runs a camera barcode scanner. The camera opens once the preview surface exists, a ScanHandler
 * built with the camera drives scanning, and handleDecode receives each result. A result whose
 * query string carries roomInfo, roomName, inviterId and roomShowId leads to a dialog offering to
 * join that room; any other text opens QrCodeResAct. The camera controller and handler are rebuilt
 * in onResume and released in onPause, and hasSurface records whether the surface outlived the
 * pause. After a join, requestGroupBuildingInfo and saveDefaultRoom store the new default room and
 * post refresh events.
 */
package com.cytevik.living.act.qrcode;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.barcode.scan.camera.CameraController;
import com.barcode.scan.decode.BeepPlayer;
import com.barcode.scan.decode.IdleTimer;
import com.barcode.scan.decode.ScanHandler;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.EventDoorplateChanged;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * This activity opens the camera and handles the scanned codes.
 */
public final class CaptureActivity extends BasePhotoAct implements SurfaceHolder.Callback {

	/**
	 * 声明SurfaceView 
	 */
	private SurfaceView surfaceView = null;

	/**
	 * Created in initCamera, then quit and cleared in onPause. It is null while the camera is not
	 * running.
	 */
	private ScanHandler captureHandler;

	/**
	 * The scan area in camera-resolution pixels, set by calculateFramingRect inside initCamera.
	 * handleDecode reads its size, so the camera must have opened first.
	 */
	private Rect framingRect = null;

	/**
	 * True from surfaceCreated until surfaceDestroyed. onResume uses it to open the camera at
	 * once, and onPause uses it to decide whether to drop the surface callback.
	 */
	private boolean hasSurface = false;

	/**
	 * Created once in onCreate, paused and resumed with the activity, told of each decode, and
	 * shut down in onDestroy.
	 */
	private IdleTimer inactivityTimer;

	private BeepPlayer beepManager;

	/**
	 * Replaced by a new instance in every onResume and closed in every onPause.
	 */
	private CameraController cameraManager;

	/**
	 * 扫描线
	 */
	private ImageView scanLineView;
	
	/**
	 * 最外层的布局
	 */
	private RelativeLayout containerLayout;
	
	/**
	 * 扫描区域布局
	 */
	private RelativeLayout scanAreaLayout;

	/**
	 * Returns null whenever the camera is not running, so callers must check before posting to it.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public CameraController getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.act_capture);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
		scanAreaLayout = (RelativeLayout) findViewById(R.id.capture_container_bgview);
		scanLineView = (ImageView) findViewById(R.id.capture_scan_line);

		inactivityTimer = new IdleTimer(this);
		beepManager = new BeepPlayer(this);
		
		// The scan line moves from the top of its parent down to 95% of the parent's height with
		// no sideways motion. It takes 4500 ms, repeats forever (-1), and jumps back to the top
		// each time.
		TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.00f, Animation.RELATIVE_TO_PARENT, 
				0.0f,Animation.RELATIVE_TO_PARENT, 
				0.0f,Animation.RELATIVE_TO_PARENT,
				0.95f);
		mAnimation.setDuration(4500);
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.RESTART);
		scanLineView.startAnimation(mAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh controller is needed because onPause closed the previous one.
		cameraManager = new CameraController(getApplication());
		
		// Cleared so that initCamera builds a fresh handler for this camera.
		captureHandler = null;
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceView.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceView.getHolder().addCallback(this);
		}

		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// The handler is quit before the camera closes, so scanning stops before its camera goes
		// away.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.close();
		// The callback is removed only while still waiting for a surface. Once a surface exists
		// the callback stays, so surfaceDestroyed can still clear hasSurface.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then rejects it with
		// IllegalStateException.
		if (holder == null) {
			Logger.log(
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// The guard stops a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is released in onPause.
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param bundle
	 *            receives the size of the scan area and the decoded text
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeep();
		// The rect's size, not the decoded area's, goes into the bundle, and framingRect must
		// already be set or this throws.
		bundle.putInt("width", framingRect.width());
		bundle.putInt("height", framingRect.height());
		bundle.putString("result", rawResult.getText());
		String result = rawResult.getText();
		//如：...?inviterId=...&roomInfo=...&roomName=...&roomShowId=...
		HashMap<String, String> paramsMap = parseQueryParams(result);
		// All four keys are required. A code carrying only roomInfo and roomName goes to
		// QrCodeResAct. Confirming sends the join request, and cancelling restarts the preview.
		if(paramsMap != null && paramsMap.containsKey("roomInfo") && paramsMap.containsKey("roomName") 
				&& paramsMap.containsKey("inviterId") && paramsMap.containsKey("roomShowId")){//验证参数是否包含指定参数进行入群逻辑判断
			//弹窗让用户选择
			new AlertDialog.Builder(this)  
	          .setMessage("是否加入 " + paramsMap.get("roomName") + " 的门牌" + ",帮ta抽折扣！")
	          .setPositiveButton(R.string.txt_sure, new JoinRoomClickListener(this, paramsMap))  
	          .setNegativeButton(R.string.txt_cancel, new ScanRetryListener(this))  
	          .show();  
		}else{
			// Plain results open the result screen without restarting the preview here.
			startActivity(new Intent(this, QrCodeResAct.class).putExtra("text", result));
		}
	}

	/**
	 * Initialize the camera.
	 * 
	 * @param surfaceHolder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Because of this early return, repeated calls are harmless, and restartPreview relies on
		// it to only restart the handler.
		if (cameraManager.isOpen()) {
			Logger.log("initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			
			cameraManager.open(surfaceHolder);
			// onResume clears the handler, so each resume gets a new one, while a call with a
			// handler already present keeps it.
			if (captureHandler == null) {
				captureHandler = new ScanHandler(this, cameraManager,
						768);
			}

			// The rect is computed after open because it needs the camera resolution.
			calculateFramingRect();
		} catch (IOException ioe) {
			Logger.log(ioe.toString());
			showCameraError();
		} catch (RuntimeException e) {
			Logger.log("Unexpected error initializing camera" + e.toString());
			showCameraError();
		}
	}

	/**
	 * When the camera is still open, initCamera returns early and this only restarts the handler.
	 */
	final void restartPreview() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		initCamera(surfaceHolder);
		// The handler stays null if opening the camera failed, and then there is nothing to
		// restart.
		if (captureHandler != null) {
			captureHandler.restart();
		}
	}

	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.txt_prompt));
		builder.setMessage( "相机打开出错，请稍后重试");
		builder.setPositiveButton("确定", new CloseClickListener(this));
		builder.setOnCancelListener(new FinishOnCancelListener(this));
		builder.show();
	}

	public Rect getFramingRect() {
		return framingRect;
	}
	
	private void calculateFramingRect() {
		// Width comes from resolution.y and height from resolution.x, so a resolution of (1920,
		// 1080) gives cameraWidth 1080 and cameraHeight 1920.
		int cameraWidth = cameraManager.getResolution().y;// 相机分辨率
		int cameraHeight = cameraManager.getResolution().x;
		int[] containerLocation = new int[2];
		scanAreaLayout.getLocationInWindow(containerLocation);
		int scanAreaLeft = containerLocation[0];
		// The top is the window y position minus the status bar height; if getStatusBarHeight
		// falls back to 0, nothing is subtracted.
		int scanAreaTop = containerLocation[1]- getStatusBarHeight();
		int scanAreaWidth = scanAreaLayout.getWidth();
		int scanAreaHeight = scanAreaLayout.getHeight();
		int scanLayoutWidth = containerLayout.getWidth();//最外部的布局
		int scanLayoutHeight = containerLayout.getHeight();

		// 计算最终截取的矩形的左上角顶点x坐标
		int x = scanAreaLeft * cameraWidth / scanLayoutWidth;
		// 计算最终截取的矩形的左上角顶点y坐标
		int y = scanAreaTop * cameraHeight / scanLayoutHeight;
		// 计算最终截取的矩形的宽度
		int width = scanAreaWidth * cameraWidth / scanLayoutWidth;
		// 计算最终截取的矩形的高度
		int height = scanAreaHeight * cameraHeight / scanLayoutHeight;
		// Each on-screen value is scaled by camera size over container size, multiplying before
		// the integer division. For example, a 720-wide container, cameraWidth 1080 and
		// scanAreaLeft 120 give x = 120*1080/720 = 180, and a 480 width becomes 720. A container
		// not yet laid out has size 0, and the division throws ArithmeticException, which
		// initCamera catches as a camera error.
		framingRect = new Rect(x, y, x + width, y + height);
	}

	/**
	 * 解析URL中的查询参数，没有参数时返回null
	 */
	private HashMap<String, String> parseQueryParams(String url) {
		// A '?' is needed after the first character, and the last one is used. "?a=1" returns
		// null, while "x?a=1" gives {a=1}.
		if(!TextUtils.isEmpty(url) && url.lastIndexOf("?") > 0){
			String[] params = url.substring(url.lastIndexOf("?") + 1).split("&");
			int length = params.length;
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			for(int i = 0; i < length; i++){
				// Pieces without '=' are skipped. Text after a second '=' is dropped, so "a=b=c"
				// stores b. A repeated key keeps its last value.
				String[] item = params[i].split("=");
				if (item.length < 2) {
					continue;
				}
				String value;
				try {
					// The one-argument decode uses the platform default charset, and a malformed
					// escape makes it throw IllegalArgumentException, in which case the raw text
					// is kept.
					value = URLDecoder.decode(item[1]);
				} catch (IllegalArgumentException e) {
					value = item[1];
				}
				paramsMap.put(item[0], value);
				Logger.log(item[0] + ":" + value);
			}
			return paramsMap;
		}
		return null;
	}
	
	 private int getStatusBarHeight() {  
		 int statusBarHeight = 0;
         try {  
             // The status bar dimension id is read by reflection from the platform's internal
             // resources; any exception leaves the height at 0.
             Class<?> c = Class.forName("com.android.internal.R$dimen");  
             Object obj = c.newInstance();  
             Field field = c.getField("status_bar_height");  
             int x = Integer.parseInt(field.get(obj).toString());  
             statusBarHeight = getResources().getDimensionPixelSize(x);  
         } catch (Exception e1) {  
             e1.printStackTrace();  
         }
         return statusBarHeight;
     }
	 
	/**
	 * 再次请求建筑信息,保存房间信息
	 */
	final void requestGroupBuildingInfo() {
		// No parameters are sent; GroupBuildingCallback passes the returned default room to
		// saveDefaultRoom.
		HttpManager.getDefault().post("plotproperty/qryCurrGroupbuildingInfo.json", null,
				new GroupBuildingCallback(CaptureActivity.this));
	}

	/**
	 * A null room is ignored. The stored user info must parse to a UserData, and it is saved
	 * before the events, so subscribers see the new room.
	 */
	void saveDefaultRoom(RoomInfo defaultRoom) {
		if (defaultRoom != null) {
			UserData userData = JSON.parseObject(
					AppPrefs.getUserInfo(CaptureActivity.this), UserData.class);
			userData.setDefaultRoomId(defaultRoom.getId());
			userData.setDefaultRoomInfo(defaultRoom);

			AppPrefs.setUserInfo(CaptureActivity.this,
					JSON.toJSONString(userData));

			EventBus eventBus = EventBus.getDefault();
			eventBus.post(new UserInfoChangeEvent());
			eventBus.post(new RedPackTotalEvent());// 筛选红包
			eventBus.post(new IndexRefreshEvent());// 刷新
			eventBus.post(new SquareRefrshDataEvent());// 广场动态
			eventBus.post(new MyGroupBuildingRefrshDataEvent());// 我的楼
			eventBus.post(new EventDoorplateChanged());
		}
	}
	
	/**
	 * Takes a View so it can serve as a layout onClick handler.
	 */
	public void goMyQrCode(View view){
		AppUtils.loadDefaultRoomPic(this, false, getString(R.string.text_group_qr_format));
	}
	

	
}
