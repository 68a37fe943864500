package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.cache.ICachePolicy;

import java.util.HashSet;

/**
 * Factory class for creating storage repositories.
 *
 */
public abstract class RepositoryFactory {

    /**
     * Holds the names of the registered storage repositories.
     */
    public static final HashSet registeredNames = new HashSet();

    /**
     * Returns a repository storage based on the storage save mode.
     * @param repositoryType [mandatory] storage mode used for storing the data.
     * @param directory [mandatory] storage directory, used by one repository only.
     * @param fileName [mandatory] storage file name
     * @param cachePolicy [mandatory] cache policy for the assignments.
     * @return repository instance
     */
    public static IRepository createRepository(
            final RepositoryType repositoryType,
            final String directory,
            final String fileName,
            final ICachePolicy cachePolicy) {

        // A name is reserved for the rest of the process. This class never removes names, so
        // reusing one always throws.
        if (registeredNames.contains(directory)) {
            throw new RuntimeException("The " + directory + " it is in use by another repository");
        }

        // A null repositoryType throws a NullPointerException from the switch. An unsupported type
        // throws before any name is registered.
        switch (repositoryType) {
            case FILE:

                registeredNames.add(directory);
                return new Repository(cachePolicy, new FileStorage(directory, fileName));
            case LAZY:

                registeredNames.add(directory);

                Repository repositoryLazy = new Repository(cachePolicy, new LazyStorage(directory, fileName));

                // The lazy repository's fallback reads the same file with the non-lazy
                // FileStorage.
                repositoryLazy.fallback = new Repository(cachePolicy, new FileStorage(directory, fileName));

                return repositoryLazy;
            case FLATBUFFERS:

                registeredNames.add(directory);

                Repository repositoryFB = new Repository(cachePolicy, new FlatBufferStorage(directory, fileName));

                // Like the lazy one, the FlatBuffers repository's fallback reads the same file with
                // the plain FileStorage.
                repositoryFB.fallback = new Repository(cachePolicy, new FileStorage(directory, fileName));

                return repositoryFB;
            default:
                throw new RuntimeException("The " + repositoryType.toString() + " is not supported");
        }
    }
}
