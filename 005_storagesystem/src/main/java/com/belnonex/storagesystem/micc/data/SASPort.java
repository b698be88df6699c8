package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SAS ポートの情報を格納するクラス
 */
public class SASPort {
    /**
     * Holds the port id, name, status and type; created eagerly so the delegating accessors have
     * an object to work on.
     */
    private Port _port = new Port();

    private SASTransferRate _rate;

    /**
     * Runs as a field initializer, before any constructor body, so every constructor gets an
     * affinity object that already holds a HostResponse.
     */
    private PortAffinityMode _affinity = this.createPortAffinityMode();

    private ResetScope _scope;

    private OnOff _chipReset;

    private Wwn _wwn;

    private boolean _isSinglePortModel = false;

    /**
     * Defaults to true, so getPortName returns the rewritten "-1" form until a caller sets this to
     * false.
     */
    private boolean _unseparatedPort = true;

    /**
     * Starts false; response settings count as unusable until a caller sets this.
     */
    private boolean _hostRspUsable = false;

    /**
     * Starts true, so the mode counts as supported until a caller turns it off.
     */
    private boolean _hostSpecificModeSupported = true;
    
    /**
     * デフォルトコンストラクタを使うと、PortIDは設定されないので注意する事。
     */
    public SASPort() {
    }

    public SASPort(PortID id) {
        this.setPortId(id);
    }

    /**
     * Attaches a fresh HostResponse so the response accessors below have an object to delegate to.
     */
    private PortAffinityMode createPortAffinityMode() {
        PortAffinityMode affinity = new PortAffinityMode();
        affinity.setHostResponse(new HostResponse());
        return affinity;
    }

    /**
     * SASPort#PortID を取得します。
     * 
     * @return PortID (PortID)
     */
    public PortID getPortId() {
        return _port.getPortID();
    }

    /**
     * SASPort#PortID を設定します。
     * 
     * @param portId (PortID)
     */
    public void setPortId(PortID portId) {
        _port.setPortID(portId);
    }

    /**
     * SASPort#PortName を取得します。 <br>
     * ポート名が未設定の場合は null を返します。 <br>
     * port分離なしの場合は、末尾を 0 にして"-1"を後ろに付加します。 <br>
     * 
     * @return String SASPort#PortName 未設定 : null/port分離なし : X0-1/port分離あり : ポート名そのまま
     */
    public String getPortName() {
    	// A null name stays null, and a name is returned unchanged only when ports are separated.
    	// An empty name reaches the substring call with end index -1 and throws
    	// StringIndexOutOfBoundsException.
    	String portName2 = null;
        String portName = _port.getName();
        if (portName != null) {
            if (isUnseparatedPort()) {
            	// A name already ending in "0" only gets the suffix: "A0" becomes "A0-1".
            	if (portName.endsWith("0")){
		            portName2 = portName + "-1";
		        }else {
		        	// Only the last character is replaced: "A1" becomes "A0-1" and "12" becomes
		        	// "10-1".
		        	portName2 = portName.substring(0, portName.length() - 1) + "0-1";
		        }
            }else {
            	portName2 = portName;
            }
        }
        return portName2;
    }

    /**
     * SASPort#PortStatus を取得します。
     * 
     * @return PortStatus (PortStatus)
     */
    public PortStatus getPortStatus() {
        return _port.getPortStatus();
    }

    /**
     * SASPort#PortStatus を設定します。
     * 
     * @param status (PortStatus)
     */
    public void setPortStatus(int status) {
        // The raw int is mapped through PortStatus.valueOf; callers only see the int form because
        // the enum setter is private.
        this.setPortStatus(PortStatus.valueOf(status));
    }

    private void setPortStatus(PortStatus status) {
        _port.setPortStatus(status);
    }

    /**
     * SASPort#PortType を取得します。
     * 
     * @return PortType (PortType)
     */
    public PortType getPortType() {
        return _port.getPortType();
    }

    /**
     * SASPort#PortType を設定します。
     * 
     * @param portType (PortType)
     */
    public void setPortType(PortType portType) {
        _port.setPortType(portType);
    }

    /**
     * SASPort#TransferRate を取得します。
     * 
     * @return SASTransferRate (TransferRate)
     */
    public SASTransferRate getTransferRate() {
        return _rate;
    }

    /**
     * SASPort#TransferRate を設定します。
     * 
     * @param transferRate (TransferRate)
     */
    public void setTransferRate(SASTransferRate transferRate) {
        _rate = transferRate;
    }

    /**
     * SASPort#AffinityMode を取得します。
     * 
     * @return OnOff (AffinityMode)
     */
    public OnOff getAffinityMode() {
        return _affinity.getAffinityMode();
    }

    /**
     * SASPort#AffinityMode を設定します。
     * 
     * @param affinityMode (AffinityMode)
     */
    public void setAffinityMode(OnOff affinityMode) {
        _affinity.setAffinityMode(affinityMode);
    }

    /**
     * SASPort#HostResponseNo を取得します。
     * 
     * @return HostResponseNo (PositiveInt)
     */
    public PositiveInt getHostResponseNo() {
        return _affinity.getHostResponse().getHostResponseNoPI();
    }

    /**
     * SASPort#HostResponseNo を設定します。
     * 
     * @param hostResponseNo (PositiveInt)
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _affinity.getHostResponse().setHostResponseNo(hostResponseNo);
    }

    /**
     * SASPort#HostResponseName を取得します。
     * 
     * @return HostResponseName (String)
     */
    public String getHostResponseName() {
        return _affinity.getHostResponse().getHostResponseName();
    }

    /**
     * SASPort#HostResponseName を設定します。
     * 
     * @param hostResponseName (String)
     */
    public void setHostResponseName(String hostResponseName) {
        _affinity.getHostResponse().setHostResponseName(hostResponseName);
    }

    /**
     * ホスト固有拡張モードを取得します。
     * 
     * @return HostSpecificMode ホスト固有拡張モード
     */
    public HostSpecificMode getHostSpecificMode() {
        return _affinity.getHostResponse().getHostSpecificMode();
    }

    /**
     * ホスト固有拡張モードを設定します。
     * 
     * @param hostSpecificMode ホスト固有拡張モード
     */
    public void setHostSpecificMode(HostSpecificMode hostSpecificMode) {
        _affinity.getHostResponse().setHostSpecificMode(hostSpecificMode);
    }

    /**
     * SASPort#ResetScope を取得します。
     * 
     * @return ResetScope (ResetScope)
     */
    public ResetScope getResetScope() {
        return _scope;
    }

    /**
     * SASPort#ResetScope を設定します。
     * 
     * @param resetScope (ResetScope)
     */
    public void setResetScope(ResetScope resetScope) {
        _scope = resetScope;
    }

    /**
     * SASPort#ChipReset を取得します。
     * 
     * @return OnOff (ChipReset)
     */
    public OnOff getChipReset() {
        return _chipReset;
    }

    /**
     * SASPort#ChipReset を設定します。
     * 
     * @param chipReset (ChipReset)
     */
    public void setChipReset(OnOff chipReset) {
        _chipReset = chipReset;
    }

    /**
     * SASPort#WWN を取得します。
     * 
     * @return Wwn (WWN)
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * SASPort#WWN を設定します。
     * 
     * @param wwn (WWN)
     */
    public void setWwn(Wwn wwn) {
        _wwn = wwn;
    }
    
    /**
     * SASPort シングルポートモデルであるかを設定します。
     * 
     * @param flg シングルポートモデル {@code true}/{@code false}
     */
	public void setSinglePortModel(boolean flg) {
		_isSinglePortModel = flg;
	}

	/**
	 * SASPort#ポート分離無効 を設定します。
	 * @param isUnseparatedPort ポート分離無効 {@code true}/{@code false}
	 */
	public void setUnseparatedPort(boolean isUnseparatedPort) {
		_unseparatedPort = isUnseparatedPort;
	}
	
    /**
     * SASPort#SinglePortModel かどうかを取得します。
     * @return isSinglePortModel
     */
    public boolean isSinglePortModel() {
        return _isSinglePortModel;
    }
    
    /**
     * SASPort#Unseparated かどうかを取得します。
     * @return ポート分離無効 {@code true}/{@code false}
     */
    public boolean isUnseparatedPort() {
        return _unseparatedPort;
    }

    /**
     * SASPort#HostResponse を使用可能モードに設定します。
     * 
     * @param hostRspUsable HostResponse設定モード {@code true}=使用可能/{@code false}=使用不可
     */
    public void setHostResponseUsable(boolean hostRspUsable) {
        this._hostRspUsable = hostRspUsable;
    }

    /**
     * SASPort#HostResponse が使用可能かどうかを取得します。
     * 
     * @return boolean HostResponse設定モード {@code true}=使用可能/{@code false}=使用不可
     */
    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }

    /**
     * SASPort#HostSpecificMode がサポートされているかどうかを設定します。
     * 
     * @param hostSpecificModeSupported hostSpecificMode モード {@code true}=サポート/{@code false}=非サポート
     */
    public void setHostSpecificModeSupported(boolean hostSpecificModeSupported) {
        this._hostSpecificModeSupported = hostSpecificModeSupported;
    }

    /**
     * SASPort#HostSpecificMode がサポートされているかどうかを取得します。
     * 
     * @return boolean  hostSpecificMode モード {@code true}=サポート/{@code false}=非サポート
     */
    public boolean isHostSpecificModeSupported() {
        return _hostSpecificModeSupported;
    }
    /**
     * SASPort の内容を編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("PortID", _port.getPortID());
        // Prints the stored name, not the rewritten form from getPortName. The usable and
        // supported flags are not printed.
        builder.append("PortName", _port.getName());
        builder.append("PortStatus", _port.getPortStatus());
        builder.append("PortType", _port.getPortType());
        builder.append("TransferRate", _rate);
        builder.append("AffinityMode", _affinity.getAffinityMode());
        builder.append("HostResponseNo", _affinity.getHostResponse().getHostResponseNoPI());
        builder.append("HostResponseName", _affinity.getHostResponse().getHostResponseName());
        builder.append("HostSpecificMode", _affinity.getHostResponse().getHostSpecificMode());
        builder.append("ResetScope", _scope);
        builder.append("ChipReset", _chipReset);
        builder.append("WWN", _wwn);
        builder.append("isSinglePortModel", _isSinglePortModel);
        builder.append("isUnseparatedPort", _unseparatedPort);
        builder.appendEnd();
        return builder.toString();
    }
}
