/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package ch.dunes.vso.sdk.api;

import java.util.List;

public interface IPluginFactory {
    void executePluginCommand(String cmd) throws PluginExecutionException;

    Object find(String type, String id);

    QueryResult findAll(String type, String query);

    List<?> findRelation(String parentType, String parentId, String relationName);

    HasChildrenResult hasChildrenInRelation(String parentType, String parentId, String relationName);

    void invalidate(String type, String id);

    void invalidateAll();
}
