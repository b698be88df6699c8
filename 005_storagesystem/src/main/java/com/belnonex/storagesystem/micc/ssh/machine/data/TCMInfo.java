/*
 * Holds one snapshot of hardware status for a numbered unit, mostly values that the inline
 * comments mark as MIB data, stored in plain fields with a getter and setter for each. Callers
 * fill it through the setters and read it back through the getters; there is no other logic except
 * a set of aliases that route to the bud0 fields, and a list of TCAInfo entries that can be
 * flattened into their port lists. Status and parts-info fields start as fresh objects and numeric
 * fields start at zero, so an unfilled snapshot reads as zeros and empty objects rather than
 * nulls.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable value holder with only the implicit no-argument constructor, so every field takes its
 * initial value from its declaration. No method validates, copies or cross-checks values. Whatever
 * a setter receives, including null or an out-of-range int, is stored as is and returned by the
 * matching getter.
 */
public class TCMInfo {
	// CM NO
	private int _cmNo;
	// MIBデータ
	private int _cmItemId; // CM-ITEM-ID
	private int _cmIntegStatus; // CMXXX-INTEG-STATUS
	/**
	 * Created eagerly, like every TStatus and TPartsInfo field below, so getters return a usable
	 * object even if the matching setter was never called. Only a setter called with null makes
	 * them return null.
	 */
	private TPartsInfo _cmPartInfo = new TPartsInfo(); // CMXXX-PARTS-INFO
	private TStatus _cpu0Status = new TStatus(); // CMXXX-CPU0-STATUS
	private TStatus _cpu1Status = new TStatus(); // CMXXX-CPU1-STATUS
	/**
	 * The memory size and the two clock values are raw ints stored exactly as given. No scaling or
	 * range check happens here, so any unit is whatever the caller supplies.
	 */
	private int _memorySize; // CMXXX-MEMORY-SIZE
	private int _cpu0Clock; // CMXXX-CPU0-CLOCK
	private int _cpu1Clock; // CMXXX-CPU1-CLOCK
	/**
	 * Each active/next pair of EC values, here and for BIOS, EXP and MMC below, is stored as two
	 * independent ints. Nothing in this class compares them or keeps them in step.
	 */
	private int _activeEC; // CMXXX-ACTIVE-EC
	private int _nextEC; // CMXXX-NEXT-EC
	private int _biosActiveEC; // CMXXX-BIOS-ACTIVE-EC
	private int _biosNextEC; // CMXXX-BIOS-NEXT-EC
	private int _expActiveEC; // CMXXX-EXP-ACTIVE-EC
	private int _expNextEC; // CMXXX-EXP-NEXT-EC
	/**
	 * Each DIMM has a paired status object and parts-info object, set and read separately.
	 * Replacing one of the pair leaves the other untouched.
	 */
	private TStatus _dimm0Status = new TStatus(); // CMXXX-DIMM00-STATUS
	private TPartsInfo _dimm0Info = new TPartsInfo(); // CMXXX-DIMM00-INFO
	private TStatus _dimm1Status = new TStatus(); // CMXXX-DIMM01-STATUS
	private TPartsInfo _dimm1Info = new TPartsInfo(); // CMXXX-DIMM01-INFO
	private TStatus _dimm2Status = new TStatus(); // CMXXX-DIMM02-STATUS
	private TPartsInfo _dimm2Info = new TPartsInfo(); // CMXXX-DIMM02-INFO
	private TStatus _dimm3Status = new TStatus(); // CMXXX-DIMM03-STATUS
	private TPartsInfo _dimm3Info = new TPartsInfo(); // CMXXX-DIMM03-INFO
	/**
	 * Field indexes run 0 to 7 without a gap, but the inline MIB names switch here from DIMM00–03
	 * to DIMM10–13. So dimm4 through dimm7 carry DIMM10 through DIMM13, and any code mapping MIB
	 * names to these setters must follow that offset.
	 */
	private TStatus _dimm4Status = new TStatus(); // CMXXX-DIMM10-STATUS
	private TPartsInfo _dimm4Info = new TPartsInfo(); // CMXXX-DIMM10-INFO
	private TStatus _dimm5Status = new TStatus(); // CMXXX-DIMM11-STATUS
	private TPartsInfo _dimm5Info = new TPartsInfo(); // CMXXX-DIMM11-INFO
	private TStatus _dimm6Status = new TStatus(); // CMXXX-DIMM12-STATUS
	private TPartsInfo _dimm6Info = new TPartsInfo(); // CMXXX-DIMM12-INFO
	private TStatus _dimm7Status = new TStatus(); // CMXXX-DIMM13-STATUS
	private TPartsInfo _dimm7Info = new TPartsInfo(); // CMXXX-DIMM13-INFO
	/**
	 * bud0 is also reachable through the index-less getBudStatus/setBudStatus and
	 * getBudInfo/setBudInfo aliases further down. bud1 has no such alias.
	 */
	private TStatus _bud0Status = new TStatus(); // CMXXX-BUD0-STATUS
	private TPartsInfo _bud0Info = new TPartsInfo(); // CMXXX-BUD0-INFO
	private TStatus _bud1Status = new TStatus(); // CMXXX-BUD1-STATUS
	private TPartsInfo _bud1Info = new TPartsInfo(); // CMXXX-BUD1-INFO
	private TStatus _fanStatus = new TStatus(); // CMXXX-FAN-STATUS

	/**
	 * The four CA blocks (0 to 3) share one layout: an int integrity status, a parts-info object,
	 * and two chips, each with a chip status and two port statuses. That gives seven fields per
	 * block and 28 in all, each with its own accessor pair.
	 */
	private int _ca0IntegStatus; // 00CAXXX-INTEG-STATUS
	private TPartsInfo _ca0Info = new TPartsInfo(); // 00CAXXX-PARTS-INFO
	private TStatus _ca0Chip0Status = new TStatus(); // 00CAXXX-CHIP0-STATUS
	private TStatus _ca0Chip0Port0Status = new TStatus(); // 00CAXXX-CHIP0-PORT0-STATUS
	private TStatus _ca0Chip0Port1Status = new TStatus(); // 00CAXXX-CHIP0-PORT1-STATUS
	private TStatus _ca0Chip1Status = new TStatus(); // 00CAXXX-CHIP1-STATUS
	private TStatus _ca0Chip1Port0Status = new TStatus(); // 00CAXXX-CHIP1-PORT0-STATUS
	private TStatus _ca0Chip1Port1Status = new TStatus(); // 00CAXXX-CHIP1-PORT1-STATUS

	/**
	 * Same layout as the CA0 block, with the 01 prefix in the MIB names.
	 */
	private int _ca1IntegStatus; // 01CAXXX-INTEG-STATUS
	private TPartsInfo _ca1Info = new TPartsInfo(); // 01CAXXX-PARTS-INFO
	private TStatus _ca1Chip0Status = new TStatus(); // 01CAXXX-CHIP0-STATUS
	private TStatus _ca1Chip0Port0Status = new TStatus(); // 01CAXXX-CHIP0-PORT0-STATUS
	private TStatus _ca1Chip0Port1Status = new TStatus(); // 01CAXXX-CHIP0-PORT1-STATUS
	private TStatus _ca1Chip1Status = new TStatus(); // 01CAXXX-CHIP1-STATUS
	private TStatus _ca1Chip1Port0Status = new TStatus(); // 01CAXXX-CHIP1-PORT0-STATUS
	private TStatus _ca1Chip1Port1Status = new TStatus(); // 01CAXXX-CHIP1-PORT1-STATUS

	/**
	 * Same layout again, for the 02-prefixed MIB names.
	 */
	private int _ca2IntegStatus; // 02CAXXX-INTEG-STATUS
	private TPartsInfo _ca2Info = new TPartsInfo(); // 02CAXXX-PARTS-INFO
	private TStatus _ca2Chip0Status = new TStatus(); // 02CAXXX-CHIP0-STATUS
	private TStatus _ca2Chip0Port0Status = new TStatus(); // 02CAXXX-CHIP0-PORT0-STATUS
	private TStatus _ca2Chip0Port1Status = new TStatus(); // 02CAXXX-CHIP0-PORT1-STATUS
	private TStatus _ca2Chip1Status = new TStatus(); // 02CAXXX-CHIP1-STATUS
	private TStatus _ca2Chip1Port0Status = new TStatus(); // 02CAXXX-CHIP1-PORT0-STATUS
	private TStatus _ca2Chip1Port1Status = new TStatus(); // 02CAXXX-CHIP1-PORT1-STATUS

	/**
	 * Last of the four fixed CA blocks. Nothing in this class ties these fixed fields to the
	 * separate _list of TCAInfo entries at the end, so the two may describe different sets.
	 */
	private int _ca3IntegStatus; // 03CAXXX-INTEG-STATUS
	private TPartsInfo _ca3Info = new TPartsInfo(); // 03CAXXX-PARTS-INFO
	private TStatus _ca3Chip0Status = new TStatus(); // 03CAXXX-CHIP0-STATUS
	private TStatus _ca3Chip0Port0Status = new TStatus(); // 03CAXXX-CHIP0-PORT0-STATUS
	private TStatus _ca3Chip0Port1Status = new TStatus(); // 03CAXXX-CHIP0-PORT1-STATUS
	private TStatus _ca3Chip1Status = new TStatus(); // 03CAXXX-CHIP1-STATUS
	private TStatus _ca3Chip1Port0Status = new TStatus(); // 03CAXXX-CHIP1-PORT0-STATUS
	private TStatus _ca3Chip1Port1Status = new TStatus(); // 03CAXXX-CHIP1-PORT1-STATUS
	/**
	 * Four DMA port statuses, numbered 0 to 3, stored independently of the CA chip and port fields
	 * above.
	 */
	private TStatus _dmaPort0Status = new TStatus(); // CMXXX-DMA-PORT0-STATUS
	private TStatus _dmaPort1Status = new TStatus(); // CMXXX-DMA-PORT1-STATUS
	private TStatus _dmaPort2Status = new TStatus(); // CMXXX-DMA-PORT2-STATUS
	private TStatus _dmaPort3Status = new TStatus(); // CMXXX-DMA-PORT3-STATUS

	/**
	 * Two BIOS status objects. Their EC numbers live in the separate _biosActiveEC and _biosNextEC
	 * ints rather than inside these objects.
	 */
	private TStatus _bios0Status = new TStatus(); // CMXXX-BIOS0-STATUS
	private TStatus _bios1Status = new TStatus(); // CMXXX-BIOS1-STATUS

	/**
	 * EXP0 has one overall status and four input and four output port statuses. The inline MIB
	 * names for its ports carry no EXP index, so they read the same as those of EXP1 below. The
	 * Java field name, not the trailing comment, tells which expander a port belongs to.
	 */
	private TStatus _cmExp0Status = new TStatus(); // CMXXX-EXP0-STATUS
	private TStatus _cmExp0InPort0Status = new TStatus(); // CMXXX-IN-PORT0-STATUS
	private TStatus _cmExp0InPort1Status = new TStatus(); // CMXXX-IN-PORT1-STATUS
	private TStatus _cmExp0InPort2Status = new TStatus(); // CMXXX-IN-PORT2-STATUS
	private TStatus _cmExp0InPort3Status = new TStatus(); // CMXXX-IN-PORT3-STATUS
	private TStatus _cmExp0OutPort0Status = new TStatus(); // CMXXX-OUT-PORT0-STATUS
	private TStatus _cmExp0OutPort1Status = new TStatus(); // CMXXX-OUT-PORT1-STATUS
	private TStatus _cmExp0OutPort2Status = new TStatus(); // CMXXX-OUT-PORT2-STATUS
	private TStatus _cmExp0OutPort3Status = new TStatus(); // CMXXX-OUT-PORT3-STATUS

	/**
	 * EXP1 has only two input and two output ports, against four each for EXP0, so its accessors
	 * stop at port 1.
	 */
	private TStatus _cmExp1Status = new TStatus(); // CMXXX-EXP1-STATUS
	private TStatus _cmExp1InPort0Status = new TStatus(); // CMXXX-IN-PORT0-STATUS
	private TStatus _cmExp1InPort1Status = new TStatus(); // CMXXX-IN-PORT1-STATUS
	private TStatus _cmExp1OutPort0Status = new TStatus(); // CMXXX-OUT-PORT0-STATUS
	private TStatus _cmExp1OutPort1Status = new TStatus(); // CMXXX-OUT-PORT1-STATUS

	/**
	 * Single status objects for RTC, NVRAM and FPGA, followed by three maintenance-LAN port
	 * statuses numbered 0 to 2.
	 */
	private TStatus _cmRtcStatus = new TStatus(); // CMXXX-RTC-STATUS
	private TStatus _cmNvramStatus = new TStatus(); // CMXXX-NVRAM-STATUS
	private TStatus _cmFpgaStatus = new TStatus(); // CMXXX-FPGA-STATUS
	private TStatus _cmLanPort0Status = new TStatus(); // CMXXX-MNT-LAN-PORT0-STATUS
	private TStatus _cmLanPort1Status = new TStatus(); // CMXXX-MNT-LAN-PORT1-STATUS
	private TStatus _cmLanPort2Status = new TStatus(); // CMXXX-MNT-LAN-PORT2-STATUS

	/**
	 * Sixteen DI port statuses, numbered 0 to 15, each with its own getter and setter. There is no
	 * indexed accessor, so a caller looping over ports has to call each method by name.
	 */
	private TStatus _diPort0Status = new TStatus(); // CMXXX-DI-PORT0-STATUS
	private TStatus _diPort1Status = new TStatus(); // CMXXX-DI-PORT1-STATUS
	private TStatus _diPort2Status = new TStatus(); // CMXXX-DI-PORT2-STATUS
	private TStatus _diPort3Status = new TStatus(); // CMXXX-DI-PORT3-STATUS
	private TStatus _diPort4Status = new TStatus(); // CMXXX-DI-PORT4-STATUS
	private TStatus _diPort5Status = new TStatus(); // CMXXX-DI-PORT5-STATUS
	private TStatus _diPort6Status = new TStatus(); // CMXXX-DI-PORT6-STATUS
	private TStatus _diPort7Status = new TStatus(); // CMXXX-DI-PORT7-STATUS
	private TStatus _diPort8Status = new TStatus(); // CMXXX-DI-PORT8-STATUS
	private TStatus _diPort9Status = new TStatus(); // CMXXX-DI-PORT9-STATUS
	private TStatus _diPort10Status = new TStatus(); // CMXXX-DI-PORT10-STATUS
	private TStatus _diPort11Status = new TStatus(); // CMXXX-DI-PORT11-STATUS
	private TStatus _diPort12Status = new TStatus(); // CMXXX-DI-PORT12-STATUS
	private TStatus _diPort13Status = new TStatus(); // CMXXX-DI-PORT13-STATUS
	private TStatus _diPort14Status = new TStatus(); // CMXXX-DI-PORT14-STATUS
	private TStatus _diPort15Status = new TStatus(); // CMXXX-DI-PORT15-STATUS

	private TStatus _nandControllerStatus = new TStatus(); // CMXXX-NAND-CONTROLLER-STATUS
	private TStatus _sataSsdControllerStatus = new TStatus(); // CMXXX-SATA-SSD-CONTROLLER-STATUS
	/**
	 * Unlike the status fields, this String has no initializer, so it is null until
	 * setSataSsdControllerFirmwareVersion is called. Readers must allow for null.
	 */
	private String _sataSsdControllerFirmwareVersion; // CMXXX-SATA-SSD-CONTROLLER-FW-VERSION

	private TStatus _cmMmcStatus = new TStatus(); // CMXXX-MMC-STATUS
	private int _cmMmcActiveEC; // CMXXX-MMC-ACTIVE-EC
	private int _cmMmcNextEC; // CMXXX-MMC-NEXT-EC
	/**
	 * The explicit null is the same as the default for an object field. Like the SATA SSD version
	 * above, this reads as null until set.
	 */
	private String _cmMmcFirmwareVersion = null; // CMXXX-MMC-FW-VERSION

	private TStatus _pchStatus = new TStatus(); // CMXXX-PCH-STATUS

	// MIBデータ以外
	private List<TCAInfo> _list = new ArrayList<>();

	public int getCmNo() {
		return _cmNo;
	}

	public void setCmNo(int cmNo) {
		_cmNo = cmNo;
	}

	public int getCmItemId() {
		return _cmItemId;
	}

	public void setCmItemId(int cmItemId) {
		_cmItemId = cmItemId;
	}

	public int getCmIntegStatus() {
		return _cmIntegStatus;
	}

	public void setCmIntegStatus(int cmIntegStatus) {
		_cmIntegStatus = cmIntegStatus;
	}

	/**
	 * Returns the stored object itself, not a copy. Changes a caller makes to the returned TStatus
	 * are therefore visible through this holder, and this applies to every TStatus and TPartsInfo
	 * getter.
	 */
	public TStatus getCpu0Status() {
		return _cpu0Status;
	}

	/**
	 * Stores the reference passed in, replacing the eagerly created default. Later changes to that
	 * object by the caller show up here, and passing null makes getCpu0Status return null.
	 */
	public void setCpu0Status(TStatus cpu0Status) {
		_cpu0Status = cpu0Status;
	}

	public TStatus getCpu1Status() {
		return _cpu1Status;
	}

	public void setCpu1Status(TStatus cpu1Status) {
		_cpu1Status = cpu1Status;
	}

	public int getMemorySize() {
		return _memorySize;
	}

	public void setMemorySize(int memorySize) {
		_memorySize = memorySize;
	}

	/**
	 * Returns the live parts-info object, which is created at construction unless replaced with
	 * setCmPartInfo.
	 */
	public TPartsInfo getCmPartInfo() {
		return _cmPartInfo;
	}

	public void setCmPartInfo(TPartsInfo cmPartInfo) {
		_cmPartInfo = cmPartInfo;
	}

	public int getCpu0Clock() {
		return _cpu0Clock;
	}

	public void setCpu0Clock(int cpu0Clock) {
		_cpu0Clock = cpu0Clock;
	}

	public int getCpu1Clock() {
		return _cpu1Clock;
	}

	public void setCpu1Clock(int cpu1Clock) {
		_cpu1Clock = cpu1Clock;
	}

	public int getActiveEC() {
		return _activeEC;
	}

	public void setActiveEC(int activeEC) {
		_activeEC = activeEC;
	}

	public int getNextEC() {
		return _nextEC;
	}

	public void setNextEC(int nextEC) {
		_nextEC = nextEC;
	}

	public int getBiosActiveEC() {
		return _biosActiveEC;
	}

	public void setBiosActiveEC(int biosActiveEC) {
		_biosActiveEC = biosActiveEC;
	}

	public int getBiosNextEC() {
		return _biosNextEC;
	}

	public void setBiosNextEC(int biosNextEC) {
		_biosNextEC = biosNextEC;
	}

	public int getExpActiveEC() {
		return _expActiveEC;
	}

	public void setExpActiveEC(int expActiveEC) {
		_expActiveEC = expActiveEC;
	}

	public int getExpNextEC() {
		return _expNextEC;
	}

	public void setExpNextEC(int expNextEC) {
		_expNextEC = expNextEC;
	}

	/**
	 * All DIMM accessors from here to dimm7 follow one pattern: the getter returns the held object
	 * and the setter replaces the reference without copying.
	 */
	public TStatus getDimm0Status() {
		return _dimm0Status;
	}

	public void setDimm0Status(TStatus dimm0Status) {
		_dimm0Status = dimm0Status;
	}

	public TPartsInfo getDimm0Info() {
		return _dimm0Info;
	}

	public void setDimm0Info(TPartsInfo dimm0Info) {
		_dimm0Info = dimm0Info;
	}

	public TStatus getDimm1Status() {
		return _dimm1Status;
	}

	public void setDimm1Status(TStatus dimm1Status) {
		_dimm1Status = dimm1Status;
	}

	public TPartsInfo getDimm1Info() {
		return _dimm1Info;
	}

	public void setDimm1Info(TPartsInfo dimm1Info) {
		_dimm1Info = dimm1Info;
	}

	public TStatus getDimm2Status() {
		return _dimm2Status;
	}

	public void setDimm2Status(TStatus dimm2Status) {
		_dimm2Status = dimm2Status;
	}

	public TPartsInfo getDimm2Info() {
		return _dimm2Info;
	}

	public void setDimm2Info(TPartsInfo dimm2Info) {
		_dimm2Info = dimm2Info;
	}

	public TStatus getDimm3Status() {
		return _dimm3Status;
	}

	public void setDimm3Status(TStatus dimm3Status) {
		_dimm3Status = dimm3Status;
	}

	public TPartsInfo getDimm3Info() {
		return _dimm3Info;
	}

	public void setDimm3Info(TPartsInfo dimm3Info) {
		_dimm3Info = dimm3Info;
	}

	public TStatus getDimm4Status() {
		return _dimm4Status;
	}

	public void setDimm4Status(TStatus dimm4Status) {
		_dimm4Status = dimm4Status;
	}

	public TPartsInfo getDimm4Info() {
		return _dimm4Info;
	}

	public void setDimm4Info(TPartsInfo dimm4Info) {
		_dimm4Info = dimm4Info;
	}

	public TStatus getDimm5Status() {
		return _dimm5Status;
	}

	/**
	 * The parameter name differs in form from the field (dimm05Status against _dimm5Status), but
	 * it still assigns _dimm5Status. The same holds for the dimm6 and dimm7 setters below.
	 */
	public void setDimm5Status(TStatus dimm05Status) {
		_dimm5Status = dimm05Status;
	}

	public TPartsInfo getDimm5Info() {
		return _dimm5Info;
	}

	public void setDimm5Info(TPartsInfo dimm5Info) {
		_dimm5Info = dimm5Info;
	}

	public TStatus getDimm6Status() {
		return _dimm6Status;
	}

	public void setDimm6Status(TStatus dimm06Status) {
		_dimm6Status = dimm06Status;
	}

	public TPartsInfo getDimm6Info() {
		return _dimm6Info;
	}

	public void setDimm6Info(TPartsInfo dimm6Info) {
		_dimm6Info = dimm6Info;
	}

	public TStatus getDimm7Status() {
		return _dimm7Status;
	}

	public void setDimm7Status(TStatus dimm07Status) {
		_dimm7Status = dimm07Status;
	}

	public TPartsInfo getDimm7Info() {
		return _dimm7Info;
	}

	public void setDimm7Info(TPartsInfo dimm7Info) {
		_dimm7Info = dimm7Info;
	}

	/**
	 * An alias that delegates to getBud0Status, so it always returns the same object as
	 * getBud0Status, including null if that field was set to null.
	 */
	public TStatus getBudStatus() {
		return getBud0Status();
	}

	/**
	 * Writes through to setBud0Status, so calling setBudStatus(x) and then getBud0Status() returns
	 * x. There is no separate index-less field to keep in sync.
	 */
	public void setBudStatus(TStatus budStatus) {
		setBud0Status(budStatus);
	}

	/**
	 * An alias for getBud0Info and, like getBudStatus, a pure delegation with no state of its own.
	 */
	public TPartsInfo getBudInfo() {
		return getBud0Info();
	}

	/**
	 * Replaces _bud0Info through setBud0Info. A later setBud0Info call overrides it, and the
	 * reverse order works the same way, because both write the same field.
	 */
	public void setBudInfo(TPartsInfo budInfo) {
		setBud0Info(budInfo);
	}

	public TStatus getBud0Status() {
		return _bud0Status;
	}

	public void setBud0Status(TStatus bud0Status) {
		_bud0Status = bud0Status;
	}

	public TPartsInfo getBud0Info() {
		return _bud0Info;
	}

	public void setBud0Info(TPartsInfo bud0Info) {
		_bud0Info = bud0Info;
	}

	/**
	 * bud1 is reached only through these explicitly numbered accessors. Code using the index-less
	 * bud aliases never sees it.
	 */
	public TStatus getBud1Status() {
		return _bud1Status;
	}

	public void setBud1Status(TStatus bud1Status) {
		_bud1Status = bud1Status;
	}

	public TPartsInfo getBud1Info() {
		return _bud1Info;
	}

	public void setBud1Info(TPartsInfo bud1Info) {
		_bud1Info = bud1Info;
	}

	public TStatus getFanStatus() {
		return _fanStatus;
	}

	public void setFanStatus(TStatus fanStatus) {
		_fanStatus = fanStatus;
	}

	/**
	 * The integrity status for each CA block is a bare int. Unlike the chip and port fields it is
	 * not a TStatus object, so it reads 0 until set.
	 */
	public int getCa0IntegStatus() {
		return _ca0IntegStatus;
	}

	public void setCa0IntegStatus(int ca0IntegStatus) {
		_ca0IntegStatus = ca0IntegStatus;
	}

	/**
	 * The CA parts-info getters return the live object, as the other TPartsInfo getters do.
	 */
	public TPartsInfo getCa0Info() {
		return _ca0Info;
	}

	public void setCa0Info(TPartsInfo ca0Info) {
		_ca0Info = ca0Info;
	}

	public TStatus getCa0Chip0Status() {
		return _ca0Chip0Status;
	}

	public void setCa0Chip0Status(TStatus ca0Chip0Status) {
		_ca0Chip0Status = ca0Chip0Status;
	}

	public TStatus getCa0Chip0Port0Status() {
		return _ca0Chip0Port0Status;
	}

	public void setCa0Chip0Port0Status(TStatus ca0Chip0Port0Status) {
		_ca0Chip0Port0Status = ca0Chip0Port0Status;
	}

	public TStatus getCa0Chip0Port1Status() {
		return _ca0Chip0Port1Status;
	}

	public void setCa0Chip0Port1Status(TStatus ca0Chip0Port1Status) {
		_ca0Chip0Port1Status = ca0Chip0Port1Status;
	}

	public TStatus getCa0Chip1Status() {
		return _ca0Chip1Status;
	}

	public void setCa0Chip1Status(TStatus ca0Chip1Status) {
		_ca0Chip1Status = ca0Chip1Status;
	}

	public TStatus getCa0Chip1Port0Status() {
		return _ca0Chip1Port0Status;
	}

	public void setCa0Chip1Port0Status(TStatus ca0Chip1Port0Status) {
		_ca0Chip1Port0Status = ca0Chip1Port0Status;
	}

	public TStatus getCa0Chip1Port1Status() {
		return _ca0Chip1Port1Status;
	}

	public void setCa0Chip1Port1Status(TStatus ca0Chip1Port1Status) {
		_ca0Chip1Port1Status = ca0Chip1Port1Status;
	}

	public int getCa1IntegStatus() {
		return _ca1IntegStatus;
	}

	public void setCa1IntegStatus(int ca1IntegStatus) {
		_ca1IntegStatus = ca1IntegStatus;
	}

	public TPartsInfo getCa1Info() {
		return _ca1Info;
	}

	public void setCa1Info(TPartsInfo ca1Info) {
		_ca1Info = ca1Info;
	}

	public TStatus getCa1Chip0Status() {
		return _ca1Chip0Status;
	}

	public void setCa1Chip0Status(TStatus ca1Chip0Status) {
		_ca1Chip0Status = ca1Chip0Status;
	}

	public TStatus getCa1Chip0Port0Status() {
		return _ca1Chip0Port0Status;
	}

	public void setCa1Chip0Port0Status(TStatus ca1Chip0Port0Status) {
		_ca1Chip0Port0Status = ca1Chip0Port0Status;
	}

	public TStatus getCa1Chip0Port1Status() {
		return _ca1Chip0Port1Status;
	}

	public void setCa1Chip0Port1Status(TStatus ca1Chip0Port1Status) {
		_ca1Chip0Port1Status = ca1Chip0Port1Status;
	}

	public TStatus getCa1Chip1Status() {
		return _ca1Chip1Status;
	}

	public void setCa1Chip1Status(TStatus ca1Chip1Status) {
		_ca1Chip1Status = ca1Chip1Status;
	}

	public TStatus getCa1Chip1Port0Status() {
		return _ca1Chip1Port0Status;
	}

	public void setCa1Chip1Port0Status(TStatus ca1Chip1Port0Status) {
		_ca1Chip1Port0Status = ca1Chip1Port0Status;
	}

	public TStatus getCa1Chip1Port1Status() {
		return _ca1Chip1Port1Status;
	}

	public void setCa1Chip1Port1Status(TStatus ca1Chip1Port1Status) {
		_ca1Chip1Port1Status = ca1Chip1Port1Status;
	}

	public int getCa2IntegStatus() {
		return _ca2IntegStatus;
	}

	public void setCa2IntegStatus(int ca2IntegStatus) {
		_ca2IntegStatus = ca2IntegStatus;
	}

	public TPartsInfo getCa2Info() {
		return _ca2Info;
	}

	public void setCa2Info(TPartsInfo ca2Info) {
		_ca2Info = ca2Info;
	}

	public TStatus getCa2Chip0Status() {
		return _ca2Chip0Status;
	}

	public void setCa2Chip0Status(TStatus ca2Chip0Status) {
		_ca2Chip0Status = ca2Chip0Status;
	}

	public TStatus getCa2Chip0Port0Status() {
		return _ca2Chip0Port0Status;
	}

	public void setCa2Chip0Port0Status(TStatus ca2Chip0Port0Status) {
		_ca2Chip0Port0Status = ca2Chip0Port0Status;
	}

	public TStatus getCa2Chip0Port1Status() {
		return _ca2Chip0Port1Status;
	}

	public void setCa2Chip0Port1Status(TStatus ca2Chip0Port1Status) {
		_ca2Chip0Port1Status = ca2Chip0Port1Status;
	}

	public TStatus getCa2Chip1Status() {
		return _ca2Chip1Status;
	}

	public void setCa2Chip1Status(TStatus ca2Chip1Status) {
		_ca2Chip1Status = ca2Chip1Status;
	}

	public TStatus getCa2Chip1Port0Status() {
		return _ca2Chip1Port0Status;
	}

	public void setCa2Chip1Port0Status(TStatus ca2Chip1Port0Status) {
		_ca2Chip1Port0Status = ca2Chip1Port0Status;
	}

	public TStatus getCa2Chip1Port1Status() {
		return _ca2Chip1Port1Status;
	}

	public void setCa2Chip1Port1Status(TStatus ca2Chip1Port1Status) {
		_ca2Chip1Port1Status = ca2Chip1Port1Status;
	}

	public int getCa3IntegStatus() {
		return _ca3IntegStatus;
	}

	public void setCa3IntegStatus(int ca3IntegStatus) {
		_ca3IntegStatus = ca3IntegStatus;
	}

	public TPartsInfo getCa3Info() {
		return _ca3Info;
	}

	public void setCa3Info(TPartsInfo ca3Info) {
		_ca3Info = ca3Info;
	}

	public TStatus getCa3Chip0Status() {
		return _ca3Chip0Status;
	}

	public void setCa3Chip0Status(TStatus ca3Chip0Status) {
		_ca3Chip0Status = ca3Chip0Status;
	}

	public TStatus getCa3Chip0Port0Status() {
		return _ca3Chip0Port0Status;
	}

	public void setCa3Chip0Port0Status(TStatus ca3Chip0Port0Status) {
		_ca3Chip0Port0Status = ca3Chip0Port0Status;
	}

	public TStatus getCa3Chip0Port1Status() {
		return _ca3Chip0Port1Status;
	}

	public void setCa3Chip0Port1Status(TStatus ca3Chip0Port1Status) {
		_ca3Chip0Port1Status = ca3Chip0Port1Status;
	}

	public TStatus getCa3Chip1Status() {
		return _ca3Chip1Status;
	}

	public void setCa3Chip1Status(TStatus ca3Chip1Status) {
		_ca3Chip1Status = ca3Chip1Status;
	}

	public TStatus getCa3Chip1Port0Status() {
		return _ca3Chip1Port0Status;
	}

	public void setCa3Chip1Port0Status(TStatus ca3Chip1Port0Status) {
		_ca3Chip1Port0Status = ca3Chip1Port0Status;
	}

	public TStatus getCa3Chip1Port1Status() {
		return _ca3Chip1Port1Status;
	}

	public void setCa3Chip1Port1Status(TStatus ca3Chip1Port1Status) {
		_ca3Chip1Port1Status = ca3Chip1Port1Status;
	}

	/**
	 * The DMA port accessors are numbered 0 to 3, and each one reads or replaces one field.
	 */
	public TStatus getDmaPort0Status() {
		return _dmaPort0Status;
	}

	public void setDmaPort0Status(TStatus dmaPort0Status) {
		_dmaPort0Status = dmaPort0Status;
	}

	public TStatus getDmaPort1Status() {
		return _dmaPort1Status;
	}

	public void setDmaPort1Status(TStatus dmaPort1Status) {
		_dmaPort1Status = dmaPort1Status;
	}

	public TStatus getDmaPort2Status() {
		return _dmaPort2Status;
	}

	public void setDmaPort2Status(TStatus dmaPort2Status) {
		_dmaPort2Status = dmaPort2Status;
	}

	public TStatus getDmaPort3Status() {
		return _dmaPort3Status;
	}

	public void setDmaPort3Status(TStatus dmaPort3Status) {
		_dmaPort3Status = dmaPort3Status;
	}

	public TStatus getBios0Status() {
		return _bios0Status;
	}

	public void setBios0Status(TStatus bios0Status) {
		_bios0Status = bios0Status;
	}

	public TStatus getBios1Status() {
		return _bios1Status;
	}

	public void setBios1Status(TStatus bios1Status) {
		_bios1Status = bios1Status;
	}

	/**
	 * The EXP0 overall status is kept separate from its port statuses. Setting it does not affect
	 * any in or out port field, and no aggregate status is derived from the ports.
	 */
	public TStatus getCmExp0Status() {
		return _cmExp0Status;
	}

	public void setCmExp0Status(TStatus cmExp0Status) {
		_cmExp0Status = cmExp0Status;
	}

	public TStatus getCmExp0InPort0Status() {
		return _cmExp0InPort0Status;
	}

	public void setCmExp0InPort0Status(TStatus cmExp0InPort0Status) {
		_cmExp0InPort0Status = cmExp0InPort0Status;
	}

	public TStatus getCmExp0InPort1Status() {
		return _cmExp0InPort1Status;
	}

	public void setCmExp0InPort1Status(TStatus cmExp0InPort1Status) {
		_cmExp0InPort1Status = cmExp0InPort1Status;
	}

	public TStatus getCmExp0InPort2Status() {
		return _cmExp0InPort2Status;
	}

	public void setCmExp0InPort2Status(TStatus cmExp0InPort2Status) {
		_cmExp0InPort2Status = cmExp0InPort2Status;
	}

	public TStatus getCmExp0InPort3Status() {
		return _cmExp0InPort3Status;
	}

	public void setCmExp0InPort3Status(TStatus cmExp0InPort3Status) {
		_cmExp0InPort3Status = cmExp0InPort3Status;
	}

	public TStatus getCmExp0OutPort0Status() {
		return _cmExp0OutPort0Status;
	}

	public void setCmExp0OutPort0Status(TStatus cmExp0OutPort0Status) {
		_cmExp0OutPort0Status = cmExp0OutPort0Status;
	}

	public TStatus getCmExp0OutPort1Status() {
		return _cmExp0OutPort1Status;
	}

	public void setCmExp0OutPort1Status(TStatus cmExp0OutPort1Status) {
		_cmExp0OutPort1Status = cmExp0OutPort1Status;
	}

	public TStatus getCmExp0OutPort2Status() {
		return _cmExp0OutPort2Status;
	}

	public void setCmExp0OutPort2Status(TStatus cmExp0OutPort2Status) {
		_cmExp0OutPort2Status = cmExp0OutPort2Status;
	}

	public TStatus getCmExp0OutPort3Status() {
		return _cmExp0OutPort3Status;
	}

	public void setCmExp0OutPort3Status(TStatus cmExp0OutPort3Status) {
		_cmExp0OutPort3Status = cmExp0OutPort3Status;
	}

	public TStatus getCmExp1Status() {
		return _cmExp1Status;
	}

	public void setCmExp1Status(TStatus cmExp1Status) {
		_cmExp1Status = cmExp1Status;
	}

	/**
	 * EXP1 accessors cover ports 0 and 1 only, matching its four fields.
	 */
	public TStatus getCmExp1InPort0Status() {
		return _cmExp1InPort0Status;
	}

	public void setCmExp1InPort0Status(TStatus cmExp1InPort0Status) {
		_cmExp1InPort0Status = cmExp1InPort0Status;
	}

	public TStatus getCmExp1InPort1Status() {
		return _cmExp1InPort1Status;
	}

	public void setCmExp1InPort1Status(TStatus cmExp1InPort1Status) {
		_cmExp1InPort1Status = cmExp1InPort1Status;
	}

	public TStatus getCmExp1OutPort0Status() {
		return _cmExp1OutPort0Status;
	}

	public void setCmExp1OutPort0Status(TStatus cmExp1OutPort0Status) {
		_cmExp1OutPort0Status = cmExp1OutPort0Status;
	}

	public TStatus getCmExp1OutPort1Status() {
		return _cmExp1OutPort1Status;
	}

	public void setCmExp1OutPort1Status(TStatus cmExp1OutPort1Status) {
		_cmExp1OutPort1Status = cmExp1OutPort1Status;
	}

	public TStatus getCmRtcStatus() {
		return _cmRtcStatus;
	}

	public void setCmRtcStatus(TStatus cmRtcStatus) {
		_cmRtcStatus = cmRtcStatus;
	}

	public TStatus getCmNvramStatus() {
		return _cmNvramStatus;
	}

	public void setCmNvramStatus(TStatus cmNvramStatus) {
		_cmNvramStatus = cmNvramStatus;
	}

	public TStatus getCmFpgaStatus() {
		return _cmFpgaStatus;
	}

	public void setCmFpgaStatus(TStatus cmFpgaStatus) {
		_cmFpgaStatus = cmFpgaStatus;
	}

	public TStatus getCmLanPort0Status() {
		return _cmLanPort0Status;
	}

	public void setCmLanPort0Status(TStatus cmLanPort0Status) {
		_cmLanPort0Status = cmLanPort0Status;
	}

	public TStatus getCmLanPort1Status() {
		return _cmLanPort1Status;
	}

	public void setCmLanPort1Status(TStatus cmLanPort1Status) {
		_cmLanPort1Status = cmLanPort1Status;
	}

	public TStatus getCmLanPort2Status() {
		return _cmLanPort2Status;
	}

	public void setCmLanPort2Status(TStatus cmLanPort2Status) {
		_cmLanPort2Status = cmLanPort2Status;
	}

	/**
	 * The DI port accessors, 0 through 15, are independent. Replacing one port's TStatus leaves
	 * the other fifteen untouched.
	 */
	public TStatus getDiPort0Status() {
		return _diPort0Status;
	}

	public void setDiPort0Status(TStatus diPort0Status) {
		_diPort0Status = diPort0Status;
	}

	public TStatus getDiPort1Status() {
		return _diPort1Status;
	}

	public void setDiPort1Status(TStatus diPort1Status) {
		_diPort1Status = diPort1Status;
	}

	public TStatus getDiPort2Status() {
		return _diPort2Status;
	}

	public void setDiPort2Status(TStatus diPort2Status) {
		_diPort2Status = diPort2Status;
	}

	public TStatus getDiPort3Status() {
		return _diPort3Status;
	}

	public void setDiPort3Status(TStatus diPort3Status) {
		_diPort3Status = diPort3Status;
	}

	public TStatus getDiPort4Status() {
		return _diPort4Status;
	}

	public void setDiPort4Status(TStatus diPort4Status) {
		_diPort4Status = diPort4Status;
	}

	public TStatus getDiPort5Status() {
		return _diPort5Status;
	}

	public void setDiPort5Status(TStatus diPort5Status) {
		_diPort5Status = diPort5Status;
	}

	public TStatus getDiPort6Status() {
		return _diPort6Status;
	}

	public void setDiPort6Status(TStatus diPort6Status) {
		_diPort6Status = diPort6Status;
	}

	public TStatus getDiPort7Status() {
		return _diPort7Status;
	}

	public void setDiPort7Status(TStatus diPort7Status) {
		_diPort7Status = diPort7Status;
	}

	public TStatus getDiPort8Status() {
		return _diPort8Status;
	}

	public void setDiPort8Status(TStatus diPort8Status) {
		_diPort8Status = diPort8Status;
	}

	public TStatus getDiPort9Status() {
		return _diPort9Status;
	}

	public void setDiPort9Status(TStatus diPort9Status) {
		_diPort9Status = diPort9Status;
	}

	public TStatus getDiPort10Status() {
		return _diPort10Status;
	}

	public void setDiPort10Status(TStatus diPort10Status) {
		_diPort10Status = diPort10Status;
	}

	public TStatus getDiPort11Status() {
		return _diPort11Status;
	}

	public void setDiPort11Status(TStatus diPort11Status) {
		_diPort11Status = diPort11Status;
	}

	public TStatus getDiPort12Status() {
		return _diPort12Status;
	}

	public void setDiPort12Status(TStatus diPort12Status) {
		_diPort12Status = diPort12Status;
	}

	public TStatus getDiPort13Status() {
		return _diPort13Status;
	}

	public void setDiPort13Status(TStatus diPort13Status) {
		_diPort13Status = diPort13Status;
	}

	public TStatus getDiPort14Status() {
		return _diPort14Status;
	}

	public void setDiPort14Status(TStatus diPort14Status) {
		_diPort14Status = diPort14Status;
	}

	public TStatus getDiPort15Status() {
		return _diPort15Status;
	}

	public void setDiPort15Status(TStatus diPort15Status) {
		_diPort15Status = diPort15Status;
	}

	public TStatus getNandControllerStatus() {
		return _nandControllerStatus;
	}

	public void setNandControllerStatus(TStatus nandControllerStatus) {
		_nandControllerStatus = nandControllerStatus;
	}

	public TStatus getSataSsdControllerStatus() {
		return _sataSsdControllerStatus;
	}

	public void setSataSsdControllerStatus(TStatus sataSsdControllerStatus) {
		_sataSsdControllerStatus = sataSsdControllerStatus;
	}

	/**
	 * May return null, because the field has no initializer. Callers formatting the version must
	 * handle that case.
	 */
	public String getSataSsdControllerFirmwareVersion() {
		return _sataSsdControllerFirmwareVersion;
	}

	public void setSataSsdControllerFirmwareVersion(String sataSsdControllerFirmwareVersion) {
		_sataSsdControllerFirmwareVersion = sataSsdControllerFirmwareVersion;
	}

	public TStatus getCmMmcStatus() {
		return _cmMmcStatus;
	}

	public void setCmMmcStatus(TStatus cmMmcStatus) {
		_cmMmcStatus = cmMmcStatus;
	}

	/**
	 * The MMC EC ints are independent of the MMC status object and default to 0.
	 */
	public int getCmMmcActiveEC() {
		return _cmMmcActiveEC;
	}

	public void setCmMmcActiveEC(int cmMmcActiveEC) {
		_cmMmcActiveEC = cmMmcActiveEC;
	}

	public int getCmMmcNextEC() {
		return _cmMmcNextEC;
	}

	public void setCmMmcNextEC(int cmMmcNextEC) {
		_cmMmcNextEC = cmMmcNextEC;
	}

	/**
	 * Returns null until setCmMmcFirmwareVersion is called with a value.
	 */
	public String getCmMmcFirmwareVersion() {
		return _cmMmcFirmwareVersion;
	}

	public void setCmMmcFirmwareVersion(String cmMmcFirmwareVersion) {
		_cmMmcFirmwareVersion = cmMmcFirmwareVersion;
	}

	public TStatus getPchStatus() {
		return _pchStatus;
	}

	public void setPchStatus(TStatus pchStatus) {
		_pchStatus = pchStatus;
	}

	/**
	 * Returns the internal list itself, not a copy. A caller that adds, removes or clears through
	 * it changes this holder, and the next getCaPortList call reflects that.
	 */
	public List<TCAInfo> getList() {
		return _list;
	}

	/**
	 * Appends at the end with no duplicate check, so adding the same entry twice lists its ports
	 * twice in getCaPortList. A null argument is accepted by ArrayList, but getCaPortList then
	 * throws NullPointerException when it reaches that entry.
	 */
	public void addCAInfo(TCAInfo caInfo) {
		_list.add(caInfo);
	}

	/**
	 * Appends every element of the argument in its iteration order, after any existing entries.
	 * ArrayList.addAll throws NullPointerException if caInfoList is null, and an empty list leaves
	 * _list unchanged.
	 */
	public void addAllCaInfo(List<TCAInfo> caInfoList) {
		_list.addAll(caInfoList);
	}

	/**
	 * CA Port情報を取得する
	 * 
	 * @return CA Port情報
	 */
	public List<TCAPortInfo> getCaPortList() {
		// A new list is built on each call, so adding to or removing from the result does not
		// alter _list. The TCAPortInfo elements themselves are the same objects held by the
		// TCAInfo entries.
		List<TCAPortInfo> caPortInfoList = new ArrayList<>();
		// Walks the entries in the order they were added and keeps each entry's own port order.
		// For example, entries holding 2 and 3 ports give a 5-element result: the first entry's
		// two ports, then the second entry's three.
		for (TCAInfo caInfo : _list) {
			// A null entry in _list, or a null return from getPortList, makes this loop throw
			// NullPointerException. An entry whose port list is empty adds nothing.
			for (TCAPortInfo caPortInfo : caInfo.getPortList()) {
				caPortInfoList.add(caPortInfo);
			}
		}
		// When _list is empty the result is an empty list, never null.
		return caPortInfoList;
	}

}
