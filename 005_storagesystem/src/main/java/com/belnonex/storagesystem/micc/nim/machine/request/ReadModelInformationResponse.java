/*
 * Decodes the transfer data of command 0x400A into ModelInformation: version, level, model type
 * and DE type bytes, then four support-flag bytes. Each flag byte is stored raw and also split
 * into booleans through a BitParser, so callers can test either form. All reads advance one parser
 * in sequence, so the skips decide where the flag bytes begin.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x400A)
public class ReadModelInformationResponse extends NIMBaseResponse {


	@Override
	public int getCommandCode() {
		return 0x400A;
	}

	
	@Override
	public <T> T getData() {
		
		ModelInformation modelInformation = new ModelInformation();

		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		// Version and level are single raw bytes here, not strings as in the firmware records.
		modelInformation.setVersion(parser.readByte());
		modelInformation.setLevel(parser.readByte());

		// The two bytes after the level are not decoded.
		parser.skip(2);

		modelInformation.setModelType(parser.readByte());

		modelInformation.setDEType(parser.readByte());
		// These two skips pass six bytes between the DE type and the first flag byte.
		parser.skip(2);

		parser.skip(4);
	
		
		// Bits 0 to 7 of each of the first three flag bytes map one to one onto a feature boolean,
		// in the order of the setters below.
		int flag1 = parser.readByte();
		modelInformation.setSupportFlag1(flag1);
		
		BitParser bitParser1 = new BitParser(flag1);
		modelInformation.setM500diskExpand(bitParser1.isTrue(0));
		modelInformation.setRfcf(bitParser1.isTrue(1));
		modelInformation.setBackend2Gand4GMixed(bitParser1.isTrue(2));
		modelInformation.setEcoMode(bitParser1.isTrue(3));
		modelInformation.setRaid6support(bitParser1.isTrue(4));
		modelInformation.setEncryption(bitParser1.isTrue(5));
		modelInformation.setOluOver2TB(bitParser1.isTrue(6));
		modelInformation.setSluConcatenation(bitParser1.isTrue(7));
		
		
		int flag2 = parser.readByte();
		modelInformation.setSupportFlag2(flag2);
		
		BitParser bitParser2 = new BitParser(flag2);
		modelInformation.setWinVds(bitParser2.isTrue(0));
		modelInformation.setVdsIScsi(bitParser2.isTrue(1));
		modelInformation.setPerfLunConcatenation(bitParser2.isTrue(2));
		modelInformation.setPerfNimpcc(bitParser2.isTrue(3));
		modelInformation.setEcoModeSoft(bitParser2.isTrue(4));
		modelInformation.setPerfCopyExpand(bitParser2.isTrue(5));
		modelInformation.setThinProvisioning(bitParser2.isTrue(6));
		modelInformation.setRbac(bitParser2.isTrue(7));
		
		
		int flag3 = parser.readByte();
		modelInformation.setSupportFlag3(flag3);
		
		BitParser bitParser3 = new BitParser(flag3);
		modelInformation.setThinProvisioningEchoMode(bitParser3.isTrue(0));
		modelInformation.setDomainSupport(bitParser3.isTrue(1));
		modelInformation.setRecDiskBufferedConsistency(bitParser3.isTrue(2));
		modelInformation.setThinProMigrationLeveling(bitParser3.isTrue(3));
		modelInformation.setIScsiHostAddressRegister(bitParser3.isTrue(4));
		modelInformation.setIScsiJumboFrame(bitParser3.isTrue(5));
		modelInformation.setIScsiPort100M(bitParser3.isTrue(6));
		modelInformation.setVolumeEntryGuard(bitParser3.isTrue(7));
		
		
		// Only bits 0 to 3 of the fourth flag byte are decoded; its upper bits can be read only
		// from the raw value stored by setSupportFlag4.
		int flag4 = parser.readByte();
		modelInformation.setSupportFlag4(flag4);

		BitParser bitParser4 = new BitParser(flag4);
		modelInformation.setSelfEncryptingDrive(bitParser4.isTrue(0));
		modelInformation.setCopyLicense(bitParser4.isTrue(1));
		modelInformation.setTppRaid5disk7(bitParser4.isTrue(2));
		modelInformation.setRecNorcaConnectable(bitParser4.isTrue(3));

		return (T) modelInformation;
	}

}
