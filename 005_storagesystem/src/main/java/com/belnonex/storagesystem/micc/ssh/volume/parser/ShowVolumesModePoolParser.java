/*
 * Parses the pool-mode volume listing. After the status and count lines, each volume row is read
 * by parseVolumeInfo and is followed by a count and that many rows of per-RLU usage. Each usage
 * row becomes a TVolume.TPVInfo added to its volume. The volume joins the result list after its
 * nested rows are read.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ShowVolumesModePoolParser
 * @Description show_volumes返回结果解析类
 */
public class ShowVolumesModePoolParser implements CLIParser<List<TVolume>> {
    @Override
    public List<TVolume> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        List<TVolume> list = new ArrayList<TVolume>();
        int count = reader.readCount();

        for (int i=0; i<count; i++){
            TsvData volumeData = reader.readTsvData();

            TVolume tVolume = ShowVolumesParserUtilities.parseVolumeInfo(volumeData);

            // This nested row count covers this volume only. With zero, the volume gets no TPVInfo
            // and the next row belongs to the next volume.
            final int vcount = reader.readCount();
            for (int j=0; j<vcount; j++){
                TsvData tpvData = reader.readTsvData();

                //创建TVolume.TPVInfo对象
                TVolume.TPVInfo tpvInfo = new TVolume.TPVInfo();

                //RLU No. (16进制)
                int rluNo = tpvData.readHexInt();
                tpvInfo.setRluNo(PositiveInt.valueOf(rluNo));

                //Used Capacity
                long uCap = tpvData.readHexLong();
                BigInteger usedCapacity = BigInteger.valueOf(uCap);
                tpvInfo.setUsedCapacity(usedCapacity);

                // TPVInfo entries are added in reply row order.
                tVolume.addTPVInfo(tpvInfo);
            }
            list.add(tVolume);
        }
        return list;
    }
}
