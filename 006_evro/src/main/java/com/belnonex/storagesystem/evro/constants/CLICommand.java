/*
 * Holds the command-line strings sent to the storage system as a flat set of public static final
 * String constants; the class has no methods or state of its own. Each template is either a
 * complete command or carries positional tokens $1, $2 and $3, and their order in the string fixes
 * which value goes where. Several constants share one command and differ only by a single option
 * such as -force or -mode group. A few names map to identical text.
 */
package com.belnonex.storagesystem.evro.constants;

/**
 * This class is used to store CLI class command
 */
public class CLICommand {
	public static final String SHOW_ENCLOSURE_STATUS = "show enclosure-status";

	public static final String SHOW_MODEL_INFO = "show model-supplement-info";

	public static final String SHOW_SUBSYSTEM_PARAMETERS = "show subsystem-parameters";

	/**
	 * Same text as SHOW_HOST_WWN_NAMES further down, so either constant yields the same command.
	 */
	public static final String SHOW_HOST_WWNS = "show host-wwn-names";

	/**
	 * Token $1 is the only value; DELETE_VOLUMES1 below is the same command with -force appended.
	 */
	public static final String DELETE_VOLUMES = "delete volume -volume-number $1";

	public static final String DELETE_VOLUMES1 = "delete volume -volume-number $1 -force";

	/**
	 * Two tokens: $1 takes the volume number and $2 the -mode value, in that order.
	 */
	public static final String DELETE_SDPVS = "delete snap-data-pool-volume -volume-number $1 -mode $2";

	public static final String DELETE_FTVS = "delete flexible-tier-volume -volume-number $1";

	/**
	 * Differs from SHOW_HOST_AFFINIT only by the trailing -mode group option.
	 */
	public static final String SHOW_HOST_GROUP_AFFINIT = "show host-affinity -mode group";

	public static final String SHOW_HOST_AFFINIT = "show host-affinity";

	public static final String SET_LUNGROUP = "set lun-group -lg-number $1 -volume-number $2";

	/**
	 * Three tokens in order: $1 is the name, $2 the volume number and $3 the LUN.
	 */
	public static final String CREATE_LUNGROUP = "create lun-group -name $1 -volume-number $2 -lun $3";

	/**
	 * Here $1 is a volume name rather than a number, unlike the delete templates, and $2 is the
	 * size; EXPAND_FTV uses the same token layout.
	 */
	public static final String EXPAND_VOLUME = "expand volume -volume-name $1 -size $2";

	public static final String EXPAND_FTV = "expand flexible-tier-volume -volume-name $1 -size $2";

	/**
	 * Carries only the -type option with token $1; no other creation option is part of this
	 * string.
	 */
	public static final String CREATE_VOLUME = "create volume -type $1";

	public static final String DELETE_LUNGROUP = "delete lun-group -lg-number $1 -lun $2";

	public static final String SHOW_HOST_GROUPS = "show host-groups";

	/**
	 * Identical text to SHOW_HOST_GROUPS_HOST_GROUP_ID.
	 */
	public static final String SHOW_HOST_GROUP = "show host-groups -host-group-number $1";

	public static final String SHOW_HOST_RESPONSES = "show host-response";

	public static final String SHOW_HOST_RESPONSE = "show host-response -host-response-number $1";

	public static final String SHOW_THIN_PRO_POOLS = "show thin-pro-pools";

	public static final String SHOW_RAID_GROUPS = "show raid-groups";

	public static final String SHOW_RAID_GROUP_ID = "show raid-groups -rg-number $1";

	public static final String SHOW_THIN_PRO_POOLS_ID = "show thin-pro-pools -pool-number $1";

	public static final String CREATE_HOST_WWN_NAME = "create host-wwn-name -wwn $1";

	public static final String CREATE_HOST_ISCSI_NAME = "create host-iscsi-name -iscsi-name $1";

	public static final String CREATE_HOST_SAS_NAME = "create host-sas-address -address $1";

	public static final String DELETE_HOST_WWN_NAME = "delete host-wwn-name -host-number $1";

	/**
	 * One show volumes command with different filters: this one and SHOW_RG_VOLUMES, SHOW_FTVS and
	 * SHOW_VOLUME differ only in which option $1 fills.
	 */
	public static final String SHOW_VOLUMES = "show volumes -pool-number $1";

	public static final String SHOW_RG_VOLUMES = "show volumes -rg-number $1";

	public static final String SHOW_SDVS = "show snap-data-volume -volume-number $1";

	public static final String SHOW_ALL_VOLUMES = "show volumes";

	public static final String SHOW_VOLUME = "show volumes -volume-number $1";

	public static final String SHOW_LUN_GROUPS = "show lun-groups -all";

	public static final String SHOW_LUN_GROUP = "show lun-groups -lg-number $1";

	/**
	 * Selects a LUN group by name through $1, where SHOW_LUN_GROUP selects it by number.
	 */
	public static final String SHOW_LUN_GROUP2 = "show lun-groups -lg-name $1";

	public static final String SHOW_HOST_GROUPS_HOST_GROUP_ID = "show host-groups -host-group-number $1";

	public static final String SET_HOST_GROUP = "set host-group -host-group-number $1 -release-host-number $2";

	public static final String SHOW_HOST_GROUP_HOST_ID = "show host-groups -host-number $1";

	public static final String SHOW_ALL_HOST_GROUPS = "show host-groups -all";

	/**
	 * Same options as RELEASE_GROUP_HOST_AFFINITY but in the other order, so here $1 is the host
	 * group number and $2 the port group number. Using one constant in place of the other swaps
	 * what each token means.
	 */
	public static final String REALEASE_GROUP_AFFINITY = "release host-affinity -host-group-number $1 -port-group-number $2";

	public static final String RELEASE_GROUP_HOST_AFFINITY = "release host-affinity -port-group-number $1 -host-group-number $2";

	public static final String RELEASE_SINGLE_HOST_AFFINITY = "release host-affinity -port $1 -host-number $2";

	public static final String DELETE_HOST_ISCSI_NAME = "delete host-iscsi-name -host-number $1";

	public static final String DELETE_HOST_SAS_ADDRESS = "delete host-sas-address -host-number $1";

	public static final String SHOW_ALL_PORT_GROUPS = "show port-groups -all";

	public static final String SHOW_PORT_GROUP = "show port-groups -port-group-number $1";

	public static final String SHOW_HOST_AFFINITY_BY_HOST = "show host-affinity -host-name $1";

	/**
	 * Tokens are $1 port group number, $2 LUN group number and $3 host group number.
	 * SET_SINGLE_HOST_AFFINITY below keeps the same positions for port, LUN group and host.
	 */
	public static final String SET_GROUP_HOST_AFFINITY = "set host-affinity -port-group-number $1 -lg-number $2 -host-group-number $3";

	public static final String SET_SINGLE_HOST_AFFINITY = "set host-affinity -port $1 -lg-number $2 -host-number $3";

	public static final String SHOW_FLEXIBLE_TIER_POOL = "show flexible-tier-pools -ftrp-number $1";

	public static final String SHOW_FLEXIBLE_TIER_POOLS = "show flexible-tier-pools";

	public static final String SHOW_FTVS = "show volumes -ftrp-number $1";

	public static final String CREATE_FLEXIBLE_TIER_VOLUME = "create flexible-tier-volume -ftrp-number $1 -size $2";

	/**
	 * Tokens are $1 module id and $2 mode; SHOW_CLIENT_LOCK is the read command for the same
	 * setting and takes no tokens.
	 */
	public static final String SET_CLIENT_LOCK = "set client-lock -module-id $1 -mode $2";

	public static final String SHOW_CLIENT_LOCK = "show client-lock";

	public static final String SHOW_DEDUP_MODE = "show dedup-mode";

	public static final String SHOW_DATA_REDUCTION = "show data-reduction";

	public static final String SHOW_FLEXIBLE_TIER_SUB_POOL = "show flexible-tier-sub-pools -ftsp-number $1";

	public static final String SHOW_FLEXIBLE_TIER_SUB_POOLS = "show flexible-tier-sub-pools";

	public static final String SHOW_HOST_ISCSI_NAMES = "show host-iscsi-names";

	public static final String SHOW_HOST_ISCSI_NAMES_BY_ID = "show host-iscsi-names -host-number $1";

	public static final String SHOW_HOST_WWN_NAMES = "show host-wwn-names";

	/**
	 * Uses the plural host-sas-addresses, while the create and delete templates use the singular
	 * host-sas-address.
	 */
	public static final String SHOW_HOST_SAS_ADDRESS = "show host-sas-addresses";

	public static final String SHOW_ISCSI_PARAM = "show iscsi-parameters";

	public static final String SHOW_FC_PARAM = "show fc-parameters";

	public static final String SHOW_SAS_PARAM = "show sas-parameters";

	public static final String SHOW_FCOE_PARAM = "show fcoe-parameters";

	public static final String SHOW_EXTRERME_CACHE = "show extreme-cache";

}
