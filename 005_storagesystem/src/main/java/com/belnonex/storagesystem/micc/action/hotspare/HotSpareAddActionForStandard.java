package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * 
 * <br>
 * [機 能]: ホットスペア追加の(Standard用)アクションクラス。<br>
 * [解 説]: <br>
 * [備 考]: <br>
 * 
 */
public class HotSpareAddActionForStandard extends HotSpareAddAction {

    /**
     * <br>
     * [機 能]: ホットスペアタイプのチェックを行います。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param type
     *            ホットスペアタイプ
     * @throws ETLException
     *             指定値が使用不可の場合
     */
    @Override
    void checkTypeNotSpecified(HotSpareType type) throws ETLException {
        // The standard class accepts only a null type, so even DEDICATED is rejected here.
        // addGlobalHotSpare passes null and is unaffected.
        if (type != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice("type");
        }
    }
}
