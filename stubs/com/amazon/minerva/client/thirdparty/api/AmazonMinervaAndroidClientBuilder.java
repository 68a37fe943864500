// Stand-in for the metrics client's builder: b(context) starts one; its fields are the context (a),
// service adapter (b), region (c), device type (d), token source (e) and compliance verifiers (f,
// g); a() checks that a client can be built from them. h keeps the settings shared by all clients.
package com.amazon.minerva.client.thirdparty.api;

import android.content.Context;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.compliance.ChildProfileVerifier;
import com.amazon.minerva.client.thirdparty.compliance.UserControlVerifier;
import com.amazon.minerva.client.thirdparty.transport.OAuthProvider;

public class AmazonMinervaAndroidClientBuilder {
    public static final Shared h = new Shared();
    public Context a;
    public MinervaServiceAndroidAdapter b;
    public String c;
    public String d;
    public OAuthProvider e;
    public ChildProfileVerifier f;
    public UserControlVerifier g;

    public static AmazonMinervaAndroidClientBuilder b(Context context) {
        AmazonMinervaAndroidClientBuilder builder = new AmazonMinervaAndroidClientBuilder();
        builder.a = context;
        return builder;
    }

    public void a() {
        if (a == null || c == null || c.isEmpty() || d == null || d.isEmpty()) {
            throw new IllegalStateException("context, region and device type are required");
        }
    }

    /** Token source (d) and compliance verifiers (e, f); b takes the device type, which nothing reads. */
    public static final class Shared {
        public OAuthProvider d;
        public ChildProfileVerifier e;
        public UserControlVerifier f;

        public void b(String deviceType) {
        }
    }
}
