package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * RAパス情報
 */
public class RAPathInfo {

  /** RAモジュールID */
  private int _moduleId;
  /** RAポート番号 */
  private int _portNo;
  /** CAタイプ */
  private int _caType;
  /** RAモード */
  private int _raMode;
  /** WWN */
  private Wwn _wwn;
  /** iSCSI名 */
  private String _iscsiName;
  /** ipアドレス */
  private InetAddress _ipAddress;
  /** TCPポート番号 */
  private int _tcpPortNo;
  /** CHAP 認証ユーザ名 */
  private String _chapUsername;
  /** CHAP 認証パスワード */
  private String _chapPassword;
  /** iSNS 登録名前 */
  private String _aliasName;

  /**
   * RAモジュールIDを取得します。
   * 
   * @return RAモジュールID
   */
  public int getModuleId() {
    // There is no constructor with arguments, so an object is filled only through the setters.
    // Until then every field is 0 or null.
    return _moduleId;
  }
  
  /**
   * RAモジュールIDを設定します。
   * 
   * @param moduleId RAモジュールID
   */
  public void setModuleId(int moduleId) {
    this._moduleId = moduleId;
  }
  
  /**
   * RAポート番号を取得します。
   * 
   * @return RAポート番号
   */
  public int getPortNo() {
    return _portNo;
  }
  
  /**
   * RAポート番号を設定します。
   * 
   * @param portNo RAポート番号
   */
  public void setPortNo(int portNo) {
    this._portNo = portNo;
  }
  
  /**
   * CAタイプを取得します。
   * 
   * @return CAタイプ
   */
  public int getCaType() {
    return _caType;
  }
  
  /**
   * CAタイプを設定します。
   * 
   * @param caType CAタイプ
   */
  public void setCaType(int caType) {
    this._caType = caType;
  }
  
  /**
   * RAモードを取得します。
   * 
   * @return RAモード
   */
  public int getRaMode() {
    return _raMode;
  }
  
  /**
   * RAモードを設定します。
   * 
   * @param raMode RAモード
   */
  public void setRaMode(int raMode) {
    this._raMode = raMode;
  }

  /**
   * WWNを取得します。
   * 
   * @return WWN
   */
  public Wwn getWwn() {
    return _wwn;
  }
  
  /**
   * WWNを設定します。
   * 
   * @param wwn WWN
   */
  public void setWwn(Wwn wwn) {
    this._wwn = wwn;
  }

  /**
   * iSCSI 名を取得します。
   * 
   * @return iSCSI 名
   */
  public String getIscsiName() {
    return _iscsiName;
  }
  
  /**
   * iSCSI 名を設定します。
   * 
   * @param iscsiName iSCSI 名
   */
  public void setIscsiName(String iscsiName) {
    this._iscsiName = iscsiName;
  }

  /**
   * IPアドレスを取得します。
   * 
   * @return IPアドレス
   */
  public InetAddress getIpAddress() {
    // Null until set. The setter takes an InetAddress, so any conversion from text is done by the
    // caller first.
    return _ipAddress;
  }

  /**
   * IPアドレスを設定します。
   * 
   * @param ipAddress IPアドレス
   */
  public void setIpAddress(InetAddress ipAddress) {
    this._ipAddress = ipAddress;
  }

  /**
   * TCPポート番号を取得します。
   * 
   * @return TCPポート番号
   */
  public int getTcpPortNo() {
    // The TCP port is separate from the RA port number in _portNo. Both start at 0.
    return _tcpPortNo;
  }
  
  /**
   * TCPポート番号を設定します。
   * 
   * @param tcpPortNo TCPポート番号
   */
  public void setTcpPortNo(int tcpPortNo) {
    this._tcpPortNo = tcpPortNo;
  }

  /**
   * CHAP 認証ユーザ名を取得します。
   * 
   * @return CHAP 認証ユーザ名
   */
  public String getChapUsername() {
    return _chapUsername;
  }
  
  /**
   * CHAP 認証ユーザ名を設定します。
   * 
   * @param chapUsername CHAP 認証ユーザ名
   */
  public void setChapUsername(String chapUsername) {
    this._chapUsername = chapUsername;
  }

  /**
   * CHAP 認証パスワードを取得します。
   * 
   * @return CHAP 認証パスワード
   */
  public String getChapPassword() {
    return _chapPassword;
  }
  
  /**
   * CHAP 認証パスワードを設定します。
   * 
   * @param chapPassword CHAP 認証パスワード
   */
  public void setChapPassword(String chapPassword) {
    this._chapPassword = chapPassword;
  }

  /**
   * iSNS 登録名前を取得します。
   * 
   * @return iSNS 登録名前
   */
  public String getAliasName() {
    return _aliasName;
  }
  
  /**
   * iSNS 登録名前を設定します。
   * 
   * @param aliasName iSNS 登録名前
   */
  public void setAliasName(String aliasName) {
    this._aliasName = aliasName;
  }
  
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder();
    
    // Uses the runtime class name, so a subclass is labelled with its own name rather than
    // RAPathInfo.
    builder.appendStart(getClass().getSimpleName());
    builder.append("ModuleID", _moduleId);
    builder.append("PortNo", _portNo);
    builder.append("CA Type", _caType);
    builder.append("RA Mode", _raMode);
    // WWN, iSCSI name, IP address and the strings may still be null here. How null is printed is
    // left to ToStringBuilder.
    builder.append("WWN", _wwn);
    builder.append("iSCSI Name", _iscsiName);
    builder.append("IP Address", _ipAddress);
    builder.append("TCP Port No", _tcpPortNo);
    builder.append("CHAP Username", _chapUsername);
    builder.append("CHAP Password", _chapPassword == null ? null : "********");
    builder.append("Alias Name", _aliasName);
    builder.appendEnd();
    
    return builder.toString();
  }
}
