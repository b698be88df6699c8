package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

/**
 * SNMP Agent の環境を格納します。
 * 
 */
public class SNMPAgentEnvironment {

    private String _name;

    private InetAddress _ipAddress;


    /**
     * SNMPAgentEnvironment の文字表現を取得します.
     * 
     * @return ToStringBuilderにより作成された文字表現
     */
    @Override
    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();
    	// Uses the fully qualified class name, unlike the other classes here, which print
    	// getSimpleName.
    	builder.appendStart(this.getClass().getName());
        builder.append("name", _name);
        builder.append("ipAddress", _ipAddress);
        builder.appendEnd();
        return builder.toString();
    }

    /**
     * SNMP Agentの環境名を取得します。
     * 
     * @return String SNMP Agentの環境名
     */
    public String getName() {
        return _name;
    }

    /**
     * SNMP Agentの環境名を設定します。
     * 
     * @param name SNMP Agentの環境名
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * SNMP Agentが動作しているホストのIPアドレスを返します。
     * 
     * @return InetAddress SNMP Agentのホスト
     */
    public InetAddress getIPAddress() {
        return _ipAddress;
    }

    /**
     * IPアドレスを文字列で返します。未設定の場合は空文字列を返します。
     */
    public String getIPAddressString() {
        // Returns "" rather than null when unset so callers can format it directly. getHostAddress
        // gives the numeric literal without a reverse lookup.
        return _ipAddress == null ? "" : _ipAddress.getHostAddress();
    }

    /**
     * SNMP Agentが動作しているホストのIPアドレスを設定します。
     * 
     * @param address SNMP Agentのホスト
     */
    public void setIPAddress(InetAddress address) {
        _ipAddress = address;
    }
}
