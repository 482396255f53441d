/*
 * Registration form. It checks seven text fields locally, maps the gender spinner to a one-letter
 * code, and posts everything as form fields to the signup service. A 200 or 201 reply opens the
 * login screen and finishes this one. Other statuses show the numeric code, and transport failures
 * a generic message. Tapping the terms text opens TerminosCodicionesActivity on top of the form,
 * so Back returns to the fields as they were filled.
 */
package belletia.plateapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class signupActivity extends AppCompatActivity {

    private EditText email;
    private EditText name;
    private EditText pwd1;
    private EditText pwd2;
    private EditText edad;
    private EditText peso;
    private EditText altura;
    private Spinner genero;

    /**
     * Acts as a link: the listener set in onCreate opens the terms screen.
     */
    private TextView txtTerminosCodiciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        email = findViewById(R.id.email);
        pwd1 = findViewById(R.id.pwd1);
        pwd2 = findViewById(R.id.pwd2);
        name = findViewById(R.id.name);
        genero = findViewById(R.id.spinner);
        edad = findViewById(R.id.edad);
        peso = findViewById(R.id.peso);
        altura = findViewById(R.id.altura);
        txtTerminosCodiciones = findViewById(R.id.txtTerminosCodiciones);

        txtTerminosCodiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cuando el usuario cliquea en el textView de terminos y condiciones se le lleva a la siguiente pantalla
                Intent intent = new Intent(signupActivity.this, TerminosCodicionesActivity.class);
                startActivity(intent);
            }
        });
    }

    public void signup(View view) {
        // The empty checks run in a fixed order and stop at the first empty field, so one tap
        // shows exactly one toast. Both password fields must be filled before they are compared.
        if(email.length() == 0){
            Toast.makeText(this, "Rellene el email", Toast.LENGTH_LONG).show();
        }else if (pwd1.length() == 0) {
            Toast.makeText(this, "Rellene la contraseña", Toast.LENGTH_LONG).show();
        }else if (pwd2.length() == 0) {
            Toast.makeText(this, "Rellene la contraseña", Toast.LENGTH_LONG).show();
        }else if (name.length() == 0) {
            Toast.makeText(this, "Rellene el nombre", Toast.LENGTH_LONG).show();
        }else if (edad.length() == 0) {
            Toast.makeText(this, "Rellene la edad", Toast.LENGTH_LONG).show();
        }else if (peso.length() == 0) {
            Toast.makeText(this, "Rellene el peso", Toast.LENGTH_LONG).show();
        }else if (altura.length() == 0) {
            Toast.makeText(this, "Rellene la altura", Toast.LENGTH_LONG).show();
        }else if(!pwd1.getText().toString().equals(pwd2.getText().toString())){
            Toast.makeText(this, "Las contraseñas no coinciden", Toast.LENGTH_LONG).show();
        }else{
            String gen;
            // The selected spinner label becomes the gender code that is sent. "Hombre" becomes
            // "M", and any other label becomes "F".
            if(genero.getItemAtPosition(genero.getSelectedItemPosition()).toString().equals("Hombre")){
                gen = "M";
            }else{
                gen = "F";
            }

            ApiClient.createRetrofitService(servicioLogin.class, servicioLogin.END_POINT)
                    .doSignup(email.getText().toString(), pwd1.getText().toString(), name.getText().toString(), gen, edad.getText().toString(), peso.getText().toString(), altura.getText().toString())
                    .enqueue(new Callback<Registro>() {
                        @Override
                        public void onResponse(Call<Registro> call, Response<Registro> response) {
                            // Both 200 and 201 count as success here, while the other shown
                            // screens accept only 200. After the toast, the login screen opens and
                            // this form is finished, so the user signs in with the new account.
                            if(response.code() == 200 || response.code() == 201){
                                Toast.makeText(signupActivity.this, "Usuario creado", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(signupActivity.this, loginActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Toast.makeText(signupActivity.this, "error: "+response.code(), Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<Registro> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(signupActivity.this, "An error has ocurred", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

}
