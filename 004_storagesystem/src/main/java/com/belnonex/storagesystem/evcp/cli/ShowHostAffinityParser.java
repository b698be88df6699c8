package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class ShowHostAffinityParser {

    /**
     * 解析<br>
     * @param cliData CLI データ
     * @param device 装置
     * @return 解析した結果
     * @throws EvcpException e
     */
    public ShowHostAffinityData parser(CLIData cliData ,Device device) throws EvcpException {
        ShowHostAffinityData reHostAffinity = new ShowHostAffinityData();
        List<HostAffinityModeOn> reHaOnList = new ArrayList<HostAffinityModeOn>();
        List<HostAffinityModeOff> reHaOffList = new ArrayList<HostAffinityModeOff>();
        List<HostAffinityPort> reHaPortList = new ArrayList<HostAffinityPort>();
        List<LineData> dataList = cliData.getData();

        int lineCnt = 1;
        int grpCnt = dataList.get(lineCnt).nextHexInt();

        for (int cnt = 0; cnt < grpCnt; cnt++) {
            lineCnt++;
            int affinityMode = dataList.get(lineCnt).nextHexInt();          //ホストアフィニティ（モード）
            // Moves to the detail line before the branch, so both mode branches read their fixed
            // fields from that line.
            lineCnt++;

            // Mode 1 lines carry host group fields and per-path host data. Mode 0 lines carry host
            // response fields and bare ports.
            if (affinityMode == 1 ) {
                HostAffinityModeOn reHaOn = new HostAffinityModeOn();
                // The detail fields are read strictly in order from one line; changing the order
                // of the calls shifts every later field.
                LineData data = dataList.get(lineCnt);
                reHaOn.setPortGroupNumber(data.nextHexInt());               // ポートグループ番号
                reHaOn.setPortGroupName(data.nextString());                 // ポートグループ名
                reHaOn.setHostGroupNumber(data.nextHexInt());               // ホストグループ番号
                reHaOn.setHostGroupName(data.nextString());                 // ホストグループ名
                reHaOn.setLunGroupNumber(data.nextHexInt());                // ホストレスポンス／LUNグループ番号
                reHaOn.setLunGrpName(data.nextString());                    // ホストレスポンス／LUNグループ名
                reHaOn.setMultiUsed(data.nextHexInt());                     // サーバ間マルチパス
                lineCnt++;
                int connCnt = dataList.get(lineCnt).nextHexInt();           // 接続数

                List<ConnectionPath> reConnPathList = new ArrayList<ConnectionPath>();
                for (int i = 0; i < connCnt; i++) {
                    ConnectionPath reConnPath = new ConnectionPath();
                    lineCnt++;
                    LineData connData = dataList.get(lineCnt);
					int caModuleId = connData.nextHexInt();                 // CAモジュールID
					int portNum = connData.nextHexInt();                    // ポート番号
					// The CA module ID and port number become a PortID with the bit layout for the
					// device type.
					if (device.isBeluga()) {
						reConnPath.setPortId(toPortIDBeluga(caModuleId, portNum));
					} else {
						reConnPath.setPortId(toPortID(caModuleId, portNum));
					}
                    // The host number follows the two location fields on the path line. The data
                    // lookups compare this number against WWN and iSCSI host numbers.
                    reConnPath.setHostNumber(connData.nextHexInt());
                    reConnPath.setHostName(connData.nextString());
                    reConnPath.setEnableAccess(connData.nextHexInt());          // 接続有効状態
                    reConnPathList.add(reConnPath);
                }
                reHaOn.setConnectionPathList(reConnPathList);

                reHaOnList.add(reHaOn);

            } else if (affinityMode == 0 ) {
                HostAffinityModeOff reHaOff = new HostAffinityModeOff();
                LineData data = dataList.get(lineCnt);
                reHaOff.setPortGroupNumber(data.nextHexInt());              // ポートグループ番号
                reHaOff.setPortGroupName(data.nextString());                // ポートグループ名
                reHaOff.setHostResponseNumber(data.nextHexInt());           // ホストレスポンス番号
                reHaOff.setHostResponseName(data.nextString());             // ホストレスポンス名
                reHaOff.setLunGroupNumber(data.nextHexInt());               // LUNグループ番号
                reHaOff.setLunGroupName(data.nextString());                 // LUNグループ名
                lineCnt++;

                int portCnt = dataList.get(lineCnt).nextHexInt();           //ポート数
                List<ConnectionPort> reConnPortList = new ArrayList<ConnectionPort>();
                for (int i = 0; i < portCnt; i++) {
                    ConnectionPort reConnPort = new ConnectionPort();
                    lineCnt++;
                    LineData portData = dataList.get(lineCnt);
					int caModuleId = portData.nextHexInt();                 // CAモジュールID
					int portNum = portData.nextHexInt();                    // ポート番号
					if (device.isBeluga()) {
						reConnPort.setPortId(toPortIDBeluga(caModuleId, portNum));
					} else {
						reConnPort.setPortId(toPortID(caModuleId, portNum));
					}
                    reConnPortList.add(reConnPort);
                }
                reHaOff.setConnectionPortList(reConnPortList);

                reHaOffList.add(reHaOff);

            } else {
                // Any other mode stops the whole parse. The exception carries the internal disk
                // error message code, and its log message holds the bad mode value.
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
                ee.setLogMessage("Affinity Mode is illegal. Affinity Mode : [" + affinityMode + "]");
                throw ee;
            }
        }

        // Moves past the last group line to the port count line.
        lineCnt++;
        int hostAffinityGrpPortCnt = dataList.get(lineCnt).nextHexInt();    //ホストアフィニティグループポート数
        for (int hsgpCnt = 0; hsgpCnt < hostAffinityGrpPortCnt; hsgpCnt++) {
            HostAffinityPort reHaPort = new HostAffinityPort();

            lineCnt++;
            LineData data = dataList.get(lineCnt);
			// This line carries one combined ID (module ID in bits 8-15, port number in bits 0-7)
			// instead of two fields, so the one-argument converters split it.
			int hostAffinityGrpPortItemId = data.nextHexInt();              // ホストアフィニティグループポートID
			if (device.isBeluga()) {
				reHaPort.setHostAffinityGrpPortId(toPortIDBeluga(hostAffinityGrpPortItemId));
			} else {
				reHaPort.setHostAffinityGrpPortId(toPortID(hostAffinityGrpPortItemId));
			}
            // This mode is stored as read; unlike the group mode above, it is not checked.
            reHaPort.setAffinityMode(data.nextHexInt());                    // ホストアフィニティモード
            lineCnt++;
            int hostAffinityCnt = dataList.get(lineCnt).nextHexInt();       // ホストアフィニティ数
            List<HostAffinityOfPort> reHaOfPortList = new ArrayList<HostAffinityOfPort>();
            for (int haCnt = 0; haCnt < hostAffinityCnt; haCnt++) {
                HostAffinityOfPort reHaOfPort = new HostAffinityOfPort();
                lineCnt++;
                LineData haData = dataList.get(lineCnt);
                // Each host affinity line holds host number, host name, LUN group number, LUN
                // group name, multipath flag and access state, in that order.
                reHaOfPort.sethostNumber(haData.nextHexInt());
                reHaOfPort.setHostName(haData.nextString());
                reHaOfPort.setLunGroupNumber(haData.nextHexInt());
                reHaOfPort.setLunGroupName(haData.nextString());
                reHaOfPort.setMultiUsed(haData.nextHexInt());               // サーバ間マルチパス
                reHaOfPort.setEnableAccess(haData.nextHexInt());            // 接続有効状態
                reHaOfPortList.add(reHaOfPort);
            }
            reHaPort.setHostAffinityList(reHaOfPortList);

            reHaPortList.add(reHaPort);
        }

        // The result's lists are set only here, so an exception thrown earlier yields no result
        // object.
        reHostAffinity.setAffinityModeOnList(reHaOnList);
        reHostAffinity.setAffinityModeOffList(reHaOffList);
        reHostAffinity.setHostAffinityPortList(reHaPortList);

        return reHostAffinity;
    }

    /**
     * In this layout the CM number is bits 0-2 of the module ID and the CA number is bits 4-5. The
     * port takes bit 3 of the module ID as its twos digit plus bit 0 of portNo; other bits of
     * portNo are ignored. Example: module 0x1B with port 1 gives cm 3, ca 1 and port 2+1 = 3.
     */
    private PortID toPortID(int caModuleID, int portNo) {
        PortID portID = null;

        int cmNo = (caModuleID & 0x07) >> 0;                                     // cm_no
        int caNo = (caModuleID & 0x30) >> 4;                                     // ca_no
        int port = ((caModuleID & 0x08) >> 2)           // port 上位桁
                + ((portNo & 0x01) >> 0);                                        // port 下位桁

        portID = PortID.valueOf(cmNo, caNo, port);

        return portID;
    }

    /**
     * Shift binds tighter than &, so location is (itemId >> 8) & 0xff, and the low byte is the
     * port number; bits above 15 are dropped. Example: 0x1B01 gives module 0x1B and port 1.
     */
    private PortID toPortID(int itemId) {

        // 上位8ビットがCAモジュールID、下位8ビットがポート番号
        int location = itemId >> 8 & 0x000000ff;
        int supplementaryLocation = itemId >> 0 & 0x000000ff;
        return toPortID(location, supplementaryLocation);

    }

    /**
     * Decodes CE number, CM slot, CA slot and port from the module ID through the helpers below,
     * using only bit 0 of portNo.
     */
    private PortID toPortIDBeluga(int caModuleID, int portNo) {
		int ceNo = caMidToCeNumber(caModuleID);
		int cmSlot = caMidToCmNumber(caModuleID);
		int caSlot = caMidToCaNumber(caModuleID);
		int port = caMidToPortNumber(caModuleID, portNo);
		return PortID.valueOf(ceNo, cmSlot, caSlot, port);
	}
	
    /**
     * Splits the combined ID the same way as the non-Beluga toPortID(int).
     */
    private PortID toPortIDBeluga(int itemId) {
        // 上位8ビットがCAモジュールID、下位8ビットがポート番号
        int location = itemId >> 8 & 0x000000ff;
        int supplementaryLocation = itemId >> 0 & 0x000000ff;
        return toPortIDBeluga(location, supplementaryLocation);
    }

	/**
	 * After the shift, bits 6-7 give 0, 4, 8 or 12, then 4 is subtracted, and bits 1-2 add 0 to 3.
	 * Example: module 0x4B has bits 6-7 = 01, giving 4-4 = 0, and bits 1-2 = 01, giving 1, so CE
	 * 1. When bits 6-7 are both zero, the upper part is -4.
	 */
	private static int caMidToCeNumber(int moduleId) {
        int ceUpper = ((moduleId & 0xC0) >> 4) - 4;
        int ceLower = (moduleId & 6) >> 1;
		return ceUpper + ceLower;
	}
	
	/**
	 * The CM slot is bit 0 alone, unlike the three-bit CM number in the other layout.
	 */
	private static int caMidToCmNumber(int moduleId) {
		return moduleId & 1;
	}
	
	private static int caMidToCaNumber(int moduleId) {
		return (moduleId & 0x30) >> 4;
	}

	/**
	 * Same port rule as toPortID, written with OR; the two parts never overlap, so the result
	 * equals their sum.
	 */
	private static int caMidToPortNumber(int moduleId, int port) {
		return ((moduleId & 8) >> 2) | (port & 1);
	}
}
