/*
 * Shows three multi-select ingredient spinners, each filled by its own asynchronous request for
 * one food section, and opens a recipe web search built from the selections. onCreate binds the
 * views and then enqueues the three requests. Each callback touches only its own section's lists
 * and spinner, so arrival order does not matter. abrirUrl reads the spinners when the user
 * triggers it, because selection changes are not recorded as they happen.
 */
package belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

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

public class AlmuerzoVegano extends AppCompatActivity implements
        MultiSpinner.MultiSpinnerListener{
    /**
     * Spinners for sections 1, 2 and 3 in that order, matched by the switch in
     * callIngredientsService.
     */
    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner4;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterTercero;
    private Context mContext;
    /**
     * Text last read from each spinner by abrirUrl; it stays empty until the first search.
     */
    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente4 = "";
    /**
     * Plan and meal codes sent in the request path. With these values, section 3 is fetched from
     * END_POINT + "food/2/1/3".
     */
    private int mPlanAlimenticio = 2;
    private int mComida = 1;
    /**
     * Raw items from the last successful response of each section, replaced as a whole by the
     * response body.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();
    /**
     * Labels shown in the spinners, built from getFood() of each item. They start empty and are
     * only appended to.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        setTitle("Almuerzo Vegano");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almuerzo_vegano);
        // Must run before the requests are enqueued, because the callbacks call setItems on these
        // fields.
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);
        mContext = this;

        //OBTENER DATOS DEL REGISTRO
        callIngredientsService(1);
        // The calls return at once after enqueuing, so the three sections load in parallel.
        callIngredientsService(2);
        callIngredientsService(3);

    }
    /**
     * Intentionally empty: the query is built from the spinners' state in abrirUrl instead.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {
    }


    private void callIngredientsService(int seccionAlimento) {
            // A fresh Retrofit service is created for each section request.
            servicioLogin nutri = ApiClient.createRetrofitService(servicioLogin.class,
                    servicioLogin.END_POINT);
            // The full URL is END_POINT + "food/" + plan + "/" + meal + "/" + section, for example
            // "food/2/1/1" for the first section.
            Call<IngredientesSpinner> call = nutri.getIngredientesSpinner(servicioLogin.END_POINT + "food/"
                    +String.valueOf(mPlanAlimenticio)+"/"
                    +String.valueOf(mComida)+"/"
                    +String.valueOf(seccionAlimento));
            call.enqueue(new Callback<IngredientesSpinner>() {
                @Override
                public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                    // Any status other than 200 shows "Peticion mal" and leaves the section's
                    // spinner unfilled.
                    if (response.code() == 200){
                        // The section number captured from the enclosing call picks which lists
                        // and spinner receive the data. Numbers outside 1 to 3 fall through with
                        // no effect.
                        switch (seccionAlimento){
                            case 1:
                                mListadoIngredientesResponsePrimero = response.body().getResponse();
                                // Appends each item's food name in response order, so labels line
                                // up with the items in the response list.
                                for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                    mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                                }
                                //propiedades del spinnner multi seleccion
                                spinner.setItems(mListadoIngredientesPrimero, "Todos", AlmuerzoVegano.this,1);
                                break;
                            case 2:
                                mListadoIngredientesResponseSegundo = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                    mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                                }
                                spinner2.setItems(mListadoIngredientesSegundo,"Todos", AlmuerzoVegano.this,2);
                                break;
                            case 3:
                                mListadoIngredientesResponseTercero = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseTercero.size(); i++){
                                    mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                                }
                                spinner4.setItems(mListadoIngredientesTercero,"Todos", AlmuerzoVegano.this,3);
                                break;
                        }

                    } else Toast.makeText(AlmuerzoVegano.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }

                // Called when the request did not complete or the response could not be processed.
                // It logs the trace and shows a toast, and the spinner gets no items.
                @Override
                public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(AlmuerzoVegano.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                }
            });
        }

        /* Abre Url, un navegador y se direcciona automaticamente a la sentencia que se quiere realizar
         * 
         * */
    public void abrirUrl(View view){
        // Selections are read at click time, sections 1, 2 and 3 in that order, and joined with
        // "+", the query-string form of a space. For example, picks a, b and c give q=a+b+c.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();
        // ACTION_VIEW hands the https URI to whatever app on the device handles web links.
        Intent urlQuery = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2+"+"+ingrediente4));
        startActivity(urlQuery);
        }
}
