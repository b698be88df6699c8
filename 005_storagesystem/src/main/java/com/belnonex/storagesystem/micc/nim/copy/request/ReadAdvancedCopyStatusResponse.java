/*
 * Decodes the reply to command 0x402f into an AdvancedCopyStatus. The payload is read in three
 * parts: four session summaries, then a table of 16 remote-path slots of which only the first
 * pathCount are parsed, then a run of buffer entries. The number of buffer entries comes from the
 * constructor, supplied by ReadAdvancedCopyStatusRequest.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BufferStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0000402f)
public class ReadAdvancedCopyStatusResponse extends NIMBaseResponse {
	/**
	 * Fixes how many buffer entries getData reads at the end of the payload.
	 */
	private int _bufferStatusSize;

	public ReadAdvancedCopyStatusResponse(int bufferStatusSize) {
		_bufferStatusSize = bufferStatusSize;
	}

	@Override
	public int getCommandCode() {
		return 0x0000402f;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		AdvancedCopyStatus status = new AdvancedCopyStatus();
		// Each of the four copy kinds (OPC, EC, IOPC, REC) has a count, a status byte and one pad
		// byte.
		status.setOpcSessionCount(parser.readShort());
		status.setOpcStatus(parser.readByte());
		parser.skip(1);

		status.setEcSessionCount(parser.readShort());
		status.setEcStatus(parser.readByte());
		parser.skip(1);

		status.setIopcSessionCount(parser.readShort());
		status.setIopcStatus(parser.readByte());
		parser.skip(1);

		status.setRecSessionCount(parser.readShort());
		status.setRecStatus(parser.readByte());
		parser.skip(1);

		// Four unnamed bytes precede the path count.
		parser.skip(4);
		int pathCount = parser.readByte(); // Number of remote path-related information units
		status.setBoxCount(pathCount);
		parser.skip(3);

		for (int i = 0; i < pathCount; i++) {
			RemotePathStatus remotePathStatus = new RemotePathStatus();
			remotePathStatus.setRemoteBoxId(parser.readString(40));
			remotePathStatus.setPathStatus(parser.readByte());
			parser.skip(3);
			status.addRemotePathStatus(remotePathStatus);
		}

		// Unused path slots are skipped at 40 + 1 + 3 = 44 bytes each, so the buffer entries start
		// at a fixed offset. With pathCount 3, thirteen slots (572 bytes) are skipped; with 16 or
		// more, none are.
		for (int i = pathCount; i < 16; i++) {
			parser.skip(40);
			parser.skip(1);
			parser.skip(3);
		}

		// Each buffer entry is five status bytes, 3 pad bytes and a 40-byte box id. A size of zero
		// reads no entries.
		for (int i = 0; i < _bufferStatusSize; i++) {
			BufferStatus buffStatus = new BufferStatus();
			buffStatus.setValid(parser.readByte());
			buffStatus.setGroupId(parser.readByte());
			buffStatus.setUsage(parser.readByte());
			buffStatus.setVolumeType(parser.readByte());
			buffStatus.setStatus(parser.readByte());
			parser.skip(3);
			buffStatus.setBoxId(parser.readString(40));
			status.addBufferStatus(buffStatus);
		}

		printEnd(parser.isEOF());
		return (T) status;
	}
}
