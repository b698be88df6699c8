/*
 * Keeps one process-wide copy of a storage Box ID. The single instance is created when the class
 * loads and is reached through getInstance. getBoxId returns null until setBoxId has been called
 * with the storage's address, and isSetBoxId reports whether that has happened.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaCMD_0005;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/** 
* 本クラスは、Box IDを保持するクラスです。<br>
**/
public class OrcaBoxId
{

    /**
     * ストレージのBOX ID
     */
    private String boxId = null;
    
    /**
     * Box IDが設定済みか否か
     */
    private boolean boxIdFlg = false;
    
    /**
     * 本クラスのインスタンス宣言
     */
    private static OrcaBoxId boxid = new OrcaBoxId();
    
    /**
    * ストレージからBox IDを取得して保持するメソッド<br>
    * @param address ストレージのIPアドレス
    * @throws ETLException OrcaCMD_0005での例外をthrow<br>
    */
    public void setBoxId(InetAddress address)
        throws ETLException{
        String method = "setBoxId";
        TraceTool.addMethodEntranceLog(this,
                                       method,
                                       new Object[]{address},
                                       TraceTool.TRACE_LEVEL_COMMON);
        OrcaCMD_0005 cmd;
        // The command object is built for the given address and its result is read right away; if
        // either step throws ETLException, the stored ID and the flag stay as they were.
        cmd = new OrcaCMD_0005(address);
        boxId = cmd.getBoxID();
        // The flag is set only after the ID has been stored, so it turns true only after a
        // successful read; a later call overwrites the ID.
        boxIdFlg = true;
        TraceTool.addMethodExitLog(this,
                                   method,
                                   null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
    * 本クラスのインスタンスを取得するメソッド<br>
    * @return 本クラスのインスタンス<br>
    */
    public static OrcaBoxId getInstance(){
        return boxid;
    }
    
    /**
    * Box IDを取得するメソッド<br>
    * @return ストレージのBoxID<br>
    */
    public String getBoxId(){
        return boxId;
    }
    
    /**
    * Box IDが設定済みか否かを取得するメソッド<br>
    * @return Box IDが設定済みか否か<br>
    */
    public boolean isSetBoxId(){
        return boxIdFlg;
    }
    
    /**
    * コンストラクタ<br>
    */
    private OrcaBoxId(){
    }
}
