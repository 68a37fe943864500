// Stand-in for Firebase's CrossProcessLock: a file lock in the app's files folder that keeps other
// processes off the installation store; null when the lock can't be had.
package support;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class ProcessLock {
    private final FileChannel channel;
    private final FileLock lock;

    private ProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static ProcessLock acquire(Context context) {
        FileChannel channel = null;
        try {
            // The lock file name is fixed here; Firebase's acquire takes it as an argument.
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new ProcessLock(channel, channel.lock());
        } catch (Exception | Error e) {
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (Exception ignored) {
        }
    }
}
