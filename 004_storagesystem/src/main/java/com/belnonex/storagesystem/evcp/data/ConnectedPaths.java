/*
 * Groups the connected paths found for one server with that server and a message. isNormal reports
 * only whether a message was set. getLunGroupNo scans the paths for the first one that has host
 * affinity set.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.ServerInformation;

import java.util.List;

public class ConnectedPaths {
	private List<ConnectedPath> connectedPathList = null;
	private ServerInformation server = null;
	private String message = null;

	public ConnectedPaths(List<ConnectedPath> connectedPathList,
			ServerInformation server, String message) {
		this.connectedPathList = connectedPathList;
		this.server = server;
		this.message = message;
	}
	
	public ConnectedPaths() {
	}

	public List<ConnectedPath> getConnectedPathList() {
		return connectedPathList;
	}

	public void setConnectedPathList(List<ConnectedPath> pathList) {
		this.connectedPathList = pathList;
	}
	
	public ServerInformation getServer() {
		return server;
	}

	public void setServer(ServerInformation server) {
		this.server = server;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Any non-null message gives true, even an empty one; only a null message gives false.
	 */
	public boolean isNormal() {
		if (message == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the LUN group of the first path whose number is not -1, or -1 if the list is null,
	 * empty, or has no such path; paths numbered -1, 3, 5 give 3.
	 */
	public int getLunGroupNo() {
		if (connectedPathList == null) {
			return -1;
		}
		for (ConnectedPath path : connectedPathList) {
			if (path.isSettingHostAffinity()) {
				return path.getLunGroupNo();
			}
		}
		return -1;
	}
}
