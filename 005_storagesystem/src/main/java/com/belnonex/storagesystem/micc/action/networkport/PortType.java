package com.belnonex.storagesystem.micc.action.networkport;

/**
 * Port Typeを提供する enum クラス。
 * 
 */
public enum PortType {
	/**
	 * Each constant's otherPortType is the other constant's portType. getOtherPortType relies on
	 * this pairing, so a new constant must keep it.
	 */
	USER("USER Port", 0, 1),
	REMCS("REMCS Port", 1, 0);

	/** Port Type */
	private String portName;
	/** Port Type(USER:0, REMCS:1) */
	private int portType;
	/** USERPortなら、REMCSPortのPortType */
	private int otherPortType;

	/**
	 * コンストラクタ
	 * @param portName
	 * @param portType
	 * @param otherPortType
	 */
	private PortType(String portName, int portType, int otherPortType) {
		this.portName = portName;
		this.portType = portType;
		this.otherPortType = otherPortType;
	}

	/**
	 * Port Type(文字列)を返す。
	 * @return Port Type(文字列)
	 */
	public String getTypeString() {
		return portName;
	}

	/**
	 * Port Typeを返す。
	 *
	 * @return Port Type(USER or REMCS)
	 */
	public int getPortType() {
		return portType;
	}

	/**
	 * 反対のPort Typeを返す。
	 * 
	 * @return Port Type(USER or REMCS)
	 */
	public int getOtherPortType() {
		return otherPortType;
	}
}
