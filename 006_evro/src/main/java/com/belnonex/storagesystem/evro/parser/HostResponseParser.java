/*
 * Builds HostResponse entries from CLI rows, where row 1 holds a hex count and each following row
 * holds a hex ID and then a name. The loop runs exactly count times, so rows past the counted ones
 * are ignored, and a count larger than the rows present makes lines.get throw
 * IndexOutOfBoundsException.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.HostResponse;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

public class HostResponseParser {
    public List<HostResponse> parseList(CLIData data, String ipAddress) {
        List<HostResponse> result = new ArrayList<>();
        List<LineData> lines = data.getData();
        int count = 1;
        int hostResponseCount = lines.get(count).nextHexInt();
        for (int i = 0; i < hostResponseCount; i++) {
            count ++;
            LineData line = lines.get(count);
            HostResponse hostResponse = new HostResponse();
            hostResponse.setId(line.nextHexInt());
            hostResponse.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(hostResponse.getId())));
            hostResponse.setName(line.nextString());
            result.add(hostResponse);
        }
        return result;
    }
}
