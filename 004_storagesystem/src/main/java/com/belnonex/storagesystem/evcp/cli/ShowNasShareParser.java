/*
 * Builds one ShowNasShareData per share row of a share listing, consuming each row's tokens
 * strictly left to right. The share name finally held comes from the Base64 column rather than the
 * plain one, and the IP address column may be absent.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.util.Base64Code;

import java.util.ArrayList;
import java.util.List;

/**
 * An analysis class for showing the share.
 */
public class ShowNasShareParser {

    public List<ShowNasShareData> parse(CLIData cliData) {

        List<LineData> lineDataList = cliData.getData();
        List<ShowNasShareData> retList = new ArrayList<ShowNasShareData>();

        /*
         * ex-cm show nas share
         *
         * CM_COM#0.CLI:#
         * 0,share3,23,volname33,1,1,1,10,MFSv40upped,MFSv40upped,192.168.1.1,192.168.1.2,192.168.1.3,pat11,1,0,AAAA,AAAA,0,/pat22,AAAA,AAAA,AAAA,AAAA,AAAA,AAAA,0
         * 1,share1,11,volname11,1,1,1,10,MFSv40owner,MFSv40group,192.168.0.1,192.168.0.2,192.168.0.3,path1,1,0,AAAA,AAAA,0,/path2,AAAA,AAAA,AAAA,AAAA,AAAA,AAAA,0
         * 3,share2,22,volname22,1,1,1,10,MFSv40owner,MFSv40group,192.168.0.4,192.168.0.5,192.168.0.6,path33,1,0,AAAA,AAAA,0,/path44,AAAA,AAAA,AAAA,AAAA,AAAA,AAAA,0
         */

        for (int cnt = 2; cnt < lineDataList.size(); cnt++) {
            // Rows begin at index 2, so the first two lines are skipped and each remaining line
            // yields one record.
            LineData nasShareData = lineDataList.get(cnt);
            ShowNasShareData reData = new ShowNasShareData();
            // The setter calls follow the column order exactly, since every next call advances the
            // same cursor; inserting or dropping a read misaligns all later fields.
            reData.setShareNo(nasShareData.nextHexInt());
            reData.setShareName(nasShareData.nextString());
            reData.setVolNo(nasShareData.nextHexInt());
            reData.setVolName(nasShareData.nextString());
            reData.setShare(nasShareData.nextHexInt());
            reData.setService(nasShareData.nextHexInt());
            reData.setAccess(nasShareData.nextHexInt());
            reData.setOpLock(nasShareData.nextHexInt());
            reData.setOwner(nasShareData.nextString());
            reData.setGroup(nasShareData.nextString());
            reData.setNfsAllowHost(nasShareData.nextString());
            reData.setCifsAllowHost(nasShareData.nextString());
            reData.setCifsDenyHost(nasShareData.nextString());
            reData.setNfsExportPath(nasShareData.nextString());
            reData.setSmbEncryption(nasShareData.nextHexInt());
            reData.setAbe(nasShareData.nextHexInt());
            reData.setShareNameBase64(nasShareData.nextString());
            // Overwrites the name read from the second column with the decoded Base64 column, so
            // getShareName returns the decoded value while the raw text stays in shareNameBase64.
            reData.setShareName(Base64Code.decode(reData.getShareNameBase64()));
            reData.setNfsExportPathBase64(nasShareData.nextString());
            reData.setCifsAccessUsersR(nasShareData.nextString());
            reData.setCifsAccessUsersRw(nasShareData.nextString());
            reData.setCifsAccessGroupsR(nasShareData.nextString());
            reData.setCifsAccessGroupsRw(nasShareData.nextString());
            reData.setNfsNoRootSquashHost(nasShareData.nextString());
            reData.setAuditLog(nasShareData.nextHexInt());
            // Rows that end after the audit column still parse, and the IP address then stays
            // null.
            if (nasShareData.hasNext()) {
                reData.setIpAddress(nasShareData.nextString());
            }
            retList.add(reData);
        }

        return retList;
    }
}
