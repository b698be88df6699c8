/*
 * Describes one buffer allocation entry: a validity flag, group id, usage, volume type, status and
 * box id, each set through a setter and printed by toString.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class BufferStatus {
    /** バッファ情報有効フラグ：有効かどうか */
    public static final int VALID_ON = 1;

    /** バッファ割り当て情報有効フラグ */
    private int _valid;

    /** グループID */
    private int _groupId;

    /** 用途 */
    private int _usage;

    /** ボリュームタイプ */
    private int _volumeType;

    /** ステータス */
    private int _status;

    /** ボックスID */
    private String _boxId;

    /**
     * Returns the raw flag. VALID_ON (1) is the only value given a meaning here, so the default 0
     * and any other value do not equal VALID_ON.
     */
    public int getValid() {
        return _valid;
    }

    public void setValid(int valid) {
        _valid = valid;
    }

    public int getGroupId() {
        return _groupId;
    }

    public void setGroupId(int groupId) {
        _groupId = groupId;
    }

    public int getUsage() {
        return _usage;
    }

    public void setUsage(int usage) {
        _usage = usage;
    }

    public int getVolumeType() {
        return _volumeType;
    }

    public void setVolumeType(int volumeType) {
        _volumeType = volumeType;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }

    /**
     * The box id is the only reference-typed field and starts as null, unlike the int fields,
     * which start at 0.
     */
    public String getBoxId() {
        return _boxId;
    }

    public void setBoxId(String boxId) {
        _boxId = boxId;
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        ts.appendStart(getClass().getSimpleName());
        ts.append("Valid", _valid);
        ts.append("GroupID", _groupId);
        ts.append("Usage", _usage);
        ts.append("VolumeType", _volumeType);
        ts.append("Status", _status);
        ts.append("BoxID", _boxId);
        ts.appendEnd();

        return ts.toString();
    }
}
