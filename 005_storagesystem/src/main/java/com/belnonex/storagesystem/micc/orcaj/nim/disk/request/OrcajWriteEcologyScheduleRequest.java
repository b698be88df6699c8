/*
 * Serialises ecology (power-schedule) settings into command 0x8114 as exactly 64 schedule slots,
 * each followed by exactly 8 event slots, with reserved bytes between fields. Missing schedules or
 * events throw NoSuchElementException from the iterator, and extra entries are ignored.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

public class OrcajWriteEcologyScheduleRequest extends NIMBaseRequest {

	/**
	 * The list must hold at least 64 schedules, and each schedule must hold at least 8 events.
	 */
	private List<EcologySchedule> _ecoScheduleList;

	public OrcajWriteEcologyScheduleRequest(int bladeNo, List<EcologySchedule> ecoScheduleList) {
		super(bladeNo);
		_ecoScheduleList = ecoScheduleList;
	}

	public int getCommandCode() {
		return 0x8114;
	}

	public byte[] getTransferData() {

		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The 4-byte area after each schedule header is written as reserved space; no schedule
		// data goes into it.
		final int resetBitmapSizeOfSchedule = 4;

		// The frame has a fixed number of schedule slots, each with a fixed number of event slots
		EcologySchedule schedule;
		Iterator<EcologySchedule> it = _ecoScheduleList.iterator();
		for (int i = 0; i < 64; i++) {
			// Throws if the list has fewer than 64 entries.
			schedule = it.next();

			// Schedule header: 8-byte name, flag, 3 reserved and 4 reserved, giving 16 bytes.
			builder.appendString(schedule.getName(), 8);
			builder.appendByte(schedule.getValidFlag());
			builder.appendReserved(3);
			builder.appendReserved(resetBitmapSizeOfSchedule);

			Iterator<EcoEvent> it2 = schedule.getEcoEventList().iterator();
			for (int j = 0; j < 8; j++) {
				// Each event is 16 bytes: flag plus 3 reserved, seven time fields plus 1 reserved,
				// three operation fields plus 1 reserved. 64 × (16 + 8 × 16) gives 9216 bytes.
				EcoEvent event = it2.next();
				builder.appendByte(event.getValidFlag());
				builder.appendReserved(3);
				builder.appendByte(event.getMonth());
				builder.appendByte(event.getDay());
				builder.appendByte(event.getHour());
				builder.appendByte(event.getMinute());
				builder.appendByte(event.getWeekNumber());
				builder.appendByte(event.getStartDayOfWeek());
				builder.appendByte(event.getEndDayOfWeek());
				builder.appendReserved(1);

				builder.appendByte(event.getOperationDay());
				builder.appendByte(event.getOperationHour());
				builder.appendByte(event.getOperationMinute());
				builder.appendReserved(1);
			}
		}

		return builder.toArray();
	}

	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
