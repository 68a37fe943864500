// Stand-in for the identity SDK's account logic, run against the sign-in stand-in
// (MAPAccountManager, TokenManagement). It keeps the requests it is given (requests) and answers
// each request's callback.
package com.amazon.identity.auth.accounts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;
import com.amazon.identity.auth.device.api.TokenManagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AccountManagerLogic {
    private final Context context;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public AccountManagerLogic(Context context) {
        this.context = context;
    }

    public Set<String> getAccounts() {
        return new MAPAccountManager(context).getAccounts();
    }

    public static void executeActivityRequest(AccountManagerLogic logic, Bundle options, String request,
            Callback callback, TimingTracker tracker, Activity activity) {
        logic.requests.add("activity:" + request);
        new MAPAccountManager(logic.context).registerAccountWithUI(activity, SigninOption.WebviewSignin, options,
                callback);
    }

    public static void completeLocalTransfer(AccountManagerLogic logic, Callback callback, Bundle result,
            String password, TimingTracker tracker) {
        logic.requests.add("localTransfer");
        callback.onSuccess(result);
    }

    public static Bundle performAuthRequest(Bundle options, AccountManagerLogic logic, Callback callback,
            TimingTracker tracker, String account, String tokenType) {
        logic.requests.add("auth:" + account + "/" + tokenType);
        return token(logic, options, callback, account, tokenType);
    }

    public static Bundle performUpdateRequest(Bundle options, AccountManagerLogic logic, Callback callback,
            TimingTracker tracker, String account, String tokenType) {
        logic.requests.add("update:" + account + "/" + tokenType);
        return token(logic, options, callback, account, tokenType);
    }

    private static Bundle token(AccountManagerLogic logic, Bundle options, Callback callback, String account,
            String tokenType) {
        try {
            return new TokenManagement(logic.context).getToken(account, tokenType, options, callback).get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void deregisterAccounts(AccountManagerLogic logic, Set<String> accounts,
            ActorTokenCallback callback, TimingTracker tracker, Bundle options) {
        logic.requests.add("deregister:" + accounts);
        MAPAccountManager manager = new MAPAccountManager(logic.context);
        if (accounts.contains(manager.getAccount())) {
            manager.deregisterDevice(callback);
        } else {
            callback.onSuccess(new Bundle());
        }
    }

    public static void executeAccountTask(AccountManagerLogic logic, String account, Bundle options,
            TimingTracker tracker) {
        logic.requests.add("task:" + account);
    }

    public static void executeAccountUpdateTask(AccountManagerLogic logic, String account, Bundle options,
            TimingTracker tracker) {
        logic.requests.add("updateTask:" + account);
    }
}
