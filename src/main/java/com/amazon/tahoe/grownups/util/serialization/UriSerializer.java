package com.amazon.tahoe.grownups.util.serialization;

import A1.b_2;

import android.net.Uri;

import b7.a_2;

import d7.e_2;

import app.types.T_2;

import h7.A_2;

/**
 * Converts a Uri to and from its string form; one shared instance and descriptor serve every use.
 */
public final class UriSerializer implements a_2 {
    public static final T_2 descriptor = b_2.a("Uri");
    public static final UriSerializer INSTANCE = new UriSerializer();

    private UriSerializer() {
    }

    @Override
    public Uri a(e7.b_2 decoder) {
        // Uri.parse does not validate, so any decoded string yields a Uri.
        Uri parse = Uri.parse(decoder.w());
        return parse;
    }

    @Override
    public void c(A_2 encoder, Object value) {
        Uri uri = (Uri) value;
        String uriString = uri.toString();
        encoder.r(uriString);
    }

    @Override
    public e_2 d() {
        return descriptor;
    }
}
