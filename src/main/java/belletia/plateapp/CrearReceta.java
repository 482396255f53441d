package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CrearReceta extends AppCompatActivity {

    private EditText txtTitulo;
    private EditText txtComensales;
    private Button btnAceptar;
    private ArrayAdapter mAdapterIngredientes;
    private ArrayAdapter mAdapterPasos;
    public static ArrayList<String> mArrayIngredientes = new ArrayList<>();
    public static ArrayList<String> mArrayPasos = new ArrayList<>();
    public static ArrayList<Ingrediente> mArrayIngredientesService = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_receta);
        btnAceptar = findViewById(R.id.btn_aceptar);
        txtTitulo = findViewById(R.id.txtTitulo);
        txtComensales = findViewById(R.id.txtComensales);

        inicializarListados();

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Hay que introducir obligatoriamente titulo
                if(txtTitulo.getText().toString().equals("")){
                    Toast.makeText(CrearReceta.this, "Debes establecer un título", Toast.LENGTH_LONG).show();
                }
                //Se tienen que establecer los comensales
                else if (txtComensales.getText().toString().equals("")){
                    Toast.makeText(CrearReceta.this, "Debes establecer los comensales", Toast.LENGTH_LONG).show();
                }
                //Debe haber un mínimo de un ingrediente obligatoriamente
                else if (mArrayIngredientesService.size()==0){
                    Toast.makeText(CrearReceta.this, "Debes establecer los ingredientes", Toast.LENGTH_LONG).show();
                }
                //Y por último un paso minimo obligatoriamente
                else if(mArrayPasos.size()==1){
                    Toast.makeText(CrearReceta.this, "Debes establecer los pasos", Toast.LENGTH_LONG).show();
                }
                else{
                    addRecipeServiceCall();
                }

            }
        });
    }

    private void inicializarListados(){

        //Limipiamos todos los ArrayList para que no haya fallo por duplicado de ingredientes o pasos
        mArrayIngredientesService.clear();
        mArrayIngredientes.clear();
        mArrayPasos.clear();

        //El paso sirve como botón para añadir otro paso, por lo que la posición sería siempre la última
        mArrayIngredientes.add(getString(R.string.add_ingredient));
        mArrayPasos.add(getString(R.string.add_step));

        mAdapterIngredientes = new ArrayAdapter<>(CrearReceta.this, R.layout.consejostextview, mArrayIngredientes);
        mAdapterPasos = new ArrayAdapter<>(CrearReceta.this, R.layout.consejostextview, mArrayPasos);

        ListView listView = findViewById(R.id.lista_ingredientes);

        //Al pulsar el último elemento se abre la Activity para añadir un ingrediente
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //Compruebo que posición es, como solo puedo añadir ingrediente en la última, sé que si no es esa en la que voy a entrar, estoy consultando un ingrediente

                if(position == mArrayIngredientes.size()-1){
                    Intent intent = new Intent(CrearReceta.this, AddIngrediente.class);
                    startActivity(intent);
                }

            }
        });

        listView.setAdapter(mAdapterIngredientes);


        ListView listViewPasos = findViewById(R.id.lista_pasos);

        listViewPasos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CrearReceta.this, AddPaso.class);
                startActivity(intent);

            }
        });
        listViewPasos.setAdapter(mAdapterPasos);

    }

    private void addRecipeServiceCall(){

        ArrayList<String> pasos = new ArrayList<>(mArrayPasos);
        pasos.remove(pasos.size()-1);

        Receta receta = new Receta(
                txtTitulo.getText().toString(),
                MainActivity.userID,
                Integer.parseInt(txtComensales.getText().toString()),
                mArrayIngredientesService,
                pasos);


        servicioLogin addRecipe = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);


        Call<LoadReceta> call = addRecipe.cargarReceta(receta);

        call.enqueue(new retrofit2.Callback<LoadReceta>() {
            @Override
            public void onResponse(Call<LoadReceta> call, Response<LoadReceta> response) {

                //Esta opción es en el caso de que la petición salga bien.
                if (response.code() == 200 || response.code() == 201) {

                    Toast.makeText(CrearReceta.this, "¡Receta creada con éxito!", Toast.LENGTH_LONG).show();
                    onBackPressed();

                } else {

                    Toast.makeText(CrearReceta.this, "error: " + response.code(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<LoadReceta> call, Throwable t) {
                //El onFailure es fallo interno, esto puede ser por una cadena inválida
                t.printStackTrace();
                Toast.makeText(CrearReceta.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();

        mAdapterIngredientes.notifyDataSetChanged();
        mAdapterPasos.notifyDataSetChanged();

    }
}
