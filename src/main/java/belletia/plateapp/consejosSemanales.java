/*
 * Loads the weekly tips from the server in onCreate and, once the asynchronous reply arrives,
 * fills the listaConsejos ListView with one row per tip. Each row joins a tip's title and text.
 * The adapter is attached only after a 200 reply, so on any error the list stays empty and a toast
 * is shown.
 */
package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class consejosSemanales extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consejos_semanales);

        // buscar informacion en el servicio

        ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getConsejos()
                .enqueue(new Callback<Consejos>() {
                    @Override
                    public void onResponse(Call<Consejos> call, Response<Consejos> response) {
                        if(response.code() == 200){

                            // The array has one slot per tip in the response, so an empty list
                            // gives an empty array and an empty ListView. For a tip titled "Agua"
                            // with text "Bebe más", the row text becomes "Agua\nBebe más", which
                            // shows the title and the tip on separate lines of the
                            // consejostextview row.
                            String[] items = new String[response.body().getResponse().size()];
                            for (int i = 0; i < items.length; i++) {
                                items[i] = response.body().getResponse().get(i).getTitle()+"\n"+response.body().getResponse().get(i).getTip();
                            }

                            ListAdapter adapter = new ArrayAdapter<>(consejosSemanales.this,
                                    R.layout.consejostextview,
                                    items);

                            ListView listView = findViewById(R.id.listaConsejos);
                            listView.setAdapter(adapter);

                        }else{
                            Toast.makeText(consejosSemanales.this, "Peticion mal", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<Consejos> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(consejosSemanales.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                    }
                });



    }
}
