/*
 * Turns the reply of the balancing thin-pro-volume listing into a list of TBalancingTPV records. A
 * ResponseDataReader walks the reply lines in order: first the status line, then a record count,
 * then one tab-separated row per record. Each row's fields are pulled from left to right and
 * copied into one record, so the order of the reads below must match the column order of the
 * reply.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TBalancingTPV;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ShowBalancingThinProVolumeParser
 * @Description show_balancing_thin-pro-volume返回结果解析类
 */
public class ShowBalancingThinProVolumeParser implements CLIParser<List<TBalancingTPV>> {
    @Override
    public List<TBalancingTPV> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        List<TBalancingTPV> list = new ArrayList<TBalancingTPV>();
        // The count read here sets how many rows the loop reads. A count of zero reads no rows and
        // returns an empty list.
        final int count = reader.readCount();

        for (int i = 0; i < count; i++){
            TBalancingTPV tBalancingTPV = new TBalancingTPV();
            // The record joins the list before its fields are filled. The list holds this same
            // object, so the setters called later still show in the returned list.
            list.add(tBalancingTPV);

            // Each read on tpvData moves one column along the row, so moving a read shifts every
            // later column into the wrong field.
            TsvData tpvData = reader.readTsvData();

            //Session ID(16进制)
            int sessionID = tpvData.readHexInt();
            // Session ID, elapse time, TPV number and working volume number are wrapped in
            // PositiveInt. Balancing status and error code stay plain ints.
            tBalancingTPV.setSessionID(PositiveInt.valueOf(sessionID));

            //Elapse Time(16进制)(TPV开始均衡后的执行时间)
            int elapseTime = tpvData.readHexInt();
            tBalancingTPV.setElapseTime(PositiveInt.valueOf(elapseTime));

            //TPV No.(16进制)
            int tpvNo = tpvData.readHexInt();
            tBalancingTPV.setTpvNumber(PositiveInt.valueOf(tpvNo));

            //TPV Name
            String tpvName = tpvData.readString();
            tBalancingTPV.setTpvName(tpvName);

            //Balancing状态 16进制
            int balanceStatus = tpvData.readHexInt();
            tBalancingTPV.setBalancingStatus(balanceStatus);

            //Total Block Count (16进制)  均衡的总块数
            BigInteger totalBlockCount = tpvData.readBigInteger();
            tBalancingTPV.setTotalBlockCount(totalBlockCount);

            //均衡完成的块数
            BigInteger completedBlockCount = tpvData.readBigInteger();
            tBalancingTPV.setCompletedBlockCount(completedBlockCount);

            //错误代码(16进制)
            int errorCode = tpvData.readHexInt();
            tBalancingTPV.setErrorCode(errorCode);

            //Working Volume No(16进制)
            int workVlmNo = tpvData.readHexInt();
            tBalancingTPV.setWorkingVolumeNumber(PositiveInt.valueOf(workVlmNo));

        }
        return list;
    }
}
