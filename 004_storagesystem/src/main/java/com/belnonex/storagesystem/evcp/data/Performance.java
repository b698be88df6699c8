/*
 * Holds one volume's performance figures as display strings carrying unit suffixes, each paired
 * with an integer sort key. A row's metrics are filled in one of three ways. setAllCliInfo copies
 * them from a ShowPerformHostCopyData, appending a unit to each string form and taking that
 * object's integer getters as sort keys. setAllZero writes zeros, and setAllHyphen writes a bare
 * hyphen to the metric strings only. Identity fields such as series, model, serial and volume
 * number, name and type are set separately through their own setters. toString renders the message
 * code, the volume identity and the metric strings, but no sort keys.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowPerformHostCopyData;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class Performance {
	/**
	 * Private, and nothing in this class assigns it, so getMessageCode and toString always see
	 * null.
	 */
	private String messageCode = null;
	/**
	 * Series, storage system name, model name and serial number are reached only through their
	 * setters and getters. No fill method touches them, and toString leaves them out.
	 */
	private String series = null;
	private String storageSystemName = null;
	private String modelName = null;
	private String serialNo = null;
	/**
	 * Text form of the volume number, kept apart from the integer volumeNoSort; neither is derived
	 * from the other anywhere in this class.
	 */
	private String volumeNo = null;
	private String volumeName = null;
	private String volumeType = null;
	/**
	 * Host-side metric strings hold a value followed by its unit suffix, for example "350 IOPS",
	 * or "-" after setAllHyphen. They stay null until a fill method or a setter runs.
	 */
	private String readIoPsHost = null;
	private String writeIoPsHost = null;
	private String readThroughputHost = null;
	private String writeThroughputHost = null;
	/**
	 * The two response-time fields have no counterpart in the Ac group below, so the host side has
	 * nine metrics and the Ac side has seven.
	 */
	private String readResponseTime = null;
	private String writeResponseTime = null;
	private String readCacheHitRateHost = null;
	private String writeCacheHitRateHost = null;
	private String prefetchCacheHitRateHost = null;
	/**
	 * Ac-side metric strings are filled from the copy-side getters of ShowPerformHostCopyData and
	 * follow the same value-plus-suffix format as the host side.
	 */
	private String readIoPsAc = null;
	private String writeIoPsAc = null;
	private String readThroughputAc = null;
	private String writeThroughputAc = null;
	private String readCacheHitRateAc = null;
	private String writeCacheHitRateAc = null;
	private String prefetchCacheHitRateAc = null;
	/**
	 * Each unit suffix starts with a space, so appending it to "12" gives "12 MB/s". HYPHEN has no
	 * leading space because it replaces the whole value rather than being appended.
	 */
	private static final String IOPS = " IOPS";
	private static final String MBS = " MB/s";
	private static final String MS = " ms";
	private static final String PERCENT = " %";
	private static final String HYPHEN = "-";
	/**
	 * Every sort key starts at -1, which tells a never-filled row apart from one zeroed by
	 * setAllZero. volumeNoSort changes only through setVolumeNoSort, because no fill method writes
	 * it.
	 */
	private int volumeNoSort = -1;
	private int readIoPsHostSort = -1;
	private int writeIoPsHostSort = -1;
	private int readThroughputHostSort = -1;
	private int writeThroughputHostSort = -1;
	private int readResponseTimeSort = -1;
	private int writeResponseTimeSort = -1;
	private int readCacheHitRateHostSort = -1;
	private int writeCacheHitRateHostSort = -1;
	private int prefetchCacheHitRateHostSort = -1;
	private int readIoPsAcSort = -1;
	private int writeIoPsAcSort = -1;
	private int readThroughputAcSort = -1;
	private int writeThroughputAcSort = -1;
	private int readCacheHitRateAcSort = -1;
	private int writeCacheHitRateAcSort = -1;
	private int prefetchCacheHitRateAcSort = -1;


	/**
	 * Each string comes from the source's string getter plus a unit, so a source string of "350"
	 * becomes "350 IOPS". A null from a getter would become "null IOPS" through Java string
	 * concatenation. Volume identity fields and volumeNoSort are left as they were.
	 */
	public void setAllCliInfo(ShowPerformHostCopyData volumePerform) {
		readIoPsHost  = volumePerform.getReadIopsHostString() + IOPS;
		writeIoPsHost = volumePerform.getWriteIopsHostString() + IOPS;
		readThroughputHost = volumePerform.getReadThrouputHostString() + MBS;
		writeThroughputHost = volumePerform.getWriteThrouputHostString() + MBS;
		readResponseTime = volumePerform.getReadRespTimeHostString() + MS;
		writeResponseTime = volumePerform.getWriteRespTimeHostString() + MS;
		readCacheHitRateHost = volumePerform.getReadCacheHitHostString() + PERCENT;
		writeCacheHitRateHost = volumePerform.getWriteCacheHitHostString() + PERCENT;
		prefetchCacheHitRateHost = volumePerform.getPrefethHitHostString() + PERCENT;

		// Ordering by these integers rather than by the strings keeps the order numeric. Compared
		// as text, "999 IOPS" would sort after "1000 IOPS", because '9' is greater than '1'.
		readIoPsHostSort = volumePerform.getHexReadIopsHost();
		writeIoPsHostSort = volumePerform.getHexWriteIopsHost();
		readThroughputHostSort = volumePerform.getHexReadThrouputHost();
		writeThroughputHostSort = volumePerform.getHexWriteThrouputHost();
		readResponseTimeSort = volumePerform.getHexReadRespTimeHost();
		writeResponseTimeSort = volumePerform.getHexWriteRespTimeHost();
		readCacheHitRateHostSort = volumePerform.getHexReadCacheHitHost();
		writeCacheHitRateHostSort = volumePerform.getHexWriteCacheHitHost();
		prefetchCacheHitRateHostSort = volumePerform.getHexPrefethHitHost();

		readIoPsAc = volumePerform.getReadIopsCopyString() + IOPS;
		writeIoPsAc = volumePerform.getWriteIopsCopyString() + IOPS;
		readThroughputAc = volumePerform.getReadThrouputCopyString() + MBS;
		writeThroughputAc = volumePerform.getWriteThrouputCopyString() + MBS;
		readCacheHitRateAc = volumePerform.getReadCacheHitCopyString() + PERCENT;
		writeCacheHitRateAc = volumePerform.getWriteCacheHitCopyString() + PERCENT;
		prefetchCacheHitRateAc = volumePerform.getPrefethHitCopyString() + PERCENT;

		// The copy-side keys are taken the same way as the host-side ones, with one key per Ac
		// string and no response-time keys.
		readIoPsAcSort = volumePerform.getHexReadIopsCopy();
		writeIoPsAcSort = volumePerform.getHexWriteIopsCopy();
		readThroughputAcSort = volumePerform.getHexReadThrouputCopy();
		writeThroughputAcSort = volumePerform.getHexWriteThrouputCopy();
		readCacheHitRateAcSort = volumePerform.getHexReadCacheHitCopy();
		writeCacheHitRateAcSort = volumePerform.getHexWriteCacheHitCopy();
		prefetchCacheHitRateAcSort = volumePerform.getHexPrefethHitCopy();
	}

	/**
	 * All sixteen metric strings become "0" plus their unit, for example "0 ms" or "0 %", and all
	 * sixteen matching sort keys become 0. The row then renders and orders exactly like a measured
	 * row whose values are all zero.
	 */
	public void setAllZero() {
		readIoPsHost  = "0" + IOPS;
		writeIoPsHost = "0" + IOPS;
		readThroughputHost = "0" + MBS;
		writeThroughputHost = "0" + MBS;
		readResponseTime = "0" + MS;
		writeResponseTime = "0" + MS;
		readCacheHitRateHost = "0" + PERCENT;
		writeCacheHitRateHost = "0" + PERCENT;
		prefetchCacheHitRateHost = "0" + PERCENT;

		readIoPsHostSort = 0;
		writeIoPsHostSort = 0;
		readThroughputHostSort = 0;
		writeThroughputHostSort = 0;
		readResponseTimeSort = 0;
		writeResponseTimeSort = 0;
		readCacheHitRateHostSort = 0;
		writeCacheHitRateHostSort = 0;
		prefetchCacheHitRateHostSort = 0;

		readIoPsAc  = "0" + IOPS;
		writeIoPsAc = "0" + IOPS;
		readThroughputAc = "0" + MBS;
		writeThroughputAc = "0" + MBS;
		readCacheHitRateAc = "0" + PERCENT;
		writeCacheHitRateAc = "0" + PERCENT;
		prefetchCacheHitRateAc= "0" + PERCENT;

		readIoPsAcSort = 0;
		writeIoPsAcSort = 0;
		readThroughputAcSort = 0;
		writeThroughputAcSort = 0;
		readCacheHitRateAcSort = 0;
		writeCacheHitRateAcSort = 0;
		prefetchCacheHitRateAcSort = 0;
	}

	/**
	 * Only the sixteen metric strings are replaced, and no sort key is written. On a fresh object
	 * the keys remain -1, while after an earlier setAllCliInfo or setAllZero they keep those older
	 * values. A hyphen row can therefore sort by numbers that its shown text no longer reflects.
	 */
	public void setAllHyphen() {
		readIoPsHost  = HYPHEN;
		writeIoPsHost = HYPHEN;
		readThroughputHost = HYPHEN;
		writeThroughputHost = HYPHEN;
		readResponseTime = HYPHEN;
		writeResponseTime = HYPHEN;
		readCacheHitRateHost = HYPHEN;
		writeCacheHitRateHost = HYPHEN;
		prefetchCacheHitRateHost = HYPHEN;

		readIoPsAc  = HYPHEN;
		writeIoPsAc = HYPHEN;
		readThroughputAc = HYPHEN;
		writeThroughputAc = HYPHEN;
		readCacheHitRateAc = HYPHEN;
		writeCacheHitRateAc = HYPHEN;
		prefetchCacheHitRateAc = HYPHEN;
	}



	/**
	 * Always returns null for the reason given at the field.
	 */
	public String getMessageCode() {
		return messageCode;
	}

	/**
	 * @param volumeNo Set the Volume No.
	 */
	public void setVolumeNo(String volumeNo) {
		this.volumeNo = volumeNo;
	}
	/**
	 * @return Volume No.
	 */
	public String getVolumeNo() {
		return volumeNo;
	}

	/**
	 * @param volumeName Set the Volume Name.
	 */
	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}
	/**
	 * @return VolumeName.
	 */
	public String getVolumeName() {
		return volumeName;
	}

	/**
	 * @param volumeType Set the volume type.
	 */
	public void setVolumeType(String volumeType) {
		this.volumeType = volumeType;
	}
	/**
	 * @return volume type.
	 */
	public String getVolumeType() {
		return volumeType;
	}


	/**
	 * These setters store the string exactly as given and add no unit suffix. To match what
	 * setAllCliInfo produces, a caller must pass text such as "350 IOPS" itself, and must set the
	 * matching sort key separately.
	 */
	public void setReadIoPsHost(String readIoPsHost) {
		this.readIoPsHost = readIoPsHost;
	}
	public String getReadIoPsHost() {
		return readIoPsHost;
	}

	public void setWriteIoPsHost(String writeIoPsHost) {
		this.writeIoPsHost = writeIoPsHost;
	}
	public String getWriteIoPsHost() {
		return writeIoPsHost;
	}

	public void setReadThroughputHost(String readThroughputHost) {
		this.readThroughputHost = readThroughputHost;
	}
	public String getReadThroughputHost() {
		return readThroughputHost;
	}

	public void setWriteThroughputHost(String writeThroughputHost) {
		this.writeThroughputHost = writeThroughputHost;
	}
	public String getWriteThroughputHost() {
		return writeThroughputHost;
	}

	public void setReadResponseTime(String readResponseTime) {
		this.readResponseTime = readResponseTime;
	}
	public String getReadResponseTime() {
		return readResponseTime;
	}

	public void setWriteResponseTime(String writeResponseTime) {
		this.writeResponseTime = writeResponseTime;
	}
	public String getWriteResponseTime() {
		return writeResponseTime;
	}

	public void setReadCacheHitRateHost(String readCacheHitRateHost) {
		this.readCacheHitRateHost = readCacheHitRateHost;
	}
	public String getReadCacheHitRateHost() {
		return readCacheHitRateHost;
	}

	public void setWriteCacheHitRateHost(String writeCacheHitRateHost) {
		this.writeCacheHitRateHost = writeCacheHitRateHost;
	}
	public String getWriteCacheHitRateHost() {
		return writeCacheHitRateHost;
	}

	public void setPrefetchCacheHitRateHost(String prefetchCacheHitRateHost) {
		this.prefetchCacheHitRateHost = prefetchCacheHitRateHost;
	}
	public String getPrefetchCacheHitRateHost() {
		return prefetchCacheHitRateHost;
	}


	/**
	 * The Ac-side setters work like the host-side ones. Changing a string here leaves the
	 * corresponding Ac sort key untouched.
	 */
	public void setReadIoPsAc(String readIoPsAc) {
		this.readIoPsAc = readIoPsAc;
	}
	public String getReadIoPsAc() {
		return readIoPsAc;
	}

	public void setWriteIoPsAc(String writeIoPsAc) {
		this.writeIoPsAc = writeIoPsAc;
	}
	public String getWriteIoPsAc() {
		return writeIoPsAc;
	}

	public void setReadThroughputAc(String readThroughputAc) {
		this.readThroughputAc = readThroughputAc;
	}
	public String getReadThroughputAc() {
		return readThroughputAc;
	}

	public void setWriteThroughputAc(String writeThroughputAc) {
		this.writeThroughputAc = writeThroughputAc;
	}
	public String getWriteThroughputAc() {
		return writeThroughputAc;
	}

	public void setReadCacheHitRateAc(String readCacheHitRateAc) {
		this.readCacheHitRateAc = readCacheHitRateAc;
	}
	public String getReadCacheHitRateAc() {
		return readCacheHitRateAc;
	}

	public void setWriteCacheHitRateAc(String writeCacheHitRateAc) {
		this.writeCacheHitRateAc = writeCacheHitRateAc;
	}
	public String getWriteCacheHitRateAc() {
		return writeCacheHitRateAc;
	}

	public void setPrefetchCacheHitRateAc(String prefetchCacheHitRateAc) {
		this.prefetchCacheHitRateAc = prefetchCacheHitRateAc;
	}
	public String getPrefetchCacheHitRateAc() {
		return prefetchCacheHitRateAc;
	}



	/**
	 * The fields are written in a fixed order: message code, volume number, name and type, then
	 * the nine host metrics and the seven Ac metrics. Series, storage system name, model name,
	 * serial number and every sort key are omitted.
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("messageCode", messageCode);
		sb.append("volumeNo", volumeNo);
		sb.append("volumeName", volumeName);
		sb.append("volumeType", volumeType);
		sb.append("readIoPsHost", readIoPsHost);
		sb.append("writeIoPsHost", writeIoPsHost);
		sb.append("readThroughputHost", readThroughputHost);
		sb.append("writeThroughputHost", writeThroughputHost);
		sb.append("readResponseTime", readResponseTime);
		sb.append("writeResponseTime", writeResponseTime);
		sb.append("readCacheHitRateHost", readCacheHitRateHost);
		sb.append("writeCacheHitRateHost", writeCacheHitRateHost);
		sb.append("prefetchCacheHitRateHost", prefetchCacheHitRateHost);
		sb.append("readIoPsAc", readIoPsAc);
		sb.append("writeIoPsAc", writeIoPsAc);
		sb.append("readThroughputAc", readThroughputAc);
		sb.append("writeThroughputAc", writeThroughputAc);
		sb.append("readCacheHitRateAc", readCacheHitRateAc);
		sb.append("writeCacheHitRateAc", writeCacheHitRateAc);
		sb.append("prefetchCacheHitRateAc", prefetchCacheHitRateAc);

		return sb.toString();
	}

	/**
	 * @param series Set the Series.
	 */
	public void setSeries(String series) {
		this.series = series;
	}
	/**
	 * @return Series.
	 */
	public String getSeries() {
		return series;
	}

	/**
	 * @param storageSystemName Set the StorageSystemName.
	 */
	public void setStorageSystemName(String storageSystemName) {
		this.storageSystemName = storageSystemName;
	}
	/**
	 * @return StorageSystemName.
	 */
	public String getStorageSystemName() {
		return storageSystemName;
	}

	/**
	 * @param modelName Set the ModelName.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	/**
	 * @return ModelName.
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * @param serialNo Set the Serial No.
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * @return SerialNo.
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Each sort-key getter returns -1 if neither a fill method nor the matching setter has run. It
	 * returns 0 after setAllZero, and the source's integer after setAllCliInfo.
	 */
	public int getReadIoPsHostSort() {
		return readIoPsHostSort;
	}

	public int getWriteIoPsHostSort() {
		return writeIoPsHostSort;
	}

	public int getReadThroughputHostSort() {
		return readThroughputHostSort;
	}

	public int getWriteThroughputHostSort() {
		return writeThroughputHostSort;
	}

	public int getReadResponseTimeSort() {
		return readResponseTimeSort;
	}

	public int getWriteResponseTimeSort() {
		return writeResponseTimeSort;
	}

	public int getReadCacheHitRateHostSort() {
		return readCacheHitRateHostSort;
	}

	public int getWriteCacheHitRateHostSort() {
		return writeCacheHitRateHostSort;
	}

	public int getPrefetchCacheHitRateHostSort() {
		return prefetchCacheHitRateHostSort;
	}

	public int getReadIoPsAcSort() {
		return readIoPsAcSort;
	}

	public int getWriteIoPsAcSort() {
		return writeIoPsAcSort;
	}

	public int getReadThroughputAcSort() {
		return readThroughputAcSort;
	}

	public int getWriteThroughputAcSort() {
		return writeThroughputAcSort;
	}

	public int getReadCacheHitRateAcSort() {
		return readCacheHitRateAcSort;
	}

	public int getWriteCacheHitRateAcSort() {
		return writeCacheHitRateAcSort;
	}

	public int getPrefetchCacheHitRateAcSort() {
		return prefetchCacheHitRateAcSort;
	}


	/**
	 * @param volumeNoSort Set the Volume No.sort Key.
	 */
	public void setVolumeNoSort(int volumeNoSort) {
		// This is the only way volumeNoSort changes, and it does not read or update the string
		// volumeNo. The two must be kept in step by the caller.
		this.volumeNoSort = volumeNoSort;
	}
	/**
	 * @return volumeNo sort key.
	 */
	public int getVolumeNoSort() {
		return volumeNoSort;
	}


	/**
	 * @param readIoPsHostSort Set the readIOPSHost sort key.
	 */
	public void setReadIoPsHostSort(int readIoPsHostSort) {
		// The sort-key setters overwrite only the integer key, so replacing a key without updating
		// its display string can make a row's order disagree with its shown value.
		this.readIoPsHostSort = readIoPsHostSort;
	}

	/**
	 * @param writeIoPsHostSort Set the writeIoPsHostSort sort key.
	 */
	public void setWriteIoPsHostSort(int writeIoPsHostSort) {
		this.writeIoPsHostSort = writeIoPsHostSort;
	}

	/**
	 * @param readThroughputHostSort Set the readThroughputHostSort sort key.
	 */
	public void setReadThroughputHostSort(int readThroughputHostSort) {
		this.readThroughputHostSort = readThroughputHostSort;
	}

	/**
	 * @param writeThroughputHostSort Set the writeThroughputHostSort sort key.
	 */
	public void setWriteThroughputHostSort(int writeThroughputHostSort) {
		this.writeThroughputHostSort = writeThroughputHostSort;
	}

	/**
	 * @param readResponseTimeSort Set the readResponseTimeSort sort key.
	 */
	public void setReadResponseTimeSort(int readResponseTimeSort) {
		this.readResponseTimeSort = readResponseTimeSort;
	}

	/**
	 * @param writeResponseTimeSort Set the writeResponseTimeSort sort key.
	 */
	public void setWriteResponseTimeSort(int writeResponseTimeSort) {
		this.writeResponseTimeSort = writeResponseTimeSort;
	}

	/**
	 * @param readCacheHitRateHostSort Set the readCacheHitRateHostSort sort key.
	 */
	public void setReadCacheHitRateHostSort(int readCacheHitRateHostSort) {
		this.readCacheHitRateHostSort = readCacheHitRateHostSort;
	}

	/**
	 * @param writeCacheHitRateHostSort Set the writeCacheHitRateHostSort sort key.
	 */
	public void setWriteCacheHitRateHostSort(int writeCacheHitRateHostSort) {
		this.writeCacheHitRateHostSort = writeCacheHitRateHostSort;
	}

	/**
	 * @param prefetchCacheHitRateHostSort Set the prefetchCacheHitRateHostSort sort key.
	 */
	public void setPrefetchCacheHitRateHostSort(int prefetchCacheHitRateHostSort) {
		this.prefetchCacheHitRateHostSort = prefetchCacheHitRateHostSort;
	}

	/**
	 * @param readIoPsAcSort Set the readIoPsAcSort sort key.
	 */
	public void setReadIoPsAcSort(int readIoPsAcSort) {
		this.readIoPsAcSort = readIoPsAcSort;
	}

	/**
	 * @param writeIoPsAcSort Set the writeIoPsAcSort sort key.
	 */
	public void setWriteIoPsAcSort(int writeIoPsAcSort) {
		this.writeIoPsAcSort = writeIoPsAcSort;
	}

	/**
	 * @param readThroughputAcSort Set the readThroughputAcSort sort key.
	 */
	public void setReadThroughputAcSort(int readThroughputAcSort) {
		this.readThroughputAcSort = readThroughputAcSort;
	}

	/**
	 * @param writeThroughputAcSort Set the writeThroughputAcSort sort key.
	 */
	public void setWriteThroughputAcSort(int writeThroughputAcSort) {
		this.writeThroughputAcSort = writeThroughputAcSort;
	}

	/**
	 * @param readCacheHitRateAcSort Set the readCacheHitRateAcSort sort key.
	 */
	public void setReadCacheHitRateAcSort(int readCacheHitRateAcSort) {
		this.readCacheHitRateAcSort = readCacheHitRateAcSort;
	}

	/**
	 * @param writeCacheHitRateAcSort Set the writeCacheHitRateAcSort sort key.
	 */
	public void setWriteCacheHitRateAcSort(int writeCacheHitRateAcSort) {
		this.writeCacheHitRateAcSort = writeCacheHitRateAcSort;
	}

	/**
	 * @param prefetchCacheHitRateAcSort Set the prefetchCacheHitRateAcSort sort key.
	 */
	public void setPrefetchCacheHitRateAcSort(int prefetchCacheHitRateAcSort) {
		this.prefetchCacheHitRateAcSort = prefetchCacheHitRateAcSort;
	}

}
