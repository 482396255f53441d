/*
 * Shows the family dinner screen. It loads ingredient names for two food sections from a remote
 * service into two multi-select spinners, then opens a recipe search for the chosen items.
 * onCreate binds both spinners and starts one asynchronous request for each section. Each
 * successful callback turns the response into a list of names and gives it to the matching
 * spinner. abrirUrl reads both spinners when invoked and builds the search URL from their text.
 */
package belletia.plateapp.PlanesAlimenticios.ComidasPlanFamiliar;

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

public class CenaFamiliar extends AppCompatActivity implements belletia.plateapp.MultiSpinner.MultiSpinnerListener{
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private Context mContext;
    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    /**
     * Selection text captured by abrirUrl. These start empty and are overwritten each time it
     * runs.
     */
    String ingrediente1="";
    String ingrediente2="";



    //CENA FAMILIAR
    private int mPlanAlimenticio = 0;
    /**
     * With mPlanAlimenticio 0 and this value 4, section 1 is requested from END_POINT +
     * "food/0/4/1". Both requests share these two segments.
     */
    private int mComida = 4;


    /**
     * Raw items for each section. A successful response replaces the list.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();

    /**
     * Names extracted from the raw items and given to the spinners. Each successful response
     * appends to these lists rather than clearing them.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();






    /**
     * Binds both spinners, then fires the two requests. They complete later and in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Cena Familiar");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cena_familiar);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);


       mContext = CenaFamiliar.this;

        // Sections 1 and 2 feed spinner and spinner2 in the callback switch. A section number
        // outside this switch would fill nothing.
        callIngredientsService(1);
        callIngredientsService(2);








    }

    /**
     * Joins the two spinners' selection text with '+' into the query. For example, "x" and "y"
     * give q=x+y. The result opens through a view intent. The View parameter fits a layout click
     * handler.
     */
    public void abrirUrl(View caller) {
        ingrediente1=spinner.getItemsToString();
        ingrediente2=spinner2.getItemsToString();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q=" + ingrediente1+"+"+ingrediente2));
        startActivity(i);
    }





    /**
     * Metodo para consumir el servicio de ingredientes
     */
    private void callIngredientsService(final int seccionAlimento){

        // A service is created per request, and the full URL is passed in path.
        servicioLogin service = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);

        String path = servicioLogin.END_POINT + "food/" + String.valueOf(mPlanAlimenticio) + "/"
                + String.valueOf(mComida) + "/" + String.valueOf(seccionAlimento);
        Call<IngredientesSpinner> call = service.getIngredientesSpinner(path);
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                // Any status other than 200 only shows a toast. That section's lists stay as they
                // were.
                if (response.code() == 200) {
                    switch (seccionAlimento){
                        case 1:
                            mListadoIngredientesResponsePrimero = response.body().getResponse();

                            for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++) {
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }
                            // The trailing 1 identifies the section, and the activity is passed as
                            // the listener.
                            spinner.setItems(mListadoIngredientesPrimero, "Todos", CenaFamiliar.this,1);
                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++) {
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }
                            spinner2.setItems(mListadoIngredientesSegundo, "Todos",CenaFamiliar.this,2);
                            break;
                    }

                } else {
                    Toast.makeText(CenaFamiliar.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(CenaFamiliar.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Empty on purpose: abrirUrl reads the spinners directly instead of tracking selection
     * changes.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {

    }
}
