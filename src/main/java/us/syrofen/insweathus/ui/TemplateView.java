/*
 * Shows one thumbnail per template in IPU.db, in that order, and reports a tap on a thumbnail to
 * the listener along with that template. The thumbnails are built once, in the constructor, so the
 * picker reflects IPU.db as it was at inflation.
 */
package us.syrofen.insweathus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.template.IPU;

/**
 * The template picker: one thumbnail per template of IPU.db, in its order.
 */
public class TemplateView extends LinearLayout {

	public interface Listener {
		void onTemplateSelected(IPU ipu);
	}

	private Listener mListener;

	public TemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 64 dp to pixels; for example, a density of 2 gives 128 px square thumbnails.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
				getResources().getDisplayMetrics());
		for (final IPU ipu : IPU.db) {
			ImageView thumb = new ImageView(context);
			// A missing asset gives a null bitmap, which leaves the thumbnail empty but still
			// tappable.
			thumb.setImageBitmap(ImageUtils.getBitmap(context, ipu.getThumb()));
			thumb.setScaleType(ImageView.ScaleType.FIT_XY);
			// The padding is in raw pixels, not dp.
			thumb.setPadding(4, 4, 4, 4);
			thumb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps that come before setListener are dropped.
					if (mListener != null) {
						mListener.onTemplateSelected(ipu);
					}
				}
			});
			addView(thumb, new LayoutParams(size, size));
		}
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}
}
