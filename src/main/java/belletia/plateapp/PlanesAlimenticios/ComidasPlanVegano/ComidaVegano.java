/*
 * Shows two multi-select ingredient spinners, section 1 in spinner and section 2 in spinner2, each
 * filled by its own asynchronous request. onCreate binds both views before enqueuing the requests,
 * because the callbacks write to them. Each callback only touches its own section's lists and
 * spinner, so the order of arrival does not matter. abrirUrl reads both selections when triggered
 * and opens a recipe web search that joins them.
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

public class ComidaVegano extends AppCompatActivity implements
        MultiSpinner.MultiSpinnerListener{
    /**
     * spinner holds section 1 and spinner2 holds section 2, as set by the switch in
     * callIngredientsService.
     */
    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterPrimero;
    private Context mContext;
    /**
     * Text last read from each spinner by abrirUrl; empty until the first search.
     */
    String ingrediente1 = "";
    String ingrediente2 = "";
    /**
     * Plan and meal codes for the request path. With these values, section 2 is fetched from
     * END_POINT + "food/2/2/2".
     */
    private int mPlanAlimenticio = 2;
    private int mComida = 2;
    /**
     * Raw items from each section's successful response; the response body replaces the list.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    /**
     * Spinner labels from getFood() of each item. They start empty and are only appended to.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        setTitle("Comida Vegana");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comida_vegano);
        // Bound before any request is enqueued, because the callbacks call setItems on these
        // fields.
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);


        //CONTEXTO
        mContext = this;

        //OBTENER DATOS DEL REGISTRO
        callIngredientsService(1);
        // Both sections are requested at once; neither call waits for the other.
        callIngredientsService(2);

    }

    /**
     * Empty: the selected items are read only when abrirUrl builds the query.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {
    }


    /**
     * Creates a service, requests one section's ingredients, and fills that section's spinner on
     * success. Only sections 1 and 2 have a case.
     */
    private void callIngredientsService(int seccionAlimento) {
            servicioLogin nutri = ApiClient.createRetrofitService(servicioLogin.class,
                    servicioLogin.END_POINT);
            // URL is END_POINT + "food/" + plan + "/" + meal + "/" + section, for example
            // "food/2/2/1" for section 1.
            Call<IngredientesSpinner> call = nutri.getIngredientesSpinner(servicioLogin.END_POINT + "food/"
                    +String.valueOf(mPlanAlimenticio)+"/"
                    +String.valueOf(mComida)+"/"
                    +String.valueOf(seccionAlimento));
            call.enqueue(new Callback<IngredientesSpinner>() {
                @Override
                public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                    // Non-200 responses show "Peticion mal" and leave the spinner without items.
                    if (response.code() == 200){
                        // The captured section number selects the lists and spinner to update;
                        // other values change nothing.
                        switch (seccionAlimento){
                            case 1:
                                mListadoIngredientesResponsePrimero = response.body().getResponse();
                                // Copies each item's food name into the label list in response
                                // order.
                                for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                    mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                                }
                                spinner.setItems(mListadoIngredientesPrimero, "Todos", ComidaVegano.this,1);
                                break;
                            case 2:
                                mListadoIngredientesResponseSegundo = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                    mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                                }

                                spinner2.setItems(mListadoIngredientesSegundo,"Todos", ComidaVegano.this,2);
                                break;
                        }

                    } else Toast.makeText(ComidaVegano.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }

                // Failure path: logs the stack trace and shows a toast; the section's spinner gets
                // no items.
                @Override
                public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(ComidaVegano.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                }
            });
        }


    public void abrirUrl(View view){
        // Section 1's text is read first, then section 2's, and the two are joined with "+", which
        // a query string reads as a space. The View parameter is not used.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        // An ACTION_VIEW intent on the https URI opens the search in whatever app handles web
        // links.
        Intent urlQuery = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2));

        startActivity(urlQuery);
    }

}
