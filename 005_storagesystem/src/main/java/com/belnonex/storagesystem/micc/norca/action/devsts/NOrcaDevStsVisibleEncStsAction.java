/*
 * Lists per-part status entries for the storage device's enclosures. It reads every enclosure
 * detail over SSH and builds a converter for the device. For each enclosure it asks the utilities
 * class whether the item ID marks a CE or a DE, and adds that enclosure's part entries when the
 * requested type allows it. A null type returns both kinds; the session is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverter;
import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverterFactory;
import com.belnonex.storagesystem.micc.action.devsts.IDevStsVisibleEncStsAction;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * IDevStsVisibleEncStsActionの実装クラス.<br>
 * N-ORCA仕様対応<br>
 *
 */
public class NOrcaDevStsVisibleEncStsAction extends NOrcaBaseAction implements IDevStsVisibleEncStsAction {

    /**
     * 機能:筐体情報を取得し、MICC IFの形式に変換して応答する.<br>
     * パラメータtypeの指定が無い場合、CE,DE両方の筐体情報を応答する.<br>
     * @param type 筐体種別
     * @return 監視対象情報(L3仕様)
     * @throws ETLException ETL例外クラス
     */
    @Override
    public List<EnclosureInformation> visibleEncSts(EnclosureType type) throws ETLException {
        MiccSshAccessor accessor = getMiccSshAccessor();
        // Created before the try, so an empty list is returned when the device reports no
        // enclosures.
        List<EnclosureInformation> ret = new ArrayList<EnclosureInformation>();
        try {
            accessor.start();

            // 筐体に関する状態情報をすべて取得
            MachineInfoAccessorImpl machImpl = new MachineInfoAccessorImpl(accessor);
            List<TEnclosureDetail> enclosureStatusAll = machImpl.getEnclosureStatusAll();
            // The converter is chosen by the factory from the device info and is shared by every
            // enclosure in the loop.
            EnclosureInformationCnverter convet = new EnclosureInformationCnverterFactory(getDeviceInfo())
                    .createInstance();
            NOrcaDevStsVisibleEncStsUtilities util = new NOrcaDevStsVisibleEncStsUtilities();
            for (TEnclosureDetail item : enclosureStatusAll) {
                // CEの取得
                if (type == null || type.equals(EnclosureType.TYPE_CE)) {
                    // Entered when type is null or TYPE_CE. An item whose ID passes both isCE and
                    // isDE adds both CE and DE entries when type is null.
                    if (util.isCE(item.getItemId())) {
                        // CEの情報を取得する
                        List<EnclosureInformation> enclosureInfoList = util.getCEInfo(item, convet);
                        ret.addAll(enclosureInfoList);
                    }
                }
                // DEの取得
                if (type != null && !type.equals(EnclosureType.TYPE_DE)) {
                    // Skips the DE step unless type is null or TYPE_DE. With TYPE_CE only CE
                    // entries are collected, and any other type collects nothing.
                    continue;
                }
                if (util.isDE(item.getItemId())) {
                    // DEの情報を取得する
                    List<EnclosureInformation> diskEnclosureInfoList = util.getDEInfo(item, convet);
                    ret.addAll(diskEnclosureInfoList);
                }
            }
        } finally {
            accessor.end();
        }

        // Entries keep the order of the enclosure list, with each enclosure's parts in the order
        // its getter built them.
        return ret;
    }

}
