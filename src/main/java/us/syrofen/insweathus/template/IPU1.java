/*
 * Renders one template by clearing the overlay, inflating its layout and filling it with today's
 * weekday, month and year, the current temperature in the chosen unit, sunrise and sunset, a
 * location line, city with country code and the current weather icon. It then scales the result by
 * Model.scaleFactor. Every visible label gets a dark one-pixel shadow and the bold font.
 * model.today must be set before reload runs.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU1 extends IPU {

	public IPU1() {
		name = "IPU1";
		thumb = "templates/ipu1/IPU1.png";
	}

	@Override
	public void reload(ViewGroup viewGroup, RelativeLayout overlay) {
		overlay.removeAllViews();

		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		layout = (RelativeLayout) inflater.inflate(R.layout.ipu1, viewGroup,
				false);
		overlay.addView(layout);

		// The singleton is created here if no earlier caller made it.
		model = Model.getInstance(context);
		String customName = StringUtils
				.toUpperCase(model.getCustomLocation());
		String street = StringUtils.toUpperCase(model.getStreet());
		String city = StringUtils.toUpperCase(model.getCity());
		String countryCode = StringUtils
				.toUpperCase(model.getCountryCode());
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		Date now = new Date();

		TextView txt = (TextView) layout.findViewById(R.id.ipu1Text1);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		txt.setText(StringUtils.toUpperCase(sdf.format(now)));

		// The formatter is reused with a new pattern on the same instant, so the weekday and the
		// month shown always come from one moment.
		sdf.applyPattern("MMM yyyy");
		txt = (TextView) layout.findViewById(R.id.ipu1Text2);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		txt.setText(StringUtils.toUpperCase(sdf.format(now)));

		txt = (TextView) layout.findViewById(R.id.ipu1Text3);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		// Rounds to whole degrees; for example 68 stored with unit C prints "20°C".
		txt.setText(String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

		txt = (TextView) layout.findViewById(R.id.ipu1Text4);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		txt.setText(StringUtils.toUpperCase(model.today.getSunrise()));

		txt = (TextView) layout.findViewById(R.id.ipu1Text5);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		txt.setText(StringUtils.toUpperCase(model.today.getSunset()));

		// These two labels get only the bold font, with no text or shadow.
		txt = (TextView) layout.findViewById(R.id.ipu1InvisibleText1);
		txt.setTypeface(FontUtils.boldFont(context));
		txt = (TextView) layout.findViewById(R.id.ipu1InvisibleText2);
		txt.setTypeface(FontUtils.boldFont(context));

		txt = (TextView) layout.findViewById(R.id.ipu1Text6);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		// The custom name wins whenever it is not blank; otherwise the street is shown.
		if(model.hasCustomLocation()) {
			txt.setText(customName);
		} else {
			txt.setText(street);
		}
		
		txt = (TextView) layout.findViewById(R.id.ipu1Text7);
		txt.setShadowLayer(1, 1, 1, Color.DKGRAY);
		txt.setTypeface(FontUtils.boldFont(context));
		txt.setText(new StringBuilder(String.valueOf(city)).append(", ").append(countryCode).toString());

		ImageView img = (ImageView) layout.findViewById(R.id.ipu1Image1);
		Bitmap bitmap = ImageUtils.getBitmap(context,
				String.format("weathers/tick/%s.png", model.today.getIcon()));
		img.setImageBitmap(bitmap);
		
		
		// Zero duration with fillAfter applies the scale at once and keeps it; with scaleFactor
		// 1.5 the block grows 1.5 times in both directions from its top-left corner.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, Model.scaleFactor, 1, Model.scaleFactor);
		ScaleRelativeLayout relLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu1Layout);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(0);
		relLayout.startAnimation(scaleAnimation);
		
		// The background is stretched horizontally only and keeps its height.
		scaleAnimation = new ScaleAnimation(1, Model.scaleFactor, 1, 1);
		ImageView background = (ImageView) layout.findViewById(R.id.ipu1background);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(0);
		background.startAnimation(scaleAnimation);
		
		// IPU1 keeps the base isDefaultPos, so this posts moveRight; posting defers the call until
		// after reload returns.
		if(!isDefaultPos()) {
			layout.post(new Runnable() {
				@Override
				public void run() {
					moveRight(false);
				}
			});
		}
	}

}
