package us.syrofen.insweathus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The content layout of a template, which the template scales and moves.
 */
public class ScaleRelativeLayout extends RelativeLayout {

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
