/*
 * Animates a view's size by interpolating linearly from the start width and height to the end
 * ones, writing new layout params on every frame.
 */
package us.syrofen.insweathus.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Resizes the view by rewriting its layout width and height each frame, as SwipeAnimation does
 * with the margins.
 */
public class ResizeAnimation extends Animation {

    private float mFromWidth;
    private float mFromHeight;
    private float mToWidth;
    private float mToHeight;
    private View mView;

    public ResizeAnimation(View v, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        super();
        mFromWidth = fromWidth;
        mFromHeight = fromHeight;
        mToWidth = toWidth;
        mToHeight = toHeight;
        mView = v;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams p = mView.getLayoutParams();
        // For example, going from 100 to 300 at interpolatedTime 0.25 gives 150; the int cast
        // truncates any fraction.
        p.width = (int) (mFromWidth + (mToWidth - mFromWidth) * interpolatedTime);
        p.height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
        // Setting the params again is what makes the view lay out at the new size.
        mView.setLayoutParams(p);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
