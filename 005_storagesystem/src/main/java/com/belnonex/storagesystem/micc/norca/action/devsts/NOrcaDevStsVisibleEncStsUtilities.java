/*
 * Turns one enclosure detail into a flat list of named part-status entries for the enclosure
 * status action. isCE and isDE classify an enclosure by testing whether every bit of a fixed
 * item-ID mask is set. getDEID extracts a DE number from the item ID. getCEInfo and getDEInfo each
 * emit two temperature entries, followed by one entry per element of each part list. Every entry
 * gets a "#index" suffix and a status mapped through the caller's converter. CE entries carry a
 * null ID, and DE entries carry the DE number.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverter;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBrtStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCmExpander;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFanuStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFrtStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TOpnlStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPsuStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSvcStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * NOrcaDevStsVisibleEncStsActionのユーティリティクラス.
 *
 */
public class NOrcaDevStsVisibleEncStsUtilities {
    // CE ITEMID
    private static final int ITEM_ID_CE = 0x70000000;
    // DE ITEMID
    private static final int ITEM_ID_DE = 0xd0000000;

    /**
     * Fixed part names used as the base of every entry name. List entries add "#" and their index.
     */
    private static final String NAME_IN_TEMP = "Intake Temperature";
    private static final String NAME_OUT_TEMP = "Exhaust Temperature";
    private static final String NAME_CM_STS = "Controller Module Status";
    private static final String NAME_PSU_STS = "Power Supply Unit Status";
    private static final String NAME_EXPANDER_STS = "Expander Status";
    private static final String NAME_FRT_STS = "Front End Router Status";
    private static final String NAME_BRT_STS = "Back End Router Status";
    private static final String NAME_SVC_STS = "Service Controller Status";
    private static final String NAME_FANU_STS = "Fun Unit Status";
    private static final String NAME_OPNL_STS = "Operation Panel Status";
    /**
     * Separator between a part name and its list index, giving names such as "Power Supply Unit
     * Status#0".
     */
    private static final String SHARP = "#";

    // Bit抽出定数
    private static final int BIT_DE_ID = 0xff00;

    /**
     * Shift that moves the masked second byte of the item ID down to the low byte.
     */
    private static final int BIT_8 = 8;

    /*
     * CE/DEの判断(CE).<br>
     * item_idにITEM_ID_CEのbitがすべて立っている場合はCE
     * @param itemId アイテムID
     * @return 判断結果(CE:true/それ以外:false)
     */
    protected boolean isCE(int itemId) {
        // Requires all mask bits, not just any of them. With the two masks here, an ID carrying
        // only the DE mask bits fails this test, and an ID carrying only the CE mask bits fails
        // isDE.
        if ((itemId & ITEM_ID_CE) == ITEM_ID_CE) {
            return true;
        }
        return false;
    }

    /*
     * CE/DEの判断(DE).<br>
     * item_idにITEM_ID_DEのbitがすべて立っている場合はDE
     * @param itemId アイテムID
     * @return 判断結果(DE:true/それ以外:false)
     */
    protected boolean isDE(int itemId) {
        // The same all-bits test as isCE, using the DE mask.
        if ((itemId & ITEM_ID_DE) == ITEM_ID_DE) {
            return true;
        }
        return false;
    }

    /**
     * DE IDの取得.
     * @param itemId アイテムID
     * @return DE ID
     */
    protected PositiveInt getDEID(int itemId) {
        // Keeps bits 8 to 15 and shifts them down. For example, 0xd0000300 masks to 0x0300 and
        // shifts to 3, so the result is always in the range 0 to 255.
        int deID = (itemId & BIT_DE_ID) >> BIT_8;
        return PositiveInt.valueOf(deID);
    }

    /*
     * CE情報作成.
     * @param enc 筐体情報
     * @param convert 型変換
     * @return CEの部品リスト
     */
    protected List<EnclosureInformation> getCEInfo(TEnclosureDetail enc, EnclosureInformationCnverter convert) {
        // Entry order is intake temperature, exhaust temperature, CM, PSU, FRT, BRT, SVC, FANU and
        // then OPNL, and callers receive it unchanged.
        List<EnclosureInformation> ret = new ArrayList<EnclosureInformation>();
        // Intake温度ステータス
        int intakeTempStatus = enc.getIntakeTempStatus();
        EnclosureInformation intakeTempSt = new EnclosureInformation();
        intakeTempSt.setType(EnclosureType.TYPE_CE);
        // A CE entry has no enclosure number, so its ID is null. DE entries set the DE ID instead.
        intakeTempSt.setId(null);
        intakeTempSt.setPartsName(NAME_IN_TEMP);
        intakeTempSt.setPartsStatus(intakeTempStatus);
        // Temperature entries use getTemperatureStatus, while the part lists below use
        // getPartStatus.
        intakeTempSt.setPartsStatus(convert.getTemperatureStatus(intakeTempStatus));
        ret.add(intakeTempSt);

        // Exhaust温度ステータス
        int exhauseTempStatus = enc.getExhauseTempStatus();
        EnclosureInformation exhauseTempSt = new EnclosureInformation();
        exhauseTempSt.setType(EnclosureType.TYPE_CE);
        exhauseTempSt.setId(null);
        exhauseTempSt.setPartsName(NAME_OUT_TEMP);
        exhauseTempSt.setPartsStatus(exhauseTempStatus);
        exhauseTempSt.setPartsStatus(convert.getTemperatureStatus(exhauseTempStatus));
        ret.add(exhauseTempSt);

        // CMステータス
        List<TCmExpander> cmExpanderList = enc.getCmExpanderList();
        // The index i is the position in the list the device returned, so an empty list adds no
        // entries and n elements add entries #0 through #(n-1).
        for (int i = 0; i < cmExpanderList.size(); i++) {
            int welcomCmStatus = cmExpanderList.get(i).getStatus();
            EnclosureInformation welcomCmSt = new EnclosureInformation();
            welcomCmSt.setType(EnclosureType.TYPE_CE);
            welcomCmSt.setId(null);
            // The index is appended as plain text. For example, the third element becomes
            // "Controller Module Status#2".
            welcomCmSt.setPartsName(NAME_CM_STS + SHARP + String.valueOf(i));
            welcomCmSt.setPartsStatus(welcomCmStatus);
            welcomCmSt.setPartsStatus(convert.getPartStatus(welcomCmStatus));
            ret.add(welcomCmSt);
        }

        // PSUステータス
        List<TPsuStatus> psuStatusList = enc.getPsuStatusList();
        for (int i = 0; i < psuStatusList.size(); i++) {
            int welcomPsuStatus = psuStatusList.get(i).getStatus();
            EnclosureInformation welcomPsuSt = new EnclosureInformation();
            welcomPsuSt.setType(EnclosureType.TYPE_CE);
            welcomPsuSt.setId(null);
            welcomPsuSt.setPartsName(NAME_PSU_STS + SHARP + String.valueOf(i));
            welcomPsuSt.setPartsStatus(welcomPsuStatus);
            welcomPsuSt.setPartsStatus(convert.getPartStatus(welcomPsuStatus));
            ret.add(welcomPsuSt);
        }

        // FRTステータス
        List<TFrtStatus> frtStatusList = enc.getFrtStatusList();
        for (int i = 0; i < frtStatusList.size(); i++) {
            int welcomFrtStatus = frtStatusList.get(i).getStatus();
            EnclosureInformation welcomFrtSt = new EnclosureInformation();
            welcomFrtSt.setType(EnclosureType.TYPE_CE);
            welcomFrtSt.setId(null);
            welcomFrtSt.setPartsName(NAME_FRT_STS + SHARP + String.valueOf(i));
            welcomFrtSt.setPartsStatus(welcomFrtStatus);
            welcomFrtSt.setPartsStatus(convert.getPartStatus(welcomFrtStatus));
            ret.add(welcomFrtSt);
        }

        // BRTステータス
        List<TBrtStatus> brtStatusList = enc.getBrtStatusList();
        for (int i = 0; i < brtStatusList.size(); i++) {
            int welcomBrtStatus = brtStatusList.get(i).getStatus();
            EnclosureInformation welcomBrtSt = new EnclosureInformation();
            welcomBrtSt.setType(EnclosureType.TYPE_CE);
            welcomBrtSt.setId(null);
            welcomBrtSt.setPartsName(NAME_BRT_STS + SHARP + String.valueOf(i));
            welcomBrtSt.setPartsStatus(welcomBrtStatus);
            welcomBrtSt.setPartsStatus(convert.getPartStatus(welcomBrtStatus));
            ret.add(welcomBrtSt);
        }

        // SVCステータス
        List<TSvcStatus> svcStatusList = enc.getSvcStatusList();
        for (int i = 0; i < svcStatusList.size(); i++) {
            int welcomSvcStatus = svcStatusList.get(i).getStatus();
            EnclosureInformation welcomSvcSt = new EnclosureInformation();
            welcomSvcSt.setType(EnclosureType.TYPE_CE);
            welcomSvcSt.setId(null);
            welcomSvcSt.setPartsName(NAME_SVC_STS + SHARP + String.valueOf(i));
            welcomSvcSt.setPartsStatus(welcomSvcStatus);
            welcomSvcSt.setPartsStatus(convert.getPartStatus(welcomSvcStatus));
            ret.add(welcomSvcSt);
        }

        // FANUステータス
        List<TFanuStatus> fanuStatusList = enc.getFanuStatusList();
        for (int i = 0; i < fanuStatusList.size(); i++) {
            int fanuStatus = fanuStatusList.get(i).getStatus();
            EnclosureInformation fanuSt = new EnclosureInformation();
            fanuSt.setType(EnclosureType.TYPE_CE);
            fanuSt.setId(null);
            fanuSt.setPartsName(NAME_FANU_STS + SHARP + String.valueOf(i));
            fanuSt.setPartsStatus(fanuStatus);
            fanuSt.setPartsStatus(convert.getPartStatus(fanuStatus));
            ret.add(fanuSt);
        }

        // OPNLステータス
        List<TOpnlStatus> opnlStatusList = enc.getOpnlStatusList();
        for (int i = 0; i < opnlStatusList.size(); i++) {
            int opnlStatus = opnlStatusList.get(i).getStatus();
            EnclosureInformation opnlSt = new EnclosureInformation();
            opnlSt.setType(EnclosureType.TYPE_CE);
            opnlSt.setId(null);
            opnlSt.setPartsName(NAME_OPNL_STS + SHARP + String.valueOf(i));
            opnlSt.setPartsStatus(opnlStatus);
            opnlSt.setPartsStatus(convert.getPartStatus(opnlStatus));
            ret.add(opnlSt);
        }
        return ret;
    }

    /*
     * DE情報作成.
     * @param enc 筐体情報
     * @param convert 型変換
     * @return DEの部品リスト
     */
    protected List<EnclosureInformation> getDEInfo(TEnclosureDetail enc, EnclosureInformationCnverter convert) {
        // Emits only the two temperature entries, the expander entries and the PSU entries. The
        // DE's other part lists are not read.
        List<EnclosureInformation> ret = new ArrayList<EnclosureInformation>();
        // DE ID
        PositiveInt deID = getDEID(enc.getItemId());
        // Intake温度ステータス
        int diskIntakeTempStatus = enc.getIntakeTempStatus();
        EnclosureInformation diskIntakeTempSt = new EnclosureInformation();
        diskIntakeTempSt.setType(EnclosureType.TYPE_DE);
        diskIntakeTempSt.setId(deID);
        diskIntakeTempSt.setPartsName(NAME_IN_TEMP);
        diskIntakeTempSt.setPartsStatus(diskIntakeTempStatus);
        diskIntakeTempSt.setPartsStatus(convert.getTemperatureStatus(diskIntakeTempStatus));
        ret.add(diskIntakeTempSt);

        // Exhaust温度ステータス
        int diskExhauseTempStatus = enc.getExhauseTempStatus();
        EnclosureInformation diskEhtTempSt = new EnclosureInformation();
        diskEhtTempSt.setType(EnclosureType.TYPE_DE);
        diskEhtTempSt.setId(deID);
        diskEhtTempSt.setPartsName(NAME_OUT_TEMP);
        diskEhtTempSt.setPartsStatus(diskExhauseTempStatus);
        diskEhtTempSt.setPartsStatus(convert.getTemperatureStatus(diskExhauseTempStatus));
        ret.add(diskEhtTempSt);

        // Expanderステータス
        List<TCmExpander> cmExpanderList = enc.getCmExpanderList();
        // On a DE the same CM/expander list is read, but its entries are named "Expander Status".
        for (int i = 0; i < cmExpanderList.size(); i++) {
            int diskCmStatus = cmExpanderList.get(i).getStatus();
            EnclosureInformation diskCmSt = new EnclosureInformation();
            diskCmSt.setType(EnclosureType.TYPE_DE);
            diskCmSt.setId(deID);
            diskCmSt.setPartsName(NAME_EXPANDER_STS + SHARP + String.valueOf(i));
            diskCmSt.setPartsStatus(diskCmStatus);
            diskCmSt.setPartsStatus(convert.getPartStatus(diskCmStatus));
            ret.add(diskCmSt);
        }

        // PSUステータス
        List<TPsuStatus> psuStatusList = enc.getPsuStatusList();
        for (int i = 0; i < psuStatusList.size(); i++) {
            int diskPsuStatus = psuStatusList.get(i).getStatus();
            EnclosureInformation diskPsuSt = new EnclosureInformation();
            diskPsuSt.setType(EnclosureType.TYPE_DE);
            diskPsuSt.setId(deID);
            diskPsuSt.setPartsName(NAME_PSU_STS + SHARP + String.valueOf(i));
            diskPsuSt.setPartsStatus(diskPsuStatus);
            diskPsuSt.setPartsStatus(convert.getPartStatus(diskPsuStatus));
            ret.add(diskPsuSt);
        }
        // Entries are ordered intake temperature, exhaust temperature, expanders, then PSUs, and
        // each entry carries the same DE ID.
        return ret;
    }
}
