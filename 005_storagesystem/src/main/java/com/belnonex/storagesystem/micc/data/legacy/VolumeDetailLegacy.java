/*
 * Wraps one VolumeDetail and turns its fields into display strings, one getter per column. The
 * constructor reads the volume type once into _type. isOpen, isTPV, isFTV and isSDV test that
 * cached value, and the getters use the result to choose how to treat missing or not-applicable
 * data. Null and default handling is passed to LegacyUtil helpers, which get the value together
 * with a flag computed here. getVolumeDetail, isVirtualVolume and the two dummy-flag getters
 * return values from the detail unchanged.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeTypeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.List;

public class VolumeDetailLegacy {

    /**
     * Wrapped detail that every getter reads; the constructor dereferences it at once, so it
     * cannot be null.
     */
    private VolumeDetail _value;
    /**
     * Type captured once at construction. It stays null when the detail has no VolumeType, and
     * later changes to the detail's type are not seen here.
     */
    private VolumeTypeEnum _type;

    public VolumeDetailLegacy(VolumeDetail value) {
        _value = value;
        // Must come after the assignment of _value, because getVolumeTypeEnum reads it.
        _type = this.getVolumeTypeEnum();
    }

    private VolumeTypeEnum getVolumeTypeEnum() {
        VolumeType volumeType = _value.getVolType();
        if (volumeType == null) {
            return null;
        } else {
            return volumeType.getEnum();
        }
    }
    
    /**
     * True only for the six listed types; a null type and any other constant count as not open.
     * getNo and getName pass this flag to LegacyUtil along with their value.
     */
    private boolean isOpen() {
        if (_type == null) {
            return false;
        }
        switch (_type) {
            case OPEN:
            case TPV:
            case SDV:
            case SDPV:
            case FTV:
            case WSV:
                return true;
            default:
                return false;
        }
    }

    public String getNo() {
        return LegacyUtil.toStringDefaultUnknownIfDefaultUnknown(isOpen(), _value.getVolumeNo());
    }

    public String getName() {
        return LegacyUtil.toStringDefaultEmptyIfDefaultEmpty(isOpen(), _value.getAliasName());
    }

    public String getTotalCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getTotalCapacity());
    }
    
    public String getStatus() {
        return LegacyUtil.toStringDefaultUnknown(_value.getVolStatus());
    }
    
    public String getType() {
        // MLU or MVV volumes report their own MLU type. Other volumes map the cached type through
        // toVolumeTypeString, which gives null for unlisted types, so the LegacyUtil unknown
        // default applies.
        if (_value.isMLUOrMVV()) {
            return LegacyUtil.toStringDefaultUnknown(_value.getMluType());
        } else {
            return LegacyUtil.toStringDefaultUnknown(toVolumeTypeString(_type));
        }
    }
    
    /**
     * Maps the same six types that isOpen accepts to their labels, for example OPEN to Open and
     * TPV to TPV; a null or any other type gives null.
     */
    private String toVolumeTypeString(VolumeTypeEnum value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case OPEN:
                return "Open";
            case TPV:
                return "TPV";                
            case SDV:
                return "SDV";
            case SDPV:
                return "SDPV";
            case FTV:
                return "FTV";
            case WSV:
                return "WSV";
            default:
                return null;
        }
    }
    
    public String getConcatenation() {
        PositiveInt concatenation = _value.getConcatenation();
        // A missing count, or one of 1 or less, shows a hyphen. For example, 1 gives the hyphen,
        // while a count of 3 gives the String.valueOf form of the PositiveInt.
        if (concatenation == null || concatenation.isLessEqual(1)) {
            return LegacyUtil.hyphen();
        } else {
            return String.valueOf(concatenation);
        }
    }
    
    private boolean isTPV() {
        return _type == VolumeTypeEnum.TPV;
    }

    private boolean isFTV() {
        return _type == VolumeTypeEnum.FTV;
    }
    
    private boolean isSDV() {
        return _type == VolumeTypeEnum.SDV;
    }
    
    public String getRGNo() {
        List<PositiveInt> list = _value.getRaidGroupNoList();
        // An empty list shows a hyphen, and so does a TPV or FTV volume whatever its list holds;
        // the list itself must not be null.
        if (list.isEmpty()) {
            return LegacyUtil.hyphen();
        } else if (isTPV() || isFTV()) {
            return LegacyUtil.hyphen();
        } else {
            // The delimiter starts empty and becomes a comma after the first append, so n entries
            // produce n-1 commas and none at either end.
            String delimiter = "";
            StringBuilder builder = new StringBuilder();
            for (PositiveInt rgNo : list) {
                builder.append(delimiter).append(rgNo);
                delimiter = ",";
            }
            return builder.toString();
        }
    }
    
    public String getEncrypt() {
        Encryption encryption = _value.getEncryption();
        // ON shows Yes and OFF shows a hyphen. A null or any other constant falls to the unknown
        // text.
        if (encryption == Encryption.ON) {
            return "Yes";
        } else if (encryption == Encryption.OFF) {
            return LegacyUtil.hyphen();
        } else {
            return LegacyUtil.unknown();
        }
    }
    
    public String getTPPNo() {
        return LegacyUtil.toStringDefaultEmpty(_value.getTPPNo());
    }
 
    public String getVirtualCapacity() {
        // The flag is set for SDV volumes; LegacyUtil decides how the flag and the virtual
        // capacity combine.
        return LegacyUtil.toStringDefaultHyphenIf(isSDV(), _value.getVirtualCapacity());
    }
    
    public String getCopyProtection() {
        CopyProtection copyProtection = _value.getCopyProtect();
        // A null setting is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (copyProtection == null) {
            return LegacyUtil.unknown();
        }
        switch (copyProtection) {
            case ON:
                return "Yes";
            case OFF:
                return LegacyUtil.hyphen();
            default:
                return LegacyUtil.unknown();
        }
    }
    
    public String getAttention() {
        // TPV and FTV volumes raise the hyphen flag for the attention value.
        return LegacyUtil.toStringDefaultHyphenIf(isTPV() || isFTV(), _value.getAttention());
    }
    
    public String getEncryptionMethod() {
        // Support for encryption status is passed as the flag, beside the status itself.
        return LegacyUtil.toStringDefaultUnknownIf(_value.isEncryptionStatusSupported(), _value.getEncryptionStatus());
    }
    
    public String getFTRPNo() {
        return LegacyUtil.toStringDefaultEmpty(_value.getFTRPNo());
    }
    
    public String getDLMFlag() {
        return LegacyUtil.toOnOffString(_value.getDLMFlag());
    }
    
    public String getWideStripeSize() {
        return LegacyUtil.toStringDefaultHyphen(_value.getWideStripeSize());
    }
    
    public String getUid() {
        // The dedup usage only selects the fallback helper for the UID: the empty default when
        // usage is null, and the hyphen default otherwise.
        if (_value.getDedupUsage() == null) {
            return LegacyUtil.toStringDefaultEmpty(_value.getUid());
        } else {
            return LegacyUtil.toStringDefaultHyphen(_value.getUid());
        }
    }
    
    public String getODXFlag() {
        return LegacyUtil.toOnOffString(_value.getODXFlag());
    }
    
    public boolean isVirtualVolume() {
        return _value.isVirtualVolume();
    }
    
    public int getDummyVolumeFlag() {
        return _value.getDummyVolumeFlag();
    }
    
    public String getDedupUsage() {
        return LegacyUtil.toStringDefaultHyphen(_value.getDedupUsage());
    }
    
    public int getDummyVolumeFlag2() {
        return _value.getDummyVolumeFlag2();
    }
    
    public VolumeDetail getVolumeDetail() {
        return _value;
    }
}
