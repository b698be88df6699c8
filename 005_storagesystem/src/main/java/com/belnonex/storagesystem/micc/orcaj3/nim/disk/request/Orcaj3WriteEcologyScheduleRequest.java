/*
 * Builds the payload of command 0x8114 as exactly 64 schedule records. Each record holds a name, a
 * valid flag and exactly 8 event entries with date, time, weekday range and operation day, hour
 * and minute fields.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

public class Orcaj3WriteEcologyScheduleRequest extends NIMBaseRequest {

	private List<EcologySchedule> _ecoScheduleList;

	public Orcaj3WriteEcologyScheduleRequest(int nimSessionNo,
			List<EcologySchedule> ecoScheduleList) {
		super(nimSessionNo);
		_ecoScheduleList = ecoScheduleList;
	}

	@Override
	public int getCommandCode() {
		return 0x8114;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		Iterator<EcologySchedule> Iterator = _ecoScheduleList.iterator();
		// The count is fixed at 64, not taken from the list. A list with fewer entries makes
		// Iterator.next throw NoSuchElementException, and entries past the 64th are ignored.
		for (int i = 0; i < 64; i++) {
			EcologySchedule ecoSchedule = Iterator.next();
			builder.appendString(ecoSchedule.getName(), 16);
			builder.appendByte(ecoSchedule.getValidFlag());
			builder.appendReserved(3);
			builder.appendReserved(4);
			Iterator<EcoEvent> It = ecoSchedule.getEcoEventList().iterator();
			// Likewise every schedule must supply at least 8 events; only the first 8 are written.
			for (int j = 0; j < 8; j++) {
				EcoEvent ecoEvent = It.next();
				// Counting reserved widths as bytes, each event entry is four 4-byte groups (flag
				// and reserve, month to minute, week fields and reserve, operation fields and
				// reserve), 16 bytes in all.
				builder.appendByte(ecoEvent.getValidFlag());
				builder.appendReserved(3);
				builder.appendByte(ecoEvent.getMonth());
				builder.appendByte(ecoEvent.getDay());
				builder.appendByte(ecoEvent.getHour());
				builder.appendByte(ecoEvent.getMinute());
				builder.appendByte(ecoEvent.getWeekNumber());
				builder.appendByte(ecoEvent.getStartDayOfWeek());
				builder.appendByte(ecoEvent.getEndDayOfWeek());
				builder.appendReserved(1);
				builder.appendByte(ecoEvent.getOperationDay());
				builder.appendByte(ecoEvent.getOperationHour());
				builder.appendByte(ecoEvent.getOperationMinute());
				builder.appendReserved(1);
			}
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
