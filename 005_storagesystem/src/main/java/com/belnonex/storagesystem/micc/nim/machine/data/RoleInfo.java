/*
 * Holds one role definition: a define flag, a partition number, a name and two 32-bit bitmaps of
 * permitted operation command patterns. isValid reads the define flag. isSpecifiedBitOn tests
 * whether this role's bitmaps contain every bit of a given pair of masks, and isSameBitOn runs
 * that test with another role's bitmaps as the masks. The role name starts as an empty string, and
 * the other values start at 0.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * RoleInformationクラス。<br/>
 *  
 */
public class RoleInfo {

    /** ロール定義情報を表します。 */
    private int _roleDefine;
    /** ロールが定義されている場合の値です。 */
    private static final int ROLE_DEFINE_VALID = 1;

    /** パーティション番号を表します。 */
    private int _partitionNo;
    /** ロール名を表します。 */
    private String _roleName = "";
    /** 運用コマンドパターン情報1を表します。 */
    private int _roleBitmap1;
    /** 運用コマンドパターン情報2を表します。 */
    private int _roleBitmap2;

    public RoleInfo() {
    }

    /**
     * ロール定義情報を返します。
     * 
     * @return ロール定義情報
     */
    public int getRoleDefine() {
        return _roleDefine;
    }

    /**
     * ロール定義情報を設定します。
     * 
     * @param roleDefine
     *            ロール定義情報
     */
    public void setRoleDefine(int roleDefine) {
        this._roleDefine = roleDefine;
    }

    /**
     * ロールが有効かを返します。
     * 
     * @return <code>true</code>有効、<code>false</code>無効
     */
    public boolean isValid() {
        // Only the value 1 counts as defined; 0, 2 or any other value gives false.
        if (_roleDefine == ROLE_DEFINE_VALID) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * パーティション番号を返します。
     * 
     * @return パーティション番号
     */
    public int getPartitionNo() {
        return _partitionNo;
    }

    /**
     * パーティション番号を設定します。
     * 
     * @param partitionNo
     *            パーティション番号
     */
    public void setPartitionNo(int partitionNo) {
        this._partitionNo = partitionNo;
    }

    /**
     * ロール名を返します。
     * 
     * @return ロール名
     */
    public String getRoleName() {
        return _roleName;
    }

    /**
     * ロール名を設定します。
     * 
     * @param roleName
     *            ロール名
     */
    public void setRoleName(String roleName) {
        this._roleName = roleName;
    }

    /**
     * 運用コマンドパターン情報1を返します。
     * 
     * @return 運用コマンドパターン情報1
     */
    public int getRoleBitmap1() {
        return _roleBitmap1;
    }

    /**
     * 運用コマンドパターン情報1を設定します。
     * 
     * @param roleBitmap1
     *            運用コマンドパターン情報1
     */
    public void setRoleBitmap1(int roleBitmap1) {
        this._roleBitmap1 = roleBitmap1;
    }

    /**
     * 運用コマンドパターン情報2を返します。
     * 
     * @return 運用コマンドパターン情報2
     */
    public int getRoleBitmap2() {
        return _roleBitmap2;
    }

    /**
     * 運用コマンドパターン情報2を設定します。
     * 
     * @param roleBitmap2
     *            運用コマンドパターン情報2
     */
    public void setRoleBitmap2(int roleBitmap2) {
        this._roleBitmap2 = roleBitmap2;
    }

    /**
     * 指定されたBitがONになっているかを返します。
     * 
     * @param bitmap1 判定Bit1
     * @param bitmap2 判定Bit2
     * @return 判定結果
     */
    public boolean isSpecifiedBitOn(int bitmap1, int bitmap2) {
        // Masking keeps only the requested bits, so the test passes when every requested bit is
        // set and ignores any extra bits. Example: roleBitmap1 0x0F with bitmap1 0x05 gives 0x05,
        // which is a match. With bitmap1 0x11 it gives 0x01, which differs from 0x11, so the
        // result is false.
        int targetBitmap1 = getRoleBitmap1() & bitmap1;
        int targetBitmap2 = getRoleBitmap2() & bitmap2;
        // Both words must match. Masks of 0 and 0 always give true.
        if (targetBitmap1 == bitmap1 && targetBitmap2 == bitmap2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 一致した数値がONになっているかを返します。
     * 
     * @param target 判定対象
     * @return 判定結果
     */
    public boolean isSameBitOn(RoleInfo target) {
        // True when this role holds at least every bit the target holds, so the check is
        // one-sided: a.isSameBitOn(b) can differ from b.isSameBitOn(a). A null target throws
        // NullPointerException.
        return isSpecifiedBitOn(target.getRoleBitmap1(), target.getRoleBitmap2());
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("RoleInfo");
        b.append("RoleDefine", _roleDefine);
        b.append("PartitionNo", _partitionNo);
        b.append("RoleName", _roleName);
        // Shows each bitmap as eight uppercase hex digits, so 5 appears as 00000005.
        b.append("RoleBitmap1", "%08X", _roleBitmap1);
        b.append("RoleBitmap2", "%08X", _roleBitmap2);
        b.appendEnd();
        return b.toString();
    }

}
