/*
 * Presents the vegan plan image in a zoomable PhotoView and a five-item meal dialog. onCreate
 * inflates the layout and assigns the drawable. elegirComida turns the index of the label the user
 * taps into an explicit intent for the matching meal activity.
 */
package belletia.plateapp.PlanesAlimenticios;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.AlmuerzoVegano;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.CenaVegano;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.ComidaVegano;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.DesayunoVegano;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.MeriendaVegano;
import belletia.plateapp.R;

public class PlanVegano extends AppCompatActivity {

    /**
     * Public and assigned in onCreate, so reading it before onCreate yields null.
     */
    public PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_vegano);

        // The view with id imageView3 must be a PhotoView in this layout, or this assignment throws.
        photoView = findViewById(R.id.imageView3);
        // Sets the vegano drawable; PhotoView supplies the zoom gestures.
        photoView.setImageResource(R.drawable.vegano);
    }

    public void elegirComida (View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Elige una comida");
        // Array order determines the index handed to onClick, so labels and switch cases must
        // change together.
        CharSequence[] cs = {"Desayuno", "Almuerzo", "Comida", "Merienda", "Cena"};
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped label's 0-based index, e.g. "Cena" gives 4 and launches
                // CenaVegano; the five cases match the five labels one to one.
                switch (which){
                    case 0:
                        Intent abrir =  new Intent(PlanVegano.this, DesayunoVegano.class);
                        startActivity(abrir);
                        break;
                    case 1:
                        Intent abrir2 =  new Intent(PlanVegano.this, AlmuerzoVegano.class);
                        startActivity(abrir2);
                        break;
                    case 2:
                        Intent abrir3 =  new Intent(PlanVegano.this, ComidaVegano.class);
                        startActivity(abrir3);
                        break;
                    case 3:
                        Intent abrir4 =  new Intent(PlanVegano.this, MeriendaVegano.class);
                        startActivity(abrir4);
                        break;
                    case 4:
                        Intent abrir5 =  new Intent(PlanVegano.this, CenaVegano.class);
                        startActivity(abrir5);
                        break;
                }
            }
        });
        // show() creates the dialog and displays it; selecting an entry also dismisses it.
        builder.show();
    }

}
