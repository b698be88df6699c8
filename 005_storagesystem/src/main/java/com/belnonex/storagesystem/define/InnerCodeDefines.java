package com.belnonex.storagesystem.define;

/**
 * The values of this class indicate the reason when there is the status difference between the result code
 * 
 */
public interface InnerCodeDefines
{

	// Successful completion
	static final int INNER_CODE_OK								= 0x00;					// OK
	
	// ===========================================================
	// Log related	
	// ===========================================================
	static final int INNER_CODE_FAILED_TO_WRITE_LOG				= 0x01F4;				// Could not write to the log file(500)
	/**
	 * 0 is kept for success and every failure code below is nonzero. Log codes run from 0x01F4
	 * (500). These are compile-time constants, so a class that uses them keeps the old number
	 * until it is recompiled.
	 */
	static final int INNER_CODE_FAILED_TO_LOTATE_LOG_FILES		= 0x01F7;				// Could not perform the log file rotation(503)
	static final int INNER_CODE_FAILED_TO_UNLOCK_LOF_FILE		= 0x01F9;				// Could not unlock the log lock file(505)
	
	// ===========================================================
	// The parameter check related
	// ===========================================================
	static final int INNER_CODE_PARAM_UNKNOWN_FUNCTION			= 0x03E8;       		// Unknown Function(1000)
	/**
	 * Parameter codes run from 0x03E8 (1000) to 0x0413 (1043). Not every number in that span is
	 * assigned, so a new code needs an unused one.
	 */
	static final int INNER_CODE_PARAM_UNKNOWN_OPTION			= 0x03ED;				// Specified unknown Option(1005)
	static final int INNER_CODE_PARAM_INVALID_DUPLICATE_VALUE	= 0x03EE;				// Other Option is specified, duplicate value
	static final int INNER_CODE_PARAM_INVALID_OBJECT			= 0x03F0;				// Invalid object was specified
	static final int INNER_CODE_PARAM_INVALID_ADDRESS			= 0x03F1;				// Could not translate to an internal address
	static final int INNER_CODE_PARAM_MULTI_FUNCTION			= 0x03F2;				// Other than Help Function is specified
	static final int INNER_CODE_INVALID_PARAM					= 0x03F3;				// Invalid Parameter
	static final int INNER_CODE_PARAM_DUPLICATE					= 0x03F4;				// The same kind Option is being specified
	static final int INNER_CODE_PARAM_INVALID_OPTION			= 0x03F5;				// Invalid Option
	static final int INNER_CODE_INVALID_PARAM_COLON				= 0x03F7;				// Invalid argument
	static final int INNER_CODE_PARAM_UNKNOWN_PARAM				= 0x03F8;				// Unknown Arguments were specified
	static final int INNER_CODE_PARAM_NO_VALUE_OPTION			= 0x03FA;				// Set value is not specified in Option
	static final int INNER_CODE_PARAM_NO_FUNCTION				= 0x03FB;				// No Function was specified
	static final int INNER_CODE_OPERATION_DUPLICATE				= 0x03FC;				// Defined Operation will be defined.
	static final int INNER_CODE_PARAM_NO_OPERATION				= 0x03FD;				// This indicates that the argument does not contain the Operation specification
	static final int INNER_CODE_UNKNOWN_FUNCTIONCODE			= 0x03FE;				// The Function code cannot be specified for this product.
	static final int INNER_CODE_CONNECTION_DUPLICATE			= 0x03FF;				// An attempt to define the same connection has been made.
	/**
	 * This is 0x0401 (1025), a different value from INNER_CODE_PARAM_DUPLICATE (0x03F4, 1012) and
	 * INNER_CODE_PARAM_INVALID_DUPLICATE_VALUE (0x03EE, 1006).
	 */
	static final int INNER_CODE_PARAM_VALUE_DUPLICATE			= 0x0401;				// The same kind Option or Parameter whose value is just like the other Option/Parameter is being specified
	static final int INNER_CODE_NO_INDISPENSABLE_PARAM			= 0x0402;				// The Option/Parameter that is indispensable for some Functions is not specified
	static final int INNER_CODE_FUNCTION_PARAM_INVALID_VALUE	= 0x0403;				// When executing some Functions, the set value of the Option/Parameter is invalid.
	static final int INNER_CODE_INVALID_CALLING_ID				= 0x0404;				// Specified usr-id is not correct
	static final int INNER_CODE_NO_AUTHORITY					= 0x0405;				// The user does not have authority to execute the Function
	static final int INNER_CODE_PARAM_UNKNOWN_TARGET			= 0x0406;				// The specified Option/Parameter does not know the Function to be used.
	/**
	 * Despite the near-identical name, this is not INNER_CODE_INVALID_PARAM. That code is 0x03F3
	 * (1011) and this one is 0x0407 (1031).
	 */
	static final int INNER_CODE_INVALID_PARAMETER				= 0x0407;				// Invalid Parameter specified(Used when Parameter is specified as Value which normally shouldn't be)
	static final int INNER_CODE_PARAM_INVALID_FORMAT			= 0x0408; 				// A Parameter whose format is invalid
	static final int INNER_CODE_EXEC_PERF_LIMIT_COMMA			= 0x0409;				// Comma is specified as the device name.
	static final int INNER_CODE_EXEC_PERF_LIMIT_COLON			= 0x040A;				// Colon is specified as the device name.
	static final int INNER_CODE_FAILED_DECODE_CALLING_ID		= 0x040B;				// Error has occurred in the decode process of usr-id
	/**
	 * This is 0x040C (1036), a different value from INNER_CODE_PARAM_NO_FUNCTION (0x03FB, 1019).
	 */
	static final int INNER_CODE_NOT_SPECIFIED_FUNCTION			= 0x040C;				// Function was not specified
	static final int INNER_CODE_PARAM_DIFFERENT_NUMBER			= 0x040D;				// The number of Parameters is different
	static final int INNER_CODE_NEITHER_PRM_WAS_SPECIFIED		= 0x040E;				// Neither Prm option type parameter is specified
	static final int INNER_CODE_BOTH_PRM_WERE_SPECIFIED			= 0x040F;				// Both Prm option type parameters were specified
	static final int INNER_CODE_UNSUPPORTED_PARAMETER			= 0x0410;				// High Precision Copy Server Parameter Not Supported
	static final int INNER_CODE_INCORRECT_NUMBER_OF_PARAMETERS	= 0x0411;				// The specified number of parameters is illegal
	static final int INNER_CODE_PARAMETER_COMBINATION_ERROR 	= 0x0413;				// The specified combination of parameters is illegal
	// ===========================================================
	// The Certify check related
	// ===========================================================
	static final int INNER_CODE_CERTIFY_NOT_REGIST_USER			= 0x07D1;				// The user is not being registered.
	/**
	 * Certification codes run from 0x07D1 (2001) to 0x07DB (2011). 0x07DA (2010) is not assigned.
	 */
	static final int INNER_CODE_CERTIFY_NOT_ADMINISTRATOR		= 0x07D2;				// The user is not an administrator.
	static final int INNER_CODE_DEVICE_REGISTERED				= 0x07D3;				// The acquired array information is being registered.
	static final int INNER_CODE_DEVICE_NOT_REGISTERED			= 0x07D4;				// The acquired array information is not being registered.
	static final int INNER_CODE_MANAGE_NOT_REGISTERED_USER		= 0x07D5;				// No registered user was found on user list export list.
	static final int INNER_CODE_CERTIFY_NOT_CE					= 0x07D6;				// The user is not a Maintainer user.
	static final int INNER_CODE_CERTIFY_NOT_SE					= 0x07D7;				// The user is not an SE user.
	static final int INNER_CODE_NOT_MATCH_USER					= 0x07D8;				// The acquired array information does not match the existing array information.
	static final int INNER_CODE_NOT_EXEC_REGISTRY_CERTIFY		= 0x07D9;				// The system match certification is Function not implemented yet.
	/**
	 * Only the missing user list file has a code here. Parse and write failures for the same file
	 * are in the file group, at 0x0BBC (3004) and 0x0BBE (3006).
	 */
	static final int INNER_CODE_MANAGE_LIST_NONE				= 0x07DB;				// User list file does not exist

	// ===========================================================
	// File manipulation related
	// ===========================================================
	static final int INNER_CODE_FILE_OPEN_ERROR					= 0x0BB8;				// Could not open File.
	/**
	 * File codes run from 0x0BB8 (3000) to 0x0BC6 (3014).
	 */
	static final int INNER_CODE_MANAGE_LIST_PARSE_ERROR			= 0x0BBC;				// User list file analysis error
	static final int INNER_CODE_MANAGE_LIST_WRITE_ERROR			= 0x0BBE;				// User list file recording error
	static final int INNER_CODE_FILE_NOT_FOUND					= 0x0BBF;				// no file
	/**
	 * This is the general unlock failure (3008). Unlocking the log lock file has its own code,
	 * 0x01F9 (505).
	 */
	static final int INNER_CODE_FAILED_TO_UNLOCK_FILE			= 0x0BC0;				// File Unlock Failure
	static final int INNER_CODE_EXIT_CODE_FILE_PARSE_ERROR		= 0x0BC1;				// Exit Code File Parse Error
	static final int INNER_CODE_EXIT_CODE_NOT_FOUND				= 0x0BC2;				// No exit code was found
	static final int INNER_CODE_MESSAGEID_NOT_FOUND				= 0x0BC3;				// Cannot find the message identifier of the message in message file
	static final int INNER_CODE_MESSAGE_FILE_PARSE_ERROR		= 0x0BC4;				// An analysis error in the message file
	static final int INNER_CODE_FAILED_RENAME_FILE				= 0x0BC5;				// Failed to rename file
	static final int INNER_CODE_FAILED_LOCK_FILE				= 0x0BC6;				// File Lock Failure

	// ===========================================================
	// Orchestration(ORCA) related
	// ===========================================================
	static final int INNER_CODE_UNDER_MAINTENANCE				= 0x0FA0;				// CM under maintenance
	/**
	 * ORCA codes start at 0x0FA0 (4000) and continue past 0x0FFF into 0x1000 to 0x1030 (4096 to
	 * 4144) within the same group.
	 */
	static final int INNER_CODE_EXEC_NOT_SUPPORT_MODEL			= 0x0FA2;				// Not supported model
	static final int INNER_CODE_EXEC_NOT_SUPPORT_TYPE			= 0x0FA3;				// The model name was incorrect
	static final int INNER_CODE_EXEC_ECO_MODE_ALREADY_STOPPED	= 0x0FAE;				// Eco mode is already stopped
	static final int INNER_CODE_UNDER_LOCKING					= 0x0FAF;				// Disk access is invalid
	static final int INNER_CODE_EXEC_NOT_SUPPORT_ECOMODE		= 0x0FB1;				// Eco mode was not supported
	static final int INNER_CODE_EXEC_RAID_GROUP_NOT_REG			= 0x0FB2;				// RG which set function is not registered
	static final int INNER_CODE_RAID_GROUP_CONSIST_SYSTEM_DISK	= 0x0FB3;				// RG that includes the system disk
	static final int INNER_CODE_EXEC_NO_VOLUME_IN_RAID			= 0x0FB4;				// Volume that belongto in RAID Group is not specified
	static final int INNER_CODE_EXEC_SOFTWARE_SCHEDULE_NOT_SET	= 0x0FB5;				// Software schedule is not setting in the specified RG
	static final int INNER_CODE_EXEC_ECO_MODE_ALREADY_STARTED	= 0x0FB6;				// Eco mode is already fired
	static final int INNER_CODE_DISK_OPERATION_TIME_OUT			= 0x0FB8;				// Disk operation is timeout
	/**
	 * This is 0x0FB9 (4025), a different value from INNER_CODE_EXEC_ECO_MODE_ALREADY_STOPPED
	 * (0x0FAE, 4014).
	 */
	static final int INNER_CODE_ECO_MODE_STOPPED				= 0x0FB9;				// Another Eco mode is stopped from other software
	static final int INNER_CODE_EXEC_RAID_GROUP_IS_TMPRU		= 0x0FBC;				// RG is TMPRU
	static final int INNER_CODE_EXEC_NECESSARY_RG_NOT_SPECIFIED	= 0x0FBD;			// Necessary RG is not specified
	
	static final int INNER_CODE_EXEC_NOT_SUPPORT_VOLUME_IN_RAID= 0x0FBE;				// Volume that not belong to in RAID Group is specified
	static final int INNER_CODE_PARAM_NAME_INPUT_IN_ORCA		= 0x0FBF;				// Name is specified
	/**
	 * This has the same value as INNER_CODE_PARAM_NAME_INPUT_IN_ORCA (0x0FBF, 4031). Once stored,
	 * the two cannot be told apart, and they cannot both be case labels in one switch.
	 */
	static final int INNER_CODE_CANNOT_BE_SPECIFIED_TO_THIS_DEVICE =0x0FBF;			// Resource cannot be specified
	static final int INNER_CODE_EXEC_RAID_UPPER_BOUND			= 0x0FC0;				// Raid count is out of upper bound
	static final int INNER_CODE_EXEC_DISK_NOT_AVAILABLE			= 0x0FC1;				// Disk is not available
	static final int INNER_CODE_EXEC_DISK_KIND_CONSISTING		= 0x0FC2;				// Some kinds of disks exist in one RG
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM			= 0x0FC3;				// Invalid number of disks
	static final int INNER_CODE_EXEC_RAID_SAME_LOOP				= 0x0FC4;				// The loop number of the specified uid is different
	static final int INNER_CODE_EXEC_DIFFERENT_BRT				= 0x0FC5;				// Rotational speed of disks is different
	static final int INNER_CODE_EXEC_EVEN_DISK2					= 0x0FC6;				// disk 2 is even number
	static final int INNER_CODE_EXEC_CM_NOT_FOUND				= 0x0FC7;				// CM is not found
	static final int INNER_CODE_EXEC_CM_OFFLINE					= 0x0FC8;				// CM is off line
	static final int INNER_CODE_EXEC_INPUT_CM_NOT_FOUND			= 0x0FC9;				// input CM is not found
	static final int INNER_CODE_EXEC_VOLUME_IS_NOT_REGISTERED	= 0x0FCA;				// Volume is not registered
	static final int INNER_CODE_EXEC_VOLUME_CAN_NOT_BE_FORMATED = 0x0FCB;				// Volume cannot be format
	static final int INNER_CODE_EXEC_AF_GRP_REACHED_MAXIMUM		= 0x0FCC;				// Number of affinity groups reached maximum
	static final int INNER_CODE_EXEC_DUPLICATE_AFFINITY_NAME	= 0x0FCD;				// Duplicate affinity namein command option
	/**
	 * This has the same value as INNER_CODE_EXEC_DUPLICATE_AFFINITY_NAME (0x0FCD, 4045). The same
	 * switch rule applies.
	 */
	static final int INNER_CODE_EXEC_DUPLICATE_NAME				= 0x0FCD;				// Duplicate name in command option
	static final int INNER_CODE_EXEC_AFFINITY_GROUP_NOT_FOUND	= 0x0FCE;				// Affinity group is not found
	static final int INNER_CODE_EXEC_AF_GROUP_IS_CONCATENATED	= 0x0FCF;				// Set operation for concatenated affinity groups is not allowed
	static final int INNER_CODE_EXEC_VOLUME_IS_ALREADY_MAPPED	= 0x0FD0;				// Volume is already mapped
	static final int INNER_CODE_EXEC_SOME_HOSTS_ARE_REGISTERD	= 0x0FD1;				// Hosts are already registered
	static final int INNER_CODE_EXEC_HOSTWWN_ALREADY_REGISTERD	= 0x0FD2;				// HOST WWN already registered
	static final int INNER_CODE_EXEC_HOSTWWN_UPPER_BOUND		= 0x0FD3;				// Operation to exceed upper limit on the number of HOST WWNs is not allowed
	static final int INNER_CODE_EXEC_HOSTRSP_IS_NOT_REGISTERED	= 0x0FD4;				// Host Response is not registered
	static final int INNER_CODE_EXEC_HOSTWWN_IS_NOT_REGISTERED	= 0x0FD5;				// HOST WWN is not registered
	static final int INNER_CODE_EXEC_HOSTWWN_AFFINITY_REGISTERED = 0x0FD6;				// HOST WWN is registered in Affinity
	static final int INNER_CODE_EXEC_VOLUME_IS_NOT_MAPPED		= 0x0FD7;				// Volume is not mapped
	static final int INNER_CODE_EXEC_NO_LUN_ARE_REGISTERED		= 0x0FD8;				// LUN is not registered
	static final int INNER_CODE_EXEC_ALL_MAPPINGS_WERE_DELETED	= 0x0FDA;				// All mapping for volume has been deleted
	static final int INNER_CODE_EXEC_PORT_IS_NOT_SUPPORTED		= 0x0FDB;				// FC Port is not supported because it is already registered in one affinity
	static final int INNER_CODE_EXEC_PORT_AFFINITY_NOT_ON		= 0x0FDC;				// Port affinity is not available
	/**
	 * This is 0x0FDD (4061), a different value from INNER_CODE_EXEC_AFFINITY_GROUP_NOT_FOUND
	 * (0x0FCE, 4046), although the texts are close.
	 */
	static final int INNER_CODE_EXEC_AFFINITY_NO_REGISTERED		= 0x0FDD;				// Affinity group does not exist
	static final int INNER_CODE_EXEC_HOST_NO_NOT_REG_IN_HOST_WWN = 0x0FDE;				// Host No is not registered in Host WWN
	static final int INNER_CODE_EXEC_AFFINITY_NO_LINK_AHEAD		= 0x0FDF;				// Affinity No is linked ahead
	static final int INNER_CODE_EXEC_HOST_SPECIFIC_MODE_NOT_HP_UX = 0x0FE0;				// Specify Host Specific Mode value which is not option or defaults
	static final int INNER_CODE_EXEC_HOSTAF_UPPER_BOUND			= 0x0FE1;				// Number of host group affinity assignments has reached the upper limit
	static final int INNER_CODE_EXEC_AFFINITY_NO_NOT_REGISTERED	= 0x0FE2;				// Affinity No. is not registered
	static final int INNER_CODE_EXEC_LV_IN_RLU_REACHED_MAXNUM	= 0x0FE3;				// LV in RLU reached maxnum
	static final int INNER_CODE_EXEC_RG_IS_INVALID_STATUS		= 0x0FE4;				// RG status is invalid
	static final int INNER_CODE_EXEC_SHORTAGE_OF_CAPACITY_IN_RG	= 0x0FE5;				// Capacity shortage in RAID group
	static final int INNER_CODE_EXEC_SHORTAGE_OF_CAPACITY_IN_DEVICE = 0x0FE6;			// The capacity of device is less than the necessary capacity
	static final int INNER_CODE_EXEC_INVALID_RG_WAS_SPECIFIED	=0x0FE7;				// Raid Group is used by other resource such as the pool
	static final int INNER_CODE_EXEC_VOLUME_IN_RAID_GROUP		= 0x0FE8;				// Volume belong to RAID group already
	static final int INNER_CODE_EXEC_DISK_NOT_FOUND				= 0x0FE9;				// No disk in Disk Enclosure
	static final int INNER_CODE_EXEC_LV_IS_UNDER_ADVANCED_COPYING = 0x0FEA;				// Volume is under AdvancedCopy
	static final int INNER_CODE_EXEC_NOT_SUPPORT_RAID6			= 0x0FEB;				// RAID6 is not support
	static final int INNER_CODE_EXEC_CAN_NOT_USE_DISK_IN_STATUS	= 0x0FEC;				// Disk is not at valid status
	static final int INNER_CODE_EXEC_USE_DISK_IN_OTHER_RAID		= 0x0FED;				// Disk is used by other RAID group
	static final int INNER_CODE_EXEC_DISK_NOT_9GB_OR_18GB		= 0x0FEE;				// Neither SAS disk nor 10k disk
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID1_2	= 0x0FEF;				// Number of RAID level disks is not 2
	/**
	 * The accepted RAID1+0 disk counts are the even numbers 4, 6, up to 32.
	 */
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID10_4TO32 = 0x0FF0;			// Number of RAID level disks is not a multiple of 2 or not from 4 to 32
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID5_3TO16 = 0x0FF1;				// Number of RAID level disks is not from 3 to 16
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID5_4OR8  = 0x0FF2;				// Number of RAID level disks is not 4 or 8
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID6_5TO16 = 0x0FF3;				// Number of RAID level disks is not from 5 to 16
	static final int INNER_CODE_EXEC_INVALID_DISK_NUM_RAID6_8OR16 = 0x0FF4;				// Number of RAID level disks is not 8 or 16
	static final int INNER_CODE_EXEC_RAID_SAME_LOOP_RAID5		= 0x0FF5;				// RAID5's same loop disks is more than 50% of disks 
	static final int INNER_CODE_EXEC_RAID_SAME_LOOP_RAID6		= 0x0FF6;				// RAID6's same loop disks is not less than 4
	static final int INNER_CODE_EXEC_WWN_CAN_NOT_REGISTERED		= 0x0FF7;				// WWN already exist in other SetNo
	static final int INNER_CODE_EXEC_LV_IS_NOT_TYPE_OLU			= 0x0FF8;				// Specified Volume is not OLU
	static final int INNER_CODE_EXEC_LV_IS_AMONG_RAID_MIGRATION = 0x0FF9;				// Volume is among RAID migration
	static final int INNER_CODE_EXEC_INVALID_VOLUME_STATUS		= 0x0FFB;				// Volume is not in normal status
	static final int INNER_CODE_EXEC_HOST_NO_NOT_REG_IN_ISCSI_HOST	= 0x0FFC;			// Host no is not registered in ISCSI host
	static final int INNER_CODE_EXEC_HOST_NO_NOT_REG_IN_SAS_ADDRESS	= 0x0FFD;		// Host No is not registered in SASAddress
	static final int INNER_CODE_EXEC_LV_IS_UNDER_LDE				= 0x0FFF;			// Volume is in LDE status
	static final int INNER_CODE_EXEC_LUN_IS_ALREADY_MAPPED			= 0x1000;			// LUN is already mapped
	static final int INNER_CODE_EXEC_LUN_IS_NOT_REGISTERED			= 0x1002;			// LUN is not registered
	static final int INNER_CODE_EXEC_RG_IS_BLOCKADE					= 0x1003;			// RG is blocked
	static final int INNER_CODE_EXEC_MAPPING_REACHED_MAXIMUM		= 0x1004;			// Number of mapping reached maximum
	static final int INNER_CODE_EXEC_DISK_SYSTEM_DISK				= 0x1005;			// Cannot add system disk to RAID
	static final int INNER_CODE_EXEC_PORT_NOT_MOUNTED				= 0x1006;			// Port is not mounted
	static final int INNER_CODE_EXEC_NUMBER_HAS_BEEN_REGISTERED		= 0x1007;			// LUN has been registered
	static final int INNER_CODE_EXEC_NUMBER_IS_OUT_OF_RANGE			= 0x1008;			// LUN is out of the scope 
	static final int INNER_CODE_OVER_MAX_COUNT					= 0x1009;			// The number is over max value
	static final int INNER_CODE_CANNOT_SET_HOST_MODE			= 0x100A;			// Cannot set host mode
	static final int INNER_CODE_SPECIFIED_HOSTRSP_IS_IN_USED	= 0x100B;			// Specified host response is used by a bind
	static final int INNER_CODE_NUMBER_IS_NOT_REGISTERED		= 0x100C;			// Number is not registered
	static final int INNER_CODE_EXEC_PORT_KIND_CONSISTING		= 0x100D;			// One host group consists of different types of CM ports
	static final int INNER_CODE_DEFAULT_HOSTRSP_IS_SPECIFIED	= 0x100E;			// Default host response is specified
	static final int INNER_CODE_RAID_GROUP_CONSIST_SSD_DISK		= 0x100F;			// RG that includes the SSD disk
	static final int INNER_CODE_NAME_CAN_NOT_BE_SPECIFIED		= 0x1010;			// name can not be specified
	static final int INNER_CODE_NO_INFORMATION					= 0x1011;			// There is no information
	static final int INNER_CODE_UNSUPPORTED_FUNCTION_IN_SPECIFIED_DEVICE = 0x1012;	// This function is not supported by the specified device
	static final int INNER_CODE_SCARCITY_OF_RESOURCES			= 0x1013;			// Resource is not enough
	static final int INNER_CODE_NO_DISK_FOR_COMPOSING_RAID		= 0x1014;			// No disk for composing RAID
	static final int INNER_CODE_VOLUME_EXISTS_IN_POOL			= 0x1015;			// Volume belongs to RAID group exists in pool
	static final int INNER_CODE_STATUS_IS_INVALID				= 0x1016;			// Status is invalid
	static final int INNER_CODE_OVER_MAX_SIZE					= 0x1017;			// Exceed the maximum value
	static final int INNER_CODE_IS_NOT_THINPROVISIONING_VOLUME	= 0x1018;			// Volume is not TPV
	static final int INNER_CODE_FUNCTION_IS_NOT_AVAILABLE		= 0x1019;			// Function is not available
	/**
	 * This shares 0x0FB1 (4017) with INNER_CODE_EXEC_NOT_SUPPORT_ECOMODE, and it sits out of order
	 * among the 0x10xx codes. Any handler for 4017 receives both meanings.
	 */
	static final int INNER_CODE_FIRMWARE_IS_NOT_SUPPORT_THIS_OPERATION = 0x0FB1;	// The version of firmware doesn't support this operation
	static final int INNER_CODE_VOLUME_IS_UNDER_ENCRYPTION		= 0x101A;			// The volume is under encryption now.
	static final int INNER_CODE_DEVICE_IS_NOT_READY	= 0x101B;			// Device is not ready
	static final int INNER_CODE_VOLUME_EXIST_IN_THIS_RAID	= 0x101C;			// Volume already exists in this RAID
	static final int INNER_CODE_INVALID_ALARM_RELATION	= 0x101D;			// Non-existent warning not pair for warning
	static final int INNER_CODE_RAID_IS_INVALID_COMPOSITION	= 0x101E;			// The specified disks are invalid for composing RAID
	static final int INNER_CODE_VOLUME_IS_UNDER_FORMAT  = 0x101F;			// Volume is under format now
	static final int INNER_CODE_VOLUME_IS_CONCATENATED  = 0x1020;			// Volume is concatenated by other volume
	static final int INNER_CODE_FUNCTION_IS_UNDER_PROCESSING = 0x1021;		// the specified function is performed by other user from the specified terminal 
	/**
	 * This is paired by name with INNER_CODE_EXEC_PORT_AFFINITY_NOT_ON (0x0FDC, 4060). The two are
	 * different values.
	 */
	static final int INNER_CODE_EXEC_PORT_AFFINITY_NOT_OFF	= 0x1022;			// Affinity group at a port is valid
	static final int INNER_CODE_MIGRATION_FAILED = 0x1023;		             	// LV migration failed
	static final int INNER_CODE_SETTINGS_ARE_NOT_PERFORMED = 0x1029;		    // Settings are not performed
	static final int INNER_CODE_POOL_IS_NOT_AVAILABLE_IN_FUNCTION	= 0x102F;	// This TPP is not available in this command
	static final int INNER_CODE_EXTERNAL_IS_NOT_SET_IN_POOL	= 0x1030;	        // External volume is not set in the specified TPP
	// ===========================================================
	// CM related
	// ===========================================================
	static final int INNER_CODE_CMD_PROGRESS_TIMEOUT			= 0x1388;				// The command up to time-out of the Progress status cannot be executed.
	/**
	 * CM codes run from 0x1388 (5000) to 0x138B (5003).
	 */
	static final int INNER_CODE_CMD_PROGRESS_NOT_EXECUTED		= 0x1389;				// The Progress status does not do time-out and is not executed.
	static final int INNER_CODE_CMD_PROGRESS_STS				= 0x138A;				// The Progress status is notified to Serendipity.No CM status information is obtained.
	static final int INNER_CODE_CMD_STS							= 0x138B;				// It is information with the error cause not by Serendipity but by CM.
	
	// ===========================================================
	// packet. related
	// ===========================================================
	static final int INNER_CODE_PACKET_ERR_ID					= 0x1771;				// The notified ID does not match the identifier in the request.
	/**
	 * Packet codes run from 0x1771 (6001) to 0x1773 (6003). 6000 is not assigned.
	 */
	static final int INNER_CODE_PACKET_ERR_STS					= 0x1772;				// There is an error in the Status notified from CM.
	static final int INNER_CODE_PACKET_ERR_CMD					= 0x1773;				// Command that is not possible to execute
	
	// ===========================================================
	// communication related
	// ===========================================================
	static final int INNER_CODE_COMM_CONN						= 0x1B58;				// Could not connect with CM.
	/**
	 * Communication codes run from 0x1B58 (7000) to 0x1B5C (7004).
	 */
	static final int INNER_CODE_COMM_SEND						= 0x1B59;				// Could not send data to CM.
	static final int INNER_CODE_COMM_RECV						= 0x1B5A;				// Could not receive data from CM.
	static final int INNER_CODE_COMM_TIMEOUT					= 0x1B5B;				// Timeout
	/**
	 * 0x1b5C is 7004. The case of a hex digit does not change its value in Java.
	 */
	static final int INNER_CODE_COMM_ERROR						= 0x1b5C;				// Communication Error
	
	// ===========================================================
	// System related
	// ===========================================================
	static final int INNER_CODE_SYSTEM_ERROR					= 0x232a;				// System Error
	/**
	 * System codes are 0x232a (9002) and 0x2348 (9032), the highest value in this interface.
	 */
	static final int INNER_CODE_INTERNAL_PROGRAM_ERROR			= 0x2348;				// Internal Program Error
}
