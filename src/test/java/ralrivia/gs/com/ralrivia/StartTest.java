/*
 * Checks that the first launch shows the wizard and a later one the main screen. It then checks
 * the seeded directory rows: 18 rows with typeb 2, and the named row for sub-type 9.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;

import org.junit.Test;

import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.UI.Wizard.WizardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GSAppTest {

    @Test
    public void firstStartShowsWizardThenMain() throws InterruptedException {
        Activity first = Start.launch();
        assertTrue(first instanceof WizardActivity);
        // Launching again after the wizard has run gives the main screen, so the wizard appears on
        // the first start only.
        Activity next = Start.launch();
        assertTrue(next instanceof MainActivity);
        // The directory holds its seed rows.
        assertEquals(18, GSApplication.getDirectoryAdapter().getAllRecords("typeb = ?", new String[]{"2"}).size());
        // Each has its own sub-type: 蘑菇 is vegetable 9.
        assertEquals("蘑菇", GSApplication.getDirectoryAdapter().getRecord("typeb = ? and types = ?",
                new String[]{"2", "9"}).getName());
    }
}
