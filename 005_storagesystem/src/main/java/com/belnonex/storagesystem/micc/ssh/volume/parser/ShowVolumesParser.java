/*
 * Parses the plain volume listing. After the status line and the count, each row is handed to
 * ShowVolumesParserUtilities.parseVolumeInfo, and the resulting TVolume is appended in reply
 * order.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ShowVolumesParser
 * @Description show_volumes返回结果解析类
 */
public class ShowVolumesParser implements CLIParser<List<TVolume>> {
    @Override
    public List<TVolume> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();
        List<TVolume> list = new ArrayList<TVolume>();
        // With a count of zero, no rows are read and an empty list is returned.
        int count = reader.readCount();

        for (int i=0; i<count; i++){
            TsvData volumeData = reader.readTsvData();

            TVolume tVolume = ShowVolumesParserUtilities.parseVolumeInfo(volumeData);
            list.add(tVolume);
        }
        return list;
    }
}
