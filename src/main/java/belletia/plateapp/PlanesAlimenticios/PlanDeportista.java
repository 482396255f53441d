/*
 * Shows the sports plan image in a zoomable PhotoView and lets the user pick one of five meals
 * from a list dialog. onCreate inflates the layout and loads the drawable. elegirComida builds the
 * dialog, and the index of the tapped label picks which meal activity to start.
 */
package belletia.plateapp.PlanesAlimenticios;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.AlmuerzoDeportista;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.CenaDeportista;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.ComidaDeportista;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.DesayunoDeportista;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.MeriendaDeportista;
import belletia.plateapp.R;

public class PlanDeportista extends AppCompatActivity {

    /**
     * Public and assigned only in onCreate, so it is null until onCreate has run.
     */
    public PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_deportista);

        // The view with id imageView3 must be a PhotoView in this layout, or this assignment throws.
        photoView = findViewById(R.id.imageView3);
        // Loads the plan picture from a drawable resource; PhotoView adds pinch zoom on top of
        // ImageView.
        photoView.setImageResource(R.drawable.deportista);

    }

    public void elegirComida (View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Elige una comida");
        // The array order fixes the index passed to onClick, so labels and switch cases must be
        // reordered together.
        CharSequence[] cs = {"Desayuno", "Almuerzo", "Comida", "Merienda", "Cena"};
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the 0-based position of the tapped label, e.g. "Merienda" gives 3 and
                // starts MeriendaDeportista; the five cases cover every index the five-entry list
                // can produce.
                switch (which){
                    case 0:
                        Intent abrir =  new Intent(PlanDeportista.this, DesayunoDeportista.class);
                        startActivity(abrir);
                        break;
                    case 1:
                        Intent abrir2 =  new Intent(PlanDeportista.this, AlmuerzoDeportista.class);
                        startActivity(abrir2);
                        break;
                    case 2:
                        Intent abrir3 =  new Intent(PlanDeportista.this, ComidaDeportista.class);
                        startActivity(abrir3);
                        break;
                    case 3:
                        Intent abrir4 =  new Intent(PlanDeportista.this, MeriendaDeportista.class);
                        startActivity(abrir4);
                        break;
                    case 4:
                        Intent abrir5 =  new Intent(PlanDeportista.this, CenaDeportista.class);
                        startActivity(abrir5);
                        break;
                }
            }
        });
        // show() creates and displays the dialog; tapping an item also dismisses it.
        builder.show();
    }

}
