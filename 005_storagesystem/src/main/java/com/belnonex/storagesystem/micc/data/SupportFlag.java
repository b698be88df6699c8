/*
 * Holds per-model feature-support data for MICC as plain mutable state in two independent groups:
 * sixteen raw int words, each starting at 0, and twenty-two boolean feature switches, each
 * starting at false by Java default. Neither group is derived from the other inside this class, so
 * whoever fills an instance must set the int words and every boolean it cares about itself.
 * Readers then ask the boolean getters whether a function is available and get false for anything
 * never set.
 */
package com.belnonex.storagesystem.micc.data;

/** 
 * class for supported feature
 * 
 * In MICC, the function command is divided by the type of the function.
 * But, the supported functions are different from according to the model.
 * Even if the command was exist, the function is not supported in some cases.
 * 
 * This class stores the values of the support flags.
 * 
 * You can check the function support or not by using this class.
 * For example, to check wide stripe support,
 *     - supportFlag.isWideStripeSupported();
 * you can get the flag for the function does exist or not.
 *
 */
public class SupportFlag {
	/**
	 * Raw flag words kept exactly as given; the class never tests individual bits in them, so any
	 * bit meaning lives with the code that sets or reads them.
	 */
	private int _supportFlag1 = 0;
	private int _supportFlag2 = 0;
	private int _supportFlag3 = 0;
	private int _supportFlag4 = 0;
	private int _supportFlag5 = 0;
	private int _supportFlag6 = 0;
	private int _supportFlag7 = 0;
	private int _supportFlag8 = 0;
	private int _supportFlag9 = 0;
	private int _supportFlag10 = 0;
	private int _supportFlag11 = 0;
	private int _supportFlag12 = 0;
	private int _supportFlag13 = 0;
	private int _supportFlag14 = 0;
	private int _supportFlag15 = 0;	
	/**
	 * The sixteenth word is the last; there is no array or count, so adding a seventeenth word
	 * means a new field plus its own getter and setter.
	 */
	private int _supportFlag16 = 0;	
	
	/**
	 * Boolean switches start as false because no initializer is given, so a feature reads as
	 * unsupported until its setter is called with true.
	 */
	private boolean _dlm;
	private boolean _stripeSizeExpansion;
	private boolean _flexibleTier;
	private boolean _ipv6;
	private boolean _caraPort;
	private boolean _raidAuto;
	private boolean _ipv6Iscsi;
	private boolean _qosPerformance;
	private boolean _odx;
	private boolean _zeroReclamation;
	private boolean _wideStripe;
	private boolean _copySpeedSettingImprovementSupported;
	private boolean _16gFccaSupported;
	private boolean _tpgReferralsSupported;
	private boolean _iscsiRsvRangeSupported;
	private boolean _dolphinUnitTypeSupported;	
	private boolean _ecoModePowerMode;
	private boolean _fastRebuildSupported;
	private boolean _cometRA;
	private boolean _preAllocationSupported;
	private boolean _fastRecoveryPool;
	private boolean _dedupSupported;	
	
	/**
	 * Each numbered getter and setter pair reads or overwrites only its own word; setting one word
	 * leaves the other fifteen and all booleans untouched.
	 */
	public int getSupportFlag1() {
		return _supportFlag1;
	}
	public void setSupportFlag1(int f) {
		_supportFlag1 = f;
	}
	public int getSupportFlag2() {
		return _supportFlag2;
	}
	public void setSupportFlag2(int f) {
		_supportFlag2 = f;
	}
	public int getSupportFlag3() {
		return _supportFlag3;
	}
	public void setSupportFlag3(int f) {
		_supportFlag3 = f;
	}
	public int getSupportFlag4() {
		return _supportFlag4;
	}
	public void setSupportFlag4(int f) {
		_supportFlag4 = f;
	}
	public int getSupportFlag5() {
		return _supportFlag5;
	}
	public void setSupportFlag5(int f) {
		_supportFlag5 = f;
	}
	public int getSupportFlag6() {
		return _supportFlag6;
	}
	public void setSupportFlag6(int f) {
		_supportFlag6 = f;
	}
	public int getSupportFlag7() {
		return _supportFlag7;
	}
	public void setSupportFlag7(int f) {
		_supportFlag7 = f;
	}
	public int getSupportFlag8() {
		return _supportFlag8;
	}
	public void setSupportFlag8(int f) {
		_supportFlag8 = f;
	}
	public int getSupportFlag9() {
		return _supportFlag9;
	}
	public void setSupportFlag9(int f) {
		_supportFlag9 = f;
	}
	public int getSupportFlag10() {
		return _supportFlag10;
	}
	public void setSupportFlag10(int f) {
		_supportFlag10 = f;
	}
	public int getSupportFlag11() {
		return _supportFlag11;
	}
	public void setSupportFlag11(int f) {
		_supportFlag11 = f;
	}
	public int getSupportFlag12() {
		return _supportFlag12;
	}
	public void setSupportFlag12(int f) {
		_supportFlag12 = f;
	}
	public int getSupportFlag13() {
		return _supportFlag13;
	}
	public void setSupportFlag13(int f) {
		_supportFlag13 = f;
	}
	public int getSupportFlag14() {
		return _supportFlag14;
	}
	public void setSupportFlag14(int f) {
		_supportFlag14 = f;
	}
	public int getSupportFlag15() {
		return _supportFlag15;
	}
	public void setSupportFlag15(int f) {
		_supportFlag15 = f;
	}
	public int getSupportFlag16() {
		return _supportFlag16;
	}
	public void setSupportFlag16(int f) {
		_supportFlag16 = f;
	}
	/**
	 * Boolean accessors follow one pattern: the is method returns the field and the set method
	 * replaces it, with no check against the raw words or against other switches.
	 */
	public boolean isDLMSupported() {
		return _dlm;
	}
	
	public void setDLMSupported(boolean _supported) {
		this._dlm = _supported;
	}
	
	public boolean isStripeSizeExpansionSupported() {
		return _stripeSizeExpansion;
	}
	
	public void setStripeSizeExpansionSupported(boolean _supported) {
		this._stripeSizeExpansion = _supported;
	}
	
	public boolean isFlexibleTieringSupported() {
		return _flexibleTier;
	}
	
	public void setFlexibleTieringSupported(boolean _supported) {
		this._flexibleTier = _supported;
	}
	
	public boolean isIPv6Supported() {
		return _ipv6;
	}
	
	public void setIPv6Supported(boolean _supported) {
		this._ipv6 = _supported;
	}
	
	public boolean isCARAPortSupported() {
		return _caraPort;
	}
	
	public void setCARAPortSupported(boolean _supported) {
		this._caraPort = _supported;
	}
	
	public boolean isRAIDAutoModeSupported() {
		return _raidAuto;
	}
	
	public void setRAIDAutoModeSupported(boolean _supported) {
		this._raidAuto = _supported;
	}
	
	public boolean isIPv6IscsiSupported() {
		return _ipv6Iscsi;
	}
	
	public void setIPv6IscsiSupported(boolean _supported) {
		this._ipv6Iscsi = _supported;
	}
	
	public boolean isQosPerformanceSupported() {
		return _qosPerformance;
	}
	
	public void setQosPerformanceSupported(boolean _supported) {
		this._qosPerformance = _supported;
	}
	
	/**
	 * This pair reads and writes the field named _odx, although the method names do not match the
	 * field name; searching by field name will not find these accessors.
	 */
	public boolean isOverloadReadWriteSupported() {
		return _odx;
	}
	
	public void setOverloadReadWriteSupported(boolean _supported) {
		this._odx = _supported;
	}
	
	public boolean isZeroReclamationSupported() {
		return _zeroReclamation;
	}
	
	public void setZeroReclamationSupported(boolean _supported) {
		this._zeroReclamation = _supported;
	}
	
	public boolean isWideStripeSupported() {
		return _wideStripe;
	}
	
	public void setWideStripeSupported(boolean _supported) {
		this._wideStripe = _supported;
	}
	
	public boolean isCopySpeedSettingImprovementSupported() {
		return _copySpeedSettingImprovementSupported;
	}
	
	public void setCopySpeedSettingImprovementSupported(boolean _supported) {
		this._copySpeedSettingImprovementSupported = _supported;
	}
	
	/**
	 * The method names begin with the digits from the field name, so they read is16g and set16g.
	 */
	public boolean is16gFccaSupported() {
		return _16gFccaSupported;
	}
	
	public void set16gFccaSupported(boolean _supported) {
		this._16gFccaSupported = _supported;
	}
	
	public boolean isTpgReferralsSupported() {
		return _tpgReferralsSupported;
	}
	
	public void setTpgReferralsSupported(boolean _supported) {
		this._tpgReferralsSupported = _supported;
	}
	
	public boolean isIscsiRsvRangeSupported() {
		return _iscsiRsvRangeSupported;
	}
	
	public void setIscsiRsvRangeSupported(boolean _supported) {
		this._iscsiRsvRangeSupported = _supported;
	}
	
	public boolean isDolphinUnitTypeSupported() {
		return _dolphinUnitTypeSupported;
	}
	
	public void setDolphinUnitTypeSupported(boolean _supported) {
		this._dolphinUnitTypeSupported = _supported;
	}
	
	/**
	 * Both accessors spell Supported with a capital U in the second letter, and callers must use
	 * that exact spelling.
	 */
	public boolean isEcoModePowerModeSUpported() {
		return _ecoModePowerMode;
	}
	
	public void setEcoModePowerModeSUpported(boolean _supported) {
		this._ecoModePowerMode = _supported;
	}
	
	/**
	 * From here on the getters use this-qualified field access, which returns the same value as
	 * the unqualified form above.
	 */
	public boolean isFastRebuildSupported() {
		return this._fastRebuildSupported;
	}

	public void setFastRebuildSupported(boolean _supported) {
		this._fastRebuildSupported = _supported;
	}

	public boolean isCometRASupported() {
		return this._cometRA;
	}

	public void setCometRASupported(boolean _supported) {
		this._cometRA = _supported;
	}

	public boolean isPreAllocationSupported() {
		return this._preAllocationSupported;
	}
	
	public void setPreAllocationSupported(boolean _supported) {
		this._preAllocationSupported = _supported;
	}
	
	public boolean isFastRecoveryForPoolSupported() {
		return this._fastRecoveryPool;
	}

	public void setFastRecoveryForPoolSupported(boolean _supported) {
		this._fastRecoveryPool = _supported;
	}
	
	/**
	 * Deduplication support here is a model-level switch only; whether a given pool actually has
	 * deduplication on is stored separately on the pool objects.
	 */
	public boolean isDedupSupported() {
		return this._dedupSupported;
	}

	public void setDedupSupported(boolean _supported) {
		this._dedupSupported = _supported;
	}
	
}
