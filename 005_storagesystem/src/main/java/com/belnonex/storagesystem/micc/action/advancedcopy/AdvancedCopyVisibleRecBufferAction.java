package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RECBuffer;

import java.util.List;

/**
 * REC空きバッファ情報を返すクラス
 * 
 *
 */
public interface AdvancedCopyVisibleRecBufferAction extends Action {
    
    /**
     * REC空きバッファ情報を表示する
     * 
     * @return REC空きバッファ情報
     * @throws ETLException 処理に失敗した場合
     */
    public List<RECBuffer> visibleRECBuffer() throws ETLException;

}
