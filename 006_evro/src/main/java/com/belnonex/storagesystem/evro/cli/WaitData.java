/*
 * Polls a BufferedReader every 100 ms until data is ready. CLIClientUtil uses it to decide whether
 * another output line can be read.
 */
package com.belnonex.storagesystem.evro.cli;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InterruptedIOException;

public class WaitData {
    /**
     * The default of 900 tries at 100 ms each waits about 90 seconds.
     */
    private int retry = 900;

    public WaitData() {

    }

    public WaitData(int timeout){
        // 5000 gives 50 tries, 1 to 99 give one try, and 0 gives no limit.
        this.retry = (timeout > 0 && timeout < 100) ? 1 : timeout/100;
    }

    public boolean waitData(BufferedReader reader, boolean isStopped) throws IOException {
        int count = 0;
        boolean result = false;
        do {
            if (reader.ready() == true) {
                result = true;
                break;
            }
            if (retry != 0) {
                if (count >= retry) {
                    break;
                }
            }
            // Once the prompt has been seen, the method returns false at the first not-ready
            // check, without sleeping.
            if (isStopped == true) {
                break;
            }
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("Interrupted while waiting for data");
            }
            count++;
            this.sleep(100);
        } while (true);

        return result;
    }

    private void sleep(int time){
        try {
            Thread.sleep(time);
        }catch(InterruptedException e){
            // Restoring the flag makes the next pass throw InterruptedIOException.
            Thread.currentThread().interrupt();
        }
    }
}
