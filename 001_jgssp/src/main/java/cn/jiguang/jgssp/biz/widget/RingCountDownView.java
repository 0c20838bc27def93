/*
 * Draws a white ring arc that a linear ValueAnimator shrinks from a full circle to nothing over
 * the set number of seconds. Each animation frame stores the progress and redraws.
 */
package cn.jiguang.jgssp.biz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 倒计时圆环：剩余时间越少，圆弧越短
 */
public class RingCountDownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Must be set before startCountdown, since it is read only when the animator is built.
     */
    private int countdownSeconds;
    private float progress = 1f;
    private ValueAnimator animator;

    public RingCountDownView(Context context) {
        this(context, null);
    }

    public RingCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setCountdownTime(int seconds) {
        this.countdownSeconds = seconds;
    }

    public void startCountdown() {
        // Cancelling first keeps two animators from competing over progress.
        stopCountdown();
        progress = 1f;
        animator = ValueAnimator.ofFloat(1f, 0f);
        // Five seconds gives a 5000 ms animation; 0 seconds gives a zero-length one.
        animator.setDuration(countdownSeconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopCountdown() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke (2 px for width 4) keeps the stroke inside the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at 12 o'clock and sweeps clockwise: progress 0.5 draws 180 degrees.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
