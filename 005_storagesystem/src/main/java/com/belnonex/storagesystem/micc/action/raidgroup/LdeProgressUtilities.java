package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * LDE execution utility access class.<br>
 * 
 */
public class LdeProgressUtilities {
  
  /**
   * NIMException status that createMachineInfoAccess treats as "no alias names" rather than as a
   * failure.
   */
  private final static int SC_ABNORMAL_PARAMETER = 230;
  
  /**
   * Progress data type enumeration.
   */
  public enum DataType {
    /**
     * LDE progress.
     */
    LDE(1),
    /**
     * Volume formatting progress.
     */
    VOLUME_FORMAT(2);

    DataType(int value) {
    }
  }
  
  /**
   * Progress display enumeration.
   */
  public enum FormatStatus {
    /**
     * Before execution.
     */
    YET("-"), 
    /**
     * Running.
     */
    RUNNING("?"),
    /**
     * Complete.
     */
    COMPLETE("100");
    
    private String _percentage;

    private FormatStatus(String percentage) {
      _percentage = percentage;
    }
    
    /**
     * Get progress display.
     * 
     * @return progress display
     */
    public String getPercentage() {
      return _percentage;
    }
  }
  
  private DeviceInfo _deviceInfo;
  private SupplementInfo _supplementInfo;
  private DiskInfoAccess _diskInfoAccess;
  private List<RluInfo> _listRluInfo;
  private MachineInfoAccess _machineInfoAccess;
  private List<String> _listAliasName;
  
  StxsLogManager _log;

  /**
   * Reads the RLU summary list and the alias names at construction, so device-access errors
   * surface here as ETLException. Later calls work from these stored lists. _deviceInfo and
   * _supplementInfo must be set first because the create methods and checkRluTemp use them.
   */
  LdeProgressUtilities(DeviceInfo deviceInfo) throws ETLException {
    super();
    
    _deviceInfo = deviceInfo;
    _supplementInfo = deviceInfo.getModelSupplementInfo().getSupplementInfo();
    createDiskInfoAccess();
    createMachineInfoAccess();
  }
  
  private void createDiskInfoAccess() throws ETLException {
    
    final MethodName methodName = new MethodName(this.getClass(), "CreateDiskInfoAccess");

    try {
      _diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
      _listRluInfo = _diskInfoAccess.readRluSummaryList().getRluInfoList();

    } catch (NIMException e) {
      throw Nim2Etl.toETLException(methodName, e);
    }

    return;
  }

  
  private void createMachineInfoAccess() throws ETLException {
    
    final MethodName methodName = new MethodName(this.getClass(), "createMachineInfoAccess");
    try {

      _machineInfoAccess = new MachineInfoAccessFactory().create(_deviceInfo);

      // Orca devices skip the friendly-name read. getAliasName returns "" for them anyway.
      if (_deviceInfo.isOrca()) {
        _listAliasName = new ArrayList<String>();
      } else {
        _listAliasName = _machineInfoAccess.readFriendlyName(1).getNameAsList();
      }

    } catch (NIMException e) {
      // With status 230 the list stays empty, so getAliasName returns "" for every index. Any
      // other status is rethrown.
      if (e.getStatus() == SC_ABNORMAL_PARAMETER) {
        // parameter error: no alias names available
        _listAliasName = new ArrayList<String>();
      } else {
        throw Nim2Etl.toETLException(methodName, e);
      }
    }
  }
  
  /**
   * Get RluInfo list in LDE.<br>
   * 
   * @return RluInfo list in LDE.
   */
  List<RluInfo> getListRluInLDE() {
    
    // Keeps the order of the RLU summary list and drops only the numbers that checkRluTemp flags.
    List<RluInfo> list = new ArrayList<RluInfo>();
    
    for (RluInfo rluInfo : _listRluInfo) {
      // Skip non-LDE
      if (checkRluTemp(rluInfo.getRluNumber())) {
        continue;
      }
      list.add(rluInfo);
    }
    
    return list;
  }
  
  /**
   * Get alias name.<br>
   * 
   * If a valid alias name is not set or getting a list of alias names fails, an empty string is returned.<br>
   * 
   * @param index RLU number
   * @return alias name
   */
  String getAliasName(int index) {
    
    if (_deviceInfo.isOrca()) {
      return "";
    }
    
    // An index past the end of the alias list yields "" instead of an exception.
    if (index >= _listAliasName.size()) {
      return "";
    }
    
    return _listAliasName.get(index);
  }
  
  /**
   * Calculate progress.<br>
   * 
   * @param done progress
   * @param total total
   * @return Progress
   */
  PositiveInt getPercentage(BigInteger done, BigInteger total){
    // Caps the result at 100. This also covers done = total = 0, which would otherwise divide by
    // zero.
    if (done.compareTo(total) >= 0){
      return PositiveInt.valueOf(100);
    }
    // Truncates toward zero: 3 of 8 gives 37, and 999 of 1000 gives 99. So 100 appears only once
    // done reaches total.
    return PositiveInt.valueOf((int)((done.doubleValue() * 100.0) / total.doubleValue()));
  }
  
  /**
   * Get an instance for checking the progress of the LDE process.<br>
   * 
   * @param rluNumber RLU number.
   * @return An instance for checking the progress of the LDE process
   * @throws ETLException ETLException.
   */
  LDEProgress getLDEProgress(int rluNumber) throws ETLException {
    final MethodName methodName = new MethodName(this.getClass(), "getLDEProgress");
    try {
      return _diskInfoAccess.getLDEProgress(rluNumber);
    } catch (NIMException e) {
      throw Nim2Etl.toETLException(methodName, e);
    }
    
  }
  
  /**
   * Get an instance to check the progress of a volume format.<br>
   * 
   * @param rluNumber RLU number
   * @return An instance to check the progress of a volume format.
   * @throws ETLException ETLException
   */
  LUFormatProgress getLUFormatProgress(int rluNumber) throws ETLException {
    final MethodName methodName = new MethodName(this.getClass(), "getLUFormatProgress");
    try {
      return _diskInfoAccess.getLUFormatProgress(rluNumber);
    } catch (NIMException e) {
      throw Nim2Etl.toETLException(methodName, e);
    }
    
  }
  
  /**
   * Returns true for every RLU number at or above the smaller of RluCatalogMax and RluMax. For
   * example, with a catalog max of 128 and an RLU max of 256, 100 is kept, 200 is temporary and
   * 300 is a link volume.
   */
  private boolean checkRluTemp(int rluNumber) {
    
    int rluLimit = _supplementInfo.getRluMax();
    int rluCatalogMax = _supplementInfo.getRluCatalogMax();
    
    if (! (rluNumber < rluCatalogMax) && (rluNumber < rluLimit)) {
      // Temporary volume
      return true;
    } else if (rluNumber >= rluLimit) {
      // Link volume
      return true;
    }
    return false;
  }

}
