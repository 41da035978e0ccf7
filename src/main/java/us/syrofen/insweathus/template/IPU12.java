/*
 * Builds the IPU12 overlay. reload inflates the layout into the overlay and fills six text views
 * and an icon from the Model singleton, using the current date and time. It then scales the text
 * block and the background by Model.scaleFactor and restores the saved position. moveUp and
 * moveDown slide both views between two vertical offsets and record the choice in the static
 * defaultPos, which every IPU12 instance shares and which therefore outlives a reload.
 * bgMarginTop, read from the background's top margin after layout, is taken off both offsets so
 * the views keep that margin in either place.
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
import java.util.Date;
import java.util.Locale;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.anim.SwipeAnimation;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.ImageUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ScaleRelativeLayout;

public class IPU12 extends IPU {

    /**
     * Static, so the position chosen by one instance carries over to the next; it starts false, so
     * the first reload moves the views down.
     */
    protected static boolean defaultPos;
    /**
     * Background top margin in pixels; it stays 0 on a new instance until reload's posted task
     * reads it, and that task runs only when the views are not in the default position.
     */
    private float bgMarginTop;

    public IPU12(){
        name = "IPU12";
        thumb = "templates/ipu12/IPU12.png";
    }

    public void reload(final ViewGroup parent, RelativeLayout overlay) {

        // Old views are dropped first so each reload leaves just this one layout in the overlay.
        overlay.removeAllViews();

        final Context context = overlay.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        layout = (RelativeLayout) inflater.inflate(R.layout.ipu12, parent, false);

        overlay.addView(layout);

        Model model = Model.getInstance(context);

        String location = StringUtils.toUpperCase(model.getCustomLocation());
        String street = StringUtils.toUpperCase(model.getStreet());
        String city = StringUtils.toUpperCase(model.getCity());
        String country = StringUtils.toUpperCase(model.getCountry());
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date date = new Date();

        TextView txt1 = layout.findViewById(R.id.ipu12Text1);
        txt1.setTypeface(FontUtils.normalFont(context));

        // A custom location replaces only the street line; city and country are shown either way.
        if(model.hasCustomLocation())
            txt1.setText(location);
        else txt1.setText(street);

        TextView txt2 = layout.findViewById(R.id.ipu12Text2);
        txt2.setTypeface(FontUtils.normalFont(context));
        txt2.setText(city);

        TextView txt3 = layout.findViewById(R.id.ipu12Text3);
        txt3.setTypeface(FontUtils.normalFont(context));
        txt3.setText(country);

        TextView txt4 = layout.findViewById(R.id.ipu12Text4);
        txt4.setTypeface(FontUtils.normalFont(context));
        // %.0f rounds to whole degrees, e.g. 21.6 becomes "22°" followed by model.getUnit().
        txt4.setText(String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

        TextView txt5 = layout.findViewById(R.id.ipu12Text5);
        txt5.setTypeface(FontUtils.normalFont(context));
        txt5.setText(StringUtils.toUpperCase(sdf.format(date)));

        // One Date serves both patterns, so date and time come from the same moment; hh:mma gives
        // a 12-hour clock with the AM/PM marker, uppercased below.
        sdf.applyPattern("hh:mma");
        TextView txt6 = layout.findViewById(R.id.ipu12Text6);
        txt6.setTypeface(FontUtils.normalFont(context));
        txt6.setText(StringUtils.toUpperCase(sdf.format(date)));

        ImageView img1 = layout.findViewById(R.id.ipu12Image1);
        Bitmap bmp = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.today.getIcon()));
        img1.setImageBitmap(bmp);

        // resize all

        ScaleAnimation anim1 = new ScaleAnimation(1.0f, Model.scaleFactor, 1.0f, Model.scaleFactor);

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu12Layout);

        // Zero duration with fillAfter applies the scale at once and keeps it; the four-argument
        // ScaleAnimation pivots at the view's top-left corner.
        anim1.setFillAfter(true);
        anim1.setDuration(0);
        text.startAnimation(anim1);

        // The background is stretched only vertically and keeps its width.
        ScaleAnimation anim2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, Model.scaleFactor);

        ImageView bg = (ImageView) layout.findViewById(R.id.ipu12background);

        anim2.setFillAfter(true);
        anim2.setDuration(0);
        bg.startAnimation(anim2);

        // Measured heights are still zero here, so the move is posted to run after the layout
        // pass; without that, moveDown would compute its offsets from zero sizes.
        if(!isDefaultPos()){
            layout.post(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bg.getLayoutParams();
                    bgMarginTop = bgParams.topMargin;

                    // Unanimated, so the saved lower position comes back instantly instead of
                    // sliding in.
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
        // Marks the default position, then slides text and background from the lower offset back
        // up to bgMarginTop over 500 ms, or instantly when animated is false.
        defaultPos = true;

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu12Layout);
        ImageView bg = (ImageView) layout.findViewById(R.id.ipu12background);

        // The two vertical values are where moveDown left the view, the gap below it less
        // bgMarginTop, and bgMarginTop, e.g. 800 − 200 − 50 = 550 and 50.
        SwipeAnimation anim1 = new SwipeAnimation(text, 0.0f, layout.getMeasuredHeight() - text.getMeasuredHeight() - bgMarginTop, 0.0f, bgMarginTop);
        anim1.setFillAfter(true);
        anim1.setDuration(animated ? 500 : 0);
        text.startAnimation(anim1);

        SwipeAnimation anim2 = new SwipeAnimation(bg, 0.0f, layout.getMeasuredHeight() - bg.getMeasuredHeight() - bgMarginTop, 0.0f, bgMarginTop);
        anim2.setFillAfter(true);
        anim2.setDuration(animated ? 500 : 0);
        bg.startAnimation(anim2);
    }

    @Override
    public void moveDown(boolean animated) {
        // Storing false here is what makes the next reload restore the lower position.
        defaultPos = false;

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu12Layout);
        ImageView bg = (ImageView) layout.findViewById(R.id.ipu12background);

        // The margin is taken off the gap, e.g. 800 − 200 − 50 = 550.
        SwipeAnimation anim1 = new SwipeAnimation(text, 0.0f,  bgMarginTop, 0.0f, layout.getMeasuredHeight() - text.getMeasuredHeight() - bgMarginTop);
        anim1.setFillAfter(true);
        anim1.setDuration(animated ? 500 : 0);
        text.startAnimation(anim1);

        SwipeAnimation anim2 = new SwipeAnimation(bg, 0.0f, bgMarginTop, 0.0f, layout.getMeasuredHeight() - bg.getMeasuredHeight() - bgMarginTop);
        anim2.setFillAfter(true);
        anim2.setDuration(animated ? 500 : 0);
        bg.startAnimation(anim2);
    }
}
