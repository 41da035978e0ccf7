/*
 * Base type for the overlay templates, each of which inflates its own layout into an overlay and
 * fills it from the shared Model in reload. A static registry keeps one instance per template in a
 * fixed order, so a template's layout and model fields are shared by every caller that obtains it
 * through db or getInstance. The move hooks and isDefaultPos do nothing by default, and
 * showIndicator replaces the overlay content with a centered indicator view.
 */
package us.syrofen.insweathus.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.syrofen.insweathus.R;
import us.syrofen.insweathus.model.Model;

public abstract class IPU {
	protected Model model;
	protected String name;
	protected String thumb;
	protected ViewGroup layout;

	/**
	 * Index 0 is the template Model selects by default.
	 */
	public static List<IPU> db = new ArrayList<IPU>();

	static {
		db.add(new IPU12());
		db.add(new IPU2());
		db.add(new IPU3());
		db.add(new IPU10());
		db.add(new IPU9());
		db.add(new IPU6());
		db.add(new IPU7());
		db.add(new IPU5());
		db.add(new IPU4());
		db.add(new IPU1());
		db.add(new IPU8());
		db.add(new IPU11());
		db.add(new IPU13());
	}
	
	public boolean isDefaultPos() {
		return false;
	}
	
	public void moveUp(boolean animation) {}

	public void moveDown(boolean animation) {}

	public void moveLeft(boolean animation) {}

	public void moveRight(boolean animation) {}
	
	public abstract void reload(ViewGroup viewGroup, RelativeLayout overlay);
	
	/**
	 * Matches names ignoring case and returns null when no template matches.
	 */
	public static IPU getInstance(String name) {
		for (IPU ipu : db) {
			if (name.equalsIgnoreCase(ipu.name)) {
				return ipu;
			}
		}
		return null;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void showIndicator(ViewGroup viewGroup, RelativeLayout overlay) {
		overlay.removeAllViews();
		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Giving viewGroup as root without attaching lets the inflater build layout params from
		// it; the cast below expects those to be RelativeLayout params.
		layout = (LinearLayout) inflater.inflate(R.layout.ipu_indicator,
				viewGroup, false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.setLayoutParams(params);
		overlay.addView(layout);
	}
	
	public void showIndicator(ViewGroup viewGroup, RelativeLayout overlay, String msg) {
		overlay.removeAllViews();
		Context context = overlay.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = (LinearLayout) inflater.inflate(R.layout.ipu_indicator,
				viewGroup, false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.setLayoutParams(params);
		TextView txt = (TextView) layout.findViewById(R.id.locatingLabel);
		txt.setText(msg);
		overlay.addView(layout);
	}
	
}
