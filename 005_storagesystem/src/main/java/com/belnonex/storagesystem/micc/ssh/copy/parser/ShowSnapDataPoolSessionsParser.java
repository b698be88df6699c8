package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolSession;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.math.BigInteger;

/**
 * Parses one snap data pool volume header line, followed by a count and one line per session.
 */
public class ShowSnapDataPoolSessionsParser implements CLIParser<TSnapDataPoolVolume>
{
    @Override
    public TSnapDataPoolVolume parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TSnapDataPoolVolume table = new TSnapDataPoolVolume();

        TsvData data1 = reader.readTsvData();
        table.setSdpvNo(PositiveInt.valueOf(data1.readHexInt()));
        table.setTotalBlockCount(data1.readBigInteger());
        table.setAllocHostBlockCount(data1.readBigInteger());
        table.setAllocCopyBlockCount(data1.readBigInteger());

        int rcount = reader.readCount();
        for (int i=0; i < rcount; i++)
        {
            // Each session line is read as 33 columns in fixed order. Adding or dropping one read
            // shifts every later value.
            TsvData data2 = reader.readTsvData();
            TSnapDataPoolSession s = new TSnapDataPoolSession();
            s.setSessionId(PositiveInt.valueOf(data2.readHexInt()));
            s.setStatus(data2.readHexInt());
            s.setPhase(data2.readHexInt());
            s.setErrorCode(data2.readHexInt());
            s.setFlag(data2.readHexInt());
            s.setVolumeType(data2.readHexInt());
            s.setCascadeInfo(data2.readHexInt());
            s.setResolution(data2.readHexInt());
            s.setSdpId(PositiveInt.valueOf(data2.readHexInt()));
            s.setSnapOPCPlusGen(data2.readHexInt());
            s.setSnapOPCPlusSessionCnt(data2.readHexInt());
            s.setLicenseInfo(data2.readHexInt());
            s.setKind(data2.readHexInt());
            // These block counts are read as hex ints and then widened, unlike the header totals
            // read with readBigInteger. Each column is therefore limited to int range.
            s.setTotalCopyBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setCopiedBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setTrackingBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setSdpvUsedHostBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setSdpvUsedCopyBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setSdpvAllocHostBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setSdpvAllocCopyBlockCount(BigInteger.valueOf(data2.readHexInt()));
            s.setElapseTime(data2.readHexInt());
            s.setSourceLun(PositiveInt.valueOf(data2.readHexInt()));
            s.setSdvLun(PositiveInt.valueOf(data2.readHexInt()));
            s.setExtentCount(data2.readHexInt());
            s.setControlType(data2.readHexInt());
            s.setSourceLunDomainNo(data2.readHexInt());
            s.setDestinationLunDomainNo(data2.readHexInt());
            // The timestamp arrives as six separate hex fields, year through second. No combined
            // value is built here.
            s.setTimeStampInfoYear(data2.readHexInt());
            s.setTimeStampInfoMonth(data2.readHexInt());
            s.setTimeStampInfoDay(data2.readHexInt());
            s.setTimeStampInfoHour(data2.readHexInt());
            s.setTimeStampInfoMinute(data2.readHexInt());
            s.setTimeStampInfoSecond(data2.readHexInt());
            table.addSession(s);
        }
        return table;
    }
}
