/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.endpoints;

import java.io.IOException;

public interface IEndpointConfigurationService {
    Iterable<IEndpointConfiguration> getEndpointConfigurations() throws IOException;

    IEndpointConfiguration getEndpointConfiguration(String id) throws IOException;

    IEndpointConfiguration newEndpointConfiguration(String id) throws IOException;

    void saveEndpointConfiguration(IEndpointConfiguration configuration) throws IOException;

    void deleteEndpointConfiguration(String id) throws IOException;
}
