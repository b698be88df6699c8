/*
 * Builds a flat list of enclosure status entries for a storage device over an SSH session,
 * covering controller enclosures (CE) and drive enclosures (DE). visibleEncStsMode1 starts the
 * accessor and reads the enclosure details, the per-item integrity statuses and the controller FRU
 * data. It calls end on the accessor in a finally block, whether or not a read fails. The
 * integrity statuses are cached in the _itemMap field first, because the CE and DE helpers later
 * look them up by item ID. For each enclosure, the shared utility entries come first, followed by
 * this class's mode-1 entries, whose values are mostly zero-padded hex text from createHexString.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverter;
import com.belnonex.storagesystem.micc.action.EnclosureInformationCnverterFactory;
import com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsMode1Action;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBBUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBTUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TItemStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSCUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ETERNUS DX NORCA 環境の selectDevStsVisibleEncStsMode1コマンドのDEVSTSカテゴリ処理に対応する、高位アクションクラスの実装です。
 *
 */
public class NOrcaDevStsVisibleEncStsMode1Action extends NOrcaBaseAction implements DevStsVisibleEncStsMode1Action {
	
	/**
	 * Parts names for the controller enclosure and controller module entries. Each module-level
	 * name gets "#" plus the module's list index appended, so the second module's memory entry is
	 * named "Controller Module Installed Memory Size#1". The two CE names get no suffix.
	 */
	private static final String NAME_CE_ITEM_ID = "Controller Enclosure Item ID";
	private static final String NAME_CE_INTEG_STS = "Controller Enclosure Integ Status";
	private static final String NAME_CM_ITEM_ID = "Controller Module Item ID";
	private static final String NAME_CM_INTEG_STS = "Controller Module Integ Status";
	private static final String NAME_CM_MEMORY_SIZE = "Controller Module Installed Memory Size";
	private static final String NAME_CM_CPU0_ROUND_STS = "Controller Module CPU#0 Round Status";
	private static final String NAME_CM_CPU1_ROUND_STS = "Controller Module CPU#1 Round Status";
	/**
	 * Name of the entry holding the number of channel adapters in one controller module's list.
	 * The module index is appended after a "#".
	 */
	private static final String NAME_CA_CNT = "Channel Adapter Count";
	/**
	 * Fixed names for the four per-module channel adapter integrity entries. These are emitted for
	 * slots 0 to 3 whatever the size of the module's adapter list.
	 */
	private static final String NAME_CA0_INTEG_STS = "Channel Adapter#0 Integ Status";
	private static final String NAME_CA1_INTEG_STS = "Channel Adapter#1 Integ Status";
	private static final String NAME_CA2_INTEG_STS = "Channel Adapter#2 Integ Status";
	private static final String NAME_CA3_INTEG_STS = "Channel Adapter#3 Integ Status";
	/**
	 * Building blocks for per-adapter names. getCaChipName returns NAME_CA + "#n" + NAME_CHIP +
	 * "#m", then one of the leading-space suffixes and "#" plus the module index are appended,
	 * giving for example "Channel Adapter#0 Chip#1 Raw Status#0".
	 */
	private static final String NAME_CA = "Channel Adapter";
	private static final String NAME_CHIP = " Chip";
	private static final String NAME_ITEM_ID = " Item ID";
	private static final String NAME_RAW_STS = " Raw Status";
	private static final String NAME_ROUND_STS = " Round Status";
	private static final String NAME_FACTOR_CODE = " Factor Code";
	private static final String NAME_MODULE_TYPE = " Module Type";
	/**
	 * Names for the sixteen fixed port entries per controller module (adapters 0 to 3, chips 0 and
	 * 1, ports 0 and 1), one raw and one round name each. The module index is appended after a
	 * "#".
	 */
	private static final String NAME_CA0_CHIP0_PORT0_RAW_STS = "Channel Adapter#0 Chip#0 Port#0 Raw Status";
	private static final String NAME_CA0_CHIP0_PORT0_ROUND_STS = "Channel Adapter#0 Chip#0 Port#0 Round Status";
	private static final String NAME_CA0_CHIP0_PORT1_RAW_STS = "Channel Adapter#0 Chip#0 Port#1 Raw Status";
	private static final String NAME_CA0_CHIP0_PORT1_ROUND_STS = "Channel Adapter#0 Chip#0 Port#1 Round Status";
	private static final String NAME_CA0_CHIP1_PORT0_RAW_STS = "Channel Adapter#0 Chip#1 Port#0 Raw Status";
	private static final String NAME_CA0_CHIP1_PORT0_ROUND_STS = "Channel Adapter#0 Chip#1 Port#0 Round Status";
	private static final String NAME_CA0_CHIP1_PORT1_RAW_STS = "Channel Adapter#0 Chip#1 Port#1 Raw Status";
	private static final String NAME_CA0_CHIP1_PORT1_ROUND_STS = "Channel Adapter#0 Chip#1 Port#1 Round Status";
	private static final String NAME_CA1_CHIP0_PORT0_RAW_STS = "Channel Adapter#1 Chip#0 Port#0 Raw Status";
	private static final String NAME_CA1_CHIP0_PORT0_ROUND_STS = "Channel Adapter#1 Chip#0 Port#0 Round Status";
	private static final String NAME_CA1_CHIP0_PORT1_RAW_STS = "Channel Adapter#1 Chip#0 Port#1 Raw Status";
	private static final String NAME_CA1_CHIP0_PORT1_ROUND_STS = "Channel Adapter#1 Chip#0 Port#1 Round Status";
	private static final String NAME_CA1_CHIP1_PORT0_RAW_STS = "Channel Adapter#1 Chip#1 Port#0 Raw Status";
	private static final String NAME_CA1_CHIP1_PORT0_ROUND_STS = "Channel Adapter#1 Chip#1 Port#0 Round Status";
	private static final String NAME_CA1_CHIP1_PORT1_RAW_STS = "Channel Adapter#1 Chip#1 Port#1 Raw Status";
	private static final String NAME_CA1_CHIP1_PORT1_ROUND_STS = "Channel Adapter#1 Chip#1 Port#1 Round Status";
	private static final String NAME_CA2_CHIP0_PORT0_RAW_STS = "Channel Adapter#2 Chip#0 Port#0 Raw Status";
	private static final String NAME_CA2_CHIP0_PORT0_ROUND_STS = "Channel Adapter#2 Chip#0 Port#0 Round Status";
	private static final String NAME_CA2_CHIP0_PORT1_RAW_STS = "Channel Adapter#2 Chip#0 Port#1 Raw Status";
	private static final String NAME_CA2_CHIP0_PORT1_ROUND_STS = "Channel Adapter#2 Chip#0 Port#1 Round Status";
	private static final String NAME_CA2_CHIP1_PORT0_RAW_STS = "Channel Adapter#2 Chip#1 Port#0 Raw Status";
	private static final String NAME_CA2_CHIP1_PORT0_ROUND_STS = "Channel Adapter#2 Chip#1 Port#0 Round Status";
	private static final String NAME_CA2_CHIP1_PORT1_RAW_STS = "Channel Adapter#2 Chip#1 Port#1 Raw Status";
	private static final String NAME_CA2_CHIP1_PORT1_ROUND_STS = "Channel Adapter#2 Chip#1 Port#1 Round Status";
	private static final String NAME_CA3_CHIP0_PORT0_RAW_STS = "Channel Adapter#3 Chip#0 Port#0 Raw Status";
	private static final String NAME_CA3_CHIP0_PORT0_ROUND_STS = "Channel Adapter#3 Chip#0 Port#0 Round Status";
	private static final String NAME_CA3_CHIP0_PORT1_RAW_STS = "Channel Adapter#3 Chip#0 Port#1 Raw Status";
	private static final String NAME_CA3_CHIP0_PORT1_ROUND_STS = "Channel Adapter#3 Chip#0 Port#1 Round Status";
	private static final String NAME_CA3_CHIP1_PORT0_RAW_STS = "Channel Adapter#3 Chip#1 Port#0 Raw Status";
	private static final String NAME_CA3_CHIP1_PORT0_ROUND_STS = "Channel Adapter#3 Chip#1 Port#0 Round Status";
	private static final String NAME_CA3_CHIP1_PORT1_RAW_STS = "Channel Adapter#3 Chip#1 Port#1 Raw Status";
	private static final String NAME_CA3_CHIP1_PORT1_ROUND_STS = "Channel Adapter#3 Chip#1 Port#1 Round Status";
	/**
	 * Names for the super capacitor unit entries, which are produced only when the device reports
	 * isNOrca1. The unit index is appended after a "#".
	 */
	private static final String NAME_SCU_ITEM_ID = "Super Capacitor Unit Item ID";
	private static final String NAME_SCU_RAW_STS = "Super Capacitor Unit Raw Status";
	private static final String NAME_SCU_ROUND_STS = "Super Capacitor Unit Round Status";
	private static final String NAME_SCU_FACTOR_CODE = "Super Capacitor Unit Factor Code";
	private static final String NAME_SCU_VOLTAGE = "Super Capacitor Unit Voltage";
	private static final String NAME_SCU_DATE = "Super Capacitor Unit Production Date";
	/**
	 * Names for the battery unit entries, which are produced only when the device reports
	 * isNOrca2. The unit index is appended after a "#".
	 */
	private static final String NAME_BTU_ITEM_ID = "Battery Unit Item ID";
	private static final String NAME_BTU_RAW_STS = "Battery Unit Raw Status";
	private static final String NAME_BTU_ROUND_STS = "Battery Unit Round Status";
	private static final String NAME_BTU_FACTOR_CODE = "Battery Unit Factor Code";
	private static final String NAME_BTU_CHARGE_RATE = "Battery Unit Charge Rate";
	private static final String NAME_BTU_DATE = "Battery Unit Expiration Date";
	/**
	 * Names for the two mode-1 drive enclosure entries. Unlike the module-level CE names they
	 * carry no index suffix; the entry's id field is set to the DE number instead.
	 */
	private static final String NAME_DE_ITEM_ID = "Drive Enclosure Item ID";
	private static final String NAME_DE_INTEG_STS = "Drive Enclosure Integ Status";
	/**
	 * Separator placed between a parts name and its index.
	 */
	private static final String SHARP = "#";

	/**
	 * Raw channel adapter module-type codes that getCaModuleType turns into display text. A code
	 * not listed here becomes "Unknown".
	 */
	private static final int MODULE_TYPE_8G_FC2 = 0x0621;
	private static final int MODULE_TYPE_16G_FC2 = 0x0821;
	private static final int MODULE_TYPE_8G_FC4 = 0x0641;
	private static final int MODULE_TYPE_16G_FC4 = 0x0841;
	private static final int MODULE_TYPE_1G_ISCSI1 = 0x2111;
	private static final int MODULE_TYPE_1G_ISCSI2 = 0x2121;
	private static final int MODULE_TYPE_1G_ISCSI2_HILDA = 0x2122;
	private static final int MODULE_TYPE_1G_ISCSI1_RA = 0x4111;
	private static final int MODULE_TYPE_1G_ISCSI2_RA = 0x4121;
	private static final int MODULE_TYPE_10G_ISCSI1 = 0x3711;
	private static final int MODULE_TYPE_10G_ISCSI2 = 0x3721;
	private static final int MODULE_TYPE_10G_ISCSI2_HILDA = 0x3722;
	private static final int MODULE_TYPE_10G_FCOE1 = 0x5711;
	private static final int MODULE_TYPE_10G_FCOE2 = 0x5721;
	private static final int MODULE_TYPE_2G_FCLINK2 = 0x8222;
	private static final int MODULE_TYPE_LCLINK2 = 0x9022;
	private static final int MODULE_TYPE_6G_SAS2 = 0xA521;
	private static final int MODULE_TYPE_3G_SAS2 = 0xA321;
	
	/**
	 * Minimum hex digit counts passed to createHexString for each kind of value. A value needing
	 * more digits is printed in full, so these set padding only and never truncate; PLACE_ITEM_ID
	 * turns 255 into "0x000000FF".
	 */
	private static final int PLACE_ITEM_ID = 8;
	private static final int PLACE_INTEG_STS = 2;
	private static final int PLACE_RAW_STS = 4;
	private static final int PLACE_ROUND_STS = 2;
	private static final int PLACE_FACTOR_CODE = 4;
	private static final int PLACE_CM_MEMORY_SIZE = 8;
	private static final int PLACE_SCU_VOLTAGE = 2;
	private static final int PLACE_BTU_CHARGE_RATE = 2;
	private static final int PLACE_CA_COUNT = 2;
	/**
	 * Padding for the battery backup unit charge rate, which is used only in the isNOrca3 block.
	 */
	private static final int PLACE_BBU_CHARGE_RATE = 2;
	/**
	 * Names for the battery backup unit entries, which are produced only when the device reports
	 * isNOrca3. The unit index is appended after a "#".
	 */
	private static final String NAME_BBU_ITEM_ID = "Battery Backup Unit Item ID";
	private static final String NAME_BBU_RAW_STS = "Battery Backup Unit Raw Status";
	private static final String NAME_BBU_ROUND_STS = "Battery Backup Unit Round Status";
	private static final String NAME_BBU_FACTOR_CODE = "Battery Backup Unit Factor Code";
	private static final String NAME_BBU_CHARGE_RATE = "Battery Backup Unit Charge Rate";
	private static final String NAME_BBU_DATE = "Battery Backup Unit Expiration Date";

	/**
	 * Maps item ID to integrity status. createItemStsMap fills it from the enclosure status list,
	 * and getCEInfoForMode1 and getDEInfoForMode1 read it. It is a per-instance field, so it keeps
	 * entries across calls on the same object; a later put for the same ID replaces the earlier
	 * value.
	 */
	private Map<Integer, Integer> _itemMap = new HashMap<Integer, Integer>();

	/**
	 * Returns the status entries for controller enclosures, drive enclosures or both. A null
	 * target selects both, TYPE_CE or TYPE_DE selects one, and any other value adds nothing
	 * although the device is still queried. Entries follow the order of getEnclosureStatusAll,
	 * with each enclosure's utility entries directly before its mode-1 entries. Exceptions from
	 * the reads propagate after the accessor is ended.
	 */
	@Override
	public List<EnclosureInformation> visibleEncStsMode1(EnclosureType target) throws ETLException {

		// Accessor supplied by the base action; every device read below goes through it.
		MiccSshAccessor accessor = getMiccSshAccessor();
		// Created before the try, so the method returns an empty list, never null, when no detail
		// matches the target.
		List<EnclosureInformation> informationList = new ArrayList<EnclosureInformation>();
		
		try {
			// start is inside the try, so the finally block still calls end if start itself
			// throws.
			accessor.start();
			// The wrapper is built after start, so every read below runs on the started accessor.
			MachineInfoAccessor machineInfoAccessor = new MachineInfoAccessorImpl(accessor);
			
			// One detail per enclosure; the loop below picks CE and DE entries from it by item ID.
			List<TEnclosureDetail> list = machineInfoAccessor.getEnclosureStatusAll();

			// A separate status query whose item list supplies the integrity status that both
			// helpers look up by item ID.
			List<TItemStatus> statusDetailList = machineInfoAccessor.getEnclosureStatus().getItemStatusList();

			// ここでCE, DEのItemStatusを一箇所に集めておく
			this.createItemStsMap(statusDetailList);

			// 追加の情報取得
			TFruCe fruInfo = machineInfoAccessor.getFruCeAllData();

			// The factory receives the device info. The converter it creates is made once and
			// passed to the utilities for every enclosure in the loop.
			EnclosureInformationCnverterFactory encInfoCnverterFactory = new EnclosureInformationCnverterFactory(getDeviceInfo());
			EnclosureInformationCnverter cnverter = encInfoCnverterFactory.createInstance();
			// One shared helper classifies item IDs as CE or DE and builds the generic entries for
			// the whole loop.
			NOrcaDevStsVisibleEncStsUtilities utilities = new NOrcaDevStsVisibleEncStsUtilities();
			
			// Each detail is tested for CE and for DE separately; which branch adds entries
			// depends only on isCE and isDE for its item ID.
			for (TEnclosureDetail detail : list) {

				if (target == null || target.equals(EnclosureType.TYPE_CE)) {
					// Both branches read the same item ID from the detail.
					int itemID = detail.getItemId();
					if (utilities.isCE(itemID)) {
						// Generic CE entries from the utilities are added before the mode-1
						// entries for the same enclosure.
						informationList.addAll(utilities.getCEInfo(detail, cnverter));
						// getCEInfoForMode1 walks every controller module and power unit in the
						// single fruInfo, not only those of this enclosure. Its module and
						// power-unit entries are therefore produced again for each CE detail in
						// the list.
						informationList.addAll(getCEInfoForMode1(fruInfo, itemID));
					}
				}
				// The DE branch needs only the item ID and the cached status; the FRU data is not
				// used.
				if (target == null || target.equals(EnclosureType.TYPE_DE)) {
					int itemID = detail.getItemId();
					if (utilities.isDE(itemID)) {
						informationList.addAll(utilities.getDEInfo(detail, cnverter));
						informationList.addAll(getDEInfoForMode1(itemID, utilities));
					}
				}
			}
		} finally {
			// Runs on both normal and exceptional exit, after every read has finished.
			accessor.end();
		}
		
		return informationList;
	}
	/**
	 * Copies each item's ID and integrity status into _itemMap. An empty list adds nothing, and a
	 * repeated ID keeps the last status seen.
	 */
	private void createItemStsMap(List<TItemStatus> statusList) {
		Iterator<TItemStatus> iterator = statusList.iterator();
		while (iterator.hasNext()) {
			TItemStatus status = iterator.next();
			int itemId = status.getItemId();
			int integStatus = status.getIntegStatus();
			_itemMap.put(itemId, integStatus);
		}
	}
	
	/**
	 * get information<br>
	 *
	 * @param fruInfo
	 * @param itemId
	 * @return List<EnclosureInformation>
	 */
	private List<EnclosureInformation> getCEInfoForMode1(TFruCe fruInfo, int itemId) {

		// Entries are added in a fixed order: first the CE item ID and integrity status, then per
		// module its ID, status, memory, CPUs, adapter count, per-adapter details, adapter
		// integrity and port statuses, then any backup power units.
		List<EnclosureInformation> informationList = new ArrayList<EnclosureInformation>();
		// Controller Enclosure Item ID;
		int ceItemID = itemId;
		// CE entries carry a null id. The item ID is given both as eight-digit hex text and as the
		// raw int, through the two setPartsStatus overloads.
		EnclosureInformation ceItemIDInfo = new EnclosureInformation();
		ceItemIDInfo.setType(EnclosureType.TYPE_CE);
		ceItemIDInfo.setId(null);
		ceItemIDInfo.setPartsName(NAME_CE_ITEM_ID);
		ceItemIDInfo.setPartsStatus(createHexString(ceItemID, PLACE_ITEM_ID));
		// The int overload receives the same item ID unformatted.
		ceItemIDInfo.setPartsStatus(ceItemID);
		informationList.add(ceItemIDInfo);

		// Controller Enclosure Integ Status;

		int cests = _itemMap.get(ceItemID);
		// The lookup above unboxes the map value, so this CE's item ID must appear in the status
		// list fetched earlier. Otherwise get returns null and a NullPointerException follows.
		EnclosureInformation cestsInfo = new EnclosureInformation();
		cestsInfo.setType(EnclosureType.TYPE_CE);
		cestsInfo.setId(null);
		cestsInfo.setPartsName(NAME_CE_INTEG_STS);
		cestsInfo.setPartsStatus(cests);
		// Integrity statuses use two hex digits, so 3 becomes "0x03".
		cestsInfo.setPartsStatus(createHexString(cests, PLACE_INTEG_STS));
		informationList.add(cestsInfo);

		// get Controller Module Information
		List<TCMInfo> cmList = fruInfo.getCMInfoList();
		// One block per controller module, in list order. The loop index, not the module's item
		// ID, forms the "#" suffix on every name in the block; an empty list adds no module
		// entries.
		for (int i = 0; i < cmList.size(); i++) {
			// Controller module information
			TCMInfo tcmInfo = cmList.get(i);
			// idx and i hold the same number; some names append one and some the other, which
			// gives the same text.
			String idx = String.valueOf(i);
			// Controller Module Item ID;
			int cmItemID = tcmInfo.getCmItemId();
			EnclosureInformation cmItemIDInfo = new EnclosureInformation();
			cmItemIDInfo.setType(EnclosureType.TYPE_CE);
			cmItemIDInfo.setId(null);
			cmItemIDInfo.setPartsName(NAME_CM_ITEM_ID + SHARP + idx);
			// Module item IDs use eight hex digits, so 0x1234 is shown as "0x00001234".
			cmItemIDInfo.setPartsStatus(createHexString(cmItemID, PLACE_ITEM_ID));
			cmItemIDInfo.setPartsStatus(cmItemID);
			informationList.add(cmItemIDInfo);

			// Controller Module Integ Status;
			int cmsts = tcmInfo.getCmIntegStatus();
			// Module integrity status, shown in two hex digits like the CE status.
			EnclosureInformation cmstsInfo = new EnclosureInformation();
			cmstsInfo.setType(EnclosureType.TYPE_CE);
			cmstsInfo.setId(null);
			cmstsInfo.setPartsName(NAME_CM_INTEG_STS + SHARP + idx);
			cmstsInfo.setPartsStatus(createHexString(cmsts, PLACE_INTEG_STS));
			cmstsInfo.setPartsStatus(cmsts);
			informationList.add(cmstsInfo);

			// Controller Module Installed Memory Size;
			int memSize = tcmInfo.getMemorySize();
			EnclosureInformation memSizeInfo = new EnclosureInformation();
			memSizeInfo.setType(EnclosureType.TYPE_CE);
			memSizeInfo.setId(null);
			memSizeInfo.setPartsName(NAME_CM_MEMORY_SIZE + SHARP + idx);
			// Memory size is passed three ways: decimal text, eight-digit hex text and the raw
			// int.
			memSizeInfo.setPartsStatus(String.valueOf(memSize));
			memSizeInfo.setPartsStatus(createHexString(memSize, PLACE_CM_MEMORY_SIZE));
			memSizeInfo.setPartsStatus(memSize);
			informationList.add(memSizeInfo);

			// Controller Module CPU#0 Round Status
			TStatus cpu0Status = tcmInfo.getCpu0Status();
			// getCpu0Status is dereferenced directly, so each module must report a CPU#0 status
			// object.
			int cpu0RoundStatus = cpu0Status.getRoundStatus();
			EnclosureInformation cpu0RoundStsInfo = new EnclosureInformation();
			cpu0RoundStsInfo.setType(EnclosureType.TYPE_CE);
			cpu0RoundStsInfo.setId(null);
			cpu0RoundStsInfo.setPartsName(NAME_CM_CPU0_ROUND_STS + SHARP + idx);
			// Round statuses use two hex digits, so 5 becomes "0x05".
			cpu0RoundStsInfo.setPartsStatus(createHexString(cpu0RoundStatus, PLACE_ROUND_STS));
			cpu0RoundStsInfo.setPartsStatus(cpu0RoundStatus);
			informationList.add(cpu0RoundStsInfo);

			// Controller Module CPU#1 Round Status
			TStatus cpu1Status = tcmInfo.getCpu1Status();
			// Same pattern for CPU#1, which must also be present.
			int cpu1RoundStatus = cpu1Status.getRoundStatus();
			EnclosureInformation cpu1RoundStsInfo = new EnclosureInformation();
			cpu1RoundStsInfo.setType(EnclosureType.TYPE_CE);
			cpu1RoundStsInfo.setId(null);
			cpu1RoundStsInfo.setPartsName(NAME_CM_CPU1_ROUND_STS + SHARP + idx);
			cpu1RoundStsInfo.setPartsStatus(createHexString(cpu1RoundStatus, PLACE_ROUND_STS));
			cpu1RoundStsInfo.setPartsStatus(cpu1RoundStatus);
			informationList.add(cpu1RoundStsInfo);

			// TCA
			List<TCAInfo> ca = tcmInfo.getList();

			// Channel Adapter Count(オブジェクト数)
			EnclosureInformation caCntInfo = new EnclosureInformation();
			caCntInfo.setType(EnclosureType.TYPE_CE);
			caCntInfo.setId(null);
			caCntInfo.setPartsName(NAME_CA_CNT + SHARP + i);
			// The count is the size of the module's adapter list. Three adapters give "0x03"; an
			// empty list gives "0x00" and the per-adapter loop below adds nothing.
			caCntInfo.setPartsStatus(createHexString(ca.size(), PLACE_CA_COUNT));
			caCntInfo.setPartsStatus(ca.size());
			informationList.add(caCntInfo);

			// CA#数繰り返し
			for (int j = 0; j < ca.size(); j++) {
				TCAInfo caInfo = ca.get(j);

				// "Channel Adapter#0 Chip#0 (or #1) Item ID#0"
				String chip = this.getCaChipName(caInfo.getCaItemID());

				// "CA Item ID"
				int caItemId = caInfo.getCaItemID();
				// Adapter item IDs are padded to eight hex digits.
				EnclosureInformation caItemIDInfo = new EnclosureInformation();
				caItemIDInfo.setType(EnclosureType.TYPE_CE);
				caItemIDInfo.setId(null);
				caItemIDInfo.setPartsName(chip + NAME_ITEM_ID + SHARP + i);
				caItemIDInfo.setPartsStatus(createHexString(caItemId, PLACE_ITEM_ID));
				caItemIDInfo.setPartsStatus(caItemId);
				informationList.add(caItemIDInfo);

				// "Raw Status"
				int caRawStatus = caInfo.getCaStatus().getRawStatus();
				EnclosureInformation caRawStatusInfo = new EnclosureInformation();
				caRawStatusInfo.setType(EnclosureType.TYPE_CE);
				caRawStatusInfo.setId(null);
				caRawStatusInfo.setPartsName(chip + NAME_RAW_STS + SHARP + i);
				// Raw statuses use four hex digits, so a raw status of 0x21 appears as "0x0021".
				caRawStatusInfo.setPartsStatus(createHexString(caRawStatus, PLACE_RAW_STS));
				caRawStatusInfo.setPartsStatus(caRawStatus);
				informationList.add(caRawStatusInfo);

				// "Round Status"
				int caRoundStatus = caInfo.getCaStatus().getRoundStatus();
				EnclosureInformation caRoundStatusInfo = new EnclosureInformation();
				caRoundStatusInfo.setType(EnclosureType.TYPE_CE);
				caRoundStatusInfo.setId(null);
				caRoundStatusInfo.setPartsName(chip + NAME_ROUND_STS + SHARP + i);
				// The round status of the same TStatus, in two hex digits.
				caRoundStatusInfo.setPartsStatus(createHexString(caRoundStatus, PLACE_ROUND_STS));
				caRoundStatusInfo.setPartsStatus(caRoundStatus);
				informationList.add(caRoundStatusInfo);

				// "Factor Code"
				int caFactorCode = caInfo.getCaStatus().getFactorCode();
				EnclosureInformation caFactorCodeInfo = new EnclosureInformation();
				caFactorCodeInfo.setType(EnclosureType.TYPE_CE);
				caFactorCodeInfo.setId(null);
				// Factor codes use four hex digits, so 0x1F appears as "0x001F".
				caFactorCodeInfo.setPartsName(chip + NAME_FACTOR_CODE + SHARP + i);
				caFactorCodeInfo.setPartsStatus(createHexString(caFactorCode, PLACE_FACTOR_CODE));
				caFactorCodeInfo.setPartsStatus(caFactorCode);
				informationList.add(caFactorCodeInfo);

				// "Module Type"
				int cAModuleType = caInfo.getCAModuleType();
				// The text comes from getCaModuleType, with "Unknown" for codes it does not list;
				// the raw code is also passed through the int overload.
				String cAModuleTypeStr = this.getCaModuleType(cAModuleType);
				EnclosureInformation caModuleTypeInfo = new EnclosureInformation();
				caModuleTypeInfo.setType(EnclosureType.TYPE_CE);
				caModuleTypeInfo.setId(null);
				caModuleTypeInfo.setPartsName(chip + NAME_MODULE_TYPE + SHARP + i);
				caModuleTypeInfo.setPartsStatus(cAModuleTypeStr);
				caModuleTypeInfo.setPartsStatus(cAModuleType);
				informationList.add(caModuleTypeInfo);
			}

			// "Integ Status"(Channel Adapter#0 Integ Status#0)
			int ca0IntegStatus = tcmInfo.getCa0IntegStatus();
			// The four adapter integrity entries read fixed getters for slots 0 to 3, regardless
			// of how many adapters the list above held.
			EnclosureInformation ca0IntegStatusInfo = new EnclosureInformation();
			ca0IntegStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0IntegStatusInfo.setId(null);
			ca0IntegStatusInfo.setPartsName(NAME_CA0_INTEG_STS + SHARP + i);
			ca0IntegStatusInfo.setPartsStatus(ca0IntegStatus);
			// Two hex digits, like the other integrity statuses.
			ca0IntegStatusInfo.setPartsStatus(createHexString(ca0IntegStatus, PLACE_INTEG_STS));
			informationList.add(ca0IntegStatusInfo);

			// "Integ Status"(Channel Adapter#1 Integ Status#0)
			int ca1IntegStatus = tcmInfo.getCa1IntegStatus();
			EnclosureInformation ca1IntegStatusInfo = new EnclosureInformation();
			ca1IntegStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1IntegStatusInfo.setId(null);
			ca1IntegStatusInfo.setPartsName(NAME_CA1_INTEG_STS + SHARP + i);
			ca1IntegStatusInfo.setPartsStatus(ca1IntegStatus);
			ca1IntegStatusInfo.setPartsStatus(createHexString(ca1IntegStatus, PLACE_INTEG_STS));
			informationList.add(ca1IntegStatusInfo);

			// "Integ Status"(Channel Adapter#2 Integ Status#0)
			int ca2IntegStatus = tcmInfo.getCa2IntegStatus();
			EnclosureInformation ca2IntegStatusInfo = new EnclosureInformation();
			ca2IntegStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2IntegStatusInfo.setId(null);
			ca2IntegStatusInfo.setPartsName(NAME_CA2_INTEG_STS + SHARP + i);
			ca2IntegStatusInfo.setPartsStatus(ca2IntegStatus);
			ca2IntegStatusInfo.setPartsStatus(createHexString(ca2IntegStatus, PLACE_INTEG_STS));
			informationList.add(ca2IntegStatusInfo);

			// "Integ Status"(Channel Adapter#3 Integ Status#0)
			int ca3IntegStatus = tcmInfo.getCa3IntegStatus();
			EnclosureInformation ca3IntegStatusInfo = new EnclosureInformation();
			ca3IntegStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3IntegStatusInfo.setId(null);
			ca3IntegStatusInfo.setPartsName(NAME_CA3_INTEG_STS + SHARP + i);
			ca3IntegStatusInfo.setPartsStatus(ca3IntegStatus);
			ca3IntegStatusInfo.setPartsStatus(createHexString(ca3IntegStatus, PLACE_INTEG_STS));
			informationList.add(ca3IntegStatusInfo);

			// "Channel Adapter#0 Chip#0 Port#0 Raw Status#0"
			TStatus ca0Chip0Port0Status = tcmInfo.getCa0Chip0Port0Status();
			// Each port's TStatus supplies both its raw status in four hex digits and its round
			// status in two. The same object serves both entries and is dereferenced directly, so
			// every port status must be present.
			int ca0Chip0Port0RawStatus = ca0Chip0Port0Status.getRawStatus();
			EnclosureInformation ca0Chip0Port0RawStatusInfo = new EnclosureInformation();
			ca0Chip0Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip0Port0RawStatusInfo.setId(null);
			ca0Chip0Port0RawStatusInfo.setPartsName(NAME_CA0_CHIP0_PORT0_RAW_STS + SHARP + i);
			ca0Chip0Port0RawStatusInfo.setPartsStatus(ca0Chip0Port0RawStatus);
			ca0Chip0Port0RawStatusInfo.setPartsStatus(createHexString(ca0Chip0Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca0Chip0Port0RawStatusInfo);

			// "Channel Adapter#0 Chip#0 Port#0 Round Status#0"
			int ca0Chip0Port0RoundStatus = ca0Chip0Port0Status.getRoundStatus();
			// The round entry for the same port reuses the TStatus fetched for the raw entry.
			EnclosureInformation ca0Chip0Port0RoundStatusInfo = new EnclosureInformation();
			ca0Chip0Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip0Port0RoundStatusInfo.setId(null);
			ca0Chip0Port0RoundStatusInfo.setPartsName(NAME_CA0_CHIP0_PORT0_ROUND_STS + SHARP + i);
			ca0Chip0Port0RoundStatusInfo.setPartsStatus(ca0Chip0Port0RoundStatus);
			ca0Chip0Port0RoundStatusInfo.setPartsStatus(createHexString(ca0Chip0Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca0Chip0Port0RoundStatusInfo);

			// "Channel Adapter#0 Chip#0 Port#1 Raw Status#0"
			TStatus ca0Chip0Port1Status = tcmInfo.getCa0Chip0Port1Status();
			int ca0Chip0Port1RawStatus = ca0Chip0Port1Status.getRawStatus();
			EnclosureInformation ca0Chip0Port1RawStatusInfo = new EnclosureInformation();
			ca0Chip0Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip0Port1RawStatusInfo.setId(null);
			ca0Chip0Port1RawStatusInfo.setPartsName(NAME_CA0_CHIP0_PORT1_RAW_STS + SHARP + i);
			ca0Chip0Port1RawStatusInfo.setPartsStatus(ca0Chip0Port1RawStatus);
			ca0Chip0Port1RawStatusInfo.setPartsStatus(createHexString(ca0Chip0Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca0Chip0Port1RawStatusInfo);

			// "Channel Adapter#0 Chip#0 Port#1 Round Status#0"
			int ca0Chip0Port1RoundStatus = ca0Chip0Port1Status.getRoundStatus();
			EnclosureInformation ca0Chip0Port1RoundStatusInfo = new EnclosureInformation();
			ca0Chip0Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip0Port1RoundStatusInfo.setId(null);
			ca0Chip0Port1RoundStatusInfo.setPartsName(NAME_CA0_CHIP0_PORT1_ROUND_STS + SHARP + i);
			ca0Chip0Port1RoundStatusInfo.setPartsStatus(ca0Chip0Port1RoundStatus);
			ca0Chip0Port1RoundStatusInfo.setPartsStatus(createHexString(ca0Chip0Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca0Chip0Port1RoundStatusInfo);

			// "Channel Adapter#0 Chip#1 Port#0 Raw Status#0"
			TStatus ca0Chip1Port0Status = tcmInfo.getCa0Chip1Port0Status();
			int ca0Chip1Port0RawStatus = ca0Chip1Port0Status.getRawStatus();
			EnclosureInformation ca0Chip1Port0RawStatusInfo = new EnclosureInformation();
			ca0Chip1Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip1Port0RawStatusInfo.setId(null);
			ca0Chip1Port0RawStatusInfo.setPartsName(NAME_CA0_CHIP1_PORT0_RAW_STS + SHARP + i);
			ca0Chip1Port0RawStatusInfo.setPartsStatus(ca0Chip1Port0RawStatus);
			ca0Chip1Port0RawStatusInfo.setPartsStatus(createHexString(ca0Chip1Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca0Chip1Port0RawStatusInfo);

			// "Channel Adapter#0 Chip#1 Port#0 Round Status#0"
			int ca0Chip1Port0RoundStatus = ca0Chip1Port0Status.getRoundStatus();
			EnclosureInformation ca0Chip1Port0RoundStatusInfo = new EnclosureInformation();
			ca0Chip1Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip1Port0RoundStatusInfo.setId(null);
			ca0Chip1Port0RoundStatusInfo.setPartsName(NAME_CA0_CHIP1_PORT0_ROUND_STS + SHARP + i);
			ca0Chip1Port0RoundStatusInfo.setPartsStatus(ca0Chip1Port0RoundStatus);
			ca0Chip1Port0RoundStatusInfo.setPartsStatus(createHexString(ca0Chip1Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca0Chip1Port0RoundStatusInfo);

			// "Channel Adapter#0 Chip#1 Port#1 Raw Status#0"
			TStatus ca0Chip1Port1Status = tcmInfo.getCa0Chip1Port1Status();
			int ca0Chip1Port1RawStatus = ca0Chip1Port1Status.getRawStatus();
			EnclosureInformation ca0Chip1Port1RawStatusInfo = new EnclosureInformation();
			ca0Chip1Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip1Port1RawStatusInfo.setId(null);
			ca0Chip1Port1RawStatusInfo.setPartsName(NAME_CA0_CHIP1_PORT1_RAW_STS + SHARP + i);
			ca0Chip1Port1RawStatusInfo.setPartsStatus(ca0Chip1Port1RawStatus);
			ca0Chip1Port1RawStatusInfo.setPartsStatus(createHexString(ca0Chip1Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca0Chip1Port1RawStatusInfo);

			// "Channel Adapter#0 Chip#1 Port#1 Round Status#0"
			int ca0Chip1Port1RoundStatus = ca0Chip1Port1Status.getRoundStatus();
			EnclosureInformation ca0Chip1Port1RoundStatusInfo = new EnclosureInformation();
			ca0Chip1Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca0Chip1Port1RoundStatusInfo.setId(null);
			ca0Chip1Port1RoundStatusInfo.setPartsName(NAME_CA0_CHIP1_PORT1_ROUND_STS + SHARP + i);
			ca0Chip1Port1RoundStatusInfo.setPartsStatus(ca0Chip1Port1RoundStatus);
			ca0Chip1Port1RoundStatusInfo.setPartsStatus(createHexString(ca0Chip1Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca0Chip1Port1RoundStatusInfo);

			// "Channel Adapter#1 Chip#0 Port#0 Raw Status#0"
			TStatus ca1Chip0Port0Status = tcmInfo.getCa1Chip0Port0Status();
			// Adapter 1 ports follow the same raw-then-round pattern, ordered chip 0 port 0, chip
			// 0 port 1, chip 1 port 0, chip 1 port 1.
			int ca1Chip0Port0RawStatus = ca1Chip0Port0Status.getRawStatus();
			EnclosureInformation ca1Chip0Port0RawStatusInfo = new EnclosureInformation();
			ca1Chip0Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip0Port0RawStatusInfo.setId(null);
			ca1Chip0Port0RawStatusInfo.setPartsName(NAME_CA1_CHIP0_PORT0_RAW_STS + SHARP + i);
			ca1Chip0Port0RawStatusInfo.setPartsStatus(ca1Chip0Port0RawStatus);
			ca1Chip0Port0RawStatusInfo.setPartsStatus(createHexString(ca1Chip0Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca1Chip0Port0RawStatusInfo);

			// "Channel Adapter#1 Chip#0 Port#0 Round Status#0"
			int ca1Chip0Port0RoundStatus = ca1Chip0Port0Status.getRoundStatus();
			EnclosureInformation ca1Chip0Port0RoundStatusInfo = new EnclosureInformation();
			ca1Chip0Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip0Port0RoundStatusInfo.setId(null);
			ca1Chip0Port0RoundStatusInfo.setPartsName(NAME_CA1_CHIP0_PORT0_ROUND_STS + SHARP + i);
			ca1Chip0Port0RoundStatusInfo.setPartsStatus(ca1Chip0Port0RoundStatus);
			ca1Chip0Port0RoundStatusInfo.setPartsStatus(createHexString(ca1Chip0Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca1Chip0Port0RoundStatusInfo);

			// "Channel Adapter#1 Chip#0 Port#1 Raw Status#0"
			TStatus ca1Chip0Port1Status = tcmInfo.getCa1Chip0Port1Status();
			int ca1Chip0Port1RawStatus = ca1Chip0Port1Status.getRawStatus();
			EnclosureInformation ca1Chip0Port1RawStatusInfo = new EnclosureInformation();
			ca1Chip0Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip0Port1RawStatusInfo.setId(null);
			ca1Chip0Port1RawStatusInfo.setPartsName(NAME_CA1_CHIP0_PORT1_RAW_STS + SHARP + i);
			ca1Chip0Port1RawStatusInfo.setPartsStatus(ca1Chip0Port1RawStatus);
			ca1Chip0Port1RawStatusInfo.setPartsStatus(createHexString(ca1Chip0Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca1Chip0Port1RawStatusInfo);

			// "Channel Adapter#1 Chip#0 Port#1 Round Status#0"
			int ca1Chip0Port1RoundStatus = ca1Chip0Port1Status.getRoundStatus();
			EnclosureInformation ca1Chip0Port1RoundStatusInfo = new EnclosureInformation();
			ca1Chip0Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip0Port1RoundStatusInfo.setId(null);
			ca1Chip0Port1RoundStatusInfo.setPartsName(NAME_CA1_CHIP0_PORT1_ROUND_STS + SHARP + i);
			ca1Chip0Port1RoundStatusInfo.setPartsStatus(ca1Chip0Port1RoundStatus);
			ca1Chip0Port1RoundStatusInfo.setPartsStatus(createHexString(ca1Chip0Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca1Chip0Port1RoundStatusInfo);

			// "Channel Adapter#1 Chip#1 Port#0 Raw Status#0"
			TStatus ca1Chip1Port0Status = tcmInfo.getCa1Chip1Port0Status();
			int ca1Chip1Port0RawStatus = ca1Chip1Port0Status.getRawStatus();
			EnclosureInformation ca1Chip1Port0RawStatusInfo = new EnclosureInformation();
			ca1Chip1Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip1Port0RawStatusInfo.setId(null);
			ca1Chip1Port0RawStatusInfo.setPartsName(NAME_CA1_CHIP1_PORT0_RAW_STS + SHARP + i);
			ca1Chip1Port0RawStatusInfo.setPartsStatus(ca1Chip1Port0RawStatus);
			ca1Chip1Port0RawStatusInfo.setPartsStatus(createHexString(ca1Chip1Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca1Chip1Port0RawStatusInfo);

			// "Channel Adapter#1 Chip#1 Port#0 Round Status#0"
			int ca1Chip1Port0RoundStatus = ca1Chip1Port0Status.getRoundStatus();
			EnclosureInformation ca1Chip1Port0RoundStatusInfo = new EnclosureInformation();
			ca1Chip1Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip1Port0RoundStatusInfo.setId(null);
			ca1Chip1Port0RoundStatusInfo.setPartsName(NAME_CA1_CHIP1_PORT0_ROUND_STS + SHARP + i);
			ca1Chip1Port0RoundStatusInfo.setPartsStatus(ca1Chip1Port0RoundStatus);
			ca1Chip1Port0RoundStatusInfo.setPartsStatus(createHexString(ca1Chip1Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca1Chip1Port0RoundStatusInfo);

			// "Channel Adapter#1 Chip#1 Port#1 Raw Status#0"
			TStatus ca1Chip1Port1Status = tcmInfo.getCa1Chip1Port1Status();
			int ca1Chip1Port1RawStatus = ca1Chip1Port1Status.getRawStatus();
			EnclosureInformation ca1Chip1Port1RawStatusInfo = new EnclosureInformation();
			ca1Chip1Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip1Port1RawStatusInfo.setId(null);
			ca1Chip1Port1RawStatusInfo.setPartsName(NAME_CA1_CHIP1_PORT1_RAW_STS + SHARP + i);
			ca1Chip1Port1RawStatusInfo.setPartsStatus(ca1Chip1Port1RawStatus);
			ca1Chip1Port1RawStatusInfo.setPartsStatus(createHexString(ca1Chip1Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca1Chip1Port1RawStatusInfo);

			// "Channel Adapter#1 Chip#1 Port#1 Round Status#0"
			int ca1Chip1Port1RoundStatus = ca1Chip1Port1Status.getRoundStatus();
			EnclosureInformation ca1Chip1Port1RoundStatusInfo = new EnclosureInformation();
			ca1Chip1Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca1Chip1Port1RoundStatusInfo.setId(null);
			ca1Chip1Port1RoundStatusInfo.setPartsName(NAME_CA1_CHIP1_PORT1_ROUND_STS + SHARP + i);
			ca1Chip1Port1RoundStatusInfo.setPartsStatus(ca1Chip1Port1RoundStatus);
			ca1Chip1Port1RoundStatusInfo.setPartsStatus(createHexString(ca1Chip1Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca1Chip1Port1RoundStatusInfo);

			// "Channel Adapter#2 Chip#0 Port#0 Raw Status#0"
			TStatus ca2Chip0Port0Status = tcmInfo.getCa2Chip0Port0Status();
			// Adapter 2 port entries, in the same order as adapters 0 and 1.
			int ca2Chip0Port0RawStatus = ca2Chip0Port0Status.getRawStatus();
			EnclosureInformation ca2Chip0Port0RawStatusInfo = new EnclosureInformation();
			ca2Chip0Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip0Port0RawStatusInfo.setId(null);
			ca2Chip0Port0RawStatusInfo.setPartsName(NAME_CA2_CHIP0_PORT0_RAW_STS + SHARP + i);
			ca2Chip0Port0RawStatusInfo.setPartsStatus(ca2Chip0Port0RawStatus);
			ca2Chip0Port0RawStatusInfo.setPartsStatus(createHexString(ca2Chip0Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca2Chip0Port0RawStatusInfo);

			// "Channel Adapter#2 Chip#0 Port#0 Round Status#0"
			int ca2Chip0Port0RoundStatus = ca2Chip0Port0Status.getRoundStatus();
			EnclosureInformation ca2Chip0Port0RoundStatusInfo = new EnclosureInformation();
			ca2Chip0Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip0Port0RoundStatusInfo.setId(null);
			ca2Chip0Port0RoundStatusInfo.setPartsName(NAME_CA2_CHIP0_PORT0_ROUND_STS + SHARP + i);
			ca2Chip0Port0RoundStatusInfo.setPartsStatus(ca2Chip0Port0RoundStatus);
			ca2Chip0Port0RoundStatusInfo.setPartsStatus(createHexString(ca2Chip0Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca2Chip0Port0RoundStatusInfo);

			// "Channel Adapter#2 Chip#0 Port#1 Raw Status#0"
			TStatus ca2Chip0Port1Status = tcmInfo.getCa2Chip0Port1Status();
			int ca2Chip0Port1RawStatus = ca2Chip0Port1Status.getRawStatus();
			EnclosureInformation ca2Chip0Port1RawStatusInfo = new EnclosureInformation();
			ca2Chip0Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip0Port1RawStatusInfo.setId(null);
			ca2Chip0Port1RawStatusInfo.setPartsName(NAME_CA2_CHIP0_PORT1_RAW_STS + SHARP + i);
			ca2Chip0Port1RawStatusInfo.setPartsStatus(ca2Chip0Port1RawStatus);
			ca2Chip0Port1RawStatusInfo.setPartsStatus(createHexString(ca2Chip0Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca2Chip0Port1RawStatusInfo);

			// "Channel Adapter#2 Chip#0 Port#1 Round Status#0"
			int ca2Chip0Port1RoundStatus = ca2Chip0Port1Status.getRoundStatus();
			EnclosureInformation ca2Chip0Port1RoundStatusInfo = new EnclosureInformation();
			ca2Chip0Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip0Port1RoundStatusInfo.setId(null);
			ca2Chip0Port1RoundStatusInfo.setPartsName(NAME_CA2_CHIP0_PORT1_ROUND_STS + SHARP + i);
			ca2Chip0Port1RoundStatusInfo.setPartsStatus(ca2Chip0Port1RoundStatus);
			ca2Chip0Port1RoundStatusInfo.setPartsStatus(createHexString(ca2Chip0Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca2Chip0Port1RoundStatusInfo);

			// "Channel Adapter#2 Chip#1 Port#0 Raw Status#0"
			TStatus ca2Chip1Port0Status = tcmInfo.getCa2Chip1Port0Status();
			int ca2Chip1Port0RawStatus = ca2Chip1Port0Status.getRawStatus();
			EnclosureInformation ca2Chip1Port0RawStatusInfo = new EnclosureInformation();
			ca2Chip1Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip1Port0RawStatusInfo.setId(null);
			ca2Chip1Port0RawStatusInfo.setPartsName(NAME_CA2_CHIP1_PORT0_RAW_STS + SHARP + i);
			ca2Chip1Port0RawStatusInfo.setPartsStatus(ca2Chip1Port0RawStatus);
			ca2Chip1Port0RawStatusInfo.setPartsStatus(createHexString(ca2Chip1Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca2Chip1Port0RawStatusInfo);

			// "Channel Adapter#2 Chip#1 Port#0 Round Status#0"
			int ca2Chip1Port0RoundStatus = ca2Chip1Port0Status.getRoundStatus();
			EnclosureInformation ca2Chip1Port0RoundStatusInfo = new EnclosureInformation();
			ca2Chip1Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip1Port0RoundStatusInfo.setId(null);
			ca2Chip1Port0RoundStatusInfo.setPartsName(NAME_CA2_CHIP1_PORT0_ROUND_STS + SHARP + i);
			ca2Chip1Port0RoundStatusInfo.setPartsStatus(ca2Chip1Port0RoundStatus);
			ca2Chip1Port0RoundStatusInfo.setPartsStatus(createHexString(ca2Chip1Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca2Chip1Port0RoundStatusInfo);

			// "Channel Adapter#2 Chip#1 Port#1 Raw Status#0"
			TStatus ca2Chip1Port1Status = tcmInfo.getCa2Chip1Port1Status();
			int ca2Chip1Port1RawStatus = ca2Chip1Port1Status.getRawStatus();
			EnclosureInformation ca2Chip1Port1RawStatusInfo = new EnclosureInformation();
			ca2Chip1Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip1Port1RawStatusInfo.setId(null);
			ca2Chip1Port1RawStatusInfo.setPartsName(NAME_CA2_CHIP1_PORT1_RAW_STS + SHARP + i);
			ca2Chip1Port1RawStatusInfo.setPartsStatus(ca2Chip1Port1RawStatus);
			ca2Chip1Port1RawStatusInfo.setPartsStatus(createHexString(ca2Chip1Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca2Chip1Port1RawStatusInfo);

			// "Channel Adapter#2 Chip#1 Port#1 Round Status#0"
			int ca2Chip1Port1RoundStatus = ca2Chip1Port1Status.getRoundStatus();
			EnclosureInformation ca2Chip1Port1RoundStatusInfo = new EnclosureInformation();
			ca2Chip1Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca2Chip1Port1RoundStatusInfo.setId(null);
			ca2Chip1Port1RoundStatusInfo.setPartsName(NAME_CA2_CHIP1_PORT1_ROUND_STS + SHARP + i);
			ca2Chip1Port1RoundStatusInfo.setPartsStatus(ca2Chip1Port1RoundStatus);
			ca2Chip1Port1RoundStatusInfo.setPartsStatus(createHexString(ca2Chip1Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca2Chip1Port1RoundStatusInfo);

			// "Channel Adapter#3 Chip#0 Port#0 Raw Status#0"
			TStatus ca3Chip0Port0Status = tcmInfo.getCa3Chip0Port0Status();
			// Adapter 3 port entries close the per-module block; after them the loop moves on to
			// the next controller module.
			int ca3Chip0Port0RawStatus = ca3Chip0Port0Status.getRawStatus();
			EnclosureInformation ca3Chip0Port0RawStatusInfo = new EnclosureInformation();
			ca3Chip0Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip0Port0RawStatusInfo.setId(null);
			ca3Chip0Port0RawStatusInfo.setPartsName(NAME_CA3_CHIP0_PORT0_RAW_STS + SHARP + i);
			ca3Chip0Port0RawStatusInfo.setPartsStatus(ca3Chip0Port0RawStatus);
			ca3Chip0Port0RawStatusInfo.setPartsStatus(createHexString(ca3Chip0Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca3Chip0Port0RawStatusInfo);

			// "Channel Adapter#3 Chip#0 Port#0 Round Status#0"
			int ca3Chip0Port0RoundStatus = ca3Chip0Port0Status.getRoundStatus();
			EnclosureInformation ca3Chip0Port0RoundStatusInfo = new EnclosureInformation();
			ca3Chip0Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip0Port0RoundStatusInfo.setId(null);
			ca3Chip0Port0RoundStatusInfo.setPartsName(NAME_CA3_CHIP0_PORT0_ROUND_STS + SHARP + i);
			ca3Chip0Port0RoundStatusInfo.setPartsStatus(ca3Chip0Port0RoundStatus);
			ca3Chip0Port0RoundStatusInfo.setPartsStatus(createHexString(ca3Chip0Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca3Chip0Port0RoundStatusInfo);

			// "Channel Adapter#3 Chip#0 Port#1 Raw Status#0"
			TStatus ca3Chip0Port1Status = tcmInfo.getCa3Chip0Port1Status();
			int ca3Chip0Port1RawStatus = ca3Chip0Port1Status.getRawStatus();
			EnclosureInformation ca3Chip0Port1RawStatusInfo = new EnclosureInformation();
			ca3Chip0Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip0Port1RawStatusInfo.setId(null);
			ca3Chip0Port1RawStatusInfo.setPartsName(NAME_CA3_CHIP0_PORT1_RAW_STS + SHARP + i);
			ca3Chip0Port1RawStatusInfo.setPartsStatus(ca3Chip0Port1RawStatus);
			ca3Chip0Port1RawStatusInfo.setPartsStatus(createHexString(ca3Chip0Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca3Chip0Port1RawStatusInfo);

			// "Channel Adapter#3 Chip#0 Port#1 Round Status#0"
			int ca3Chip0Port1RoundStatus = ca3Chip0Port1Status.getRoundStatus();
			EnclosureInformation ca3Chip0Port1RoundStatusInfo = new EnclosureInformation();
			ca3Chip0Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip0Port1RoundStatusInfo.setId(null);
			ca3Chip0Port1RoundStatusInfo.setPartsName(NAME_CA3_CHIP0_PORT1_ROUND_STS + SHARP + i);
			ca3Chip0Port1RoundStatusInfo.setPartsStatus(ca3Chip0Port1RoundStatus);
			ca3Chip0Port1RoundStatusInfo.setPartsStatus(createHexString(ca3Chip0Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca3Chip0Port1RoundStatusInfo);

			// "Channel Adapter#3 Chip#1 Port#0 Raw Status#0"
			TStatus ca3Chip1Port0Status = tcmInfo.getCa3Chip1Port0Status();
			int ca3Chip1Port0RawStatus = ca3Chip1Port0Status.getRawStatus();
			EnclosureInformation ca3Chip1Port0RawStatusInfo = new EnclosureInformation();
			ca3Chip1Port0RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip1Port0RawStatusInfo.setId(null);
			ca3Chip1Port0RawStatusInfo.setPartsName(NAME_CA3_CHIP1_PORT0_RAW_STS + SHARP + i);
			ca3Chip1Port0RawStatusInfo.setPartsStatus(ca3Chip1Port0RawStatus);
			ca3Chip1Port0RawStatusInfo.setPartsStatus(createHexString(ca3Chip1Port0RawStatus, PLACE_RAW_STS));
			informationList.add(ca3Chip1Port0RawStatusInfo);

			// "Channel Adapter#3 Chip#1 Port#0 Round Status#0"
			int ca3Chip1Port0RoundStatus = ca3Chip1Port0Status.getRoundStatus();
			EnclosureInformation ca3Chip1Port0RoundStatusInfo = new EnclosureInformation();
			ca3Chip1Port0RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip1Port0RoundStatusInfo.setId(null);
			ca3Chip1Port0RoundStatusInfo.setPartsName(NAME_CA3_CHIP1_PORT0_ROUND_STS + SHARP + i);
			ca3Chip1Port0RoundStatusInfo.setPartsStatus(ca3Chip1Port0RoundStatus);
			ca3Chip1Port0RoundStatusInfo.setPartsStatus(createHexString(ca3Chip1Port0RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca3Chip1Port0RoundStatusInfo);

			// "Channel Adapter#3 Chip#1 Port#1 Raw Status#0"
			TStatus ca3Chip1Port1Status = tcmInfo.getCa3Chip1Port1Status();
			int ca3Chip1Port1RawStatus = ca3Chip1Port1Status.getRawStatus();
			EnclosureInformation ca3Chip1Port1RawStatusInfo = new EnclosureInformation();
			ca3Chip1Port1RawStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip1Port1RawStatusInfo.setId(null);
			ca3Chip1Port1RawStatusInfo.setPartsName(NAME_CA3_CHIP1_PORT1_RAW_STS + SHARP + i);
			ca3Chip1Port1RawStatusInfo.setPartsStatus(ca3Chip1Port1RawStatus);
			ca3Chip1Port1RawStatusInfo.setPartsStatus(createHexString(ca3Chip1Port1RawStatus, PLACE_RAW_STS));
			informationList.add(ca3Chip1Port1RawStatusInfo);

			// "Channel Adapter#3 Chip#1 Port#1 Round Status#0"
			int ca3Chip1Port1RoundStatus = ca3Chip1Port1Status.getRoundStatus();
			EnclosureInformation ca3Chip1Port1RoundStatusInfo = new EnclosureInformation();
			ca3Chip1Port1RoundStatusInfo.setType(EnclosureType.TYPE_CE);
			ca3Chip1Port1RoundStatusInfo.setId(null);
			ca3Chip1Port1RoundStatusInfo.setPartsName(NAME_CA3_CHIP1_PORT1_ROUND_STS + SHARP + i);
			ca3Chip1Port1RoundStatusInfo.setPartsStatus(ca3Chip1Port1RoundStatus);
			ca3Chip1Port1RoundStatusInfo.setPartsStatus(createHexString(ca3Chip1Port1RoundStatus, PLACE_ROUND_STS));
			informationList.add(ca3Chip1Port1RoundStatusInfo);
		}

		// The backup power blocks depend on device model flags. The three checks are independent
		// ifs, so every flag that holds adds its block, in the order BBU, SCU, BTU.
		DeviceInfo deviceInfo = this.getDeviceInfo();
		if (deviceInfo.isNOrca3()) {
			// <- 以下予備電源:BBUはOrca3のみ(Battery Backup Unit)
			List<TBBUInfo> bbuList = fruInfo.getBBUInfoList();
			// Adds six entries per battery backup unit, indexed from 0 in list order.
			for (int i = 0; i < bbuList.size(); i++) {
				TBBUInfo bbuInfo = bbuList.get(i);
				String idx = String.valueOf(i);
				// Battery Backup Unit Item ID;
				int bbuItemId = bbuInfo.getBbuItemId();
				EnclosureInformation bbuItemIDInfo = new EnclosureInformation();
				bbuItemIDInfo.setType(EnclosureType.TYPE_CE);
				bbuItemIDInfo.setId(null);
				bbuItemIDInfo.setPartsName(NAME_BBU_ITEM_ID + SHARP + idx);
				// Item ID as the raw int and as eight-digit hex text.
				bbuItemIDInfo.setPartsStatus(bbuItemId);
				bbuItemIDInfo.setPartsStatus(createHexString(bbuItemId, PLACE_ITEM_ID));
				informationList.add(bbuItemIDInfo);

				// "Raw Status"(Battery Backup Unit Raw Status#0)
				TStatus bbuStatus = bbuInfo.getBbuStatus();
				// getBbuStatus is dereferenced directly, so each unit must carry a status object
				// for the raw, round and factor entries.
				int bbuRawStatus= bbuStatus.getRawStatus();
				EnclosureInformation bbuRawStatusInfo = new EnclosureInformation();
				bbuRawStatusInfo.setType(EnclosureType.TYPE_CE);
				bbuRawStatusInfo.setId(null);
				bbuRawStatusInfo.setPartsName(NAME_BBU_RAW_STS + SHARP + idx);
				bbuRawStatusInfo.setPartsStatus(createHexString(bbuRawStatus, PLACE_RAW_STS));
				bbuRawStatusInfo.setPartsStatus(bbuRawStatus);
				informationList.add(bbuRawStatusInfo);

				// "Round Status"(Battery Backup Unit Round Status#0)
				int bbuRoundStatus = bbuStatus.getRoundStatus();
				EnclosureInformation bbuRoundStatusInfo = new EnclosureInformation();
				bbuRoundStatusInfo.setType(EnclosureType.TYPE_CE);
				bbuRoundStatusInfo.setId(null);
				bbuRoundStatusInfo.setPartsName(NAME_BBU_ROUND_STS + SHARP + idx);
				bbuRoundStatusInfo.setPartsStatus(createHexString(bbuRoundStatus, PLACE_ROUND_STS));
				bbuRoundStatusInfo.setPartsStatus(bbuRoundStatus);
				informationList.add(bbuRoundStatusInfo);

				// "Factor Code"(Battery Backup Unit Factor Code#0)
				int bbuFactorCode= bbuStatus.getFactorCode();
				EnclosureInformation bbuFactorCodeInfo = new EnclosureInformation();
				bbuFactorCodeInfo.setType(EnclosureType.TYPE_CE);
				bbuFactorCodeInfo.setId(null);
				bbuFactorCodeInfo.setPartsName(NAME_BBU_FACTOR_CODE + SHARP + idx);
				// Factor code padded to four hex digits.
				bbuFactorCodeInfo.setPartsStatus(createHexString(bbuFactorCode, PLACE_FACTOR_CODE));
				bbuFactorCodeInfo.setPartsStatus(bbuFactorCode);
				informationList.add(bbuFactorCodeInfo);

				// "Charge Rate"(Battery Backup Unit Charge Rate#0)
				int bbuChargeRate = bbuInfo.getChargeRate();
				EnclosureInformation bbuChargeRateInfo = new EnclosureInformation();
				bbuChargeRateInfo.setType(EnclosureType.TYPE_CE);
				bbuChargeRateInfo.setId(null);
				bbuChargeRateInfo.setPartsName(NAME_BBU_CHARGE_RATE + SHARP + idx);
				// Charge rate padded to two hex digits, so 100 gives "0x64".
				bbuChargeRateInfo.setPartsStatus(createHexString(bbuChargeRate, PLACE_BBU_CHARGE_RATE));
				bbuChargeRateInfo.setPartsStatus(bbuChargeRate);
				informationList.add(bbuChargeRateInfo);

				// "Expiration Date"(Battery Backup Unit Expiration Date#0)
				EnclosureInformation bbuDateInfo = new EnclosureInformation();
				bbuDateInfo.setType(EnclosureType.TYPE_CE);
				bbuDateInfo.setId(null);
				bbuDateInfo.setPartsName(NAME_BBU_DATE + SHARP + idx);
				// The expiry text needs at least six characters; insertSlashYM turns "123456" into
				// "1234/56".
				bbuDateInfo.setPartsStatus(this.insertSlashYM(bbuInfo.getBbuExpires()));
				informationList.add(bbuDateInfo);
			}
			// -> 以上予備電源:BBUはOrca3のみ(Battery Backup Unit)
		}
		
		// Super capacitor units appear only when isNOrca1 holds.
		if (deviceInfo.isNOrca1()) {
			// <- 以下予備電源：SCUはOrca1のみ(Super Capacitor Unit)
			List<TSCUInfo> scuList = fruInfo.getSCUInfoList();
			// Adds six entries per unit, each name suffixed with the unit index as idx.
			for (int i = 0; i < scuList.size(); i++) {
				String idx = String.valueOf(i);
				TSCUInfo scuInfo = scuList.get(i);
				// Super Capacitor Unit Item ID;
				int scuItemID = scuInfo.getScuItemId();
				EnclosureInformation scuItemIDInfoInfo = new EnclosureInformation();
				scuItemIDInfoInfo.setType(EnclosureType.TYPE_CE);
				scuItemIDInfoInfo.setId(null);
				scuItemIDInfoInfo.setPartsName(NAME_SCU_ITEM_ID + SHARP + idx);
				scuItemIDInfoInfo.setPartsStatus(scuItemID);
				scuItemIDInfoInfo.setPartsStatus(createHexString(scuItemID, PLACE_ITEM_ID));
				informationList.add(scuItemIDInfoInfo);

				// Super Capacitor Unit Raw Status;
				TStatus scuStatus = scuInfo.getScuStatus();
				// The unit's TStatus supplies the raw, round and factor values for the next three
				// entries.
				int scuRawStatus = scuStatus.getRawStatus();
				EnclosureInformation scuRawStatusInfo = new EnclosureInformation();
				scuRawStatusInfo.setType(EnclosureType.TYPE_CE);
				scuRawStatusInfo.setId(null);
				scuRawStatusInfo.setPartsName(NAME_SCU_RAW_STS + SHARP + idx);
				scuRawStatusInfo.setPartsStatus(scuRawStatus);
				scuRawStatusInfo.setPartsStatus(createHexString(scuRawStatus, PLACE_RAW_STS));
				informationList.add(scuRawStatusInfo);

				// Super Capacitor Unit Round Status;
				int scuRoundStatus = scuStatus.getRoundStatus();
				EnclosureInformation scuRoundStatusInfo = new EnclosureInformation();
				scuRoundStatusInfo.setType(EnclosureType.TYPE_CE);
				scuRoundStatusInfo.setId(null);
				scuRoundStatusInfo.setPartsName(NAME_SCU_ROUND_STS + SHARP + idx);
				scuRoundStatusInfo.setPartsStatus(scuRoundStatus);
				// Round status in two hex digits.
				scuRoundStatusInfo.setPartsStatus(createHexString(scuRoundStatus, PLACE_ROUND_STS));
				informationList.add(scuRoundStatusInfo);

				// Super Capacitor Unit Factor Code;
				int scuFactorCode = scuStatus.getFactorCode();
				EnclosureInformation scuFactorCodeInfo = new EnclosureInformation();
				scuFactorCodeInfo.setType(EnclosureType.TYPE_CE);
				scuFactorCodeInfo.setId(null);
				scuFactorCodeInfo.setPartsName(NAME_SCU_FACTOR_CODE + SHARP + idx);
				scuFactorCodeInfo.setPartsStatus(scuFactorCode);
				// Factor code in four hex digits.
				scuFactorCodeInfo.setPartsStatus(createHexString(scuFactorCode, PLACE_FACTOR_CODE));
				informationList.add(scuFactorCodeInfo);

				// Super Capacitor Unit Voltage;
				int scuVoltage = scuInfo.getScuVoltage();
				EnclosureInformation scuVoltageInfo = new EnclosureInformation();
				scuVoltageInfo.setType(EnclosureType.TYPE_CE);
				scuVoltageInfo.setId(null);
				scuVoltageInfo.setPartsName(NAME_SCU_VOLTAGE + SHARP + idx);
				// Voltage is passed as the raw int, decimal text and two-digit hex text, so 12
				// gives "12" and "0x0C".
				scuVoltageInfo.setPartsStatus(scuVoltage);
				scuVoltageInfo.setPartsStatus(String.valueOf(scuVoltage));
				scuVoltageInfo.setPartsStatus(createHexString(scuVoltage, PLACE_SCU_VOLTAGE));
				informationList.add(scuVoltageInfo);

				// Super Capacitor Unit Production Date;
				EnclosureInformation scuProductionDateInfo = new EnclosureInformation();
				scuProductionDateInfo.setType(EnclosureType.TYPE_CE);
				scuProductionDateInfo.setId(null);
				scuProductionDateInfo.setPartsName(NAME_SCU_DATE + SHARP + idx);
				// The production date needs at least eight characters: "12345678" becomes
				// "1234/56/78".
				scuProductionDateInfo.setPartsStatus(this.insertSlashYMD(scuInfo.getDate()));
				informationList.add(scuProductionDateInfo);
			}
			// -> 以上予備電源：SCUはOrca1のみ(Super Capacitor Unit)
		}
		
		// Battery units appear only when isNOrca2 holds.
		if (deviceInfo.isNOrca2()) {
			
			// <- 以下予備電源(BTUはOrca2のみ)(Battery Unit)
			List<TBTUInfo> btuList = fruInfo.getBTUInfoList();
			// Adds six entries per battery unit, mirroring the backup unit block but with its own
			// names and charge-rate padding.
			for (int i = 0; i < btuList.size(); i++) {
				TBTUInfo btuInfo = btuList.get(i);
				String idx = String.valueOf(i);
				// Battery Unit Item ID;
				int btuItemId = btuInfo.getBtuItemId();
				EnclosureInformation btuItemIDInfo = new EnclosureInformation();
				btuItemIDInfo.setType(EnclosureType.TYPE_CE);
				btuItemIDInfo.setId(null);
				btuItemIDInfo.setPartsName(NAME_BTU_ITEM_ID + SHARP + idx);
				btuItemIDInfo.setPartsStatus(btuItemId);
				btuItemIDInfo.setPartsStatus(createHexString(btuItemId, PLACE_ITEM_ID));
				informationList.add(btuItemIDInfo);

				// "Raw Status"(Battery Unit Raw Status#0)
				TStatus btuStatus = btuInfo.getBtuStatus();
				// The unit's TStatus is dereferenced directly for the raw, round and factor
				// entries.
				int btuRawStatus= btuStatus.getRawStatus();
				EnclosureInformation btuRawStatusInfo = new EnclosureInformation();
				btuRawStatusInfo.setType(EnclosureType.TYPE_CE);
				btuRawStatusInfo.setId(null);
				btuRawStatusInfo.setPartsName(NAME_BTU_RAW_STS + SHARP + idx);
				btuRawStatusInfo.setPartsStatus(createHexString(btuRawStatus, PLACE_RAW_STS));
				btuRawStatusInfo.setPartsStatus(btuRawStatus);
				informationList.add(btuRawStatusInfo);

				// "Round Status"(Battery Unit Round Status#0)
				int btuRoundStatus = btuStatus.getRoundStatus();
				EnclosureInformation btuRoundStatusInfo = new EnclosureInformation();
				btuRoundStatusInfo.setType(EnclosureType.TYPE_CE);
				btuRoundStatusInfo.setId(null);
				btuRoundStatusInfo.setPartsName(NAME_BTU_ROUND_STS + SHARP + idx);
				btuRoundStatusInfo.setPartsStatus(createHexString(btuRoundStatus, PLACE_ROUND_STS));
				btuRoundStatusInfo.setPartsStatus(btuRoundStatus);
				informationList.add(btuRoundStatusInfo);

				// "Factor Code"(Battery Unit Factor Code#0)
				int btuFactorCode= btuStatus.getFactorCode();
				EnclosureInformation btuFactorCodeInfo = new EnclosureInformation();
				btuFactorCodeInfo.setType(EnclosureType.TYPE_CE);
				btuFactorCodeInfo.setId(null);
				btuFactorCodeInfo.setPartsName(NAME_BTU_FACTOR_CODE + SHARP + idx);
				btuFactorCodeInfo.setPartsStatus(createHexString(btuFactorCode, PLACE_FACTOR_CODE));
				btuFactorCodeInfo.setPartsStatus(btuFactorCode);
				informationList.add(btuFactorCodeInfo);

				// "Charge Rate"(Battery Unit Charge Rate#0)
				int btuChargeRate = btuInfo.getChargeRate();
				EnclosureInformation btuChargeRateInfo = new EnclosureInformation();
				btuChargeRateInfo.setType(EnclosureType.TYPE_CE);
				btuChargeRateInfo.setId(null);
				btuChargeRateInfo.setPartsName(NAME_BTU_CHARGE_RATE + SHARP + idx);
				btuChargeRateInfo.setPartsStatus(createHexString(btuChargeRate, PLACE_BTU_CHARGE_RATE));
				// Charge rate padded to two hex digits.
				btuChargeRateInfo.setPartsStatus(btuChargeRate);
				informationList.add(btuChargeRateInfo);

				// "Expiration Date"(Battery Unit Expiration Date#0)
				EnclosureInformation btuDateInfo = new EnclosureInformation();
				btuDateInfo.setType(EnclosureType.TYPE_CE);
				btuDateInfo.setId(null);
				btuDateInfo.setPartsName(NAME_BTU_DATE + SHARP + idx);
				// The expiry text comes from getBcuExpires and is split after its fourth character
				// by insertSlashYM.
				btuDateInfo.setPartsStatus(this.insertSlashYM(btuInfo.getBcuExpires()));
				informationList.add(btuDateInfo);
				// -> 以上予備電源(BTUはOrca2のみ)
			}
		}
		
		// A new list for each call. It holds only the CE and module entries when no model flag
		// holds.
		return informationList;
	}


	/**
	 * Builds the two mode-1 entries for one drive enclosure: its item ID and its cached integrity
	 * status, both tagged with the DE number the utilities derive from the item ID. As on the CE
	 * side, the item ID must be in _itemMap, or the unboxing lookup throws a NullPointerException.
	 */
	private List<EnclosureInformation> getDEInfoForMode1(int itemId, NOrcaDevStsVisibleEncStsUtilities utilities) {
		List<EnclosureInformation> informationList = new ArrayList<EnclosureInformation>();

		// Drive Enclosure Item ID
		int id = itemId;
		// The same DE number is set on both entries.
		PositiveInt deid = utilities.getDEID(id);
		EnclosureInformation deINFO = new EnclosureInformation();
		deINFO.setType(EnclosureType.TYPE_DE);
		deINFO.setId(deid);
		deINFO.setPartsName(NAME_DE_ITEM_ID);
		// Eight-digit hex text plus the raw int, like the CE item ID.
		deINFO.setPartsStatus(createHexString(id, PLACE_ITEM_ID));
		deINFO.setPartsStatus(id);
		informationList.add(deINFO);

		// Drive Enclosure Integ Status
		int deIntegSts = _itemMap.get(id);
		EnclosureInformation intInfo = new EnclosureInformation();
		intInfo.setType(EnclosureType.TYPE_DE);
		intInfo.setId(deid);
		intInfo.setPartsName(NAME_DE_INTEG_STS);
		intInfo.setPartsStatus(deIntegSts);
		// Two hex digits, matching the CE integrity status.
		intInfo.setPartsStatus(createHexString(deIntegSts, PLACE_INTEG_STS));
		informationList.add(intInfo);

		return informationList;
	}
	
	/**
	 * <p>
	 * Function Name：createHexString<br>
	 * Description: 指定桁数をメソッド引数に指定することにより、ゼロパディングされた"0x----"のString型を返却する。<br>
	 * 
	 * @param value
	 *            表示させたい10進数Intの数値
	 * @param i
	 *            メソッド実行後、最終的にできる文字数。文字数にした文の少ない場合、先頭にゼロパディングされる。
	 * @return hexValue : Return "0x****" value<br>
	 *         <br>
	 */
	private String createHexString(int value, int i) {
		// The width is spliced into the format, so a width of 4 builds "%04X": uppercase hex,
		// zero-padded on the left and never truncated. A negative int is formatted as its 32-bit
		// two's complement, so -1 gives "0xFFFFFFFF" for any width up to 8.
		String hexida = String.format("%0" + String.valueOf(i) + "X",
				Integer.valueOf(value));
		return "0x" + hexida;
	}

	/**
	 * Channel Adapterのモジュールタイプを表す文字に変換する
	 * @param cAModuleType
	 * @return
	 */
	private String getCaModuleType(int cAModuleType) {
		// Every branch below assigns str, so this initial empty string is never returned.
		String str = "";
		// Where two codes get the same text, they share a label, so each pair falls through to one
		// assignment.
		switch (cAModuleType) {
		case MODULE_TYPE_8G_FC2:
			str = "8G-FC 2ports";
			break;
		case MODULE_TYPE_8G_FC4:
			str = "8G-FC 4ports";
			break;
		case MODULE_TYPE_16G_FC2:
			str = "16G-FC 2ports";
			break;
		case MODULE_TYPE_16G_FC4:
			str = "16G-FC 4ports";
			break;
		case MODULE_TYPE_1G_ISCSI1:
			str = "1G-iSCSI 1port";
			break;
		case MODULE_TYPE_1G_ISCSI2:
		case MODULE_TYPE_1G_ISCSI2_HILDA:
			str = "1G-iSCSI 2ports";
			break;
		case MODULE_TYPE_1G_ISCSI1_RA:
			str = "1G-iSCSI-RA 1port";
			break;
		case MODULE_TYPE_1G_ISCSI2_RA:
			str = "1G-iSCSI-RA 2ports";
			break;
		case MODULE_TYPE_10G_ISCSI1:
			str = "10G-iSCSI 1port";
			break;
		case MODULE_TYPE_10G_ISCSI2:
		case MODULE_TYPE_10G_ISCSI2_HILDA:
			str = "10G-iSCSI 2ports";
			break;
		case MODULE_TYPE_LCLINK2:
			str = "OCLINK 2ports";
			break;
		case MODULE_TYPE_2G_FCLINK2:
			str = "2G-FCLINK 2ports";
			break;
		case MODULE_TYPE_6G_SAS2:
			str = "6G-SAS 2ports";
			break;
		case MODULE_TYPE_3G_SAS2:
			str = "3G-SAS 2ports";
			break;
		case MODULE_TYPE_10G_FCOE1:
			str = "10G-FCoE 1port";
			break;
		case MODULE_TYPE_10G_FCOE2:
			str = "10G-FCoE 2ports";
			break;

		// Any code not listed, including 0, maps to "Unknown".
		default:
			str = "Unknown";
			break;
		}
		return str;
	}

	/**
	 * ItemIDのビット情報からChannel Adapter番号とChip番号を表す名称を作成する
	 * @param caItemId
	 * @return
	 */
	private String getCaChipName(int caItemId) {
		// Takes bits 8 to 15 of the item ID. In the next line >> binds tighter than &, so the
		// adapter number is bits 4 and 5 of that byte, limited to 0-3; the chip is 1 when bit 3 is
		// set. Example: 0x3800 gives 0x38, adapter 3, chip 1, "Channel Adapter#3 Chip#1"; 0x1000
		// gives "Channel Adapter#1 Chip#0".
		int cChipID = (caItemId & 0x00ff00) >> 8;
		// 4-5桁目
		int cChipDecode = cChipID >> 4 & 3;
		// 3桁目 0:Chip0, 1;Chip1
		int tmp = (cChipID & 0x00000008) == 0x00000008 ? 1 : 0;
		// Channel Adapter#0 Chip#0(orChip#1) Item ID#0
		return NAME_CA + SHARP + cChipDecode + NAME_CHIP + SHARP + tmp;
	}

	/**
	 * yyyymmで取得してきた日付に「/」を挿入する
	 * @param caProDateStr
	 * @return
	 */
	private String insertSlashYM(String caProDateStr) {
		// Uses the first six characters and drops the rest. A shorter string throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException.
		caProDateStr = caProDateStr.substring(0, 4) + "/" + caProDateStr.substring(4, 6);
		return caProDateStr;
	}
	/**
	 * yyyymmddで取得してきた日付に「/」を挿入する
	 * @param caProDateStr
	 * @return
	 */
	private String insertSlashYMD(String caProDateStr) {
		// Uses the first eight characters: "12345678" becomes "1234/56/78". Anything after them is
		// dropped, and fewer than eight characters throw StringIndexOutOfBoundsException.
		caProDateStr = caProDateStr.substring(0, 4) + "/" + caProDateStr.substring(4, 6) + "/" +caProDateStr.substring(6, 8);
		return caProDateStr;
	}
}
