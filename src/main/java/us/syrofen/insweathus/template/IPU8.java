/*
 * Builds a weather overlay from the shared Model, showing a location line, five forecast weekday
 * names and five high/low temperature pairs, and slides its content panel and background image
 * between an upper and a lower position. reload inflates the layout into the overlay and fills it
 * in. moveUp and moveDown animate between the two positions and record the choice in a class-wide
 * flag. reload reads that flag, so a later reload restores the last chosen position. Both move
 * methods need layout to have been set by reload and measured, because their offsets come from
 * measured heights.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.anim.SwipeAnimation;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU8		extends IPU{

	/**
	 * Background's top margin, read from its layout params after the first layout pass in reload.
	 * The read is skipped when reload runs while defaultPos is true, so a fresh instance then
	 * keeps 0 here.
	 */
	private float bgMarginTop;
	/**
	 * Static, so it is shared by every IPU8 instance and survives reloads. True means the raised
	 * position; starting false makes the first reload move everything down.
	 */
	protected static boolean defaultPos = false;
	public IPU8() {
		name = "IPU8";
		thumb = "templates/ipu8/IPU8.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlay) {
		// Clearing first leaves only this template's layout in the overlay across repeated
		// reloads.
		overlay.removeAllViews();
		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing parent with attachToRoot false gives the inflated root layout params from parent
		// without attaching it; it is attached to overlay on the next line.
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu8, parent, false);
		overlay.addView(layout);

		//fetch data
		model = Model.getInstance(context);
		String customLocation = StringUtils.toUpperCase(model.getCustomLocation());
		String street = StringUtils.toUpperCase(model.getStreet());

		//text 1
		TextView tv = (TextView) layout.findViewById(R.id.ipu8Text1);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.boldFont(context));
		// A custom location takes priority over the street; both were uppercased above.
		if(model.hasCustomLocation())
			tv.setText(customLocation);
		else
			tv.setText(street);

		//days
		SimpleDateFormat df = new SimpleDateFormat("EEE", Locale.getDefault());

		tv = (TextView) layout.findViewById(R.id.ipu8day1);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(StringUtils.toUpperCase(df.format(model.day1.getDate())));
		tv = (TextView) layout.findViewById(R.id.ipu8day2);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(StringUtils.toUpperCase(df.format(model.day2.getDate())));
		tv = (TextView) layout.findViewById(R.id.ipu8day3);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(StringUtils.toUpperCase(df.format(model.day3.getDate())));
		tv = (TextView) layout.findViewById(R.id.ipu8day4);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(StringUtils.toUpperCase(df.format(model.day4.getDate())));
		tv = (TextView) layout.findViewById(R.id.ipu8day5);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(df.format(model.day5.getDate()));
		tv.setText(StringUtils.toUpperCase(df.format(model.day5.getDate())));


		tv = (TextView) layout.findViewById(R.id.ipu8temp1);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		// For example, a max of 21.6 and a min of 12.4 after unit conversion, with unit "C", give
		// "22°C/12°C". %.0f rounds to whole degrees using the default locale.
		tv.setText(String.format("%.0f\u00B0%s/%.0f\u00B0%s",
				model.tempByCurrentUnit(model.day1.getTempMax()), model.getUnit(), 
				model.tempByCurrentUnit(model.day1.getTempMin()), model.getUnit()));
		tv = (TextView) layout.findViewById(R.id.ipu8temp2);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(String.format("%.0f\u00B0%s/%.0f\u00B0%s",
				model.tempByCurrentUnit(model.day2.getTempMax()), model.getUnit(), 
				model.tempByCurrentUnit(model.day2.getTempMin()), model.getUnit()));
		tv = (TextView) layout.findViewById(R.id.ipu8temp3);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(String.format("%.0f\u00B0%s/%.0f\u00B0%s",
				model.tempByCurrentUnit(model.day3.getTempMax()), model.getUnit(), 
				model.tempByCurrentUnit(model.day3.getTempMin()), model.getUnit()));
		tv = (TextView) layout.findViewById(R.id.ipu8temp4);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(String.format("%.0f\u00B0%s/%.0f\u00B0%s",
				model.tempByCurrentUnit(model.day4.getTempMax()), model.getUnit(), 
				model.tempByCurrentUnit(model.day4.getTempMin()), model.getUnit()));
		tv = (TextView) layout.findViewById(R.id.ipu8temp5);
		tv.setShadowLayer(-1, -1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(String.format("%.0f\u00B0%s/%.0f\u00B0%s",
				model.tempByCurrentUnit(model.day5.getTempMax()), model.getUnit(), 
				model.tempByCurrentUnit(model.day5.getTempMin()), model.getUnit()));

		// Zero duration with fillAfter applies the scale at once and keeps it. The panel shrinks
		// or grows by scaleFactor on both axes about its top-left corner, the default pivot.
		ScaleAnimation anim = new ScaleAnimation(1.0f, Model.scaleFactor, 1.0f, Model.scaleFactor);
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu8Layout);
		anim.setFillAfter(true);
		anim.setDuration(0);
		tiltedLayout.startAnimation(anim);

		// The background scales only vertically and keeps its full width.
		anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, Model.scaleFactor);
		final ImageView background = (ImageView) layout.findViewById(R.id.ipu8background);
		anim.setFillAfter(true);
		anim.setDuration(0);
		background.startAnimation(anim);

		// Posting defers the work until after layout, so measured heights and the margin are real
		// values. The runnable captures the margin, then jumps to the lower position without
		// animation.
		if(!isDefaultPos()) 
			layout.post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
					bgMarginTop = params.topMargin;
					moveDown(false);	
				}
			});
	}

	@Override
	public boolean isDefaultPos() {
		return defaultPos;
	}

	@Override
	public void moveUp(boolean isAnimated) {
		defaultPos = true;
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu8Layout);
		ImageView background = (ImageView) layout.findViewById(R.id.ipu8background);
		// The offset is the layout's spare height below the panel, e.g. 800 − 300 = 500. moveDown
		// passes the same values in swapped positions, so each call reverses the other.
		SwipeAnimation anim = new SwipeAnimation(tiltedLayout, 0, layout.getMeasuredHeight() - tiltedLayout.getMeasuredHeight(), 0, 0);
		anim.setFillAfter(true);
		// Animated moves take 500 ms; otherwise the move is applied instantly.
		anim.setDuration(isAnimated ? 500 : 0);
		tiltedLayout.startAnimation(anim);
		// The background pairs its spare height with the captured top margin instead of 0.
		anim = new SwipeAnimation(background, 0, layout.getMeasuredHeight() - background.getMeasuredHeight(), 0, bgMarginTop);
		anim.setFillAfter(true);
		anim.setDuration(isAnimated ? 500 : 0);
		background.startAnimation(anim);
	}

	@Override
	public void moveDown(boolean isAnimated) {
		// Cleared before animating so that a later reload keeps the lower position.
		defaultPos = false;
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu8Layout);
		ImageView background = (ImageView) layout.findViewById(R.id.ipu8background);
		SwipeAnimation anim = new SwipeAnimation(tiltedLayout, 0, 0, 0, layout.getMeasuredHeight() - tiltedLayout.getMeasuredHeight());
		anim.setFillAfter(true);
		anim.setDuration(isAnimated ? 500 : 0);
		tiltedLayout.startAnimation(anim);
		anim = new SwipeAnimation(background, 0, bgMarginTop,0,  layout.getMeasuredHeight() - background.getMeasuredHeight());
		anim.setFillAfter(true);
		anim.setDuration(isAnimated ? 500 : 0);
		background.startAnimation(anim);
	}

}
