/*
 * Builds the IPU13 five-day forecast overlay. reload inflates the layout and writes the location
 * on two lines. For each of day1 to day5 of the Model singleton it shows an uppercased weekday
 * name, a rounded max/min temperature pair and a weather icon. It then scales the text block by
 * Model.scaleFactor. It keeps no position state and overrides neither moveUp nor moveDown, so both
 * come from IPU.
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
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU13 extends IPU {

    public IPU13() {
        name = "ipu13";
        thumb = "templates/ipu13/IPU13.png";
    }

    public void reload(final ViewGroup parent, RelativeLayout overlay) {

        // clean overlay
        overlay.removeAllViews();

        Context context = overlay.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated against parent so the layout gets its layout parameters, but not attached to
        // parent (false); it is attached to the overlay just below instead.
        layout = (RelativeLayout) inflater.inflate(R.layout.ipu13, parent, false);

        // add layout to overlay
        overlay.addView(layout);

        Model model = Model.getInstance(context);

        // Each location string is uppercased once here and reused by the text views below.
        String location = StringUtils.toUpperCase(model.getCustomLocation());
        String street = StringUtils.toUpperCase(model.getStreet());
        String city = StringUtils.toUpperCase(model.getCity());
        String country = StringUtils.toUpperCase(model.getCountry());
        // EEEE gives the full weekday name in the device locale; this one formatter serves all
        // five days.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());

        TextView txt1 = layout.findViewById(R.id.ipu13Text1);
        // Both location lines use the bold font, while every day row below uses the normal font.
        txt1.setTypeface(FontUtils.boldFont(context));

        // A custom location replaces only the street line; the second line still shows city and
        // country.
        if(model.hasCustomLocation())
            txt1.setText(location);
        else txt1.setText(street);


        TextView txt2 = layout.findViewById(R.id.ipu13Text2);
        txt2.setTypeface(FontUtils.boldFont(context));
        // Joined with a comma and a space, e.g. "CITY, COUNTRY".
        txt2.setText(city + ", " + country);

        TextView txt3 = layout.findViewById(R.id.ipu13Text3);
        txt3.setTypeface(FontUtils.normalFont(context));
        // The odd-numbered text views hold the weekdays of day1 to day5 in turn, each taken from
        // that day's own date rather than from the current time.
        txt3.setText(StringUtils.toUpperCase(sdf.format(model.day1.getDate())));

        TextView txt4 = layout.findViewById(R.id.ipu13Text4);
        txt4.setTypeface(FontUtils.normalFont(context));
        // Max comes before min and both are rounded, e.g. max 25.4 and min 14.6 give "25°" + unit
        // + "/15°" + unit, with the unit taken from model.getUnit().
        txt4.setText(String.format("%.0f°%s/%.0f°%s", model.tempByCurrentUnit(model.day1.getTempMax()), model.getUnit(),
                                                      model.tempByCurrentUnit(model.day1.getTempMin()), model.getUnit()));

        TextView txt5 = layout.findViewById(R.id.ipu13Text5);
        txt5.setTypeface(FontUtils.normalFont(context));
        txt5.setText(StringUtils.toUpperCase(sdf.format(model.day2.getDate())));

        TextView txt6 = layout.findViewById(R.id.ipu13Text6);
        txt6.setTypeface(FontUtils.normalFont(context));
        txt6.setText(String.format("%.0f°%s/%.0f°%s", model.tempByCurrentUnit(model.day2.getTempMax()), model.getUnit(),
                                                      model.tempByCurrentUnit(model.day2.getTempMin()), model.getUnit()));

        TextView txt7 = layout.findViewById(R.id.ipu13Text7);
        txt7.setTypeface(FontUtils.normalFont(context));
        txt7.setText(StringUtils.toUpperCase(sdf.format(model.day3.getDate())));

        TextView txt8 = layout.findViewById(R.id.ipu13Text8);
        txt8.setTypeface(FontUtils.normalFont(context));
        txt8.setText(String.format("%.0f°%s/%.0f°%s", model.tempByCurrentUnit(model.day3.getTempMax()), model.getUnit(),
                                                      model.tempByCurrentUnit(model.day3.getTempMin()), model.getUnit()));

        TextView txt9 = layout.findViewById(R.id.ipu13Text9);
        txt9.setTypeface(FontUtils.normalFont(context));
        txt9.setText(StringUtils.toUpperCase(sdf.format(model.day4.getDate())));

        TextView txt10 = layout.findViewById(R.id.ipu13Text10);
        txt10.setTypeface(FontUtils.normalFont(context));
        txt10.setText(String.format("%.0f°%s/%.0f°%s", model.tempByCurrentUnit(model.day4.getTempMax()), model.getUnit(),
                                                       model.tempByCurrentUnit(model.day4.getTempMin()), model.getUnit()));

        TextView txt11 = layout.findViewById(R.id.ipu13Text11);
        txt11.setTypeface(FontUtils.normalFont(context));
        txt11.setText(StringUtils.toUpperCase(sdf.format(model.day5.getDate())));

        TextView txt12 = layout.findViewById(R.id.ipu13Text12);
        txt12.setTypeface(FontUtils.normalFont(context));
        txt12.setText(String.format("%.0f°%s/%.0f°%s", model.tempByCurrentUnit(model.day5.getTempMax()), model.getUnit(),
                                                       model.tempByCurrentUnit(model.day5.getTempMin()), model.getUnit()));

        ImageView img1 = layout.findViewById(R.id.ipu13Image1);
        // Each day's icon name picks a .png file under weathers/flat_white; image views 1 to 5
        // match day1 to day5.
        Bitmap bmp1 = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.day1.getIcon()));
        img1.setImageBitmap(bmp1);

        ImageView img2 = layout.findViewById(R.id.ipu13Image2);
        Bitmap bmp2 = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.day2.getIcon()));
        img2.setImageBitmap(bmp2);

        ImageView img3 = layout.findViewById(R.id.ipu13Image3);
        Bitmap bmp3 = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.day3.getIcon()));
        img3.setImageBitmap(bmp3);

        ImageView img4 = layout.findViewById(R.id.ipu13Image4);
        Bitmap bmp4 = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.day4.getIcon()));
        img4.setImageBitmap(bmp4);

        ImageView img5 = layout.findViewById(R.id.ipu13Image5);
        Bitmap bmp5 = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.day5.getIcon()));
        img5.setImageBitmap(bmp5);

        // resize all

        ScaleAnimation anim1 = new ScaleAnimation(1.0f, Model.scaleFactor, 1.0f, Model.scaleFactor);

        // Only the text container is scaled, on both axes, instantly, and fillAfter holds the
        // scale; no background view is scaled here.
        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu13Layout);

        anim1.setFillAfter(true);
        anim1.setDuration(0);
        text.startAnimation(anim1);
    }

}
