/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

public class PluginLicenseException extends Exception {
    public PluginLicenseException(String message) {
        super(message);
    }
}
