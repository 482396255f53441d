/*
 * Home screen shown after login. It reads the user's name and id from the launching intent's
 * extras, greets the user, and opens other screens from click handlers bound in the layout. userID
 * is kept in a static field so CrearReceta can attach it to a new recipe.
 */
package belletia.plateapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import belletia.plateapp.PlanesAlimenticios.MenuPlanesAlimenticios;

public class MainActivity extends AppCompatActivity {

    public static int userID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The launching intent must carry extras; if they are null, the next line throws a
        // NullPointerException.
        Bundle extras=getIntent().getExtras();
        String name=extras.getString("name");
        // If the id extra is missing, getInt returns 0.
        userID = extras.getInt(loginActivity.EXTRA_ID);
        TextView txt= findViewById(R.id.textoBienvenida);

        txt.setText("Hola, "+ name);
    }

    public void informacionNutricional(View view){

        Intent intt= new Intent(MainActivity.this,educacionNutricional.class);
        startActivity(intt);
    }

    public void crearComidas(View view){
        Intent intt= new Intent(MainActivity.this, MenuPlanesAlimenticios.class);
        startActivity(intt);

    }

    public void recetas(View view){

        Intent intt = new Intent(MainActivity.this, ComunidadDeRecetasActivity.class);
        startActivity(intt);
    }


    /**
     * Clears every entry in the default shared preferences, synchronously through commit, then
     * finishes this screen and ends the process.
     */
    public void cerrarSesion(View view) {
        SharedPreferences preferenciasLogin = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editorLogin = preferenciasLogin.edit();
        editorLogin.clear();
        editorLogin.commit();
        finish();
        System.exit(0);
    }

}
