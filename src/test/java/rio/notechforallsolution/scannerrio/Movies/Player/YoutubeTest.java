/*
 * Robolectric tests for the Youtube screen, which mirror the DrivePlayer suite. Each test launches
 * the screen with url, flag and movieName extras and idles the main looper. It then checks the
 * YouTubePlayerView at R.id.youtubeVideo1 for the cued id, full screen and playback. It also
 * checks the play counter, Back with flag 1, the timer restart after a return, and the ids stored
 * in MySQL and Firebase mode.
 */
package rio.notechforallsolution.scannerrio.Movies.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import rio.notechforallsolution.scannerrio.PlayerActivity;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.Screens;
import rio.notechforallsolution.scannerrio.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    /**
     * A video id, not a URL; it goes in the url extra and must come back from getCuedVideo.
     */
    private static final String VIDEO = "dQw4w9WgXcQ";

    /**
     * Clears SplashActivity's static fields, which would otherwise carry one test's row or banner
     * id into the next.
     */
    @Before
    public void noStoredValues() {
        SplashActivity.mixList = null;
        SplashActivity.ADMOB_BANNER_ID = null;
    }

    /**
     * launch returns the controller for tests that drive lifecycle steps; start returns only the
     * screen.
     */
    private static ActivityController<Youtube> launch(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Youtube.class)
                .putExtra("url", VIDEO).putExtra("flag", flag).putExtra("movieName", "Movie");
        return Robolectric.buildActivity(Youtube.class, intent).setup();
    }

    private static Youtube start(int flag) {
        return launch(flag).get();
    }

    private static YouTubePlayerView playerOf(Youtube screen) {
        return screen.findViewById(R.id.youtubeVideo1);
    }

    /**
     * With both ids stored, idling runs the ad chain to its end: the video is cued, full screen
     * and playing. This start counts as the first play, so the count is 1 and a threshold from 5
     * to 10 is drawn.
     */
    @Test
    public void withStoredIdsTheAdChainEndsWithTheVideoCuedFullScreenAndPlaying() {
        Screens.values().edit().putString("admobinterstitialId", "inter").putString("admobvideoId", "video").apply();

        YouTubePlayerView player = playerOf(start(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(VIDEO, player.getCuedVideo());
        assertTrue(player.isFullscreen());
        assertTrue(player.isPlaying());
        assertEquals(1, Screens.values().getInt("howManyTimePlayVideoCount", -1));
        int threshold = Screens.values().getInt("rNumber", 0);
        assertTrue(threshold >= 5 && threshold <= 10);
    }

    /**
     * The flag set must be exactly FLAG_ACTIVITY_CLEAR_TOP, and the screen finishes after starting
     * PlayerActivity.
     */
    @Test
    public void backWithFlagOneOpensPlayerActivityOverTheOthers() {
        Youtube screen = start(1);
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    /**
     * Screens.launch() fills SplashActivity.mixList from the row before the screen starts. The ids
     * it copies must not stop the video from playing.
     */
    @Test
    public void mysqlModeStoresTheIdsOfMixListAndStillPlaysTheVideo() throws Exception {
        Screens.values().edit().putString("firebaseUseOrNot", "false").apply();
        Screens.mysqlRow("inter", "video", "appodeal", "banner", "native", "true", "https://link", "https://image", "text");
        Screens.launch();

        YouTubePlayerView player = playerOf(start(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("inter", Screens.values().getString("admobinterstitialId", null));
        assertEquals("video", Screens.values().getString("admobvideoId", null));
        assertEquals("banner", Screens.values().getString("bannerId", null));
        assertEquals("banner", SplashActivity.ADMOB_BANNER_ID);
        assertTrue(player.isPlaying());
    }

    /**
     * A stop and restart right after launch must not cancel playback: after 12 seconds of idling
     * the player is playing.
     */
    @Test
    public void aReturnBeforeThePlayerStartsRunsTheTimerAgain() {
        ActivityController<Youtube> controller = launch(0);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(playerOf(controller.get()).isPlaying());
    }

    /**
     * The answer comes asynchronously, so the test polls for the first stored id before checking
     * the f- values and the cued video.
     */
    @Test
    public void firebaseModeStoresTheIdsOfTheAdmobNodeAndRunsTheAdChainToTheVideo() {
        Screens.firebaseAdmobIds();

        YouTubePlayerView player = playerOf(start(0));
        Screens.idleUntil(() -> Screens.values().contains("admobinterstitialId"));

        assertEquals("f-inter", Screens.values().getString("admobinterstitialId", null));
        assertEquals("f-native", Screens.values().getString("nativeId", null));
        assertEquals("f-banner", SplashActivity.ADMOB_BANNER_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VIDEO, player.getCuedVideo());
        assertTrue(player.isPlaying());
    }
}
