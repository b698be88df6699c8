/*
 * Holds the details of one Open-connection initiator LU behind the InitiatorLuInformation
 * interface. isOpen always returns true and isMainframe always returns false, so code that sees
 * only the interface can tell which connection kind it has. Each field is set separately by its
 * setter, with no checks. The int fields stay 0 and the BigInteger fields stay null until they are
 * set.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import java.math.BigInteger;

/**
 * Open接続イニシエータLU情報
 */
public class OpenInitiatorLuInformation implements InitiatorLuInformation {

  /** 引数のLUNoに対応するLUのボリュームID */
  private int _sourceLun;
  /** 引数のLUNoに対応するLUのステータス */
  private int _sourceLunSts;
  /** 対応するLUのボリュームID */
  private int _destinationLun;
  /** ステータス */
  private int _status;
  /** コピー/マイグレーション/リバーストリーミング進捗値 */
  private int _progress;

  /** エラー発生箇所　*/
  private int _errorLocation;
  /** エラーステータス */
  private int _errorStatus;
  /** マイグレーション開始日時 */
  private BigInteger _migrationStartTime;
  /** マイグレーション終了日時 */
  private BigInteger _migrationEndTime;
  /** コピー元LU容量 */
  private BigInteger _sourceLunCapacity;
  /** 実行中のコピー元LU容量 */
  private BigInteger _execLunCapacity;
  /** SK */
  private int _sk;
  /** SC */
  private int _sc;
  /** SS */
  private int _ss;
  
  /**
   * This is a fixed answer, not stored state. Setting fields never changes how the object reports
   * its connection kind.
   */
  public boolean isOpen() {
    return true;
  }
  public boolean isMainframe() {
    return false;
  }

  @Override
  public int getSourceLun() {
    return _sourceLun;
  }
  public void setSourceLun(int sourceLun) {
    _sourceLun = sourceLun;
  }
  @Override
  public int getSourceLunSts() {
    return _sourceLunSts;
  }
  public void setSourceLunSts(int sourceLunSts) {
    _sourceLunSts = sourceLunSts;
  }
  @Override
  public int getDestinationLun() {
    return _destinationLun;
  }
  public void setDestinationLun(int destinationLun) {
    _destinationLun = destinationLun;
  }
  @Override
  public int getStatus() {
    return _status;
  }
  public void setStatus(int status) {
    _status = status;
  }
  @Override
  public int getProgress() {
    return _progress;
  }
  public void setProgress(int progress) {
    _progress = progress;
  }
  @Override
  public int getErrorLocation() {
    return _errorLocation;
  }
  public void setErrorLocation(int errorLocation) {
    _errorLocation = errorLocation;
  }
  @Override
  public int getErrorStatus() {
    return _errorStatus;
  }
  public void setErrorStatus(int errorStatus) {
    _errorStatus = errorStatus;
  }
  /**
   * Returns null until setMigrationStartTime is called, because the field has no initial value.
   * The same holds for the end time.
   */
  @Override
  public BigInteger getMigrationStartTime() {
    return _migrationStartTime;
  }
  public void setMigrationStartTime(BigInteger migrationStartTime) {
    _migrationStartTime = migrationStartTime;
  }
  @Override
  public BigInteger getMigrationEndTime() {
    return _migrationEndTime;
  }
  public void setMigrationEndTime(BigInteger migrationEndTime) {
    _migrationEndTime = migrationEndTime;
  }
  /**
   * The source and executing capacities start as null, not BigInteger.ZERO. Callers doing
   * arithmetic on them must handle an unset value.
   */
  public BigInteger getSourceLunCapacity() {
    return _sourceLunCapacity;
  }
  public void setSourceLunCapacity(BigInteger sourceLunCapacity) {
    _sourceLunCapacity = sourceLunCapacity;
  }
  public BigInteger getExecLunCapacity() {
    return _execLunCapacity;
  }
  public void setExecLunCapacity(BigInteger execLunCapacity) {
    _execLunCapacity = execLunCapacity;
  }
  /**
   * _sk, _sc and _ss are plain ints that read 0 until set.
   */
  public int getSk() {
    return _sk;
  }
  public void setSk(int sk) {
    _sk = sk;
  }
  public int getSc() {
    return _sc;
  }
  public void setSc(int sc) {
    _sc = sc;
  }
  public int getSs() {
    return _ss;
  }
  public void setSs(int ss) {
    _ss = ss;
  }

}
