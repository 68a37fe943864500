package com.amazon.weblab.mobile.model.flatbuffer;

import serialization.TableReader;

/**
 * Reader for the root table of the stored FlatBuffer; the caller sets its position and buffer.
 */
@SuppressWarnings("unused")
public final class Assignments extends TableReader {

  public static final int SCHEMA_VERSION;

  static {
    SCHEMA_VERSION = 0;
  }
}
