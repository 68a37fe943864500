/*
 * Base for requests to the weblab service. The constructor checks the client attributes and copies
 * session, customer and client fields, and appendQueryParameters writes them as URL query
 * parameters. Subclasses supply the path, headers and body. The package name and app label are
 * read from the globally held application context, and any failure there falls back to a default
 * instead of throwing.
 */
package com.amazon.weblab.mobile.service;

import android.content.Context;
import android.net.Uri;

import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

abstract class ServiceRequest {

  public final String sessionId;
  public final String marketplaceId;
  public final String directedId;
  public final String clientId;
  public final String appVersion;
  public final String os;
  public final String osVersion;
  public final Map<String, String> extraParameters;
  public final MobileWeblabDomain domain;

  /**
   * Throws IllegalArgumentException for a null session or attributes, or for a missing app name,
   * app version, OS or OS version. The attributes must be a MobileWeblabClientAttributes because
   * they are cast. The customer is dereferenced unchecked, so it must be non-null.
   */
  public ServiceRequest(final IMobileWeblabClientAttributes ca, final SessionInfo info, final CustomerInfo customer) {
    if (info == null) {
      throw new IllegalArgumentException("info can't be null.");
    }
    if (ca == null) {
      throw new IllegalArgumentException("attributes can't be null.");
    }
    MobileWeblabClientAttributes attributes = (MobileWeblabClientAttributes)ca;
    if (attributes.appName == null || attributes.appName.isEmpty()) {
      throw new IllegalArgumentException("App name can't be null or empty.");
    }
    if (attributes.appVersion == null || attributes.appVersion.isEmpty()) {
      throw new IllegalArgumentException("App version can't be null or empty.");
    }
    if (attributes.osName == null) {
      throw new IllegalArgumentException("OS can't be null.");
    }
    if (attributes.osVersion == null || attributes.osVersion.isEmpty()) {
      throw new IllegalArgumentException("OS version can't be null or empty.");
    }
    Map<String, String> overrides = Collections.unmodifiableMap(attributes.overrides);
    if (overrides == null) {
      throw new IllegalArgumentException("client attributes can't be null");
    }

    this.sessionId = info.sessionId;
    this.marketplaceId = info.marketplaceId;
    // A null or empty customer id is allowed; the directed-id parameter is then omitted.
    this.directedId = customer.customerId;
    this.clientId = attributes.appName;
    this.appVersion = attributes.appVersion;
    this.os = attributes.osName.toString();
    this.osVersion = attributes.osVersion;
    this.extraParameters = Collections.unmodifiableMap(attributes.overrides);
    this.domain = attributes.domain;
  }

  public abstract HashMap<String, String> getHeaders();

  /**
   * Parameters are appended in this order: session, marketplace, optional directed id, app
   * version, OS, OS version, app id, library id, optional host app, each override, then a stage
   * for non-PROD domains. Overrides are appended after the fixed parameters, so an override key
   * such as session-id is added a second time rather than replacing the first.
   */
  public void appendQueryParameters(final Uri.Builder builder) {
    builder.appendQueryParameter("session-id", sessionId);
    builder.appendQueryParameter("marketplace-id", marketplaceId);
    if (directedId != null && !directedId.isEmpty()) {
      builder.appendQueryParameter("directed-id", directedId);
    }
    builder.appendQueryParameter("app-version", appVersion);
    builder.appendQueryParameter("os", os);
    builder.appendQueryParameter("os-version", osVersion);
    String id;
    try {
      Context context = ApplicationContextHolder.applicationContext;
      if (context == null) {
        throw new IllegalStateException("application context has not been set");
      }
      id = context.getPackageName();
      // A package name over 50 characters becomes its first 50 characters plus "...", 53
      // characters in all.
      if (id.length() > 50) {
        id = id.substring(0, 50) + "...";
      }
    } catch (Exception ex) {
      // fail to get the package name from context for any reason, don't crash
      id = "ANDROID_FAILED_PACKAGE_NAME";
    }

    builder.appendQueryParameter("app-id", id);
    builder.appendQueryParameter("library-id", "1");

    String name = null;
    try {
      Context context = ApplicationContextHolder.applicationContext;
      if (context == null) {
        throw new IllegalStateException("application context has not been set");
      }
      name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
      // An empty label counts as absent, so host-app is omitted; long labels are cut the same way
      // as the package name.
      if (name.equals("")) {
        name = null;
      } else if (name.length() > 50) {
        name = name.substring(0, 50) + "...";
      }
    } catch (Exception ex) {
      // fail to get the application label from context for any reason, don't crash
      name = null;
    }

    if (name != null) {
      builder.appendQueryParameter("host-app", name);
    }

    for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
      builder.appendQueryParameter(entry.getKey(), entry.getValue());
    }
    // A null domain is treated like PROD, and no stage is sent.
    if (domain != null && domain != MobileWeblabDomain.PROD) {
      builder.appendQueryParameter("stage", domain.getDomainValue());
    }

  }

  public abstract String getBody() throws MobileWeblabException;
}
