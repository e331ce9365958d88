package rio.notechforallsolution.scannerrio;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the phone would: the launcher, run under Robolectric, printing the screen it
 * opens (README: bash run.sh start). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent next = Screens.launch();
        System.out.println("SplashActivity opened " + next.getComponent().getClassName()
                + (SplashActivity.mixList == null ? " (no mix list: the MySQL table has no row or can't be reached)"
                : " with the mix list of the MySQL table"));
    }
}
