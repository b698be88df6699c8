/*
 * Runs the 404E command against a CM and turns its response into per-CA host affinity records.
 * Each record is a list of four Integers (CA module ID, port number, security, CA type) followed
 * by a list of int[2] host/affinity-group pairs. When the CM answers 0x00E4, the constructor
 * instead joins OrcaCMD_403A responses for each valid port with affinity mode on, writing security
 * and CA type into each, and stores the result as the response bytes. getAllHostAffinityInfo
 * splits those bytes into 260-byte records through getHostAffinityInfo. The two static lookups
 * then filter that list by CA type and valid security, mapping hosts to affinity groups or back.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <P>
 * The OrcaCMD_404E class is the class for executing 404E command for
 * display host info of host affinity.
 * </P>
 * 
 */
public class OrcaCMD_404E extends CMCommand {

	// Command Code for this class.
	private static final String CMD_CODE = "404E";

	/**
	 * Byte offsets within one 260-byte host affinity record: four 1-byte header fields, then the
	 * first host/affinity-group pair at 4 and 6.
	 */
	private static final int OFFSET_HA_INFO_CA_MODULE_ID = 0;

	private static final int OFFSET_HA_INFO_PORT_NO = 1;

	private static final int OFFSET_HA_INFO_SECURITY = 2;

	private static final int OFFSET_HA_INFO_CA_TYPE = 3;

	private static final int OFFSET_HA_INFO_HOST_NO = 4;

	private static final int OFFSET_HA_INFO_AFFINITY_GROUP_NO = 6;

	/**
	 * Field widths in bytes passed to Endian.convertLittleEndianToInt; each header field is one
	 * byte and each pair member is two.
	 */
	private static final int LENGTH_HA_INFO_CA_MODULE_ID = 1;

	private static final int LENGTH_HA_INFO_PORT_NO = 1;

	private static final int LENGTH_HA_INFO_SECURITY = 1;

	private static final int LENGTH_HA_INFO_CA_TYPE = 1;

	private static final int LENGTH_HA_INFO_HOST_NO = 2;

	private static final int LENGTH_HA_INFO_AFFINITY_GROUP_NO = 2;

	/**
	 * Positions in the list built by getHostAffinityInfo; position 4 holds the list of int[2]
	 * pairs rather than a scalar.
	 */
	protected static final int INDEX_HA_INFO_CA_MODULE_ID = 0;

	protected static final int INDEX_HA_INFO_PORT_NO = 1;

	protected static final int INDEX_HA_INFO_SECURITY = 2;

	protected static final int INDEX_HA_INFO_CA_TYPE = 3;

	protected static final int INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO = 4;

	protected static final int INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO = 0;

	protected static final int INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO = 1;

	protected static final Integer CA_TYPE_FC = new Integer(0x00);

	protected static final Integer CA_TYPE_ISCSI = new Integer(0x01);

	/**
	 * The static lookups only consider records whose security equals 0x80 and skip all others.
	 */
	protected static final Integer SECURITY_VALID = new Integer(0x80);

	protected static final Integer SECURITY_INVALID = new Integer(0x00);

	/**
	 * 260 = 4 header bytes + 64 pairs of 4 bytes, so pair i of record r starts at byte 260*r + 4 +
	 * 4*i.
	 */
	private static final int SIZE_HOST_AFFINITY_INFO = 260;

	private static final int SIZE_HOST_AFFINITY_GROUP_INFO = 4;

	private static final int MAX_COUNT_HOST_AFFINITY_GROUP_INFO = 64;

	/**
	 * A host number of 0xFFFF ends a record's pair list before the 64-pair limit is reached.
	 */
	private static final int INVALID_HOSTNO = 0xFFFF;

	/**
	 * <p>
	 * The constructor of the OrcaCMD_404E class.
	 * </p>
	 * 
	 * @param remoteAddress
	 *            the remoteAddress
	 * @exception ETLException
	 *                error occurred in executing the command
	 */
	public OrcaCMD_404E(final InetAddress remoteAddress) throws ETLException {

		super(remoteAddress, Integer.parseInt(CMD_CODE, 16));

		final String METHOD_NAME = "OrcaCMD_404E";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { remoteAddress }, TraceTool.TRACE_LEVEL_COMMON);

		// The list comments mark 0x00E4 as the not-supported status, which the check after
		// executeCMD handles by building the data another way.
		this.setOKList(new int[] {
				// GOOD
				0x0000,
				// NA This command does not support.
				0x00E4 });

		super.executeCMD(CMD_CODE);

		if (this.getStatus() == 0x00E4) {
			TraceTool.addTraceLog(this, METHOD_NAME,
					"[404E] command not supported !!", TraceTool.TRACE_LEVEL_FUNCTION);

			OrcaCAInfo caInfo = new OrcaCAInfo(remoteAddress);

			String[] iscsiPorts = caInfo.getValidPortID();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			for (int i = 0; i < iscsiPorts.length; i++) {
				List baseList = caInfo.getPortDetailInfo(iscsiPorts[i]);
				if (baseList != null && baseList.size() != 0) {
					// Ports with no detail information or with affinity mode off contribute no
					// bytes, so they yield no record.
					if (caInfo.isAffinityModeOn(iscsiPorts[i])) {
						int[] moduleID = caInfo.getPortModuleID(iscsiPorts[i]);
						OrcaCMD_403A orcaCmd_403A = new OrcaCMD_403A(
								remoteAddress, moduleID[0], moduleID[1]);
						// Security and CA type are written at bytes 2 and 3, the same positions
						// getHostAffinityInfo reads them from; each length check skips its write
						// when the 403A response is too short.
						if (INDEX_HA_INFO_SECURITY < orcaCmd_403A.bExParam.length) {
							// Security is set to 0x80 so the static lookups accept every record
							// built this way.
							byte securityFlag = SECURITY_VALID.byteValue();
							orcaCmd_403A.bExParam[INDEX_HA_INFO_SECURITY] = securityFlag;
						}
						if (INDEX_HA_INFO_CA_TYPE < orcaCmd_403A.bExParam.length) {
							// Maps the port's CA type code: 16384 writes CA_TYPE_ISCSI (1), 32768
							// writes CA_TYPE_FC (0), and anything else writes 0xFF, which equals
							// neither constant, so the lookups ignore that record.
							switch (caInfo.getCAType(iscsiPorts[i])) {
							// iSCSI
							case 16384:
								orcaCmd_403A.bExParam[INDEX_HA_INFO_CA_TYPE] = CA_TYPE_ISCSI
										.byteValue();
								break;
							// FC
							case 32768:
								orcaCmd_403A.bExParam[INDEX_HA_INFO_CA_TYPE] = CA_TYPE_FC
										.byteValue();
								break;
							default:
								orcaCmd_403A.bExParam[INDEX_HA_INFO_CA_TYPE] = (byte) -1;
								break;
							}
						}
						try {
							bos.write(orcaCmd_403A.bExParam);
						} catch (IOException e) {
							// An IOException from the stream write is wrapped as ETLException
							// 9002.
							throw new ETLException(
									9002, new Object[] {
											e, METHOD_NAME });
						}
					}
				}
			}
			// Replaces the response with the joined data; with no qualifying port this is an empty
			// array, and getAllHostAffinityInfo then returns an empty list.
			this.bExParam = bos.toByteArray();
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * <p>
	 * This method returns all host affinity informations including NULL
	 * information.
	 * </p>
	 * 
	 * @return all host affinity informations including NULL information.
	 * @throws ETLException
	 *             if an error occurs in getting the all host affinity
	 *             informations.
	 */
	public ArrayList getAllHostAffinityInfo() throws ETLException {

		final String METHOD_NAME = "getAllHostAffinityInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList allHostAffinityInfo = new ArrayList();
		byte[] response = this.getExParamBytes();

		// Takes one record per started 260-byte block: a 520-byte response gives records 0 and 1,
		// and an empty one gives none.
		for (int i = 0; (SIZE_HOST_AFFINITY_INFO * i) < response.length; i++) {
			allHostAffinityInfo.add(getHostAffinityInfo(i));
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { allHostAffinityInfo }, TraceTool.TRACE_LEVEL_COMMON);

		return allHostAffinityInfo;
	}

	/**
	 * <p>
	 * This method returns only one host affinity info.
	 * </p>
	 * 
	 * @param index
	 *            the index of the host affinity info
	 * @return only one host affinity info
	 * @throws ETLException
	 *             if an error occurs in getting only one host affinity info.
	 */
	private ArrayList getHostAffinityInfo(final int index) throws ETLException {

		final String METHOD_NAME = "getHostAffinityInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList oneHostAffinityInfo = new ArrayList();
		int value;

		byte[] response = this.getExParamBytes();

		// CA Module ID
		value = OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index;
		value = Endian.convertLittleEndianToInt(response, value
				+ OrcaCMD_404E.OFFSET_HA_INFO_CA_MODULE_ID,
				LENGTH_HA_INFO_CA_MODULE_ID);
		oneHostAffinityInfo.add(new Integer(value));

		// CA Port No.
		value = OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index;
		value = Endian.convertLittleEndianToInt(response, value
				+ OrcaCMD_404E.OFFSET_HA_INFO_PORT_NO, LENGTH_HA_INFO_PORT_NO);
		oneHostAffinityInfo.add(new Integer(value));

		// Security
		value = OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index;
		value = Endian.convertLittleEndianToInt(response, value
				+ OrcaCMD_404E.OFFSET_HA_INFO_SECURITY,
				LENGTH_HA_INFO_SECURITY);
		oneHostAffinityInfo.add(new Integer(value));

		// CA type
		value = OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index;
		value = Endian.convertLittleEndianToInt(response, value
				+ OrcaCMD_404E.OFFSET_HA_INFO_CA_TYPE, LENGTH_HA_INFO_CA_TYPE);
		oneHostAffinityInfo.add(new Integer(value));

		// Host No. & Affinity Group No.
		ArrayList hostAffinityGroupInfoList = new ArrayList();

		int tempValue = 0;
		// Pair i sits 4*i bytes past the first pair: for index 1 and i = 2, the host number is
		// read at 260+4+8 = 272 and the group number at 274.
		for (int i = 0; i < OrcaCMD_404E.MAX_COUNT_HOST_AFFINITY_GROUP_INFO; i++) {

			tempValue = Endian.convertLittleEndianToInt(response,
					OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index
							+ OrcaCMD_404E.OFFSET_HA_INFO_HOST_NO + 4 * i,
					LENGTH_HA_INFO_HOST_NO);

			// Reading stops at the first 0xFFFF host number, so no pair after it is returned, and
			// a record that starts with 0xFFFF gets an empty pair list.
			if (tempValue == OrcaCMD_404E.INVALID_HOSTNO) {
				break;
			}

			int[] hostAffinityGroupInfo = new int[2];
			hostAffinityGroupInfo[0] = tempValue;
			hostAffinityGroupInfo[1] = Endian.convertLittleEndianToInt(
					response, OrcaCMD_404E.SIZE_HOST_AFFINITY_INFO * index
							+ OrcaCMD_404E.OFFSET_HA_INFO_AFFINITY_GROUP_NO
							+ 4 * i, LENGTH_HA_INFO_AFFINITY_GROUP_NO);

			hostAffinityGroupInfoList.add(hostAffinityGroupInfo);
		}
		oneHostAffinityInfo.add(hostAffinityGroupInfoList);

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { oneHostAffinityInfo }, TraceTool.TRACE_LEVEL_COMMON);

		return oneHostAffinityInfo;
	}

	/**
	 * Returns the host numbers paired with affinityGroupNo in each record whose CA type equals
	 * caType and whose security is 0x80; the HashSet keeps a host found on several CAs only once.
	 */
	public static final Set getHostMappedToAffinityGroup(
			final ArrayList hostAffinityInfo, final int affinityGroupNo,
			final Integer caType) throws ETLException {
		final String METHOD_NAME = "getHostMappedToAffinityGroup";

		TraceTool.addMethodEntranceLog(OrcaCMD_404E.class, METHOD_NAME,
				new Object[] { hostAffinityInfo, new Integer(affinityGroupNo),
						caType }, TraceTool.TRACE_LEVEL_COMMON);

		Set set = new HashSet();

		for (Iterator i = hostAffinityInfo.iterator(); i.hasNext();) {
			ArrayList hostAffinityInfoPerCa = (ArrayList) i.next();
			// Both checks call equals on the Integer objects made by getHostAffinityInfo, and the
			// elements are cast to ArrayList and int[], so the input must have the layout that
			// method builds.
			if (hostAffinityInfoPerCa
					.get(OrcaCMD_404E.INDEX_HA_INFO_CA_TYPE).equals(caType)
					&& hostAffinityInfoPerCa.get(
							OrcaCMD_404E.INDEX_HA_INFO_SECURITY).equals(
							SECURITY_VALID)) {
				for (Iterator j = ((ArrayList) (hostAffinityInfoPerCa
						.get(OrcaCMD_404E.INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO))).iterator(); j
						.hasNext();) {
					int[] hostAffinityGroupInfo = (int[]) j.next();
					if (hostAffinityGroupInfo[OrcaCMD_404E.INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO] == affinityGroupNo) {
						int hostNo = hostAffinityGroupInfo[OrcaCMD_404E.INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO];
						set.add(new Integer(hostNo));
					}
				}
			}
		}

		TraceTool.addMethodExitLog(OrcaCMD_404E.class, METHOD_NAME,
				new Object[] { set }, TraceTool.TRACE_LEVEL_COMMON);

		return set;
	}

	/**
	 * <p>
	 * Return the affinity group no. that are mapped to a specific host No.
	 * </p>
	 * 
	 * @param hostAffinityInfo
	 *            all host affinity informations
	 * @param hostNo
	 *            the host no.
	 * @param caType
	 *            the CA type to look at
	 * @return the set of affinity group no.
	 * @throws ETLException
	 *             if an error occurs in tracing
	 */
	public static final Set getAffinityGroupMappedToHost(
			final ArrayList hostAffinityInfo, final int hostNo,
			final Integer caType) throws ETLException {
		final String METHOD_NAME = "getAffinityGroupMappedToHost";

		TraceTool.addMethodEntranceLog(OrcaCMD_404E.class, METHOD_NAME,
				new Object[] { hostAffinityInfo, new Integer(hostNo), caType },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);

		// Works like getHostMappedToAffinityGroup with the pair roles swapped: it matches the host
		// number and collects group numbers, so pairs {5,1} and {5,3} for host 5 give {1, 3}.
		Set set = new HashSet();

		for (Iterator i = hostAffinityInfo.iterator(); i.hasNext();) {
			ArrayList hostAffinityInfoPerCa = (ArrayList) i.next();
			if (hostAffinityInfoPerCa
					.get(OrcaCMD_404E.INDEX_HA_INFO_CA_TYPE).equals(caType)
					&& hostAffinityInfoPerCa.get(
							OrcaCMD_404E.INDEX_HA_INFO_SECURITY).equals(
							SECURITY_VALID)) {
				for (Iterator j = ((ArrayList) (hostAffinityInfoPerCa
						.get(OrcaCMD_404E.INDEX_HA_INFO_HOST_AFFINITY_GROUP_INFO))).iterator(); j
						.hasNext();) {
					int[] hostAffinityGroupInfo = (int[]) j.next();
					if (hostAffinityGroupInfo[OrcaCMD_404E.INDEX_HOST_AFFINITY_GROUP_INFO_HOST_NO] == hostNo) {
						int agNo = hostAffinityGroupInfo[OrcaCMD_404E.INDEX_HOST_AFFINITY_GROUP_INFO_AFFINITY_GROUP_NO];
						set.add(new Integer(agNo));
					}
				}
			}
		}

		TraceTool.addMethodExitLog(OrcaCMD_404E.class, METHOD_NAME,
				new Object[] { set }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		return set;
	}

}
