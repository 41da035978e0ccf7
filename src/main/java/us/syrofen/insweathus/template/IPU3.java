/*
 * Builds the IPU3 overlay as a single bold text view with three lines from the Model singleton:
 * temperature with description, location, and city with country. It enlarges the font by
 * Model.scaleFactor instead of using a scale animation, and it has no moveUp or moveDown of its
 * own.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;

public class IPU3 extends IPU {

    public IPU3(){
        name = "IPU3";
        thumb = "templates/ipu3/IPU3.png";
    }

    public void reload(final ViewGroup parent, RelativeLayout overlay) {

        // clean overlay
        overlay.removeAllViews();

        Context context = overlay.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        layout = (RelativeLayout) inflater.inflate(R.layout.ipu3, parent, false);

        // add layout to overlay
        overlay.addView(layout);

        model = Model.getInstance(context);

        String location = StringUtils.toUpperCase(model.getCustomLocation());
        String street = StringUtils.toUpperCase(model.getStreet());
        String city = StringUtils.toUpperCase(model.getCity());
        String country = StringUtils.toUpperCase(model.getCountry());

        TextView txt1 = layout.findViewById(R.id.ipu3Text1);
        txt1.setTypeface(FontUtils.boldFont(context));

        // The first line is the rounded temperature and the description, e.g. "22°" + unit + "
        // clear"; the custom location, or else the street, follows on its own line.
        String text = String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit());
        text += " " + model.today.getDescription();

        if(model.hasCustomLocation())
            text += "\n" + location;
        else text += "\n" + street;

        text += "\n" + city + ", " + country;

        txt1.setText(text);

        // getTextSize returns pixels, so the scaled size is set back in pixels; e.g. 40 px times
        // 1.5 gives 60 px.
        float textSize = txt1.getTextSize();
        textSize *= Model.scaleFactor;

        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt1.invalidate();

    }
}
