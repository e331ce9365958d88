/*
 * Robolectric tests of ShareAdapter: listOn puts the adapter in a three-column grid RecyclerView,
 * makes that the host's content and idles the main looper, then each test reads the bound child
 * views. The first test checks each item's name, icon and cell size, and the second checks that a
 * null list gives no rows.
 */
package rio.notechforallsolution.scannerrio.NavigiationDrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import rio.notechforallsolution.scannerrio.Movies.Movie.JustAdded.JustAddedMessages;
import rio.notechforallsolution.scannerrio.PlayerActivity;
import rio.notechforallsolution.scannerrio.R;

/**
 * The qualifiers fix the screen at 360 dp wide and density 3, so changing them changes the pixel
 * sizes asserted below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShareAdapterTest {
    private static RecyclerView listOn(Activity host, ShareAdapter adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 3));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Runs the work posted to the main looper, including layout, so the rows are bound before
        // callers count or read children.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void eachAppIsACellOfAThirdOfTheScreenWithItsNameAndIcon() {
        Activity host = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        Drawable mailIcon = new ColorDrawable(0xFF1565C0);
        RecyclerView list = listOn(host, new ShareAdapter(host, Arrays.asList(
                new JustAddedMessages("Mail", mailIcon), new JustAddedMessages("Chat", new ColorDrawable(0xFF2E7D32)))));

        // getChildCount counts laid-out views, not adapter items; both cells fit on the screen, so
        // both are present.
        assertEquals(2, list.getChildCount());
        View cell = list.getChildAt(0);
        assertEquals("Mail", ((TextView) cell.findViewById(R.id.appName)).getText().toString());
        // assertSame shows the adapter hands the very Drawable object to the ImageView.
        assertSame(mailIcon, ((ImageView) cell.findViewById(R.id.icon)).getDrawable());
        // 1080 px at density 3 is 360 dp: 360 / 3 - 25 = 95 dp = 285 px wide, 90 dp = 270 px high
        assertEquals(285, cell.getLayoutParams().width);
        assertEquals(270, cell.getLayoutParams().height);
        assertEquals("Chat", ((TextView) list.getChildAt(1).findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void aNullListShowsNoRows() {
        Activity host = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // The adapter takes null as an empty list and does not throw.
        assertEquals(0, listOn(host, new ShareAdapter(host, null)).getChildCount());
    }
}
