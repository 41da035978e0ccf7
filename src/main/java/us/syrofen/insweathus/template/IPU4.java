/*
 * Fills an overlay template with the location, weather description, temperature, sunrise, sunset
 * and a weather icon taken from the shared Model, then scales its inner panel by
 * Model.scaleFactor. reload must run first, since it sets layout and model. moveUp and moveDown
 * slide the panel between two offsets and record the choice in the static defaultPos, which reload
 * reads to restore the last position.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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

public class IPU4 extends IPU {

	/**
	 * Shared by all instances of this class and kept across reloads. It starts false, so the first
	 * reload lowers the panel.
	 */
	protected static boolean defaultPos = false;

	public IPU4() {
		name = "IPU4";
		thumb = "templates/ipu4/IPU4.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlayView) {
		overlayView.removeAllViews();

		Context context = overlayView.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// attachToRoot is false, so parent only supplies layout params. The view is attached
		// to overlayView on the next line.
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu4, parent,
				false);
		overlayView.addView(layout);

		model = Model.getInstance(context);

		String cCustomLocation = StringUtils.toUpperCase(model
				.getCustomLocation());
		String cStreet = StringUtils.toUpperCase(model.getStreet());

		TextView pCustomLocation = (TextView) layout
				.findViewById(R.id.ipu4Text1);
		pCustomLocation.setShadowLayer(1, 1, 1, Color.BLACK);
		pCustomLocation.setTypeface(FontUtils.boldFont(context));
		// Shows the street when no custom location is set.
		if (model.hasCustomLocation()) {
			pCustomLocation.setText(cCustomLocation);
		} else {
			pCustomLocation.setText(cStreet);
		}

		TextView pDescription = (TextView) layout.findViewById(R.id.ipu4Text2);
		pDescription.setShadowLayer(1, 1, 1, Color.BLACK);
		pDescription.setTypeface(FontUtils.boldFont(context));
		pDescription.setText(StringUtils.capitalize(model.today
				.getDescription()));

		TextView pTempAndUnit = (TextView) layout.findViewById(R.id.ipu4Text3);
		pTempAndUnit.setShadowLayer(1, 1, 1, Color.BLACK);
		pTempAndUnit.setTypeface(FontUtils.boldFont(context));
		// Rounded to no decimals with a degree sign and the unit, e.g. 21.6 and "C" give "22°C".
		pTempAndUnit.setText(String.format("%.0f\u00B0%s",
				model.tempByCurrentUnit(model.today.getTemp()),
				model.getUnit()));

		TextView pSunrise = (TextView) layout.findViewById(R.id.ipu4Text4);
		pSunrise.setShadowLayer(1, 1, 1, Color.BLACK);
		pSunrise.setTypeface(FontUtils.boldFont(context));
		pSunrise.setText(StringUtils.toUpperCase(model.today.getSunrise()));

		TextView pSunset = (TextView) layout.findViewById(R.id.ipu4Text5);
		pSunset.setShadowLayer(1, 1, 1, Color.BLACK);
		pSunset.setTypeface(FontUtils.boldFont(context));
		pSunset.setText(StringUtils.toUpperCase(model.today.getSunset()));

		ImageView pWeatherIcon = (ImageView) layout.findViewById(R.id.ipu4Image1);
		Bitmap bitmap1 = ImageUtils.getBitmap(context,
				String.format("weathers/flat_colorful/%s.png",
						model.today.getIcon()));
		pWeatherIcon.setImageBitmap(bitmap1);

		// Duration 0 with fillAfter applies the scale at once and holds it. With no pivot given it
		// scales toward the top-left corner, e.g. a scaleFactor of 0.8 draws the panel at 80%
		// size.
		ScaleAnimation ca = new ScaleAnimation(1,
				Model.scaleFactor, 1, Model.scaleFactor);
		ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu4Layout);
		ca.setFillAfter(true);
		ca.setDuration(0);
		cLayout.startAnimation(ca);

		if (!isDefaultPos()) {
			// Posted so it runs after the new layout is measured. A direct call would read
			// measured heights of 0 and compute a 0 offset.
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

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu4Layout);
		// The offset is the outer height minus the panel height, e.g. 1000 - 300 = 700 px. moveUp
		// passes it as the second argument and 0 as the last, the mirror of moveDown.
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight(), 0, 0);
		cAnimation.setFillAfter(true);
		// 0 ms jumps straight to the end, which the restore in reload relies on.
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}

	@Override
	public void moveDown(boolean animated) {
		defaultPos = false;

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu4Layout);
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, 0, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight());
		cAnimation.setFillAfter(true);
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}
}
