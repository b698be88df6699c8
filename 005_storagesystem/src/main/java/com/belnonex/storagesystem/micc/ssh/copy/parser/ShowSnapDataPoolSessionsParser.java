/*
 * Reads the sessions of one snap data pool volume. A status record comes first, then one volume
 * record with the volume number and three block counts, then a counted list of session records.
 * The session records are read strictly by position, 33 fields each, so adding or reordering a
 * column means changing the reads in the same order.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolSession;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.math.BigInteger;

public class ShowSnapDataPoolSessionsParser implements CLIParser<TSnapDataPoolVolume>
{
    @Override
    public TSnapDataPoolVolume parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TSnapDataPoolVolume table = new TSnapDataPoolVolume();

        TsvData volumeData = reader.readTsvData();
        // The volume-level block counts are read directly as BigInteger, unlike the session block
        // counts below.
        table.setSdpvNo(PositiveInt.valueOf(volumeData.readHexInt()));
        table.setTotalBlockCount(volumeData.readBigInteger());
        table.setAllocHostBlockCount(volumeData.readBigInteger());
        table.setAllocCopyBlockCount(volumeData.readBigInteger());

        int rcount = reader.readCount();
        for (int i=0; i < rcount; i++)
        {
            TsvData sessionData = reader.readTsvData();
            TSnapDataPoolSession s = new TSnapDataPoolSession();
            // The session ID, SDP ID, source LUN and SDV LUN are wrapped in PositiveInt; the other
            // integer fields stay plain ints.
            s.setSessionId(PositiveInt.valueOf(sessionData.readHexInt()));
            s.setStatus(sessionData.readHexInt());
            s.setPhase(sessionData.readHexInt());
            s.setErrorCode(sessionData.readHexInt());
            s.setFlag(sessionData.readHexInt());
            s.setVolumeType(sessionData.readHexInt());
            s.setCascadeInfo(sessionData.readHexInt());
            s.setResolution(sessionData.readHexInt());
            s.setSdpId(PositiveInt.valueOf(sessionData.readHexInt()));
            s.setSnapOPCPlusGen(sessionData.readHexInt());
            s.setSnapOPCPlusSessionCnt(sessionData.readHexInt());
            s.setLicenseInfo(sessionData.readHexInt());
            s.setKind(sessionData.readHexInt());
            // These seven block counts pass through readHexInt before being widened with
            // BigInteger.valueOf, so each one is limited to the int range even though the field is
            // a BigInteger.
            s.setTotalCopyBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setCopiedBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setTrackingBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setSdpvUsedHostBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setSdpvUsedCopyBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setSdpvAllocHostBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setSdpvAllocCopyBlockCount(BigInteger.valueOf(sessionData.readHexInt()));
            s.setElapseTime(sessionData.readHexInt());
            s.setSourceLun(PositiveInt.valueOf(sessionData.readHexInt()));
            s.setSdvLun(PositiveInt.valueOf(sessionData.readHexInt()));
            s.setExtentCount(sessionData.readHexInt());
            s.setControlType(sessionData.readHexInt());
            s.setSourceLunDomainNo(sessionData.readHexInt());
            s.setDestinationLunDomainNo(sessionData.readHexInt());
            // The time stamp is kept as six separate integers, year through second, and never
            // combined into a date value.
            s.setTimeStampInfoYear(sessionData.readHexInt());
            s.setTimeStampInfoMonth(sessionData.readHexInt());
            s.setTimeStampInfoDay(sessionData.readHexInt());
            s.setTimeStampInfoHour(sessionData.readHexInt());
            s.setTimeStampInfoMinute(sessionData.readHexInt());
            s.setTimeStampInfoSecond(sessionData.readHexInt());
            table.addSession(s);
        }
        return table;
    }
}
