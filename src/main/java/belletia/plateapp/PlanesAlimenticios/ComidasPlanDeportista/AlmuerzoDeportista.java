/*
 * Fills four multi-select spinners with ingredient names fetched from the server, then turns the
 * user's choices into a recipe search on an external site. onCreate inflates the layout, binds the
 * spinners and sends one asynchronous request for each food section, 1 to 4. Each response
 * callback turns the returned items into a list of names and hands that list to one spinner.
 * abrirUrl later reads back whatever text each spinner reports and opens the search page through
 * an ACTION_VIEW intent.
 */
package belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import belletia.plateapp.ApiClient;
import belletia.plateapp.MultiSpinner;
import belletia.plateapp.PlanesAlimenticios.IngredientesSpinner;
import belletia.plateapp.PlanesAlimenticios.ResponseIngredientesSpinner;
import belletia.plateapp.R;
import belletia.plateapp.servicioLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MultiSpinnerListener so the activity itself can be passed as the listener in each
 * setItems call below.
 */
public class AlmuerzoDeportista extends AppCompatActivity implements  MultiSpinner.MultiSpinnerListener {

    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner3;
    private MultiSpinner spinner4;

    /**
     * Hold the text last read from each spinner; they stay empty until abrirUrl runs.
     */
    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente3 = "";
    String ingrediente4 = "";

    //variables para invocar el servicio que me devuelve el listado de comidas
    private int mPlanAlimenticio = 1; //indicara que estamos en el deportista
    /**
     * With mPlanAlimenticio this fills the request path, so each section request here goes to
     * food/1/1/<section>.
     */
    private int mComida = 1;
    private Context mContext;
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterTercero;
    private ArrayAdapter<String> mAdapterCuarto;

    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseCuarto = new ArrayList<>();

    /**
     * Start empty and are only appended to, never cleared; each holds the food names of its own
     * section's response.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();
    private List<String> mListadoIngredientesCuarto = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Almuerzo Deportista");
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, or the lookups return null and the
        // later setItems calls in the callbacks fail.
        setContentView(R.layout.activity_almuerzo_deportista);
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);
        mContext = this;
        // The four requests run concurrently and may finish in any order; each callback writes
        // only its own section's lists and spinner, so the order does not matter.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);
        callIngredientsService(4);
    }

    public void abrirUrl (View v) {
        // Reads each spinner at click time, so whatever the user selected after the lists loaded
        // is what gets searched.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente3 = spinner3.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();
        // The strings are joined after q= with a plus between each, e.g. texts A, B, C, D give
        // busqueda?q=A+B+C+D.
        Intent abrirUrl = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q=" + ingrediente1 + "+" + ingrediente2 + "+" +
                ingrediente3 + "+" + ingrediente4));
        startActivity(abrirUrl);
    }

    @Override
    public void onItemsSelected(boolean[] selected) {
    }

    private void callIngredientsService (final int seccionAlimento){
        // Appends food/<plan>/<comida>/<section> to END_POINT, e.g. section 3 gives END_POINT +
        // "food/1/1/3"; the parameter is final so the anonymous callback can capture it.
        Call<IngredientesSpinner> call = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getIngredientesSpinner(servicioLogin.END_POINT + "food/" + String.valueOf(mPlanAlimenticio) + "/" + String.valueOf(mComida) + "/"
                        + String.valueOf(seccionAlimento));
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which lets them update spinners and show Toasts directly.
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                // Only status 200 counts as success; any other code that reaches onResponse, such
                // as 204 or 404, falls to the error Toast.
                if(response.code() == HttpURLConnection.HTTP_OK){
                    switch (seccionAlimento){
                        case 1:
                            // Each item's food string becomes one spinner entry in the server's
                            // order, e.g. three items yield three entries.
                            mListadoIngredientesResponsePrimero = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesPrimero" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }
                            spinner.setItems(mListadoIngredientesPrimero, "Todos", AlmuerzoDeportista.this, 1);
                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesSegundo" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }
                            spinner2.setItems(mListadoIngredientesSegundo, "Todos", AlmuerzoDeportista.this, 2);
                            break;
                        case 3:
                            mListadoIngredientesResponseTercero = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesTercero" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponseTercero.size(); i++){
                                mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                            }
                            spinner4.setItems(mListadoIngredientesTercero, "Todos", AlmuerzoDeportista.this, 3);
                            break;
                        case 4:
                            mListadoIngredientesResponseCuarto = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesCuarto" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponseCuarto.size(); i++){
                                mListadoIngredientesCuarto.add(mListadoIngredientesResponseCuarto.get(i).getFood());
                            }
                            spinner3.setItems(mListadoIngredientesCuarto, "Todos", AlmuerzoDeportista.this, 4);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(AlmuerzoDeportista.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                // Reached when the request cannot complete or its body cannot be converted; HTTP
                // error codes go to onResponse instead.
                t.printStackTrace();
                Toast.makeText(AlmuerzoDeportista.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });
    }



}
