// Stand-in for the identity SDK's parcelable callback, which carries a caller's Callback to an
// activity through intent extras (as a binder when parcelled).
package com.amazon.identity.auth.device.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.identity.auth.device.api.Callback;

public final class RemoteCallbackWrapper implements Parcelable {
    private final Callback callback;

    public RemoteCallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    public void onSuccess(Bundle result) {
        callback.onSuccess(result);
    }

    public void onError(Bundle error) {
        callback.onError(error);
    }

    private static final class Holder extends Binder {
        final Callback callback;

        Holder(Callback callback) {
            this.callback = callback;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(new Holder(callback));
    }

    public static final Creator<RemoteCallbackWrapper> CREATOR = new Creator<RemoteCallbackWrapper>() {
        @Override
        public RemoteCallbackWrapper createFromParcel(Parcel source) {
            IBinder binder = source.readStrongBinder();
            return new RemoteCallbackWrapper(((Holder) binder).callback);
        }

        @Override
        public RemoteCallbackWrapper[] newArray(int size) {
            return new RemoteCallbackWrapper[size];
        }
    };
}
