/*
 * Covers the recipe community under Robolectric against the local server: listing recipes, opening
 * one with its ingredients and steps, creating a recipe through CrearReceta and its AddIngrediente
 * and AddPaso sub-screens, the validation messages, and failed requests. The add helpers open a
 * sub-screen by tapping a row of one of CrearReceta's lists, fill it in and accept it, then pause
 * and resume the CrearReceta controller, after which its lists show the new entry. Recipes created
 * here stay on the shared server for the tests that run later.
 */
package belletia.plateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    @Before
    public void serverUp() throws Exception {
        Ui.serverUp();
    }

    /** Taps a row of one of CrearReceta's lists and checks that it opens this screen. */
    private static Intent tapRow(CrearReceta crear, int list, int row, Class<?> screen) {
        // Taps the row as a user would, through performItemClick, then requires that exactly this
        // screen was the next one started.
        ListView view = crear.findViewById(list);
        view.performItemClick(null, row, row);
        return Ui.started(crear, screen);
    }

    private static void addIngredient(ActivityController<CrearReceta> crear, String name, String amount, int measure) {
        // Taps the row at mArrayIngredientes.size() - 1, the last one, which shows "Añadir
        // ingrediente" in CrearReceta's list.
        Intent intent = tapRow(crear.get(), R.id.lista_ingredientes, CrearReceta.mArrayIngredientes.size() - 1, AddIngrediente.class);
        AddIngrediente add = Robolectric.buildActivity(AddIngrediente.class, intent).setup().get();
        Ui.type(add, R.id.txtIngrediente, name);
        Ui.type(add, R.id.txtCantidad, amount);
        ((Spinner) add.findViewById(R.id.mesures_spinner)).setSelection(measure);
        Ui.click(add, "Aceptar");
        assertTrue(add.isFinishing());
        // Pausing and resuming CrearReceta runs its resume path, and after it the lists show the
        // entry just accepted.
        crear.pause().resume();
    }

    private static void addStep(ActivityController<CrearReceta> crear, String step) {
        // Row 0 opens AddPaso both before and after steps exist, as the two addStep calls in a row
        // show.
        Intent intent = tapRow(crear.get(), R.id.lista_pasos, 0, AddPaso.class);
        AddPaso add = Robolectric.buildActivity(AddPaso.class, intent).setup().get();
        Ui.type(add, R.id.txtPaso, step);
        Ui.click(add, "Aceptar");
        assertTrue(add.isFinishing());
        crear.pause().resume();
    }

    /** Opens the community screen, taps the recipe at row and returns its detail screen, loaded. */
    private static DetalleRecetaActivity openRecipe(ComunidadDeRecetasActivity comunidad, int row) {
        // The community list loads asynchronously, so the test waits for its adapter before
        // tapping.
        ListView list = Ui.waitForList(comunidad, R.id.listaRecetas);
        list.performItemClick(null, row, row);
        Intent intent = Ui.started(comunidad, DetalleRecetaActivity.class);
        DetalleRecetaActivity detalle = Robolectric.buildActivity(DetalleRecetaActivity.class, intent).setup().get();
        // The ingredients and the steps come in separate replies, so the test waits for each list.
        Ui.waitForList(detalle, R.id.listaIngredientes);
        Ui.waitForList(detalle, R.id.listaPasos);
        return detalle;
    }

    private static String text(DetalleRecetaActivity detalle, int id) {
        return ((TextView) detalle.findViewById(id)).getText().toString();
    }

    @Test
    public void communityListsRecipesAndOpensOneWithIngredientsAndSteps() {
        ComunidadDeRecetasActivity comunidad = Robolectric.buildActivity(ComunidadDeRecetasActivity.class).setup().get();
        // Each row shows the title, a newline, then the diner count followed by "comensales".
        assertEquals("Tortilla de patatas\n4 comensales", Ui.items(Ui.waitForList(comunidad, R.id.listaRecetas)).get(0));

        DetalleRecetaActivity detalle = openRecipe(comunidad, 0);
        assertEquals("Tortilla de patatas", text(detalle, R.id.titletv));
        assertEquals("4 comensales", text(detalle, R.id.subtitletv));
        // Each ingredient shows its name, a newline and its quantity; steps gain a one-based
        // number prefix in the detail screen, unlike in CrearReceta's list.
        assertEquals(Arrays.asList("Patata\n500g", "Huevo\n6unidades", "Aceite de oliva\n100ml"),
                Ui.items(detalle.findViewById(R.id.listaIngredientes)));
        assertEquals(Arrays.asList("1. Pela y corta las patatas.", "2. Frielas a fuego lento.",
                "3. Bate los huevos, mezcla y cuaja la tortilla."), Ui.items(detalle.findViewById(R.id.listaPasos)));
    }

    @Test
    public void createdRecipeShowsInTheCommunityWithWhatWasEntered() {
        // Set by hand because no login has run in this test to give MainActivity.userID a value.
        MainActivity.userID = 5;
        ComunidadDeRecetasActivity comunidad = Robolectric.buildActivity(ComunidadDeRecetasActivity.class).setup().get();
        // The community screen's action_favorite menu item is the one that opens CrearReceta.
        shadowOf(comunidad).clickMenuItem(R.id.action_favorite);
        Intent intent = Ui.started(comunidad, CrearReceta.class);

        ActivityController<CrearReceta> crear = Robolectric.buildActivity(CrearReceta.class, intent).setup();
        Ui.type(crear.get(), R.id.txtTitulo, "Bizcocho");
        Ui.type(crear.get(), R.id.txtComensales, "6");
        addIngredient(crear, "Harina", "200", 0);
        addIngredient(crear, "Leche", "1", 3);
        addStep(crear, "Mezcla todo.");
        addStep(crear, "Hornea 30 minutos.");
        // Each list keeps its add row last, after the entries in the order they were added.
        assertEquals(Arrays.asList("Harina\n200g", "Leche\n1l", "Añadir ingrediente"),
                Ui.items(crear.get().findViewById(R.id.lista_ingredientes)));
        assertEquals(Arrays.asList("Mezcla todo.", "Hornea 30 minutos.", "Añadir paso"),
                Ui.items(crear.get().findViewById(R.id.lista_pasos)));

        Ui.click(crear.get(), "Aceptar");
        Ui.waitForToast("¡Receta creada con éxito!");

        ComunidadDeRecetasActivity after = Robolectric.buildActivity(ComunidadDeRecetasActivity.class).setup().get();
        List<String> recipes = Ui.items(Ui.waitForList(after, R.id.listaRecetas));
        // lastIndexOf picks the newest matching row, in case an earlier test has already left a
        // recipe of the same title and size on the server.
        int row = recipes.lastIndexOf("Bizcocho\n6 comensales");
        DetalleRecetaActivity detalle = openRecipe(after, row);
        assertEquals(Arrays.asList("Harina\n200g", "Leche\n1l"), Ui.items(detalle.findViewById(R.id.listaIngredientes)));
        assertEquals(Arrays.asList("1. Mezcla todo.", "2. Hornea 30 minutos."), Ui.items(detalle.findViewById(R.id.listaPasos)));
    }

    @Test
    public void failedPostKeepsTheStepsForTheNextTry() throws Exception {
        ActivityController<CrearReceta> crear = Robolectric.buildActivity(CrearReceta.class).setup();
        Ui.type(crear.get(), R.id.txtTitulo, "Sopa");
        Ui.type(crear.get(), R.id.txtComensales, "2");
        addIngredient(crear, "Caldo", "1", 3);
        addStep(crear, "Calienta el caldo.");
        // Stopping the server makes the post fail while the entered data stays on the screen.
        Ui.serverDown();
        Ui.click(crear.get(), "Aceptar");
        Ui.waitForToast("An error has ocurred");
        // The steps survive the failed post, so the same screen can send the recipe again once the
        // server is back.
        assertEquals(Arrays.asList("Calienta el caldo.", "Añadir paso"), Ui.items(crear.get().findViewById(R.id.lista_pasos)));

        // Starts a new server, since serverDown cleared the reference that serverUp checks.
        Ui.serverUp();
        Ui.click(crear.get(), "Aceptar");
        Ui.waitForToast("¡Receta creada con éxito!");
    }

    @Test
    public void createRecipeChecksTitleDinersIngredientAndStepInTurn() {
        ActivityController<CrearReceta> crear = Robolectric.buildActivity(CrearReceta.class).setup();
        // Each click reports only the first missing part, in the order title, diners, ingredients,
        // steps.
        Ui.click(crear.get(), "Aceptar");
        assertEquals("Debes establecer un título", ShadowToast.getTextOfLatestToast());
        Ui.type(crear.get(), R.id.txtTitulo, "Sopa");
        Ui.click(crear.get(), "Aceptar");
        assertEquals("Debes establecer los comensales", ShadowToast.getTextOfLatestToast());
        Ui.type(crear.get(), R.id.txtComensales, "2");
        Ui.click(crear.get(), "Aceptar");
        assertEquals("Debes establecer los ingredientes", ShadowToast.getTextOfLatestToast());
        addIngredient(crear, "Caldo", "1", 3);
        Ui.click(crear.get(), "Aceptar");
        assertEquals("Debes establecer los pasos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addScreensRefuseEmptyFields() {
        AddIngrediente ingrediente = Robolectric.buildActivity(AddIngrediente.class).setup().get();
        // Only the name is filled in, and the missing quantity is enough for a refusal.
        Ui.type(ingrediente, R.id.txtIngrediente, "Sal");
        Ui.click(ingrediente, "Aceptar");
        assertEquals("Debes rellenar todos los campos", ShadowToast.getTextOfLatestToast());
        AddPaso paso = Robolectric.buildActivity(AddPaso.class).setup().get();
        Ui.click(paso, "Aceptar");
        assertEquals("Debes rellenar el campo", ShadowToast.getTextOfLatestToast());
        // Neither screen finishes after a refusal, so the user can go on typing.
        assertFalse(ingrediente.isFinishing() || paso.isFinishing());
    }

    @Test
    public void unknownRecipeShowsRequestError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleRecetaActivity.class);
        // An id that the server is not expected to know; the detail screen reports the failed
        // request by a toast and never sets an adapter on its steps list.
        intent.putExtra(ComunidadDeRecetasActivity.EXTRA_ID, 999);
        DetalleRecetaActivity detalle = Robolectric.buildActivity(DetalleRecetaActivity.class, intent).setup().get();
        Ui.waitForToast("Peticion mal");
        assertNull(((ListView) detalle.findViewById(R.id.listaPasos)).getAdapter());
    }
}
