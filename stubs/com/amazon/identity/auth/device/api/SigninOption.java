// Stand-in for the identity SDK's SigninOption: which sign-in UI registerAccountWithUI shows.
package com.amazon.identity.auth.device.api;

public enum SigninOption {
    WebviewSignin
}
