/*
 * Builds the request for command 0x8073, which writes an SNMP environment to the device from the
 * SNMPEnvironment given at construction. getExtendedParameters writes the mode byte followed by
 * reserved padding. getTransferData writes four identifier bytes and then a settings block whose
 * layout depends on the same mode value. getNIMResponse supplies the response type that carries
 * the same command code.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
* ORCAJ用 SNMP環境設定(拡張)のNIMSDKリクエストクラスです。
*/
@NIMCommndRequest(code = 0x8073,
                  response = OrcajSetSNMPEnvironmentResponse.class)
public class OrcajSetSNMPEnvironmentRequest extends BaseSetSNMPEnvironmentRequest
{
    /**
     * Not null-checked; a null environment shows up as a NullPointerException only when the
     * parameter or transfer data is built.
     */
    private SNMPEnvironment _env;

    public OrcajSetSNMPEnvironmentRequest(int controlNumber, SNMPEnvironment snmpEnvironment)
    {
        super(controlNumber);
        this._env = snmpEnvironment;
    }

    @Override
    public int getCommandCode()
    {
        // Must stay equal to the code in the annotation and to the code returned by
        // OrcajSetSNMPEnvironmentResponse.
        return 0x8073;
    }

    @Override
    public byte[] getExtendedParameters()
    {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        //------------------------------------ コマンド固有パラメータの設定開始 ------------------------------------

        builder.appendByte(_env.getMode());
        //予約エリア
        builder.appendReserved(3);

        //------------------------------------ コマンド固有パラメータの設定終了 ------------------------------------

        //Nibble Alignment
        builder.appendReserved(4);

        return builder.toArray();
    }

    @Override
    public byte[] getTransferData()
    {
        // Mode 1 builds the settings list with size 0xFFF8 and then appends 1+1+2 bytes for trap
        // type, LAN port and reserved area, which totals 0xFFFC, the size every other mode passes
        // to buildSNMP directly.
        ByteArrayBuilder builder = new ByteArrayBuilder();

        //コミュニティ名
        builder.appendByte(_env.getIdentifier0());
        builder.appendByte(_env.getIdentifier1());
        builder.appendByte(_env.getIdentifier2());
        builder.appendByte(_env.getIdentifier3());

        //------------------------------------ SNMP 設定情報(SNMP-setting-data)の設定開始 ------------------------------------

        if (_env.getMode() == 1)
        {
            //SNMP設定情報(snmp-setting-data) USE_ADVANCED_SETTINGの場合サイズ 0000FFF8h
            builder.appendByteArray(buildSNMP(_env.getList(), 0xFFF8));

            //------------------------------ デフォルト設定IP情報(PLATFORM=USE_ADVANCED_SETTING時有効)の設定開始 ------------------------------

            //トラップタイプ
            builder.appendByte(_env.getTrapType());
            //LANポート番号
            builder.appendByte(_env.getLanPort());
            //予約エリア
            builder.appendReserved(2);

            //------------------------------ デフォルト設定IP情報(PLATFORM=USE_ADVANCED_SETTING時有効)の設定終了 ------------------------------
        }
        else
        {
            //SNMP設定情報(snmp-setting-data) USE_DEFAULT_SETTINGの場合サイズ 0000FFFCh
            builder.appendByteArray(buildSNMP(_env.getList(), 0xFFFC));
        }

        //------------------------------------ SNMP 設定情報(SNMP-setting-data)の設定終了 ------------------------------------

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse()
    {
        // A new response object is returned on each call.
        return new OrcajSetSNMPEnvironmentResponse();
    }
}
