package app.navigation.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.amazon.ion.IonException;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import components.QualifiedKey;
import core.AppInstance;
import injection.InstanceContainer;
import installations.Installations;
import items.CheckTarget;
import priorities.PriorityCodes;
import transport.TransportContext;
import versions.VersionComponent;
import versions.VersionPublisher;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallbackAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void j56_oversizedValueAndSymbolTableHandlersThrow() {
        LibraryCallbackAdapter handler = new LibraryCallbackAdapter(0);
        assertThrows(IonException.class, handler::a);
        assertThrows(IonException.class, handler::b);
    }

    @Test
    public void j57_contextsWithEventsAreReadWithTheirExtrasAndCountIsRowsPresent() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 1, 'AQI='), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)");

        List contexts = (List) new LibraryCallbackAdapter(1).apply(db);

        assertEquals(1, contexts.size());
        TransportContext read = (TransportContext) contexts.get(0);
        assertEquals("cct", read.backendName);
        assertEquals(PriorityCodes.Priority.VERY_LOW, read.priority);
        assertArrayEquals(new byte[]{1, 2}, read.extras);
        assertEquals(true, new LibraryCallbackAdapter(0).apply(db.rawQuery("SELECT * FROM events", null)));
        assertEquals(false, new LibraryCallbackAdapter(0).apply(db.rawQuery("SELECT * FROM events WHERE _id < 0", null)));
    }

    @Test
    public void j58_versionExtractorsReadSdkLevelsDeviceKindAndInstaller() {
        context.getApplicationInfo().targetSdkVersion = 34;
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.example store/beta");

        assertEquals("34", new LibraryCallbackAdapter(3).getDeviceInfo(context));
        assertEquals("watch", new LibraryCallbackAdapter(5).getDeviceInfo(context));
        assertEquals("com.example_store_beta", new LibraryCallbackAdapter(6).getDeviceInfo(context));
    }

    @Test
    public void j59_deadLetterListenerLogsTheStreamOfADroppedRecord() {
        ShadowLog.clear();
        new LibraryCallbackAdapter(20).f("business-events");

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("KinesisRecorderProvider").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("Record received on dead letter listener on stream: business-events", item.msg);
    }

    @Test
    public void j60_componentFactoriesPerKindShareOneVersionRegistry() {
        VersionComponent version = new VersionComponent("app", "1.4.7");
        AppInstance app = new AppInstance(context);
        InstanceContainer container = key -> key.equals(QualifiedKey.of(VersionComponent.class)) ? Set.of(version) : Set.of(app);

        assertSame(ExecutorsRegistrar.a.get(), new LibraryCallbackAdapter(7).create(container));
        assertSame(app, ((Installations) new LibraryCallbackAdapter(19).create(container)).app);
        VersionPublisher first = (VersionPublisher) new LibraryCallbackAdapter(0).create(container);
        VersionPublisher second = (VersionPublisher) new LibraryCallbackAdapter(0).create(container);
        assertEquals(Set.of(version), first.versions);
        assertSame(first.registry, second.registry);
    }

    @Test
    public void j61_queueThreadExceptionsGoToReanimatedWhichRethrows() {
        Exception failure = new Exception("worklet");
        assertSame(failure, assertThrows(RuntimeException.class,
                () -> new LibraryCallbackAdapter(0).handleException(failure)).getCause());
    }

    @Test
    public void j62_complianceVerifiersAnswerNotAChildAndCollectionOn() {
        assertFalse(new LibraryCallbackAdapter(0).isChildProfile());
        assertTrue(new LibraryCallbackAdapter(0).isUsageCollectionEnabled());
    }

    @Test
    public void j63_continuationGives403ForKind23AndValidityNeedsATarget() {
        assertEquals(403, new LibraryCallbackAdapter(23).then(Tasks.forResult("x")));
        assertEquals(-1, new LibraryCallbackAdapter(0).then(Tasks.forResult("x")));
        assertTrue(new LibraryCallbackAdapter(0).isValid(new CheckTarget() { }));
        assertThrows(NullPointerException.class, () -> new LibraryCallbackAdapter(0).isValid(null));
    }
}
