/*
 * A round prize-draw button built as a FrameLayout with three stacked children: a
 * CircularProgressBar, an inflated content layout with the prize, count and glow views, and a
 * dialog layout that starts hidden. Touches on the content layout drive it. While hasDrawsLeft is
 * true and the network is up, a press sends one draw request built from the device id, per-user
 * confirmation values stored in preferences and the default room; PrizeDrawCallback handles the
 * reply. With no draws left, a press either collapses the scroll view's header or fades toward the
 * tomorrow/login dialog. updatePrizeState, setPrizeValue, setRemainingCount and setDialogVisible
 * switch between the start, result and dialog states by changing visibility. They share the
 * hasDrawsLeft, ready and remainingCount fields.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.nineoldandroids.view.ViewHelper;

public class ButtonCircularProgressBar extends FrameLayout implements
                View.OnTouchListener, OnPositionChangedListener {
        CircularProgressBar progressBar;

        RelativeLayout contentLayout;

        /** 剩余次数布局 */
        HynDrawCountView countView;
        HynDrawResView resView;

        ImageView startImage;
        ImageView coinImage;
        ImageView glowImage;
        ImageView giftImage;

        RelativeLayout dialogLayout;
        MagicLayout magicLayout;

        ImageView tipImage;
        private TextView minDiscountText;

        double savedHbMoney;
        private final double invalidValue = -1;

        int progress = 0;
        int stepDelay = 40;

        private String defaultRoomId;
        Surprise surprise;
        TopLogoInfo topLogoInfo;

        /**
         * Chooses the branch in onTouch. It is rewritten from a count by setRemainingCount and
         * updatePrizeState, or set directly through setHasDrawsLeft.
         */
        private boolean hasDrawsLeft = true;
        boolean pressing = false;
        /**
         * Cleared when a draw request is sent. Later presses send nothing until it is set true
         * again; it is package-visible.
         */
        boolean ready = true;
        boolean isUsed;
        Double discount = 9.8;
        Double leastDiscount = 9.8;
        Long timestamp;
        /**
         * Starts at 3. resetLayout shows the count view only when this field differs from 3.
         */
        Integer remainingCount = 3;
        Boolean isLeastDiscount = false;
        String prizeNumText;
        String prizeStatus;
        String confirmPrizeNum;
        String prizeTip;
        String prizeRecordId;

        /** 滚动视图布局 */
        private ScrollView scrollView;
        /** 父容器 */
        private RelativeLayout parentLayout;

        DrawResultListener callBack;

        @SuppressLint({ "HandlerLeak", "HandlerLeak" })
        Handler handler = new CircularProgressHandler(this);

        Message message;

        public ButtonCircularProgressBar(Context context, AttributeSet attrs) {
                super(context, attrs);

                initViews();
        }

        public ButtonCircularProgressBar(Context context) {
                super(context);

                initViews();
        }

        @Override
        protected void onFinishInflate() {
                super.onFinishInflate();

        }

        private void initViews() {

                /* 渲染背景的进度条动画 */
                progressBar = new CircularProgressBar(getContext());
                // Added first, so it draws beneath the content and dialog layouts that are added
                // after it.
                addView(progressBar);
                // The same params object is later given to contentLayout as well.
                LayoutParams params = new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(params);

                /* 渲染中间的内容视图 */
                contentLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hyn_draw_content, null);
                addView(contentLayout);

                // In the layout preview, setup stops here. Only the progress bar and content
                // layout exist then, and no child views are looked up.
                if (isInEditMode()) {
                	return;
                }
                
                contentLayout.setLayoutParams(params);

                magicLayout = (MagicLayout) contentLayout.findViewById(R.id.magiclayout);
                /* 奖品数额 */
                resView = (HynDrawResView) contentLayout.findViewById(R.id.res_view);
                /* 中部立即领取提示 */
                startImage = (ImageView) contentLayout.findViewById(R.id.start_img);
                /* 奖品类型图片 */
                coinImage = (ImageView) contentLayout.findViewById(R.id.coin_img);
                /* 剩余次数提示 */
                countView = (HynDrawCountView) contentLayout.findViewById(R.id.count_view);
                /* 抽奖背景光辉 */
                glowImage = (ImageView) contentLayout.findViewById(R.id.glow_img);

                giftImage = (ImageView) contentLayout.findViewById(R.id.gift_image);

                // Progress changes come back through onValueChanged.
                progressBar.setOnProgressChangeListener(this);
                contentLayout.setOnTouchListener(this);
                dialogLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hyn_draw_dialog, null);
                tipImage = (ImageView) dialogLayout.findViewById(R.id.tip_image);
                minDiscountText = (TextView) dialogLayout.findViewById(R.id.min_dis_text);
                // Added last, so it sits above the other two children, and is hidden until a
                // dialog state is chosen.
                addView(dialogLayout);
                dialogLayout.setVisibility(View.GONE);
        }

        public void setHasDrawsLeft(boolean hasDrawsLeft) {
                this.hasDrawsLeft = hasDrawsLeft;
        }

        public void setMax(int maxProgress) {
                progressBar.setMax(maxProgress);
        }

        public void setProgress(int progress) {

                progressBar.setProgress(progress);
        }

        public CircularProgressBar getCircularProgressBar() {
                return progressBar;
        }

		public void setmScrollView(ScrollView scrollView) {
			this.scrollView = scrollView;
		}

		public void setmParent(RelativeLayout parentLayout) {
			this.parentLayout = parentLayout;
		}

        /**
         * 设置剩余次数
         *
         * @param remainingCount
         * @param withAnimation
         *            剩余次数变化是否带动画
         */
        public void setRemainingCount(int remainingCount, boolean withAnimation) {

                // At zero, touches open the "tomorrow"/login dialog or collapse the area instead of
                // drawing.
                if (0 == remainingCount) {
                	hasDrawsLeft = false;
                } else {
                	hasDrawsLeft = true;
                }

                /* 重置布局 */
                resetLayout();
                // resetLayout reads the remainingCount field, not this argument. setPrizeValue
                // assigns the field before calling here, so the count view's visibility follows
                // the new value there.
                countView.setRemainingCount(remainingCount, withAnimation);
        }

        /**
         * 隐藏剩余次数闪光动画
         */
        public void hideCountView() {
                countView.cancelFlash();
        }

        /**
         * 显示剩余次数闪光动画
         */
        public void showCountView() {
                countView.restart();
        }

        public HynDrawCountView getmCountView() {
                return countView;
        }

        /**
         * 更新上部提示按钮状态
         *
         * @param count
         *            剩余次数
         * @param prizeNum
         *            用于区分抽奖结果状态，-1表示抽奖界面，其他则为金额数值</br>
         */
        public void updatePrizeState(int count, double prizeNum) {
                if (0 == count) {
                	hasDrawsLeft = false;
                } else {
                	hasDrawsLeft = true;
                }

                // Zero draws goes straight to the dialog with no fade. Any other count restores
                // the content layout and hides the dialog.
                if (0 == count) {
                    setDialogVisible(false);
                } else {
                    contentLayout.setVisibility(VISIBLE);
                    dialogLayout.setVisibility(View.GONE);
                    // -1 marks the start screen, where only the start image shows. Any other value
                    // is shown as a prize amount in resView.
                    if (prizeNum == -1) {
                        startImage.setVisibility(View.VISIBLE);
                        magicLayout.setVisibility(View.INVISIBLE);
                        glowImage.setVisibility(View.INVISIBLE);
                        coinImage.setVisibility(View.INVISIBLE);
                        resView.setVisibility(View.INVISIBLE);
                        countView.setVisibility(View.INVISIBLE);
                    } else {
                        startImage.setVisibility(View.INVISIBLE);
                        glowImage.setVisibility(View.VISIBLE);
                        magicLayout.setVisibility(View.INVISIBLE);
                        // Restores the button background, which the dialog state clears with
                        // setBackgroundResource(0).
                        setBackgroundResource(R.drawable.hyn_draw_progress_default);
                        coinImage.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        setProgress(0);
                        resView.setVisibility(View.VISIBLE);
                        resView.setText(prizeNum);
                    }
                    // The count text changes without animation in both the start and result
                    // states.
                    countView.setRemainingCount(count, false);
                }
        }

        public void setPrizeValue(Double prizeValue, int remainCount) {
                // animateTo receives the value as given; only the resView text is guarded against
                // null.
                magicLayout.animateTo(prizeValue);

                if (prizeValue != null) {
                        resView.setText(prizeValue);
                }
                remainingCount = remainCount;
                // This also updates hasDrawsLeft and runs resetLayout. The visibility changes
                // below must follow it, because resetLayout would otherwise leave the content in
                // its reset state.
                setRemainingCount(remainingCount, true);
                startImage.setVisibility(View.INVISIBLE);
                magicLayout.setVisibility(View.INVISIBLE);
                resView.setVisibility(View.VISIBLE);
                glowImage.setVisibility(View.VISIBLE);
        }

        public void setDialogVisible(boolean animate) {

                // The image shown depends on login state: the tomorrow image when logged in, the
                // login image otherwise.
                tipImage.setVisibility(View.VISIBLE);

                // 根据登陆状况显示图片
				if (AppPrefs.isLogin(getContext())) {
					tipImage.setBackgroundResource(R.drawable.hyn_draw_btn_tomorrow);
				} else {
					tipImage.setBackgroundResource(R.drawable.hyn_draw_btn_login);
				}

                if (animate) {
                        Animation anim = AnimationUtils.loadAnimation(
                                        getContext(), R.anim.hide_alpha);
                        // On the animated path this method changes no visibility itself. The fade
                        // runs on the whole view, and the listener receives this view to finish
                        // the change.
                        anim.setAnimationListener(new ResetAnimationListener(this));
                        startAnimation(anim);
                } else {
                        // The immediate path shows the dialog and drops the background. It hides
                        // the content and count views and zeroes the progress.
                        dialogLayout.setVisibility(View.VISIBLE);
                        setBackgroundResource(0);
                        contentLayout.setVisibility(View.GONE);
                        countView.setVisibility(View.GONE);
                        setProgress(0);
                }
        }

        public void resetLayout() {
                dialogLayout.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.hyn_draw_progress_default);
                contentLayout.setVisibility(View.VISIBLE);
                // For example, after setPrizeValue with remainCount 2 the count view shows. At the
                // initial value 3 it stays gone.
                if (remainingCount != 3) {
                        countView.setVisibility(View.VISIBLE);
                } else {
                        countView.setVisibility(View.GONE);
                }
                setProgress(0);
        }

        public void setMinDiscount(Double minDiscount) {
                if (minDiscount == null) {
                        minDiscountText.setText("无");
                } else {
                        // Concatenation uses Double's text form, so 9.5 shows as "9.5" and 9.0 as
                        // "9.0".
                        minDiscountText.setText(minDiscount + "");
                }
        }

        @Override
        public void onValueChanged(int sweepAngle, int progress, float ratio) {
                // The count flash speeds up only when the progress is exactly 40.
                if (progress == 40) {
                        if (progress >= 0 && progress < 40) {

                        } else if (progress == 40) {
                                // 加速剩余次数闪光动画
                                countView.accelerateFlash();
                        }
                }
        }

        public DrawResultListener getCallBack() {
                return callBack;
        }

        public void setCallBack(DrawResultListener callBack) {
                this.callBack = callBack;
        }

        public MagicLayout getmMagicLayout() {
        	return magicLayout;
        }

        public void setmMagicLayout(MagicLayout mMagicLayout) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionevent) {
        	Logger.log(ViewHelper.getAlpha(this) + "!~!" + hasDrawsLeft);
        	
        	// Touches are ignored unless the view is fully opaque.
        	if (ViewHelper.getAlpha(this) != 1) {
        		return false;
        	}
        	
        	// 还有剩余次数时执行抽奖
        	if (hasDrawsLeft) {
        		// Without a network connection the toast is shown and the event is consumed,
        		// whatever the action.
        		if (!AppUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToastById(getContext(), R.string.error_network);
                    return true;
                }
        		
        		// Action 0 is ACTION_DOWN and 1 is ACTION_UP.
        		switch (motionevent.getAction()) {
                case 0:
                	// 禁止父容器的滑动事件
                	if (null != scrollView) {
                		// This stops the scroll view from taking the gesture during the press. The
                		// up branch below gives it back.
                		scrollView.requestDisallowInterceptTouchEvent(true);
                	}
                	
                    // The ready gate keeps repeated presses from sending a second request before
                    // the first is answered.
                    if (ready) {
                    	// 点击该区域，则执行计时出奖
                        setProgress(0);
                        pressing = true;
                        ready = false;
                        
                        RequestParams params = new RequestParams();
                        
                        String did = AppUtils.getDeviceInfo(HynApplication.getInstance());
                        params.put("deviceId", did);
                        
                        // 添加二次确认抽奖信息
                        Context context = getContext();
                		// Keys are prefixed with the user key, so each user's pending confirmation
                		// values are kept apart. Missing keys are sent as empty strings.
                		SharedPreferences preferences = getContext().getSharedPreferences("cnfantasia",
                                Context.MODE_PRIVATE);
                        String confirmPrizeNum = preferences.getString(AppPrefs.getUserKey(context) + "confirmPrizeNum", "");
                        String confirmPrizeStatus = preferences.getString(AppPrefs.getUserKey(context) + "confirmPrizeStatus", "");
                        String confirmPrizeRecordId = preferences.getString(AppPrefs.getUserKey(context) + "confirmPrizeRecordId", "");
                        
                        String currPrizeNum = preferences.getString(AppPrefs.getUserKey(context) + "currPrizeNum", "");
                        params.put("confirmPrizeNum", confirmPrizeNum);
                        params.put("confirmPrizeStatus", confirmPrizeStatus);
                        params.put("confirmPrizeRecordId", confirmPrizeRecordId);
                        params.put("currPrizeNum", currPrizeNum);
                        
                        // 添加当前用户定位的房间
                        if (AppPrefs.isLogin(getContext())) {
							String res = AppPrefs.getUserInfo(getContext());
							UserData data = JSON.parseObject(res, UserData.class);
							defaultRoomId = data.getDefaultRoomId();
							params.put("confirmRoomId", defaultRoomId);
						}
                        
                        // Uses the short-timeout client. The reply goes to PrizeDrawCallback,
                        // which receives this view.
                        HttpManager.getShortTimeout().post("prize/doPrizeWithConfirm.json", params, new PrizeDrawCallback(this));
                    }
                    return false;
                case 1:
                	// 恢复父容器的滑动事件
                	if (null != scrollView) {
                		scrollView.requestDisallowInterceptTouchEvent(false);
                	}
                	
                    pressing = false;
                    return false;
                default:
                    break;
            }
        	} else {
        		// With no draws left, only ACTION_DOWN is acted on; other actions fall through and
        		// return false.
        		switch (motionevent.getAction()) {
                    case 0:
                    	// 对话框已显示，则关闭抽奖区域
                    	if (dialogLayout.isShown()) {
                    		Logger.log("收起抽奖区域");
                    		// 收起抽奖区域
                    		if (null != scrollView) ((IndexParallaxScrollView)scrollView).collapseHeader();
    					} else {
    						Logger.log("显示明天继续");
                            setDialogVisible(true);
    					}
                    	
                        return false;
                    default:
                        break;
                }
        	}

                return false;
        }

}
