/*
 * Reads the Eco-mode state of RAID groups and converts the CSV reply of a legacy command into
 * EcoModeRaid objects. getRaidList checks a hidden-function switch, runs the EcoMode View Raid
 * command and passes the reply lines to parseCSV. parseCSV drops the header and maps ten columns
 * per row. The usage column can hold several comma-separated values, each converted on its own.
 * Whether a row belongs to a pool is derived from whether its pool number column parses to a
 * value.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.constants.RaidUsage;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeVisibleRaidActionImpl extends BaseAction implements
    EcoModeVisibleRaidAction {

  /**
   * {@inheritDoc}
   */
  @Override
  public List<EcoModeRaid> getRaidList(List<PositiveInt> raidNumbers)
      throws ETLException {
    // When the hidden-function key for the RAID view is off, the call fails with an
    // unsupported-type error before the device is contacted.
    if (!isEnableHiddenFunction("com.belnonex.storagesystem.ecomode.view.raid")) {
      throw MsgCode2Exception.unsupportedType("EcoMode");
    }
    // The address and SSL mode come from this action's device settings and are set before the
    // command runs.
    LegacyCodeExecutor executor = new LegacyCodeExecutor();
    executor.setAddress(this.getAddress());
    executor.setSSLMode(this.getDeviceInfo().isSSLMode());
    return parseCSV(executor.execute(
        LegacyCodeExecutor.FunctionName.EcoMode,
        LegacyCodeExecutor.ActionOperator.View,
        LegacyCodeExecutor.ActionOption.Raid).getLines());
  }

  /**
   * CSVの情報をDTOに詰め替えます。
   */
  private List<EcoModeRaid> parseCSV(List<String> lines) {
    List<EcoModeRaid> ecoModeRAIDGroupList = new ArrayList<EcoModeRaid>();
    // 先頭行は見出し行のため、取りのぞく
    lines.remove(0);
    for (String line : lines) {
      LegacyCodeUtil util = new LegacyCodeUtil();
      // The column order differs from the pool view: 0 group number, 1 name, 2 usages, 3 eco mode,
      // 4 eco number, 5 schedule, 6 control status, 7 motor status, 8 pool number, 9 pool name.
      List<String> data = util.split(line);
      EcoModeRaid raid = new EcoModeRaid();
      raid.setRaidGroupNo(toRAIDGroupNumber(data.get(0)));
      raid.setRaidGroupName(data.get(1));
      List<String> rawUsageList = toUsageList(data.get(2));
      // 使用用途の空の場合は処理しない
      if (rawUsageList.size() != 1 || !rawUsageList.get(0).equals("-")) {
        // A lone - means there is no usage and adds nothing; otherwise every entry is converted,
        // so Open,TPP adds OPEN then TPP, and an Unknown or unmatched entry adds a null.
        for (String usage : rawUsageList) {
          RaidUsage convertedRaidUsage = toUsage(usage);
          raid.addRaidUsageList(convertedRaidUsage);
        }
      }

      raid.setEcoMode(toEcoMode(data.get(3)));
      raid.setEcoNo(toNumber(data.get(4)));
      raid.setEcoSchedule(data.get(5));
      raid.setControlStatus(toControlStatus(data.get(6)));
      raid.setMotorStatus(toMotorStatus(data.get(7)));
      raid.setTPPNo(toTPPNumber(data.get(8)));
      raid.setTPPName(data.get(9));
      // As in the pool view, availability follows a recognized ON or OFF eco mode, and External
      // marks a software-driven schedule.
      if (raid.getEcoMode() != null) {
        raid.setEcoModeAvailable(true);
      }
      if (raid.getEcoSchedule().equals("External")) {
        raid.setEcoScheduleSoftware(true);
      }
      // 接続するTPPがないとき、空で返却されるため、それをnullに変換し、処理を分ける。
      if (raid.getTPPNo() != null) {
        // An empty or Unknown pool number becomes null in toNumber, so only rows with a real pool
        // number are marked as belonging to one.
        raid.setBelongToTPP(true);
      }
      ecoModeRAIDGroupList.add(raid);
    }
    return ecoModeRAIDGroupList;
  }

  private PositiveInt toRAIDGroupNumber(String No) {
    return toNumber(No);
  }

  private PositiveInt toTPPNumber(String No) {
    return toNumber(No);
  }

  /**
   * Unknown and empty text both give null; any other text goes straight to PositiveInt.valueOf.
   */
  private PositiveInt toNumber(String No) {
    if (No.equals("Unknown") || No.equals("")) {
      return null;
    }
    return PositiveInt.valueOf(No);
  }

  /**
   * The limit of -1 keeps trailing empty fields, so Open, yields Open and an empty string; the
   * result is a fixed-size list view over the split array.
   */
  private List<String> toUsageList(String raidUsage) {
    return Arrays.asList(raidUsage.split(",", -1));
  }

  private EcoMode toEcoMode(String mode) {
    if (mode.equals("ON")) {
      return EcoMode.ECO_MODE_ON;
    } else if (mode.equals("OFF")) {
      return EcoMode.ECO_MODE_OFF;
    }
    return null;
  }

  private DiskControlStatus toControlStatus(String status) {
    if (status.equals("ON")) {
      return DiskControlStatus.CONTROL_STS_ON;
    } else if (status.equals("OFF")) {
      return DiskControlStatus.CONTROL_STS_OFF;
    }
    return null;
  }

  /**
   * Unknown is checked by name but ends the same way as any unmatched label, with null.
   */
  private RaidUsage toUsage(String usage) {
    if (usage.equals("Unknown")) {
      return null;
    } else if (usage.equals("Open")) {
      return RaidUsage.OPEN;
    } else if (usage.equals("SDV")) {
      return RaidUsage.SDV;
    } else if (usage.equals("SDPV")) {
      return RaidUsage.SDPV;
    } else if (usage.equals("RDB")) {
      return RaidUsage.RDB;
    } else if (usage.equals("TMP")) {
      return RaidUsage.TMP;
    } else if (usage.equals("TPP")) {
      return RaidUsage.TPP;
    } else if (usage.equals("System")) {
      return RaidUsage.SYSTEM;
    } else if (usage.equals("TPV")) {
      return RaidUsage.TPV;
    } else if (usage.equals("Mainframe")) {
      return RaidUsage.MAINFRAME;
    } else if (usage.equals("MVV")) {
      return RaidUsage.MVV;
    } else if (usage.equals("FTRP")) {
      return RaidUsage.FTRP;
    } else if (usage.equals("FTV")) {
      return RaidUsage.FTV;
    }
    return null;
  }

  private MotorStatus toMotorStatus(String status) {
    if (status.equals("Active")) {
      return MotorStatus.MOTOR_ACTIVE;
    } else if (status.equals("Idle")) {
      return MotorStatus.MOTOR_IDLE;
    } else if (status.equals("In the boot process")) {
      return MotorStatus.MOTOR_BOOT;
    } else if (status.equals("In the stop process")) {
      return MotorStatus.MOTOR_STOP;
    }
    return null;
  }

}
