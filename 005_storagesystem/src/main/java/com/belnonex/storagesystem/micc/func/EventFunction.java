package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.Event;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.data.legacy.EventLegacy;

import java.util.List;

/**
 * Event Function
 */
public interface EventFunction extends Function {

    /**
     * Set audit log.
     * @param cond specified value.
     * @throws ETLException Internal error occurred.
     */
    void set(SettingEvent cond) throws ETLException;

    /**
     * Get visible audit log.
     * @return audit log.
     * The result is added to {@link com.belnonex.storagesystem.micc.data.Event}.
     * @throws ETLException Internal error occurred.
     */
    List<Event> visible() throws ETLException;

    /**
     * Get visible audit log (Legacy).
     * @return audit log.
     * The result is added to {@link com.belnonex.storagesystem.micc.data.legacy.EventLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<EventLegacy> visibleLegacy() throws ETLException;
}
