/*
 * Fills an overlay template with the temperature, description, location, city and country and a
 * weather icon from the shared Model. Besides the inner ipu7Layout it handles a separate
 * background image. reload scales the panel by Model.scaleFactor in both directions but scales the
 * background only vertically, and moveUp and moveDown slide both, each by its own offset. The
 * static defaultPos records the last move, and reload re-applies the lowered position when it is
 * false.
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

public class IPU7 extends IPU {

	/**
	 * Static, so every IPU7 instance sees the same value. It starts false.
	 */
	protected static boolean defaultPos = false;

	public IPU7() {
		name = "ipu7";
		thumb = "templates/ipu7/IPU7.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlayView) {
		overlayView.removeAllViews();

		Context context = overlayView.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// attachToRoot is false, so parent gives layout params only. overlayView gets the
		// view next.
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu7, parent,
				false);
		overlayView.addView(layout);

		model = Model.getInstance(context);

		String cCustomLocation = StringUtils.toUpperCase(model
				.getCustomLocation());
		String cStreet = StringUtils.toUpperCase(model.getStreet());
		String cCity = StringUtils.toUpperCase(model.getCity());
		String cCountry = StringUtils.toUpperCase(model.getCountry());

		TextView pDegree = (TextView) layout.findViewById(R.id.ipu7Text1);
		pDegree.setShadowLayer(1, 1, 1, Color.BLACK);
		pDegree.setTypeface(FontUtils.normalFont(context));
		pDegree.setText(String.format("%.0f\u00B0%s",
				model.tempByCurrentUnit(model.today.getTemp()),
				model.getUnit()));

		TextView pDescription = (TextView) layout.findViewById(R.id.ipu7Text2);
		pDescription.setShadowLayer(1, 1, 1, Color.BLACK);
		pDescription.setTypeface(FontUtils.normalFont(context));
		pDescription.setText(StringUtils.capitalize(model.today
				.getDescription()));

		TextView pCustomLocation = (TextView) layout
				.findViewById(R.id.ipu7Text3);
		pCustomLocation.setShadowLayer(1, 1, 1, Color.BLACK);
		pCustomLocation.setTypeface(FontUtils.normalFont(context));
		// The custom location wins when set, otherwise the street. Both are upper-cased above.
		if (model.hasCustomLocation()) {
			pCustomLocation.setText(cCustomLocation);
		} else {
			pCustomLocation.setText(cStreet);
		}

		TextView pCityCountry = (TextView) layout.findViewById(R.id.ipu7Text4);
		pCityCountry.setShadowLayer(1, 1, 1, Color.BLACK);
		pCityCountry.setTypeface(FontUtils.normalFont(context));
		// Joins the upper-cased values, e.g. "PARIS, FRANCE".
		pCityCountry.setText(cCity + ", " + cCountry);

		ImageView pWeatherIcon = (ImageView) layout.findViewById(R.id.ipu7Image1);
		Bitmap bitmap1 = ImageUtils.getBitmap(context,
				String.format("weathers/flat_white_alt/%s.png",
						model.today.getIcon()));
		pWeatherIcon.setImageBitmap(bitmap1);

		// No pivot is given, so the panel scales toward its top-left corner. Zero duration with
		// fillAfter applies the scale immediately and keeps it.
		ScaleAnimation ca = new ScaleAnimation(1,
				Model.scaleFactor, 1, Model.scaleFactor);
		ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu7Layout);
		ca.setFillAfter(true);
		ca.setDuration(0);
		cLayout.startAnimation(ca);

		// X stays at 1, so the background keeps its width and only its height is drawn at
		// scaleFactor, e.g. 0.75 of its height, measured from the top edge.
		ScaleAnimation cb = new ScaleAnimation(1, 1, 1, Model.scaleFactor);
		ImageView cbackground = (ImageView) layout.findViewById(R.id.ipu7background);
		cb.setFillAfter(true);
		cb.setDuration(0);
		cbackground.startAnimation(cb);

		if (!isDefaultPos()) {
			// Posted so the heights that moveDown reads are measured values rather than 0.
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

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu7Layout);
		final ImageView cbackground = (ImageView) layout.findViewById(R.id.ipu7background);

		// The panel offset is the layout height minus the panel height, e.g. 1000 - 320 = 680.
		// moveUp passes it second and 0 last, while moveDown swaps them.
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, layout.getMeasuredHeight() - cLayout.getMeasuredHeight(), 0, 0);
		cAnimation.setFillAfter(true);
		cAnimation.setDuration(animated ? 500 : 0);
		cLayout.startAnimation(cAnimation);

		// The background gets its own offset from its own measured height, e.g. 1000 - 400 = 600,
		// so the two views can travel different distances.
		SwipeAnimation cAnimationb = new SwipeAnimation(cbackground, 0, layout.getMeasuredHeight() - cbackground.getMeasuredHeight(), 0, 0);
		cAnimationb.setFillAfter(true);
		cAnimationb.setDuration(animated ? 500 : 0);
		cbackground.startAnimation(cAnimationb);
	}

	@Override
	public void moveDown(boolean animated) {
		defaultPos = false;

		final ScaleRelativeLayout cLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu7Layout);
		final ImageView cbackground = (ImageView) layout.findViewById(R.id.ipu7background);

		// Both views use the same duration and fillAfter, so they move together and stay at the
		// lowered offsets.
		SwipeAnimation cAnimation = new SwipeAnimation(cLayout, 0, 0, 0,
				layout.getMeasuredHeight() - cLayout.getMeasuredHeight());
		cAnimation.setFillAfter(true);
		cAnimation.setDuration(animated ? 500 : 0);
		cLayout.startAnimation(cAnimation);

		SwipeAnimation cAnimationb = new SwipeAnimation(cbackground, 0, 0, 0,
				layout.getMeasuredHeight() - cbackground.getMeasuredHeight());
		cAnimationb.setFillAfter(true);
		cAnimationb.setDuration(animated ? 500 : 0);
		cbackground.startAnimation(cAnimationb);
	}
}
