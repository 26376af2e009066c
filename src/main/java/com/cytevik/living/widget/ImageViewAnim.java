/*
 * Draws an animated ring chart over the image: each DietAnalysis item gets an arc in proportion to
 * its value, with its name placed at the arc's middle. setData copies and sorts the items and sums
 * total. start runs a 0-to-360 animation over 1500 ms, whose updates store sweepAngle and redraw.
 * onDraw scales every arc by the current sweepAngle, so the ring grows clockwise from the left,
 * and writes each arc's mid-angle back into its item for the label pass.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.cytevik.living.entity.DietAnalysis;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  饼状弧形的动画控件
 */
public class ImageViewAnim extends ImageView implements ValueAnimator.AnimatorUpdateListener {
    private final List<DietAnalysis> items = new ArrayList<>();
    private final Paint arcPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final RectF arcBounds = new RectF();
    private final Rect clipRect = new Rect();
    private ValueAnimator animator;
    /**
     * Sum of all item values; each arc gets the share value / total of the animated sweep.
     */
    private long total;
    /**
     * Latest animated value, from 0 to 360. It stays 0 until start runs, so earlier draws show
     * only the 1-degree minimum arcs.
     */
    private float sweepAngle;

    public ImageViewAnim(android.content.Context context) {
        this(context, null);
    }

    public ImageViewAnim(android.content.Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewAnim(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawLabel(float angle, String name, Canvas canvas, float diameter) {
        // Half the arc bounds width puts the label on the middle of the stroke.
        float length = diameter / 2.0f;

        // Angles are in degrees clockwise from the positive x axis, as drawArc uses them, and y
        // grows downward, so -90 puts the label straight above the centre.
        int x = (int) (getWidth() / 2 + length * Math.cos(angle * Math.PI / 180));
        int y = (int) (getHeight() / 2 + length * Math.sin(angle * Math.PI / 180));

        canvas.drawText(name, x, y, textPaint);
    }

    /**
     * 启动动画
     */
    public void start() {
        animator.start();
    }

    private void init() {
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * 动画更新监听，更新弧形动画的角度
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sweepAngle = (Float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 实时刷新绘制弧形量
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!items.isEmpty()) {
            canvas.getClipBounds(clipRect);

            //控件显示宽高
            int canvasWidth = clipRect.width();
            int canvasHeight = clipRect.height();
            //弧形宽高
            int arcSize = Math.min(canvasWidth, canvasHeight);

            // Shrinks the clip rect to a centred square: for a 300 x 200 view, arcSize is 200 and
            // 50 px come off each horizontal side.
            clipRect.set(clipRect.left + (canvasWidth - arcSize) / 2,
                         clipRect.top + (canvasHeight - arcSize) / 2,
                         clipRect.right - (canvasWidth - arcSize) / 2,
                         clipRect.bottom - (canvasHeight - arcSize) / 2);
            //设置画弧的矩形
            arcBounds.set(clipRect);
            // With arcSize 274, the oval is inset 32 px on each side and the stroke set below is
            // 60 px wide.
            arcBounds.left = arcBounds.left + arcSize * 0.11678832f;
            arcBounds.top = arcBounds.top + arcSize * 0.11678832f;
            arcBounds.right = arcBounds.right - arcSize * 0.11678832f;
            arcBounds.bottom = arcBounds.bottom - arcSize * 0.11678832f;

            //弧形宽度
            arcPaint.setStrokeWidth(arcSize * 0.2189781f);
            //文字大小
            textPaint.setTextSize(canvasWidth * 0.05109489f);

            // Starting at -180 puts the first arc at the left of the circle.
            float startAngle = -180;
            float sweepAngle = 0;
            for (DietAnalysis item : items) {
                sweepAngle = item.getValue()
                                     * Math.min(this.sweepAngle, 360.0f)
                                     / total;
                arcPaint.setColor(Color.parseColor(item.getColor()));
                // The extra degree overlaps the start of the next arc, which is drawn over it.
                canvas.drawArc(arcBounds, startAngle, sweepAngle + 1, false, arcPaint);
                // With values 30 and 70 and a sweepAngle of 180, the first arc spans 54 degrees
                // from -180 and stores -153; the second spans 126 degrees from -126 and stores
                // -63.
                item.setAngle(sweepAngle / 2 + startAngle);
                startAngle += sweepAngle;
            }

            // Labels are drawn in a second pass so that no later arc covers them.
            for (DietAnalysis item : items) {
                drawLabel(item.getAngle(), item.getName(), canvas, arcBounds.width());
            }
        }
    }

    public void setData(List<DietAnalysis> analysisList) {
        items.clear();
        items.addAll(analysisList);
        // Sorting requires DietAnalysis to be Comparable, and its compareTo sets the drawing
        // order.
        Collections.sort(items);
        total = 0;

        // Summing over the argument gives the same total as summing over items, since both hold
        // the same elements.
        for (DietAnalysis diet : analysisList) {
            total += diet.getValue();
        }
    }
}
