/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.endpoints;

public interface IEndpointConfiguration {
    String getId();

    String getString(String key);

    Integer getAsInteger(String key);

    String getPassword(String key);

    void setString(String key, String value);

    void setInt(String key, Integer value);

    void setPassword(String key, String value);
}
