/*
 * Reads the Eco-mode state of the pools the device reports and turns the CSV reply of a legacy
 * command into EcoModeTPP objects. visiblePool first checks a hidden-function switch, then runs
 * the EcoMode View Pool command and passes the reply lines to parseCSV. parseCSV drops the header
 * and maps the ten columns of each row through the small to* converters. Each converter matches
 * exact, case-sensitive labels and returns null for anything else, so unrecognized values reach
 * the DTO as nulls rather than errors.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.data.EcoModeTPP;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class EcoModeVisiblePoolActionImpl extends BaseAction implements
    EcoModeVisiblePoolAction {

  /**
   * {@inheritDoc}
   */
  @Override
  public List<EcoModeTPP> visiblePool() throws ETLException {
    // The pool view is gated behind a hidden-function key; when it is off, the call fails with an
    // unsupported-type error before any command is sent.
    if (!isEnableHiddenFunction("com.belnonex.storagesystem.ecomode.view.pool")) {
      throw MsgCode2Exception.unsupportedType("EcoMode");
    }
    // A new executor is built for each call and aimed at this action's address, using SSL only
    // when the device info says so.
    LegacyCodeExecutor executor = new LegacyCodeExecutor();
    executor.setAddress(this.getAddress());
    executor.setSSLMode(this.getDeviceInfo().isSSLMode());
    return parseCSV(executor.execute(
        LegacyCodeExecutor.FunctionName.EcoMode,
        LegacyCodeExecutor.ActionOperator.View,
        LegacyCodeExecutor.ActionOption.Pool).getLines());
  }

  /**
   * CSVの情報をDTOに詰め替えます。
   */
  private List<EcoModeTPP> parseCSV(List<String> lines) {
    List<EcoModeTPP> ecoModeTPPList = new ArrayList<EcoModeTPP>();
    // 先頭行は見出し行のため、取りのぞく
    lines.remove(0);
    // The header has already been removed from the caller's own list, so the loop sees data rows
    // only; the list must hold at least that header line.
    for (String line : lines) {
      LegacyCodeUtil util = new LegacyCodeUtil();
      // Columns by index are 0 pool number, 1 name, 2 disk kind, 3 reliability, 4 status, 5 eco
      // mode, 6 eco number, 7 eco schedule, 8 motor status and 9 control status; a row with fewer
      // than ten fields makes data.get throw.
      List<String> data = util.split(line);
      EcoModeTPP tpp = new EcoModeTPP();
      tpp.setTPPNo(toPoolNumber(data.get(0)));
      tpp.setTPPName(data.get(1));
      tpp.setDiskKind(toDiskKind(data.get(2)));
      tpp.setReliability(toReliability(data.get(3)));
      tpp.setTPPStatus(data.get(4));
      tpp.setEcoMode(toEcoMode(data.get(5)));
      tpp.setEcoNo(toNumber(data.get(6)));
      tpp.setEcoSchedule(data.get(7));
      tpp.setMotorStatus(toMotorStatus(data.get(8)));
      tpp.setControlStatus(toControlStatus(data.get(9)));
      // Availability is set only when column 5 reads exactly ON or OFF; any other text leaves the
      // mode null and the flag untouched.
      if (tpp.getEcoMode() != null) {
        tpp.setEcoModeAvailable(true);
      }
      // A schedule of exactly External marks it as software-driven; any other value is kept only
      // as the raw string.
      if (tpp.getEcoSchedule().equals("External")) {
        tpp.setEcoScheduleSoftware(true);
      }
      ecoModeTPPList.add(tpp);
    }
    return ecoModeTPPList;
  }

  private PositiveInt toPoolNumber(String No) {
    return toNumber(No);
  }

  /**
   * Both Unknown and an empty column mean there is no number and give null; any other text goes to
   * PositiveInt.valueOf as it is.
   */
  private PositiveInt toNumber(String No) {
    if (No.equals("Unknown") || No.equals("")) {
      return null;
    }
    return PositiveInt.valueOf(No);
  }

  /**
   * Matching is on the whole string, so Online HDD SED reaches ONLINE_HDD_SED rather than ONLINE;
   * unmatched kinds give null.
   */
  private TPPDiskKind toDiskKind(String type) {
    if (type.equals("Online HDD")) {
      return TPPDiskKind.ONLINE;
    }
    if (type.equals("Nearline HDD")) {
      return TPPDiskKind.NEARLINE;
    }
    if (type.equals("SAS SSD")) {
      return TPPDiskKind.SSD;
    }
    if (type.equals("NVMe SSD")) {
      return TPPDiskKind.NVME_SSD;
    }
    if (type.equals("Online HDD SED")) {
      return TPPDiskKind.ONLINE_HDD_SED;
    }
    if (type.equals("Nearline HDD SED")) {
      return TPPDiskKind.NEARLINE_HDD_SED;
    }
    if (type.equals("SED_SAS")) {
      return TPPDiskKind.SED_SAS;
    }
    if (type.equals("NVMe SSD SED")) {
      return TPPDiskKind.NVME_SSD_SED;
    }
    if (type.equals("SED_FC")) {
      return TPPDiskKind.SED_FC;
    }
    return null;
  }

  /**
   * Labels are in the device's wording, e.g. Striping gives RAID0 and High Capacity gives RAID5,
   * while Medium (High Capacity) is a separate level; unmatched text gives null.
   */
  private TPPReliability toReliability(String availability) {
    if (availability.equals("High")) {
      return TPPReliability.HIGH;
    }
    if (availability.equals("Medium")) {
      return TPPReliability.MEDIUM;
    }
    if (availability.equals("Medium (High Capacity)")) {
      return TPPReliability.MEDIUM_HIGH_CAPACITY;
    } else if (availability.equals("None")) {
      return TPPReliability.NONE;
    } else if (availability.equals("Striping")) {
      return TPPReliability.RAID0;
    } else if (availability.equals("Mirroring")) {
      return TPPReliability.RAID1;
    } else if (availability.equals("High Performance")) {
      return TPPReliability.RAID10;
    } else if (availability.equals("High Capacity")) {
      return TPPReliability.RAID5;
    } else if (availability.equals("High Reliability")) {
      return TPPReliability.RAID6;
    }
    return null;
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
   * Four motor phases are recognized by their full device text; any other text gives null.
   */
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
