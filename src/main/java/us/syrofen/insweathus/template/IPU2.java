/*
 * Builds the IPU2 overlay. reload inflates the layout and fills temperature, location, city with
 * country, description and icon from the Model singleton. It then scales the text block and the
 * background by Model.scaleFactor and restores the saved position. moveUp and moveDown slide both
 * views between offset 0 and each view's gap to the bottom of the layout. They store the choice in
 * the static defaultPos, which all IPU2 instances share, so it survives reloads.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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

public class IPU2 extends IPU {

    /**
     * Starts false, so the first reload posts a move to the lower position.
     */
    protected static boolean defaultPos = false;

    public IPU2(){
        name = "IPU2";
        thumb = "templates/ipu2/IPU2.png";
    }

    public void reload(final ViewGroup parent, RelativeLayout overlay) {

        // clean overlay
        overlay.removeAllViews();

        Context context = overlay.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        layout = (RelativeLayout) inflater.inflate(R.layout.ipu2, parent, false);

        // add layout to overlay
        overlay.addView(layout);

        // Stored in the inherited model field rather than a local, so it stays set after reload
        // returns.
        model = Model.getInstance(context);

        String location = StringUtils.toUpperCase(model.getCustomLocation());
        String street = StringUtils.toUpperCase(model.getStreet());
        String city = StringUtils.toUpperCase(model.getCity());
        String country = StringUtils.toUpperCase(model.getCountry());

        TextView txt1 = layout.findViewById(R.id.ipu2Text1);
        txt1.setTypeface(FontUtils.boldFont(context));
        // Whole-degree temperature, e.g. 21.6 shows as "22°" plus model.getUnit().
        txt1.setText(String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

        TextView txt2 = layout.findViewById(R.id.ipu2Text2);
        txt2.setTypeface(FontUtils.boldFont(context));

        // The custom location takes priority over the street; city and country go on the next line
        // either way.
        if(model.hasCustomLocation())
            txt2.setText(location);
        else txt2.setText(street);

        TextView txt3 = layout.findViewById(R.id.ipu2Text3);
        txt3.setTypeface(FontUtils.normalFont(context));
        txt3.setText(city + ", " + country);

        TextView txt4 = layout.findViewById(R.id.ipu2Text4);
        txt4.setTypeface(FontUtils.normalFont(context));
        txt4.setText(StringUtils.capitalize(model.today.getDescription()));

        ImageView img1 = layout.findViewById(R.id.ipu2Image1);
        Bitmap bmp = ImageUtils.getBitmap(context,String.format("weathers/flat_white/%s.png", model.today.getIcon()));
        img1.setImageBitmap(bmp);

        // resize all

        ScaleAnimation anim1 = new ScaleAnimation(1.0f, Model.scaleFactor, 1.0f, Model.scaleFactor);

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu2Layout);

        // Zero duration plus fillAfter applies the scale immediately and holds it after the
        // animation ends.
        anim1.setFillAfter(true);
        anim1.setDuration(0);
        text.startAnimation(anim1);

        // The background is stretched only in height.
        ScaleAnimation anim2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, Model.scaleFactor);

        ImageView bg = (ImageView) layout.findViewById(R.id.ipu2background);

        anim2.setFillAfter(true);
        anim2.setDuration(0);
        bg.startAnimation(anim2);

        // Logs the saved position under the insweathus tag on every reload.
        Log.d("insweathus", "POS:" + defaultPos);

        // Posted so the offsets are computed after layout; before then, measured heights are zero
        // and the views would not move.
        if(!isDefaultPos()){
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
    public void moveUp(boolean animated){
        // Slides each view from its bottom gap back to 0, e.g. with layout 800 and text 200 the
        // text goes from 600 to 0, over 500 ms or at once when animated is false.
        defaultPos = true;

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu2Layout);
        ImageView bg = (ImageView) layout.findViewById(R.id.ipu2background);

        SwipeAnimation anim1 = new SwipeAnimation(text, 0.0f, layout.getMeasuredHeight() - text.getMeasuredHeight(), 0.0f, 0.0f);
        anim1.setFillAfter(true);
        anim1.setDuration(animated ? 500 : 0);
        text.startAnimation(anim1);

        SwipeAnimation anim2 = new SwipeAnimation(bg, 0.0f, layout.getMeasuredHeight() - bg.getMeasuredHeight(), 0.0f, 0.0f);
        anim2.setFillAfter(true);
        anim2.setDuration(animated ? 500 : 0);
        bg.startAnimation(anim2);
    }

    @Override
    public void moveDown(boolean animated){
        // The reverse of moveUp: from 0 down to the layout height minus the view's own height, so
        // text and background each get their own offset.
        defaultPos = false;

        ScaleRelativeLayout text = (ScaleRelativeLayout) layout.findViewById(R.id.ipu2Layout);
        ImageView bg = (ImageView) layout.findViewById(R.id.ipu2background);

        SwipeAnimation anim1 = new SwipeAnimation(text, 0.0f,  0.0f, 0.0f, layout.getMeasuredHeight() - text.getMeasuredHeight());
        anim1.setFillAfter(true);
        anim1.setDuration(animated ? 500 : 0);
        text.startAnimation(anim1);

        SwipeAnimation anim2 = new SwipeAnimation(bg, 0.0f, 0.0f, 0.0f, layout.getMeasuredHeight() - bg.getMeasuredHeight());
        anim2.setFillAfter(true);
        anim2.setDuration(animated ? 500 : 0);
        bg.startAnimation(anim2);
    }
}
