/*
 * Decodes the reply to command 16462 into a HostAffinityAll. It reads up to the number of entries
 * that object reports and stops early once the data runs out. Each entry is built by
 * createHostAffinity from the same parser.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16462)
public class OrcaeReadHostAffinityAllResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16462;
    }

    @Override
    public <T> T getData() {
        HostAffinityAll hostaffinityall = new HostAffinityAll();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        int hostAffinitySize = hostaffinityall.getHostAffinitySize();
        for (int index = 0; index < hostAffinitySize; index++) {
            // The end of data is checked only between entries, so a shorter reply yields fewer
            // entries. A reply that ends partway through an entry still reaches the reads inside
            // createHostAffinity. No printEnd call is made.
            if (parser.isEOF()) {
                break;
            }
            hostaffinityall.addHostAffinity(createHostAffinity(parser));
        }
        return (T) hostaffinityall;
    }

    private HostAffinity createHostAffinity(ByteArrayParser parser) {
        // An entry is 4 header bytes plus one pair of shorts per slot reported by
        // getHostAffinitySize. If that size is the 64 passed here, the entry is 4 + 64 × 4 = 260
        // bytes.
        HostAffinity ha = new HostAffinity(64);
        ha.setCaModuleId(parser.readByte());
        ha.setPortNo(parser.readByte());
        ha.setSecurity(parser.readByte());
        ha.setCaType(parser.readByte());
        for (int i = 0; i < ha.getHostAffinitySize(); i++) {
            ha.setHostNo(i, parser.readShort());
            ha.setAffinityGroupNo(i, parser.readShort());
        }
        return ha;
    }
}
