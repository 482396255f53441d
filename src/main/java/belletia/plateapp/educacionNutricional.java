/*
 * Menu screen for the nutrition education section. Its two public methods take a View, matching
 * the signature Android needs for layout click handlers. Each opens one sub-screen without
 * finishing this one, so Back returns here.
 */
package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class educacionNutricional extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educacion_nutricional);
    }

    public void informacionNutricionalBasica(View view){
        Intent intent = new Intent(this, educacionNutricionalBasica.class);
        startActivity(intent);
    }

    public void consejosSemanales(View view){
        Intent intent = new Intent(this, consejosSemanales.class);
        startActivity(intent);
    }
}
