/*
 * Turns a SnapDataPoolVolumeDetail and its sessions into display strings. The constructor wraps
 * each entry of the detail's session list in a SnapDataPoolVolumeSessionLegacy, keeping list
 * order, and the volume getters show "Unknown" for anything missing. Each session getter first
 * checks whether the session is used by an SDV or has an unknown session type, and then most
 * fields show "-". Otherwise, a session whose status text is "Reserve" reports most fields as
 * "Unknown".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeSession;

import java.util.ArrayList;
import java.util.List;

/* ************************************************************************************ */
/**
 * SDP 関連ボリュームの詳細に関する旧データの取得のラッパークラス
 */
public class SnapDataPoolVolumeDetailLegacy {
  /** データ */
  private SnapDataPoolVolumeDetail _value;
  /** セッション情報  */
  private List<SnapDataPoolVolumeSessionLegacy> _sessionList;

  public SnapDataPoolVolumeDetailLegacy(SnapDataPoolVolumeDetail value) {
    _sessionList = new ArrayList<SnapDataPoolVolumeSessionLegacy>();
    _value = value;

    // The detail's session list must be non-null, since the for-each loop dereferences it. The
    // wrappers keep its order.
    for (SnapDataPoolVolumeSession info : _value.getSessionInformationList()) {
      _sessionList.add(new SnapDataPoolVolumeSessionLegacy(info));
    }
  }

  public String getNo() {
    return toStringValue(_value.getNo());
  }

  public String getVolumeStatus() {
    return toStringValue(_value.getVolumeStatus());
  }

  public String getReservedDeletion() {
    // A valid reserved-deletion flag prints its value, or empty text if that value is null. An
    // invalid one prints "Unknown" without reading the value.
    if (_value.isValidReservedDeletion()) {
      return toStringValueOrEmpty(_value.getReservedDeletion());
    } else {
      return unknown();
    }
  }

  public String getVolumeType() {
    return toStringValue(_value.getVolumeType());
  }

  public String getEncrypt() {
    return toStringValue(_value.getEncrypt());
  }

  public String getTotalCapacity() {
    return toStringValue(_value.getTotalCapacity());
  }

  public String getHostCapacity() {
    return toStringValue(_value.getHostCapacity());
  }

  public String getCopyCapacity() {
    return toStringValue(_value.getCopyCapacity());
  }

  public String getSDPE() {
    return toStringValue(_value.getSDPE());
  }

  public String getRGNo() {
    return toStringValue(_value.getRGNo());
  }

  public List<SnapDataPoolVolumeSessionLegacy> getSnapDataPoolVolumeSessionLegacy() {
    return _sessionList;
  }

  /**
   * Unknown or String 以外の一般値の文字列変換用
   */
  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }
    return c.toString();
  }

  /**
   * Empty or String 以外の一般値の文字列変換用
   */
  private String toStringValueOrEmpty(Object c) {
    if (c == null) {
      return "";
    }
    return c.toString();
  }

  public SnapDataPoolVolumeDetail getSnapDataPoolVolumeDetail() {
    return _value;
  }

  private String unknown() {
    return "Unknown";
  }


  /* ************************************************************************************ */
  /**
   * @see com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeSession のラッパークラス
   */
  public static class SnapDataPoolVolumeSessionLegacy {
    /**
     * These are compared with the printed session status and session type text, and the
     * comparisons are exact and case-sensitive.
     */
    private static final String STATUS_RESERVE = "Reserve";
    private static final String SESSION_TYPE_SOPC_PLUS = "SOPC+";

    /** データ */
    private SnapDataPoolVolumeSession _value;

    public SnapDataPoolVolumeSessionLegacy(SnapDataPoolVolumeSession value) {
      _value = value;
    }

    public String getSID() {
      // This guard is shared by every session getter: a session used by an SDV or of unknown type
      // shows "-" for the SID.
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      return toStringValueOrHyphen(_value.getSid());
    }

    public String getSessionType() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      return toStringValue(_value.getSessionType());
    }

    public String getGeneration() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      // Only SOPC+ sessions report a generation, and both the current generation and the total
      // must be present. Example: values printing as 2 and 5 give "2/5", and either one missing
      // gives "Unknown". Other session types show "-".
      if (_value.getSessionType().equals(SESSION_TYPE_SOPC_PLUS)) {
        PositiveInt present = _value.getGeneration();
        PositiveInt total = _value.getTotalGenerationCount();
        if (present == null || total == null) {
          return unknown();
        } else {
          return present + "/" + total;
        }
      } else {
        return "-";
      }
    }

    public String getSessionStatus() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      return toStringValue(_value.getSessionStatus());
    }

    public String getErrorCode() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      // A session whose status prints as Reserve reports "Unknown" here instead of its error code.
      // isReserve goes through getSessionStatus, which runs the same guard, so it is evaluated
      // only after this method's own guard has passed.
      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getErrorCode());
      }
    }

    public String getFromVolume() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getFromVolume());
      }
    }

    public String getToVolume() {
      // Most getters show "-" for a guarded session, but this one still shows the destination
      // volume. The Reserve check applies only to unguarded sessions.
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return toStringValue(_value.getToVolume());
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getToVolume());
      }
    }

    public String getTotalBlock() {
      // Block counts for an unguarded session follow the same Reserve rule: "Unknown" for Reserve,
      // otherwise the count, or "Unknown" if it is null.
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getTotalBlock());
      }
    }

    public String getCompletedBlock() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getCompletedBlock());
      }
    }

    public String getUsedHostBlock() {
      // Like the destination volume, the used host block is shown even for a guarded session,
      // while the other block counts show "-" there.
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return toStringValue(_value.getUsedHostBlock());
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getUsedHostBlock());
      }
    }

    public String getUsedCopyBlock() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getUsedCopyBlock());
      }
    }

    public String getResolution() {
      if (_value.isUsedBySDV() || _value.isUnknownSessionType()) {
        return "-";
      }

      if (isReserve()) {
        return unknown();
      } else {
        return toStringValue(_value.getResolution());
      }
    }

    /**
     * Reserve 状態ですか？
     */
    private boolean isReserve() {
      // Compares the displayed status, so a null status, which prints as "Unknown", never counts
      // as Reserve.
      return getSessionStatus().equals(STATUS_RESERVE);
    }

    /**
     * Unknown or String 以外の一般値の文字列変換用
     */
    private String toStringValue(Object c) {
      if (c == null) {
        return unknown();
      }
      return c.toString();
    }

    /**
     * Unknown or String の文字列変換用
     */
    private String toStringValue(String c) {
      // This overload is picked when the argument is statically a String, and it returns the
      // string as is.
      if (c == null) {
        return unknown();
      }
      return c;
    }

    /**
     * Hyphen or String 以外の一般値の文字列変換用
     */
    private String toStringValueOrHyphen(Object c) {
      if (c == null) {
        return "-";
      }
      return c.toString();
    }

    /**
     * 変換元の SnapDataPoolVolumeSession インスタンス・オブジェクト を取得します。
     * 
     * @return SnapDataPoolVolumeSession インスタンス・オブジェクト
     */
    public SnapDataPoolVolumeSession getSnapDataPoolVolumeSession() {
      return _value;
    }

    private String unknown() {
      return "Unknown";
    }
  }
}
