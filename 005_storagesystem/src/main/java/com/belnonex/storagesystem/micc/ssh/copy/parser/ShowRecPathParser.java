/*
 * Reads a REC path summary: a status record, a record with the local box ID, then a count and that
 * many path records. Each path record holds a remote box ID followed by six hex fields, the same
 * layout ShowRecPathDetailParser reads for its single path. Paths are added in response order.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPath;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowRecPathParser implements CLIParser<TRecPathInfo>
{
    @Override
    public TRecPathInfo parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        TRecPathInfo info = new TRecPathInfo();

        TsvData localData = reader.readTsvData();
        info.setLocalBoxId(localData.readString());

        // With a count of zero, the result holds only the local box ID.
        int rcount = reader.readCount();
        for (int i=0; i < rcount; i++)
        {
            TsvData pathData = reader.readTsvData();
            TRecPath rpath = new TRecPath();
            rpath.setRemoteBoxId(pathData.readString());
            rpath.setPathType(pathData.readHexInt());
            rpath.setLineSpeed(pathData.readHexInt());
            rpath.setCopyRatio(pathData.readHexInt());
            rpath.setRoundTripTime(pathData.readHexInt());
            rpath.setCurrentMultiplicity(pathData.readHexInt());
            rpath.setRecommendMultipulicity(pathData.readHexInt());
            info.addRecPath(rpath);
        }
        return info;
    }
}
