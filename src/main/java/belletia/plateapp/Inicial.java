/*
 * Start screen that shows the activity_inicial layout. irALogin is bound as a click handler and
 * opens the login activity.
 */
package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Inicial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicial);
    }

    public void irALogin(View view){

        Intent intt= new Intent(Inicial.this,loginActivity.class);
        startActivity(intt);
        // finish() removes this screen from the back stack, so pressing Back on the login screen
        // does not return here.
        finish();
    }


}
