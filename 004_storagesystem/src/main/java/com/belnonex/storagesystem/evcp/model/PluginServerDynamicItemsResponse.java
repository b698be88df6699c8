package com.belnonex.storagesystem.evcp.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A class indicating how to configure plugin server dynamic resource list item.
 */
@AllArgsConstructor
@Data
public class PluginServerDynamicItemsResponse {
    /**
     * The Lombok all-arguments constructor takes its arguments in field order, so moving these
     * fields changes its signature.
     */
    public String apiVersion;
    public List<DynamicItem> dynamicItems;
}
