package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;

import java.util.List;

/**
 * Affinity Group Function
 */
public interface AffinityGroupFunction extends Function {

    /**
     * Create Affinity group with LUN Mapping.
     * An affinity group and LUN mapping appropriate for an affinity group are created.
     * As a result, the volume specified by the parameter may be mapped to the Affinity Group.
     * @param param Affinity Group data {@link com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping}.
     * @return Affinity ID.
     * @throws ETLException Internal error occurred.
     */
    PositiveInt add(AffinityGroupLunMapping param) throws ETLException;

    /**
     * Add additional lun which is assigned Affinity Group
     * When Affinity Group have only one mapping, we can add new mapping.
     * @param id Affinity ID.
     * @param params List of added volume {@link com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume}.
     * @throws ETLException Internal error occurred.
     */
    void addMapping(PositiveInt id, List<AffinityGroupLunMappingVolume> params) throws ETLException;

    /**
     * Set Affinity name.
     * @param param List of name data {@link com.belnonex.storagesystem.micc.data.AffinityGroup}.
     * @throws ETLException Internal error occurred.
     */
    void setName(List<AffinityGroup> param) throws ETLException;

    /**
     * Delete Affinity Groups and LUN Mapping.
     * Delete the LUN mapping and Affinity Group. As the result, the volume mapped affinity group through LUN is released.
     * If affinity groups have multi mapping, delete all of them.
     * @param affgids List of affinity ID.
     * @throws ETLException Internal error occurred.
     */
    void delete(List<PositiveInt> affgids) throws ETLException;

    /**
     * Delete volumes from LUN mapping assigned Affinity Groups.
     * @param id Affinity ID.
     * @param volumes List of volume ID.
     * @throws ETLException Internal error occurred.
     */
    void deleteMappingVolume(PositiveInt id, List<PositiveInt> volumes) throws ETLException;

    /**
     * Delete LUNs from LUN mapping assigned Affinity Groups.
     * @param id Affinity ID.
     * @param luns List of LUN.
     * @throws ETLException Internal error occurred.
     */
    void deleteMappingLun(PositiveInt id, List<PositiveInt> luns) throws ETLException;

    /**
     * Get visible Affinity Groups.
     * @return if not exist, return empty list.
     * @throws ETLException Internal error occurred.
     */
    List<AffinityGroup> visible() throws ETLException;

    /**
     * Get visible Affinity Groups (Legacy).
     * @return if not exist, return empty list.
     * @throws ETLException Internal error occurred.
     */
    List<AffinityGroupLegacy> visibleLegacy() throws ETLException;

    /**
     * Get visible Volume mapping with LUN.
     * @param id Affinity ID.
     * @return {@link com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping}.
     * @throws ETLException Internal error occurred.
     */
    AffinityGroupLunMapping visibleMapping(PositiveInt id) throws ETLException;

    /**
     * Get visible Volume mapping with LUN (Legacy).
     * @param id Affinity ID.
     * @return {@link com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy}.
     * @throws ETLException Internal error occurred.
     */
    AffinityGroupLunMappingLegacy visibleMappingLegacy(PositiveInt id) throws ETLException;

    /**
     * Get visible all Volume mapping with LUN.
     * @return List of {@link com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping}.
     * @throws ETLException Internal error occurred.
     */
    List<AffinityGroupLunMapping> visibleMappingAll() throws ETLException;

    /**
     * Get visible all Volume mapping with LUN (Legacy).
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<AffinityGroupLunMappingLegacy> visibleMappingAllLegacy() throws ETLException;
}
