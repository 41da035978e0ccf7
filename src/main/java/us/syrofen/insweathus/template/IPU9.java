/*
 * Builds a weather overlay from the shared Model, showing location, current temperature, humidity,
 * pressure, wind speed and the current-condition icon, and slides its content panel between two
 * vertical positions. reload inflates the layout and fills it in. moveUp and moveDown record the
 * position in a class-wide flag, which reload reads to restore the lower position once layout
 * completes. The move methods rely on layout having been set by reload and measured.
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

public class IPU9		extends IPU {

	/**
	 * Static, so it is shared across IPU9 instances and reloads. True means raised; starting false
	 * makes the first reload move the panel down.
	 */
	protected static boolean defaultPos = false;

	public IPU9() {
		name = "ipu9";
		thumb = "templates/ipu9/IPU9.png";
	}

	@Override
	public void reload(ViewGroup parent, RelativeLayout overlay) {
		overlay.removeAllViews();
		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu9, parent, false);
		overlay.addView(layout);

		//fetch data
		model = Model.getInstance(context);

		String customLocation = StringUtils.toUpperCase(model.getCustomLocation());
		String city = StringUtils.toUpperCase(model.getCity());
		String country = StringUtils.toUpperCase(model.getCountry());
		
		//text 1
		TextView tv = (TextView) layout.findViewById(R.id.ipu9Text1);
		tv.setShadowLayer(1, 1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		// Without a custom location, city and country are joined by a comma with no space.
		if(model.hasCustomLocation())
			tv.setText(customLocation);
		else
			tv.setText(city + "," + country);
		//temp
		tv = (TextView) layout.findViewById(R.id.ipu9Text2);
		tv.setShadowLayer(1, 1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		// For example, 18.4 after conversion with unit "F" shows "18°F".
		tv.setText(String.format("%.0f\u00B0%s",
				model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

		//humidity
		tv = (TextView) layout.findViewById(R.id.ipu9Text3);
		tv.setShadowLayer(1, 1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		// "%%" prints a literal percent sign, so 63.7 shows "64%".
		tv.setText(String.format("%.0f%%", model.today.getHumidity()));

		//pressure
		tv = (TextView) layout.findViewById(R.id.ipu9Text4);
		tv.setShadowLayer(1, 1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		// Pressure and wind speed are printed as returned, rounded, with fixed suffixes; e.g.
		// 29.92 shows "30in".
		tv.setText(String.format("%.0fin",
				model.today.getPressure()));

		//windSpeed
		tv = (TextView) layout.findViewById(R.id.ipu9Text5);
		tv.setShadowLayer(1, 1, 1, Color.DKGRAY);
		tv.setTypeface(FontUtils.normalFont(context));
		tv.setText(String.format("%.0fmi",
				model.today.getWindSpeed()));

		//today
		ImageView iv = (ImageView) layout.findViewById(R.id.ipu9Image4);
		// The model's icon string names an image asset under weathers/tick.
		Bitmap b = ImageUtils.getBitmap(context, String.format("weathers/tick/%s.png", model.today.getIcon()));
		iv.setImageBitmap(b);


		// Both axes scale. The pivot sits horizontally at half the parent's width and vertically
		// at the panel's top edge, so the panel shrinks toward the top centre.
		ScaleAnimation anim = new ScaleAnimation(1.0f, Model.scaleFactor, 1.0f, Model.scaleFactor, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.ABSOLUTE, 0);
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu9Layout);
		anim.setFillAfter(true);
		anim.setDuration(0);		
		tiltedLayout.startAnimation(anim);


		// Deferred until after layout so measured heights are non-zero. Only the panel moves here;
		// there is no background margin to capture.
		if(!isDefaultPos())
			layout.post(new Runnable() {
				@Override
				public void run() {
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
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu9Layout);
		// The offset is the layout height minus the panel height. moveDown passes the same values
		// in swapped positions.
		SwipeAnimation anim = new SwipeAnimation(tiltedLayout, 0, layout.getMeasuredHeight() - tiltedLayout.getMeasuredHeight(), 0, 0);
		anim.setFillAfter(true);
		anim.setDuration(isAnimated ? 500 : 0);
		tiltedLayout.startAnimation(anim);
	}

	@Override
	public void moveDown(boolean isAnimated) {
		// Cleared first so that a later reload reapplies the lower position.
		defaultPos = false;
		ScaleRelativeLayout tiltedLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu9Layout);
		SwipeAnimation anim = new SwipeAnimation(tiltedLayout, 0, 0, 0, layout.getMeasuredHeight() - tiltedLayout.getMeasuredHeight());
		anim.setFillAfter(true);
		anim.setDuration(isAnimated ? 500 : 0);
		tiltedLayout.startAnimation(anim);
	}

}
