/*
 * Wraps another NIMAccess and logs a start line and an end line around each send, passing the
 * request and the result through unchanged.
 */
package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMAccess;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMRequest;

/**
 * NIMAccessの動作をフックするクラス NIMコマンドの開始・終了時にログを出力<br>
 */
public class NIMProxy implements NIMAccess {

    /**
     * 管理するNIMAccess<br>
     */
    private NIMAccess _nim;

    /**
     * ログマネージャ
     */
    private StxsLogManager _log = StxsLogManager.getInstance();

    /**
     * コンストラクタ
     *
     * @param nim 管理するNIMAccessオプジェクト
     */
    public NIMProxy(NIMAccess nim) {
        _nim = nim;
    }

    /**
     * NIMコマンドを送信
     *
     * @param req NIMコマンド
     * @throws NIMException NIM実行時の例外
     * @throws NullPointerException req がnull の場合
     */
    @Override
    public <T> T send(NIMRequest req) throws NIMException {
        // Logs under the wrapped class's name, so entries show the real transport rather than the
        // proxy.
        MethodName location = new MethodName(_nim.getClass(), "send");
        String entry = String.format("NIM start: CommandCode=%04X", req.getCommandCode());
        _log.info(location, entry);
        // Stays 0 on success or on any failure other than NIMException; only a NIMException
        // replaces it with its status, so status 5 logs as Status=05.
        int status = 0;
        try {
            return _nim.send(req);
        } catch (NIMException e) {
            status = e.getStatus();
            throw e;
        } finally {
            String exit = String.format("NIM end: CommandCode=%04X, Status=%02X", req.getCommandCode(), status);
            // Placed in finally so the end line is written after a success and after any
            // exception.
            _log.info(location, exit);
        }
    }
}
