/*
 * Builds one TRaidGroupProgress per RAID group from a CLI response: after the status, a count
 * gives the number of TSV lines, each supplying number, name, status, rebuild and expanding
 * progress, and optionally a fast-rebuild status.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupProgress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowRaidGroupProgressParser implements CLIParser<List<TRaidGroupProgress>> {

    @Override
    public List<TRaidGroupProgress> parse(ResponseData data) {
        List<TRaidGroupProgress> list = new ArrayList<TRaidGroupProgress>();

        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        // RGの数分読み取る
        int rgNum = reader.readCount();
        for (int i = 0; i < rgNum; i++) {
            // RG情報読み込み
            TsvData tsv = reader.readTsvData();
            TRaidGroupProgress rgi = new TRaidGroupProgress();
            rgi.setRgNo(tsv.readHexInt());
            rgi.setRgName(tsv.readString());
            rgi.setRgStatus(tsv.readHexInt());
            rgi.setRebuildProgress(tsv.readHexInt());
            rgi.setExpandingProgress(tsv.readHexInt());
            // 以下2つのフィールドは読み飛ばし、その次があればファストリビルド状態を読み取る
            if (!tsv.isEOL())
                tsv.readString();
            if (!tsv.isEOL())
                tsv.readString();
            // The fast-rebuild status is the eighth field; a line ending before it keeps the
            // default of 255, and lines with only six or seven fields are tolerated because each
            // skip checks isEOL first.
            if (!tsv.isEOL())
                rgi.setFastRebuildStatus(tsv.readHexInt());
            list.add(rgi);
        }

        return list;
    }
}
