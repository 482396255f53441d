/*
 * Exercises the meal-plan screens: the plan menu and a plan's meal chooser, a meal screen whose
 * multi-select spinners load foods from the server and build a recipe-search URL, MultiSpinner on
 * its own, and the error shown when the server is down. The tick helper works a MultiSpinner's
 * dialog the way a user does, then idles the main looper so the results of pressing OK are in
 * place before the assertions.
 */
package belletia.plateapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import belletia.plateapp.PlanesAlimenticios.ComidasPlanDeportista.DesayunoDeportista;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanFamiliar.CenaFamiliar;
import belletia.plateapp.PlanesAlimenticios.ComidasPlanVegano.CenaVegano;
import belletia.plateapp.PlanesAlimenticios.Consejos;
import belletia.plateapp.PlanesAlimenticios.MenuPlanesAlimenticios;
import belletia.plateapp.PlanesAlimenticios.PlanDeportista;
import belletia.plateapp.PlanesAlimenticios.PlanFamiliar;
import belletia.plateapp.PlanesAlimenticios.PlanVegano;

@RunWith(RobolectricTestRunner.class)
public class MealPlansTest {

    @Before
    public void serverUp() throws Exception {
        Ui.serverUp();
    }

    @Test
    public void menuOpensPlansAndAPlanOpensItsMeals() {
        MenuPlanesAlimenticios menu = Robolectric.buildActivity(MenuPlanesAlimenticios.class).setup().get();
        Ui.opens(menu, "Plan familiar", PlanFamiliar.class);
        Ui.opens(menu, "Plan deportista", PlanDeportista.class);
        Ui.opens(menu, "Consejos", Consejos.class);
        Intent intent = Ui.opens(menu, "Plan vegano", PlanVegano.class);

        PlanVegano plan = Robolectric.buildActivity(PlanVegano.class, intent).setup().get();
        PhotoView photo = plan.findViewById(R.id.imageView3);
        // Checks that the plan shows the vegan image, by the resource id its drawable was created
        // from.
        assertEquals(R.drawable.vegano, shadowOf(photo.getDrawable()).getCreatedFromResId());

        Ui.click(plan, "Elegir comida");
        // The chooser is the support-library AlertDialog, so its title is looked up by the
        // appcompat alertTitle id.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Elige una comida",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ListView meals = dialog.getListView();
        assertEquals(5, meals.getAdapter().getCount());
        // Row 4 is the fifth and last of the five meals, and it opens the vegan dinner screen.
        meals.performItemClick(null, 4, 4);
        Ui.started(plan, CenaVegano.class);
    }

    /** Taps the spinner, ticks these rows of its dialog and presses OK. */
    private static void tick(MultiSpinner spinner, int... rows) {
        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int row : rows) {
            dialog.getListView().performItemClick(null, row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work queued by the OK press runs before the caller reads
        // the spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mealScreenFillsSpinnersFromServerAndSearchesTheTickedFoods() {
        DesayunoDeportista desayuno = Robolectric.buildActivity(DesayunoDeportista.class).setup().get();
        MultiSpinner[] spinners = {desayuno.findViewById(R.id.spinner), desayuno.findViewById(R.id.spinner2),
                desayuno.findViewById(R.id.spinner3), desayuno.findViewById(R.id.spinner4)};
        // Each spinner gets its adapter only after its server reply arrives, so the test waits
        // until all four have one.
        Ui.waitFor(() -> Arrays.stream(spinners).allMatch(spinner -> spinner.getAdapter() != null));
        // Before anything is ticked a spinner shows its number and "Seleccionar"; the number need
        // not match its position, since spinner3 shows 4 while spinner4 shows 3.
        assertEquals("1. Seleccionar", spinners[0].getSelectedItem());
        assertEquals("4. Seleccionar", spinners[2].getSelectedItem());

        tick(spinners[0], 0);
        tick(spinners[2], 0, 1, 2);
        tick(spinners[3], 1, 2);
        assertEquals("1. Leche desnatada", spinners[0].getSelectedItem());
        assertEquals("4. Todos", spinners[2].getSelectedItem());
        // Ticking two rows lists both names, joined by a comma and a space.
        assertEquals("3. Pavo, Requeson", spinners[3].getSelectedItem());

        Ui.click(desayuno, "Buscar recetas");
        Intent search = Ui.next(desayuno);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The search URL carries each spinner's ticked names joined with +, in the order expected
        // here, and the space inside "Leche desnatada" is left as it is.
        assertEquals("https://www.recetasgratis.net/busqueda?q=Leche desnatada++Platano+Arandanos+Miel++Pavo+Requeson",
                search.getDataString());
    }

    @Test
    public void multiSpinnerWithNothingTickedAsksToSelectAndJoinsNothing() {
        MultiSpinner spinner = new MultiSpinner(RuntimeEnvironment.getApplication());
        // With no items set, performClick returns false and opens no dialog.
        assertFalse(spinner.performClick());

        boolean[][] reported = new boolean[1][];
        // The last argument, 2, is the number shown before the label, and the listener receives
        // the ticked flags after OK is pressed.
        spinner.setItems(Arrays.asList("a", "b", "c"), "Todos", selected -> reported[0] = selected, 2);
        // Ticking row 1 twice unticks it again, so nothing is selected: the label goes back to
        // Seleccionar, the listener gets all false, and getItemsToString is empty.
        tick(spinner, 1, 1);
        assertEquals("2. Seleccionar", spinner.getSelectedItem());
        assertArrayEquals(new boolean[] {false, false, false}, reported[0]);
        assertEquals("", spinner.getItemsToString());

        // With rows 0 and 2 ticked the label joins "a" and "c" with a comma and a space, while
        // getItemsToString joins them with a plus sign, giving a+c.
        tick(spinner, 0, 2);
        assertEquals("2. a, c", spinner.getSelectedItem());
        assertEquals("a+c", spinner.getItemsToString());
    }

    @Test
    public void mealScreenWithoutServerShowsError() {
        // With the server stopped, the dinner screen's load must fail and be reported by a toast;
        // the next test's @Before starts the server again.
        Ui.serverDown();
        Robolectric.buildActivity(CenaFamiliar.class).setup();
        Ui.waitForToast("An error has ocurred");
    }

    @Test
    public void crearComidaOpensWithItsLayout() {
        CrearComida crear = Robolectric.buildActivity(CrearComida.class).setup().get();
        // Checks only that the screen inflates a view showing its title text.
        assertNotNull(Ui.find(crear, "Crear comida"));
    }
}
