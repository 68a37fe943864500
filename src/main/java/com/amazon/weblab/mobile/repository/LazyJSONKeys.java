/*
 * UTF-8 byte forms of the JSON key names and structural characters, for code that scans stored
 * JSON bytes directly, such as BytesUtils.getValueRange with QUOTE. All values are set once in the
 * static block; the class is abstract and has no instance members.
 */
package com.amazon.weblab.mobile.repository;

import java.nio.charset.Charset;

public abstract class LazyJSONKeys {
  public static final byte[] APP_VERSION_KEY;
  public static final byte[] SESSION_ID_KEY;
  public static final byte[] MARKETPLACE_ID_KEY;
  public static final byte[] TREATMENT_ASSIGNMENTS_KEY;
  public static final byte[] WEBLAB_KEY;
  public static final byte[] CAN_TRIGGER_KEY;
  public static final byte[] DATE_MODIFIED_KEY;
  public static final byte[] SUGGESTED_EXPIRATION_KEY;
  public static final byte[] KEEP_IN_CACHE_DATE_KEY;
  public static final byte[] TREATMENT_KEY;
  public static final byte[] IS_LOCKED_KEY;
  public static final byte[] VERSION_KEY;

  public static final byte QUOTE;
  public static final byte ARRAY_START;
  public static final byte ARRAY_END;
  public static final byte OBJECT_START;
  public static final byte OBJECT_END;

  public static final byte TRUE_FIRST;
  public static final byte FALSE_FIRST;

  public static final byte DIGIT_ZERO;
  public static final byte DIGIT_NINE;

  static {
    Charset chartset = Charset.forName("UTF-8");
    // Each key keeps its quotes so that a match is a whole key: "version" cannot match inside
    // "app_version", and "treatment" cannot match the start of "treatment_assignments".
    APP_VERSION_KEY = "\"app_version\"".getBytes(chartset);
    SESSION_ID_KEY = "\"session_id\"".getBytes(chartset);
    MARKETPLACE_ID_KEY = "\"marketplace_id\"".getBytes(chartset);
    TREATMENT_ASSIGNMENTS_KEY = "\"treatment_assignments\"".getBytes(chartset);
    WEBLAB_KEY = "\"weblab\"".getBytes(chartset);
    CAN_TRIGGER_KEY = "\"can_trigger\"".getBytes(chartset);
    DATE_MODIFIED_KEY = "\"date_modified\"".getBytes(chartset);
    SUGGESTED_EXPIRATION_KEY = "\"suggested_expiration\"".getBytes(chartset);
    KEEP_IN_CACHE_DATE_KEY = "\"keep_in_cache_date_in_millis\"".getBytes(chartset);
    TREATMENT_KEY = "\"treatment\"".getBytes(chartset);
    IS_LOCKED_KEY = "\"is_locked\"".getBytes(chartset);
    VERSION_KEY = "\"version\"".getBytes(chartset);

    // Each single-byte constant is the first byte of a one-character ASCII string, which in UTF-8
    // is that character's only byte.
    QUOTE = "\"".getBytes(chartset)[0];
    byte COLON = ":".getBytes(chartset)[0];

    ARRAY_START = "[".getBytes(chartset)[0];
    ARRAY_END = "]".getBytes(chartset)[0];
    OBJECT_START = "{".getBytes(chartset)[0];
    OBJECT_END = "}".getBytes(chartset)[0];

    // Only the first byte is kept, which is enough to tell a true literal from a false one by its
    // first character.
    TRUE_FIRST = "true".getBytes(chartset)[0];
    FALSE_FIRST = "false".getBytes(chartset)[0];

    DIGIT_ZERO = "0".getBytes(chartset)[0];
    DIGIT_NINE = "9".getBytes(chartset)[0];
  }
}
