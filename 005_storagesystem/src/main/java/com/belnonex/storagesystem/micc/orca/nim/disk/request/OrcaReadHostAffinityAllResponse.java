/*
 * Decodes the reply to command 0x404E into a HostAffinityAll. getData reads up to
 * getHostAffinitySize entries from one parser, and createHostAffinity reads a 4-byte header and
 * then host number and affinity group number pairs into each entry. Unlike the other responses
 * here, it makes no printEnd call.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x404E)
public class OrcaReadHostAffinityAllResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x404E;
    }

    @Override
    public <T> T getData() {

        HostAffinityAll hostAffinityAll = new HostAffinityAll();

        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        int hostAffinityCount = hostAffinityAll.getHostAffinitySize();
        // The end-of-data test runs only before each entry, so short data yields fewer entries,
        // but an entry cut off in the middle is still read field by field.
        for(int i = 0; i < hostAffinityCount && !baParser.isEOF(); ++i) {


            hostAffinityAll.addHostAffinity(createHostAffinity(baParser));

        }
        return (T) hostAffinityAll;
    }

    private HostAffinity createHostAffinity(ByteArrayParser baParser) {

        // The pair count of each entry comes from getHostAffinitySize on this object, not from the
        // data; each pair takes 4 bytes.
        HostAffinity hostAffinity = new HostAffinity(64);

        hostAffinity.setCaModuleId(baParser.readByte());
        hostAffinity.setPortNo(baParser.readByte());
        hostAffinity.setSecurity(baParser.readByte());
        hostAffinity.setCaType(baParser.readByte());

        int hostAffinityCount = hostAffinity.getHostAffinitySize();
        for(int i = 0; i < hostAffinityCount; ++i) {
            hostAffinity.setHostNo(i, baParser.readShort());
            hostAffinity.setAffinityGroupNo(i, baParser.readShort());
        }

        return hostAffinity;

    }
}
