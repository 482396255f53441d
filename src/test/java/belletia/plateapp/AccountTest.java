/*
 * Drives the sign-up, login, terms, main menu and logout screens under Robolectric, against the
 * local server that Ui.serverUp starts before each test. The helpers chain the way a user does:
 * fillSignup types every field, signUp submits and waits for the success toast and the login
 * screen, and login submits credentials. Each test that needs a fresh account takes a unique email
 * from newEmail, so accounts left on the shared server by earlier tests never collide. Screens are
 * judged only by the toasts they raise and the intents they start.
 */
package belletia.plateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belletia.plateapp.PlanesAlimenticios.MenuPlanesAlimenticios;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static int users;

    @Before
    public void serverUp() throws Exception {
        // Ui.serverUp starts a server only when none is running, so the accounts created by
        // earlier tests stay on it.
        Ui.serverUp();
    }

    private static String newEmail() {
        return "user" + (++users) + "-" + System.nanoTime() + "@example.com";
    }

    /**
     * Fills every sign-up field with valid profile values but leaves the submit to the caller, so
     * a test can blank one field or pass two different passwords before clicking.
     */
    private static signupActivity fillSignup(String email, String pwd1, String pwd2) {
        signupActivity signup = Robolectric.buildActivity(signupActivity.class).setup().get();
        Ui.type(signup, R.id.email, email);
        Ui.type(signup, R.id.pwd1, pwd1);
        Ui.type(signup, R.id.pwd2, pwd2);
        Ui.type(signup, R.id.name, "Ana");
        Ui.type(signup, R.id.edad, "30");
        Ui.type(signup, R.id.peso, "60");
        Ui.type(signup, R.id.altura, "165");
        return signup;
    }

    /**
     * Succeeds only if the server's reply raises the "Usuario creado" toast and the screen then
     * starts loginActivity; waitForToast idles the main looper until the asynchronous reply is
     * handled.
     */
    private static void signUp(String email, String pwd) {
        signupActivity signup = fillSignup(email, pwd, pwd);
        Ui.click(signup, "Registrarse");
        Ui.waitForToast("Usuario creado");
        Ui.started(signup, loginActivity.class);
    }

    /**
     * Returns without waiting: empty fields are refused at once, but a credential check needs the
     * server's reply, so callers wait for the toast or the next screen themselves.
     */
    private static loginActivity login(String email, String pwd) {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        Ui.type(login, R.id.email, email);
        Ui.type(login, R.id.pwd, pwd);
        Ui.click(login, "Iniciar sesión");
        return login;
    }

    @Test
    public void signUpCreatesUserAndOpensLogin() {
        signUp(newEmail(), "secreto");
    }

    @Test
    public void signUpRefusesEmptyFieldsUnequalPasswordsAndTakenEmail() {
        signupActivity empty = fillSignup("", "a", "a");
        Ui.click(empty, "Registrarse");
        assertEquals("Rellene el email", ShadowToast.getTextOfLatestToast());
        Ui.type(empty, R.id.email, "x@example.com");
        Ui.type(empty, R.id.altura, "");
        Ui.click(empty, "Registrarse");
        assertEquals("Rellene la altura", ShadowToast.getTextOfLatestToast());
        // Ui.next takes the started intent off the shadow's queue, so null means neither click
        // started any screen.
        assertNull(Ui.next(empty));

        signupActivity unequal = fillSignup(newEmail(), "uno", "dos");
        Ui.click(unequal, "Registrarse");
        assertEquals("Las contraseñas no coinciden", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.next(unequal));

        String email = newEmail();
        signUp(email, "secreto");
        // Reuses the email just registered, so the server answers 409 and the screen shows that
        // code in its toast and stays open.
        signupActivity taken = fillSignup(email, "otra", "otra");
        Ui.click(taken, "Registrarse");
        Ui.waitForToast("error: 409");
        assertNull(Ui.next(taken));
    }

    @Test
    public void termsOpenFromSignupAndShowTheServersText() {
        signupActivity signup = Robolectric.buildActivity(signupActivity.class).setup().get();
        Intent intent = Ui.opens(signup, "Términos y condiciones", TerminosCodicionesActivity.class);

        TerminosCodicionesActivity terms = Robolectric.buildActivity(TerminosCodicionesActivity.class, intent).setup().get();
        TextView text = terms.findViewById(R.id.txtTerminosCodiciones);
        // The terms text arrives asynchronously, so the test polls until the TextView starts with
        // the server's text.
        Ui.waitFor(() -> text.getText().toString().startsWith("Terminos y condiciones\n\nAl registrarte"));
    }

    @Test
    public void logInOpensMainWithNameAndKeepsUserId() {
        String email = newEmail();
        signUp(email, "clave");
        loginActivity login = login(email, "clave");
        Intent intent = Ui.waitForNext(login, MainActivity.class);

        // Zeroed first, so the check below proves that MainActivity stores the id from the intent
        // and does not keep a value left by an earlier test.
        MainActivity.userID = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Hola, Ana", ((TextView) main.findViewById(R.id.textoBienvenida)).getText().toString());
        assertTrue(MainActivity.userID > 0);
        // The stored id must equal the extra that the login screen put into the intent it started.
        assertEquals(intent.getIntExtra(loginActivity.EXTRA_ID, -1), MainActivity.userID);
    }

    @Test
    public void logInRefusesWrongPasswordAndEmptyFields() {
        String email = newEmail();
        signUp(email, "clave");
        loginActivity wrong = login(email, "otra");
        Ui.waitForToast("Email/contraseña incorrectos");
        assertNull(Ui.next(wrong));

        login("", "clave");
        assertEquals("Introduce el correo", ShadowToast.getTextOfLatestToast());
        login(email, "");
        assertEquals("Introduce la contraseña", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the main screen straight from an intent carrying a name and id 3, skipping login, for
     * tests that only need the menu.
     */
    private static MainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("name", "Ana");
        intent.putExtra(loginActivity.EXTRA_ID, 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void mainMenuOpensEachScreen() {
        MainActivity main = main();
        Ui.opens(main, "Información nutricional", educacionNutricional.class);
        Ui.opens(main, "Crear comidas", MenuPlanesAlimenticios.class);
        Ui.opens(main, "Recetas", ComunidadDeRecetasActivity.class);
    }

    /** Refuses System.exit, so that the test JVM lives on, and records its status. */
    private static final class ExitRefused extends SecurityException {
        /**
         * The status that was passed to System.exit; the test expects 0.
         */
        final int status;

        ExitRefused(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void logOutClearsPreferencesAndEndsTheApp() {
        MainActivity main = main();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        preferences.edit().putString("email", "ana@example.com").commit();

        SecurityManager before = System.getSecurityManager();
        // Allows every permission, since checkPermission is empty, but throws ExitRefused on exit,
        // so the test can see the exit and the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRefused(status);
            }
        });
        try {
            Ui.click(main, "Cerrar sesión");
            fail("the app did not exit");
        } catch (RuntimeException e) {
            // The ExitRefused may reach the test wrapped in other runtime exceptions, so the cause
            // chain is walked until it is found.
            Throwable cause = e;
            while (!(cause instanceof ExitRefused)) {
                cause = cause.getCause();
            }
            assertEquals(0, ((ExitRefused) cause).status);
        } finally {
            // Restored in finally, so later tests run under the previous security manager even
            // when an assertion fails.
            System.setSecurityManager(before);
        }
        // Logout must have removed every preference, including the email stored above, and
        // finished the activity before it exits.
        assertTrue(preferences.getAll().isEmpty());
        assertTrue(main.isFinishing());
    }
}
