package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ComunidadDeRecetasActivity extends AppCompatActivity {

    private ArrayAdapter mAdapter;
    private List<ResponseReceta> mListadoRecetas = new ArrayList();
    public final static String EXTRA_TITLE = "EXTRA_TITLE";
    public final static String EXTRA_ID = "EXTRA_ID";
    public final static String EXTRA_DINERS = "EXTRA_DINERS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comunidad_de_recetas);

    }

    public void getAllRecipes() {

        servicioLogin recipe = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);

        Call<Recetas> call = recipe.getRecetas();

        call.enqueue(new retrofit2.Callback<Recetas>() {
            @Override
            public void onResponse(Call<Recetas> call, Response<Recetas> response) {

                //Esta opción es en el caso de que la petición salga bien.
                if (response.code() == 200) {

                    mListadoRecetas = response.body().getResponse();

                    String[] listRecipes = new String[response.body().getResponse().size()];

                    //Forma simple de introducir datos en una listView. Dentro del buble escogemos los campos que muestra el listado
                    for (int i = 0; i < listRecipes.length; i++) {
                        listRecipes[i] = response.body().getResponse().get(i).getTitle() + "\n" + String.valueOf(response.body().getResponse().get(i).getDiners()) + " comensales";
                    }

                    //Este método solo nos valdrá para los datos de querramos sacar en el listado, en caso de que queramos sacar más atributos
                    //al pulsar en uno de ellos tendremos que pedir información a otro servicio
                    mAdapter = new ArrayAdapter<>(ComunidadDeRecetasActivity.this, R.layout.consejostextview, listRecipes);

                    ListView listView = findViewById(R.id.listaRecetas);

                    //Hacemos que abra una Activity con el detalle, se le pasan el título, el id y los comensales de la receta seleccionada
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(ComunidadDeRecetasActivity.this, DetalleRecetaActivity.class);

                            String whichTitle = mListadoRecetas.get(position).getTitle();
                            int whichId = mListadoRecetas.get(position).getId();
                            int whichDiners = mListadoRecetas.get(position).getDiners();

                            intent.putExtra(EXTRA_TITLE, whichTitle);
                            intent.putExtra(EXTRA_ID, whichId);
                            intent.putExtra(EXTRA_DINERS, whichDiners);

                            startActivity(intent);

                        }
                    });

                    listView.setAdapter(mAdapter);

                } else {


                    Toast.makeText(ComunidadDeRecetasActivity.this, "Peticion mal", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<Recetas> call, Throwable t) {
                //El onFailure es fallo interno, esto puede ser por una cadena inválida
                t.printStackTrace();
                Toast.makeText(ComunidadDeRecetasActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });

    }


    //Añadimos el menú con el botón de añadir receta

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_favorite:

                Intent intent = new Intent(this, CrearReceta.class);
                startActivity(intent);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        getAllRecipes();

    }
}
