/*
 * Presents a remote copy path detail record and its per-path entries as display strings. The
 * constructor wraps each RaPathInfo in a RaPathInfoLegacy once, in list order. The path-level
 * getters convert fields with the Unknown default through LegacyUtil. Each path wrapper reads its
 * CA type to decide which fields apply: the remote WWN is shown only for FC RA paths, and the
 * iSCSI name, address, user name, password and alias only for iSCSI RA paths, with a hyphen
 * otherwise.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaPathInfo;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * RemoteCopyPathDetailInfoクラスのLegacyクラス。<br>
 * @see RemoteCopyPathDetailInfo
 */
public class RemoteCopyPathDetailInfoLegacy {

	/** 本クラスのデータ */
	private RemoteCopyPathDetailInfo _value;

	/** 子データ */
	private List<RaPathInfoLegacy> _raPathList = new ArrayList<RaPathInfoLegacy>();

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value リモートコピーパス詳細情報
	 */
	public RemoteCopyPathDetailInfoLegacy(final RemoteCopyPathDetailInfo value) {
		_value = value;

		// 全ての子データをLegacyデータに変換
		for (RaPathInfo info : value.getRaPathInfoList()) {
			// The wrappers are built only here, and getRaPathInfo returns this same list, so paths
			// added to the record later do not appear.
			_raPathList.add(new RaPathInfoLegacy(info));
		}
	}

	/**
	 * 自装置のバージョン情報を返却する。<br>
	 * @return 自装置のバージョン情報
	 */
	public String getLocalBoxID() {
		return LegacyUtil.toStringDefaultUnknown(_value.getLocalBoxID());
	}

	/**
	 * 接続先のバージョン情報を返却する。<br>
	 * @return 接続先のバージョン情報
	 */
	public String getRemoteBoxID() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRemoteBoxID());
	}

	/**
	 * パスタイプを返却する。<br>
	 * @return パスタイプ
	 */
	public String getPathType() {
		return LegacyUtil.toStringDefaultUnknown(_value.getPathType());
	}

	/**
	 * 回線速度を返却する。<br>
	 * @return 回線速度
	 */
	public String getLineSpeed() {
		return LegacyUtil.toStringDefaultUnknown(_value.getLineSpeed());
	}

	/**
	 * 圧縮率を返却する。<br>
	 * @return 圧縮率
	 */
	public String getCompressionRatio() {
		return LegacyUtil.toStringDefaultUnknown(_value.getCompressionRatio());
	}

	/**
	 * ラウンドトリップ値を返却する。<br>
	 * @return ラウンドトリップ値
	 */
	public String getRoundTripTime() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRoundTripTime());
	}

	/**
	 * 現在の多重度を返却する。<br>
	 * @return 現在の多重度
	 */
	public String getCurrentMultiplicity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getCurrentMultiplicity());
	}

	/**
	 * 推奨の多重度を返却する。<br>
	 * @return 推奨の多重度
	 */
	public String getRecommendMultiplicity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRecommendMultiplicity());
	}

	/**
	 * パス情報を返却する。<br>
	 * @return パス情報
	 */
	public List<RaPathInfoLegacy> getRaPathInfo() {
		// The internal list itself is returned, so changes a caller makes to it remain in this
		// object.
		return _raPathList;
	}

	/**
	 * リモートコピーパス詳細情報を返却する。<br>
	 * @return リモートコピーパス詳細情報
	 */
	public RemoteCopyPathDetailInfo getRemoteCopyPathDetailInfo() {
		return _value;
	}

	/**
	 * パス情報のLegacyクラス。
	 */
	public static class RaPathInfoLegacy {

		/** 本クラスのデータ */
		private RaPathInfo _value;

		/**
		 * コンストラクタ。<br>
		 *
		 * @param value パス情報
		 */
		public RaPathInfoLegacy(final RaPathInfo value) {
			_value = value;
		}

		/**
		 * 自装置のポートIDを返却する。<br>
		 * @return 自装置側のポートID
		 */
		public String getLocalPortID() {
			return LegacyUtil.toStringDefaultUnknown(_value.getLocalPortID());
		}

		/**
		 * 相手側のポートWWNを返却する。<br>
		 * FCポート以外の場合は、「-」にして返す。<br>
		 * @return 相手側のポートWWN
		 */
		public String getRemotePortWWN() {
			// A path whose CA type is null or not FC RA gives a hyphen; the Unknown default
			// applies only to an FC RA path.
			if (!isFCRA()) {
				return LegacyUtil.hyphen();
			}

			return LegacyUtil.toStringDefaultUnknown(_value.getRemotePortWwn());
		}

		/**
		 * パスステータスを返却する。<br>
		 * @return パスステータス
		 */
		public String getPathStatus() {
			PositiveInt status = _value.getPathStatus();
			if (status == null) {
				return LegacyUtil.unknown();
			}

			// The status is printed as upper-case hex, zero-padded to at least two digits; for
			// example 10 gives "0A", 255 gives "FF" and 256 gives "100".
			return String.format("%02X", status.intValue());
		}

		/**
		 * CAタイプを返却する。<br>
		 * @return CAタイプ
		 */
		public String getCaType() {
			return LegacyUtil.toStringDefaultUnknown(_value.getCaType());
		}

		/**
		 * ターゲット名を返却する。<br>
		 * iSCSIポート以外の場合は、「-」を返す。<br>
		 * @return ターゲット名
		 */
		public String getIscsiName() {
			if (!isISCSIRA()) {
				return LegacyUtil.hyphen();
			}

			return LegacyUtil.toStringDefaultUnknown(_value.getIscsiName());
		}

		/**
		 * iSCSI IPアドレスを返却する。<br>
		 * iSCSIポート以外の場合は、「-」を返す。<br>
		 * @return iSCSI IPアドレス
		 */
		public String getIscsiIpAddress() {
			InetAddress ipAddress = _value.getIscsiIpAddress();
			// The address is read before the type check, but a path that is not iSCSI RA still
			// gets a hyphen whatever its address; only an iSCSI RA path with no address gives
			// Unknown.
			if (!isISCSIRA()) {
				return LegacyUtil.hyphen();
			}

			if (ipAddress == null) {
				return LegacyUtil.unknown();
			}

			return IPAddressUtil.getInstance().getHostAddress(ipAddress);
		}

		/**
		 * ユーザー名を返却する。<br>
		 * iSCSIポート以外の場合は、「-」を返す。<br>
		 * @return ユーザー名
		 */
		public String getIscsiUserName() {
			if (!isISCSIRA()) {
				return LegacyUtil.hyphen();
			}

			return LegacyUtil.toStringDefaultUnknown(_value.getIscsiUserName());
		}

		/**
		 * パスワードを返却する。<br>
		 * iSCSIポート以外の場合は、「-」を返す。<br>
		 * @return パスワード
		 */
		public String getIscsiPassword() {
			if (!isISCSIRA()) {
				return LegacyUtil.hyphen();
			}

			return LegacyUtil.toStringDefaultUnknown(_value.getIscsiPassword());
		}

		/**
		 * リモートターゲットエイリアス名を返却する。<br>
		 * iSCSIポート以外の場合は、「-」を返す。<br>
		 * @return リモートターゲットエイリアス名
		 */
		public String getIscsiAliasName() {
			if (!isISCSIRA()) {
				return LegacyUtil.hyphen();
			}

			return LegacyUtil.toStringDefaultUnknown(_value.getIscsiAliasName());
		}

		/**
		 * 帯域制御値を返却する。<br>
		 * @return 帯域制御値
		 */
		public String getBandwidthLimit() {
			// Bandwidth does not depend on the port type and uses the hyphen default instead of
			// Unknown.
			return LegacyUtil.toStringDefaultHyphen(_value.getBandwidthLimit());
		}

		/**
		 * このパス情報がFCRAの情報のかを判定する。<br>
		 * @return 「true」FCRAの場合
		 */
		private boolean isFCRA() {
			PortType portType = _value.getCaType();
			// A null CA type counts as neither FC RA nor iSCSI RA, so every type-gated getter then
			// returns a hyphen while getCaType falls back to its Unknown default.
			if (portType == null) {
				return false;
			}

			return PortType.FC_RA.equals(portType);
		}

		/**
		 * このパス情報がiSCSIRAの情報のかを判定する。<br>
		 * @return 「true」iSCSIRAの場合
		 */
		private boolean isISCSIRA() {
			PortType portType = _value.getCaType();
			if (portType == null) {
				return false;
			}

			return PortType.ISCSI_RA.equals(portType);
		}
	}

}
