package com.belnonex.storagesystem.micc.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.Event;

import java.util.List;

/**
 * Event取得Action
 */
public interface EventVisibleAction extends Action {
    /**
     * Eventリストを取得する。現時点ではSDP POLICY Event分の3つをエントリーを持つリスト。
     * 
     * @return Eventリスト
     * @throws ETLException
     */
    public List<Event> getList() throws ETLException;
}
