/*
 * Launch step with no layout of its own: it opens Inicial at once and calls finish, so this
 * activity leaves the back stack and Back never returns to it.
 */
package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class firstActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, Inicial.class);
        startActivity(intent);
        finish();
    }
}
