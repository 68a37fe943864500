package com.amazon.weblab.mobile.model.flatbuffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reader for the root table of the stored FlatBuffer; the caller sets its position and buffer.
 */
@SuppressWarnings("unused")
public final class Assignments extends Table {

  public static final int SCHEMA_VERSION;

  static {
    SCHEMA_VERSION = 0;
  }

  /**
   * The first int of the buffer is the root table's offset from the buffer's start.
   */
  public static Assignments getRootAsAssignments(ByteBuffer buffer) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    Assignments root = new Assignments();
    root.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    return root;
  }

  // Slots: 0 app version, 1 session id, 2 marketplace id, 3 vector of assignment tables.
  public String appVersion() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String sessionId() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String marketplaceId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public int assignmentsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public Assignment assignments(int index) {
    int o = __offset(10);
    return o != 0 ? new Assignment().__assign(__indirect(__vector(o) + index * 4), bb) : null;
  }
}
