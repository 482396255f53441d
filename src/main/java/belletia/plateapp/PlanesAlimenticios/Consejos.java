/*
 * Shows a static screen: onCreate only inflates activity_consejos and holds no state or logic of
 * its own.
 */
package belletia.plateapp.PlanesAlimenticios;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import belletia.plateapp.R;

public class Consejos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consejos);


    }
}
