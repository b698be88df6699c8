package com.belnonex.storagesystem.micc.ssh.network.data;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * BIT information set in NTP
 *
 *
 */
public class TNtp {
	/** Flag whether the using of NTP server is valid or not */
	private int _ntpValid;
	
	/** IP address of NTP server */
	private InetAddress _ntpServer;

	/** Domain name of NTP server */
	private String _ntpServerDomain;

	/** Port number for NTP */
	private int _port;
	
	/** NTP server status */
	private int _status;
	
	/** TOD(year/month/day/hour/minute/second) */
	private TDateTime _dateTime;

	public int getNtpValid() {
		return _ntpValid;
	}

	public void setNtpValid(int ntpValid) {
		_ntpValid = ntpValid;
	}

    public InetAddress getNtpServer() {
        return _ntpServer;
    }

    public String getNtpServerAsHostAddress() {
    	if (_ntpServer == null) {
    		return null;
    	}
    	return _ntpServer.getHostAddress();
    }

	/**
	 * The domain is overwritten with the textual address, so both fields describe the same server
	 * afterwards. The argument must not be null, since its address is read at once.
	 */
	public void setNtpServer(InetAddress ntpServer) {
        _ntpServer = ntpServer;
        _ntpServerDomain = ntpServer.getHostAddress();
	}

	public String getNtpServerDomain() {
		return _ntpServerDomain;
	}

	/**
	 * Resolves the name through InetAddress.getByName, which may do a DNS lookup and block. If the
	 * name cannot be resolved, the address becomes null but the domain text is still kept.
	 */
	public void setNtpServerDomain(String ntpServerDomain) {
		_ntpServerDomain = ntpServerDomain;
		try {
			_ntpServer = (ntpServerDomain == null || ntpServerDomain.isEmpty()) ? null : InetAddress.getByName(ntpServerDomain);
		} catch (UnknownHostException e) {
			_ntpServer = null;
		}
	}

	public int getPort() {
		return _port;
	}

	public void setPort(int port) {
		_port = port;
	}

	public int getStatus() {
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	public TDateTime getDateTime() {
		return _dateTime;
	}

	public void setDateTime(TDateTime dateTime) {
		_dateTime = dateTime;
	}
	
}
