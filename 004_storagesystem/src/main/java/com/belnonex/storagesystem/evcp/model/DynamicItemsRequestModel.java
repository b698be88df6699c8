package com.belnonex.storagesystem.evcp.model;

import java.util.List;

import lombok.Data;

/**
 * Request of the plugin server dynamic resource list: the ids of the selected objects, each
 * "urn:vmomi:TYPE:VALUE:GUID".
 */
@Data
public class DynamicItemsRequestModel {
    public List<String> objectIds;
}
