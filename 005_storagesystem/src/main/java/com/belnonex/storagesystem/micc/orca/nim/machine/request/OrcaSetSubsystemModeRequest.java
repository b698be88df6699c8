/*
 * Builds the parameter block of the subsystem-mode command from a SubsystemMode given at
 * construction, as sixteen single bytes in a fixed order. It pairs the command with a default
 * response that carries the same command code. The payload goes out through getExtendedParameters
 * rather than getTransferData.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * SetSubsystemModeのリクエストクラスです.
 */
@NIMCommndRequest(code = 99)
public class OrcaSetSubsystemModeRequest extends NIMBaseRequest {

    /** ユーザが設定したSubsystemMode.*/
    private SubsystemMode _mode;

    /**
     * 引数のSubsystemModeをセットします.
     *
     * @param microcodeId microcodeId
     * @param mode ユーザが設定したsubsystemMode
     */
    public OrcaSetSubsystemModeRequest(int microcodeId, SubsystemMode mode) {
        super(microcodeId);
        // Only the reference is kept, so the getters are read when getExtendedParameters runs, and
        // the mode's state at that time is what gets sent.
        _mode = mode;
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 99;
    }

    /**
     * SubsystemModeをリクエスト用のバイト配列にして返却します.
     *
     * @return 生成したリクエスト用のバイト配列
     */
    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // Offsets 0 to 7: mode bytes 0 to 3, minimum delay SIO count at 4, mainframe read-compare
        // counter at 5, model type code at 6, and mode byte 7.
        builder.appendByte(_mode.getSubsysMode0());
        builder.appendByte(_mode.getSubsysMode1());
        builder.appendByte(_mode.getSubsysMode2());
        builder.appendByte(_mode.getSubsysMode3());
        builder.appendByte(_mode.getMinimumDelaySIOCount());
        builder.appendByte(_mode.getReadCompareCounterForMainframeVolume());
        builder.appendByte(_mode.getModelTypeCode());
        builder.appendByte(_mode.getSubsysMode7());

        // Offsets 8 to 15: mode byte 8, compatible mode at 9, open-volume read-compare counter at
        // 10, and mode bytes 11 to 15.
        builder.appendByte(_mode.getSubsysMode8());
        builder.appendByte(_mode.getCompatibleMode());
        builder.appendByte(_mode.getReadCompareCounterForOpenVolume());
        builder.appendByte(_mode.getSubsysMode11());
        builder.appendByte(_mode.getSubsysMode12());
        builder.appendByte(_mode.getSubsysMode13());
        builder.appendByte(_mode.getSubsysMode14());
        builder.appendByte(_mode.getSubsysMode15());

        return builder.toArray();
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
