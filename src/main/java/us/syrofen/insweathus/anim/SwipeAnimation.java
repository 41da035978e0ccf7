/*
 * Moves a view inside a RelativeLayout along a straight line by changing its left and top margins
 * on every frame. It does not apply a transform matrix. The cast throws ClassCastException if the
 * view's layout params are not RelativeLayout.LayoutParams.
 */
package us.syrofen.insweathus.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class SwipeAnimation extends Animation {
    
    private float mFromX;
    private float mToX;
    private float mFromY;
    private float mToY;
    private View mView;

    public SwipeAnimation(View v, float fromX, float fromY, float toX, float toY) {
        super();
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
        mView = v;
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 0 to 100 at interpolatedTime 0.25 gives 25, and the (int)
        // casts below truncate the fraction.
        float x = mFromX + (mToX - mFromX) * interpolatedTime;
        float y = mFromY + (mToY - mFromY) * interpolatedTime;
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        p.leftMargin = (int)x;
        p.topMargin = (int)y;
        mView.setLayoutParams(p);
    }
    
}
