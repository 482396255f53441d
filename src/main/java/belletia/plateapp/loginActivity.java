/*
 * Collects an email and password, checks that neither is empty, and posts them to the login
 * service. On a 200 reply it opens MainActivity with the user's name and id taken from the first
 * response entry, then finishes itself. Any other status is reported as wrong credentials, and a
 * transport failure as a generic error. The signup method opens the registration screen without
 * finishing this one.
 */
package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class loginActivity extends AppCompatActivity {

    private EditText email;
    private EditText pwd;
    /**
     * Intent key under which the logged-in user's id is passed to MainActivity; the name goes
     * under the literal key "name".
     */
    public static final String EXTRA_ID = "EXTRA_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = findViewById(R.id.email);
        pwd = findViewById(R.id.pwd);
    }

    public void login(View view) {
        // The checks run in order, so only the first empty field is reported. length counts
        // characters, so input made only of spaces passes the check.
        if(email.length() == 0){
            Toast.makeText(this, "Introduce el correo", Toast.LENGTH_LONG).show();
        }else if (pwd.length() == 0) {
            Toast.makeText(this, "Introduce la contraseña", Toast.LENGTH_LONG).show();
        }else{
            ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                    .doLogin(email.getText().toString(), pwd.getText().toString())
                    .enqueue(new Callback<Usuario>() {
                        @Override
                        public void onResponse(Call<Usuario> call, Response<Usuario> response) {
                            if(response.code() == 200){
                                Intent intent = new Intent(loginActivity.this, MainActivity.class);
                                intent.putExtra("name", response.body().getResponse().get(0).getName());
                                intent.putExtra(EXTRA_ID, response.body().getResponse().get(0).getId());
                                startActivity(intent);
                                // finish removes the login screen from the back stack, so Back
                                // from MainActivity does not return to it.
                                finish();
                            }else{
                                Toast.makeText(loginActivity.this, "Email/contraseña incorrectos", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<Usuario> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(loginActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    public void signup(View view) {
        Intent intent = new Intent(this, signupActivity.class);
        startActivity(intent);
    }
}
