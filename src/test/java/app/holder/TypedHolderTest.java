/*
 * Exercises TypedHolder, whose integer kind or argument types pick one of many small roles. Those
 * roles are a header builder, task completion source, bitmap pool, definition registry,
 * main-thread handler and messaging-store cleanup. Others are a view-model provider, content-info
 * wrapper, date formatter, encoded-image staging area, view-manager lookup, swipe-dismiss helper,
 * image decoder, insets listener, object constructor and cache listener. Most roles keep their
 * state in the public value field, which tests cast to the expected type to inspect.
 */
package app.holder;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.icu.text.DateFormat;
import android.icu.util.ULocale;
import android.os.*;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.facebook.react.uimanager.ViewManager;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cache.SimpleKey;
import decoding.DecodeException;
import imaging.EncodedData;
import imaging.StaticBitmapImage;
import impl.DefaultDecoder;
import intl.*;
import managers.ViewManagerSource;
import options.DecodeOptions;
import platform.PlatformDecoder;
import refs.SharedRef;
import registry.DefinitionRegistry;
import tasks.PendingTask;
import toolbar.CollapsingLayout;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void j11_applicationContextModuleHoldsTheApplication() {
        // As Hilt_GrownupsApplication builds it; the graph reads value as the application context.
        assertSame(context, new TypedHolder(5, context).value);
    }

    @Test
    public void j12_headerBuilderParsesLinesRemovesIgnoringCaseAndGetsTheLastMatch() {
        TypedHolder builder = new TypedHolder(25);
        builder.addHeader("Accept", " text/html ");
        builder.addHeaderLine("X-Id: 1");
        // A line starting with ':' is kept with an empty name and "bare" as its value.
        builder.addHeaderLine(":bare");
        builder.addHeaderLine("X-Id:2");
        // Removal ignores case, so "accept" drops "Accept" and leaves three entries, with the bare
        // line at index 1.
        builder.removeHeader("accept");

        // Lookup ignores case and returns the last of the two X-Id values.
        assertEquals("2", builder.getHeaderValue("x-id"));
        assertEquals("bare", builder.buildHeaders().value(1));
        assertEquals(3, builder.buildHeaders().size());
        // A space in a header name is rejected.
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("Bad Name", "v"));
    }

    @Test
    public void j13_completionSourceCompletesOnce() {
        TypedHolder source = new TypedHolder(12);
        source.setResult("done");
        assertEquals("done", ((PendingTask) source.value).result);
        // After a result is set, setting an error throws instead of overwriting it.
        assertEquals("Cannot set the error on a completed task.",
                assertThrows(IllegalStateException.class, () -> source.setException(new Exception())).getMessage());
    }

    @Test
    public void j14_trackingPoolHandsOutHalfHeightBitmapsAndRecyclesReleasedOnes() {
        TypedHolder pool = new TypedHolder(15);
        // Size 9 yields height 5, half rounded up.
        Bitmap bitmap = (Bitmap) pool.get(9);
        assertEquals(5, bitmap.getHeight());
        pool.releaseBitmap(bitmap);
        // Releasing recycles the bitmap and drops it from the tracked set held in value.
        assertTrue(bitmap.isRecycled() && ((Set) pool.value).isEmpty());
    }

    @Test
    public void j15_registryKeepsEachDefinitionOnce() {
        TypedHolder registry = new TypedHolder(19);
        cache.Definition definition = new cache.Definition() { };
        registry.register(definition);
        // The second register of the same definition leaves one entry.
        registry.register(definition);
        assertEquals(Set.of(definition), ((DefinitionRegistry) registry.value).definitions);
    }

    @Test
    public void j16_defaultKindIsAnAsyncHandlerOnTheMainLooper() {
        // Kind 0 with no other argument yields a main-looper Handler whose messages are marked
        // asynchronous.
        Handler handler = (Handler) new TypedHolder(0).value;
        Message message = Message.obtain(handler, () -> { });
        handler.sendMessage(message);
        assertSame(Looper.getMainLooper(), handler.getLooper());
        assertTrue(message.isAsynchronous());
    }

    @Test
    public void j17_messagingStoreIsClearedOnceAfterARestore() {
        // The first construction clears a store holding a "restored" entry; the second finds no
        // such entry and keeps the newly written key.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("restored", "1").commit();
        new TypedHolder(context);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("kept", "1").commit();
        new TypedHolder(context);
        assertEquals(Set.of("kept"), prefs.getAll().keySet());
    }

    public static class CounterModel extends ViewModel {
    }

    @Test
    public void j18_viewModelKeyedByCanonicalNameAndLocalClassesRefused() {
        ViewModelStore store = new ViewModelStore();
        TypedHolder provider = new TypedHolder(store, new ViewModelProvider.NewInstanceFactory());
        class Local extends ViewModel {
        }

        // Repeated requests return one instance, stored under the default key prefix plus the
        // class's canonical name.
        assertSame(provider.obtainViewModel(CounterModel.class), provider.obtainViewModel(CounterModel.class));
        assertEquals(Set.of("androidx.lifecycle.ViewModelProvider.DefaultKey:app.holder.TypedHolderTest.CounterModel"), store.keys());
        // A local class has no canonical name, so it is refused.
        assertThrows(IllegalArgumentException.class, () -> provider.obtainViewModel(Local.class));
    }

    @Test
    public void j19_contentInfoWrapperAnswersFromThePlatformInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).build();
        TypedHolder compat = new TypedHolder(info);
        assertSame(clip, compat.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, compat.getSource());
        // toString wraps the platform ContentInfo's own string.
        assertEquals("ContentInfoCompat{" + info + "}", compat.toString());
    }

    @Test
    public void j20_dateTimeFormatFromOptionsOrStylesAndHourCycleFromThePattern() throws Exception {
        LocaleObject us = new LocaleObject(new ULocale("en_US"));
        TypedHolder format = new TypedHolder(0, (Object) null);
        long jan2 = 1704196800000L; // 2024-01-02T12:00Z

        // Explicit long month, numeric year and day with undefined styles build a pattern-based
        // format.
        format.formatPattern(us, "", "", EraOption.UNDEFINED, MonthOption.LONG, WeekdayOption.UNDEFINED, YearOption.NUMERIC,
                DayOption.NUMERIC, HourOption.UNDEFINED, MinuteOption.UNDEFINED, SecondOption.UNDEFINED,
                TimeZoneNameOption.UNDEFINED, null, "UTC", DateStyle.UNDEFINED, TimeStyle.UNDEFINED, new UndefinedValue());
        assertEquals("January 2, 2024", ((DateFormat) format.value).format(jan2));
        // With every field option null and only a short date style, the style-based format is used
        // instead.
        format.formatPattern(us, "", "", null, null, null, null, null, null, null, null, null, null, "UTC",
                DateStyle.SHORT, TimeStyle.UNDEFINED, new UndefinedValue());
        assertEquals("1/2/24", ((DateFormat) format.value).format(jan2));

        // The hour cycle comes from the locale's time pattern: en_US gives H12, de_DE gives H23.
        assertEquals(HourCycle.H12, format.getHourCycle(us));
        assertEquals(HourCycle.H23, format.getHourCycle(new LocaleObject(new ULocale("de_DE"))));
        // UNDEFINED has no date style code, so conversion throws.
        assertThrows(IntlException.class, () -> TypedHolder.toDateStyleCode(DateStyle.UNDEFINED));
    }

    @Test
    public void j21_stagingAreaClonesValidEntriesDropsClosedOnesAndClosesAll() {
        TypedHolder staging = new TypedHolder(0, new HashMap());
        EncodedData stored = new EncodedData(new SharedRef(new byte[]{1}));
        EncodedData dead = new EncodedData(new SharedRef(new byte[]{2}));
        // Closing this entry invalidates it before it is staged.
        dead.close();
        ((Map) staging.value).put(new SimpleKey("a"), stored);
        ((Map) staging.value).put(new SimpleKey("b"), dead);

        // A lookup returns a new EncodedData sharing the stored bytes, so the copy outlives
        // closeAll.
        EncodedData copy = staging.getReference(new SimpleKey("a"));
        assertSame(stored.bytesRef.get(), copy.bytesRef.get());
        // A closed entry comes back as null and is removed, leaving one entry.
        assertNull(staging.getReference(new SimpleKey("b")));
        assertEquals(1, ((Map) staging.value).size());
        // closeAll closes the staged entries but not copies handed out earlier.
        staging.closeAll();
        assertFalse(EncodedData.isValid(stored));
        assertTrue(EncodedData.isValid(copy));
    }

    @Test
    public void j22_viewManagersLookedUpByName() {
        ViewManager view = new ViewManager() {
            public String getName() { return "RCTView"; }
        };
        // The resolver wraps a source that lists one view manager named RCTView.
        TypedHolder resolver = new TypedHolder(0, new ViewManagerSource(List.of(view)));
        assertSame(view, resolver.a("RCTView"));
        assertEquals(List.of("RCTView"), new ArrayList<>(resolver.d()));
    }

    @Test
    public void j23_swipeDismissMovesTheChildOutAndHidesIt() {
        View child = new View(context);
        child.layout(0, 0, 100, 10);
        // The child, laid out 100 wide at left 0, is moved right by its width and faded to zero
        // alpha.
        assertTrue(new TypedHolder(0, new SwipeDismissBehavior<View>()).applySwipeOffset(child));
        assertEquals(100, child.getLeft());
        assertEquals(0f, child.getAlpha(), 0f);
    }

    @Test
    public void j24_decodeDispatchByFormat() {
        TypedHolder decoder = new TypedHolder(0, new DefaultDecoder(new PlatformDecoder()));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        StaticBitmapImage image = (StaticBitmapImage) decoder.decodeImage(
                new EncodedData(new SharedRef(jpeg.toByteArray())), -1, null, new DecodeOptions());
        // A JPEG decodes to a static image whose extras record is_rounded=false.
        assertEquals(Map.of("is_rounded", false), image.extras);
        // Three bytes with no known format header cannot be decoded.
        assertThrows(DecodeException.class, () -> decoder.decodeImage(
                new EncodedData(new SharedRef(new byte[]{0, 1, 2})), -1, null, new DecodeOptions()));
        // A GIF header with no image data also fails to decode.
        assertThrows(DecodeException.class, () -> decoder.decodeImage(
                new EncodedData(new SharedRef("GIF89a".getBytes())), -1, null, new DecodeOptions()));
    }

    @Test
    public void j25_insetsListenerKeepsChangedInsetsAndRelayouts() {
        CollapsingLayout layout = new CollapsingLayout(context);
        layout.setFitsSystemWindows(true);
        layout.layout(0, 0, 10, 10);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().build();

        // The listener returns the insets unchanged, keeps them as lastInsets, requests layout and
        // leaves the layout marked as not drawing.
        assertSame(insets, new TypedHolder(0, layout).onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.lastInsets);
        assertTrue(layout.isLayoutRequested() && layout.willNotDraw());
    }

    @Test
    public void j26_objectConstructorsForEnumMapsAndNoArgConstructors() throws Exception {
        // A parameterized EnumMap type lets kind 27 build an EnumMap from the type argument; a raw
        // EnumMap class gives no key type, so Gson throws JsonIOException.
        assertTrue(new TypedHolder(27, new TypeToken<EnumMap<TimeUnit, String>>() { }.getType()).construct() instanceof EnumMap);
        // With a no-arg Constructor, construct invokes it and gives an empty list.
        assertEquals(new ArrayList<>(), new TypedHolder(0, ArrayList.class.getConstructor()).construct());
        assertThrows(JsonIOException.class, () -> new TypedHolder(27, EnumMap.class).construct());
    }

    @Test
    public void j27_cacheListenerCallbacksTakeCacheKeys() {
        TypedHolder listener = new TypedHolder(0, new CacheStats());
        listener.onItemAdded(new SimpleKey("k"));
        // onItemRemoved casts its argument to a cache key, so a String fails.
        assertThrows(ClassCastException.class, () -> listener.onItemRemoved("not a key"));
    }
}
