package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * REC Consistencyバッファ
 */
public class RECConsistencyBuffer {
  
  /** コピー種別 */
  public static final int COPY_TYPE_INVALID = 0;
  /**
   * Only invalid (0) and Open (1) are named. setCopyType stores any other int without a check.
   */
  public static final int COPY_TYPE_OPEN = 1;
  
  /** RLUN */
  public static final int RLUN_INVALID = 0xFFFF;
  
  /** BOXIDインデックス */
  public static final int BOXID_INVALID = 0xFF;

  /** パス閉塞時間 */
  public static final int HALT_TIME_INVALID = 0;
  
  /** Consistency Transfer Buffer使用/不使用 */
  public static final int USAGE_NOT_USE = 0;

  /** Backup Consistency Buffer用プールのサイズ */
  public static final int SIZE_ZERO = 0;
  /**
   * The size codes are private, so outside code reads the pool size only in megabytes through
   * getSizeMBValue.
   */
  private static final int SIZE_128MB = 1;
  private static final int SIZE_256MB = 2;
  private static final int SIZE_512MB = 3;
  private static final int SIZE_1GB = 4;
  private static final int SIZE_2GB = 5;

  /** フラッシュインターバル */
  public static final int INTERVAL_NOT_USE = 0;
  
  // 貯まったリモートキャッシュのWrite命令削除の監視時間(ms)
  public static final int MONITOR_TIME_ZERO = 0;

  private int _groupId;

  /**
   * Starts at 0, not at BOXID_INVALID (0xFF), so an index that was never set is not marked
   * invalid.
   */
  private int _boxIdIndex;

  private int _copyType;

  private int _haltTime;
  
  private int _usage;

  /**
   * Holds a size code, not a byte or megabyte count. getSizeMBValue does the conversion.
   */
  private int _size;

  private int _interval;

  private int _monitorTime;

  // RLU情報
  private int[] _rlun = new int[16];

  /**
   * グループID
   * @return グループID
   */
  public int getGroupId() {
    return _groupId;
  }

  /**
   * グループID
   * @param groupId グループID
   */
  public void setGroupId(int groupId) {
    _groupId = groupId;
  }

  /**
   * BOXIDインデックス
   * @return BOXIDインデックス
   */
  public int getBoxIdIndex() {
    return _boxIdIndex;
  }

  /**
   * BOXIDインデックス
   * @param boxIdIndex BOXIDインデックス 
   */
  public void setBoxIdIndex(int boxIdIndex) {
    _boxIdIndex = boxIdIndex;
  }

  /**
   * コピー種別
   * @return コピー種別
   */
  public int getCopyType() {
    return _copyType;
  }

  /**
   * コピー種別
   * @param copyType コピー種別
   */
  public void setCopyType(int copyType) {
    _copyType = copyType;
  }

  /**
   * パス閉塞時間
   * @return パス閉塞時間
   */
  public int getHaltTime() {
    return _haltTime;
  }

  /**
   * パス閉塞時間
   * @param haltTime パス閉塞時間
   */
  public void setHaltTime(int haltTime) {
    _haltTime = haltTime;
  }

  /**
   * Consistency Transfer Buffer使用/不使用
   * @return Consistency Transfer Buffer使用/不使用
   */
  public int getUsage() {
    return _usage;
  }

  /**
   * Consistency Transfer Buffer使用/不使用
   * @param usage Consistency Transfer Buffer使用/不使用
   */
  public void setUsage(int usage) {
    _usage = usage;
  }

  /**
   * Backup Consistency Buffer用プールのサイズ
   * @return Backup Consistency Buffer用プールのサイズ
   */
  public int getSize() {
    return _size;
  }

  /**
   * Backup Consistency Buffer用プールのサイズ
   * @param size Backup Consistency Buffer用プールのサイズ
   */
  public void setSize(int size) {
    _size = size;
  }
  
  /**
   * Backup Consistency Buffer用プールのサイズ(MB)
   * @return 容量(MB) 不明時は-1
   */
  public int getSizeMBValue() {
    int sizeMB;
    // Converts the stored size code to megabytes. For example, code 3 gives 512 and code 5 gives
    // 2048. Codes 1 to 5 double at each step from 128 MB, and code 0 gives 0.
    switch (_size) {
    case SIZE_ZERO:
      sizeMB = 0;
      break;
    case SIZE_128MB:
      sizeMB = 128;
      break;
    case SIZE_256MB:
      sizeMB = 256;
      break;
    case SIZE_512MB:
      sizeMB = 512;
      break;
    case SIZE_1GB:
      sizeMB = 1024;
      break;
    case SIZE_2GB:
      sizeMB = 2048;
      break;
    // Any code outside 0 to 5, including a negative one, gives -1, so callers must test for -1
    // before using the result as a size.
    default:
      sizeMB = -1;
    }
    return sizeMB;
  }

  /**
   * フラッシュインターバル
   * @return フラッシュインターバル
   */
  public int getInterval() {
    return _interval;
  }

  /**
   * フラッシュインターバル
   * @param interval フラッシュインターバル
   */
  public void setInterval(int interval) {
    _interval = interval;
  }
  
  /**
   * 貯まったリモートキャッシュのWrite命令削除の監視時間(ms)
   * @return 貯まったリモートキャッシュのWrite命令削除の監視時間(ms)
   */
  public int getMonitorTime() {
    return _monitorTime;
  }

  /**
   * 貯まったリモートキャッシュのWrite命令削除の監視時間(ms)
   * @param monitorTime 貯まったリモートキャッシュのWrite命令削除の監視時間(ms)
   */
  public void setMonitorTime(int monitorTime) {
    _monitorTime = monitorTime;
  }

  /**
   * RLU情報
   * @return RLU情報
   */
  public int[] getRlun() {
    // Returns the internal array, not a copy, so writes through it change this buffer. All 16
    // entries start at 0, not at RLUN_INVALID (0xFFFF).
    return _rlun;
  }

  /**
   * RLU情報
   * @param index インデックス
   * @param rlun RLU情報
   */
  public void setRlun(int index, int rlun) {
    // The index must be 0 to 15. Any other index throws ArrayIndexOutOfBoundsException and leaves
    // the array unchanged.
    _rlun[index] = rlun;
  }
  
  @Override
  public String toString() {
      ToStringBuilder builder = new ToStringBuilder();
      
      builder.appendStart(getClass().getSimpleName());
      builder.append("GroupID", _groupId);
      builder.append("BoxID Index", _boxIdIndex);
      builder.append("Copy Type", _copyType);
      builder.append("Halt Time", _haltTime);
      builder.append("Usage", _usage);
      builder.append("Size", _size);
      builder.append("Interval", _interval);
      builder.append("Monitor Time", _monitorTime);
      // Arrays.toString prints all 16 entries, including those still at 0.
      builder.append("RLUN", Arrays.toString(_rlun));
      builder.appendEnd();
      
      return builder.toString();    
  }
}
