package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

// Notification setting information
public class TNotificationInfo {
    // Index of SDP policy (Error)
    public static final int INDEX_SDP_POLICY_ERROR = 30;
    // Index of SDP policy (warning)
    public static final int INDEX_SDP_POLICY_WARNING = 31;
    // Index of SDP policy (information)
    public static final int INDEX_SDP_POLICY_INFORMATION = 32;
    
    // notification mode
    private int _mode;
    // group setting information
    private List<TNotificationGroup> _notificationGroupList = new ArrayList<TNotificationGroup>();
    
    /**
     * Get the value of notification mode 
     * @return the value of notification mode
     */
    public int getMode() {
        return this._mode;
    }
    
    /**
     * Set the value of notification mode
     * @param mode
     *            notification mode
     */
    public void setMode(int mode) {
        this._mode = mode;
    }
    
    /**
     * Get List of NotificationGroup
     * @return the value of NotificationGroup List
     */
    public List<TNotificationGroup> getNotificationGroupList() {
        // Returns the live list, not a copy, so adding or removing through it changes this object.
        // The list is set at construction and has no setter, so it is never null.
        return this._notificationGroupList;
    }
    
    /**
     * Add an Notification Group
     * @param notificationGroup
     *            Notification Group
     */
    public void addNotificationGroup(TNotificationGroup notificationGroup) {
        // Appends in call order. Null and repeated groups are both accepted, as ArrayList allows
        // them.
        this._notificationGroupList.add(notificationGroup);
    }
    
}
