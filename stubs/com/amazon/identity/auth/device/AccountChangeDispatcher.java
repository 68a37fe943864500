// Stand-in for the identity SDK's account change dispatcher: hands each event to the listeners.
package com.amazon.identity.auth.device;

import com.amazon.identity.auth.device.api.AccountChangeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class AccountChangeDispatcher {
    private static final List<Consumer<AccountChangeEvent>> LISTENERS = new CopyOnWriteArrayList<>();

    private AccountChangeDispatcher() {
    }

    public static void addListener(Consumer<AccountChangeEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Consumer<AccountChangeEvent> listener) {
        LISTENERS.remove(listener);
    }

    public static void dispatch(AccountChangeEvent event) {
        for (Consumer<AccountChangeEvent> listener : LISTENERS) {
            listener.accept(event);
        }
    }
}
