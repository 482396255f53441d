/*
 * Only shows the activity_crear_comida layout and has no logic of its own.
 */
package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CrearComida extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_comida);
    }
}
