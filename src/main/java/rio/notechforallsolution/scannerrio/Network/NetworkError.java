package rio.notechforallsolution.scannerrio.Network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rio.notechforallsolution.scannerrio.R;

/**
 * Tells the user on the current screen when the phone has no internet connection.
 */
public class NetworkError {
    private AlertDialog dialogBox;

    /**
     * Shows the no-internet dialog on the given screen when no network is connected, and nothing
     * when one is.
     */
    public void checkInternet(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            cancelDailogBox();
            dialogBox = new AlertDialog.Builder(activity)
                    .setMessage(R.string.no_internet)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public void cancelDailogBox() {
        if (dialogBox != null && dialogBox.isShowing()) {
            dialogBox.cancel();
        }
    }

    /**
     * Closes the dialog and lets go of it, so it no longer holds the screen it was shown on.
     */
    public void ondestory(Activity activity) {
        cancelDailogBox();
        dialogBox = null;
    }
}
