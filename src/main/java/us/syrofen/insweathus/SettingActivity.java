/*
 * Settings screen that binds two switches to the shared Model instance. The temperature switch
 * writes the unit to the Model as soon as it flips, so nothing is saved on exit. The logo switch
 * shows a notice on every change and forces itself back on whenever it is unchecked.
 */
package us.syrofen.insweathus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import de.ankri.views.Switch;

import us.syrofen.insweathus.model.Model;
import us.syrofen.insweathus.ui.ImageButton;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with the Fullscreen
        // style.
        setTheme(R.style.Fullscreen);
        setContentView(R.layout.activity_setting);

        final Model model = Model.getInstance(this);

        ImageButton backButton =
                (ImageButton)  findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit is already stored in the Model, so this result code does not tell the
                // caller whether anything changed.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        final Switch  logoSwitch = (Switch) findViewById(R.id.logoSwitch);
        // The initial state is set before the listener is attached, so loading the screen does not
        // show the toast.
        logoSwitch.setChecked(model.hasLogo());
        logoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // The free version always keeps the logo on
                Context context = SettingActivity.this;

                Toast toast = Toast.makeText(context, "You can not remove the logo in FREE version.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // Unchecking is undone at once, so the switch stays on.
                if (!isChecked) {
                    logoSwitch.setChecked(true);
                }
            }
        });

        Switch  tempSwitch = (Switch) findViewById(R.id.tempSwitch);
        // Checked means Fahrenheit. Any other unit, including null, shows as unchecked (Celsius).
        tempSwitch.setChecked("F".equals(model.getUnit()));
        tempSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                model.setUnit(isChecked ?
                        "F" : "C" );
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

}
