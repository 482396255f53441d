package belletia.plateapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DetalleRecetaActivity extends AppCompatActivity {

    private String mTituloReceta;
    private List<ResponseIngredientes> mListadoIngredientes = new ArrayList();
    private List<ResponsePasos> mListadoPasos = new ArrayList();
    private int mIdReceta;
    private int mComensales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_receta);

        Intent intent = getIntent();
        mTituloReceta = intent.getStringExtra(ComunidadDeRecetasActivity.EXTRA_TITLE);
        mIdReceta = intent.getIntExtra(ComunidadDeRecetasActivity.EXTRA_ID, 0);
        mComensales = intent.getIntExtra(ComunidadDeRecetasActivity.EXTRA_DINERS,0);

        //Llamada al servicio de ingredientes
        callIngredientsService();

        //Llamada al servicio de pasos
        callStepsService();

        //Asignamos los datos a los TextView
        TextView title = findViewById(R.id.titletv);
        TextView subtitle = findViewById(R.id.subtitletv);

        title.setTypeface(null, Typeface.BOLD_ITALIC);
        title.setText(mTituloReceta);
        subtitle.setText(String.valueOf(mComensales) + " comensales");

    }

    private void callIngredientsService() {

        servicioLogin fetchRecipeIngredients = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);

        Call<Ingredientes> call = fetchRecipeIngredients.getIngredientesReceta(servicioLogin.END_POINT + "recipeIngredients/" + String.valueOf(mIdReceta));

        call.enqueue(new retrofit2.Callback<Ingredientes>() {
            @Override
            public void onResponse(Call<Ingredientes> call, Response<Ingredientes> response) {

                //Esta opción es en el caso de que la petición salga bien.
                if (response.code() == 200) {

                    mListadoIngredientes = response.body().getResponse();

                    String[] listIngredients = new String[response.body().getResponse().size()];

                    //Forma simple de introducir datos en una listView. Dentro del buble escogemos los campos que muestra el listado
                    for (int i = 0; i < listIngredients.length; i++) {
                        listIngredients[i] = response.body().getResponse().get(i).getIngredient() + "\n" + response.body().getResponse().get(i).getQuantity();
                    }


                    //Este método solo nos valdrá para los datos de querramos sacar en el listado, en caso de que queramos sacar más atributos
                    ArrayAdapter adapter = new ArrayAdapter(DetalleRecetaActivity.this, R.layout.consejostextview, listIngredients);

                    ListView listView = findViewById(R.id.listaIngredientes);

                    listView.setAdapter(adapter);

                } else {

                    Toast.makeText(DetalleRecetaActivity.this, "Peticion mal", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<Ingredientes> call, Throwable t) {
                //El onFailure es fallo interno, esto puede ser por una cadena inválida
                t.printStackTrace();
                Toast.makeText(DetalleRecetaActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void callStepsService() {

        servicioLogin fetchRecipeSteps = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);

        Call<Pasos> call = fetchRecipeSteps.getPasosReceta(servicioLogin.END_POINT + "recipeSteps/" + String.valueOf(mIdReceta));

        call.enqueue(new retrofit2.Callback<Pasos>() {
            @Override
            public void onResponse(Call<Pasos> call, Response<Pasos> response) {

                //Esta opción es en el caso de que la petición salga bien.
                if (response.code() == 200) {

                    mListadoPasos = response.body().getResponse();

                    String[] listSteps = new String[response.body().getResponse().size()];

                    //Forma simple de introducir datos en una listView. Dentro del buble escogemos los campos que muestra el listado
                    int index = 1;
                    for (int i = 0; i < listSteps.length; i++, index++) {
                        listSteps[i] = index + ". " + response.body().getResponse().get(i).getText();
                    }


                    //Este método solo nos valdrá para los datos de querramos sacar en el listado, en caso de que queramos sacar más atributos
                    ArrayAdapter adapter = new ArrayAdapter(DetalleRecetaActivity.this, R.layout.consejostextview, listSteps);

                    ListView listView = findViewById(R.id.listaPasos);

                    listView.setAdapter(adapter);

                } else {

                    Toast.makeText(DetalleRecetaActivity.this, "Peticion mal", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<Pasos> call, Throwable t) {
                //El onFailure es fallo interno, esto puede ser por una cadena inválida
                t.printStackTrace();
                Toast.makeText(DetalleRecetaActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });

    }
}
