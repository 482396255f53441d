/*
 * Shows the family breakfast screen. It fetches ingredient names for three food sections from a
 * remote service, loads them into three multi-select spinners, and opens a recipe search for the
 * selection. onCreate binds the spinners and starts one asynchronous request per section. Each
 * successful callback maps the response items to names and passes them to that section's spinner.
 * abrirUrl reads the spinners' current text when invoked. Because the requests run in parallel,
 * the spinners may fill in any order.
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

public class DesayunoFamiliar extends AppCompatActivity implements belletia.plateapp.MultiSpinner.MultiSpinnerListener{
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private Context mContext;
    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner4;
    private ArrayAdapter<String> mAdapterTercero;

    /**
     * Selection text captured by abrirUrl, one string per spinner. These start empty.
     */
    String ingrediente1="";
    String ingrediente2="";
    String ingrediente4="";


    //DESAYUNO FAMILIAR
    private int mPlanAlimenticio = 0;
    /**
     * Together with mPlanAlimenticio, this value forms the path prefix for every request. With 0
     * and 0, section 1 is fetched from END_POINT + "food/0/0/1".
     */
    private int mComida = 0;


    /**
     * Raw items for each section. A successful response replaces the list entirely.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();


    /**
     * Names taken from the raw items and given to the spinners. New names are appended rather than
     * replacing the old ones.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();






    /**
     * Binds the three spinners, then sends the requests. Each spinner is filled later, when its
     * callback runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Desayuno Familiar");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desayuno_familiar);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);

       mContext = DesayunoFamiliar.this;

        // Sections 1, 2 and 3 map to spinner, spinner2 and spinner4 in the callback switch.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);








    }

    /**
     * Joins the three spinners' selection text with '+' into the search query and opens it with a
     * view intent. For example, "x", "y" and "z" give q=x+y+z. The View parameter matches the
     * signature of a layout click handler.
     */
    public void abrirUrl(View caller) {
        ingrediente1=spinner.getItemsToString();
        ingrediente2=spinner2.getItemsToString();
        ingrediente4=spinner4.getItemsToString();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q=" + ingrediente1+"+"+ingrediente2+"+"+ingrediente4));
        startActivity(i);
    }





    /**
     * Metodo para consumir el servicio de ingredientes
     */
    private void callIngredientsService(final int seccionAlimento){

        // A fresh service is created for each request, and the complete URL is passed as path.
        servicioLogin service = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT);

        String path = servicioLogin.END_POINT + "food/" + String.valueOf(mPlanAlimenticio) + "/"
                + String.valueOf(mComida) + "/" + String.valueOf(seccionAlimento);
        Call<IngredientesSpinner> call = service.getIngredientesSpinner(path);
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                // A non-200 status shows a toast and leaves that section's lists unchanged.
                if (response.code() == 200) {
                    switch (seccionAlimento){
                        case 1:
                            mListadoIngredientesResponsePrimero = response.body().getResponse();

                            for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++) {
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }
                            // The last argument tags section 1, and this activity is passed as the
                            // MultiSpinnerListener.
                            spinner.setItems(mListadoIngredientesPrimero, "Todos", DesayunoFamiliar.this,1);
                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++) {
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }
                            spinner2.setItems(mListadoIngredientesSegundo, "Todos",DesayunoFamiliar.this,2);
                            break;
                        case 3:
                            mListadoIngredientesResponseTercero = response.body().getResponse();
                            for (int i = 0; i < mListadoIngredientesResponseTercero.size(); i++) {
                                mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                            }
                            // Section 3 fills spinner4, the third spinner bound in onCreate.
                            spinner4.setItems(mListadoIngredientesTercero, "Todos",DesayunoFamiliar.this,3);

                            break;
                    }

                } else {
                    Toast.makeText(DesayunoFamiliar.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(DesayunoFamiliar.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });
    }




    /**
     * Required by MultiSpinnerListener and left empty, because abrirUrl reads the spinners
     * directly.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {

    }
}
