/*
 * Robolectric tests of AutoNightModeManager through the subclass TimeManager, which listens for
 * ACTION_TIME_CHANGED and counts its onChange calls. They check that setup registers a single
 * receiver however often it is called and that cleanup removes it. They also check that
 * getMenuItemWrapper gives one cached wrapper per compat menu item and passes plain items through,
 * and that the constructor taking a value and a list renders a header value with its parameters.
 */
package com.facebook.soloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.MenuItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

import delegate.AppDelegate;
import io.ktor.http.HeaderValueParam;
import menuitem.CompatMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AutoNightModeManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A night-mode manager listening for time changes, counting them. */
    static final class TimeManager extends AutoNightModeManager {
        /**
         * Increased when the broadcast reaches the receiver on the main looper.
         */
        int changes;

        TimeManager(AppDelegate delegate) { super(delegate); }
        TimeManager(Context context) { super(context); }
        TimeManager(String value, List params) { super(value, params); }

        /**
         * Decides which broadcast the registered receiver hears; the first test sends exactly this
         * action.
         */
        public IntentFilter createIntentFilter() { return new IntentFilter(Intent.ACTION_TIME_CHANGED); }
        public void onChange() { changes++; }
        public int getApplyableNightMode() { return 0; }
    }

    /**
     * A Robolectric menu item that is also a CompatMenuItem, so getMenuItemWrapper wraps it.
     */
    static final class CompatItem extends RoboMenuItem implements CompatMenuItem {
    }

    @Test
    public void j44_nightModeReceiverRegisteredOncePerSetupAndRemoved() {
        TimeManager manager = new TimeManager(new AppDelegate(context));
        manager.setup();
        // A second setup must not add a second receiver.
        manager.setup();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_CHANGED)).size());

        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // Broadcasts are delivered on the main looper, so it must idle before changes is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, manager.changes);

        manager.cleanup();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_CHANGED)).size());
    }

    @Test
    public void j45_oneWrapperPerSupportMenuItem() {
        TimeManager wrapper = new TimeManager(context);
        CompatItem item = new CompatItem();
        MenuItem plain = new RoboMenuItem();

        MenuItem wrapped = wrapper.getMenuItemWrapper(item);
        // The same wrapper comes back for the same item, while a plain item is returned as it is.
        assertSame(wrapped, wrapper.getMenuItemWrapper(item));
        assertSame(plain, wrapper.getMenuItemWrapper(plain));
        wrapped.setTitle("Open");
        // Setting the title on the wrapper writes it through to the wrapped item.
        assertEquals("Open", item.getTitle());
    }

    @Test
    public void j46_headerValueParametersQuotedAndEscapedWhenNeeded() {
        // Values that are empty or contain a quote or a space are quoted, with inner quotes
        // escaped, while utf-8 stays bare. The value of ok is already quoted, so it is kept as it
        // stands instead of being quoted again.
        assertEquals("text/html; charset=utf-8; q=\"\"; name=\"a\\\"b c\"; ok=\"x\\\"y\"",
                new TimeManager("text/html", List.of(new HeaderValueParam("charset", "utf-8"), new HeaderValueParam("q", ""),
                        new HeaderValueParam("name", "a\"b c"), new HeaderValueParam("ok", "\"x\\\"y\""))).toString());
    }
}
