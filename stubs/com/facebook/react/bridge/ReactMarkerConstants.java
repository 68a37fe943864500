// Stand-in for React Native's ReactMarkerConstants: the names of start-up timing marks.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    /**
     * Only five marks exist here; React Native's enum has many more.
     */
    INIT_REACT_RUNTIME_START,
    GET_REACT_INSTANCE_MANAGER_START,
    GET_REACT_INSTANCE_MANAGER_END,
    BUILD_REACT_INSTANCE_MANAGER_START,
    BUILD_REACT_INSTANCE_MANAGER_END
}
