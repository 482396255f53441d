/*
 * Opens the nutrition-education menu against the local server and follows its two entries. The
 * basic-information screen must turn the server's Markdown into HTML inside its WebView, and the
 * weekly tips list must show each tip as a title, a newline and the tip's text.
 */
package belletia.plateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    private educacionNutricional menu;

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
        menu = Robolectric.buildActivity(educacionNutricional.class).setup().get();
    }

    @Test
    public void basicInfoShowsTheServersMarkdownAsHtml() {
        Intent intent = Ui.opens(menu, "Información nutricional básica", educacionNutricionalBasica.class);

        educacionNutricionalBasica info = Robolectric.buildActivity(educacionNutricionalBasica.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) info.findViewById(R.id.markdownView));
        // The content loads asynchronously, so the test polls until the shadow WebView records a
        // loadDataWithBaseURL call, then looks in that HTML for the heading, bold and list-item
        // tags converted from Markdown.
        Ui.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Informacion nutricional basica</h1>"));
        assertTrue(html, html.contains("<strong>equilibrada</strong>"));
        assertTrue(html, html.contains("<li>Frutas y verduras: cinco raciones al dia.</li>"));
    }

    @Test
    public void weeklyTipsListTitleAndTip() {
        Intent intent = Ui.opens(menu, "Consejos semanales", consejosSemanales.class);

        consejosSemanales tips = Robolectric.buildActivity(consejosSemanales.class, intent).setup().get();
        // Only the first row is checked; its string joins the tip's title and body with a newline.
        assertEquals(
                "Desayuna bien\nUn desayuno con cereales, fruta y lacteo da energia para toda la manana.",
                Ui.items(Ui.waitForList(tips, R.id.listaConsejos)).get(0));
    }
}
