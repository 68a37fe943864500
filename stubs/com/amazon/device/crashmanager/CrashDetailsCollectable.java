// Stand-in for the crash manager's source of extra details for a report.
package com.amazon.device.crashmanager;

import java.util.Map;

public interface CrashDetailsCollectable {
    Map<String, String> collect(Throwable throwable);
}
