package com.belnonex.storagesystem.micc.action.disk;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DiskDrive;

import java.util.List;

/**
 * ディスク情報取得処理を行うIFです。
 * 
 */
public interface DiskVisibleAction extends Action {
    /**
     * ディスク情報一覧を取得します。
     * 
     * @return ディスク情報一覧
     * @throws ETLException ETLException
     */
    public List<DiskDrive> getList() throws ETLException;
}
