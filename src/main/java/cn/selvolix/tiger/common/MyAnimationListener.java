/*
 * Supplies empty bodies for all four animator callbacks, so a subclass overrides only the one it
 * needs, such as onAnimationEnd.
 */
package cn.selvolix.tiger.common;

import com.nineoldandroids.animation.Animator;

/**
 * AnimatorListener 的空实现，只需重写用到的方法
 */
public class MyAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
