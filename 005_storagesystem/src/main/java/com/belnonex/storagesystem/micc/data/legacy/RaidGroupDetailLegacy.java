/*
 * Presents a RAID group detail record and its volumes as display strings. The constructor wraps
 * every volume in a VolumeLegacy once, in list order. The group getters convert single fields
 * through LegacyUtil, with an Unknown, empty or hyphen default chosen per field. Usage entries are
 * mapped to fixed labels and joined with commas. VolumeLegacy first asks whether a volume is an
 * open-system volume and only then whether it is free, so a volume that is both always takes the
 * open branch.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * RaidGroupDetailクラスのLegacyクラス。<br>
 * @see RaidGroupDetail
 */
public class RaidGroupDetailLegacy {

	/** 本クラスのデータ */
	private RaidGroupDetail _value;

	/** 子データ */
	private List<VolumeLegacy> _list = new ArrayList<VolumeLegacy>();

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value RAIDグループ情報
	 */
	public RaidGroupDetailLegacy(final RaidGroupDetail value) {
		// The record is stored first because the loop reads its volume list through the field; the
		// volume list must be non-null for the loop to run.
		_value = value;

		// 全てのVolumeをVolumeLegacyに変換して、リストを作成
		for (RaidGroupDetail.Volume volume : _value.getVolumeList()) {
			// The wrappers are built only here, so volumes added to the record's list after
			// construction never appear in getVolumes.
			_list.add(new VolumeLegacy(volume));
		}
	}

	/**
	 * RAIDグループ番号の値を返却する。<br>
	 * @return RAIDグループ番号の値
	 */
	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRaidGroupNo());
	}

	/**
	 * RAIDグループ名の値を返却する。<br>
	 * @return RAIDグループ名の値
	 */
	public String getName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getRaidGroupName());
	}

	/**
	 * RAIDグループ用途の値を返却する。<br>
	 * @return RAIDグループ用途の値
	 */
	public String getUsage() {
		List<com.belnonex.storagesystem.micc.constants.VolumeType> list = _value.getUsage();
		if (list.isEmpty()) {
			return LegacyUtil.hyphen();
		}

		StringBuilder sb = new StringBuilder();

		// The delimiter starts empty and becomes a comma after the first entry, so there is no
		// leading or trailing comma; for example TMP then OPEN gives "TMP,Open", and an empty list
		// has already returned a hyphen above.
		String delimiti = "";
		for (com.belnonex.storagesystem.micc.constants.VolumeType volumeType : list) {
			sb.append(delimiti);
			sb.append(toVolumeTypeString(volumeType));
			delimiti = ",";
		}

		return sb.toString();
	}

	/**
	 * VolumeTypeを文字列に変換する。<br>
	 * @param value ボリューム種別
	 * @return ボリューム種別の値（TMP, System, RDB, TPP, Open, SDV, SDPV, TPV, Mainframe, MVV, WSV, DSV, Unknown）
	 */
	private String toVolumeTypeString(com.belnonex.storagesystem.micc.constants.VolumeType value) {
		if (value == null) {
			return LegacyUtil.unknown();
		}

		// The switch is guarded because switching on a null enum throws; a VolumeType with no enum
		// value maps to Unknown.
		if (value.getEnum() != null) {
			switch (value.getEnum()) {
				case TMP:
					return "TMP";
				case SYSTEM:
					return "System";
				case RDB:
					return "RDB";
				case TPP:
					return "TPP";
				case OPEN:
					return "Open";
				case SDV:
					return "SDV";
				case SDPV:
					return "SDPV";
				case TPV:
					return "TPV";
				case MAINFRAME:
					return "Mainframe";
				case MVV:
					return "MVV";
				case WSV:
					return "WSV";
				case DSV:
					return "DSV";
				// Any constant not listed, including FTRP and FTV which RaidGroupLegacy does map,
				// falls through to Unknown here.
				default:
					break;
			}
		}

		return LegacyUtil.unknown();
	}

	/**
	 * RAIDレベルの値を返却する。<br>
	 * @return RAIDレベルの値
	 */
	public String getRaidLevel() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRaidLevel());
	}

	/**
	 * RAIDステータス状態を返却する。<br>
	 * @return RAIDステータス状態
	 */
	public String getStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
	}

	/**
	 * 割り当て担当CMを返却する。<br>
	 * @return 割り当て担当CM
	 */
	public String getAssignedCM() {
		return LegacyUtil.toStringDefaultUnknown(_value.getAssignedCM());
	}

	/**
	 * RAIDトータルサイズの値を返却する。<br>
	 * @return RAIDトータルサイズの値
	 */
	public String getTotalCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getTotalCapacity());
	}

	/**
	 * RAID空き領域の値を返却する。<br>
	 * @return RAID空き領域の値
	 */
	public String getFreeCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getFreeCapacity());
	}

	/**
	 * RAIDのストライプサイズの値を返却する。<br>
	 * @return RAIDのストライプサイズの値
	 */
	public String getStripeSize() {
		// Stripe size, stripe depth and the fast-rebuild fields use the hyphen default, while
		// number, level, status and capacity use the Unknown default.
		return LegacyUtil.toStringDefaultHyphen(_value.getStripeSize());
	}

	/**
	 * RAIDのストライプデプスの値を返却する。<br>
	 * @return RAIDのストライプデプスの値
	 */
	public String getStripeDepth() {
		return LegacyUtil.toStringDefaultHyphen(_value.getStripeDepth());
	}

	/**
	 * 高速リビルド対象ディスク番号を返却する。<br>
	 * @return  高速リビルド対象ディスク番号
	 */
	public String getFastRebuildDisk() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildDisk());
	}

	/**
	 * 高速リビルド処理状態を返却する。<br>
	 * @return  高速リビルド処理状態
	 */
	public String getFastRebuildStatus() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildStatus());
	}

	/**
	 * 高速リビルド整合状態を返却する。<br>
	 * @return 高速リビルド整合状態
	 */
	public String getFastRebuildConsist() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildConsist());
	}

	/**
	 * RAIDグループ詳細情報を返却する。<br>
	 * @return RAIDグループ詳細情報
	 */
	public RaidGroupDetail getRaidGroupDetail() {
		return _value;
	}

	/**
	 * RAIDグループ情報を返却する。<br>
	 * @return RAIDグループ情報
	 */
	public RaidGroupLegacy getRaidGroupLegacy() {
		// A new wrapper is created around the record's RaidGroup on each call, so two calls do not
		// return the same instance.
		return new RaidGroupLegacy(_value.getRaidGroup());
	}


	/**
	 * 全てのVolumeLegacyの値を返却する。<br>
	 * @return 全てのVolumeLegacyの値
	 */
	public List<VolumeLegacy> getVolumes() {
		// The internal list itself is returned, so a caller that adds or removes entries changes
		// what later calls see.
		return _list;
	}

	/**
	 * RaidGroupDetail.VolumeのLegacyクラス。<br>
	 * @see RaidGroupDetail.Volume
	 */
	public static class VolumeLegacy {

		/** 本クラスのデータ */
		private RaidGroupDetail.Volume _value;

		/**
		 * コンストラクタ。<br>
		 *
		 * @param value Volume情報
		 */
		public VolumeLegacy(final RaidGroupDetail.Volume value) {
			_value = value;
		}

		/**
		 * ボリューム番号を返却する。<br>
		 * <pre>※空きボリュームは"Free"、OPEN系ボリューム以外は"Unknown"にして返す</pre>
		 * @return ボリューム番号
		 */
		public String getVolumeNo() {
			// Open volumes show their number, free volumes the word "Free", and all other volumes
			// Unknown, even if they carry a number.
			if (_value.isVolumeForOpen()) {
				return LegacyUtil.toStringDefaultUnknown(_value.getVolumeNo());
			}
			// 空きボリュームの場合
			else if (_value.isFreeVolume()) {
				return "Free";
			}
			else {
				return LegacyUtil.unknown();
			}
		}

		/**
		 * Concatenationの値を返却する。<br>
		 * <pre>※空きボリュームは"-"にして返す</pre>
		 * <pre>※連結数が2未満の場合は"-"にして返す</pre>
		 * @return Concatenationの値
		 */
		public String getConcatenation() {
			// Only free volumes skip the concatenation text; open and non-open volumes both go
			// through toStringForConcat.
			if (_value.isVolumeForOpen()) {
				return toStringForConcat(_value);
			}
			else if (_value.isFreeVolume()) {
				return LegacyUtil.hyphen();
			}
			else {
				return toStringForConcat(_value);
			}
		}

		/**
		 * Concatenationの値を返却する。<br>
		 * <pre>※連結数が2未満の場合は"-"にして返す</pre>
		 * @param value Volume
		 * @return Concatenationの値
		 */
		private String toStringForConcat(final RaidGroupDetail.Volume value) {
			int numberOfConcatenationVolumes = value.getNumberOfConcatenationVolumes();

			// 連結数が2未満なら"-"で返す
			if (numberOfConcatenationVolumes < 2) {
				return LegacyUtil.hyphen();
			}

			// The result is order over count; for example the second of three concatenated volumes
			// gives "2/3", while a count of 0 or 1 has already returned a hyphen.
			return value.getOrderOfConcatenationVolumes() + "/" + numberOfConcatenationVolumes;
		}

		/**
		 * ボリューム名を返却する。<br>
		 * @return ボリューム名
		 */
		public String getName() {
			// Only open volumes show a name; free volumes and all other volumes give the empty
			// value.
			if (_value.isVolumeForOpen()) {
				return LegacyUtil.toStringDefaultEmpty(_value.getName());
			}
			// 空きボリュームの場合
			else if (_value.isFreeVolume()) {
				return LegacyUtil.empty();
			}
			else {
				return LegacyUtil.empty();
			}
		}

		/**
		 * ボリューム総容量。<br>
		 * @return ボリューム総容量
		 */
		public String getTotalCapacity() {
			return LegacyUtil.toStringDefaultUnknown(_value.getTotalCapacity());
		}

		/**
		 * ボリューム割り当て済み容量。<br>
		 * @return ボリューム割り当て済み容量
		 */
		public String getAllocatedCapacity() {
			return LegacyUtil.toStringDefaultUnknown(_value.getAllocatedCapacity());
		}

		/**
		 * ボリュームステータス状態を返却する。<br>
		 * @return ボリュームステータス状態
		 */
		public String getStatus() {
			if (_value.isVolumeForOpen()) {
				return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
			}
			// 空きボリュームの場合
			else if (_value.isFreeVolume()) {
				return LegacyUtil.empty();
			}
			else {
				return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
			}
		}

		/**
	 	 * ボリューム種別の値を返却する。<br>
	 	 * <pre>※空きボリュームは空文字、OPEN系ボリューム以外はMLU種別にして返す</pre>
	 	 * @return ボリューム種別の値
	 	 */
		public String getType() {
			// Open volumes map their volume type to one of four labels, free volumes give an empty
			// value, and other volumes show their MLU type instead.
			if (_value.isVolumeForOpen()) {
				return toStringForOpenType(_value.getType());
			}
			// 空きボリュームの場合
			else if (_value.isFreeVolume()) {
				return LegacyUtil.empty();
			}
			else {
				return LegacyUtil.toStringDefaultUnknown(_value.getMluType());
			}
		}

		/**
		 * Open系ボリュームに対してのボリューム種別を文字列に変換する。<br>
		 * @param value ボリューム種別
		 * @return ボリューム種別の値（Open, SDV, SDPV, WSV, Unknown）
		 */
		private String toStringForOpenType(final VolumeType value) {
			// equals is called on the argument, so the type must be non-null; any type other than
			// OPEN, SDV, SDPV or WSV becomes Unknown.
			if (value.equals(VolumeType.OPEN)) {
				return "Open";
			}
			else if (value.equals(VolumeType.SDV)) {
				return "SDV";
			}
			else if (value.equals(VolumeType.SDPV)) {
				return "SDPV";
			}
			else if (value.equals(VolumeType.WSV)) {
				return "WSV";
			}

			return LegacyUtil.unknown();
		}

		/**
		 * ボリューム情報を返却する。<br>
		 * @return ボリューム情報
		 */
		public RaidGroupDetail.Volume getVolume() {
			return _value;
		}

	}
}
