/*
 * Acts as a menu that opens one of four screens. Each public method takes the tapped View and
 * starts the matching activity with an explicit intent; the class keeps no state.
 */
package belletia.plateapp.PlanesAlimenticios;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import belletia.plateapp.R;

public class MenuPlanesAlimenticios extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_planes_alimenticios);
    }

    /**
     * Has the public void (View) shape that a layout's android:onClick attribute needs; the View
     * itself is not used.
     */
    public void planFamiliarAbrir (View v){
        Intent abrir =  new Intent(this, PlanFamiliar.class);
        startActivity(abrir);
    }

    public void planDeportistaAbrir (View v){
        Intent abrir =  new Intent(this, PlanDeportista.class);
        startActivity(abrir);
    }

    public void planVeganoAbrir (View v){
        Intent abrir =  new Intent(this, PlanVegano.class);
        startActivity(abrir);
    }

    public void consejosAbrir (View v){
        Intent abrir =  new Intent(this, Consejos.class);
        startActivity(abrir);
    }


}
