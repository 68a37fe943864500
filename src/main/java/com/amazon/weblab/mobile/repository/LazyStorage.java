package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Storage implementation for lazily loading the data from disk when the API read from the storage.
 *
 */
public class LazyStorage extends FileStorage {

    /**
     * State machine for parsing.
     */
    public LazyParser parser;

    /**
     * Default Constructor.
     *
     * @param directory directory that holds the storage file
     * @param fileName storage file name
     */
    public LazyStorage(String directory, String fileName) {
        super(directory, fileName);
    }


    /**
     * Signals if the file exists.
     *
     * @return true if the file exists
     */
    @Override
    public final boolean exists() {
        // Only checks that the file is present; its contents are not parsed.
        return file.exists();
    }

    /**
     * Does not actually read, but builds a lazy model for consuming laziness
     * on the inflation of treatment assignments.
     *
     * @throws IOException exception for cases when the file could not be read
     *
     * @return meta containing the application version, session and treatment assignments
     */
    @Override
    public final StorageEntity read() throws IOException {
        File src = super.file;

        if (!src.exists()) {
            throw new IOException();
        }

        try {
            LazyParser newParser = new LazyParser();
            // Inflator is an inner class, so it must be created from this parser instance to see
            // its data and offsets. assignments and bytesUtils must be set before load, because
            // load fills the former and the getters call the latter.
            newParser.inflator = newParser.new Inflator();
            newParser.assignments = new HashMap();
            newParser.bytesUtils = new BytesUtils();
            // The field is replaced before load runs, so if load throws, the field still refers to
            // the new, partially filled parser.
            parser = newParser;
            newParser.load(src);


            String versionStr = parser.applicationVersion;
            SessionInfo sessionItem = new SessionInfo(parser.sessionId, parser.marketplaceId);

            StorageEntity result = new StorageEntity(versionStr, sessionItem, parser.assignments);

            return result;
        } catch (JSONException e) {
            // Repository.load converts this RuntimeException into a MobileWeblabException.
            throw new RuntimeException("Stored data is in an unexpected format or it is corrupted", e);
        }
    }

}
