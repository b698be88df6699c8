package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfFormat;

import java.util.List;

/**
 * 状態モニター(ボリュームフォーマットor 10Gパック拡張)のインタフェース定義を行います。
 */
public interface IProgressVisibleFormatAction extends Action {

    /**
     * 状態モニター(ボリュームフォーマットor 10Gパック拡張)を取得します。 <br>
     *
     * @param ids ボリュームIDのリスト
     * @param isDispAll 全ステータス表示設定
     * @return ボリュームフォーマットor 10Gパック拡張 のリスト
     * @exception ETLException 異常発生時
     */
    public abstract List<ProgressOfFormat> visibleFormat(List<PositiveInt> ids, boolean isDispAll) throws ETLException;

}
