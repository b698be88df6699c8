/*
 * Fallback tier action for models without tier support: it implements all nine tier view
 * interfaces, and every method throws the unsupportedType error for "Tier" instead of returning
 * data. TierActionFactory selects this class when the model is not NOrca, so on those models every
 * tier call made through the factory ends in an ETLException. No method here reads its arguments.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Because this one class implements every interface, the factory can name it as the non-NOrca
 * choice in each of its create methods.
 */
public class TierAction extends BaseAction
                        implements TierModeVisibleAction,
                                   TierPoolVisibleAction,
                                   TierPoolVisibleDetailAction,
                                   TierSubPoolVisibleAction,
                                   TierSubPoolVisibleDetailAction,
                                   TierVolumeVisibleDetailAction,
                                   TierFormatVisibleAction,
                                   TierMigrationVisibleAction,
                                   TPPEInfoVisibleAction {

    /**
     * The error is thrown, not returned as null, so a caller never gets an empty result it could
     * mistake for a device with no tier mode.
     */
    @Override
    public TierModeLegacy getTierMode() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<TierPoolLegacy> getTierPool() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    /**
     * progressId is ignored, so the call fails the same way for a null, empty or populated list.
     */
    @Override
    public List<TierPoolDetailLegacy> getTierPoolDetail(List<PositiveInt> progressId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<TierSubPoolLegacy> getTierSubPool() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<TierSubPoolDetailLegacy> getTierSubPoolDetail(List<PositiveInt> progressId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<TierVolumeDetailLegacy> getTierVolume() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    /**
     * Both getTierVolume overloads fail in the same way, so the list form gives no partial result.
     */
    @Override
    public List<TierVolumeDetailLegacy> getTierVolume(List<PositiveInt> subPoolNumberList)
            throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<ProgressOfTierFormatLegacy> visibleFormat() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    /**
     * As with the no-argument visibleFormat, the id list is not read before throwing.
     */
    @Override
    public List<ProgressOfTierFormatLegacy> visibleFormat(List<PositiveInt> progressId)
            throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    @Override
    public List<ProgressOfTierMigrationLegacy> visibleMigration() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }

    /**
     * tppeId is ignored, so a null id fails with the same unsupportedType error rather than a
     * null-pointer error.
     */
    @Override
    public TPPEInformationSummaryLegacy getTPPEInfo(PositiveInt tppeId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("Tier");
    }
}
