/*
 * Collects one recipe step and inserts it into the static step list CrearReceta.mArrayPasos, which
 * CrearReceta also reads and shows. The last entry of that list is the "add step" row that
 * CrearReceta creates, so each new step goes just before it. The screen then closes, and on resume
 * CrearReceta refreshes its list adapter.
 */
package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddPaso extends AppCompatActivity {

    private Button btnAceptar;
    private EditText txtPaso;
    private String mPaso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paso);

        btnAceptar = findViewById(R.id.btn_aceptar);
        txtPaso = findViewById(R.id.txtPaso);

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!txtPaso.getText().toString().equals("")){

                    mPaso = txtPaso.getText().toString();

                    //Introduzco el paso justo por encima del text "Añadir paso"
                    int index;
                    // For a list ["A", "Añadir paso"], size 2 gives index 1, so the result is
                    // ["A", new, "Añadir paso"]. Size 1 gives index 0, which is also before the
                    // last row. On an empty list, index 0 avoids size-1 = -1, which would throw.
                    if(CrearReceta.mArrayPasos.size()>1){
                        index = CrearReceta.mArrayPasos.size()-1;
                    } else {
                        index = 0;
                    }

                    CrearReceta.mArrayPasos.add(index,mPaso);
                    onBackPressed();

                } else {
                    Toast.makeText(getBaseContext(), "Debes rellenar el campo", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
