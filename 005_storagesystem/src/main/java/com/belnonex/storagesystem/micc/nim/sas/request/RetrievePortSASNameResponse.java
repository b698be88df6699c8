/*
 * Decodes the reply to command 0x41A6 into a new PortSASName in which only the list of SAS names
 * is filled.
 */
package com.belnonex.storagesystem.micc.nim.sas.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * <p>NIM command code: {@code 0x41A6}</p>
 */
@NIMCommandResponse(
    code=0x41A6
)
public class RetrievePortSASNameResponse extends NIMBaseResponse {

    /* NIMResponse Members */
    public int getCommandCode() {
        return 0x41A6;
    }

    public <T> T getData() {
        PortSASName portSasName = new PortSASName();
        // Layout: an int count, 12 reserved bytes, then count names of 8 bytes each; a count of 3
        // means 24 bytes of names after the header, and a count of 0 or below leaves the list
        // empty.
        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        // portSARCount
        int portSARCount = baParser.readInt();

        // reserved
        baParser.skip(12);

        // sasName List
        for (int i = 0; i < portSARCount; i++) {
            portSasName.addSasName(new Wwn(baParser.readBytes(8)));
        }

        printEnd(baParser.isEOF());

        // Unchecked cast: the caller's target type decides, and any type other than PortSASName
        // fails at the caller with ClassCastException.
        return (T) portSasName;
    }
}
