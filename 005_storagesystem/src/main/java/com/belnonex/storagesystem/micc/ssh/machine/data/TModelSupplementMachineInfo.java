package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Holds per-model limits as plain ints. Every field starts at 0, and no setter checks a range or a
 * relation between fields.
 */
public class TModelSupplementMachineInfo {

    // CM number
    private int _cmMax;
    // CM number of CPUs
    private int _cmCPUMax;

    // CA Number
    private int _caMax;
    // CA Number of ports
    private int _caPortMax;
    // DE Number of units
    private int _deMax;
    // DE DI Pair Number
    private int _diPairMax;
    // DE Stage Number
    private int _deStageMax;

    // PLU Number
    private int _pluMax;
    // RLU Number
    private int _rluMax;
    // SLU Number
    private int _sluMax;
    // OLU Number
    private int _oluMax;
    // TPPool Number
    private int _tpPoolMax;
    // PLU catalog Number
    private int _pluCatalogMax;
    // RLU catalog Number
    private int _rluCatalogMax;
    // SLU catalog Number
    private int _sluCatalogMax;
    // OLU catalog Number
    private int _oluCatalogMax;
    // TPPool catalog Number
    private int _tpPoolCatalogMax;
    
    // WWN Number
    private int _wwnMax;
    // Affinity Group Number
    private int _affinityGroupMax;
    // Host Affinity Number
    private int _hostAffinityMax;
    // Maximum number of characters in a friendly name
    private int _friendlyNameMaxSize;

    // Development LUN Min Capacity
    private int _developmentLUNMinSize;
    // Expansion LUN Min Capacity
    private int _expansionLUNMixSize;
    // Development LUN Max Capacity
    private int _developmentLUNMaxSize;
    // Expansion LUN Max Capacity
    private int _expansionLUNMaxSize;
    // SLU Number belonging to the OLU
    private int _sluMaxInOLU;
    // SLU Number belonging to the RLU
    private int _sluMaxInRLU;

    /**
     * Leaves every field at 0. An unset limit therefore reads the same as a limit that really is
     * 0.
     */
    public TModelSupplementMachineInfo() {

    }

    /**
     * @return the cmMax
     */
    public int getCmMax() {
        return this._cmMax;
    }

    /**
     * @param cmMax
     *            the cmMax to set
     */
    public void setCmMax(int cmMax) {
        // The CM count and CM CPU count are separate fields. Setting one does not scale or check
        // the other.
        this._cmMax = cmMax;
    }

    /**
     * @return the cmCPUMax
     */
    public int getCmCPUMax() {
        return this._cmCPUMax;
    }

    /**
     * @param cmCPUMax
     *            the cmCPUMax to set
     */
    public void setCmCPUMax(int cmCPUMax) {
        this._cmCPUMax = cmCPUMax;
    }

    /**
     * @return the caMax
     */
    public int getCaMax() {
        return this._caMax;
    }

    /**
     * @param caMax
     *            the caMax to set
     */
    public void setCaMax(int caMax) {
        // The CA count and CA port count are stored separately. Nothing derives one from the
        // other.
        this._caMax = caMax;
    }

    /**
     * @return the caPortMax
     */
    public int getCaPortMax() {
        return this._caPortMax;
    }

    /**
     * @param caPortMax
     *            the caPortMax to set
     */
    public void setCaPortMax(int caPortMax) {
        this._caPortMax = caPortMax;
    }

    /**
     * @return the deMax
     */
    public int getDeMax() {
        // The DE unit, DI pair and stage counts are independent. Nothing here checks that they
        // agree.
        return this._deMax;
    }

    /**
     * @param deMax
     *            the deMax to set
     */
    public void setDeMax(int deMax) {
        this._deMax = deMax;
    }

    /**
     * @return the diPairMax
     */
    public int getDiPairMax() {
        return this._diPairMax;
    }

    /**
     * @param diPairMax
     *            the diPairMax to set
     */
    public void setDiPairMax(int diPairMax) {
        this._diPairMax = diPairMax;
    }

    /**
     * @return the deStageMax
     */
    public int getDeStageMax() {
        return this._deStageMax;
    }

    /**
     * @param deStageMax
     *            the deStageMax to set
     */
    public void setDeStageMax(int deStageMax) {
        this._deStageMax = deStageMax;
    }

    /**
     * @return the pluMax
     */
    public int getPluMax() {
        // Each LU kind has a count and a separate catalog count. No check keeps one at or below
        // the other.
        return this._pluMax;
    }

    /**
     * @param pluMax
     *            the pluMax to set
     */
    public void setPluMax(int pluMax) {
        this._pluMax = pluMax;
    }

    /**
     * @return the rluMax
     */
    public int getRluMax() {
        return this._rluMax;
    }

    /**
     * @param rluMax
     *            the rluMax to set
     */
    public void setRluMax(int rluMax) {
        this._rluMax = rluMax;
    }

    /**
     * @return the sluMax
     */
    public int getSluMax() {
        return this._sluMax;
    }

    /**
     * @param sluMax
     *            the sluMax to set
     */
    public void setSluMax(int sluMax) {
        this._sluMax = sluMax;
    }

    /**
     * @return the oluMax
     */
    public int getOluMax() {
        return this._oluMax;
    }

    /**
     * @param oluMax
     *            the oluMax to set
     */
    public void setOluMax(int oluMax) {
        this._oluMax = oluMax;
    }

    /**
     * @return the tpPoolMax
     */
    public int getTpPoolMax() {
        return this._tpPoolMax;
    }

    /**
     * @param tpPoolMax
     *            the tpPoolMax to set
     */
    public void setTpPoolMax(int tpPoolMax) {
        this._tpPoolMax = tpPoolMax;
    }

    /**
     * @return the pluCatalogMax
     */
    public int getPluCatalogMax() {
        return this._pluCatalogMax;
    }

    /**
     * @param pluCatalogMax
     *            the pluCatalogMax to set
     */
    public void setPluCatalogMax(int pluCatalogMax) {
        this._pluCatalogMax = pluCatalogMax;
    }

    /**
     * @return the rluCatalogMax
     */
    public int getRluCatalogMax() {
        return this._rluCatalogMax;
    }

    /**
     * @param rluCatalogMax
     *            the rluCatalogMax to set
     */
    public void setRluCatalogMax(int rluCatalogMax) {
        this._rluCatalogMax = rluCatalogMax;
    }

    /**
     * @return the sluCatalogMax
     */
    public int getSluCatalogMax() {
        return this._sluCatalogMax;
    }

    /**
     * @param sluCatalogMax
     *            the sluCatalogMax to set
     */
    public void setSluCatalogMax(int sluCatalogMax) {
        this._sluCatalogMax = sluCatalogMax;
    }

    /**
     * @return the oluCatalogMax
     */
    public int getOluCatalogMax() {
        return this._oluCatalogMax;
    }

    /**
     * @param oluCatalogMax
     *            the oluCatalogMax to set
     */
    public void setOluCatalogMax(int oluCatalogMax) {
        this._oluCatalogMax = oluCatalogMax;
    }

    /**
     * @return the tpPoolCatalogMax
     */
    public int getTpPoolCatalogMax() {
        return this._tpPoolCatalogMax;
    }

    /**
     * @param tpPoolCatalogMax
     *            the tpPoolCatalogMax to set
     */
    public void setTpPoolCatalogMax(int tpPoolCatalogMax) {
        this._tpPoolCatalogMax = tpPoolCatalogMax;
    }

    /**
     * @return the wwnMax
     */
    public int getWwnMax() {
        return this._wwnMax;
    }

    /**
     * @param wwnMax
     *            the wwnMax to set
     */
    public void setWwnMax(int wwnMax) {
        // The WWN, affinity group and host affinity limits are unrelated fields here. Setting one
        // leaves the others unchanged.
        this._wwnMax = wwnMax;
    }

    /**
     * @return the affinityGroupMax
     */
    public int getAffinityGroupMax() {
        return this._affinityGroupMax;
    }

    /**
     * @param affinityGroupMax
     *            the affinityGroupMax to set
     */
    public void setAffinityGroupMax(int affinityGroupMax) {
        this._affinityGroupMax = affinityGroupMax;
    }

    /**
     * @return the hostAffinityMax
     */
    public int getHostAffinityMax() {
        return this._hostAffinityMax;
    }

    /**
     * @param hostAffinityMax
     *            the hostAffinityMax to set
     */
    public void setHostAffinityMax(int hostAffinityMax) {
        this._hostAffinityMax = hostAffinityMax;
    }

    /**
     * @return the friendlyNameMaxSize
     */
    public int getFriendlyNameMaxSize() {
        return this._friendlyNameMaxSize;
    }

    /**
     * @param friendlyNameMaxSize
     *            the friendlyNameMaxSize to set
     */
    public void setFriendlyNameMaxSize(int friendlyNameMaxSize) {
        // Stored as a count of characters. Nothing in this class trims or checks names against it.
        this._friendlyNameMaxSize = friendlyNameMaxSize;
    }

    /**
     * @return the developmentLUNMinSize
     */
    public int getDevelopmentLUNMinSize() {
        // Each LUN kind has separate min and max sizes with no ordering check. The unit is not
        // fixed by this class.
        return this._developmentLUNMinSize;
    }

    /**
     * @param developmentLUNMinSize
     *            the developmentLUNMinSize to set
     */
    public void setDevelopmentLUNMinSize(int developmentLUNMinSize) {
        this._developmentLUNMinSize = developmentLUNMinSize;
    }

    /**
     * @return the expansionLUNMixSize
     */
    public int getExpansionLUNMixSize() {
        // This getter reads the value stored by setExpansionLUNMinSize. The two method names
        // differ, so a search for one name will not find the other.
        return this._expansionLUNMixSize;
    }

    /**
     * @param expansionLUNMixSize
     *            the expansionLUNMixSize to set
     */
    public void setExpansionLUNMinSize(int expansionLUNMixSize) {
        // Writes the field read by getExpansionLUNMixSize.
        this._expansionLUNMixSize = expansionLUNMixSize;
    }

    /**
     * @return the developmentLUNMaxSize
     */
    public int getDevelopmentLUNMaxSize() {
        return this._developmentLUNMaxSize;
    }

    /**
     * @param developmentLUNMaxSize
     *            the developmentLUNMaxSize to set
     */
    public void setDevelopmentLUNMaxSize(int developmentLUNMaxSize) {
        this._developmentLUNMaxSize = developmentLUNMaxSize;
    }

    /**
     * @return the expansionLUNMaxSize
     */
    public int getExpansionLUNMaxSize() {
        return this._expansionLUNMaxSize;
    }

    /**
     * @param expansionLUNMaxSize
     *            the expansionLUNMaxSize to set
     */
    public void setExpansionLUNMaxSize(int expansionLUNMaxSize) {
        this._expansionLUNMaxSize = expansionLUNMaxSize;
    }

    /**
     * @return the sluMaxInOLU
     */
    public int getSluMaxInOLU() {
        // The per-OLU and per-RLU SLU limits are separate from the overall SLU count. Nothing here
        // keeps them at or below getSluMax.
        return this._sluMaxInOLU;
    }

    /**
     * @param sluMaxInOLU
     *            the sluMaxInOLU to set
     */
    public void setSluMaxInOLU(int sluMaxInOLU) {
        this._sluMaxInOLU = sluMaxInOLU;
    }

    /**
     * @return the sluMaxInRLU
     */
    public int getSluMaxInRLU() {
        return this._sluMaxInRLU;
    }

    /**
     * @param sluMaxInRLU
     *            the sluMaxInRLU to set
     */
    public void setSluMaxInRLU(int sluMaxInRLU) {
        this._sluMaxInRLU = sluMaxInRLU;
    }

}
