/*
 * Builds the request that sets the subsystem operating mode. The constructor keeps a
 * SubsystemMode. getExtendedParameters writes sixteen of its fields as one byte each, in a fixed
 * order. getNIMResponse supplies a default response under the same command code. The annotation
 * and getCommandCode both carry 0x63 and must stay equal.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * サブシステムの動作モードを設定。
 */
@NIMCommndRequest(code = 0x63)
public class OrcajSetSubsystemModeRequest extends NIMBaseRequest {

    /**
     * Held by reference and read only inside getExtendedParameters. Changes made to the object
     * after construction therefore appear in the bytes sent. A null mode fails only at that point.
     */
    private SubsystemMode _mode;

    public OrcajSetSubsystemModeRequest(int moduleId, SubsystemMode mode) {
        super(moduleId);
        _mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x63;
    }

    @Override
    public byte[] getExtendedParameters() {
        // The append order is the wire layout. The two read-compare counters sit at byte offsets 5
        // and 10, and the compatibility mode sits at offset 9. Inserting or reordering one append
        // shifts every field after it.
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // サブシステムコントロール
        builder.appendByte(_mode.getSubsysMode0());

        // リダンダントパス(SATA/SAS混在運用時のパストポロジ)
        builder.appendByte(_mode.getSubsysMode1());

        // システムリソース管理
        builder.appendByte(_mode.getSubsysMode2());

        // チェックコンディション情報通知
        builder.appendByte(_mode.getSubsysMode3());

        // チェックコンディション出力
        builder.appendByte(_mode.getSubsysMode4());

        // リードコンペアカウンター
        builder.appendByte(_mode.getReadCompareCounterForSATA());

        // サブシステムコントロール2
        builder.appendByte(_mode.getSubsysMode6());

        // DPL
        builder.appendByte(_mode.getSubsysMode7());

        // Disable RPL
        builder.appendByte(_mode.getSubsysMode8());

        // SATA/SAS混在運用(旧モード動作削除)
        builder.appendByte(_mode.getCompatibleMode());

        // リードコンペアカウンター
        builder.appendByte(_mode.getReadCompareCounterForOpenVolume());

        // サブシステムコントロール3
        builder.appendByte(_mode.getSubsysMode11());

        // サブシステムコントロール4
        builder.appendByte(_mode.getSubsysMode12());

        // フラッシュプール動作モード
        builder.appendByte(_mode.getSubsysMode13());

        // サブシステムコントロール5
        builder.appendByte(_mode.getSubsysMode14());

        // サブシステムコントロール6
        builder.appendByte(_mode.getSubsysMode15());

        // Sixteen single-byte appends give a 16-byte parameter block.
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // No payload is parsed. The response only carries this request's command code so the two
        // match.
        return new NIMDefaultResponse(getCommandCode());
    }
}
