/*
 * Lists a device's thin provisioning pools by running the legacy Pool view command and turning
 * each CSV line of its output into a TPP. getList first requires the hidden pool-view function,
 * then configures the executor with the device address and SSL mode before running it. parseCSV
 * drops the first line, splits the rest and fills fourteen fields by column position through small
 * converters. Each converter matches exact, case-sensitive strings. Unrecognised text becomes null
 * in every converter except toEncryption, which returns an unknown value instead.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.TPPAlarmStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.constants.TPPUsage;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyData;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link TPPVisibleAction}の実装クラスです。
 *
 */
public class TPPVisibleActionImpl
                 extends BaseAction
                 implements TPPVisibleAction
{

  /**
   * When the hidden function is disabled, the call fails with the same unsupported-type error the
   * other Pool actions use, and the device is never queried.
   */
  @Override
  public List<TPP> getList()
                    throws ETLException
  {
    //--- 隠し機能が有効かチェックする
    if (!isEnableHiddenFunction("com.belnonex.storagesystem.pool.view")) //$NON-NLS-1$
    {
      throw MsgCode2Exception.unsupportedType("Pool"); //$NON-NLS-1$
    }

    // A new executor is made for each call, and the address and SSL mode must be set before
    // execute; the command is a Pool view with no option and the argument mode=1.
    LegacyCodeExecutor executor = new LegacyCodeExecutor();
    executor.setAddress(this.getAddress());
    executor.setSSLMode(this.getDeviceInfo().isSSLMode());
    LegacyData result = executor.execute(LegacyCodeExecutor.FunctionName.Pool,
                                  LegacyCodeExecutor.ActionOperator.View,
                                  LegacyCodeExecutor.ActionOption.None,
                                  "mode=1" //$NON-NLS-1$
                                 );

    // Only the lines of the result are used.
    return parseCSV(result.getLines());
  }

  /**
   * 取得したCSVからデータを抽出します。
   * 
   * @param data WebAPIから返却されるCSVの文字列が入った配列
   * @return TPPの配列
   */
  private List<TPP> parseCSV(List<String> data)
  {
    // The first line of data is removed before the loop, so each remaining line is treated as one
    // pool; the encryption support flag is read once per device and set on every pool.
    List<TPP> poolList = new ArrayList<TPP>();

    //--- 最初の一行は不要なため削除
    data.remove(0);

    //--- ディスク装置の機能をチェック
    DeviceInfo info = this.getDeviceInfo();
    //--- 暗号化機能のサポートフラグ取得
    boolean isEnc = info.getModelInformation().isSelfEncryptingDrive();

    for (String line : data)
    {
      // Each line must split into at least fourteen items, indices 0 to 13, in this order: number,
      // name, disk kind, reliability, status, capacity, used capacity, alarm status, current,
      // warning, caution, encryption, usage and encryption status.
      List<String> items = new LegacyCodeUtil().split(line);
      TPP pool    = new TPP();
      pool.setNo(toNumber(items.get(0)));
      pool.setName(items.get(1));
      pool.setDiskKind(toDiskKind(items.get(2)));
      pool.setReliability(toReliability(items.get(3)));
      // Status is stored as the raw text, unlike the columns around it.
      pool.setStatus(items.get(4));
      pool.setCapacity(toCapacity(items.get(5)));
      pool.setUsedCapacity(toCapacity(items.get(6)));
      pool.setAlarmStatus(toAlarmStatus(items.get(7)));
      // Current, warning and caution go through toNumber, so Unknown or - leaves them null.
      pool.setCurrent(toNumber(items.get(8)));
      pool.setWarning(toNumber(items.get(9)));
      pool.setCaution(toNumber(items.get(10)));
      // set encryptionValue
      pool.setEncryption(toEncryption(items.get(11)));
      // add poolUsage
      pool.setUsage(toUsage(items.get(12)));
      // add encryptionStatus
      pool.setEncryptionStatus(toEncryptionStatus(items.get(13)));
      pool.setEncryptionStatusSupported(isEnc);
      // Pools are added in the same order as the lines.
      poolList.add(pool);
    }
    return poolList;
  }

  /**
   * 数値にします。
   * 
   * @param value 数値
   * @return 数値
   */
  private PositiveInt toNumber(String value)
  {
    // Unknown and - both mean no value and give null; any other text goes to PositiveInt.valueOf,
    // so 12 becomes 12.
    if (value.equals("Unknown") || value.equals("-"))
    {
      return null;
    }
    return PositiveInt.valueOf(value);
  }

  /**
   * ディスク種類をWebAPIからの戻り値を{@link TPPDiskKind}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return ディスク種類のオブジェクト
   */
  private TPPDiskKind toDiskKind(String value)
  {
    // Matching is exact: Online HDD SED is a separate case from Online HDD, and SED_SAS and SED_FC
    // use underscores rather than spaces.
    if (value.equals("Online HDD"))
    {
      return TPPDiskKind.ONLINE;
    }
    else if (value.equals("Nearline HDD"))
    {
      return TPPDiskKind.NEARLINE;
    }
    else if (value.equals("SAS SSD"))
    {
      return TPPDiskKind.SSD;
    }
    else if (value.equals("NVMe SSD"))
    {
      return TPPDiskKind.NVME_SSD;
    }
    else if (value.equals("Online HDD SED"))
    {
      return TPPDiskKind.ONLINE_HDD_SED;
    }
    else if (value.equals("Nearline HDD SED"))
    {
      return TPPDiskKind.NEARLINE_HDD_SED;
    }
    else if (value.equals("SED_SAS"))
    {
      return TPPDiskKind.SED_SAS;
    }
    else if (value.equals("NVMe SSD SED"))
    {
      return TPPDiskKind.NVME_SSD_SED;
    }
    else if (value.equals("SED_FC"))
    {
      return TPPDiskKind.SED_FC;
    }

    // Any other text, including a differently cased spelling, yields null rather than an error.
    return null;
  }

  /**
   * 可用性レベルをWebAPIからの戻り値を{@link TPPReliability}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return 可用性レベルのオブジェクト
   */
  private TPPReliability toReliability(String value)
  {
    // Medium and Medium (High Capacity) stay distinct because equals compares the whole string;
    // the descriptive names map to RAID levels, so High Capacity gives RAID5 and High Performance
    // gives RAID10.
    if (value.equals("High"))
    {
      return TPPReliability.HIGH;
    }
    else if (value.equals("Medium"))
    {
      return TPPReliability.MEDIUM;
    }
    else if (value.equals("Medium (High Capacity)"))
    {
      return TPPReliability.MEDIUM_HIGH_CAPACITY;
    }
    else if (value.equals("None"))
    {
      return TPPReliability.NONE;
    }
    else if (value.equals("Striping"))
    {
      return TPPReliability.RAID0;
    }
    else if (value.equals("Mirroring"))
    {
      return TPPReliability.RAID1;
    }
    else if (value.equals("High Performance"))
    {
      return TPPReliability.RAID10;
    }
    else if (value.equals("High Capacity"))
    {
      return TPPReliability.RAID5;
    }
    else if (value.equals("High Reliability"))
    {
      return TPPReliability.RAID6;
    }

    // Unmatched reliability text leaves the field null.
    return null;
  }

  /**
   * ステータスをWebAPIからの戻り値を{@link TPPAlarmStatus}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return プールのアラームのオブジェクト
   */
  private TPPAlarmStatus toAlarmStatus(String value)
  {
    // N/A maps to NOT_AVAILABLE, and any text not listed returns null.
    if (value.equals("Normal"))
    {
      return TPPAlarmStatus.NORMAL;
    }
    else if (value.equals("Warning"))
    {
      return TPPAlarmStatus.WARNING;
    }
    else if (value.equals("Caution"))
    {
      return TPPAlarmStatus.CAUTION;
    }
    else if (value.equals("N/A"))
    {
      return TPPAlarmStatus.NOT_AVAILABLE;
    }

    return null;
  }

  /**
   * 容量を文字列から{@link BigInteger}型に変更します。
   * 
   * @param value プール容量
   * @return 容量
   */
  private BigInteger toCapacity(String value)
  {
    // Only - means no capacity; other text goes to new BigInteger with no unit conversion, so
    // 1073741824 stays 1073741824, and non-numeric text throws NumberFormatException.
    if (value.equals("-"))
    {
      return null;
    }
    return new BigInteger(value);
  }

  /**
   * 暗号化情報状態をWebAPIからの戻り値を{@link Encryption}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return 暗号化情報状態のオブジェクト
   */
  private Encryption toEncryption(String value)
  {
    // Here - means encryption off rather than unknown, and yes means on; every other value gets
    // Encryption.createUnknown, so this converter never returns null.
    if (value.equals("yes"))
    {
      return Encryption.ON;
    }
    else if (value.equals("-"))
    {
      return Encryption.OFF;
    }

    return Encryption.createUnknown();
  }

  /**
   * プールの使用目的をWebAPIからの戻り値を{@link TPPUsage}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return プール使用目的のオブジェクト
   */
  private TPPUsage toUsage(String value)
  {
    // TPV is the only recognised usage; any other value, including -, gives null.
    if (value.equals("TPV"))
    {
      return TPPUsage.TPV;
    }

    return null;
  }

  /**
   * 暗号化設定状態をWebAPIからの戻り値を{@link EncryptionStatus}に変更します。
   * 
   * @param value WebAPIからの戻り値
   * @return 暗号化設定状態のオブジェクト
   */
  private EncryptionStatus toEncryptionStatus(String value)
  {
    // Here - maps to NON_ENC, and unmatched text gives null, unlike toEncryption.
    if (value.equals("CM"))
    {
      return EncryptionStatus.CM;
    }
    else if (value.equals("SED"))
    {
      return EncryptionStatus.SED;
    }
    else if (value.equals("-"))
    {
      return EncryptionStatus.NON_ENC;
    }

    return null;
  }

}
