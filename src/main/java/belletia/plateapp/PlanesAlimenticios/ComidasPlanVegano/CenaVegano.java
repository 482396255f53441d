/*
 * Offers two multi-select ingredient spinners, filled by two asynchronous requests, one per food
 * section, and opens a recipe web search from the selections. Section 1's labels are shown in
 * spinner2 and section 2's in spinner, so the first spinner field holds the second section.
 * Because abrirUrl reads spinner before spinner2, section 2's picks come first in the query.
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

public class CenaVegano extends AppCompatActivity implements
        MultiSpinner.MultiSpinnerListener{
    /**
     * spinner shows section 2 and spinner2 shows section 1, as set in the switch in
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
     * Plan and meal codes used in the request path. With these values, section 1 is fetched from
     * END_POINT + "food/2/4/1".
     */
    private int mPlanAlimenticio = 2;
    private int mComida = 4;
    /**
     * Raw response items per section, replaced by the body of each successful response.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    /**
     * Spinner labels from getFood() of each item. They start empty and are appended to in response
     * order.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        setTitle("Cena Vegana");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cena_vegano);
        // Both spinners must be bound before the requests go out, because the callbacks fill them.
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        mContext = this;

        //OBTENER DATOS DEL REGISTRO
        callIngredientsService(1);
        // Only two sections are requested. Both calls are enqueued without waiting, so either may
        // finish first.
        callIngredientsService(2);

    }
    /**
     * Empty: selections are collected only when abrirUrl runs.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {
    }

    /**
     * Builds and enqueues the request for one section, and fills the matching spinner when the
     * response arrives. Only sections 1 and 2 have a case in the switch.
     */
    private void callIngredientsService(int seccionAlimento) {
            servicioLogin nutri = ApiClient.createRetrofitService(servicioLogin.class,
                    servicioLogin.END_POINT);
            // Path is END_POINT + "food/" + plan + "/" + meal + "/" + section, for example
            // "food/2/4/2" for section 2.
            Call<IngredientesSpinner> call = nutri.getIngredientesSpinner(servicioLogin.END_POINT + "food/"
                    +String.valueOf(mPlanAlimenticio)+"/"
                    +String.valueOf(mComida)+"/"
                    +String.valueOf(seccionAlimento));
            call.enqueue(new Callback<IngredientesSpinner>() {
                @Override
                public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                    // Only status 200 fills a spinner; any other code shows "Peticion mal".
                    if (response.code() == 200){
                        switch (seccionAlimento){
                            case 1:
                                mListadoIngredientesResponsePrimero = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                    mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                                }
                                // la primera seccion se muestra en el segundo spinner
                                spinner2.setItems(mListadoIngredientesPrimero, "Todos", CenaVegano.this,2);
                                break;
                            case 2:
                                mListadoIngredientesResponseSegundo = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                    mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                                }
                                // Section 2 goes into spinner with number 1, mirroring the swap in
                                // the case above.
                                spinner.setItems(mListadoIngredientesSegundo,"Todos", CenaVegano.this,1);
                                break;
                        }

                    } else Toast.makeText(CenaVegano.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }

                // On a failed or unprocessable request, the trace is printed and a toast is shown,
                // and that section's spinner is not filled.
                @Override
                public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(CenaVegano.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                }
            });
        }

        /* Abre Url, un navegador y se direcciona automaticamente a la sentencia que se quiere realizar
         * 
         * */
    public void abrirUrl(View view){
        // spinner, holding section 2, is read first, so the query is section 2's picks, then "+",
        // then section 1's picks.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        // ACTION_VIEW passes the https URI to whichever app handles web links.
        Intent urlQuery = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2));
        startActivity(urlQuery);
        }
}
