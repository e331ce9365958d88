/*
 * Robolectric tests that drive DrivePlayer through its lifecycle. Each test launches the screen
 * with url, flag and movieName extras, then idles the main looper so its delayed steps run. The
 * tests check these outcomes through shared values read with Screens.values(), the static fields
 * of SplashActivity, and the intents the screen starts: which intent opens the video, how Back
 * behaves, how plays are counted, when the comment appears, and which ad ids are stored in MySQL
 * and Firebase mode.
 */
package rio.notechforallsolution.scannerrio.Movies.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rio.notechforallsolution.scannerrio.PlayerActivity;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.Screens;
import rio.notechforallsolution.scannerrio.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class DrivePlayerTest {
    /**
     * A Drive view URL; each test compares it with the data of the intent the screen starts.
     */
    private static final String VIDEO = "https://drive.example/file/d/abc/view";

    /**
     * Static fields outlive a single test, so the row and banner id set by one test are cleared
     * here before the next runs.
     */
    @Before
    public void noStoredValues() {
        SplashActivity.mixList = null;
        SplashActivity.ADMOB_BANNER_ID = null;
    }

    /**
     * setup() takes the screen through create, start and resume. Flag 1 marks a launch whose Back
     * should return to PlayerActivity.
     */
    private static ActivityController<DrivePlayer> start(String url, int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrivePlayer.class)
                .putExtra("url", url).putExtra("flag", flag).putExtra("movieName", "Movie");
        return Robolectric.buildActivity(DrivePlayer.class, intent).setup();
    }

    /**
     * Both ad ids are stored up front, so the ad chain runs with ids present and does not wait on
     * a database.
     */
    private static void storedAdIds() {
        Screens.values().edit().putString("admobinterstitialId", "inter").putString("admobvideoId", "video").apply();
    }

    /**
     * Installing the Drive package makes the screen target that app. The wait dialog must show
     * first and be gone once the looper has run the chain.
     */
    @Test
    public void withStoredIdsTheAdChainEndsInTheDriveAppWhenInstalled() {
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.google.android.apps.docs";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(drive);
        storedAdIds();

        DrivePlayer player = start(VIDEO, 0).get();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait Video Fetching...", shadowOf(wait).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes and returns the oldest intent the screen started, so each
        // call checks the next one.
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(VIDEO, opened.getDataString());
        assertEquals("com.google.android.apps.docs", opened.getPackage());
        assertFalse(wait.isShowing());
    }

    /**
     * With no Drive app installed, the intent carries no package, so any viewer can handle the
     * URL.
     */
    @Test
    public void withoutTheDriveAppAnyViewerOpensTheUrlAndAnEmptyUrlOpensNothing() {
        storedAdIds();
        DrivePlayer player = start(VIDEO, 0).get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(VIDEO, opened.getDataString());
        assertNull(opened.getPackage());

        // Idling 13 seconds, longer than the 12 the timer tests use, proves that an empty URL
        // never starts an activity, not merely that it starts one late.
        DrivePlayer empty = start("", 0).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /**
     * assertEquals on the whole flag set means FLAG_ACTIVITY_CLEAR_TOP is the only flag. With flag
     * 0, Back just finishes and starts nothing.
     */
    @Test
    public void backWithFlagOneOpensPlayerActivityOverTheOthers() {
        DrivePlayer player = start("", 1).get();
        player.onBackPressed();
        Intent home = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(player.isFinishing());

        DrivePlayer other = start("", 0).get();
        other.onBackPressed();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    /**
     * Each start adds one to howManyTimePlayVideoCount. The first start also picks a threshold
     * rNumber from 5 to 10. Worked case: with rNumber 7 and a count of 5, the next start gives 6,
     * which is still under 7, so shareApkBox stays true. The start after that reaches 7, so the
     * count resets to 0, shareApkBox turns false and a new threshold is drawn.
     */
    @Test
    public void everyPlayIsCountedAndTheShareBoxResetsAtTheThreshold() {
        start("", 0);
        assertEquals(1, Screens.values().getInt("howManyTimePlayVideoCount", -1));
        assertTrue(Screens.values().getBoolean("playVideoFirstTime", false));
        int threshold = Screens.values().getInt("rNumber", 0);
        assertTrue(threshold >= 5 && threshold <= 10);

        Screens.values().edit().putInt("rNumber", 7).putInt("howManyTimePlayVideoCount", 5).putBoolean("shareApkBox", true).apply();
        start("", 0);
        assertEquals(6, Screens.values().getInt("howManyTimePlayVideoCount", -1));
        assertEquals(7, Screens.values().getInt("rNumber", 0));
        assertTrue(Screens.values().getBoolean("shareApkBox", false));

        start("", 0);
        assertEquals(0, Screens.values().getInt("howManyTimePlayVideoCount", -1));
        assertFalse(Screens.values().getBoolean("shareApkBox", true));
        threshold = Screens.values().getInt("rNumber", 0);
        assertTrue(threshold >= 5 && threshold <= 10);
    }

    /**
     * The comment stays hidden after the first start and becomes visible only after a stop and
     * restart, the path the screen takes when the user comes back from the player.
     */
    @Test
    public void theCommentShowsOnlyAfterAReturnFromThePlayer() {
        ActivityController<DrivePlayer> controller = start("", 0);
        View comment = controller.get().findViewById(R.id.commentText);
        assertEquals(View.GONE, comment.getVisibility());
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, comment.getVisibility());
    }

    /**
     * Setting firebaseUseOrNot to "false" selects MySQL mode. Screens.launch() loads the row into
     * SplashActivity.mixList before DrivePlayer starts, so its ids must reach the stored keys and
     * ADMOB_BANNER_ID.
     */
    @Test
    public void mysqlModeStoresTheIdsOfMixListAndStillStartsTheVideo() throws Exception {
        Screens.values().edit().putString("firebaseUseOrNot", "false").apply();
        Screens.mysqlRow("inter", "video", "appodeal", "banner", "native", "true", "https://link", "https://image", "text");
        Screens.launch();

        // The video must still open after the ids are copied.
        DrivePlayer player = start(VIDEO, 0).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("inter", Screens.values().getString("admobinterstitialId", null));
        assertEquals("video", Screens.values().getString("admobvideoId", null));
        assertEquals("appodeal", Screens.values().getString("appodealld", null));
        assertEquals("native", Screens.values().getString("nativeId", null));
        assertEquals("banner", Screens.values().getString("bannerId", null));
        assertEquals("banner", SplashActivity.ADMOB_BANNER_ID);
        assertEquals(VIDEO, shadowOf(player).getNextStartedActivity().getDataString());
    }

    /**
     * The screen is stopped 5 seconds into its wait. After the return, 12 more seconds must be
     * enough to open the video and close the dialog, which shows that the timer starts again on
     * the return.
     */
    @Test
    public void aReturnBeforeTheVideoStartsRunsTheTimerAgain() {
        ActivityController<DrivePlayer> controller = start(VIDEO, 0);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(VIDEO, shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertFalse(wait.isShowing());
    }

    /**
     * Firebase ids carry an f- prefix, so they cannot be mistaken for the MySQL values.
     */
    @Test
    public void firebaseModeStoresTheIdsOfTheAdmobNodeAndRunsTheAdChainToTheVideo() {
        Screens.firebaseAdmobIds();

        DrivePlayer player = start(VIDEO, 0).get();
        // The database answer arrives asynchronously, so the test polls until the first id is
        // stored before it checks the rest.
        Screens.idleUntil(() -> Screens.values().contains("admobinterstitialId"));

        assertEquals("f-inter", Screens.values().getString("admobinterstitialId", null));
        assertEquals("f-video", Screens.values().getString("admobvideoId", null));
        assertEquals("f-appodeal", Screens.values().getString("appodealld", null));
        assertEquals("f-native", Screens.values().getString("nativeId", null));
        assertEquals("f-banner", SplashActivity.ADMOB_BANNER_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VIDEO, shadowOf(player).getNextStartedActivity().getDataString());
    }
}
