package us.syrofen.insweathus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn from its background image, with its word as text.
 */
public class ImageButton extends Button {

	public ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
