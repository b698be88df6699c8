/*
 * Polls a BufferedReader every 100 ms until it has data, a retry limit is reached, or a shared
 * WaitStopFlag is raised. The limit counts 100 ms sleeps, and 0 means wait without limit.
 */
package com.belnonex.storagesystem.ssh;

import java.io.BufferedReader;
import java.io.IOException;

class WaitData {
    /**
     * 900 polls of 100 ms is about 90 seconds.
     */
    private int _retry = 900;
    private WaitStopFlag _stopFlag;

    public void setStopFlag(WaitStopFlag stopFlag) {
        _stopFlag = stopFlag;
    }

    /**
     * コンストラクタ
     * @param timeout タイムアウト値
     */
    public WaitData(int timeout) {
        // Example: 5000 ms gives 50 polls, about five seconds. Any timeout under 100 gives 0,
        // which the loop treats as no limit.
        _retry = timeout / 100;
    }

    /**
     * コンストラクタ
     */
    public WaitData() {
    }

    /*
     * バッファにデータがセットされるまで待機する。
     * データがセットされれば true を返す。
     * タイムアウトまたは途中でストップ要求を受け付けたら false を返す。
     */
    public boolean waitData(BufferedReader reader) throws IOException {
        boolean isDataArrived = false;
        int retry = 0;

        while (true) {
            if (reader.ready()) {
                isDataArrived = true;
                break;
            }
            if ((_retry != 0) && (retry >= _retry)) {
                break;
            }
            // setStopFlag must be called before waiting. The flag is checked once per poll, so a
            // stop takes effect within about 100 ms.
            if (_stopFlag.isStopFlagOn()) {
                break;
            }
            retry = retry + 1;
            sleep(100);
        }

        return isDataArrived;
    }

    /*
     * 指定の Millisecond Time スリープする。
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }
}
