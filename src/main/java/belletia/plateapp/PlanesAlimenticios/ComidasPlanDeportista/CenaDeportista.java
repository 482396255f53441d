/*
 * Loads ingredient names for three food sections of one meal from the server into three
 * multi-select spinners, then launches a recipe search built from the user's selections. onCreate
 * binds the spinners once the layout is inflated and sends requests for sections 1, 2 and 3. Each
 * asynchronous callback maps its section to one spinner, and section 3 fills the view held in
 * spinner4. abrirUrl reads the three spinners when tapped and opens the search page with an
 * ACTION_VIEW intent.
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

public class CenaDeportista extends AppCompatActivity implements  MultiSpinner.MultiSpinnerListener {

    private MultiSpinner spinner;
    private MultiSpinner spinner2;
    /**
     * Only three spinners exist here; the third section is bound to the view with id spinner4,
     * which abrirUrl also reads as its third term.
     */
    private MultiSpinner spinner4;

    String ingrediente1 = "";
    String ingrediente2 = "";
    String ingrediente4 = "";

    //variables para invocar el servicio que me devuelve el listado de comidas
    private int mPlanAlimenticio = 1; //indicara que estamos en el deportista
    /**
     * mComida is 4 here, so requests go to food/1/4/<section>, e.g. food/1/4/2 for the second
     * section.
     */
    private int mComida = 4;
    private Context mContext;
    private ArrayAdapter<String> mAdapterPrimero;
    private ArrayAdapter<String> mAdapterSegundo;
    private ArrayAdapter<String> mAdapterTercero;

    private List<ResponseIngredientesSpinner> mListadoIngredientesResponsePrimero = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseSegundo = new ArrayList<>();
    private List<ResponseIngredientesSpinner> mListadoIngredientesResponseTercero = new ArrayList<>();

    private List<String> mListadoIngredientesPrimero = new ArrayList<>();
    private List<String> mListadoIngredientesSegundo = new ArrayList<>();
    private List<String> mListadoIngredientesTercero = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Cena Deportista");
        super.onCreate(savedInstanceState);
        // Inflating first is required, since findViewById on an uninflated activity returns null
        // and the callbacks would then fail on setItems.
        setContentView(R.layout.activity_cena_deportista);
        spinner = findViewById(R.id.spinner);
        spinner2 = findViewById(R.id.spinner2);
        spinner4 = findViewById(R.id.spinner4);
        mContext = this;
        // The three requests may complete in any order; each case touches only its own lists and
        // spinner, so no ordering is needed.
        callIngredientsService(1);
        callIngredientsService(2);
        callIngredientsService(3);
    }

    public void abrirUrl (View v) {

        ingrediente1 = spinner.getItemsToString();
        ingrediente2 = spinner2.getItemsToString();
        ingrediente4 = spinner4.getItemsToString();
        // Joins the three texts after q= with plus signs, e.g. A, B, C give busqueda?q=A+B+C.
        Intent abrirUrl = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recetasgratis.net/busqueda?q=" + ingrediente1 + "+" + ingrediente2 + "+" +
                ingrediente4));
        //now startActivity
        startActivity(abrirUrl);
    }

    @Override
    public void onItemsSelected(boolean[] selected) {
    }

    private void callIngredientsService (final int seccionAlimento){
        // Builds END_POINT + food/<plan>/<comida>/<section>; seccionAlimento is final so the
        // callback below can read it.
        Call<IngredientesSpinner> call = ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getIngredientesSpinner(servicioLogin.END_POINT + "food/" + String.valueOf(mPlanAlimenticio) + "/" + String.valueOf(mComida) + "/"
                        + String.valueOf(seccionAlimento));
        // Asynchronous; on Android, Retrofit runs these callbacks on the main thread, so views and
        // Toasts can be used directly.
        call.enqueue(new Callback<IngredientesSpinner>() {
            @Override
            public void onResponse(Call<IngredientesSpinner> call, Response<IngredientesSpinner> response) {
                // Any status other than 200 that reaches onResponse, such as 204, shows the error
                // Toast instead.
                if(response.code() == HttpURLConnection.HTTP_OK){
                    switch (seccionAlimento){
                        case 1:
                            mListadoIngredientesResponsePrimero = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesPrimero" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponsePrimero.size(); i++){
                                // Copies each item's food string in server order; the name list is
                                // appended to and never cleared.
                                mListadoIngredientesPrimero.add(mListadoIngredientesResponsePrimero.get(i).getFood());
                            }
                            spinner.setItems(mListadoIngredientesPrimero, "Todos", CenaDeportista.this, 1);
                            break;
                        case 2:
                            mListadoIngredientesResponseSegundo = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesSegundo" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponseSegundo.size(); i++){
                                mListadoIngredientesSegundo.add(mListadoIngredientesResponseSegundo.get(i).getFood());
                            }
                            spinner2.setItems(mListadoIngredientesSegundo, "Todos", CenaDeportista.this, 2);
                            break;
                        case 3:
                            mListadoIngredientesResponseTercero = response.body().getResponse();
                            //adaptamos el arrayList "mListadoIngredientesTercero" para poder setearlo en el adapter del spinner
                            for(int i =0; i < mListadoIngredientesResponseTercero.size(); i++){
                                mListadoIngredientesTercero.add(mListadoIngredientesResponseTercero.get(i).getFood());
                            }
                            spinner4.setItems(mListadoIngredientesTercero, "Todos", CenaDeportista.this, 3);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(CenaDeportista.this, "Peticion mal", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<IngredientesSpinner> call, Throwable t) {
                // Covers network errors and conversion failures, not HTTP error statuses.
                t.printStackTrace();
                Toast.makeText(CenaDeportista.this, "An error has ocurred", Toast.LENGTH_LONG).show();
            }
        });
    }

}
