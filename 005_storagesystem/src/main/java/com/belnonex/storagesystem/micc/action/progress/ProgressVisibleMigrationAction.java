package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ProgressOfMigration;

import java.util.List;

/**
 * 状態モニター(移行コピー)アクションの I/F を定義します。<br>
 *
 */
public interface ProgressVisibleMigrationAction extends Action {

    /**
     * 移行コピー状態モニターの一覧を取得します。
     */
    public abstract List<ProgressOfMigration> visibleMigration() throws ETLException;
}
