/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

public interface IPluginNotificationHandler {
    void notifyElementInvalidate(String type, String id);

    void notifyElementDeleted(String type, String id);

    void notifyElementUpdated(String type, String id);
}
