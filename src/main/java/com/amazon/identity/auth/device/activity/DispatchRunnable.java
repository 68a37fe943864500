/*
 * Runs one of eighteen deferred actions chosen by an integer opcode paired with a single target
 * object. run() casts the target to the type that opcode expects, so a mismatched pair fails with
 * ClassCastException only when it executes. The actions include starting loading in actor
 * activities, running queued operations and tasks, dispatching account changes, invalidating React
 * view managers, applying pending updates, reloading JS and refreshing network capabilities.
 */
package com.amazon.identity.auth.device.activity;

import app.handler.ProxyHandler;

import work.WorkItem;

import com.amazon.identity.auth.device.api.AccountChangeEvent;
import com.amazon.identity.auth.device.ScheduledOperation;
import com.amazon.identity.auth.device.AccountChangeDispatcher;
import com.amazon.identity.auth.device.AsyncOperation;
import com.amazon.identity.auth.device.PendingWork;
import com.amazon.identity.auth.device.DeferredOperation;
import com.amazon.identity.auth.device.MAPThreadUtils;
import com.amazon.identity.auth.device.bootstrapSSO.BootstrapTask;
import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.facebook.react.uimanager.ViewManager;

import compat.ActivityDelegate;
import compat.PendingUpdate;

import host.ReloadAction;
import host.PendingDispatcher;

import network.NetworkMonitor;

import java.util.List;

public final class DispatchRunnable implements Runnable {

    public final int opcode;
    public final Object target;

    public DispatchRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ActorUpdatePinActivity.startLoading((ActorUpdatePinActivity) this.target);
                return;
            case 1:
                ActorUpdatePinPreferenceActivity.startLoading((ActorUpdatePinPreferenceActivity) this.target);
                return;
            case 2:
                AuthChallengeHandleActivity.startLoading((AuthChallengeHandleActivity) this.target);
                return;
            case 3:
                ScheduledOperation.perform((ScheduledOperation) this.target);
                return;
            case 4:
                BootstrapTask.runTask((BootstrapTask) this.target);
                return;
            case 5:
                ((PendingWork) this.target).execute();
                return;
            case 6:
                AccountChangeDispatcher.dispatch((AccountChangeEvent) this.target);
                return;
            case 7:
                AsyncOperation.perform((AsyncOperation) this.target);
                return;
            case 8:
                DeferredOperation.perform((DeferredOperation) this.target);
                return;
            case 9:
                // Opcode 9 expects the target itself to be a Runnable, which is passed on to
                // MAPThreadUtils.runUntraced.
                MAPThreadUtils.runUntraced((Runnable) this.target);
                return;
            case 10:
                SurfaceMountingManager.a((SurfaceMountingManager) this.target);
                return;
            case 11:
                // Opcode 11 expects a List of ViewManager. Generics are erased, so each element's
                // type is checked only as the loop takes it, and an empty list does nothing.
                for (ViewManager viewManager : (List<ViewManager>) this.target) {
                    viewManager.invalidate();
                }
                return;
            case 12:
                ((ActivityDelegate) this.target).invalidateOptionsMenu();
                return;
            case 13:
                PendingUpdate.apply((PendingUpdate) this.target);
                return;
            case 14:
                ((WorkItem) this.target).execute();
                return;
            case 15:
                PendingDispatcher dispatcher = (PendingDispatcher) this.target;
                ProxyHandler pending = dispatcher.pending;
                // Dispatch happens only when a pending handler is set, and the field is cleared
                // afterwards, so two runs in a row dispatch it once. If dispatch throws, pending
                // stays set.
                if (pending != null) {
                    dispatcher.dispatch(pending);
                    dispatcher.pending = null;
                    return;
                }
                return;
            case 16:
                ((ReloadAction) this.target).owner.devSupportManager.handleReloadJS();
                return;
            default:
                // Any opcode outside 0 to 16 reaches this branch and treats the target as a
                // NetworkMonitor.
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                try {
                    // The new capabilities are stored before notifyChange, so listeners read the
                    // fresh value. If the read throws, notifyChange is skipped as well.
                    monitor.networkCapabilities = monitor.connectivityManager.getNetworkCapabilities(monitor.network);
                    monitor.notifyChange();
                    return;
                } catch (SecurityException e) {
                    // Capabilities stay as they were when access is denied.
                    return;
                }
        }
    }
}
