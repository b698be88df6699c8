package com.belnonex.storagesystem.evcp.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One item of the plugin server dynamic resource list: an action id and whether it is enabled.
 */
@AllArgsConstructor
@Data
public class DynamicItem {
    public String id;
    public boolean enabled;
}
