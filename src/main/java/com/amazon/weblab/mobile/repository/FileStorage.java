/*
 * Persists a StorageEntity, made of an app version, session info and a map of treatment
 * assignments keyed by weblab, as one UTF-8 JSON document. save has FileStorageJSONParser build
 * the JSON and passes the text to writeFile, which writes a temporary file in the same directory
 * and renames it onto the target. read loads the whole file, decodes it once and rebuilds the
 * entity. The file and directory fields are fixed at construction and are also used by subclasses
 * with another on-disk format.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FileStorage implements IStorage {
  public static final Charset CHARSET = Charset.forName("UTF-8");

  public final File file;
  public final File directory;

  /**
   * Only the directory is checked: it must exist, be a directory, and be readable and writable.
   * The file itself need not exist yet, so exists() can be false right after construction.
   */
  public FileStorage(String targetDirectory, String targetFile) {
    if (targetDirectory == null || targetDirectory.isEmpty())
      throw new IllegalArgumentException("directory cannot be null or empty");
    if (targetFile == null || targetFile.isEmpty())
      throw new IllegalArgumentException("directory cannot be null or empty");

    directory = new File(targetDirectory);

    if (!directory.exists()) {
      throw new IllegalArgumentException("Directory " + targetDirectory + " doesn't exist");
    }

    if (!directory.isDirectory()) {
      throw new IllegalArgumentException(targetDirectory + " is not a directory");
    }

    if (!directory.canRead() || !directory.canWrite()) {
      throw new IllegalArgumentException(
          "Application needs a read and write access to " + targetDirectory);
    }

    this.file = new File(targetDirectory, targetFile);
  }

  @Override
  public boolean exists() {
    return file.exists();
  }

  @Override
  public void save(StorageEntity entity) throws IOException {
    try {
      FileStorageJSONParser parser = new FileStorageJSONParser();
      String appVersion = entity.appVersion;
      if (appVersion == null || appVersion.isEmpty())
        throw new IllegalArgumentException("appVersion cannot be null nor empty");
      parser.json.put("app_version", appVersion);
      parser.writeSessionInfo(entity.sessionInfo);
      parser.writeTreatmentAssignments(entity.assignments.values());
      writeFile(parser.toString());
    } catch (JSONException e) {
      throw new RuntimeException("Data could not be parsed into a JSON String", e);
    }
  }

  @Override
  public StorageEntity read() throws IOException {

    // A missing file and a file with no content both end in the IOException without a message at
    // the bottom.
    if (exists()) {
      ByteArrayOutputStream sb = new ByteArrayOutputStream();
      BufferedInputStream inputStream = null;
      String data;
      try {
        inputStream = new BufferedInputStream(new FileInputStream(file));
        int readBytes;
        byte[] buffer = new byte[8192];
        while ((readBytes = inputStream.read(buffer, 0, buffer.length)) != -1) {
          sb.write(buffer, 0, readBytes);
        }
        // Decoded once, so a character split across two reads stays whole.
        data = new String(sb.toByteArray(), CHARSET);
      } finally {
        if (inputStream != null) {
          inputStream.close();
        }
      }

      if (data != null && !data.isEmpty()) {
        try {
          FileStorageJSONParser parser = new FileStorageJSONParser(0);
          JSONObject json = new JSONObject(data);
          parser.json = json;
          SessionInfo sessionInfo;
          // A missing session_info, treatment_assignments or app_version becomes null in the
          // entity, but a session_info lacking either id throws, and that surfaces as the
          // RuntimeException below.
          if (!json.has("session_info")) {
            sessionInfo = null;
          } else {
            JSONObject sessionInfoJson = json.getJSONObject("session_info");
            sessionInfo =
                new SessionInfo(
                    sessionInfoJson.getString("session_id"),
                    sessionInfoJson.getString("marketplace_id"));
          }
          HashMap assignments = parser.readTreatmentAssignments();
          String appVersion = json.has("app_version") ? json.getString("app_version") : null;
          return new StorageEntity(appVersion, sessionInfo, assignments);
        } catch (JSONException e) {
          throw new RuntimeException(
              "Stored data is in an unexpected format or it is corrupted", e);
        }
      }
    }
    throw new IOException();
  }

  public final void writeFile(String content) throws IOException {
    BufferedOutputStream os = null;
    try {
      // The name adds the hash of the current time, so it differs from the target; writing there
      // first keeps the old file in place until the rename succeeds.
      File tempFile =
          new File(
              directory,
              (file.getName() + Calendar.getInstance().getTime().hashCode() + ".tmp"));
      os = new BufferedOutputStream(new FileOutputStream(tempFile));
      os.write(content.getBytes(CHARSET));
      os.flush();
      // renameTo reports failure by returning false rather than throwing, so it is turned into an
      // IOException here.
      if (!tempFile.renameTo(file)) {
        throw new IOException("Cannot rename the temporary file to backup file.");
      }
    } finally {
      if (os != null) {
        os.close();
      }
    }
  }
}
