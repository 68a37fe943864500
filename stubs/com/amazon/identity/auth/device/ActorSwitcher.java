// Stand-in for the identity SDK's actor switcher: keeps the current actor of each account.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.ActorInfo;
import com.amazon.identity.auth.device.api.MAPActorManager;

public final class ActorSwitcher {
    private final SharedPreferences current;

    public ActorSwitcher(Context context) {
        current = context.getSharedPreferences("current_actor", Context.MODE_PRIVATE);
    }

    public static void switchActor(ActorSwitcher switcher, ActorInfo actor, String account, TimingTracker tracker,
            MAPActorManager.ActorSwitchMode mode, ActorTokenCallback callback) {
        switcher.current.edit().putString(account, actor.actorId).commit();
        Bundle result = new Bundle();
        result.putString("actor_id", actor.actorId);
        callback.onSuccess(result);
    }

    public String getCurrentActor(String account) {
        return current.getString(account, null);
    }
}
