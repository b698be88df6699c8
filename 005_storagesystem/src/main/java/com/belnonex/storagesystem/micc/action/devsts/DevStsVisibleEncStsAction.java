/*
 * Builds a flat list of temperature and parts-status entries for controller (CE) and drive (DE)
 * enclosures. visibleEncSts first rejects devices that fail isOrcaj3, then creates one
 * DiskInfoAccess. It reads the CE status, the DE list or both, depending on the requested type.
 * For each reported enclosure, getCEInfo or getDEInfo turns six fixed part names into
 * EnclosureInformation entries. Each picks the raw value by name and maps it through getTempSts or
 * getPartsSts. NIMExceptions from the reads surface as ETLException.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.PartsStatus;
import com.belnonex.storagesystem.micc.action.TemperatureStatus;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 *  A base concrete implementation class for DevStsVisibleEncStsAction.
 */
public class DevStsVisibleEncStsAction extends BaseUpdateAction
    implements IDevStsVisibleEncStsAction {

    /**
     * Part names double as selector keys: each entry's partsName is one of these, and
     * getCEInfo/getDEInfo compare it with equals to choose the raw value. The temperature and PSU
     * names are used for both CE and DE, the controller-module names only for CE and the expander
     * names only for DE.
     */
    private static final String INTAKE_TEMP = "Intake Temperature";
    private static final String EXHAUST_TEMP = "Exhaust Temperature";
    private static final String CM_STATUS_0 = "Controller Module Status#0";
    private static final String CM_STATUS_1 = "Controller Module Status#1";
    private static final String PSU_STATUS_0 = "Power Supply Unit Status#0";
    private static final String PSU_STATUS_1 = "Power Supply Unit Status#1";
    private static final String EXPANDER_STATUS_0 = "Expander Status#0";
    private static final String EXPANDER_STATUS_1 = "Expander Status#1";
    /**
     * deType value that marks a DE slot as not installed; such entries produce no output.
     */
    private static final int NOT_INSTALLED_DE = 0;
    /**
     * The DE with this id is skipped in the DE loop, so only DEs with other ids are reported.
     */
    private static final int FRONT_DE_ID = 0;

    /**
     * The null check comes before equals, so a null type selects both CE and DE. The result holds
     * the CE entries first, then six per reported DE in list order. Example: type null with
     * installed DEs of ids 0, 1 and 2 gives 6 + 6 + 6 = 18 entries, because id 0 is skipped. A
     * non-null type matching neither branch returns an empty list after the support check.
     */
    @Override
    public List<EnclosureInformation> visibleEncSts(EnclosureType enclosureType)
            throws ETLException {

        // Can perform only ORCA-J3
        checkSupportedType();

        List<EnclosureInformation> deviceStatusList =
                new ArrayList<EnclosureInformation>();
        // One DiskInfoAccess is created per call and shared by both reads.
        DiskInfoAccess disk = new DiskInfoAccessFactory().create(getDeviceInfo());

        // CE
        if (enclosureType == null || enclosureType.equals(EnclosureType.TYPE_CE)) {

            CEStatus ce = readCeInfo(disk);

            deviceStatusList.add(getCEInfo(ce, INTAKE_TEMP));
            deviceStatusList.add(getCEInfo(ce, EXHAUST_TEMP));
            deviceStatusList.add(getCEInfo(ce, CM_STATUS_0));
            deviceStatusList.add(getCEInfo(ce, CM_STATUS_1));
            deviceStatusList.add(getCEInfo(ce, PSU_STATUS_0));
            deviceStatusList.add(getCEInfo(ce, PSU_STATUS_1));
        }

        // DE
        if (enclosureType == null || enclosureType.equals(EnclosureType.TYPE_DE)) {

            DeListStatus deList = readDeInfo(disk);
            List<?> deInfoList = deList.getDeInfoList();
            // The loop is bounded by getDeCount rather than the list size, and each element is
            // cast from an untyped list to DeInfo.
            for (int i = 0; i < deList.getDeCount(); i++) {

                DeInfo de =
                        (DeInfo) deInfoList.get(i);

                if (de.getDeType() == NOT_INSTALLED_DE) {
                    continue;
                }
                if (de.getDeId() == FRONT_DE_ID) {
                    continue;
                }

                deviceStatusList.add(getDEInfo(de, INTAKE_TEMP));
                deviceStatusList.add(getDEInfo(de, EXHAUST_TEMP));
                deviceStatusList.add(getDEInfo(de, EXPANDER_STATUS_0));
                deviceStatusList.add(getDEInfo(de, EXPANDER_STATUS_1));
                deviceStatusList.add(getDEInfo(de, PSU_STATUS_0));
                deviceStatusList.add(getDEInfo(de, PSU_STATUS_1));
            }
        }

        return deviceStatusList;
    }

    /**
     * Package-private and non-final, so it can be overridden within the package. The default
     * throws the unsupported-type error tagged DevSts whenever isOrcaj3 is false.
     */
    void checkSupportedType() throws ETLException {
        if (!getDeviceInfo().isOrcaj3()) {
            throw MsgCode2Exception.unsupportedType("DevSts");
        }
    }

    private CEStatus readCeInfo(DiskInfoAccess disk) throws ETLException {
        MethodName method = new MethodName(getClass(), "readCeInfo");
        CEStatus ceInfo = null;

        try {
            ceInfo = disk.readCEStatus(false);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        return ceInfo;
    }

    private DeListStatus readDeInfo(DiskInfoAccess disk) throws ETLException {
        MethodName method = new MethodName(getClass(), "readDeInfo");
        DeListStatus deInfo = null;

        // Request object built with 10 and suppress mode turned off. The DeListStatus returned by
        // the read, not this request, is what the caller iterates.
        DeListStatus deList = new DeListStatus(10);
        deList.setSuppressMode(false);
        try {
            deInfo = disk.readDeListStatus(deList);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        return deInfo;
    }

    /**
     * Converts a raw temperature code to its status string, passing the device info along with the
     * code.
     */
    String getTempSts(int sts) {
        return TemperatureStatus.createTemperatureStatus(sts, getDeviceInfo());
    }

    String getPartsSts(int sts) {
        return PartsStatus.createPartsStatus(sts);
    }

    /**
     * CE entries keep a null id, unlike DE entries. Controller-module status comes from
     * getCpuRawStatus0 of module 0 or 1, and PSU status from the raw status of PSU 0 or 1. A name
     * matching no branch leaves partsStatus unset.
     */
    private EnclosureInformation getCEInfo(CEStatus ce, String name) {

        EnclosureInformation ret = new EnclosureInformation();

        ret.setType(EnclosureType.TYPE_CE);
        ret.setId(null);
        ret.setPartsName(name);

        if (name.equals(INTAKE_TEMP)) {
            ret.setPartsStatus(getTempSts(ce.getInsideTemp()));
        } else if (name.equals(EXHAUST_TEMP)) {
            ret.setPartsStatus(getTempSts(ce.getOutsideTemp()));
        } else if (name.equals(CM_STATUS_0)) {
            ret.setPartsStatus(getPartsSts(ce.getCmInfo().get(0)
                    .getCpuRawStatus0()));
        } else if (name.equals(CM_STATUS_1)) {
            ret.setPartsStatus(getPartsSts(ce.getCmInfo().get(1)
                    .getCpuRawStatus0()));
        } else if (name.equals(PSU_STATUS_0)) {
            ret.setPartsStatus(getPartsSts(ce.getPsuInfo().get(0)
                    .getRawStatus()));
        } else if (name.equals(PSU_STATUS_1)) {
            ret.setPartsStatus(getPartsSts(ce.getPsuInfo().get(1)
                    .getRawStatus()));
        }
        return ret;
    }

    /**
     * DE entries carry the DE id wrapped in PositiveInt. Expander status comes from entry 0 or 1
     * of the expander list, and PSU status from getPsuRawStatus with index 0 or 1.
     */
    private EnclosureInformation getDEInfo(DeInfo de, String name) {

        EnclosureInformation ret = new EnclosureInformation();

        ret.setType(EnclosureType.TYPE_DE);
        ret.setId(PositiveInt.valueOf(de.getDeId()));
        ret.setPartsName(name);

        if (name.equals(INTAKE_TEMP)) {
            ret.setPartsStatus(getTempSts(de.getInsideTemp()));
        } else if (name.equals(EXHAUST_TEMP)) {
            ret.setPartsStatus(getTempSts(de.getOutsideTemp()));
        } else if (name.equals(EXPANDER_STATUS_0)) {
            ret.setPartsStatus(getPartsSts(de
                    .getExpanderInfoList().get(0).getExpanderRawStatus()));
        } else if (name.equals(EXPANDER_STATUS_1)) {
            ret.setPartsStatus(getPartsSts(de
                    .getExpanderInfoList().get(1).getExpanderRawStatus()));
        } else if (name.equals(PSU_STATUS_0)) {
            ret.setPartsStatus(getPartsSts(de.getPsuRawStatus(0)));
        } else if (name.equals(PSU_STATUS_1)) {
            ret.setPartsStatus(getPartsSts(de.getPsuRawStatus(1)));
        }
        return ret;
    }
}
