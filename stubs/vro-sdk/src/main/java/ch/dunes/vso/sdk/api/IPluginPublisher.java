/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

public interface IPluginPublisher {
}
