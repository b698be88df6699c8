package com.belnonex.storagesystem.micc.action.cm;

import com.belnonex.storagesystem.micc.constants.Model;

/**
 * Gives the converter of the assigned-CM value for a device model: CE and CM numbers on NOrca3,
 * CM and CPU numbers on the high-end models from S3 on and (16..31) on ORCA and ORCAe, 0x10 + the CM number on
 * ORCAJ and ORCAJ3 (as their legacy RAID group views read them), plain CM numbers otherwise.
 */
public class AssignedCMFactory {

    private final Model _model;

    public AssignedCMFactory(Model model) {
        _model = model;
    }

    public AssignedCMConverter getConverter() {
        if (_model.isNOrca3()) {
            return new AssignedCMConverter(AssignedCMConverter.Kind.CE);
        }
        if (_model.isDXHS3() || _model.isDXHS4() || _model.isDXHS5() || _model.isDXHS6()) {
            return new AssignedCMConverter(AssignedCMConverter.Kind.CPU);
        }
        if (_model.isOrcae() || _model.isOrca()) {
            return new AssignedCMConverter(AssignedCMConverter.Kind.ORCAE_CPU);
        }
        if (_model.isOrcaj() || _model.isOrcaj3()) {
            return new AssignedCMConverter(AssignedCMConverter.Kind.ORCAJ_CM);
        }
        return new AssignedCMConverter(AssignedCMConverter.Kind.CM);
    }
}
