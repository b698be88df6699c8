/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

import javax.security.auth.login.LoginException;

public interface IPluginAdaptor {
    IPluginFactory createPluginFactory(String sessionId, String username, String password,
            IPluginNotificationHandler pluginNotificationHandler)
            throws SecurityException, LoginException, PluginLicenseException;

    void setPluginName(String pluginName);

    void setPluginPublisher(IPluginPublisher pluginPublisher);

    void addWatcher(PluginWatcher pluginWatcher);

    void removeWatcher(String pluginWatcherId);

    void registerEventPublisher(String type, String id, IPluginEventPublisher pluginEventPublisher);

    void unregisterEventPublisher(String type, String id, IPluginEventPublisher pluginEventPublisher);

    void installLicenses(PluginLicense[] licenses) throws PluginLicenseException;

    void uninstallPluginFactory(IPluginFactory pluginFactory);
}
