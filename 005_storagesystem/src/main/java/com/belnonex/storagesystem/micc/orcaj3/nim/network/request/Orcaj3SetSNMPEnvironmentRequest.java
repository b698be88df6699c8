/*
 * Encodes command 0x8073, which sets the SNMP environment. getExtendedParameters sends the agent
 * mode followed by 7 reserved bytes. getTransferData sends the four identifier bytes and then the
 * SNMP list built by the inherited buildSNMP. The mode decides the rest: mode 0x01 passes 65528
 * and appends a 4-byte trailer of reserved byte, LAN port and 2 reserved bytes, while any other
 * mode passes 65532 with no trailer.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x8073, response = Orcaj3SetSNMPEnvironmentResponse.class)
public class Orcaj3SetSNMPEnvironmentRequest extends BaseSetSNMPEnvironmentRequest {

    /**
     * Every encoded field is read from this object in both payload methods, so it must be
     * non-null.
     */
    private SNMPEnvironment _env;

    /**
     * コンストラクタです
     *
     * @param systemID ストレージシステムを指定するユニークIDです
     */
    public Orcaj3SetSNMPEnvironmentRequest(int systemID, SNMPEnvironment env) {
        super(systemID);
        _env = env;
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 0x8073;
    }

    /** {@inheritDoc} */
    @Override
    public byte[] getExtendedParameters() {

        ByteArrayBuilder builder = new ByteArrayBuilder();
        // SNMP Agent Mode
        builder.appendByte(_env.getMode());

        // Reserved
        builder.appendReserved(3);

        // Reserved
        builder.appendReserved(4);

        return builder.toArray();
    }

    /** {@inheritDoc} */
    @Override
    public byte[] getTransferData() {

        ByteArrayBuilder builder = new ByteArrayBuilder();

        // RSAS Identifier
        builder.appendByte(_env.getIdentifier0());
        builder.appendByte(_env.getIdentifier1());
        builder.appendByte(_env.getIdentifier2());
        builder.appendByte(_env.getIdentifier3());

        // 65528 is exactly 4 less than 65532, the size of the trailer that only this branch
        // writes, so the buildSNMP figure plus the trailer comes to 65532 in both branches.
        if (_env.getMode() == 0x01) {
            // Start SNMP information
            builder.appendByteArray(buildSNMP(_env.getList(), 65528));

            // Reserved
            builder.appendReserved(1);

            // LAN port number
            builder.appendByte(_env.getLanPort());

            // Reserved
            builder.appendReserved(2);
        }
        // Start SNMP information
        else {
            builder.appendByteArray(buildSNMP(_env.getList(), 65532));
        }

        return builder.toArray();
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        // The reply type matches the response class named in the annotation.
        return new Orcaj3SetSNMPEnvironmentResponse();
    }
}
