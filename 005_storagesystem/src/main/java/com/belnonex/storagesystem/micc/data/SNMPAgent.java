/*
 * Holds one on/off value for SNMP, which is read with getSNMP and written with setSNMP. The value
 * is null until setSNMP is called, and toString renders it.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SNMPのonoffを格納します。
 * 
 */
public class SNMPAgent {
    private OnOff _snmp;

    /**
     * SNMPAgentの文字表現を取得します.
     * 
     * @return ToStringBuilderにより作成された文字表現
     */
    @Override
    public String toString() {
    	// The builder is opened with the simple class name and closed with appendEnd once the one
    	// field is added; append is called even when the field is null.
    	ToStringBuilder builder = new ToStringBuilder();
    	builder.appendStart(this.getClass().getSimpleName());
        builder.append("snmp", _snmp);
        builder.appendEnd();
        return builder.toString();
    }

    /**
     * SNMP の有効/無効状態を取得します。
     * @return OnOff SNMPの有効/無効状態
     */
    public OnOff getSNMP() {
        return _snmp;
    }

    /**
     * SNMP の有効/無効状態を設定します。
     * @param snmp SNMPの有効/無効状態
     */
    public void setSNMP(OnOff snmp) {
        _snmp = snmp;
    }
}
