package com.belnonex.storagesystem.micc.action.cm;

import com.belnonex.storagesystem.micc.constants.CM;

/**
 * Converts the assigned-CM value between the device's number and the CM constant for one kind of
 * model. The device number is the CM number (CM kind), CE number &lt;&lt; 4 | CM number (CE kind)
 * or CM number &lt;&lt; 4 | CPU number (CPU kind), or on ORCA and ORCAe 16 + CPU number * 8 + CM number, where a
 * number outside 16..31 means no CM is assigned (ORCAE_CPU kind, as the legacy OrcaeRaidGroup and OrcaRaidGroup
 * read it), or on ORCAJ and ORCAJ3 0x10 + CM number, where a number below 0x10 means none (ORCAJ_CM kind).
 */
public class AssignedCMConverter {

    enum Kind { CM, CE, CPU, ORCAE_CPU, ORCAJ_CM }

    private final Kind _kind;

    AssignedCMConverter(Kind kind) {
        _kind = kind;
    }

    /** @throws IllegalArgumentException for a number with no CM constant */
    public CM toCM(int value) {
        switch (_kind) {
        case CE:
            return CM.valueOf(value, true);
        case CPU:
            return CM.valueOf((value >> 4) & 0xF, value & 0xF);
        case ORCAE_CPU:
            return 16 <= value && value <= 31 ? CM.valueOf(value % 8, value / 24) : null;
        case ORCAJ_CM:
            return 0x10 <= value ? CM.valueOf(value - 0x10) : null;
        default:
            return CM.valueOf(value);
        }
    }

    /** @return cm when the model uses that form of CM, else null */
    public CM toModelSpecificValue(CM cm) {
        if (cm == null) {
            return null;
        }
        boolean ce = cm.name().startsWith("CE");
        boolean cpu = cm.getCpuNo() != -1;
        switch (_kind) {
        case CE:
            return ce ? cm : null;
        case CPU:
        case ORCAE_CPU:
            return cpu ? cm : null;
        default:
            return (!ce && !cpu) ? cm : null;
        }
    }
}
