// Stand-in for the identity SDK's RegistrationType: how an account is registered.
package com.amazon.identity.auth.device.api;

public enum RegistrationType {
    WITH_CREDENTIALS,
    FROM_TOKEN
}
