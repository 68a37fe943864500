/*
 * Package-private. save and read exchange a whole StorageEntity and may throw IOException; exists
 * declares no exception.
 */
package com.amazon.weblab.mobile.repository;

import java.io.IOException;

/**
 * Where a repository keeps its data between runs.
 */
interface IStorage {
    boolean exists();

    void save(StorageEntity entity) throws IOException;

    StorageEntity read() throws IOException;
}
