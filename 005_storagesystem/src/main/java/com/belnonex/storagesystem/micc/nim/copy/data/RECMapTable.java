package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * REC マップテーブル
 */
public class RECMapTable {
  
  /**
   * This is the only named RA mode. setRaMode stores any int unchecked.
   */
  public static final int RA_MODE_AUTO = 3;

  /** CAタイプ */
  private int _caType;
  /** RAモード */
  private int _raMode;
  /** iSCSIモジュールID */
  private int _iSCSIMID;
  /** ポート番号 */
  private int _portNo;
  /** WWN */
  private Wwn _wwn;
  /** iSCSI名 */
  private String _iscsiName;
  /** IPアドレス */
  private InetAddress _ipAddrss;
  /** TCP*ポート */
  private int _tcpPort;
  /** ユーザー名 */
  private String _username;
  /** パスワード */
  private String _password;
  /** 論理名 */
  private String _aliasName;
  /** パス接続Map1 */
  private int _connectionMap1;
  /** パス接続Map2 */
  private int _connectionMap2;
  /** パス接続Map3 */
  private int _connectionMap3;
  /** パス接続Map4 */
  private int _connectionMap4;
  /** 接続可能パス数 */
  private int _remotePathNumber;

  /**
   * CAタイプ
   * @return CAタイプ
   */
  public int getCaType() {
    // Every field defaults to 0 or null. In particular, _raMode starts at 0, not at RA_MODE_AUTO
    // (3).
    return _caType;
  }
  /**
   * CAタイプ
   * @param caType CAタイプ
   */
  public void setCaType(int caType) {
    _caType = caType;
  }

  /**
   * RAモード
   * @return RAモード
   */
  public int getRaMode() {
    return _raMode;
  }
  /**
   * RAモード
   * @param raMode RAモード
   */
  public void setRaMode(int raMode) {
    _raMode = raMode;
  }

  /**
   * iSCSIモジュールID
   * @return iSCSIモジュールID
   */
  public int getISCSIMID() {
    return _iSCSIMID;
  }
  /**
   * iSCSIモジュールID
   * @param iSCSIMID iSCSIモジュールID
   */
  public void setISCSIMID(int iSCSIMID) {
    _iSCSIMID = iSCSIMID;
  }

  /**
   * ポート番号
   * @return ポート番号
   */
  public int getPortNo() {
    return _portNo;
  }
  /**
   * ポート番号
   * @param portNo ポート番号
   */
  public void setPortNo(int portNo) {
    _portNo = portNo;
  }

  /**
   * WWN
   * @return WWN
   */
  public Wwn getWwn() {
    return _wwn;
  }
  /**
   * WWN
   * @param wwn WWN
   */
  public void setWwn(Wwn wwn) {
    _wwn = wwn;
  }

  /**
   * iSCSI名
   * @return iSCSI名
   */
  public String getIscsiName() {
    return _iscsiName;
  }
  /**
   * iSCSI名
   * @param iscsiName iSCSI名
   */
  public void setIscsiName(String iscsiName) {
    _iscsiName = iscsiName;
  }

  /**
   * IPアドレス
   * @return IPアドレス
   */
  public InetAddress getIpAddrss() {
    return _ipAddrss;
  }
  /**
   * IPアドレス
   * @param ipAddrss IPアドレス
   */
  public void setIpAddrss(InetAddress ipAddrss) {
    // Null until set. Text must be turned into an InetAddress by the caller before this setter is
    // used.
    _ipAddrss = ipAddrss;
  }

  /**
   * TCP*ポート
   * @return TCP*ポート
   */
  public int getTcpPort() {
    return _tcpPort;
  }
  /**
   * TCP*ポート
   * @param tcpPort TCP*ポート
   */
  public void setTcpPort(int tcpPort) {
    // The TCP port is separate from the port number in _portNo. Both start at 0 and neither is
    // range-checked.
    _tcpPort = tcpPort;
  }

  /**
   * ユーザー名
   * @return ユーザー名
   */
  public String getUsername() {
    return _username;
  }
  /**
   * ユーザー名
   * @param username ユーザー名
   */
  public void setUsername(String username) {
    _username = username;
  }

  /**
   * パスワード
   * @return パスワード
   */
  public String getPassword() {
    return _password;
  }
  /**
   * パスワード
   * @param password パスワード
   */
  public void setPassword(String password) {
    _password = password;
  }

  /**
   * 論理名
   * @return 論理名
   */
  public String getAliasName() {
    return _aliasName;
  }
  /**
   * 論理名
   * @param aliasName 論理名
   */
  public void setAliasName(String aliasName) {
    _aliasName = aliasName;
  }

  /**
   * パス接続可能Map1
   * @return パス接続可能Map1
   */
  public int getConnectionMap1() {
    return _connectionMap1;
  }
  /**
   * パス接続可能Map1
   * @param connectionMap1 パス接続可能Map1
   */
  public void setConnectionMap1(int connectionMap1) {
    // Each connection map is held as a bare int and is not interpreted or validated here. The four
    // maps are set independently of one another.
    _connectionMap1 = connectionMap1;
  }

  /**
   * パス接続可能Map2
   * @return パス接続可能Map2
   */
  public int getConnectionMap2() {
    return _connectionMap2;
  }
  /**
   * パス接続可能Map2
   * @param connectionMap2 パス接続可能Map2
   */
  public void setConnectionMap2(int connectionMap2) {
    _connectionMap2 = connectionMap2;
  }

  /**
   * パス接続可能Map3
   * @return パス接続可能Map3
   */
  public int getConnectionMap3() {
    return _connectionMap3;
  }
  /**
   * パス接続可能Map3
   * @param connectionMap3 パス接続可能Map3
   */
  public void setConnectionMap3(int connectionMap3) {
    _connectionMap3 = connectionMap3;
  }

  /**
   * パス接続可能Map4 
   * @return パス接続可能Map4
   */
  public int getConnectionMap4() {
    return _connectionMap4;
  }
  /**
   * パス接続可能Map4
   * @param connectionMap4 パス接続可能Map4
   */
  public void setConnectionMap4(int connectionMap4) {
    _connectionMap4 = connectionMap4;
  }

  /**
   * Remoteパス数
   * @return Remoteパス数
   */
  public int getRemotePathNumber() {
    // Stored as given. It is not derived from the connection maps or checked against them.
    return _remotePathNumber;
  }
  /**
   * Remoteパス数
   * @param remotePathNumber Remoteパス数
   */
  public void setRemotePathNumber(int remotePathNumber) {
    _remotePathNumber = remotePathNumber;
  }
  
  @Override
  public String toString() {
    // Labelled with the runtime class name. All sixteen fields are printed in declaration order,
    // including those still at 0 or null, with the password value masked.
    ToStringBuilder builder = new ToStringBuilder();
    builder.appendStart(getClass().getSimpleName());
    builder.append("CA Type", _caType);
    builder.append("RA Mode", _raMode);
    builder.append("iSCSI ModuleID", _iSCSIMID);
    builder.append("Port No", _portNo);
    builder.append("WWN", _wwn);
    builder.append("iSCSI Name", _iscsiName);
    builder.append("IP Address", _ipAddrss);
    builder.append("TCP Port", _tcpPort);
    builder.append("Username", _username);
    builder.append("Password", _password == null ? null : "********");
    builder.append("Alias Name", _aliasName);
    builder.append("Connection Map1", _connectionMap1);
    builder.append("Connection Map2", _connectionMap2);
    builder.append("Connection Map3", _connectionMap3);
    builder.append("Connection Map4", _connectionMap4);
    builder.append("Remote Path Number", _remotePathNumber);
    builder.appendEnd();
    return builder.toString();
  }
}
