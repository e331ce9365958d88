package rio.notechforallsolution.scannerrio.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

/**
 * One app in the share list: its name and its icon.
 */
public class JustAddedMessages {
    private final String appName;
    private final Drawable icon;

    public JustAddedMessages(String appName, Drawable icon) {
        this.appName = appName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
