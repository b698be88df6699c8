/*
 * Parses the 0x4115 reply into a List of 64 EcologySchedule objects, each with 8 EcoEvent entries.
 * A schedule record is 24 bytes: a 16-byte name, a valid flag, 3 reserved bytes and a 4-byte
 * operating time that is skipped. It is followed by 8 event records of 16 bytes, so one schedule
 * takes 152 bytes and the whole reply 64 × 152 = 9728 bytes.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 省エネスケジュールの応答を構築するクラス。<br>
 * 
 * @see Orcaj3ReadEcologyScheduleRequest
 */
public class Orcaj3ReadEcologyScheduleResponse extends NIMBaseResponse {
    /**
     * {@inheritDoc}
     */
    @Override
    public int getCommandCode() {
        return 0x4115;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        List<EcologySchedule> ecologyScheduleList = new ArrayList<EcologySchedule>();
        ByteArrayParser byteArray = new ByteArrayParser(getTransferData());
        // The count of 64 is fixed and no count is read from the data, so all 64 schedules are
        // returned, unused ones included.
        for(int i = 0; i < 64; i++) {
            EcologySchedule ecoSchedule = new EcologySchedule();
            ecoSchedule.setName(byteArray.readString(16));//スケジュール名の取得
            ecoSchedule.setValidFlag(byteArray.readByte());//有効フラグの取得
            byteArray.skip(3);//予約項目を飛ばす
            byteArray.skip(4);//省エネ動作時間は読み込まない
            for(int j = 0; j < 8; j++) {
                // Event layout is flag 1 + 3 reserved, 7 date and weekday bytes, 1 reserved, 3
                // duration bytes and 1 reserved, 16 bytes.
                EcoEvent ecoEvent = new EcoEvent();
                ecoEvent.setValidFlag(byteArray.readByte()); // イベント有効フラグ
                byteArray.skip(3); // 予約を飛ばす
                ecoEvent.setMonth(byteArray.readByte()); // 月の取得
                ecoEvent.setDay(byteArray.readByte()); // 日の取得
                ecoEvent.setHour(byteArray.readByte()); // 時の取得
                ecoEvent.setMinute(byteArray.readByte()); // 分の取得
                ecoEvent.setWeekNumber(byteArray.readByte()); // 第x週の取得
                ecoEvent.setStartDayOfWeek(byteArray.readByte()); // 曜日(開始)の取得
                ecoEvent.setEndDayOfWeek(byteArray.readByte()); // 曜日(終了)の取得
                byteArray.skip(1); // 予約を飛ばす
                ecoEvent.setOperationDay(byteArray.readByte()); // 動作時間(日)の取得
                ecoEvent.setOperationHour(byteArray.readByte()); // 動作時間(時)の取得
                ecoEvent.setOperationMinute(byteArray.readByte()); // 動作時間(分)の取得
                byteArray.skip(1); // 予約
                // Each event is added whatever its valid flag says, so invalid events stay in the
                // list with their flag.
                ecoSchedule.addEcoEvent(ecoEvent);
            }
            ecologyScheduleList.add(ecoSchedule);
        }
        // Receives the end-of-data flag after all 9728 bytes have been consumed.
        printEnd(byteArray.isEOF());
        return (T) ecologyScheduleList;
    }
}
