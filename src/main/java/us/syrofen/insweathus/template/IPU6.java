/*
 * Fills an overlay template with the location, the temperature and a weather icon from the shared
 * Model, and scales its inner ipu6Layout by Model.scaleFactor with the top edge held in place. It
 * then restores the panel's last vertical position. moveUp and moveDown slide the panel between
 * two offsets derived from measured heights and store the choice in the static defaultPos, which
 * the next reload reads.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.anim.SwipeAnimation;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU6 extends IPU {

	/**
	 * Class-wide state that outlives any one reload. It defaults to false, the lowered position.
	 */
	protected static boolean defaultPos = false;

	public IPU6() {
		name = "ipu6";
		thumb = "templates/ipu6/IPU6.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlayView) {
		overlayView.removeAllViews();

		Context context = overlayView.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// parent supplies only layout params. The view is added to overlayView by hand.
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu6, parent,
				false);
		overlayView.addView(layout);

		model = Model.getInstance(context);

		String cCustomLocation = StringUtils.toUpperCase(model
				.getCustomLocation());
		String cStreet = StringUtils.toUpperCase(model.getStreet());

		TextView pCustomLocation = (TextView) layout
				.findViewById(R.id.ipu6Text1);
		pCustomLocation.setShadowLayer(1, 1, 1, Color.BLACK);
		pCustomLocation.setTypeface(FontUtils.normalFont(context));
		// The street is the fallback when no custom location exists.
		if (model.hasCustomLocation()) {
			pCustomLocation.setText(cCustomLocation);
		} else {
			pCustomLocation.setText(cStreet);
		}

		TextView pTempAndUnit = (TextView) layout.findViewById(R.id.ipu6Text2);
		pTempAndUnit.setShadowLayer(1, 1, 1, Color.BLACK);
		pTempAndUnit.setTypeface(FontUtils.normalFont(context));
		// For example, 68.5 with unit "F" formats as "69°F", since %.0f rounds half up.
		pTempAndUnit.setText(String.format("%.0f\u00B0%s",
				model.tempByCurrentUnit(model.today.getTemp()),
				model.getUnit()));

		ImageView pWeatherIcon = (ImageView) layout.findViewById(R.id.ipu6Image2);
		Bitmap bitmap1 = ImageUtils.getBitmap(context,
				String.format("weathers/tick/%s.png", model.today.getIcon()));
		pWeatherIcon.setImageBitmap(bitmap1);

		// Zero duration with fillAfter makes this a fixed transform. The pivot at half the
		// parent's width and y 0 keeps the top edge in place.
		ScaleAnimation ca = new ScaleAnimation(1, Model.scaleFactor, 1,
				Model.scaleFactor, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.ABSOLUTE, 0f);
		ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu6Layout);
		ca.setFillAfter(true);
		ca.setDuration(0);
		cLayout.startAnimation(ca);

		if (!isDefaultPos()) {
			// Waits for measurement. Before it, getMeasuredHeight returns 0 and the move would use
			// a 0 offset.
			layout.post(new Runnable() {
				@Override
				public void run() {
					moveDown(false);
				}
			});
		}
	}

	@Override
	public boolean isDefaultPos() {
		return defaultPos;
	}

	@Override
	public void moveUp(boolean animated) {
		defaultPos = true;

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu6Layout);
		// With a 900 px layout and a 200 px panel the offset is 700. moveDown uses the same pair
		// of values in the opposite order.
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight(), 0, 0);
		cAnimation.setFillAfter(true);
		// Passing false gives a 0 ms move, which reload uses to restore the position without
		// visible motion.
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}

	@Override
	public void moveDown(boolean animated) {
		defaultPos = false;

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu6Layout);
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, 0, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight());
		cAnimation.setFillAfter(true);
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}
}
