package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0005;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * ETLが対象としているBox IDを保持するクラス. <br>
 * シングルトンのパターンとする。
 * 
 */
public class OrcaeBoxId {

    /** シングルトンインスタンス. */
    private static OrcaeBoxId boxid = new OrcaeBoxId();

    /** BoxId. */
    private String boxId = null;

    /** Box Id 設定済みフラグ. */
    private boolean boxIdFlg = false;

    /** コンストラクタ. */
    private OrcaeBoxId() {
    }
    
    /**
     * Box Idの設定を行う.
     * @param addr Box Id取得対象IPアドレス
     * @throws ETLException ETLException
     */
    public void setBoxId(final InetAddress addr) throws ETLException {
        String methodName = "setBoxId";
        TraceTool.addMethodEntranceLog(this, methodName,  new Object[] {addr}, TraceTool.TRACE_LEVEL_COMMON);
        // If the command throws, the previous box id and flag are left unchanged.
        boxId = new OrcaeCMD_0005(addr).getBoxID();
        
        boxIdFlg = true;
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * BoxIdを保持するインスタンスを取得する.<br>
     * @return OrcaeBoxId
     */
    public static OrcaeBoxId getInstance() {
        // One instance, created when the class loads, is shared by all callers.
        return boxid;
    }

    /**
     * Box Idの取得を行う.<br>
     * 
     * @return Box Id
     */
    public String getBoxId() {
        return boxId;
    }

    /**
     * Box Id 設定済みであるかを示すフラグ.
     * @return Box Idが設定済みの場合、trueを返す。
     *         未設定の場合はfalseを返す。
     */
    public boolean isSetBoxId() {
        // Stays false until setBoxId completes; until then getBoxId returns null.
        return boxIdFlg;
    }
}
