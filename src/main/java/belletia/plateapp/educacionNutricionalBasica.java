/*
 * Fetches the basic nutrition information when the screen is created and renders it as Markdown in
 * the markdownView widget. The request runs asynchronously, so the view is looked up only inside
 * the success branch. Non-200 replies and failures leave the view empty and show a toast.
 */
package belletia.plateapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.feras.mdv.MarkdownView;

public class educacionNutricionalBasica extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educacion_nutricional_basica);

        ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                .getInformacionNutricional()
                .enqueue(new Callback<InformacionNutricional>() {
                    @Override
                    public void onResponse(Call<InformacionNutricional> call, Response<InformacionNutricional> response) {
                        if(response.code() == 200){

                            MarkdownView mdvTexto = findViewById(R.id.markdownView);
                            // Only the info field of the first response entry is rendered;
                            // loadMarkdown turns that Markdown text into formatted content inside
                            // the view.
                            mdvTexto.loadMarkdown(response.body().getResponse().get(0).getInfo());

                        }else{
                            Toast.makeText(educacionNutricionalBasica.this, "Peticion mal", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InformacionNutricional> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(educacionNutricionalBasica.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
