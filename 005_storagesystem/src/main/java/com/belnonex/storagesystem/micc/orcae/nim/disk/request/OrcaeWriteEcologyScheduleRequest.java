/*
 * Writes the ecology schedule table with command 33044: getTransferData always emits 64 schedule
 * entries, each followed by its 8 event entries, taken in iteration order from the list given at
 * construction. The reply is a NIMDefaultResponse for this code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

/**
 * エコロジースケジュール情報の新規・変更のコマンド要求を行います。
 */
public class OrcaeWriteEcologyScheduleRequest extends NIMBaseRequest {

    /**
     * This needs at least 64 schedules, each with at least 8 events; anything beyond those counts
     * is not sent.
     */
    private List<EcologySchedule> _ecoScheduleList;
    
    /**
     * OrcaeWriteEcologyScheduleRequestクラスの新しいインスタンスを作成します。
     * 
     * @param deviceNo  装置番号
     * @param ecoScheduleList  エコロジースケジュールのリスト
     */
    public OrcaeWriteEcologyScheduleRequest(int deviceNo, List<EcologySchedule> ecoScheduleList) {
        super(deviceNo);
        this._ecoScheduleList = ecoScheduleList;
    }

    @Override
    public int getCommandCode() {        
        return 33044;
    }
    
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        Iterator<EcologySchedule> it = this._ecoScheduleList.iterator();
        for (int i = 0; i < 64; i++) { //64 = stbEcoScheduleInfo.EcoSchedule.length
            // When the list holds fewer than 64 schedules, it.next() throws NoSuchElementException
            // and getTransferData returns no data.
            EcologySchedule ecologySchedule = it.next();
            //ScheduleInfo
            builder.appendString(ecologySchedule.getName(), 16);
            builder.appendByte(ecologySchedule.getValidFlag());
            builder.appendReserved(3);
            int size = 4;
            builder.appendReserved(size);
            
            Iterator<EcoEvent> eventit = ecologySchedule.getEcoEventList().iterator();
            for(int j = 0; j < 8; j++) {    //ecoEvent.length = 8
                // Likewise, a schedule with fewer than 8 events throws NoSuchElementException
                // here.
                EcoEvent ecoEvent = eventit.next();
                //EventInfo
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
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
