/*
 * Builds a screen of four multi-select ingredient lists and turns the chosen items into a web
 * recipe search. onCreate binds four MultiSpinner views and fires one asynchronous request per
 * food section, all sharing fixed plan and meal numbers. Each successful reply fills that
 * section's name list and passes it to a spinner, with section 3 feeding spinner4 and section 4
 * feeding spinner3. abrirUrl reads the four spinners' selection strings and opens a browser search
 * built from them.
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

public class MeriendaDeportista extends AppCompatActivity implements MultiSpinner.MultiSpinnerListener {

    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    private MultiSpinner spinner3;
    private MultiSpinner spinner4;

    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterTercero;
    private ArrayAdapter<String> mAdapterCuarto;

    private Context mContext;

    /**
     * These are assigned only in abrirUrl from the spinners and keep the last search terms; they
     * are empty before that.
     */
    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente3 = "";
    String ingrediente4 = "";

    /**
     * Fixed path segments; with the section number they yield END_POINT + "food/1/3/<section>".
     */
    private int mPlanAlimenticio = 1;
    private int mComida = 3;

    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();
    /**
     * Raw items for section 4; their names are shown in spinner3.
     */
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseCuarto = new ArrayList<>();

    /**
     * Name lists built from getFood() of each response item, kept in response order, one per
     * section.
     */
    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();
    private List<String> mListadoIngredientesCuarto = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.setTitle("Merienda Deportista");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merienda_deportista);

        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);

        mContext = this;

        // All four requests are in flight at once and may return in any order; each callback
        // updates only its own section's lists and spinner.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);
        callIngredientsService(4);

    }

    /**
     * Left empty: the selections are read on demand in abrirUrl.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {

    }

    /**
     * The View argument is not read. Terms are taken in view order spinner, spinner2, spinner3,
     * spinner4, that is sections 1, 2, 4, 3; strings A, B, C and D give q=A+B+C+D, where each '+'
     * reads as a space.
     */
    public void abrirUrl(View view){
        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente3 = spinner3.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.recetasgratis.net/busqueda?q=" + ingrediente1 + "+" + ingrediente2 + "+" + ingrediente3 + "+" + ingrediente4)));
    }

    /**
     * seccionAlimento chooses the last path segment and the branch that stores the reply; a value
     * outside 1 to 4 hits the default branch and the reply is dropped.
     */
    private void callIngredientsService(final int seccionAlimento){
        // For section 1 the argument passed is END_POINT + "food/1/3/1".
        ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getIngredientesSpinner(servicioLogin.END_POINT + "food/" + String.valueOf(mPlanAlimenticio) + "/" + String.valueOf(mComida) + "/" + String.valueOf(seccionAlimento))
                .enqueue(new Callback<IngredientesSpinner>() {
                    @Override
                    public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                        // Only an exact 200 fills a spinner; any other status, including other 2xx
                        // codes, shows the toast.
                        if (response.code() == 200) {
                            switch (seccionAlimento){
                                case 1:
                                    mListadoIngredientesResponsePrimero = response.body().getResponse();
                                    for(int index=0; index<mListadoIngredientesResponsePrimero.size(); index++){
                                        mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(index).getFood());
                                    }
                                    spinner.setItems(mListadoIngredientesPrimero,"Todos",MeriendaDeportista.this, 1);
                                    break;
                                case 2:
                                    mListadoIngredientesResponseSegundo = response.body().getResponse();
                                    for(int index=0; index<mListadoIngredientesResponseSegundo.size(); index++){
                                        mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(index).getFood());
                                    }
                                    spinner2.setItems(mListadoIngredientesSegundo,"Todos",MeriendaDeportista.this, 2);
                                    break;
                                case 3:
                                    mListadoIngredientesResponseTercero = response.body().getResponse();
                                    for(int index=0; index<mListadoIngredientesResponseTercero.size(); index++){
                                        mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(index).getFood());
                                    }
                                    // Section 3 goes to spinner4, whose selection comes last in
                                    // the search string.
                                    spinner4.setItems(mListadoIngredientesTercero,"Todos",MeriendaDeportista.this, 3);
                                    break;
                                case 4:
                                    mListadoIngredientesResponseCuarto = response.body().getResponse();
                                    for(int index=0; index<mListadoIngredientesResponseCuarto.size(); index++){
                                        mListadoIngredientesCuarto.add(mListadoIngredientesResponseCuarto.get(index).getFood());
                                    }
                                    // Section 4 goes to spinner3, whose selection comes third in
                                    // the search string.
                                    spinner3.setItems(mListadoIngredientesCuarto,"Todos",MeriendaDeportista.this, 4);
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            // This section's spinner gets no items from the reply.
                            Toast.makeText(MeriendaDeportista.this, "Peticion mal", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                        // Retrofit calls this for network and conversion errors; the stack trace
                        // is logged and the user is shown a toast.
                        t.printStackTrace();
                        Toast.makeText(MeriendaDeportista.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
