/*
 * Collects event types and notification methods into two lists, adding one item at a time in the
 * order of the calls, next to a single EventNotification value. toString renders all three fields.
 * Both lists start empty rather than null and are never replaced, so their getters never return
 * null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RM Event のEventを格納します。
 * 
 */
public class SettingEvent {
    
    private List<EventType> _eventType = new ArrayList<EventType>();
    private List<EventNotificationMethod> _method = new ArrayList<EventNotificationMethod>();
    /**
     * This field stays null until setNotification is called.
     */
    private EventNotification _notification;

    
    /**
     * addType and addMethod keep duplicates. getTypeList and getMethodList return the backing
     * lists, so callers can change them directly.
     */
    public void addType(EventType type) {
        this._eventType.add(type);
    }
    
    public List<EventType> getTypeList() {
        return this._eventType;
    }
    
    public void addMethod(EventNotificationMethod method) {
        this._method.add(method);
    }
    
    public List<EventNotificationMethod> getMethodList() {
        return this._method;
    }
    
    public void setNotification(EventNotification notification) {
        this._notification = notification;
    }
    
    public EventNotification getNotification() {
        return _notification;
    }
    
    /**
     * Event の内容をすべて編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("EventTypeList", _eventType);
        builder.append("EventNotificationMethodList", _method);
        builder.append("EventNotification", _notification);
        builder.appendEnd();
        return builder.toString();
    }
}
