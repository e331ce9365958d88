/*
 * Tests that an Invite screen started with no active network shows an AlertDialog carrying the
 * no_internet text and dismisses it on pause, and that it shows no such dialog when online.
 * noInternetDialog finds that dialog among all dialogs shown so far.
 */
package rio.notechforallsolution.scannerrio.Network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rio.notechforallsolution.scannerrio.NavigiationDrawer.Invite;
import rio.notechforallsolution.scannerrio.R;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {
    /**
     * The dialog is matched by its message, so other dialogs are ignored; null means none matched.
     */
    private static AlertDialog noInternetDialog() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.no_internet);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a null message into "null", so equals never meets a null.
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aScreenStartedOfflineSaysSoUntilItIsPaused() {
        // Clearing the active network makes the connectivity manager report offline; it is set
        // before the screen is built and set up.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<Invite> screen = Robolectric.buildActivity(Invite.class).setup();

        AlertDialog dialog = noInternetDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        screen.pause();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScreenStartedOnlineShowsNoDialog() {
        // This relies on Robolectric's default of a connected active network.
        Robolectric.buildActivity(Invite.class).setup();
        assertNull(noInternetDialog());
    }
}
