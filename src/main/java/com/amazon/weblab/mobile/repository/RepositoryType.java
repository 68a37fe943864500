package com.amazon.weblab.mobile.repository;

/**
 * How a repository stores its assignments on disk.
 */
public enum RepositoryType {
    /** JSON, read in full on load. */
    FILE,
    /** The same JSON, with each assignment's values read only when asked for. */
    LAZY,
    /** A FlatBuffers binary file. */
    FLATBUFFERS
}
