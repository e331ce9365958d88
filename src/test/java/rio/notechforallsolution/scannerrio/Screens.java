package rio.notechforallsolution.scannerrio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.firebase.client.Firebase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the app's settings store, bounded waits, and the two servers. */
public final class Screens {
    public static final String FIREBASE_SERVER = "http://127.0.0.1:5555/";

    private Screens() {
    }

    public static SharedPreferences values() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until done holds, for at most 15 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The app's statics outlive a test under Robolectric, as they would a screen in one process. */
    public static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A node base of its own for each test, as the app's mixData setting holds one. */
    public static String firebaseBase() {
        return FIREBASE_SERVER + "t" + System.nanoTime() + "/";
    }

    public static void writeFirebase(String url, Object value) {
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        final AtomicBoolean written = new AtomicBoolean();
        new Firebase(url).setValue(value, (error, ref) -> written.set(error == null));
        idleUntil(written::get);
    }

    /** Writes the ad ids node under a base of its own and stores that base as the app's mixData. */
    public static void firebaseAdmobIds() {
        String base = firebaseBase();
        Map<String, Object> ids = new HashMap<>();
        ids.put("interstitialld", "f-inter");
        ids.put("videold", "f-video");
        ids.put("appodealld", "f-appodeal");
        ids.put("bannerid", "f-banner");
        ids.put("nativeid", "f-native");
        writeFirebase(base + "scannerrioadmob", ids);
        values().edit().putString("mixData", base).apply();
    }

    /** A connection to the app's MySQL database, with the app's own settings. */
    public static Connection mysql() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class.forName("org.mariadb.jdbc.Driver");
        return DriverManager.getConnection(app.getString(R.string.mysql_url),
                app.getString(R.string.mysql_user), app.getString(R.string.mysql_password));
    }

    /** Makes the given values the only row of the app's MySQL table. */
    public static void mysqlRow(String... columns) throws Exception {
        try (Connection connection = mysql()) {
            connection.createStatement().executeUpdate("DELETE FROM mixList");
            if (columns.length == 0) {
                return;
            }
            PreparedStatement insert = connection.prepareStatement("INSERT INTO mixList VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            for (int i = 0; i < columns.length; i++) {
                insert.setString(i + 1, columns[i]);
            }
            insert.executeUpdate();
        }
    }

    /** Runs the launcher as the phone would, until it has opened its next screen, and returns that. */
    public static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
