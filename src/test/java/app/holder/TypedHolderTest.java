package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.icu.text.DateFormat;
import android.icu.util.ULocale;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.C0_2;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import com.facebook.react.uimanager.ViewManager;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cache.Definition;
import cache.SimpleKey;
import common.ViewModelFactory;
import decoding.DecodeException;
import http.HeaderList;
import imaging.EncodedData;
import imaging.StaticBitmapImage;
import impl.DefaultDecoder;
import intl.DateStyle;
import intl.DayOption;
import intl.EraOption;
import intl.HourCycle;
import intl.HourOption;
import intl.IntlException;
import intl.LocaleObject;
import intl.MinuteOption;
import intl.MonthOption;
import intl.SecondOption;
import intl.TimeStyle;
import intl.TimeZoneNameOption;
import intl.UndefinedValue;
import intl.WeekdayOption;
import intl.YearOption;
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

    /** As Hilt_GrownupsApplication builds the application-context module. */
    private TypedHolder applicationContextModule() {
        return new TypedHolder(5, RuntimeEnvironment.getApplication());
    }

    @Test
    public void j11_applicationContextModuleHoldsTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), (Context) applicationContextModule().value);
    }

    @Test
    public void j12_headerBuilderParsesLinesRemovesIgnoringCaseAndGetsTheLastMatch() {
        TypedHolder builder = new TypedHolder(25);
        builder.addHeader("Accept", " text/html ");
        builder.addHeaderLine("X-Id: 1");
        builder.addHeaderLine(":bare");
        builder.addHeaderLine("X-Id:2");
        builder.removeHeader("accept");

        assertEquals("2", builder.getHeaderValue("x-id"));
        HeaderList headers = builder.buildHeaders();
        assertEquals(3, headers.size());
        assertEquals("", headers.name(1));
        assertEquals("bare", headers.value(1));
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("Bad Name", "v"));
    }

    @Test
    public void j13_completionSourceCompletesOnce() {
        TypedHolder source = new TypedHolder(12);
        source.setResult("done");

        assertEquals("done", ((PendingTask) source.value).result);
        assertEquals("Cannot set the error on a completed task.",
                assertThrows(IllegalStateException.class, () -> source.setException(new Exception())).getMessage());
        assertEquals("Cannot cancel a completed task.", assertThrows(IllegalStateException.class, source::cancel).getMessage());
    }

    @Test
    public void j14_trackingPoolHandsOutHalfHeightBitmapsAndRecyclesReleasedOnes() {
        TypedHolder pool = new TypedHolder(15);
        Bitmap bitmap = (Bitmap) pool.get(9);

        assertEquals(5, bitmap.getHeight());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        pool.releaseBitmap(bitmap);
        assertTrue(bitmap.isRecycled());
        assertTrue(((Set) pool.value).isEmpty());
    }

    @Test
    public void j15_registryKeepsEachDefinitionOnce() {
        TypedHolder registry = new TypedHolder(19);
        Definition definition = new Definition() {
        };
        registry.register(definition);
        registry.register(definition);
        assertEquals(Set.of(definition), ((DefinitionRegistry) registry.value).definitions);
    }

    @Test
    public void j16_defaultKindIsAnAsyncHandlerOnTheMainLooper() {
        Handler handler = (Handler) new TypedHolder(0).value;
        Message message = Message.obtain(handler, () -> { });
        handler.sendMessage(message);

        assertSame(Looper.getMainLooper(), handler.getLooper());
        assertTrue(message.isAsynchronous());
    }

    @Test
    public void j17_messagingStoreIsClearedOnceAfterARestore() {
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
        TypedHolder provider = new TypedHolder(store, new ViewModelFactory());
        class Local extends ViewModel {
        }

        ViewModel model = provider.obtainViewModel(CounterModel.class);
        assertSame(model, provider.obtainViewModel(CounterModel.class));
        assertEquals(Set.of("androidx.lifecycle.ViewModelProvider.DefaultKey:app.holder.TypedHolderTest.CounterModel"), store.keys());
        assertEquals("Local and anonymous classes can not be ViewModels",
                assertThrows(IllegalArgumentException.class, () -> provider.obtainViewModel(Local.class)).getMessage());
    }

    @Test
    public void j19_contentInfoWrapperAnswersFromThePlatformInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        TypedHolder compat = new TypedHolder(info);

        assertSame(clip, compat.c());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, compat.h());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, compat.l());
        assertEquals("ContentInfoCompat{" + info + "}", compat.toString());
    }

    @Test
    public void j20_dateTimeFormatFromOptionsOrStylesAndHourCycleFromThePattern() throws Exception {
        LocaleObject us = new LocaleObject(new ULocale("en_US"));
        TypedHolder format = new TypedHolder(0, (Object) null);
        long jan2 = 1704196800000L; // 2024-01-02T12:00Z

        format.formatPattern(us, "", "", EraOption.UNDEFINED, MonthOption.LONG, WeekdayOption.UNDEFINED, YearOption.NUMERIC,
                DayOption.NUMERIC, HourOption.UNDEFINED, MinuteOption.UNDEFINED, SecondOption.UNDEFINED,
                TimeZoneNameOption.UNDEFINED, null, "UTC", DateStyle.UNDEFINED, TimeStyle.UNDEFINED, new UndefinedValue());
        assertEquals("January 2, 2024", ((DateFormat) format.value).format(jan2));
        format.formatPattern(us, "", "", null, null, null, null, null, null, null, null, null, null, "UTC",
                DateStyle.SHORT, TimeStyle.UNDEFINED, new UndefinedValue());
        assertEquals("1/2/24", ((DateFormat) format.value).format(jan2));

        assertEquals(HourCycle.H12, format.getHourCycle(us));
        assertEquals(HourCycle.H23, format.getHourCycle(new LocaleObject(new ULocale("de_DE"))));
        assertEquals(3, TypedHolder.toTimeStyleCode(TimeStyle.SHORT));
        assertThrows(IntlException.class, () -> TypedHolder.toDateStyleCode(DateStyle.UNDEFINED));
    }

    @Test
    public void j21_stagingAreaClonesValidEntriesDropsClosedOnesAndClosesAll() {
        TypedHolder staging = new TypedHolder(0, new HashMap());
        SimpleKey valid = new SimpleKey("a");
        SimpleKey closed = new SimpleKey("b");
        EncodedData stored = new EncodedData(new SharedRef(new byte[]{1}));
        EncodedData dead = new EncodedData(new SharedRef(new byte[]{2}));
        dead.close();
        ((Map) staging.value).put(valid, stored);
        ((Map) staging.value).put(closed, dead);

        EncodedData copy = staging.getReference(valid);
        assertNotSame(stored, copy);
        assertSame(stored.bytesRef.get(), copy.bytesRef.get());
        assertNull(staging.getReference(closed));
        assertFalse(((Map) staging.value).containsKey(closed));

        staging.closeAll();
        assertFalse(EncodedData.isValid(stored));
        assertTrue(EncodedData.isValid(copy));
    }

    @Test
    public void j22_viewManagersLookedUpByName() {
        ViewManager view = new ViewManager() {
            public String getName() { return "RCTView"; }
        };
        TypedHolder resolver = new TypedHolder(0, new ViewManagerSource(List.of(view)));

        assertSame(view, resolver.a("RCTView"));
        assertEquals(List.of("RCTView"), new ArrayList<>(resolver.d()));
    }

    @Test
    public void j23_swipeDismissMovesTheChildOutAndHidesIt() {
        View child = new View(context);
        child.layout(0, 0, 100, 10);
        TypedHolder action = new TypedHolder(0, new SwipeDismissBehavior<View>());

        assertTrue(action.applySwipeOffset(child));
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
        assertEquals(Map.of("is_rounded", false), image.extras);
        assertTrue(image.bitmapRef.isValid());

        assertEquals("unknown image format", assertThrows(DecodeException.class, () -> decoder.decodeImage(
                new EncodedData(new SharedRef(new byte[]{0, 1, 2})), -1, null, new DecodeOptions())).getMessage());
        assertEquals("image width or height is incorrect", assertThrows(DecodeException.class, () -> decoder.decodeImage(
                new EncodedData(new SharedRef("GIF89a".getBytes())), -1, null, new DecodeOptions())).getMessage());
    }

    @Test
    public void j25_insetsListenerKeepsChangedInsetsAndRelayouts() {
        CollapsingLayout layout = new CollapsingLayout(context);
        layout.setFitsSystemWindows(true);
        layout.layout(0, 0, 10, 10);
        C0_2 insets = new C0_2(new WindowInsetsCompat.Builder().build());

        assertSame(insets, new TypedHolder(0, layout).g(layout, insets));
        assertSame(insets, layout.lastInsets);
        assertTrue(layout.isLayoutRequested());
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void j26_objectConstructorsForEnumMapsAndNoArgConstructors() throws Exception {
        Object map = new TypedHolder(27, new TypeToken<EnumMap<TimeUnit, String>>() { }.getType()).construct();
        assertTrue(map instanceof EnumMap);
        assertEquals(new ArrayList<>(), new TypedHolder(0, ArrayList.class.getConstructor()).construct());
        assertEquals("Invalid EnumMap type: class java.util.EnumMap",
                assertThrows(JsonIOException.class, () -> new TypedHolder(27, EnumMap.class).construct()).getMessage());
    }

    @Test
    public void j27_cacheListenerCallbacksLeaveTheStatsAlone() {
        TypedHolder listener = new TypedHolder(0, new CacheStats());
        listener.onItemAdded(new SimpleKey("k"));
        listener.onItemUpdated(new SimpleKey("k"));
        listener.onItemRemoved(new SimpleKey("k"));
        assertThrows(ClassCastException.class, () -> listener.onItemAdded("not a key"));
    }
}
