/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.TaskInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The vSphere client class also has members such as description, locked, changeTag and
 * rootTaskKey, which this stub lacks, so a task built here carries none of them.
 */
public class TaskInfo extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected ManagedObjectReference task;

    public ManagedObjectReference getTask() {
        return task;
    }

    public void setTask(ManagedObjectReference value) {
        this.task = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String descriptionId;

    public String getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(String value) {
        this.descriptionId = value;
    }

    protected ManagedObjectReference entity;

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference value) {
        this.entity = value;
    }

    protected String entityName;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String value) {
        this.entityName = value;
    }

    protected TaskInfoState state;

    public TaskInfoState getState() {
        return state;
    }

    public void setState(TaskInfoState value) {
        this.state = value;
    }

    protected boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean value) {
        this.cancelled = value;
    }

    protected boolean cancelable;

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean value) {
        this.cancelable = value;
    }

    protected LocalizedMethodFault error;

    public LocalizedMethodFault getError() {
        return error;
    }

    public void setError(LocalizedMethodFault value) {
        this.error = value;
    }

    protected Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        this.result = value;
    }

    protected Integer progress;

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer value) {
        this.progress = value;
    }

    protected TaskReason reason;

    public TaskReason getReason() {
        return reason;
    }

    public void setReason(TaskReason value) {
        this.reason = value;
    }

    protected XMLGregorianCalendar queueTime;

    public XMLGregorianCalendar getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(XMLGregorianCalendar value) {
        this.queueTime = value;
    }

    protected XMLGregorianCalendar startTime;

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    protected XMLGregorianCalendar completeTime;

    public XMLGregorianCalendar getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(XMLGregorianCalendar value) {
        this.completeTime = value;
    }

    protected int eventChainId;

    public int getEventChainId() {
        return eventChainId;
    }

    public void setEventChainId(int value) {
        this.eventChainId = value;
    }

    protected String parentTaskKey;

    public String getParentTaskKey() {
        return parentTaskKey;
    }

    public void setParentTaskKey(String value) {
        this.parentTaskKey = value;
    }

    protected String activationId;

    public String getActivationId() {
        return activationId;
    }

    public void setActivationId(String value) {
        this.activationId = value;
    }
}
