package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.micc.data.TPP;

import java.util.ArrayList;
import java.util.List;

public class TppFromMicc {

    private List<TPP> tppList;

    /**
     * Set to -1 in the constructor until a status is stored. 0 means success, including an empty
     * tppList.
     */
    private int msgCode;
    
    public TppFromMicc()
    {
        // Starts empty, so getTppList gives a usable list before any setter runs.
        tppList = new ArrayList<TPP>();
        this.msgCode = -1;  // msgCode未初期化デフォルト値
    }
    
    /**
     * TPP の 格納リスト をセットする
     * @param tppList
     */
    public void setTppList(List<TPP> tppList)
    {
        this.tppList = tppList;
    }
    
    /**
     * TPP の 格納リスト を取得する
     * @return
     */
    public List<TPP> getTppList()
    {
        return this.tppList;
    }
    
    /**
     * TPP の取得結果ステータス(0がtppゼロを含めて正常)を登録する
     * @param msgCode
     */
    public void setMsgCode(int msgCode)
    {
        this.msgCode = msgCode;
    }
    
    /**
     * TPP の取得結果ステータス(0がtppゼロを含めて正常)を返す
     * @return
     */
    public int getMsgCode()
    {
        return this.msgCode;
    }
}
