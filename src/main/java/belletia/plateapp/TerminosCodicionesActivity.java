/*
 * Fetches the terms-and-conditions text from the server when the screen opens and shows it in a
 * single TextView. onCreate must bind txtTerminosCodiciones before starting the request, because
 * the asynchronous callback writes into that field.
 */
package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TerminosCodicionesActivity extends AppCompatActivity {

    public TextView txtTerminosCodiciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminos_codiciones);

        txtTerminosCodiciones = findViewById(R.id.txtTerminosCodiciones);

        callServiceTerminosCodiciones();
    }

    public void callServiceTerminosCodiciones(){
        ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getTerminosYCodiciones()
                .enqueue(new Callback<TerminosYCondiciones>() {
                    @Override
                    public void onResponse(Call<TerminosYCondiciones> call, Response<TerminosYCondiciones> response) {
                        // Only status 200 counts as success, and the text shown comes from the
                        // first entry of the response list. Any other status, including other 2xx
                        // codes, shows a generic toast instead.
                        if(response.code() == 200){
                            txtTerminosCodiciones.setText(response.body().getResponse().get(0).getTexto());

                        }else{
                            Toast.makeText(TerminosCodicionesActivity.this, "Peticion mal", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TerminosYCondiciones> call, Throwable t) {
                        // Network and conversion failures land here rather than in onResponse. The
                        // stack trace goes to the log and the user gets a toast.
                        t.printStackTrace();
                        Toast.makeText(TerminosCodicionesActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
