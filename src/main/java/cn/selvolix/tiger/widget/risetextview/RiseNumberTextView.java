/*
 * Animates the number shown in a TextView. startNumber and withNumber only store values. start()
 * takes a copy of both, shows the start value at once, then runs a one-second ValueAnimator. Each
 * frame interpolates between the two values by the animated fraction and formats the result with
 * FmtUtil.fmtNumber.
 */
package cn.selvolix.tiger.widget.risetextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.selvolix.tiger.common.util.FmtUtil;

/**
 * 数字滚动的 TextView：startNumber(起始).withNumber(目标).start() 在 1 秒内从起始数变到目标数，
 * 最后显示 FmtUtil.fmtNumber(目标)。
 */
public class RiseNumberTextView extends TextView {
    private static final long DURATION = 1000;
    private double fromNumber;
    private double number;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RiseNumberTextView startNumber(double fromNumber) {
        this.fromNumber = fromNumber;
        return this;
    }

    public RiseNumberTextView withNumber(double number) {
        this.number = number;
        return this;
    }

    public void start() {
        // Copies the values into finals, so builder calls made after start() do not change an
        // animation that is already running.
        final double from = fromNumber;
        final double to = number;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // 最后一帧直接显示目标数，避免浮点误差
                double value = fraction >= 1f ? to : from + (to - from) * fraction;
                setText(FmtUtil.fmtNumber(value));
            }
        });
        // Shows the start value right away, before the animator produces its first frame.
        setText(FmtUtil.fmtNumber(from));
        animator.start();
    }
}
