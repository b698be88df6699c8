package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * REC多重度
 */
public class RECMultiplicity {

  /**
   * Only connect type 0 is named. setConnectType stores any int.
   */
  public static final int CONNECT_TYPE_OPEN = 0;

  /** 回線速度(bps) */
  private int _linkSpeed;
  /** 遅延時間(ms) */
  private int _delayTime;
  /** 通信率(%) */
  private int _copyRatio;
  /** 接続タイプ */
  private int _connectType;
  /** 多重度 */
  private int _multiplicity;

  /**
   * デフォルトコンストラクタ
   */
  public RECMultiplicity() {
    // NOP
  }

  /**
   * コピーコンストラクタ
   * @param recMultiplicity コピー元
   */
  public RECMultiplicity(RECMultiplicity recMultiplicity) {
    // Copies all five fields. They are primitives, so the new object shares no state with the
    // source. A null argument throws NullPointerException on the first field read.
    _linkSpeed = recMultiplicity._linkSpeed;
    _delayTime = recMultiplicity._delayTime;
    _copyRatio = recMultiplicity._copyRatio;
    _connectType = recMultiplicity._connectType;
    _multiplicity = recMultiplicity._multiplicity;
  }

  /**
   * 回線速度(bps)
   * @return 回線速度(bps)
   */
  public int getLinkSpeed() {
    // As an int in bits per second, the largest value is 2,147,483,647, just over 2.1 Gbit/s.
    return _linkSpeed;
  }
  /**
   * 回線速度(bps)
   * @param linkSpeed 回線速度(bps)
   */
  public void setLinkSpeed(int linkSpeed) {
    _linkSpeed = linkSpeed;
  }

  /**
   * 遅延時間(ms)
   * @return 遅延時間(ms)
   */
  public int getDelayTime() {
    return _delayTime;
  }
  /**
   * 遅延時間(ms)
   * @param delayTime 遅延時間(ms)
   */
  public void setDelayTime(int delayTime) {
    _delayTime = delayTime;
  }

  /**
   * 通信率(%)
   * @return 通信率(%)
   */
  public int getCopyRatio() {
    return _copyRatio;
  }
  /**
   * 通信率(%)
   * @param copyRatio 通信率(%)
   */
  public void setCopyRatio(int copyRatio) {
    // Stored unchecked, so nothing here limits the percentage to 0 to 100.
    _copyRatio = copyRatio;
  }

  /**
   * 接続タイプ
   * @return 接続タイプ
   */
  public int getConnectType() {
    return _connectType;
  }
  /**
   * 接続タイプ
   * @param connectType 接続タイプ
   */
  public void setConnectType(int connectType) {
    _connectType = connectType;
  }

  /**
   * 多重度
   * @return 多重度
   */
  public int getMultiplicity() {
    return _multiplicity;
  }
  /**
   * 多重度
   * @param multiplicity 多重度
   */
  public void setMultiplicity(int multiplicity) {
    _multiplicity = multiplicity;
  }
  
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder();
    
    builder.appendStart(getClass().getSimpleName());
    builder.append("Link Speed", _linkSpeed);
    builder.append("Delay Time", _delayTime);
    builder.append("Copy Ratio", _copyRatio);
    builder.append("Connect Type", _connectType);
    builder.append("Multiplicity", _multiplicity);
    builder.appendEnd();
    
    return builder.toString();
  }
}
