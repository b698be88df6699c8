/*
 * Builds the command 0x41A6 request asking for the SAS names of a CA module's ports, and names the
 * response class that decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.sas.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Corresponds to NIM 0x41A6.
 */
@NIMCommndRequest(
    code=0x41A6,
    response=RetrievePortSASNameResponse.class
)
public class RetrievePortSASNameRequest extends NIMBaseRequest {

    /* Constructors */
    public RetrievePortSASNameRequest(int moduleId, PortSASName sas) {
        super(moduleId);
        _sas = sas;
    }

    /* Interface Methods */
    public int getCommandCode() {
        // Same code as in the annotation and in the response class; all three must stay equal.
        return 0x41A6;
    }

    /* Override Methods */
    @Override
    public byte[] getExtendedParameters() {
        // The parameters travel as extended parameters in four slots: the CA module ID taken from
        // the given PortSASName, a literal 0 in the port slot, then two reserved.
        ByteArrayBuilder baParser = new ByteArrayBuilder();

        // CaModuleID
        baParser.appendByte(_sas.getCaModuleID());

        // portNo
        baParser.appendByte(0);

        // reserved
        baParser.appendReserved(2);

        return baParser.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // A fresh response object on each call, so no decoded state is shared between requests.
        return new RetrievePortSASNameResponse();
    }

    /* Fields */
    private PortSASName _sas;

}
