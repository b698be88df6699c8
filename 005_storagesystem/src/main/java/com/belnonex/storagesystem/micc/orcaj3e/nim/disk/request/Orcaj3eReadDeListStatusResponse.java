/*
 * Decodes the reply to command 0x4013 into a DeListStatus: an int count, then that many DE records
 * read back to back by createDeInfo, which calls createPluInfo and createExpanderInfo for the
 * nested records. All three helpers share one sequential ByteArrayParser, so each must consume
 * exactly its record's fields and pad bytes. A missed or extra read shifts every field after it.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ExpanderInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4013)
public class Orcaj3eReadDeListStatusResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x4013;
	}

	@Override
	public <T> T getData() {
		
		DeListStatus deListStatus = new DeListStatus();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		int deCount = parser.readInt();
		deListStatus.setDeCount(deCount);
		
		for (int i = 0; i < deCount; i++) {
			deListStatus.addDeInfo(createDeInfo(parser));
		}
		
		//report whether the answer data was read to EOF
		printEnd(parser.isEOF());
		
		// The cast is unchecked, so a caller that expects anything other than DeListStatus fails
		// with ClassCastException at its own assignment.
		return (T)deListStatus;
	}

	private DeInfo createDeInfo(ByteArrayParser parser){
		
		// The PLU and expander loops below take their counts from this object's getPluInfoSize and
		// getExpanderInfoSize, not from the reply, so the reply must hold exactly that many
		// records of each kind.
		DeInfo deInfo = new DeInfo(24, 0, 2);
		
		deInfo.setDeItemId(parser.readInt());
		deInfo.setDeId(parser.readByte());
		deInfo.setDeType(parser.readByte());
		
		deInfo.setDeIntegStatus(parser.readByte());
		parser.skip(1);
		
		deInfo.setDeRawStatus(parser.readShort());
		deInfo.setDeFactorCode(parser.readShort());
		
		deInfo.setDiskIntegStatus(parser.readByte());
		parser.skip(3);
		
		
		int pluCount = deInfo.getPluInfoSize();
		for (int i = 0; i < pluCount; i++) {
			deInfo.addPluInfo(createPluInfo(parser));
		}
		
		int exCount = deInfo.getExpanderInfoSize();
		for (int i = 0; i < exCount; i++) {
			deInfo.addExpanderInfo(createExpanderInfo(parser));
		}
		
		// Two PSU entries follow the expanders. Each is an int id, a short raw status, a status
		// byte, a pad byte, a short factor code and two pad bytes, and i selects the slot in
		// deInfo that receives them.
		for (int i = 0; i < 2; i++) {
			
			deInfo.setPsuItemId(i, parser.readInt());
			deInfo.setPsuRawStatus(i, parser.readShort());
			deInfo.setPsuRoundStatus(i, parser.readByte());
			
			parser.skip(1);
			
			deInfo.setPsuFactorCode(i, parser.readShort());
			parser.skip(2);
		}
		
		// Two temperature bytes and two pad bytes come before the inlet and outlet thermal status
		// and factor-code shorts that end the DE record.
		deInfo.setInsideTemp(parser.readByte());
		deInfo.setOutsideTemp(parser.readByte());
		parser.skip(2);
		
		deInfo.setInletThermalRawStatus(parser.readShort());
		deInfo.setInletThermalFactorCode(parser.readShort());
		
		deInfo.setOutletThermalRawStatus(parser.readShort());
		deInfo.setOutletThermalFactorCode(parser.readShort());

		return deInfo;
	}
	
	private PluInfo createPluInfo(ByteArrayParser parser){
		
		PluInfo pluInfo = new PluInfo();
		
		pluInfo.setItemId(parser.readInt());
		pluInfo.setPluNo(parser.readShort());
		pluInfo.setDiskSlotNo(parser.readByte());
		
		pluInfo.setDiskType(parser.readByte());
		pluInfo.setDiskRawStatus(parser.readShort());
		pluInfo.setDiskRoundStatus(parser.readByte());
		
		pluInfo.setDiskKind(parser.readByte());
		pluInfo.setDiskFactorCode(parser.readShort());
		pluInfo.setDedicatedHsRlun(parser.readShort());
		
		pluInfo.setUsage(parser.readByte());
		parser.skip(1);
		
		pluInfo.setRlun(parser.readShort());
		pluInfo.setDiskCapacity(parser.readShort());
		
		parser.skip(2);
		
		// Eight raw bytes form the WWN, and the LBA count and eight pad bytes that follow close
		// the PLU record.
		pluInfo.setWwn(new Wwn(parser.readBytes(8)));
		pluInfo.setLbaCount(parser.readUnsignedLong().longValue());
		
		parser.skip(8);
		
		return pluInfo;
	}
	
	private ExpanderInfo createExpanderInfo(ByteArrayParser parser){
		
		ExpanderInfo exInfo = new ExpanderInfo();
		
		exInfo.setExpanderItemId(parser.readInt());
		
		exInfo.setExpanderRawStatus(parser.readShort());
		exInfo.setExpanderRoundStatus(parser.readByte());
		exInfo.setExpanderIntegStatus(parser.readByte());
		
		exInfo.setExpanderFactorCode(parser.readShort());
		parser.skip(2);
		
		// Exactly three port entries follow the expander header, each one short and two bytes.
		for (int i = 0; i < 3; i++) {
			exInfo.setPortRawStatus(i, parser.readShort());
			exInfo.setPortRoundStatus(i, parser.readByte());
			exInfo.setPortFactorCode(i, parser.readByte());
		}

		return exInfo;
	}


}
