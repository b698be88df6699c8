/*
 * Builds one TDiskDetailInfo per disk from a reply made of a status line, a count line and then
 * one tab-separated row per disk. Each row is read strictly left to right: the base TDiskInfo
 * fields come first, then the RAID group, motor, rebuild, vendor and identity fields, so the read
 * order must match the reply's column order exactly.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowDisksNumberParser implements CLIParser<List<TDiskDetailInfo>> {

	@Override
	public List<TDiskDetailInfo> parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		List<TDiskDetailInfo> diskDetailList = new ArrayList<>();
		// One helper instance serves every row; here it is used only to convert the WWN field.
		TsvParserHelper tsvHelper = new TsvParserHelper();
		int diskCnt = r.readCount();
		for(int i=0; i<diskCnt; i++ ) {
			TDiskDetailInfo disk = new TDiskDetailInfo();
			TsvData tsv = r.readTsvData();
			TDiskInfo diskInfo = new TDiskInfo();
			int itemId = tsv.readHexInt();
			diskInfo.setItemId(itemId);
			// The raw item ID is kept as is and also split through ItemID into the enclosure
			// number (location) and the slot number (supplementary location).
			ItemID item = new ItemID(itemId);
			diskInfo.setDeNo(item.getLocation());
			diskInfo.setSlotNo(item.getSupplementaryLocation());
			diskInfo.setRawStatus(tsv.readHexInt());
			diskInfo.setFactorCode(tsv.readHexInt());
			diskInfo.setCapacity(tsv.readString());
			diskInfo.setLba(tsv.readBigInteger());
			diskInfo.setDiskType(tsv.readHexInt());
			diskInfo.setRotatingSpeed(tsv.readHexInt());
			diskInfo.setUsage(tsv.readHexInt());
			disk.setDiskInfo(diskInfo);

			disk.setRgNo(tsv.readHexInt());
			disk.setRgName( tsv.readString());
			disk.setMotorStatus(tsv.readHexInt());
			disk.setRebuildProgress(tsv.readHexInt());
			disk.setDhsRlun(PositiveInt.valueOf(tsv.readHexInt()));
			disk.setVendorId( tsv.readString());
			disk.setProductId( tsv.readString());
			disk.setSerialNo( tsv.readString());

			// disk types 4 and 132 report an internal ID in place of the WWN
			if(diskInfo.getDiskType() == 4 || diskInfo.getDiskType() == 132) {
				disk.setInternalID(tsv.readString());
			}else {
				disk.setWwn(tsvHelper.toWwn(tsv.readString()));
			}
			// Revision follows the internal ID or WWN column in both branches, so exactly one of
			// those two fields is consumed before it.
			disk.setRevision( tsv.readString());

			diskDetailList.add(disk);
		}
		return diskDetailList;
	}
}
