/*
 * Shows the IPU15 layout without any model data, and its position never changes.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import us.syrofen.insweathus.R;

/**
 * Inflates R.layout.ipu15 into the overlay and sets no view text.
 */
public class IPU15 extends IPU {

    public IPU15(){
        name = "ipu15";
        thumb = "templates/ipu15/IPU15.png";
    }

    public void reload(final ViewGroup parent, RelativeLayout overlay) {

        // Removing the previous template's views keeps just this layout in the overlay.
        overlay.removeAllViews();

        Context context = overlay.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        layout = (RelativeLayout) inflater.inflate(R.layout.ipu15, parent, false);

        // add layout to overlay
        overlay.addView(layout);
    }

    /**
     * No body here or in moveDown, so nothing moves whatever animated says.
     */
    @Override
    public void moveUp(boolean animated){

    }

    @Override
    public void moveDown(boolean animated){

    }

}
