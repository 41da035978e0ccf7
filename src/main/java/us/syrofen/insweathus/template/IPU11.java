/*
 * Renders a five-day template with the current temperature and description, short weekday names,
 * highs and lows for day1 to day5, a location line and weather icons, then scales the block by
 * Model.scaleFactor. The block has two vertical placements: moveUp and moveDown animate between
 * them and record the choice in a static flag, which reload reads to restore the lower placement
 * without animation. Because the flag is static, the placement survives reloads and is shared by
 * every instance. model.today and day1 to day5 must all be set before reload.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.graphics.Bitmap;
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
import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU11 extends IPU {
	/**
	 * Starts false, so the first reload after the class loads moves the block down.
	 */
	protected static boolean defaultPos;

	public IPU11() {
		// Lowercase, but getInstance compares ignoring case, so "IPU11" still finds it.
		name = "ipu11";
		thumb = "templates/ipu11/IPU11.png";
	}

	@Override
	public boolean isDefaultPos() {
		return defaultPos;
	}
	
	@Override
	public void reload(ViewGroup viewGroup, RelativeLayout overlay) {
		overlay.removeAllViews();
		
		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu11, viewGroup, false);
        overlay.addView(layout);
        
        model = Model.getInstance(context);
        String customName = StringUtils.toUpperCase(model.getCustomLocation());
        String city = StringUtils.toUpperCase(model.getCity());
        String country = StringUtils.toUpperCase(model.getCountry());

        TextView txt = (TextView) layout.findViewById(R.id.ipu11Text1);
        txt.setTypeface(FontUtils.normalFont(context));
        // Prefixes the rounded current temperature; for example 86 stored with unit C gives
        // "CURRENT: 30°C".
        txt.setText("CURRENT: " + String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text2);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.capitalize(model.today.getDescription()));

        // EEE gives the locale's short weekday, upper-cased below, for example MON in an English
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
        
        // 5 day title
        txt = (TextView) layout.findViewById(R.id.ipu11Text3);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.toUpperCase(sdf.format(model.day1.getDate())));

        txt = (TextView) layout.findViewById(R.id.ipu11Text4);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.toUpperCase(sdf.format(model.day2.getDate())));

        txt = (TextView) layout.findViewById(R.id.ipu11Text5);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.toUpperCase(sdf.format(model.day3.getDate())));

        txt = (TextView) layout.findViewById(R.id.ipu11Text6);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.toUpperCase(sdf.format(model.day4.getDate())));

        txt = (TextView) layout.findViewById(R.id.ipu11Text7);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(StringUtils.toUpperCase(sdf.format(model.day5.getDate())));

        //temp hi info
        txt = (TextView) layout.findViewById(R.id.ipu11Text8);
        txt.setTypeface(FontUtils.normalFont(context));
        // Highs use the same conversion and rounding as the current temperature; a max of 77 with
        // unit C prints "H:25°C".
        txt.setText(String.format("H:%.0f°%s", model.tempByCurrentUnit(model.day1.getTempMax()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text9);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("H:%.0f°%s", model.tempByCurrentUnit(model.day2.getTempMax()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text10);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("H:%.0f°%s", model.tempByCurrentUnit(model.day3.getTempMax()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text11);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("H:%.0f°%s", model.tempByCurrentUnit(model.day4.getTempMax()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text12);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("H:%.0f°%s", model.tempByCurrentUnit(model.day5.getTempMax()), model.getUnit()));

        //temp low info
        txt = (TextView) layout.findViewById(R.id.ipu11Text13);
        txt.setTypeface(FontUtils.normalFont(context));
        // Lows follow the highs in the same day order, prefixed with L:.
        txt.setText(String.format("L:%.0f°%s", model.tempByCurrentUnit(model.day1.getTempMin()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text14);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("L:%.0f°%s", model.tempByCurrentUnit(model.day2.getTempMin()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text15);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("L:%.0f°%s", model.tempByCurrentUnit(model.day3.getTempMin()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text16);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("L:%.0f°%s", model.tempByCurrentUnit(model.day4.getTempMin()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text17);
        txt.setTypeface(FontUtils.normalFont(context));
        txt.setText(String.format("L:%.0f°%s", model.tempByCurrentUnit(model.day5.getTempMin()), model.getUnit()));

        txt = (TextView) layout.findViewById(R.id.ipu11Text18);
        txt.setTypeface(FontUtils.normalFont(context));
        // A non-blank custom name replaces the city and country pair entirely.
        if(model.hasCustomLocation()) {
        	txt.setText(customName);
        } else {
            txt.setText(new StringBuilder(String.valueOf(city)).append(", ").append(country).toString());
        }

        // current weather icon
        ImageView img = (ImageView) layout.findViewById(R.id.ipu11Image2);
        // The current icon comes from the dark icon set while the forecast icons below use the
        // white set; each file is named after the Weather icon code.
        Bitmap bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_dark/%s.png", model.today.getIcon()));
        img.setImageBitmap(bitmap);

        // 5 day weather icon
        img = (ImageView) layout.findViewById(R.id.ipu11Image3);
        bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_white/%s.png", model.day1.getIcon()));
        img.setImageBitmap(bitmap);

        img = (ImageView) layout.findViewById(R.id.ipu11Image4);
        bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_white/%s.png", model.day2.getIcon()));
        img.setImageBitmap(bitmap);

        img = (ImageView) layout.findViewById(R.id.ipu11Image5);
        bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_white/%s.png", model.day3.getIcon()));
        img.setImageBitmap(bitmap);

        img = (ImageView) layout.findViewById(R.id.ipu11Image6);
        bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_white/%s.png", model.day4.getIcon()));
        img.setImageBitmap(bitmap);

        img = (ImageView) layout.findViewById(R.id.ipu11Image7);
        bitmap = ImageUtils.getBitmap(context, String.format("weathers/flat_white/%s.png", model.day5.getIcon()));
        img.setImageBitmap(bitmap);

		// Scales the block in place at once from its top-left corner; with scaleFactor 2 it
		// renders at twice its inflated size.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, Model.scaleFactor, 1, Model.scaleFactor);
		ScaleRelativeLayout relLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu11Layout);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(0);
		relLayout.startAnimation(scaleAnimation);

		// When the last move was down, or no move has happened yet, the block is snapped down
		// without animation. post queues the call on the view's message queue, so it runs after
		// reload returns, when measured heights can be nonzero.
		if(!isDefaultPos()) {
			layout.post(new Runnable() {
				@Override
				public void run() {
					moveDown(false);
				}
			});
		}
	}

	/**
	 * Records the upper placement and animates the block by the gap between the overlay layout's
	 * measured height and the block's own, for example 800 - 300 = 500 pixels. When animation is
	 * true the move takes 500 ms, otherwise it is instant.
	 */
	@Override
	public void moveUp(boolean animation) {
		defaultPos = true;
		ScaleRelativeLayout relLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu11Layout);
		SwipeAnimation anim2 = new SwipeAnimation(relLayout, 0, layout.getMeasuredHeight() - relLayout.getMeasuredHeight(),
				0, 0);
		// fillAfter keeps the block at the end position once the animation finishes.
		anim2.setFillAfter(true);
		anim2.setDuration(animation ? 500 : 0);
		relLayout.startAnimation(anim2);
	}

	/**
	 * Records the lower placement and passes the same height gap as moveUp, placed in the argument
	 * slots where moveUp passes zero and with zero where moveUp passes the gap.
	 */
	@Override
	public void moveDown(boolean animation) {
		defaultPos = false;
		ScaleRelativeLayout relLayout = (ScaleRelativeLayout) layout.findViewById(R.id.ipu11Layout);
		SwipeAnimation anim1 = new SwipeAnimation(relLayout, 0, 0, 0, layout.getMeasuredHeight() - relLayout.getMeasuredHeight());
		anim1.setFillAfter(true);
		anim1.setDuration(animation ? 500 : 0);
		relLayout.startAnimation(anim1);
	}

}
