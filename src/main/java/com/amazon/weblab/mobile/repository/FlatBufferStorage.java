package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.FlatBufferTreatmentAssignment;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.model.flatbuffer.Assignment;
import com.amazon.weblab.mobile.model.flatbuffer.Assignments;

import com.google.flatbuffers.FlatBufferBuilder;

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
    // A one-byte heap buffer that grows on demand; FlatBuffers fills it back to front.
    FlatBufferBuilder builder = new FlatBufferBuilder(1, FlatBufferBuilder.HeapByteBufferFactory.INSTANCE);

    Map<String, TreatmentAssignment> assignments = entity.assignments;
    int count = assignments.size();
    int[] assignmentOffs = new int[count];
    int index = 0;

    for (Map.Entry<String, TreatmentAssignment> entry : assignments.entrySet()) {
      TreatmentAssignment assignment = entry.getValue();
      // Strings are created before startTable, because the builder does not allow nested objects.
      int weblabOff = builder.createString(assignment.weblab);
      int versionOff = builder.createString(assignment.getVersion());
      int treatmentOff = builder.createString(assignment.getTreatment());

      // Slots as Assignment reads them: 0 weblab, 1 treatment, 2 version, 3 and 4 the dates in
      // seconds, 5 to 7 booleans, 8 the keep-in-cache date. A field equal to its default is left
      // out.
      builder.startTable(9);
      builder.addOffset(0, weblabOff, 0);
      builder.addOffset(2, versionOff, 0);
      builder.addOffset(1, treatmentOff, 0);
      builder.addLong(3, assignment.getDateModified() / 1000L, 0L);
      builder.addLong(4, assignment.getSuggestedExpiration() / 1000L, 0L);
      builder.addLong(8, assignment.getKeepInCacheDateInMillis(), 0L);
      builder.addBoolean(5, assignment.canTrigger(), false);
      builder.addBoolean(6, true, false);
      builder.addBoolean(7, assignment.isLocked(), false);
      assignmentOffs[index++] = builder.endTable();
    }

    int appVersionOff = builder.createString(entity.appVersion);

    SessionInfo sessionInfo = entity.sessionInfo;
    int sessionIdOff = builder.createString(sessionInfo.sessionId);
    int marketplaceIdOff = builder.createString(sessionInfo.marketplaceId);

    // Vector of assignment table offsets; element 0 comes first in the finished buffer.
    int assignmentsVectorOff = builder.createVectorOfTables(assignmentOffs);

    // Root slots: 0 appVersion, 1 sessionId, 2 marketplaceId, 3 assignments. The reader reads them
    // at offsets 4, 6, 8 and 10.
    builder.startTable(4);
    builder.addOffset(3, assignmentsVectorOff, 0);
    builder.addOffset(2, marketplaceIdOff, 0);
    builder.addOffset(1, sessionIdOff, 0);
    builder.addOffset(0, appVersionOff, 0);

    int rootOff = builder.endTable();
    // Root table offset at the start of the buffer
    builder.finish(rootOff);
    // position is at the start of the built data, so write() sends only that.
    ByteBuffer data = builder.dataBuffer();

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
    RandomAccessFile aFile = new RandomAccessFile(file, "r");
    FileChannel inChannel = null;
    try {
      inChannel = aFile.getChannel();
      // The whole file is read into one heap buffer.
      ByteBuffer buffer = ByteBuffer.allocate((int) inChannel.size()); // Java Note: Casting a long to int can cause a loss of data
      inChannel.read(buffer);
      ((Buffer) buffer).flip();

      Assignments assignments = Assignments.getRootAsAssignments(buffer);
      Map<String, TreatmentAssignment> treatmentAssignments = new HashMap<>();

      // A missing vector gives zero entries.
      for (int i = 0; i < assignments.assignmentsLength(); i++) {
        Assignment assignment = assignments.assignments(i);
        // A weblab that appears twice keeps the later entry.
        treatmentAssignments.put(assignment.weblab(), new FlatBufferTreatmentAssignment(assignment));
      }
      SessionInfo sessionInfo = new SessionInfo(assignments.sessionId(), assignments.marketplaceId());
      entity = new StorageEntity(assignments.appVersion(), sessionInfo, treatmentAssignments);
    } finally {
      if (inChannel != null) inChannel.close();
      aFile.close();
    }
    return entity;
  }
}
