/*
 * Robolectric tests for the Invite screen, which shows a download link and shares either that link
 * or the installed APK. Each test resets Invite's static fields and SplashActivity.mixList as a
 * fresh process would. It then feeds the screen a MixList, a MySQL row loaded through
 * Screens.launch(), or Firebase nodes under a base path stored as mixData. The tests check the
 * shown link, the radios, the copy action and the chooser intent. They also check the stored share
 * image values, the 20-second slow-connection toast, and that the screen stops following the
 * database while stopped.
 */
package rio.notechforallsolution.scannerrio.NavigiationDrawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import rio.notechforallsolution.scannerrio.MixList;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.Screens;
import rio.notechforallsolution.scannerrio.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private static final String LINK = "https://download.example/scanner-rio";

    /**
     * firstTimeFlag and urlLink are static, so they are set back by reflection to their
     * fresh-process values. Two tests call this again mid-test to simulate a second app run.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.setStatic(Invite.class, "firstTimeFlag", true);
        Screens.setStatic(Invite.class, "urlLink", "");
        SplashActivity.mixList = null;
    }

    private static Invite start() {
        return Robolectric.buildActivity(Invite.class).setup().get();
    }

    private static String shownLink(Invite invite) {
        return ((TextView) invite.findViewById(R.id.sharelinkText)).getText().toString();
    }

    /** Presses Share and returns what went through the chooser. */
    private static Intent share(Invite invite) {
        invite.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Puts the row straight into SplashActivity.mixList without running the splash. The image URL
     * points at port 1 on the local host, where the tests expect the load to fail.
     */
    private static void mysqlMode(String showOrNot) {
        Screens.values().edit().putString("firebaseUseOrNot", "false").apply();
        SplashActivity.mixList = new MixList("i", "v", "a", "b", "n", showOrNot, LINK, "http://127.0.0.1:1/none.png", "Share it");
    }

    /**
     * The APK radio hides the link and the copy label, and the link radio brings the copy label
     * back. Copying puts the shown link on the clipboard, and the shared text is the fixed invite
     * sentence, a newline, then the link.
     */
    @Test
    public void theRadiosChooseWhatIsSharedAndCopyTakesTheShownLink() {
        mysqlMode("true");
        Invite invite = start();
        TextView buttonText = invite.findViewById(R.id.shareButtonText);
        assertEquals("Invite Friends", ((androidx.appcompat.widget.Toolbar) invite.findViewById(R.id.tool_bar)).getTitle());
        assertEquals(LINK, shownLink(invite));
        assertEquals(View.GONE, invite.findViewById(R.id.linkProgressBar).getVisibility());

        invite.findViewById(R.id.shareApk).performClick();
        assertEquals("share Apk", buttonText.getText().toString());
        assertEquals(View.GONE, invite.findViewById(R.id.sharelinkText).getVisibility());
        assertEquals(View.GONE, invite.findViewById(R.id.taptoCopy).getVisibility());
        invite.findViewById(R.id.shareLink).performClick();
        assertEquals("share invite link", buttonText.getText().toString());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.taptoCopy).getVisibility());

        invite.findViewById(R.id.taptoCopy).performClick();
        ClipboardManager clipboard = invite.getSystemService(ClipboardManager.class);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link is copy", ShadowToast.getTextOfLatestToast());

        Intent sent = share(invite);
        assertEquals("text/plain", sent.getType());
        assertEquals("Install this Amazing App to Watch Movies & WebSeries and Much More \n" + LINK,
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * sourceDir points at a temp file, so the shared APK must be a byte-for-byte copy of it. The
     * copy sits in ExtractedApk under the external cache dir, and the screen exposes it through
     * the fileprovider content URI with read permission granted.
     */
    @Test
    public void theApkRadioSharesACopyOfTheInstalledApk() throws Exception {
        File apk = File.createTempFile("installed", ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4, 42});
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        mysqlMode("true");
        Invite invite = start();

        invite.findViewById(R.id.shareApk).performClick();
        Intent sent = share(invite);

        assertEquals("application/vnd.android.package-archive", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://rio.notechforallsolution.scannerrio.fileprovider/ExtractedApk/Scanner%20Rio.apk", stream.toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File copy = new File(invite.getExternalCacheDir(), "ExtractedApk/Scanner Rio.apk");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /**
     * The image load fails on port 1; the wait dialog must still close, and the test polls until
     * it is hidden.
     */
    @Test
    public void anImageThatFailsToLoadClosesTheWaitDialog() {
        mysqlMode("true");
        start();
        Dialog bar = ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> !bar.isShowing());
    }

    /**
     * Firebase mode is turned off but no mixList is set, so no link ever arrives. After 20 idle
     * seconds the slow-connection toast shows. The up arrow then finishes the screen with
     * slide_in_down as its enter animation.
     */
    @Test
    public void theUpArrowGoesBackWithTheSlideAndNoResultIn20sToastsASlowConnection() {
        Screens.values().edit().putString("firebaseUseOrNot", "false").apply();
        Invite invite = start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Your internet connection is very slow please check it and try again", ShadowToast.getTextOfLatestToast());

        invite.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(invite.isFinishing());
        assertEquals(R.anim.slide_in_down, shadowOf(invite).getPendingTransitionEnterAnimationResourceId());
    }

    /**
     * With showOrNot "true", the row's link is shown and shared as is, and its image URL and share
     * text are stored. After a simulated restart, "false" makes the screen show a shortened link
     * from the invite-share host in its place.
     */
    @Test
    public void mysqlModeShowsAndSharesTheLinkOfMixListOrItsShortLink() throws Exception {
        Screens.values().edit().putString("firebaseUseOrNot", "false").apply();
        Screens.mysqlRow("i", "v", "a", "b", "n", "true", LINK, "http://127.0.0.1:1/share.png", "Share it");
        Screens.launch();
        Invite invite = start();
        assertEquals(LINK, shownLink(invite));
        assertTrue(share(invite).getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + LINK));
        assertEquals("http://127.0.0.1:1/share.png", Screens.values().getString("ImageUrlShare", null));
        assertEquals("Share it", Screens.values().getString("inviteText", null));

        newProcess();
        Screens.mysqlRow("i", "v", "a", "b", "n", "false", LINK, "http://127.0.0.1:1/share.png", "Share it");
        Screens.launch();
        invite = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownLink(invite).startsWith("https://invite-share.example/"));
        assertNotEquals(LINK, shownLink(invite));
    }

    /**
     * Shape of the download-link node: showOrNot decides between the link as is and its short
     * form.
     */
    private static Map<String, Object> downloadLink(String showOrNot) {
        Map<String, Object> node = new HashMap<>();
        node.put("showOrNot", showOrNot);
        node.put("link", LINK);
        return node;
    }

    /**
     * Same two cases as MySQL mode, read from the scannerrioappDownloadLink node under the base
     * path stored as mixData. The reply is asynchronous, so each case polls until a link is shown.
     */
    @Test
    public void firebaseModeShowsAndSharesTheStoredLinkOrItsShortLink() throws Exception {
        String base = Screens.firebaseBase();
        Screens.writeFirebase(base + "scannerrioappDownloadLink", downloadLink("true"));
        Screens.values().edit().putString("mixData", base).apply();
        Invite invite = start();
        Screens.idleUntil(() -> !shownLink(invite).isEmpty());
        assertEquals(LINK, shownLink(invite));
        assertTrue(share(invite).getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + LINK));

        newProcess();
        base = Screens.firebaseBase();
        Screens.writeFirebase(base + "scannerrioappDownloadLink", downloadLink("false"));
        Screens.values().edit().putString("mixData", base).apply();
        Invite shortened = start();
        Screens.idleUntil(() -> !shownLink(shortened).isEmpty());
        assertTrue(shownLink(shortened).startsWith("https://invite-share.example/"));
    }

    /**
     * Shape of the share image node: the image URL and the text stored as inviteText.
     */
    private static Map<String, Object> shareImageNode(String imageUrl) {
        Map<String, Object> node = new HashMap<>();
        node.put("imageUrl", imageUrl);
        node.put("shareText", "Share it");
        return node;
    }

    /**
     * After pause and stop, both nodes are rewritten with moved values, yet the shown link and the
     * stored image URL keep their first values. After restart and start, polling must see both
     * moved values, so the screen follows the database again.
     */
    @Test
    public void aStoppedScreenStopsFollowingTheDatabaseAndFollowsItAgainOnItsReturn() {
        String base = Screens.firebaseBase();
        Screens.writeFirebase(base + "scannerrioappDownloadLink", downloadLink("true"));
        Screens.writeFirebase(base + "scannerrioshareImage", shareImageNode("http://127.0.0.1:1/first.png"));
        Screens.values().edit().putString("mixData", base).apply();
        ActivityController<Invite> controller = Robolectric.buildActivity(Invite.class).setup();
        Invite invite = controller.get();
        Screens.idleUntil(() -> !shownLink(invite).isEmpty() && Screens.values().contains("ImageUrlShare"));

        controller.pause().stop();
        Map<String, Object> moved = downloadLink("true");
        moved.put("link", LINK + "/moved");
        Screens.writeFirebase(base + "scannerrioappDownloadLink", moved);
        Screens.writeFirebase(base + "scannerrioshareImage", shareImageNode("http://127.0.0.1:1/moved.png"));
        assertEquals(LINK, shownLink(invite));
        assertEquals("http://127.0.0.1:1/first.png", Screens.values().getString("ImageUrlShare", null));

        controller.restart().start();
        Screens.idleUntil(() -> shownLink(invite).equals(LINK + "/moved")
                && "http://127.0.0.1:1/moved.png".equals(Screens.values().getString("ImageUrlShare", null)));
    }

    /**
     * Serves a 20 by 10 PNG from a local HTTP server; port 0 lets the system pick a free port.
     */
    @Test
    public void firebaseModeStoresTheShareImageAndGlideShowsIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/share.png";
            String base = Screens.firebaseBase();
            Screens.writeFirebase(base + "scannerrioshareImage", shareImageNode(imageUrl));
            Screens.values().edit().putString("mixData", base).apply();

            Invite invite = start();
            ImageView shareImage = invite.findViewById(R.id.shareImage);
            Screens.idleUntil(() -> Screens.values().contains("ImageUrlShare"));
            assertEquals(imageUrl, Screens.values().getString("ImageUrlShare", null));
            assertEquals("Share it", Screens.values().getString("inviteText", null));
            // the placeholder keeps its own size; Glide's centre crop of the served image fills the view
            Screens.idleUntil(() -> shareImage.getDrawable() instanceof BitmapDrawable
                    && shareImage.getDrawable().getIntrinsicWidth() == shareImage.getWidth());
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * With no mixData stored, the screen reads the path node at webSeriesPathUrl and stores its
     * mixData and its six other values. The webSeries value is stored under webSeriesPath.
     */
    @Test
    public void withoutMixDataThePathNodeIsStoredAndTheNextStartUsesIt() throws Exception {
        String base = Screens.firebaseBase();
        Map<String, Object> path = new HashMap<>();
        for (String name : new String[]{"webSeries", "movie", "all", "recent", "userDetail", "driveImageShowOrNot"}) {
            path.put(name, name + "-value");
        }
        path.put("mixData", base);
        Screens.writeFirebase(base + "path", path);
        Screens.writeFirebase(base + "scannerrioappDownloadLink", downloadLink("true"));
        Screens.values().edit().putString("webSeriesPathUrl", base + "path").apply();

        start();
        Screens.idleUntil(() -> Screens.values().contains("mixData"));
        assertEquals(base, Screens.values().getString("mixData", null));
        assertEquals("webSeries-value", Screens.values().getString("webSeriesPath", null));
        assertEquals("movie-value", Screens.values().getString("movie", null));
        assertEquals("all-value", Screens.values().getString("all", null));
        assertEquals("recent-value", Screens.values().getString("recent", null));
        assertEquals("userDetail-value", Screens.values().getString("userDetail", null));
        assertEquals("driveImageShowOrNot-value", Screens.values().getString("driveImageShowOrNot", null));

        // A second start reads the stored mixData and finds the download link under it.
        Invite next = start();
        Screens.idleUntil(() -> !shownLink(next).isEmpty());
        assertEquals(LINK, shownLink(next));
    }
}
