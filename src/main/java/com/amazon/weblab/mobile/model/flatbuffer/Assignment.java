package com.amazon.weblab.mobile.model.flatbuffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Reader for one assignment table of the stored FlatBuffer; the caller sets its position and
 * buffer.
 */
@SuppressWarnings("unused")
public final class Assignment extends Table {

  public static final int SCHEMA_VERSION;

  static {
    SCHEMA_VERSION = 0;
  }

  public Assignment __assign(int position, ByteBuffer buffer) {
    __reset(position, buffer);
    return this;
  }

  // Slots: 0 weblab, 1 treatment, 2 version, 3 date modified and 4 suggested expiration (both in
  // seconds), 5 can trigger, 6 always true, 7 locked, 8 keep-in-cache date in milliseconds. Slot n
  // sits at vtable offset 4 + 2n; an offset of 0 means the field is absent.
  public String weblab() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String treatment() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String version() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public long dateModified() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public long suggestedExpiration() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public boolean canTrigger() { int o = __offset(14); return o != 0 && bb.get(o + bb_pos) != 0; }
  public boolean isLocked() { int o = __offset(18); return o != 0 && bb.get(o + bb_pos) != 0; }
  public long keepInCacheDateInMillis() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
}
