/*
 * An EditText whose right compound drawable acts as a clear button. initView saves the drawable
 * given in XML and hides it. A focus listener and a text watcher, each given this view, then
 * switch it with setClearDrawableVisible. Lifting a finger inside the drawable's horizontal band
 * empties the text. A shake animation is also available to signal failed validation.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ClearEditText extends EditText {

    private Drawable clearDrawable;
    
    boolean focused;

    public ClearEditText(Context context) {
        super(context);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化EditText，默认初始化时候获得编辑清除图。
     */
    private void initView() {
        //获得默认的清除编辑内容按钮
    	clearDrawable = getCompoundDrawables()[2];
        setOnFocusChangeListener(new ClearEditTextFocusListener(this));
        
        addTextChangedListener(new ClearTextWatcher(this));
        
        //默认设置隐藏图标
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            //点击图片时候，进行判断是否在图片区域
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
            (event.getX() < (getWidth() - getPaddingRight()));
            //如果在按钮区域
            if (isInnerWidth) {
                setText("");
            }
        }

        // The event is still passed on, so normal handling such as cursor placement continues
        // after clearing.
        return super.onTouchEvent(event);
    }
    
    /**
     * 设置编辑清除按钮的显示和隐藏
     * @param visible
     */
    protected void setClearDrawableVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are read back and kept.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
    
    /**
     * 作用:
     *  使得EditText晃动， 来表示验证失败
     */
    public void setShakeAnimation(){ 
        this.setAnimation(createShakeAnimation(5));
    }
    
    /**
     * 创建晃动的效果
     * @param counts 表示晃动的次数
     */
    public Animation createShakeAnimation(int counts){
        // Moves up to 10 px on both x and y. CycleInterpolator(5) runs five sine cycles in 1000
        // ms, so each swing of about -10 to +10 px takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        // 根据晃动次数选择
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
