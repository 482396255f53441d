/*
 * Builds the vegan afternoon-snack screen, where three multi-select spinners are each filled from
 * a server request for one section of the meal. The selections are then turned into a browser
 * recipe search. onCreate fires the three requests without waiting. Each asynchronous callback
 * converts its response into food names for its own spinner. abrirUrl reads the three current
 * selections when invoked and launches an ACTION_VIEW intent with them as the query.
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

public class MeriendaVegano extends AppCompatActivity implements MultiSpinner.MultiSpinnerListener {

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

    private int mPlanAlimenticio=2;
    /**
     * Meal 3 together with plan 2 selects this screen's data; the section number is the only
     * segment that varies per request.
     */
    private int mComida=3;

    /**
     * Each of these is overwritten by the server list when its section's response succeeds.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();

    /**
     * Names displayed by the matching spinner; successful responses append to them.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Merienda Vegana");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merienda_vegano);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);

        mContext = MeriendaVegano.this;
        // Requests are independent and their responses can arrive in any order, since each
        // callback case writes only to its own section's fields and spinner.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);

    }


    @Override
    public void onItemsSelected(boolean[] selected) {

    }

    public void abrirUrl(View view){

        // Selections are read at the moment of the call, so an unfilled spinner still contributes
        // whatever it currently reports.
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();

        // Parts are separated by "+", read as a space in the query; "x", "y" and "z" give q=x+y+z.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2+"+"+ingrediente4));
        startActivity(browserIntent);
    }

    // Loads the ingredients of one section of the meal into its spinner
    private void callIngredientsService(final int seccionAlimento) {
        servicioLogin mService =
                ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);
        // Section 2, for example, requests END_POINT followed by "food/2/3/2".
        Call<IngredientesSpinner> call = mService.getIngredientesSpinner(servicioLogin.END_POINT + "food/"+String.valueOf(mPlanAlimenticio)+"/"+String.valueOf(mComida)+"/"+String.valueOf(seccionAlimento));

        // Asynchronous: onCreate finishes before any response, and on Android Retrofit runs the
        // callback on the main thread, so spinner updates here are allowed.
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                int responseCode = response.code();
                // Anything other than exactly 200 is treated as a failed request.
                if (responseCode == 200) {
                    switch (seccionAlimento) {
                        case 1:
                            mListadoIngredientesResponsePrimero = response.body().getResponse();
                            // Builds the spinner's labels from each entry's food name, keeping the
                            // server's order.
                            for (int i=0;i<mListadoIngredientesResponsePrimero.size();i++){
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }

                            // Called once the full list for this section is ready.
                            spinner.setItems(mListadoIngredientesPrimero, "Todos", MeriendaVegano.this, 1);

                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            for (int i=0;i<mListadoIngredientesResponseSegundo.size();i++){
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }

                            spinner2.setItems(mListadoIngredientesSegundo, "Todos", MeriendaVegano.this, 2);

                            break;
                        case 3:
                            mListadoIngredientesResponseTercero = response.body().getResponse();
                            for (int i=0;i<mListadoIngredientesResponseTercero.size();i++){
                                mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                            }

                            spinner4.setItems(mListadoIngredientesTercero, "Todos",MeriendaVegano.this, 3);

                            break;
                    }
                } else {
                    // On a non-200 reply this section's spinner is left as it was.
                    Toast.makeText(MeriendaVegano.this, "Peticion mal", Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                // Called when the request produced no usable response, such as on a connection
                // error; there is no retry.
                t.printStackTrace();
                Toast.makeText(MeriendaVegano.this, "An error has ocurred", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }


}
