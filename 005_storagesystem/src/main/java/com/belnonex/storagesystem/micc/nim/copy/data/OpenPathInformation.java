/*
 * Describes one Open-connection path behind the PathInformation interface, with isOpen fixed at
 * true and isMainframe fixed at false. The CA module ID and the port number serve the interface.
 * The mode, WWN and identity strings are reachable only through this class. Object fields stay
 * null until set, and setters store the reference they are given.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * Open接続パス情報
 */
public class OpenPathInformation implements PathInformation {
  
  /** CAモジュールID */
  private int _caModuleId;
  /** ポート番号 */
  private int _portNo;
  /** 動作モード */
  private int _mode;
  /** WWN */
  private Wwn _wwn;
  /** ベンダID */
  private String _vendorId;
  /** プロダクトID */
  private String _productId;
  /** シリアル番号 */
  private String _serialNo;
  
  public boolean isOpen() {
    return true;
  }
  public boolean isMainframe() {
    return false;
  }
  
  @Override
  public int getCaModuleId() {
    return _caModuleId;
  }
  public void setCaModuleId(int caModuleId) {
    _caModuleId = caModuleId;
  }
  @Override
  public int getPortNo() {
    return _portNo;
  }
  public void setPortNo(int portNo) {
    _portNo = portNo;
  }
  /**
   * The mode, WWN, vendor, product and serial accessors are not part of PathInformation. Callers
   * holding only the interface must cast to this class to reach them.
   */
  public int getMode() {
    return _mode;
  }
  public void setMode(int mode) {
    _mode = mode;
  }
  public Wwn getWwn() {
    return _wwn;
  }
  public void setWwn(Wwn wwn) {
    _wwn = wwn;
  }
  public String getVendorId() {
    return _vendorId;
  }
  public void setVendorId(String vendorId) {
    _vendorId = vendorId;
  }
  public String getProductId() {
    return _productId;
  }
  public void setProductId(String productId) {
    _productId = productId;
  }
  public String getSerialNo() {
    return _serialNo;
  }
  public void setSerialNo(String serialNo) {
    _serialNo = serialNo;
  }

}
