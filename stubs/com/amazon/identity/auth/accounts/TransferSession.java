// Stand-in for the identity SDK's account transfer session: keeps the transfers started in it.
package com.amazon.identity.auth.accounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransferSession {
    public final List<String> started = Collections.synchronizedList(new ArrayList<>());

    public interface TransferListener {
    }
}
