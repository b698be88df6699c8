/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ServiceContent (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

/**
 * Carries eleven members, far fewer than the vSphere client class, which also holds references
 * such as setting, userDirectory, alarmManager and perfManager; code using this stub cannot read
 * those.
 */
public class ServiceContent extends DynamicData {
    protected ManagedObjectReference rootFolder;

    public ManagedObjectReference getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(ManagedObjectReference value) {
        this.rootFolder = value;
    }

    protected ManagedObjectReference propertyCollector;

    public ManagedObjectReference getPropertyCollector() {
        return propertyCollector;
    }

    public void setPropertyCollector(ManagedObjectReference value) {
        this.propertyCollector = value;
    }

    protected ManagedObjectReference viewManager;

    public ManagedObjectReference getViewManager() {
        return viewManager;
    }

    public void setViewManager(ManagedObjectReference value) {
        this.viewManager = value;
    }

    protected AboutInfo about;

    public AboutInfo getAbout() {
        return about;
    }

    public void setAbout(AboutInfo value) {
        this.about = value;
    }

    protected ManagedObjectReference sessionManager;

    public ManagedObjectReference getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(ManagedObjectReference value) {
        this.sessionManager = value;
    }

    protected ManagedObjectReference authorizationManager;

    public ManagedObjectReference getAuthorizationManager() {
        return authorizationManager;
    }

    public void setAuthorizationManager(ManagedObjectReference value) {
        this.authorizationManager = value;
    }

    protected ManagedObjectReference extensionManager;

    public ManagedObjectReference getExtensionManager() {
        return extensionManager;
    }

    public void setExtensionManager(ManagedObjectReference value) {
        this.extensionManager = value;
    }

    protected ManagedObjectReference taskManager;

    public ManagedObjectReference getTaskManager() {
        return taskManager;
    }

    public void setTaskManager(ManagedObjectReference value) {
        this.taskManager = value;
    }

    protected ManagedObjectReference eventManager;

    public ManagedObjectReference getEventManager() {
        return eventManager;
    }

    public void setEventManager(ManagedObjectReference value) {
        this.eventManager = value;
    }

    protected ManagedObjectReference searchIndex;

    public ManagedObjectReference getSearchIndex() {
        return searchIndex;
    }

    public void setSearchIndex(ManagedObjectReference value) {
        this.searchIndex = value;
    }

    protected ManagedObjectReference fileManager;

    public ManagedObjectReference getFileManager() {
        return fileManager;
    }

    public void setFileManager(ManagedObjectReference value) {
        this.fileManager = value;
    }
}
