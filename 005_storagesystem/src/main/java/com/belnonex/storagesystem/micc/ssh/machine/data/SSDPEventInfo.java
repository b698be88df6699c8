package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups SDP policy event types, notification methods and a suppression setting. Both lists start
 * empty and are never null; the suppression setting stays null until set.
 */
public class SSDPEventInfo {

    private List<EventType> _sdpPolicyList = new ArrayList<EventType>();

    private List<EventNotificationMethod> _method = new ArrayList<EventNotificationMethod>();

    private EventNotification _suppression;

    /**
     * @return the _sdpPolicyList
     */
    public List<EventType> getSdpPolicyList() {
        // Returns the live list, not a copy, so additions made through it or through addSdpPolicy
        // are seen by every holder.
        return _sdpPolicyList;
    }

    /**
     * @param type
     *            the policy to add to _sdpPolicyList
     */
    public void addSdpPolicy(EventType type) {
        // Duplicates and null are appended as given, in call order.
        this._sdpPolicyList.add(type);
    }

    /**
     * @return the _method
     */
    public List<EventNotificationMethod> getMethodList() {
        return _method;
    }

    /**
     * @param method
     *            the method to add to _method
     */
    public void addMethod(EventNotificationMethod method) {
        this._method.add(method);
    }

    /**
     * @return the _suppression
     */
    public EventNotification getSuppression() {
        return _suppression;
    }

    /**
     * @param ent
     *            the _suppression to set
     */
    public void setSuppression(EventNotification ent) {
        this._suppression = ent;
    }

}
