/*
 * Lists the disks returned by the device at the parser's address as a text or CSV table.
 * startFunction checks that an option verb is present and that -v carries no value, then
 * showDiskList queries the device. A 4013 command object supplies the disk list and the DE list,
 * one 4019 command per DE supplies motor status, speed and identity strings, and a 41AF command
 * may supply capacity names. Per-disk details are gathered into maps keyed by disk number before
 * rows are built, so each row joins the disk list with those maps. Formats, titles, the format
 * row, the placeholder row and every data row must add the same columns in the same order.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AF;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4013;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4019;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41AF;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41AFDemander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcae.OrcaeDISKUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ODG拡張BasicDISK関連コマンド<br>
 */
public class OrcaeDisk implements FunctionCommon {
	/** ParameterParser */
	private ParameterParser pp;

	/** BASv10 コマンド発行用 IPアドレス */
	private InetAddress address = null;

	/**
	 * Suppression mode handed to every 4019 command; the constructor sets it to
	 * SUPPRESS_MODE_DISABLE (0) and nothing here changes it.
	 */
	private int suppressMode;

	/** オプション名と引数(verb) */
	private static final String[] v_options = {
			"-A",
			"-v",
			"-f",
			"-V",
			"-o",
			"-p", };

	/** 共通パラメータ */
	protected static final String PRM_MODE = "mode";

	/** パラメータ名(keys) */
	private static final String[] v_keys = {
			PRM_MODE, };

	/** mode値 */
	private static final int MODE_ONE = 1;

	/** 未取得時の値 */
	private static final int INVALID_VALUE = -1;

	/** 用途 */
	/** 用途：データ用DISK */
	private static final int USAGE_DATA = 0x01;
	/** 用途：ホットスペア用DISK */
	private static final int USAGE_HOT_SPARE = 0x02;
	/** 用途：システムRG */
	private static final int USAGE_SYSTEM = 0x04;

	/** ディスク種類 */
	/** ディスク種類：9GB */
	private static final int DISK_TYPE_9GB = 0x01;
	/** ディスク種類：18GB */
	private static final int DISK_TYPE_18GB = 0x02;
	/** ディスク種類：36GB */
	private static final int DISK_TYPE_36GB = 0x03;
	/** ディスク種類：73GB */
	private static final int DISK_TYPE_73GB = 0x04;
	/** ディスク種類：146GB */
	private static final int DISK_TYPE_146GB = 0x05;
	/** ディスク種類：300GB */
	private static final int DISK_TYPE_300GB = 0x06;
	/** ディスク種類：400GB */
	private static final int DISK_TYPE_400GB = 0x07;
	/** ディスク種類：500GB */
	private static final int DISK_TYPE_500GB = 0x08;
	/** ディスク種類：750GB */
	private static final int DISK_TYPE_750GB = 0x0A;
	/** ディスク種類：450GB */
	private static final int DISK_TYPE_450GB = 0x0B;
	/** ディスク種類：1TB */
	private static final int DISK_TYPE_1TB = 0x0C;
	/** ディスク種類：600GB */
	private static final int DISK_TYPE_600GB = 0x0E;
	/** ディスク種類：200GB */
	private static final int DISK_TYPE_200GB = 0x10;
	/** ディスク種類：2TB */
	private static final int DISK_TYPE_2TB = 0x12;

	/** COMMAND 4019 ステータス判定用抑止モード */
	private static final int SUPPRESS_MODE_DISABLE = 0;

	/**
	 * Disk kind codes sit in the top three bits of the size-type byte and are compared against
	 * value & DISK_KIND_MASK; FC is 0x00, so a byte with those bits all clear reads as FC.
	 */
	protected static final int DISK_KIND_FC = 0x00;

	protected static final int DISK_KIND_SATA = 0x80;

	protected static final int DISK_KIND_SSD = 0x40;

	protected static final int DISK_KIND_SED = 0x20;

	/**
	 * The size-type byte splits into a capacity code in the low five bits and a kind in the high
	 * three; for 0x85, capacity 0x05 gives 146GB and kind 0x80 gives SATA.
	 */
	protected static final int DISK_TYPE_MASK = 0x1F;

	protected static final int DISK_KIND_MASK = 0xE0;

	/**
	 * コンストラクタ
	 * 
	 * @param pp ParameterParser
	 * @throws ETLException ETL例外
	 */
	public OrcaeDisk(ParameterParser pp) throws ETLException {
		String method = "OrcaeDisk";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.pp = pp;
		// An exception from getAddress is wrapped as ETLException 9002 carrying the cause and this
		// method's name, so construction fails rather than completing without an address.
		try {
			// BASv10 コマンド発行用 IPアドレス
			this.address = pp.getAddress();
			suppressMode = SUPPRESS_MODE_DISABLE;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, method });
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * 機能の実行
	 * 
	 * @throws ETLException ETL例外
	 */
	@Override
	public void startFunction() throws ETLException {
		String method = "startFunction";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

		try {

			/** コマンドライン上のverb */
			String verb = null;

			/**
			 * verbの有無をみる ない場合はエラー
			 */
			if (!ParameterParser.existOptionVerb()) {
				// With no verb option at all, the call fails with code 1021 before any device
				// command is issued.
				throw new ETLException(1021, null);
			} else {
				// The verb must be present yet empty: any non-empty value is rejected with code
				// 1008, reported as an argument to -v.
				String v = pp.getVerbObj();

				if (v != null && v.length() != 0) {
					throw new ETLException(1008, new Object[] { "-v", v });
				}
			}

			// DISK一覧参照
			showDiskList();

		} catch (ETLException je) {
			// ETLExceptions pass through unchanged so their codes reach the caller; any other
			// exception is wrapped as 9002.
			throw je;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, method });
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * DISK一覧表示
	 * 
	 * @throws ETLException ETL例外
	 */
	private void showDiskList() throws ETLException {
		String method = "showDiskList";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			// オプション、パラメータチェック
			{
				// Options and parameter keys are checked against v_options and v_keys before the
				// mode check and before any device command.
				pp.checkOption(v_options);
				pp.checkParam(v_keys);

				// mode値チェック
				int mode = INVALID_VALUE;
				// mode is optional and stays INVALID_VALUE (-1) when absent; when given, only 1 is
				// accepted, and any other value, e.g. mode=2, fails with code 1027 quoting the
				// original text and the parsed value.
				if (pp.existName(PRM_MODE)) {
					mode = pp.getValue(PRM_MODE);
					switch (mode) {
						case MODE_ONE :
							break;
						default :
							throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_MODE), mode });
					}
				}

				// These lists grow in step: nine base columns, one more for Disk Speed when the
				// compatible version is at least 1003000, and four more when mode is 1, giving 9
				// to 14 columns.
				ArrayList formats = new ArrayList();
				ArrayList titles = new ArrayList();
				ArrayList table = new ArrayList();
				ArrayList testRow = new ArrayList();
				ArrayList dummy = new ArrayList();
				//CMD_4013を横取りする
				OrcaeCMD_4013 cmd13 = new OrcaeCMD_4013(address);
				// The same cmd13 instance is reused below for its DE list and DE count, so the
				// disk list and the DE data both come from this one object.
				ArrayList diskListA = OrcaeDISKUtility.getAllDiskList(address, cmd13);

				// フォーマットの設定
				formats.add("%-5s|"); // Num
				formats.add("%-4s|"); // DE
				formats.add("%-4s|"); // Slot
				formats.add("%-14s|"); // Usage
				formats.add("%-10s|"); // Status
				formats.add("%-4s|"); // RGNo
				formats.add("%-5s|"); // Size Type
				formats.add("%-7s|"); // Disk Type
				formats.add("%-16s|"); //Motor Status
				// The version threshold is tested again for titles, the format row, the
				// placeholder row and each data row, so Disk Speed appears in all of them or in
				// none.
				if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					formats.add("%-5s|"); // Disk Speed
				}
				if (mode == MODE_ONE) {
					formats.add("%-8s|"); // Revision
					formats.add("%-16s|"); //WWN
					formats.add("%-16s|"); //Product ID
					formats.add("%-16s|"); //Serial Number
				}
				// タイトルの設定
				if (ParameterParser.isFormatCSV()) {
					// Both branches add identical titles, so CSV and table output share the same
					// headings.
					titles.add("No"); // Num
					titles.add("DE"); // DE
					titles.add("Slot"); // Slot
					titles.add("Usage"); // Usage
					titles.add("Status"); // Status
					titles.add("RGNo");
					titles.add("Size Type"); //Size Type
					titles.add("Disk Type"); //Disk Type
					titles.add("Motor Status"); //Motor Status
					if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
						titles.add("Disk Speed"); // Disk Speed
					}
					if (mode == MODE_ONE) {
						titles.add("Revision"); // Revision
						titles.add("WWN"); //WWN
						titles.add("Product ID"); //Product ID
						titles.add("Serial Number"); //Serial Number
					}
				} else {
					titles.add("No"); // Num
					titles.add("DE"); // DE
					titles.add("Slot"); // Slot
					titles.add("Usage"); // Usage
					titles.add("Status"); // Status
					titles.add("RGNo");
					titles.add("Size Type"); //Size Type
					titles.add("Disk Type"); //Disk Type
					titles.add("Motor Status"); //Motor Status
					if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
						titles.add("Disk Speed"); // Disk Speed
					}
					if (mode == MODE_ONE) {
						titles.add("Revision"); // Revision
						titles.add("WWN"); //WWN
						titles.add("Product ID"); //Product ID
						titles.add("Serial Number"); //Serial Number

					}
				}
				// フォーマットの設定
				testRow.add("%+5d|"); // Num
				testRow.add("%+4d|"); // DE
				testRow.add("%+4d|"); // Slot
				testRow.add("%-14s|"); // Usage
				testRow.add("%-10s|"); // Status
				testRow.add("%+4s|"); // RGNo
				testRow.add("%-5s|"); // Size Type
				testRow.add("%-7s|"); // Disk Type
				testRow.add("%-16s|"); // Motor Status
				if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					testRow.add("%+5s|"); // Disk Speed
				}
				if (mode == MODE_ONE) {
					testRow.add("%-8s|"); // Revision
					testRow.add("%-16s|"); //WWN
					testRow.add("%-16s|"); //Product ID
					testRow.add("%-16s|"); //Serial Number
				}
				dummy.add("dummy"); // Num
				dummy.add("dummy"); // DE
				dummy.add("dummy"); // Slot
				dummy.add("dummy"); // Usage
				dummy.add("dummy"); // Status
				dummy.add("dummy"); // RGNo
				dummy.add("dummy"); // Size Type
				dummy.add("dummy"); // Disk Type
				dummy.add("dummy"); // Motor Status
				if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
					dummy.add("dummy");
				}
				if (mode == MODE_ONE) {
					dummy.add("dummy");
					dummy.add("dummy");
					dummy.add("dummy");
					dummy.add("dummy");
				}
				// The value-format row and the placeholder row become the first two entries of
				// table, ahead of every data row, and are built under the same conditions as
				// formats so their widths match.
				table.add(testRow);
				table.add(dummy);

				//CMD_4019発行
				/** 各DISK詳細情報 */
				ArrayList diskInfoAll = null;
				// Each map is keyed by disk number; a disk number seen in more than one DE's reply
				// keeps the last value written.
				HashMap sDiskDetailInfo = new HashMap();
				HashMap sDiskDetailInfo_speed = new HashMap();
				HashMap sDiskDetailInfo_revision = new HashMap();
				HashMap sDiskDetailInfo_wwn = new HashMap();
				HashMap sDiskDetailInfo_productID = new HashMap();
				HashMap sDiskDetailInfo_serial = new HashMap();

				// The loop runs to getDECount rather than deList.size, and takes element 0 of each
				// DE entry as the DE number for the 4019 command.
				ArrayList deList = cmd13.getDEInfoList();
				for (int k = 0; k < cmd13.getDECount(); k++) {
					int de = ((Integer) ((ArrayList) deList.get(k)).get(0)).intValue();
					//CMD_4019発行
					diskInfoAll = (new OrcaeCMD_4019(address, suppressMode, de)).getDiskInfoList();
					for (int j = 0; j < diskInfoAll.size(); j++) {
						// In each 4019 entry, index 7 is the disk number, 10 the motor status
						// code, 9 the speed, 11 the revision, 12 the WWN, 14 the product ID and 15
						// the serial number; only index 10 is turned into text here.
						ArrayList cmd4019 = (ArrayList) diskInfoAll.get(j);
						Integer diskNo = (Integer) cmd4019.get(7);
						sDiskDetailInfo.put(diskNo, OrcaeStatusUtility.getDiskMotorStatusString(
								((Integer) cmd4019.get(10)).intValue()));
						sDiskDetailInfo_speed.put(diskNo, cmd4019.get(9));
						sDiskDetailInfo_revision.put(diskNo, cmd4019.get(11));
						sDiskDetailInfo_wwn.put(diskNo, cmd4019.get(12));
						sDiskDetailInfo_productID.put(diskNo, cmd4019.get(14));
						sDiskDetailInfo_serial.put(diskNo, cmd4019.get(15));
					}
				}

				// 対象種別と取得情報種別
				int[] option = new int[2];
				// The two values are the target kind and the kind of information requested from
				// the 41AF command.
				option[0] = 0;
				option[1] = 228;

				OrcaeCMD_41AF cmd41af = new OrcaeCMD_41AF(address, new OrcaeCMD_41AFDemander(), option);
				cmd41af.executeCMD();
				Map diskTypeInfoMap = null;
				// Only a zero status yields the capacity map; on any other status it stays null
				// and the size column falls back to the built-in code table below.
				if (cmd41af.getStatus() == 0) {
					diskTypeInfoMap = cmd41af.getDiskSupplementInfomation().getDiskInfoMap();
				}
				for (int i = 0; i < diskListA.size(); i++) {
					ArrayList row = new ArrayList();
					ArrayList diskList = (ArrayList) diskListA.get(i);

					// In each disk-list entry, index 1 is the disk number, 2 the slot, 3 the
					// size-type byte, 4 the status, 6 the usage bits and 7 the RAID group number.
					Integer diskNo = (Integer) diskList.get(1); // DISKNo
					Integer devNo = (Integer) diskList.get(2); // Slot
					Integer deviceStatusTmp = (Integer) diskList.get(6); // 用途
					Integer rgNo = (Integer) diskList.get(7); // RGNo
					Integer diskSizeTypeTmp = (Integer) diskList.get(3); // 容量種別
					Integer PLUStatusTmp = (Integer) diskList.get(4); // Disk Status

					// No
					row.add(diskNo);

					// DE
					row.add(OrcaeCMD_4013.getDEID(deList, diskNo));

					// Slot
					row.add(devNo);

					//用途
					int deviceStatus = deviceStatusTmp.intValue();
					int diskSizeType = diskSizeTypeTmp.intValue();
					// Only the low eight bits of the status are decoded, so 0x1A3 is shown as the
					// string for 0xA3.
					int PLUStatus = PLUStatusTmp.intValue() & 0xFF;

					// Hot spare needs usage to equal 0x02 exactly; otherwise the system bit wins
					// over the data bit, so 0x05 reads System Disk, 0x03 reads Data Disk and 0x00
					// reads No use.
					if (deviceStatus == USAGE_HOT_SPARE) {
						row.add("Hot Spare Disk");
					} else if ((deviceStatus & USAGE_SYSTEM) == USAGE_SYSTEM) {
						row.add("System Disk");
					} else if ((deviceStatus & USAGE_DATA) == USAGE_DATA) {
						row.add("Data Disk");
					} else {
						row.add("No use");
					}

					// status
					row.add(OrcaeStatusUtility.getPLUStatusString(PLUStatus));

					//RGNo
					if (((deviceStatus & USAGE_DATA) == USAGE_DATA) && (rgNo.intValue() != 0xFFFF)) {
						// The group number is shown only when the data bit is set and the number
						// is not 0xFFFF, so a System Disk with usage 0x05 still shows its group.
						row.add(String.valueOf(rgNo));
					} else {
						row.add("");
					}

					//Size Type
					String sizeString;
					// Without a 41AF map the low five bits pick a fixed label; codes absent from
					// the switch, such as 0x09 or 0x0D, print Unknown.
					if (diskTypeInfoMap == null) {
						switch(diskSizeType & DISK_TYPE_MASK ){
							case DISK_TYPE_9GB: //0x01
								sizeString = "9GB";
								break;
							case DISK_TYPE_18GB: //0x02
								sizeString = "18GB";
								break;
							case DISK_TYPE_36GB: //0x03
								sizeString = "36GB";
								break;
							case DISK_TYPE_73GB: //0x04
								sizeString = "73GB";
								break;
							case DISK_TYPE_146GB: //0x05
								sizeString = "146GB";
								break;
							case DISK_TYPE_300GB: //0x06
								sizeString = "300GB";
								break;
							case DISK_TYPE_400GB: //0x07
								sizeString = "400GB";
								break;
							case DISK_TYPE_500GB: //0x08
								sizeString = "500GB";
								break;
							case DISK_TYPE_750GB: //0x0A
								sizeString = "750GB";
								break;
							case DISK_TYPE_450GB: //0x0B
								sizeString = "450GB";
								break;
							case DISK_TYPE_1TB: //0x0C
								sizeString = "1TB";
								break;
							case DISK_TYPE_600GB: //0x0E
								sizeString = "600GB";
								break;
							case DISK_TYPE_200GB: //0x10
								sizeString = "200GB";
								break;
							case DISK_TYPE_2TB: //0x12
								sizeString = "2TB";
								break;
							default:
								sizeString = "Unknown";
								break;
						}
					} else {
						// With a map, the same masked code is the key, and a code the device did
						// not describe prints Unknown.
						CMD_41AF.DiskInfo diskInfo = (CMD_41AF.DiskInfo)diskTypeInfoMap.get(new Integer(diskSizeType & DISK_TYPE_MASK));
						if (diskInfo != null) {
							sizeString = diskInfo.getCapacity();
						} else {
							sizeString = "Unknown";
						}
					}
					row.add(sizeString);

					//Disk Type
					String kindString;
					// Only the exact top-bit patterns are named; a mixed pattern such as 0x60
					// prints Unknown.
					switch(diskSizeType & DISK_KIND_MASK) {
						case DISK_KIND_FC:
							kindString = "FC";
							break;
						case DISK_KIND_SATA:
							kindString = "SATA";
							break;
						case DISK_KIND_SSD:
							kindString = "SSD";
							break;
						case DISK_KIND_SED:
							kindString = "SED-FC";
							break;
						default:
							kindString = "Unknown";
							break;
					}
					row.add(kindString);

					//Motor Status
					String motorStatus = (String)sDiskDetailInfo.get(diskNo);
					// Disks that isSsdDisk accepts show '-' even when a motor status was reported;
					// others show the 4019 status text, or Unknown when no DE reply included them.
					if (OrcaeDISKUtility.isSsdDisk(diskSizeType) ) {
						row.add("-");
					} else if (motorStatus != null) {
						row.add(motorStatus);
					} else {
						row.add("Unknown");
					}
					if (1003000 <= ETLProperty.getInstance().getCompatibleVersion()) {
						//Disk Speed
						Integer speedInt = (Integer) sDiskDetailInfo_speed.get(diskNo);
						if (speedInt != null) {
							// A speed of zero prints as an empty cell, e.g. 0 gives '' and 7200
							// gives '7200'; a disk missing from the 4019 replies also gets an
							// empty cell.
							String speedString = (speedInt.intValue() != 0) ? MyString.Format("%d", speedInt.intValue()) : "";
							row.add(speedString);
						} else {
							row.add("");
						}
					}

					// The four mode-1 columns print an empty cell for any disk without a 4019
					// entry.
					if (mode == MODE_ONE) {
						//Revision
						String revision = (String) sDiskDetailInfo_revision.get(diskNo);
						if (revision != null) {
							row.add(revision);
						} else {
							row.add("");
						}

						//WWN
						String wwn = (String) sDiskDetailInfo_wwn.get(diskNo);
						if (wwn != null) {
							row.add(wwn);
						} else {
							row.add("");
						}

						//Product ID
						String productID = (String) sDiskDetailInfo_productID.get(diskNo);
						if (productID != null) {
							row.add(productID);
						} else {
							row.add("");
						}

						//Serial Number
						String serial = (String) sDiskDetailInfo_serial.get(diskNo);
						if (serial != null) {
							row.add(serial);
						} else {
							row.add("");
						}
					}

					table.add(row);
				}
				// Output order is a blank line, the Disk List title, the header built from formats
				// and titles, then the table with its two leading rows.
				Table.showRet();
				Table.showTitle("Disk List");
				Table.showTableHeader(formats, titles);
				Table.showTable(table);
			}
			// A second blank line follows the table, outside the block that builds it.
			Table.showRet();
		} catch (ETLException je) {
			throw je;
		} catch (Exception e) {
			// As in startFunction, failures other than ETLException surface as 9002 with this
			// method's name.
			throw new ETLException(9002, new Object[] { e, method });
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
}
