/*
 * Stand-in for the de.ankri.views switch widget library, which no package registry serves: the
 * platform's own Switch under that name, so the settings layout and SettingActivity run.
 */
package de.ankri.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
