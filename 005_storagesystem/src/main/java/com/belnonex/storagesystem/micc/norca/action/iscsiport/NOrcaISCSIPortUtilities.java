/*
 * Decodes raw port fields from the logical configuration definition into typed constants:
 * single-bit flags in the configura word, and numeric codes for port type, transfer rate, reset
 * scope, digest and MTU size. Each toXxxEnum method calls its toXxx partner and then getEnum, so
 * an unrecognised code becomes null at both levels instead of raising an exception. Several
 * converters depend on the port type: RA ports get null for reset scope and reserve cancel, and CA
 * ports get null for MTU, MTU size and bandwidth limit. The class holds no state, so its methods
 * can be called in any order.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.DHCP;
import com.belnonex.storagesystem.micc.constants.DHCPtoISNS;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * N-Orca ISCSIポート共通ユーティリティ.
 */
class NOrcaISCSIPortUtilities {
    /**
     * ポート種別名を返却.
     * 
     * @param portType ポート種別コード
     * @return ポート種別
     */
    PortType toPortType(int portType) {
        // Only codes 0, 1 and 4 are mapped, to ISCSI_CA, ISCSI_RA and ISCSI_CARA. Any other code,
        // for example 2, falls to default and returns null, so callers must handle null.
        PortType objectPortType = null;
        switch (portType) {
        case 0:
            objectPortType = PortType.ISCSI_CA;
            break;
        case 1:
            objectPortType = PortType.ISCSI_RA;
            break;
        case 4:
            objectPortType = PortType.ISCSI_CARA;
            break;
        default:
            break;
        }
        return objectPortType;
    }

    /**
     * iSNSが有効か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    boolean isISNSEnable(int configura) {
        // Tests the highest bit of configura. Because that is the sign bit, any negative configura
        // yields true, for example 0x80000000 or -1.
        return ((configura & 0x80000000) != 0);
    }

    /**
     * ジャンボフレームが使用可能か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    boolean isJumboFrameOn(int configura) {
        // Tests the next bit down. For example, configura 0xC0000000 reports both iSNS and jumbo
        // frame as set.
        return ((configura & 0x40000000) != 0);
    }

    /**
     * DHCPが有効か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    DHCP toDHCP(int configura) {
        // Each flag reader masks one bit and passes the resulting boolean to the constant's
        // valueOf. Here bit 0x20000000 set gives DHCP.valueOf(true).
        return DHCP.valueOf((configura & 0x20000000) != 0);
    }

    /**
     * DHCP for iSNSが有効か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    DHCPtoISNS toDHCPToISNS(int configura) {
        return DHCPtoISNS.valueOf((configura & 0x10000000) != 0);
    }

    /**
     * VLANが使用可能か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    VLAN toVLAN(int configura) {
        return VLAN.valueOf((configura & 0x08000000) != 0);
    }

    /**
     * CHAPが有効か論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    OnOff toChapOn(int configura) {
        // toChapOn and toChapMode both read the lowest bit, so configura 0x00000001 yields
        // OnOff.valueOf(true) and ChapMode.valueOf(true) from the same bit.
        return OnOff.valueOf((configura & 0x00000001) != 0);
    }

    /**
     * CHAPモードを論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    ChapMode toChapMode(int configura) {
        return ChapMode.valueOf((configura & 0x00000001) != 0);
    }

    /**
     * 転送速度を返却.
     * 
     * @param transferRate 転送速度
     * @return 転送速度
     */
    TransferRate toTransferRate(int transferRate) {
        // Six codes are recognised: 0 to 4 and 255. Any other code, such as 5, leaves null.
        TransferRate objectTransferRate = null;
        switch (transferRate) {
        case 0:
            objectTransferRate = TransferRate.TR_1000_AUTO;
            break;
        case 1:
            objectTransferRate = TransferRate.TR_10G_AUTO;
            break;
        case 2:
            objectTransferRate = TransferRate.TR_100_AUTO;
            break;
        case 3:
            objectTransferRate = TransferRate.TR_1000_FULL;
            break;
        case 4:
            objectTransferRate = TransferRate.TR_100_FULL;
            break;
        case 255:
            objectTransferRate = TransferRate.TR_AUTO;
            break;
        default:
            break;
        }
        return objectTransferRate;
    }

    /**
     * 転送速度列挙型を返却.
     * 
     * @param transferRate 転送速度
     * @return 転送速度
     */
    ISCSITransferRate toTransferRateEnum(int transferRate) {
        ISCSITransferRate iSCSITransferRate = null;
        // Checking for null first means an unknown code yields a null enum rather than a call to
        // getEnum on null. toResetScopeEnum, toDigestEnum and toMTUSizeEnum use the same pattern.
        TransferRate objectTransferRate = toTransferRate(transferRate);
        if (objectTransferRate != null) {
            iSCSITransferRate = objectTransferRate.getEnum();
        }
        return iSCSITransferRate;
    }

    /**
     * リセット時有効範囲を返却.
     * 
     * @param resetScope リセット時有効範囲
     * @param portType ポート種別
     * @return リセット時有効範囲
     */
    ResetScope toResetScope(int resetScope, PortType portType) {
        ResetScope objectResetScope = null;

        // toPortType(1) is ISCSI_RA, so an RA port always gets null whatever resetScope holds.
        // portType must be non-null because equals is called on it. For other types, 1 maps to
        // ITL, 2 to TL, and anything else (for example 0) to null.
        if (portType.equals(this.toPortType(1))) {
            objectResetScope = null;
        } else {
            switch (resetScope) {
            case 1:
                objectResetScope = ResetScope.ITL;
                break;
            case 2:
                objectResetScope = ResetScope.TL;
                break;
            default:
                break;
            }
        }
        return objectResetScope;
    }

    /**
     * リセット時有効範囲列挙型を返却.
     * 
     * @param resetScope リセット時有効範囲
     * @param portType ポート種別
     * @return リセット時有効範囲
     */
    ResetScopeEnum toResetScopeEnum(int resetScope, PortType portType) {
        ResetScopeEnum resetScopeEnum = null;

        ResetScope objectResetScope = toResetScope(resetScope, portType);
        if (objectResetScope != null) {
            resetScopeEnum = objectResetScope.getEnum();
        }

        return resetScopeEnum;
    }

    /**
     * リセット時予約取消を返却.
     * 
     * @param reserveCancelAtChipReset リセット時予約取消
     * @param portType ポート種別
     * @return リセット時予約取消
     */
    OnOff toReserveCancel(boolean reserveCancelAtChipReset, PortType portType) {
        OnOff reserveCancel = null;
        // An RA port gets null whatever the flag holds. Other port types get the boolean wrapped
        // in OnOff.
        if (portType.equals(this.toPortType(1))) {
            reserveCancel = null;
        } else {
            reserveCancel = OnOff.valueOf(reserveCancelAtChipReset);
        }
        return reserveCancel;
    }

    /**
     * リセット時予約取消Enumを返却.
     * 
     * @param reserveCancelAtChipReset リセット時予約取消
     * @param portType ポート種別
     * @return リセット時予約取消
     */
    ChipReset toReserveCancelEnum(boolean reserveCancelAtChipReset, PortType portType) {
        ChipReset chipReset = null;
        // Uses the same RA gate as toReserveCancel but wraps the flag in ChipReset for the enum
        // form.
        if (portType.equals(this.toPortType(1))) {
            chipReset = null;
        } else {
            chipReset = ChipReset.valueOf(reserveCancelAtChipReset);
        }

        return chipReset;
    }

    /**
     * Digestを返却.
     * 
     * @param digestMode Digestモード
     * @return Digest
     */
    Digest toDigest(int digestMode) {
        Digest digest = null;
        // Only 0 (OFF) and 1 (CRC32C) are recognised. Any other mode returns null.
        switch (digestMode) {
        case 0:
            digest = Digest.OFF;
            break;
        case 1:
            digest = Digest.CRC32C;
            break;
        default:
            break;
        }

        return digest;
    }

    /**
     * DigestEnumを返却.
     * 
     * @param digestMode Digestモード
     * @return Digest
     */
    DigestEnum toDigestEnum(int digestMode) {
        DigestEnum digestEnum = null;

        Digest digest = toDigest(digestMode);
        if (digest != null) {
            digestEnum = digest.getEnum();
        }

        return digestEnum;
    }

    /**
     * MTUSizeを返却.
     * 
     * @param mtuSizeNo MTUサイズ(No)
     * @param portType ポート種別
     * @return MTUSize
     */
    MTUSize toMTUSize(int mtuSizeNo, PortType portType) {
        MTUSize mtuSize = null;

        // This gate is the opposite of the reset scope one: only RA and CARA ports get an MTU
        // size, and CA ports get null. A number for which MTUSize.exists is false also yields
        // null.
        if (this.isIScsiRAOrCommonUse(portType)) {
            if (MTUSize.exists(mtuSizeNo)) {
                mtuSize = MTUSize.valueOf(mtuSizeNo);
            }
        } else {
            mtuSize = null;
        }

        return mtuSize;
    }

    /**
     * MTUを返却.
     * 
     * @param mtu MTU
     * @param portType ポート種別
     * @return MTU
     */
    PositiveInt toMTU(int mtu, PortType portType) {
        PositiveInt pi = null;

        if (this.isIScsiRAOrCommonUse(portType)) {
            // No range check is made here; mtu goes straight to PositiveInt.valueOf for RA and
            // CARA ports.
            pi = PositiveInt.valueOf(mtu);
        } else {
            pi = null;
        }

        return pi;
    }

    /**
     * MTUSizeEnumを返却.
     * 
     * @param mtuSizeNo MTUサイズ(No)
     * @param portType ポート種別
     * @return MTUSize
     */
    MTUSizeEnum toMTUSizeEnum(int mtuSizeNo, PortType portType) {
        MTUSizeEnum mtuSizeEnum = null;

        MTUSize mtuSize = toMTUSize(mtuSizeNo, portType);
        if (mtuSize != null) {
            mtuSizeEnum = mtuSize.getEnum();
        }

        return mtuSizeEnum;
    }

    /**
     * 帯域制限値を返却.
     * 
     * @param bandWidthLimit 帯域制限値
     * @param portType ポート種別
     * @return 帯域制限値
     */
    PositiveInt toBandWidthLimit(int bandWidthLimit, PortType portType) {
        PositiveInt positiveInt = null;
        // Zero means no limit and yields null. An RA port with 500 gets PositiveInt.valueOf(500),
        // while a CA port gets null for any value.
        if (isIScsiRAOrCommonUse(portType) && (bandWidthLimit != 0)) {
            positiveInt = PositiveInt.valueOf(bandWidthLimit);
        }
        return positiveInt;
    }

    /**
     * RAポートのCHAPモードを論理構成定義情報から返却.
     * 
     * @param configura 論理構成定義情報
     * @return 設定値
     */
    ChapMode toChapModeRa(int configura) {
        // Reads bit 0x04, not the lowest bit that toChapMode reads. Configura 0x05 gives true from
        // both methods, while 0x04 gives true only here.
        return ChapMode.valueOf((configura & 0x04) != 0);
    }

    /**
     * ポート種別がiSCSI-RA、またはiSCSI-CARAであるか否か.
     * 
     * @param portType ポート種別
     * @return ポート種別がiSCSI-RA、またはiSCSI-CARAであるか否か
     */
    private boolean isIScsiRAOrCommonUse(PortType portType) {
        // The assert is checked only when assertions are enabled. Otherwise a null portType fails
        // with NullPointerException on the matches call.
        assert portType != null : "Port Type is null";
        return portType.matches(new PortType[] {PortType.ISCSI_RA, PortType.ISCSI_CARA});
    }
}
