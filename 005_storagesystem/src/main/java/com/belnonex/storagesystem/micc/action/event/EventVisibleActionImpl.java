/*
 * Reads the device's error suppression mode and reports, for each of the three SDP policy event
 * types, whether e-mail and SNMP notification is on. Any device that is not Orcaj3 is rejected
 * before the device is accessed. Bits 19, 18 and 17 of the e-mail and SNMP InformationEvents stand
 * for error, warning and information, and a set bit means OFF. These are the same bits
 * EventSetActionImpl writes. The returned list always has three entries, in the order error,
 * warning, information.
 */
package com.belnonex.storagesystem.micc.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.data.Event;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.InformationEvent;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * Event取得ActionのImpl.クラス
 * 
 */
public class EventVisibleActionImpl extends BaseAction implements EventVisibleAction {

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.action.event.EventVisibleAction#getList()
     */
    @Override
    public List<Event> getList() throws ETLException {
        // Names the method for the error conversion in the catch block.
        MethodName name = new MethodName(this.getClass(), "getList");

        if (!getDeviceInfo().isOrcaj3()) {
            throw MsgCode2Exception.unsupportedType("Event");
        }

        MachineInfoAccessFactory factory = new MachineInfoAccessFactory();
        MachineInfoAccess access = factory.create(getDeviceInfo());

        List<Event> list = new ArrayList<Event>();

        try {
            ErrorSuppressMode errSups = access.getErrorSuppressMode();

            // 0番目がSNMP、1番目がE-mail用のInformationEvent
            InformationEvent snmpEvent = errSups.getInfoEventList().get(
                    0);
            InformationEvent emailEvent = errSups.getInfoEventList().get(
                    1);

            // ビットが立っている場合は通知抑止(OFF)
            Event eventPolicyErr = new Event();
            // Adding before filling is harmless because the list holds a reference to the same
            // Event object.
            list.add(eventPolicyErr);
            eventPolicyErr.setEventType(EventType.SDP_POLICY_ERROR);
            // Example: if bit 19 is set in the e-mail event, e-mail is OFF for policy errors; if
            // it is clear, e-mail is ON.
            eventPolicyErr.setEmail(emailEvent.get(19) ? EventNotification.OFF
                    : EventNotification.ON);
            eventPolicyErr.setSnmp(snmpEvent.get(19) ? EventNotification.OFF
                    : EventNotification.ON);

            Event eventPolicyWarn = new Event();
            list.add(eventPolicyWarn);
            eventPolicyWarn.setEventType(EventType.SDP_POLICY_WARNING);
            eventPolicyWarn.setEmail(emailEvent.get(18) ? EventNotification.OFF
                    : EventNotification.ON);
            eventPolicyWarn.setSnmp(snmpEvent.get(18) ? EventNotification.OFF
                    : EventNotification.ON);

            Event eventPolicyInfo = new Event();
            list.add(eventPolicyInfo);
            eventPolicyInfo.setEventType(EventType.SDP_POLICY_INFORMATION);
            eventPolicyInfo.setEmail(emailEvent.get(17) ? EventNotification.OFF
                    : EventNotification.ON);
            eventPolicyInfo.setSnmp(snmpEvent.get(17) ? EventNotification.OFF
                    : EventNotification.ON);

            return list;
        } catch (NIMException nimexp) {
            // Any NIMException from reading the mode becomes an ETLException, and no partial list
            // is returned.
            throw Nim2Etl.toETLException(name, nimexp);
        }
    }
}
