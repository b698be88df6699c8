/*
 * Holds an exclusive NIO FileLock on a lock file. The constructor only stores the file.
 * fileTryLock opens the file in append mode and tries the lock without waiting, and fileUnlock
 * releases the lock, closes the channel and stream, and deletes the file. The lock, channel and
 * stream are kept in fields between the two calls, so fileUnlock must run on the same instance
 * that locked. It does nothing when no lock is held.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * This class is place data file mutex.
 *
 */
public class ETLMutex {

    /**
     * File lock object
     */
    private FileLock _lockObj;

    /**
     * File lock file
     */
    private File _lockFile;

    /**
     * File channel
     */
    private FileChannel _channel;

    /**
     * File output stream
     */
    private FileOutputStream _out;

    /**
     * Constructor
     *
     * @param lockFile lock file
     */
    public ETLMutex(final File lockFile) {
        _lockFile = lockFile;
    }

    /**
     * Lock file
     *
     * @return File stream
     * @throws {@link ETLException}
     */
    public FileOutputStream fileTryLock() throws ETLException {
        // Method name.
        final String methodName = "fileTryLock";
        MethodName mn = new MethodName(getClass(), methodName);

        FileOutputStream out = null;
        try {
            // Append mode, so opening the lock file never truncates it.
            out = new FileOutputStream(_lockFile, true);
            _channel = out.getChannel();
            // tryLock returns null at once when another process holds the lock, rather than
            // blocking.
            _lockObj = _channel.tryLock();

        } catch (FileNotFoundException e) {
            // A lock file that cannot be opened maps to CD_3007, and any other I/O failure maps to
            // CD_3000.
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3007,
                    new Object[] { _lockFile.getAbsolutePath() });

        } catch (IOException e) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3000,
                    new Object[] { _lockFile.getAbsolutePath() });
        } finally {
            // Whenever no lock was obtained, including after an exception above, the channel and
            // stream are closed; CD_3014 is thrown afterwards only if no other error was raised.
            if (_lockObj == null) {
                if (_channel != null) {
                    try {
                        _channel.close();
                    } catch (IOException e) {
                        StxsLogManager.getInstance().warning(mn,
                                "Failed to channel close.", e);
                    }
                    _channel = null;
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        StxsLogManager.getInstance().warning(mn,
                                "Failed to lock file close.", e);
                    }
                    out = null;
                }
            } else {
                // On success the stream is kept open in _out for fileUnlock to close. Closing the
                // stream or channel now would release the lock.
                _out = out;
            }
        }
        // For example, if another process holds the lock, tryLock gives null, the finally block
        // closes everything, and CD_3014 is thrown here.
        if (_lockObj == null) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3014,
                    new Object[0]);
        }
        // The returned stream is the same object as _out and is still owned by this mutex.
        return out;
    }

    /**
     * Unlock file
     */
    public void fileUnlock() {
        // Method name.
        final String methodName = "fileUnlock";
        MethodName mn = new MethodName(getClass(), methodName);

        if (_lockObj != null) {
            try {
                // Failures here are only logged, so the channel and stream are still closed and
                // the file is still deleted.
                _lockObj.release();
            } catch (IOException e) {
                StxsLogManager.getInstance().warning(mn,
                        "Failed to unlock file.", e);
            }
            _lockObj = null;
            if (_channel != null) {
                try {
                    _channel.close();
                } catch (IOException e) {
                    StxsLogManager.getInstance().warning(mn,
                            "Failed to unlock file.", e);
                }
                _channel = null;
            }
            if (_out != null) {
                try {
                    _out.close();
                } catch (IOException e) {
                    StxsLogManager.getInstance().warning(mn,
                            "Failed to unlock file.", e);
                }
                _out = null;
            }
            // The result of delete is ignored. A later DeviceDatabaseIO.lock recreates the file
            // when it is missing.
            _lockFile.delete();
        }
    }
}
