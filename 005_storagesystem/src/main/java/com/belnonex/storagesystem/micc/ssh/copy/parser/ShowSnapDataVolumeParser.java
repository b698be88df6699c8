/*
 * Reads a list of snap data volumes: a status record, then a count and that many volume records of
 * twelve positional fields each. It returns them in response order as a new ArrayList.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowSnapDataVolumeParser implements CLIParser<List<TSnapDataVolume>>
{
    @Override
    public List<TSnapDataVolume> parse(ResponseData data)
    {
        // The list is created before any reading, so a count of zero returns an empty list rather
        // than null.
        List<TSnapDataVolume> list = new ArrayList<TSnapDataVolume>();
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();

        int rcount = reader.readCount();
        for (int i=0; i < rcount; i++)
        {
            TsvData volumeData = reader.readTsvData();
            TSnapDataVolume entry = new TSnapDataVolume();
            // Field order is volume number, name, status, five sizes, SDP ID, two SDP usage sizes,
            // and a flag.
            entry.setVolumeNo(volumeData.readHexInt());
            entry.setVolumeName(volumeData.readString());
            entry.setStatus(volumeData.readHexInt());
            entry.setSize(volumeData.readBigInteger());
            entry.setLogicalSize(volumeData.readBigInteger());
            entry.setPhysicalSize(volumeData.readBigInteger());
            entry.setHostUsedSize(volumeData.readBigInteger());
            entry.setCopyUsedSize(volumeData.readBigInteger());
            // The SDP ID separates the volume's own sizes from the host and copy amounts it uses
            // in that pool.
            entry.setSdpId(volumeData.readHexInt());
            entry.setHostUsingSdpSize(volumeData.readBigInteger());
            entry.setCopyUsingSdpSize(volumeData.readBigInteger());
            entry.setFlag(volumeData.readHexInt());
            list.add(entry);
        }

        return list;
    }
}
