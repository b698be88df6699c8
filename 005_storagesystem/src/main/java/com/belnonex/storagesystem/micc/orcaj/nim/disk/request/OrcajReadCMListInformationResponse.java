/*
 * Decodes the 0x401C reply into a list of two CMListInformation entries, one per controller
 * module, read back to back as fixed 104-byte records. Each record holds the item ID and CPU
 * status, the module type and role, and active/next EC numbers with two 8-byte firmware strings
 * each for the CM and the FE expander. The FE expander status and installed memory size follow,
 * and then 28 unused bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code=0x401C)
public class OrcajReadCMListInformationResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x401C;
	}

	@Override
	public <T> T getData() {
		ByteArrayParser data = new ByteArrayParser(getTransferData());
		List<CMListInformation> dataList = new ArrayList<>();
		
		// The record count of 2 is fixed here and not read from the reply, so a reply shorter than
		// 208 bytes runs the parser past its data.
		for (int i=0; i < 2; i++) {
			CMListInformation cmListInfo = new CMListInformation();
			cmListInfo.setCmItemID(data.readInt());
			cmListInfo.setCpuRawStatus0(data.readShort());
			cmListInfo.setCpuFactorCode0(data.readShort());
			cmListInfo.setCpuClock(data.readInt());
			
			cmListInfo.setCmModuleType(data.readShort());
			cmListInfo.setCmRealType(data.readShort());
			cmListInfo.setCmRole(data.readByte());
			data.skip(3);
			
			cmListInfo.setCmActiveEC(data.readByte());
			cmListInfo.setCmNextEC(data.readByte());
			data.skip(2);
			
			cmListInfo.setCmFirmwareVersionEC1(data.readString(8));
			cmListInfo.setCmFirmwareVersionEC2(data.readString(8));
	
			cmListInfo.setFeEXPActiveEC(data.readByte());
			cmListInfo.setFeEXPNextEC(data.readByte());
			data.skip(2);
	
			cmListInfo.setFeEXPFirmwareVersionEC1(data.readString(8));
			cmListInfo.setFeEXPFirmwareVersionEC2(data.readString(8));
					
			cmListInfo.setFeEXPRawStatus(data.readShort());
			data.skip(2);
			cmListInfo.setFeEXPFactorCode(data.readShort());
			data.skip(2);
			cmListInfo.setInstalledMemorySize(data.readInt());
			data.skip(4);
			
			// 未使用の項目を読み飛ばす
			data.skip(4);
			data.skip(4);
			data.skip(4);
			data.skip(4);
			data.skip(4);
			data.skip(4);
			data.skip(4);

			dataList.add(cmListInfo);
		}
		
		printEnd(data.isEOF());
		return (T) dataList;
	}

}
