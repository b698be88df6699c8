/*
 * Maps a Model, plus for some families its MachineId brand, to a product display name. Two static
 * maps, built at class load, hold the names: a general one, and one used for isOrcae models whose
 * brand is 0. getProductName picks the map by model family and falls back to "Unknown" for
 * unmapped models or unhandled families. For isOrcaj3 models it can append a port-type suffix. One
 * shared instance is reached through getInstance.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.HashMap;
import java.util.Map;

/**
 *  A product name table.
 */
class ProductNameTable {

    /**
     * Filled once during class initialisation; nothing in this class changes it afterwards.
     */
    private static final Map<Model, String> PRODUCT_NAME_MAP =
            initProductNameMap();

    /**
     * Alternate names for five models, consulted instead of the general map only for isOrcae
     * models with brand 0.
     */
    private static final Map<Model, String> ORCAE_NO_BRAND_PRODUCT_NAME_MAP =
            initOrcaeNoBrandProductNameMap();

    private static final ProductNameTable INSTANCE = new ProductNameTable();

    private ProductNameTable() {
    }

    /**
     * Port variants of one model share a single name here; for isOrcaj3 models getProductName can
     * add the port type afterwards.
     */
    private static Map<Model, String> initProductNameMap() {
        Map<Model, String> map = new HashMap<Model, String>();
        map.put(Model.DX60_FC, "ETERNUS DX60");
        map.put(Model.DX60_ISCSI, "ETERNUS DX60");
        map.put(Model.DX60_SAS, "ETERNUS DX60");
        map.put(Model.DX80_FC, "ETERNUS DX80");
        map.put(Model.DX80_ISCSI, "ETERNUS DX80");
        map.put(Model.DX80_SAS, "ETERNUS DX80");
        map.put(Model.DX90_FC, "ETERNUS DX90");
        map.put(Model.E4K_M400, "ETERNUS DX410");
        map.put(Model.E4K_M600, "ETERNUS DX440");
        map.put(Model.E8K_M800, "ETERNUS DX8100");
        map.put(Model.E8K_M1200, "ETERNUS DX8400");
        map.put(Model.E8K_M2200, "ETERNUS DX8700");
        map.put(Model.E4K_M300, "ETERNUS4000 Model 300");
        map.put(Model.E4K_M500, "ETERNUS4000 Model 500");
        map.put(Model.E8K_M700, "ETERNUS8000 Model 700");
        map.put(Model.E8K_M900, "ETERNUS8000 Model 900");
        map.put(Model.E8K_M1100, "ETERNUS8000 Model 1100");
        map.put(Model.E8K_M2100, "ETERNUS8000 Model 2100");
        map.put(Model.DX60_S2_FC, "ETERNUS DX60 S2");
        map.put(Model.DX60_S2_ISCSI, "ETERNUS DX60 S2");
        map.put(Model.DX60_S2_SAS, "ETERNUS DX60 S2");
        return map;
    }

    private static Map<Model, String> initOrcaeNoBrandProductNameMap() {
        Map<Model, String> map = new HashMap<Model, String>();
        // ORCA-E/X with Brand = 0
        map.put(Model.E4K_M400, "ETERNUS4000 Model 400");
        map.put(Model.E4K_M600, "ETERNUS4000 Model 600");
        map.put(Model.E8K_M800, "ETERNUS8000 Model 800");
        map.put(Model.E8K_M1200, "ETERNUS8000 Model 1200");
        map.put(Model.E8K_M2200, "ETERNUS8000 Model 2200");
        return map;
    }

    static ProductNameTable getInstance() {
        return INSTANCE;
    }

    /**
     * Families are tested in the order isOrca, isOrcae, isOrcaj3, and a model in none of them gets
     * "Unknown". In the isOrcae branch a brand other than 0 or 1 also falls through to "Unknown".
     * machineId is read only in that branch.
     */
    String getProductName(Model model, MachineId machineId) {
        String productName = "Unknown";

        if (model.isOrca()) {
            return getName(PRODUCT_NAME_MAP, model);
        } else if (model.isOrcae()) {
            if (machineId.getBrand() == 1) {
                return getName(PRODUCT_NAME_MAP, model);
            } else if (machineId.getBrand() == 0) {
                return getName(ORCAE_NO_BRAND_PRODUCT_NAME_MAP, model);
            }
        } else if (model.isOrcaj3()) {
            productName = getName(PRODUCT_NAME_MAP, model);

            // The suffix is added only when CompatibleVersion.isOperable accepts 1.7.0. Example: a
            // mapped FC model gives its mapped name plus " FC". An unmapped FC model gives
            // "Unknown FC".
            if (CompatibleVersion.isOperable(1 /*Major Ver*/,
                    7 /*Minor Ver*/, 0 /*Rev Ver*/)) {
                String portType = getPortType(model);
                if (portType != null) {
                    productName += " " + portType;
                }
            }
        }

        return productName;
    }

    /**
     * containsKey is checked first, so a missing model gives "Unknown" instead of null.
     */
    private String getName(Map<Model, String> map, Model model) {
        if (map.containsKey(model)) {
            return map.get(model);
        } else {
            return "Unknown";
        }
    }

    /**
     * FC is tested before iSCSI and SAS; a null result means getProductName adds no suffix.
     */
    private String getPortType(Model model) {
        if (model.isFcType()) {
            return "FC";
        } else if (model.isIScsiType()) {
            return "iSCSI";
        } else if (model.isSASType()) {
            return "SAS";
        }
        return null;
    }
}
