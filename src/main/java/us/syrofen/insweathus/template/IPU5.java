/*
 * Fills an overlay template with the location, city, country, temperature, wind speed, humidity,
 * pressure and a weather icon from the shared Model. reload rebuilds the overlay each time, scales
 * the inner ipu5Layout by Model.scaleFactor with its top edge held in place, and re-applies the
 * lowered position when defaultPos is false. moveUp and moveDown set that static flag and slide
 * the panel using measured heights, so they must run after reload and after layout.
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

public class IPU5 extends IPU {

	/**
	 * One flag per class, not per instance. It is true after moveUp and false after moveDown.
	 */
	protected static boolean defaultPos = false;

	public IPU5() {
		name = "ipu5";
		thumb = "templates/ipu5/IPU5.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlayView) {
		overlayView.removeAllViews();

		Context context = overlayView.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// Not attached here. parent only provides layout params, and overlayView receives the
		// view below.
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu5, parent,
				false);
		overlayView.addView(layout);

		model = Model.getInstance(context);

		// Both candidates are upper-cased up front. The branch below picks the custom location
		// when one is set, otherwise the street.
		String cCustomLocation = StringUtils.toUpperCase(model
				.getCustomLocation());
		String cStreet = StringUtils.toUpperCase(model.getStreet());
		String cCity = StringUtils.toUpperCase(model.getCity());
		String cCountry = StringUtils.toUpperCase(model.getCountry());

		ImageView pWeatherIcon = (ImageView) layout.findViewById(R.id.ipu5Image5);
		Bitmap bitmap1 = ImageUtils.getBitmap(context,
				String.format("weathers/tick/%s.png", model.today.getIcon()));
		pWeatherIcon.setImageBitmap(bitmap1);

		TextView pCustomLocation = (TextView) layout
				.findViewById(R.id.ipu5Text1);
		pCustomLocation.setShadowLayer(1, 1, 1, Color.BLACK);
		pCustomLocation.setTypeface(FontUtils.boldFont(context));
		if (model.hasCustomLocation()) {
			pCustomLocation.setText(cCustomLocation);
		} else {
			pCustomLocation.setText(cStreet);
		}

		TextView pCity = (TextView) layout.findViewById(R.id.ipu5Text2);
		pCity.setShadowLayer(1, 1, 1, Color.BLACK);
		pCity.setTypeface(FontUtils.boldFont(context));
		pCity.setText(StringUtils.capitalize(cCity));

		TextView pCountry = (TextView) layout.findViewById(R.id.ipu5Text3);
		pCountry.setShadowLayer(1, 1, 1, Color.BLACK);
		pCountry.setTypeface(FontUtils.boldFont(context));
		pCountry.setText(StringUtils.capitalize(cCountry));

		TextView pTempAndUnit = (TextView) layout.findViewById(R.id.ipu5Text4);
		pTempAndUnit.setTypeface(FontUtils.normalFont(context));
		pTempAndUnit.setText(String.format("%.0f\u00B0%s",
				model.tempByCurrentUnit(model.today.getTemp()),
				model.getUnit()));

		TextView pWindSpeed = (TextView) layout.findViewById(R.id.ipu5Text5);
		pWindSpeed.setTypeface(FontUtils.normalFont(context));
		// Values are rounded to whole numbers with fixed suffixes, e.g. a wind speed of 12.4 gives
		// "12mi". These suffixes do not depend on model.getUnit().
		pWindSpeed.setText(String.format("%.0fmi", model.today.getWindSpeed()));

		TextView pHumidity = (TextView) layout.findViewById(R.id.ipu5Text6);
		pHumidity.setTypeface(FontUtils.normalFont(context));
		// "%%" emits a literal percent sign, so 65.0 becomes "65%".
		pHumidity.setText(String.format("%.0f%%", model.today.getHumidity()));

		TextView pPressure = (TextView) layout.findViewById(R.id.ipu5Text7);
		pPressure.setTypeface(FontUtils.normalFont(context));
		pPressure
				.setText(String.format("%.0fin", model.today.getPressure()));

		// Pivot x is half the parent's width and pivot y is 0 px, so scaling keeps the top edge
		// fixed and draws in toward that x. Zero duration with fillAfter applies the scale at once
		// and keeps it.
		ScaleAnimation ca = new ScaleAnimation(1,
				Model.scaleFactor, 1, Model.scaleFactor, Animation.RELATIVE_TO_PARENT,
				0.5f, Animation.ABSOLUTE, 0f);
		ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu5Layout);
		ca.setFillAfter(true);
		ca.setDuration(0);
		cLayout.startAnimation(ca);

		if (!isDefaultPos()) {
			// Deferred with post because the offset depends on measured heights, which are 0 until
			// the new layout has been measured.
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

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu5Layout);
		// The offset is the layout height minus the panel height, e.g. 800 - 250 = 550. moveUp
		// passes it in the second argument and 0 in the last, and moveDown swaps them.
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight(), 0, 0);
		cAnimation.setFillAfter(true);
		// Animated moves take 500 ms. A duration of 0 lands on the end position at once, and
		// fillAfter keeps it there.
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}

	@Override
	public void moveDown(boolean animated) {
		defaultPos = false;

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu5Layout);
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, 0, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight());
		cAnimation.setFillAfter(true);
		cAnimation.setDuration(animated ? 500 : 0);

		cLayout.startAnimation(cAnimation);
	}
}
