package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class AddIngrediente extends AppCompatActivity {

    private Spinner spinner;
    private Button btnAceptar;
    private EditText txtIngrediente;
    private EditText txtCantidad;
    private String mIngrediente;
    private Ingrediente mIngredienteService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ingrediente);

        spinner = findViewById(R.id.mesures_spinner);
        btnAceptar = findViewById(R.id.btn_aceptar);
        txtIngrediente = findViewById(R.id.txtIngrediente);
        txtCantidad = findViewById(R.id.txtCantidad);

        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mesures_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!txtIngrediente.getText().toString().equals("") && !txtCantidad.getText().toString().equals("")) {

                    //En caso de que los campos estén rellenos, se procede a la carga del ingrediente en el objeto
                    mIngredienteService = new Ingrediente(txtIngrediente.getText().toString(), txtCantidad.getText().toString() + spinner.getSelectedItem().toString());
                    CrearReceta.mArrayIngredientesService.add(mIngredienteService);

                    //A continuación se procede a mostrar el resultado por pantalla concatenando el nombre del ingrediente y la cantidad con la medida escogida
                    mIngrediente = txtIngrediente.getText() + "\n" + txtCantidad.getText() + spinner.getSelectedItem().toString();

                    //Introduzco el ingrediente justo por encima del texto "Añadir ingrediente"
                    int index;
                    if (CrearReceta.mArrayIngredientes.size() > 1) {
                        index = CrearReceta.mArrayIngredientes.size() - 1;
                    } else {
                        index = 0;
                    }

                    CrearReceta.mArrayIngredientes.add(index, mIngrediente);

                    //Y llamamos al método para que vuelva a la otra activity
                    onBackPressed();

                } else {
                    Toast.makeText(getBaseContext(), "Debes rellenar todos los campos", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

}
