/*
 * Reads the machine's event notification groups over SSH and reports, for each of the three SDP
 * policy event types, whether email, SNMP trap and syslog notification is on. Each group is picked
 * by a fixed list position: 30 for error, 31 for warning and 32 for information. The returned list
 * keeps that order. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.event.EventVisibleAction;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.data.Event;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TNotificationGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * イベント通知情報表示の機能を提供します。
 */
public class NOrcaEventVisibleAction extends NOrcaBaseAction implements EventVisibleAction {

    /**
     * {@inheritDoc}
     */
    public List<Event> getList() throws ETLException {

        MiccSshAccessor accessor = getMiccSshAccessor();
        List<Event> eventList = new ArrayList<Event>();

        try {
            accessor.start();
            MachineInfoAccessorImpl machine = new MachineInfoAccessorImpl(accessor);
            // The group list must hold at least 33 entries; otherwise get throws
            // IndexOutOfBoundsException, and finally still ends the session.
            List<TNotificationGroup> groupList = machine.getEventNotification().getNotificationGroupList();

            // SDPポリシーエラー
            eventList.add(this.createInformationEvent(EventType.SDP_POLICY_ERROR, groupList.get(30)));

            // SDPポリシー警告
            eventList.add(this.createInformationEvent(EventType.SDP_POLICY_WARNING, groupList.get(31)));

            // SDPポリシー情報
            eventList.add(this.createInformationEvent(EventType.SDP_POLICY_INFORMATION, groupList.get(32)));

        } finally {
            accessor.end();
        }

        return eventList;

    }

    /**
     * Eventを生成します。
     * 
     * @param type イベントタイプ
     * @param group 通知イベントグループ
     * @return イベントオブジェクト
     */
    private Event createInformationEvent(EventType type, TNotificationGroup group) {

        // Each boolean flag of the group maps to ON when true and to OFF when false.
        EventNotification on = EventNotification.ON;
        EventNotification off = EventNotification.OFF;
        Event event = new Event();
        event.setEventType(type);
        event.setEmail(group.isEmailOn() ? on : off);
        event.setSnmp(group.isSnmpTrapOn() ? on : off);
        event.setSyslog(group.isSyslogOn() ? on : off);

        return event;
    }
}
