/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

public class PluginWatcher {
    private final String id;

    public PluginWatcher(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
