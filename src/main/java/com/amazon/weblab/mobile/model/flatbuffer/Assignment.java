package com.amazon.weblab.mobile.model.flatbuffer;

import serialization.TableReader;

/**
 * Reader for one assignment table of the stored FlatBuffer; the caller sets its position and
 * buffer.
 */
@SuppressWarnings("unused")
public final class Assignment extends TableReader {

  public static final int SCHEMA_VERSION;

  static {
    SCHEMA_VERSION = 0;
  }
}
