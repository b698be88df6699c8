/*
 * Builds the transfer data for writing eco schedules as a fixed table of 64 schedule records, each
 * with eight event records, taken in list order. Iteration runs by count, not by list length. The
 * list must hold at least 64 schedules, and each schedule at least eight events. Fewer makes
 * Iterator.next throw NoSuchElementException, and extra entries are left out.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

/**
 * The Class OrcaWriteEcologyScheduleRequest.
 */
public class OrcaWriteEcologyScheduleRequest extends NIMBaseRequest {

    /**
     * Held by reference; read only when getTransferData runs.
     */
    private List<EcologySchedule> _ecoScheduleList;

    /**
     * Instantiates a new orca write ecology schedule request.
     *
     * @param commandId
     *            the command id
     * @param ecoScheduleList
     *            the eco schedule list
     */
    public OrcaWriteEcologyScheduleRequest(int commandId, List<EcologySchedule> ecoScheduleList) {
        super(commandId);
        _ecoScheduleList = ecoScheduleList;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x8114;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMRequest#getTransferData()
     */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();


        Iterator<EcologySchedule> itEcoSchedule = _ecoScheduleList.iterator();
        // By the counts, each schedule has a 16-byte header (8-character name, valid flag, 3 + 4
        // reserved) followed by 8 events of 16 bytes. That is 144 bytes per schedule and 9216 for
        // all 64.
        for (int i = 0; i < 64; i++) {
            EcologySchedule ecoSchedule = itEcoSchedule.next();
            builder.appendString(ecoSchedule.getName(), 8);
            builder.appendByte(ecoSchedule.getValidFlag());
            builder.appendReserved(3);
            builder.appendReserved(4);
            Iterator<EcoEvent> itEcoEvent = ecoSchedule.getEcoEventList().iterator();
            // Event layout: valid flag and 3 reserved; month, day, hour, minute; week number,
            // start and end day of week and 1 reserved; then operation day, hour, minute and 1
            // reserved; 16 bytes.
            for (int j = 0; j < 8; j++) {
                EcoEvent ecoEvent = itEcoEvent.next();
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

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
     */
    @Override
    public NIMResponse getNIMResponse() {
        // The reply is handled by a NIMDefaultResponse for this command code.
        return new NIMDefaultResponse(getCommandCode());
    }
}
