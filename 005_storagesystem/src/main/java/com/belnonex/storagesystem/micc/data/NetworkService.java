/*
 * Holds port service settings: same-subnet access, HTTP port, HTTP and ping switches, and link
 * speed. Every field starts unset, as null or as -1 for the port. Each setter has a no-argument
 * form that applies a fixed value: HTTP on, port 80, ping on, same-subnet off, speed auto.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class NetworkService {

    private OnOff _samenet = null;
    /**
     * -1 marks an unset port, and NetworkPort displays any negative value as "-".
     */
    private int _HTTPPort = -1 ;
    private OnOff _HTTP = null;
    private OnOff _ping = null ;
    private SpeedDuplex _speed = null; 
    
    public static final int HTTPPORT_DEFAULT_VALUE = 80;
    
    public NetworkService(){
    	super();
    }
    
    public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		
		builder.appendStart("NetworkService");
		builder.append("Samenet", _samenet);
		builder.append("HTTPPort", _HTTPPort);
		builder.append("HTTP", _HTTP);
		builder.append("Ping", _ping);
		builder.append("Speed", _speed);
		builder.appendEnd();
		
		return builder.toString();
	}
    
	public OnOff getHTTP() {
		return _HTTP;
	}
	
	public void setHTTP(OnOff http) {
		this._HTTP = http;
	}
	
	public void setHTTP(){
		setHTTP(OnOff.ON);
	}
	
	public int getHTTPPort() {
		return _HTTPPort;
	}
	
	/**
	 * Goes through PositiveInt, so a negative port throws IllegalArgumentException, and the -1
	 * unset value cannot be restored through this setter.
	 */
	public void setHTTPPort(int httpPort) {
		this._HTTPPort = PositiveInt.valueOf(httpPort).intValue();
	}
	
	public void setHTTPPort(){
		setHTTPPort(HTTPPORT_DEFAULT_VALUE);
	}
	
	
	public OnOff getPing() {
		return _ping;
	}
	
	public void setPing(OnOff ping) {
		this._ping = ping;
	}
	
	public void setPing(){
		setPing(OnOff.ON);
	}
	
	public OnOff getSamenet() {
		return _samenet;
	}
	
	public void setSamenet(OnOff samenet) {
		_samenet = samenet;
	}

	public void setSamenet() {
		setSamenet(OnOff.OFF);
	}
	
	public SpeedDuplex getSpeed() {
		return _speed;
	}

	public void setSpeed(SpeedDuplex speed) {
		this._speed = speed;
	}
	
	public void setSpeed() {
		setSpeed(SpeedDuplex.SD_AUTO);
	}
}
