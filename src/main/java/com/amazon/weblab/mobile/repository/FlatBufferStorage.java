package com.amazon.weblab.mobile.repository;

import buffers.HeapBufferFactory;

import com.amazon.weblab.mobile.model.FlatBufferTreatmentAssignment;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.model.flatbuffer.Assignment;
import com.amazon.weblab.mobile.model.flatbuffer.Assignments;

import serialization.TableBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores the same StorageEntity as a FlatBuffer binary file. It reuses FileStorage's directory
 * checks and temp-file-then-rename write.
 */
public class FlatBufferStorage extends FileStorage {

  public FlatBufferStorage(String targetDirectory, String targetFile) {
    super(targetDirectory, targetFile);
  }

  @Override
  public final boolean exists() {
    return file.exists();
  }

  @Override
  public final void save(StorageEntity entity) throws IOException {
    // Builder set up field by field: a one-byte little-endian buffer that grows on demand, with
    // space at its end because FlatBuffers fills the buffer back to front.
    HeapBufferFactory bufferFactory = new HeapBufferFactory();
    TableBuilder builder = new TableBuilder();
    builder.minAlign = 1;
    builder.vtable = null;
    builder.vtableInUse = 0;
    builder.nested = false;
    builder.vtables = new int[16];
    builder.numVtables = 0;
    builder.vectorNumElems = 0;
    builder.encoder = TableBuilder.UTF8_CHARSET.newEncoder();
    builder.space = 1;
    builder.bufferFactory = bufferFactory;
    builder.buffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN);

    Map<String, TreatmentAssignment> assignments = entity.treatmentAssignments;
    int count = assignments.size();
    int[] assignmentsOffForFB = new int[count];
    int ii = 0;

    for (Map.Entry<String, TreatmentAssignment> entry : assignments.entrySet()) {
      TreatmentAssignment assignment = entry.getValue();
      // Strings are created before startTable, because the builder does not allow nested objects.
      int weblabOff = builder.createString(assignment.weblab);
      int versionOff = builder.createString(assignment.getVersion());
      int treatmentOff = builder.createString(assignment.getTreatment());

      // Slots: 0 weblab, 1 treatment, 2 version, 3 keep-in-cache date, 5 to 7 booleans. The reader
      // finds slot n at vtable offset 4 + 2n, so weblab is at offset 4.
      builder.startTable(8);
      builder.addOffset(0, weblabOff);
      builder.addOffset(2, versionOff);
      builder.addOffset(1, treatmentOff);
      // Long field in slot 3, left out when it holds the default 0
      long keepInCacheDate = assignment.getKeepInCacheDateInMillis();
      if (keepInCacheDate != 0L) {
        // Aligns to 8 bytes before writing the long.
        builder.prep(8, 0);
        builder.buffer.putLong(builder.space -= 8, keepInCacheDate);
        // Records the field's position in slot 3, as addLong would.
        builder.vtable[3] = builder.offset();
      }
      builder.addBoolean(5, assignment.canTrigger());
      builder.addBoolean(6, true);
      builder.addBoolean(7, assignment.isLocked());
      assignmentsOffForFB[ii++] = builder.endTable();
    }

    int appVersion = builder.createString(entity.appVersion);

    SessionInfo sessionInfo = entity.sessionInfo;
    int sessionId = builder.createString(sessionInfo.sessionId);
    int marketplaceId = builder.createString(sessionInfo.marketplaceId);

    // Vector of assignment table offsets, written back to front
    if (builder.nested) {
      throw new AssertionError("FlatBuffers: object serialization must not be nested.");
    }
    // The first prep aligns for the 4-byte length that will precede the elements, the second for
    // the elements themselves. Both alignments are 4 here.
    builder.vectorNumElems = count;
    int vectorBytes = 4 * count;
    builder.prep(4, vectorBytes);
    builder.prep(4, vectorBytes);
    builder.nested = true;
    // Written last to first, so that element 0 ends up first in the finished buffer.
    for (int index = count - 1; index >= 0; index--) {
      int assignmentOff = assignmentsOffForFB[index];
      builder.prep(4, 0);
      // Each offset is relative to where it is stored. Example: offset() 96, table at 40: the int
      // lands at 100 and holds 60.
      int relativeOff = builder.offset() - assignmentOff + 4;
      builder.buffer.putInt(builder.space -= 4, relativeOff);
    }
    if (!builder.nested) {
      throw new AssertionError("FlatBuffers: endVector called without startVector");
    }
    builder.nested = false;
    // The length prefix is written last, so it sits right before element 0.
    builder.buffer.putInt(builder.space -= 4, builder.vectorNumElems);
    int assignmentsVectorOff = builder.offset();

    // Root slots: 0 appVersion, 1 sessionId, 2 marketplaceId, 3 assignments. The reader reads them
    // at offsets 4, 6, 8 and 10.
    builder.startTable(4);
    builder.addOffset(3, assignmentsVectorOff);
    builder.addOffset(2, marketplaceId);
    builder.addOffset(1, sessionId);
    builder.addOffset(0, appVersion);

    int finish = builder.endTable();
    // Root table offset at the start of the buffer
    builder.prep(builder.minAlign, 4);
    builder.prep(4, 0);

    // Relative root offset. Example: offset() 200, root at 180: the buffer ends at 204, and the
    // stored 24 points from byte 0 to the root.
    int size = builder.offset() - finish + 4;
    builder.buffer.putInt(builder.space -= 4, size);

    ((Buffer) builder.buffer).position(builder.space);
    // Bytes before space are unused capacity. position was set to space so that write() sends only
    // the built data.
    ByteBuffer data = builder.buffer;

    File tempFile =
        new File(
            directory,
            (file.getName() + System.currentTimeMillis() + ".tmp"));

    try (FileChannel fc = new FileOutputStream(tempFile).getChannel()) {
      fc.write(data);
      if (!tempFile.renameTo(file)) {
        throw new IOException("Cannot rename the temporary file to backup file.");
      }
    }
  }

  /**
   * A missing file throws IOException. Index errors from truncated or corrupt data also become
   * IOException; other runtime errors pass through.
   */
  @Override
  public final StorageEntity read() throws IOException {
    if (!file.exists()) throw new IOException();

    try {
      return readFlatBuffer();
    } catch (IndexOutOfBoundsException e) {
      throw new IOException("Error while reading data in flatbuffer format");
    }
  }

  public final StorageEntity readFlatBuffer() throws IOException {
    StorageEntity entity;
    File f = file;
    RandomAccessFile aFile = new RandomAccessFile(f, "r");
    FileChannel inChannel = null;
    try {
      inChannel = aFile.getChannel();
      // The whole file is read into one heap buffer.
      ByteBuffer buffer = ByteBuffer.allocate((int) inChannel.size()); // Java Note: Casting a long to int can cause a loss of data
      inChannel.read(buffer);
      ((Buffer) buffer).flip();

      Assignments assignments = new Assignments();
      // Set little-endian before any getInt, to match the order used by save.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      // The first int is the root table's offset relative to the buffer start.
      assignments.position = buffer.position() + buffer.getInt(buffer.position());
      assignments.buffer = buffer;
      Map<String, TreatmentAssignment> treatmentAssignments = new HashMap<>();

      // The vector length is re-read on every pass. A missing vector gives zero entries.
      for (int ii = 0; ; ii++) {
        // Length of the assignments vector (field at vtable offset 10)
        int vectorField = assignments.offset(10);
        int assignmentCount;
        if (vectorField != 0) {
          int vectorPosition = vectorField + assignments.position;
          int vectorStart = assignments.buffer.getInt(vectorPosition) + vectorPosition;
          assignmentCount = assignments.buffer.getInt(vectorStart);
        } else {
          assignmentCount = 0;
        }
        if (ii >= assignmentCount) break;

        Assignment assignment = new Assignment();
        int elementField = assignments.offset(10);
        if (elementField != 0) {
          int vectorPosition = elementField + assignments.position;
          // Elements start 4 bytes past the vector start, after the length prefix.
          int elementPosition =
              ii * 4 + (assignments.buffer.getInt(vectorPosition) + vectorPosition + 4);
          // Each element holds an offset relative to its own position.
          assignment.position = assignments.buffer.getInt(elementPosition) + elementPosition;
          assignment.buffer = assignments.buffer;
        } else {
          assignment = null;
        }
        // A weblab that appears twice keeps the later entry.
        int weblabField = assignment.offset(4);
        treatmentAssignments.put(
            weblabField != 0 ? assignment.readString(weblabField + assignment.position) : null,
            new FlatBufferTreatmentAssignment(assignment));
      }
      int sessionIdField = assignments.offset(6);
      int marketplaceIdField = assignments.offset(8);
      SessionInfo sessionInfo =
          new SessionInfo(
              sessionIdField != 0 ? assignments.readString(sessionIdField + assignments.position) : null,
              marketplaceIdField != 0
                  ? assignments.readString(marketplaceIdField + assignments.position)
                  : null);
      int appVersionField = assignments.offset(4);
      entity =
          new StorageEntity(
              appVersionField != 0
                  ? assignments.readString(appVersionField + assignments.position)
                  : null,
              sessionInfo,
              treatmentAssignments);
    } finally {
      if (inChannel != null) inChannel.close();
      aFile.close();
    }
    return entity;
  }
}
