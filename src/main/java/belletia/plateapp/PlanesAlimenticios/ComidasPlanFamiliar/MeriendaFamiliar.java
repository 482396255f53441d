/*
 * Lets the user pick ingredients from three multi-select spinners, one per food section, and then
 * opens a recipe web search built from those picks. onCreate binds the spinners and enqueues one
 * asynchronous request per section. Each callback writes only the lists and spinner of its own
 * section, so the three responses can arrive in any order. The selections are not tracked as they
 * change; abrirUrl reads them from the spinners at click time and joins them into one query.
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

/**
 Esta pantalla muestra las opciones de ingredientes del plan familiar en tres secciones
 y tambien, esta pantalla tiene implementado una consulta a la url https://www.recetasgratis.net/busqueda?q=" y lleva a una
  página web con recetas.
 */

public class MeriendaFamiliar extends AppCompatActivity implements
        MultiSpinner.MultiSpinnerListener{
    /**
     * Spinners for sections 1, 2 and 3 in that order. callIngredientsService fills them and
     * abrirUrl reads them.
     */
    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner4;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterTercero;
    private Context mContext;
    /**
     * Hold the text last read from each spinner by abrirUrl, and stay empty until the first
     * search.
     */
    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente4 = "";
    /**
     * Plan and meal codes placed in the request path. With these values, section 1 is fetched from
     * END_POINT + "food/0/3/1".
     */
    private int mPlanAlimenticio = 0;
    private int mComida = 3;
    /**
     * Raw response items per section. Each list is replaced by the body of the matching successful
     * response.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();
    /**
     * Display labels taken from getFood() of each response item. They start empty and are only
     * appended to, so one response of three items leaves three labels.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        setTitle("Merienda Familiar");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merienda_familiar);

        // The spinners must be bound before the requests are enqueued, because the callbacks call
        // setItems on them.
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);
        mContext = this;

        /**
         Instanciando el metodo de llamada al servicio con las secciones primera, segunda y tercera
         */
        callIngredientsService(1);
        // Each call only enqueues its request and returns, so the three sections load in parallel
        // and their callbacks may run in any order.
        callIngredientsService(2);
        callIngredientsService(3);
    }

    /**
     * Left empty: selections are pulled from the spinners only when abrirUrl builds the query.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {
    }

    /**Este metodo es el que gestiona el consumo del servicio obtener de retrofit, definiendo de manera casuistica los
     objetos de respuesta y sus mensajes de manera adecuada
     * */
    private void callIngredientsService(int seccionAlimento) {
            // A new Retrofit service is created on every call, based on servicioLogin.END_POINT.
            servicioLogin nutri = ApiClient.createRetrofitService(servicioLogin.class,
                    servicioLogin.END_POINT);
            // The full URL is END_POINT, then "food/", then plan, meal and section separated by
            // slashes. For example, section 2 here gives END_POINT + "food/0/3/2".
            Call<IngredientesSpinner> call = nutri.getIngredientesSpinner(servicioLogin.END_POINT + "food/"
                    +String.valueOf(mPlanAlimenticio)+"/"
                    +String.valueOf(mComida)+"/"
                    +String.valueOf(seccionAlimento));
            call.enqueue(new Callback<IngredientesSpinner>() {
                @Override
                public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                    // Only status 200 counts as success. Any other code, such as 404 or 500, shows
                    // the "Peticion mal" toast and leaves that section's spinner without items.
                    if (response.code() == 200){
                        // seccionAlimento is captured from the enclosing call, so each callback
                        // knows which lists and spinner to fill. A value outside 1 to 3 matches no
                        // case and changes nothing.
                        switch (seccionAlimento){
                            case 1:
                                mListadoIngredientesResponsePrimero = response.body().getResponse();
                                // Copies each item's food name into the label list, keeping the
                                // response order.
                                for (int i = 0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                    mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                                }
                                //propiedades del spinnner multi seleccion
                                spinner.setItems(mListadoIngredientesPrimero, "Todos", MeriendaFamiliar.this,1);
                                break;
                            case 2:
                                mListadoIngredientesResponseSegundo = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                    mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                                }
                                 //propiedades del spinnner multi seleccion
                                spinner2.setItems(mListadoIngredientesSegundo,"Todos", MeriendaFamiliar.this,2);
                                break;
                            case 3:
                                mListadoIngredientesResponseTercero = response.body().getResponse();
                                for (int i = 0; i < mListadoIngredientesResponseTercero.size(); i++){
                                    mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                                }
                                //propiedades del spinnner multi seleccion
                                spinner4.setItems(mListadoIngredientesTercero,"Todos", MeriendaFamiliar.this,3);
                                break;
                        }

                    } else Toast.makeText(MeriendaFamiliar.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }

                // Reached when the request could not complete or its response could not be
                // processed. The stack trace is printed, a toast is shown, and this section's
                // spinner is not given items.
                @Override
                public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(MeriendaFamiliar.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                }
            });
        }


    /**
     * Reads each spinner's selection text when the user triggers the search; the View parameter is
     * not used. The three texts are joined with "+", which a query string reads as a space, so
     * picks from sections 1, 2 and 3 become one search phrase in that order.
     */
    public void abrirUrl(View view){
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();
        // ACTION_VIEW with an https URI lets the system hand the search to whichever app handles
        // web links.
        Intent urlQuery = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.recetasgratis.net/busqueda?q="+ingrediente1+"+"+ingrediente2+"+"+ingrediente4));
        startActivity(urlQuery);
        }
}
