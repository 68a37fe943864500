/*
 * A Runnable that holds one deferred action, chosen by variant, and runs it with the stored target
 * and flag. Variant 0 sends a screen appear lifecycle event with transition progress, 1 makes one
 * of two calls on a host, 2 hands the activity to StatusBarModule, and any other value besides 3
 * goes to WindowsInsetsManager. Variant 3 syncs an installation entry: it reads the entry under
 * locks, registers or refreshes it without them, writes the result back under the same locks, then
 * notifies id listeners, caches a registered id and reports the outcome. The target must have the
 * type its variant casts to.
 */
package app.navigation.screens;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.uimanager.M_2;
import com.swmansion.reanimated.keyboard.WindowsInsetsManager;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import controllers.HostController;
import core.AppInstance;
import installations.Installations;
import installations.InstallationsException;
import persistence.InstallationEntry;
import persistence.RegistrationStatus;
import support.ProcessLock;
import installations.IdListener;

public final class DeferredTask implements Runnable {
    /**
     * Picks the branch that run takes; the Installations constructor always sets 3.
     */
    public final int variant;
    /**
     * For 0 it chooses DID_APPEAR over WILL_APPEAR, for 3 it forces a refresh, and for the other
     * variants it is passed on or picks the host call.
     */
    public final boolean flag;
    public final Object target;

    /**
     * This constructor and the next differ only in argument order.
     */
    public DeferredTask(Object target, boolean flag, int variant) {
        this.variant = variant;
        this.target = target;
        this.flag = flag;
    }

    public DeferredTask(boolean flag, Object target, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Fixes variant 3 with flag false, so an entry that is already registered is refreshed only
     * when the token checker asks for it.
     */
    public DeferredTask(Installations installations) {
        this.variant = 3;
        this.target = installations;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ScreenController screenController = (ScreenController) this.target;
                Intrinsics.checkNotNullParameter(screenController, "this$0");
                // true marks the appearance as finished (DID_APPEAR, progress 1.0); false marks
                // its start (WILL_APPEAR, progress 0.0).
                if (this.flag) {
                    screenController.dispatchLifecycleEvent(ScreenLifecycleEvent.DID_APPEAR, screenController);
                    screenController.dispatchTransitionProgress(1.0f, false);
                    return;
                }
                screenController.dispatchLifecycleEvent(ScreenLifecycleEvent.WILL_APPEAR, screenController);
                screenController.dispatchTransitionProgress(0.0f, false);
                return;
            }
            case 1: {
                HostController controller = (HostController) this.target;
                Intrinsics.checkNotNullParameter(controller, "$controller");
                M_2 host = (M_2) controller.host;
                if (this.flag) {
                    host.o(1);
                    return;
                } else {
                    host.w(1);
                    return;
                }
            }
            case 2:
                StatusBarModule.a((Activity) this.target, this.flag);
                return;
            case 3: {
                Installations installations = (Installations) this.target;
                boolean forceRefresh = this.flag;
                Object lock = Installations.LOCK;
                InstallationEntry entry;
                // The read holds the shared monitor and, when acquire returns one, the
                // cross-process lock; the finally block frees that lock even if the read throws.
                synchronized (lock) {
                    AppInstance app = installations.app;
                    app.ensureActive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        entry = installations.store.readEntry();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    RegistrationStatus status = entry.status;
                    // Errored or unregistered entries are registered again. Other entries are
                    // refreshed only when forced or due; otherwise run returns without writing or
                    // reporting anything.
                    if (status != RegistrationStatus.REGISTER_ERROR && status != RegistrationStatus.UNREGISTERED) {
                        if (!forceRefresh && !installations.tokenChecker.needsRefresh(entry)) {
                            return;
                        }
                        updated = installations.refreshAuthToken(entry);
                    } else {
                        updated = installations.registerInstallation(entry);
                    }
                } catch (InstallationsException e) {
                    installations.reportFailure(e);
                    return;
                }
                // Written back under the same two locks as the read.
                synchronized (lock) {
                    AppInstance app = installations.app;
                    app.ensureActive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        installations.store.writeEntry(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // Listeners hear only an id that differs from the one read; TextUtils.equals also
                // treats two null ids as equal.
                synchronized (installations) {
                    if (installations.idListeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        Iterator iterator = installations.idListeners.iterator();
                        while (iterator.hasNext()) {
                            ((IdListener) iterator.next()).onIdChanged(updated.id);
                        }
                    }
                }
                // Only a REGISTERED result updates the cached id.
                if (updated.status == RegistrationStatus.REGISTERED) {
                    String id = updated.id;
                    synchronized (installations) {
                        installations.cachedId = id;
                    }
                }
                RegistrationStatus status = updated.status;
                // REGISTER_ERROR, NOT_GENERATED and ATTEMPT_MIGRATION end as failures; every other
                // status is reported as a result.
                if (status == RegistrationStatus.REGISTER_ERROR) {
                    installations.reportFailure(new InstallationsException());
                    return;
                } else if (status == RegistrationStatus.NOT_GENERATED || status == RegistrationStatus.ATTEMPT_MIGRATION) {
                    installations.reportFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    installations.reportResult(updated);
                    return;
                }
            }
            default:
                WindowsInsetsManager.c((WindowsInsetsManager) this.target, this.flag);
                return;
        }
    }
}
