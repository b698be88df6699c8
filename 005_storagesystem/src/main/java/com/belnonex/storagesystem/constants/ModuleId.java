/*
 * Defines the known module IDs as shared instances keyed by an int code, and makes Unknown
 * instances for any other code. At class load the @ConstValue fields are built first, then _map
 * collects them by reflection and indexes them by value(). exists and valueOf both consult _map.
 * Equality and hashing use only the code.
 */
package com.belnonex.storagesystem.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * module IDを表すclass
 */
@Constant(type = ValueOfType.INT, method={"value"})
public class ModuleId {

	@ConstValue
	private static final ModuleId NONE = new ModuleId(0x00, "");
	
	@ConstValue
	private static final ModuleId CM0  = new ModuleId(0x10, "CM#0");
	@ConstValue
	private static final ModuleId CM1  = new ModuleId(0x11, "CM#1");
	@ConstValue
	private static final ModuleId CM2  = new ModuleId(0x12, "CM#2");
	@ConstValue
	private static final ModuleId CM3  = new ModuleId(0x13, "CM#3");
	@ConstValue
	private static final ModuleId CM4  = new ModuleId(0x14, "CM#4");
	@ConstValue
	private static final ModuleId CM5  = new ModuleId(0x15, "CM#5");
	@ConstValue
	private static final ModuleId CM6  = new ModuleId(0x16, "CM#6");
	@ConstValue
	private static final ModuleId CM7  = new ModuleId(0x17, "CM#7");
	
	@ConstValue
	public static final ModuleId ESF_PATROL = new ModuleId(0xF2, "ETERNUS SF(for Patrol)");
	// Lacks @ConstValue, so _map skips it; valueOf(0xF3) returns ESF_EXPRESS, which equals this
	// instance.
	@Deprecated    //ESF_EXPRESSと同じ値を設定
	public static final ModuleId ESF_ENTRY  = new ModuleId(0xF3, "ETERNUS SF ENTRY");
	@ConstValue
	public static final ModuleId ESF_EXPRESS = new ModuleId(0xF3, "ETERNUS SF Express");
	@ConstValue
	public static final ModuleId ACM 		= new ModuleId(0xF4, "ACM");
	@ConstValue
	public static final ModuleId VDS 		= new ModuleId(0xF5, "VDS");
	@ConstValue
	public static final ModuleId ETL 		= new ModuleId(0xF6, "ETL");
	@ConstValue
	public static final ModuleId VT600 		= new ModuleId(0xF7, "VT600");
	@ConstValue
	public static final ModuleId CLI  		= new ModuleId(0xF8, "CLI");
	@ConstValue
	public static final ModuleId SMIS 		= new ModuleId(0xF9, "SMI-S");
	@ConstValue
	public static final ModuleId TMP 		= new ModuleId(0xFA, "TMP");
	@ConstValue
	public static final ModuleId VDS_OLD  	= new ModuleId(0xFB, "VDS");
	@ConstValue
	public static final ModuleId JAVA_CLI 	= new ModuleId(0xFC, "JAVA CLI");
	@ConstValue
	public static final ModuleId SC 		= new ModuleId(0xFD, "SC");
	@ConstValue
	public static final ModuleId CGI 		= new ModuleId(0xFE, "CGI");
	
	private int _moduleId;
	private String _description;
	
	// Must stay below every constant, because static fields initialize in source order. Declared
	// earlier, the reflective scan would read null fields and fail when calling value(), so class
	// load would fail.
	private static ConstMap<ModuleId> _map = ConstMap.createMap(ModuleId.class);
	
	private ModuleId(int moduleId, String description){
		this._moduleId = moduleId;
		this._description = description;
	}
	
	// Rejects registered codes: createUnknown(0x10) throws, while createUnknown(0x20) returns an
	// instance printing "20(Unknown)".
	public static ModuleId createUnknown(int moduleId) {
		if(exists(moduleId)) {
			throw new IllegalArgumentException("Invalid ModuleId");
		}
		return new ModuleId(moduleId, "Unknown");
	}
	
	public static boolean exists(int moduleId) {
		return _map.contains(moduleId);
	}
	
	public static ModuleId valueOf(int moduleId) {
		if(!exists(moduleId)) {
			throw new IllegalArgumentException("invalid module id:" + moduleId);
		}
		return _map.valueOf(moduleId);
	}
	
	public int value() {
		return this._moduleId;
	}
	
	public boolean isNone() {
		return this == NONE;
	}
	
	// True only for createUnknown results, since no registered constant uses that description.
	public boolean isUnknown() {
		return _description.equals("Unknown");
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null) { return false; }
		if(!(o instanceof ModuleId)) { return false; }
		
		ModuleId id = (ModuleId)o;
		return this._moduleId == id._moduleId;
	}
	
	@Override
	public int hashCode() {
		return _moduleId;
	}
	
	// Hex has at least two digits: CM0 prints "10(CM#0)" and NONE prints "00()".
	@Override
	public String toString() {
		return String.format("%02x(%s)", _moduleId, _description);
	}
}
