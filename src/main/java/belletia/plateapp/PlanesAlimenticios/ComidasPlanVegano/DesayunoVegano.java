/*
 * Builds the vegan breakfast screen, where the user picks ingredients from three multi-select
 * spinners and then opens a recipe search for them in the browser. onCreate starts three
 * asynchronous requests, one per meal section. Each request fills its own string list and spinner
 * when it succeeds. abrirUrl later reads whatever is selected in the three spinners and joins it
 * into a single search query. Nothing is kept between the two phases except the spinners
 * themselves.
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

public class DesayunoVegano extends AppCompatActivity implements MultiSpinner.MultiSpinnerListener {

    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner4;

    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente4 = "";

    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterTercero;
    private Context mContext;

    /**
     * Fixed path segments sent with every request: plan 2 and meal 0 identify this screen's data,
     * and only the section number changes between the three calls.
     */
    private int mPlanAlimenticio=2;
    private int mComida=0;

    /**
     * Replaced wholesale by the server's list on each successful response for its section.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();

    /**
     * Food names shown in the matching spinner; entries are appended, never cleared.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Desayuno Vegano");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_desayuno_vegano);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);

        mContext = DesayunoVegano.this;
        // The three calls run independently and may complete in any order; each switch case
        // touches only its own lists and spinner, so the order does not matter.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);
    }

    @Override
    public void onItemsSelected(boolean[] selected) {

    }

    public void abrirUrl(View view){

        // Reads the spinners at click time, so a spinner whose request has not finished yet
        // contributes whatever it currently reports.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();

        // The three parts are joined with "+", which a query string reads as a space; for
        // selections "a", "b" and "c" the query becomes q=a+b+c.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2+"+"+ingrediente4));
        startActivity(browserIntent);
    }


    // Loads the ingredients of one section of the meal into its spinner
    private void callIngredientsService(final int seccionAlimento) {
        // A fresh service instance is built for every call rather than shared.
        servicioLogin mService =
                ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);
        // For section 1 the path is END_POINT followed by "food/2/0/1".
        Call<IngredientesSpinner> call = mService.getIngredientesSpinner(servicioLogin.END_POINT + "food/"+String.valueOf(mPlanAlimenticio)+"/"+String.valueOf(mComida)+"/"+String.valueOf(seccionAlimento));

        // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread,
        // which lets it update spinners directly.
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                int responseCode = response.code();
                // Only code 200 counts as success; any other status, including other 2xx codes,
                // falls through to the error toast.
                if (responseCode == 200) {
                    switch (seccionAlimento) {
                        case 1:
                            mListadoIngredientesResponsePrimero = response.body().getResponse();
                            // Copies each entry's food name in server order, so spinner positions
                            // match positions in the response list.
                            for (int i=0;i<mListadoIngredientesResponsePrimero.size();i++){
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }

                            // The spinner is filled only after the whole name list is built.
                            spinner.setItems(mListadoIngredientesPrimero,  "Todos", DesayunoVegano.this,1);

                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            for (int i=0;i<mListadoIngredientesResponseSegundo.size();i++){
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }

                            spinner2.setItems(mListadoIngredientesSegundo,  "Todos", DesayunoVegano.this,2);

                            break;
                        case 3:
                            mListadoIngredientesResponseTercero = response.body().getResponse();
                            for (int i=0;i<mListadoIngredientesResponseTercero.size();i++){
                                mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                            }

                            spinner4.setItems(mListadoIngredientesTercero,  "Todos", DesayunoVegano.this,3);

                            break;
                    }
                } else {
                    // The spinner for this section stays empty after a non-200 reply.
                    Toast.makeText(DesayunoVegano.this, "Peticion mal", Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                // Reached when no usable HTTP response was obtained, for example a network error;
                // nothing is retried.
                t.printStackTrace();
                Toast.makeText(DesayunoVegano.this, "An error has ocurred", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

}
