// Stand-in for the identity SDK's shrunk account logic: h registers an account of a registration
// type, i runs an account update, c deregisters a set of accounts. It keeps the accounts it
// registered; each operation answers its callback with the result Bundle and returns it.
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.RegistrationType;
import com.amazon.identity.auth.device.fa;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    public final Set<String> accounts = new LinkedHashSet<>();

    private static Bundle answer(Callback callback, String operation, String trace) {
        Bundle result = new Bundle();
        result.putString("operation", operation);
        result.putString("trace", trace);
        callback.onSuccess(result);
        return result;
    }

    public static Bundle h(d_2 logic, RegistrationType type, Bundle options, Callback callback, fa tracer) {
        String account = options.getString("account");
        logic.accounts.add(account);
        return answer(callback, "register " + type + " " + account, tracer.name);
    }

    public static Bundle i(d_2 logic, Callback listener, Bundle options, fa tracer, Callback callback) {
        listener.onSuccess(options);
        return answer(callback, "update " + options.getString("account"), tracer.name);
    }

    public static Bundle c(d_2 logic, java.util.HashSet accountIds, fa tracer, Bundle options, Callback callback) {
        logic.accounts.removeAll(accountIds);
        return answer(callback, "deregister " + accountIds.size(), tracer.name);
    }
}
