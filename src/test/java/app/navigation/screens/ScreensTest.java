/*
 * Covers small screen and window tasks. These are DeferredTask, whose arguments pick target and
 * action, StatusBarTask, the colour animator and the insets task. Also covered are the screen-size
 * update, the pre-layout hook, clickable and focusable views, and installation registration. Most
 * tests call run() synchronously and inspect the window, view or store it changed. Animated or
 * posted work is advanced through the Robolectric main looper.
 */
package app.navigation.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.*;

import androidx.core.graphics.Insets;
import androidx.core.view.*;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.*;
import com.swmansion.reanimated.keyboard.WindowsInsetsManager;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import controllers.HostController;
import core.AppInstance;
import installations.*;
import persistence.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fully set-up activity, so the window and decor view exist.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void j47_appearDispatchesLifecycleAndFullProgress() {
        ScreenController screen = new ScreenController();
        // Running the appear task twice dispatches DID_APPEAR only once, while transition progress
        // ends at 1.
        new DeferredTask(screen, true, 0).run();
        new DeferredTask(screen, true, 0).run();

        assertEquals(List.of(ScreenLifecycleEvent.DID_APPEAR), screen.dispatchedEvents);
        assertEquals(1f, screen.transitionProgress, 0f);
    }

    @Test
    public void j48_statusBarStyleColourAndTranslucentInsets() {
        Activity activity = activity();
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);

        // "dark" turns on light-status-bar appearance and "light-content" turns it off.
        new StatusBarTask(activity, "dark", 0).run();
        assertTrue(controller.isAppearanceLightStatusBars());
        new StatusBarTask(activity, "light-content", 1).run();
        assertFalse(controller.isAppearanceLightStatusBars());

        // The colour change is animated, so the looper is moved forward 400 ms before the final
        // colour is checked; any error fails the test.
        new StatusBarColorAnimator(activity, 0xFF112233, false, e -> { throw new AssertionError(e); }).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0xFF112233, window.getStatusBarColor());

        // With translucency on, the decor view's listener consumes the status-bar top inset,
        // turning 60 into 0.
        new WindowInsetsTask(activity, true, e -> { throw new AssertionError(e); }).run();
        WindowInsetsCompat applied = ViewCompat.dispatchApplyWindowInsets(decor, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0)).build());
        assertEquals(0, applied.getInsets(WindowInsetsCompat.Type.statusBars()).top);

        // Kind 2 on an activity with true sets FLAG_FULLSCREEN on the window.
        new DeferredTask(activity, true, 2).run();
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void j49_screenSizeAndLayoutBlocksGoToTheUiManager() {
        ReactApplicationContext react = new ReactApplicationContext(context);
        UIManagerModule uiManager = new UIManagerModule();
        // The catalyst instance gets one package that supplies the UI manager.
        react.initializeWithInstance(new CatalystInstance(react, List.of(c -> List.of(uiManager))));
        ScreenView screen = new ScreenView(context);
        screen.setId(41);
        // The 320x640 size reaches the UI manager under the screen's id 41.
        new ScreenSizeUpdate(react, screen, 320, 640, e -> { throw new AssertionError(e); }).run();
        assertEquals(640, uiManager.nodeSizes.get(41)[1]);

        // The hook is bound to tag 41 and the view is registered under it, so after the
        // before-layout call and dispatch the screen has a layout request pending.
        LayoutBeforeHook hook = new LayoutBeforeHook(react);
        hook.setReactTag(41);
        uiManager.nativeViewHierarchyManager.addView(41, screen);
        hook.onBeforeLayout(new com.facebook.react.uimanager.t_2());
        screen.layout(0, 0, 320, 640);
        uiManager.dispatchViewUpdates();
        assertTrue(screen.isLayoutRequested());
    }

    @Test
    public void j50_clickRunsTheListenerThenTheTrackerAndFocusSendsEvents() {
        ClickableFrame frame = new ClickableFrame(context);
        List<String> seen = new ArrayList<>();
        // The listener runs first and sees 0 clicks; the tracker counts the click afterwards.
        frame.clickListener = v -> seen.add("listener saw " + frame.clickTracker.clicks);
        frame.performClick();
        assertEquals(List.of("listener saw 0"), seen);
        assertEquals(1, frame.clickTracker.clicks);

        FocusableView view = new FocusableView(context);
        view.setId(7);
        view.surfaceId = 3;
        // The click and the focus clear send two events, type 10 then 8, both tagged with view id
        // 7.
        view.performClick();
        view.clearFocus();
        assertEquals(10, view.dispatchedEvents.get(0).eventType);
        assertEquals(8, view.dispatchedEvents.get(1).eventType);
        assertEquals(7, view.dispatchedEvents.get(0).viewTag);
    }

    @Test
    public void j51_invisibleScreenFrameKeepsItsFocus() {
        Activity activity = activity();
        android.widget.LinearLayout root = new android.widget.LinearLayout(activity);
        View other = new View(activity);
        ScreenFrameLayout frame = new ScreenFrameLayout(activity);
        for (View view : new View[]{other, frame}) {
            view.setFocusableInTouchMode(true);
            root.addView(view, 10, 10);
        }
        activity.setContentView(root);
        frame.requestFocus();
        assertTrue(frame.isFocused());

        // While the frame is invisible, clearFocus is ignored; once it is visible again, focus
        // clears.
        frame.setVisibility(View.INVISIBLE);
        frame.clearFocus();
        assertTrue(frame.isFocused());
        frame.setVisibility(View.VISIBLE);
        frame.clearFocus();
        assertFalse(frame.isFocused());
    }

    @Test
    public void j53_optionEnumsInDeclarationOrderAndTheStatusBarSwitchMap() {
        // getEntries keeps declaration order.
        assertEquals(List.of(StatusBarAttribute.values()), StatusBarAttribute.getEntries());
        assertEquals(ScreenLifecycleEvent.WILL_APPEAR, ScreenLifecycleEvent.getEntries().get(1));
        assertEquals(AutoCapitalizeMode.CHARACTERS, AutoCapitalizeMode.getEntries().get(3));
        // The switch map is indexed by ordinal and holds each attribute's case label.
        assertEquals(5, StatusBarOptionMap.CASE_LABELS[StatusBarAttribute.HIDDEN.ordinal()]);
        assertEquals(9, StatusBarOptionMap.CASE_LABELS[StatusBarAttribute.NAVIGATION_BAR_HIDDEN.ordinal()]);
    }

    @Test
    public void j54_installationRegisteredPersistedAndListenersToldTheNewId() {
        Installations installations = new Installations(new AppInstance(context));
        // The store starts with an unregistered entry, so the first run must register it.
        installations.store.writeEntry(new InstallationEntry(RegistrationStatus.UNREGISTERED, null, null, 0));
        List<String> ids = new ArrayList<>();
        installations.idListeners.add((IdListener) ids::add);

        // One run registers, persists REGISTERED, caches the id, tells listeners and records the
        // entry.
        new DeferredTask(installations).run();

        InstallationEntry stored = installations.store.readEntry();
        assertEquals(RegistrationStatus.REGISTERED, stored.status);
        assertEquals(List.of(stored.id), ids);
        assertEquals(stored.id, installations.cachedId);
        assertSame(stored, installations.results.get(0));

        // With the server's ids cleared, a second run adds no further result.
        installations.serverIds.clear();
        new DeferredTask(installations).run();
        assertEquals(1, installations.results.size());

        // A registered id the server does not know is reset to NOT_GENERATED, and a validation
        // failure is recorded.
        installations.store.writeEntry(new InstallationEntry(RegistrationStatus.REGISTERED, "old", "t", 0));
        new DeferredTask(installations).run();
        assertEquals(RegistrationStatus.NOT_GENERATED, installations.store.readEntry().status);
        assertTrue(installations.failures.get(0).getMessage().startsWith("Installation ID could not be validated"));
    }

    @Test
    public void j55_hostToggleAndReanimatedInsetsManager() {
        M_2 host = new M_2();
        // True sets the host's flag to 1, and false clears it back to 0.
        new DeferredTask(new HostController(host), true, 1).run();
        assertEquals(1, host.flags);
        new DeferredTask(new HostController(host), false, 1).run();
        assertEquals(0, host.flags);

        WindowsInsetsManager manager = new WindowsInsetsManager();
        // Kind 4 passes the flag to the insets manager as status-bar translucency.
        new DeferredTask(manager, true, 4).run();
        assertTrue(manager.isStatusBarTranslucent);
    }
}
