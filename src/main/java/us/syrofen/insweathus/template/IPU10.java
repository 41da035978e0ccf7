/*
 * Renders a minimal template showing only the current temperature, rounded and converted to the
 * chosen unit, and today's description passed through StringUtils.capitalize, both in the bold
 * font. It clears the overlay first, so each reload replaces what was shown, and it needs
 * model.today set.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.common.FontUtils;
import us.syrofen.insweathus.common.StringUtils;
import us.syrofen.insweathus.model.Model;

public class IPU10 extends IPU {

	public IPU10() {
		name = "IPU10";
		thumb = "templates/ipu10/IPU10.png";
	}

	@Override
	public void reload(ViewGroup viewGroup, RelativeLayout overlay) {
		overlay.removeAllViews();

		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = (RelativeLayout) inflater.inflate(R.layout.ipu10, viewGroup, false);
		overlay.addView(layout);

		model = Model.getInstance(context);
		TextView txtCurrentTemp = (TextView) layout.findViewById(R.id.ipu10Text1);
		txtCurrentTemp.setTypeface(FontUtils.boldFont(context));
		// For example 50 stored with unit C prints "10°C".
		txtCurrentTemp.setText(String.format("%.0f°%s", model.tempByCurrentUnit(model.today.getTemp()), model.getUnit()));

		TextView txtCurrentWeather = (TextView) layout.findViewById(R.id.ipu10Text2);
		txtCurrentWeather.setTypeface(FontUtils.boldFont(context));
		txtCurrentWeather.setText(StringUtils.capitalize(model.today.getDescription()));
	}

}
