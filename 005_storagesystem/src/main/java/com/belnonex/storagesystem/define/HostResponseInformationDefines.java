/*
 * Integer codes grouped by name prefix. As constant interface fields they are inlined into the
 * classes that use them, so changing a value requires recompiling those classes.
 */
package com.belnonex.storagesystem.define;

public interface HostResponseInformationDefines {
	int STS_BUSY 							= 0x01;
	int STS_QUEUE_FULL						= 0x02;
	int STS_UNIT_ATTENTION					= 0x03;
	
	int INQUIRY_NO_CONVERSION				= 0;
	int INQUIRY_CUSTOM						= 1;
	
	int VPD_TYPE1							= 1;
	int VPD_TYPE1_3							= 2;
	int VPD_TYPE3							= 3;
	
	int DATA_VERSION05						= 0x05;
	int DATA_VERSION04						= 0x04;
	int DATA_VERSION03						= 0x03;
	
	int TUR_ON								= 0x01;
	
	int TPGS_ON								= 0x10;
	int LUN_CHANGE_ON						= 0x01;
	int LUN_EXPANSION_ON					= 0x02;
	int LUN_UNIQUE_ON						= 0x80;
	
	int SK_WILDCARD_ON						= 0x80;
	int SC_WILDCARD_ON						= 0x40;
	int SS_WILDCARD_ON						= 0x20;
}
