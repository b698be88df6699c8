package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.List;

/**
 * Action that reads the host WWNs registered on a single port.
 */
public interface IHostWWNRetrieveAction extends Action {

    /**
     * 
     * <br>[機  能] : ホストWWN情報の取得を行います。
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @param portId ポートID
     * @return ホストWWN一覧（ホストNo順）
     * @throws ETLException 失敗時
     */
    List<Wwn> retrieve(PortID portId) throws ETLException;

}
