/*
 * Tests SplashActivity against the MySQL table that Screens fills. With one row, the launcher
 * loads it into the static SplashActivity.mixList and opens PlayerActivity. With no row, or a
 * table that cannot be read, it still opens PlayerActivity and leaves mixList null.
 */
package rio.notechforallsolution.scannerrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;
import java.sql.Statement;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * mixList is static and outlives a test, so it is cleared first to keep the null assertions
     * meaningful.
     */
    @Before
    public void noListYet() {
        SplashActivity.mixList = null;
    }

    @Test
    public void launcherLoadsTheRowIntoMixListAndOpensPlayerActivity() throws Exception {
        // Nine values in the table's column order; the assertions map the first, fifth, seventh
        // and ninth to their getters.
        Screens.mysqlRow("inter", "video", "appodeal", "banner", "native", "true", "https://link", "https://image", "text");

        Intent next = Screens.launch();

        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inter", SplashActivity.mixList.getAdmobInterstitialid());
        assertEquals("native", SplashActivity.mixList.getAdmobNativeid());
        assertEquals("https://link", SplashActivity.mixList.getAppDownloadLinklink());
        assertEquals("text", SplashActivity.mixList.getShareImageShareText());
    }

    @Test
    public void launcherGoesOnWithoutMixListWhenTheTableHasNoRowOrCannotBeRead() throws Exception {
        // With no values, mysqlRow only deletes, leaving the table empty.
        Screens.mysqlRow();
        assertEquals(PlayerActivity.class.getName(), Screens.launch().getComponent().getClassName());
        assertNull(SplashActivity.mixList);

        try (Connection connection = Screens.mysql(); Statement statement = connection.createStatement()) {
            // Renaming makes the launcher's read fail while keeping the table's data.
            statement.execute("RENAME TABLE mixList TO mixListAway");
            try {
                assertEquals(PlayerActivity.class.getName(), Screens.launch().getComponent().getClassName());
                assertNull(SplashActivity.mixList);
            } finally {
                // Done in finally so the table is back for later tests even when an assertion
                // fails.
                statement.execute("RENAME TABLE mixListAway TO mixList");
            }
        }
    }
}
