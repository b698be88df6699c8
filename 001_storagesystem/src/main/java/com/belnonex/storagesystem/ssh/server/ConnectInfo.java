package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.CommandBuilder;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.Ssh;
import com.belnonex.storagesystem.ssh.SshException;

import java.net.InetAddress;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectInfo {

	/** Inner connection information. */
	private InnerConnectInfo _info = new InnerConnectInfo();
	
    /** Lock object. */
    private final Lock _lock = new ReentrantLock();
    
	/**
	 * constructor.
	 */
	public ConnectInfo() {
	}
	
	/**
	 * Returns SSH protocol instance.
	 * @return SSH protocol instance
	 */
	public Ssh getSsh() {
		return _info.getSsh();
	}

	/**
	 * Sets SSH protocol instance.
	 * @param ssh SSH protocol instance
	 */
	public void setSsh(Ssh ssh) {
		try {
			_lock.lock();
			_info.setSsh(ssh);
		} finally {
			_lock.unlock();
		}
	}

	/**
	 * Returns IP address of remote device.
	 * @return IP address
	 */
	public InetAddress getIpaddress() {
		return _info.getIpaddress();
	}

	/**
	 * Sets IP address of remote device.
	 * @param address IP address
	 */
	public void setIpaddress(InetAddress address) {
		try {
			_lock.lock();
			_info.setIpaddress(address);
		} finally {
			_lock.unlock();
		}
	}

	/**
	 * Returns port number of remote device.
	 * @return port number
	 */
	public int getPort() {
		return _info.getPort();
	}

	/**
	 * Sets port number of remote device.
	 * @param port port number
	 */
	public void setPort(int port) {
		_info.setPort(port);
	}

	/**
	 * Returns user name.
	 * @return user name
	 */
	public String getUserName() {
		return _info.getUserName();
	}

	/**
	 * Sets user name.
	 * @param userName user name
	 */
	public void setUserName(String userName) {
		try {
			_lock.lock();
			_info.setUserName(userName);
		} finally {
			_lock.unlock();
		}
	}

	public String getPassword() {
		return _info.getPassword();
	}

	public void setPassword(String password) {
		try {
			_lock.lock();
			_info.setPassword(password);
		} finally {
			_lock.unlock();
		}
	}

	public ResponseData execute(CommandBuilder builder) throws SshException {
		try {
			_lock.lock();
			return _info.execute(builder);
		} finally {
			_lock.unlock();
		}
	}

	/**
	 * exit.
	 */
	public void exit() {
		try {
			_lock.lock();
			_info.exit();
		} finally {
			_lock.unlock();
		}
	}

	/**
	 * getter
	 * @return access time
	 */
	public long getAccessTime() {
		return _info.getAccessTime();
	}

	/**
	 * Set current time.
	 */
	public void setAccessTime() {
		try {
			_lock.lock();
			_info.setAccessTime();
		} finally {
			_lock.unlock();
		}
	}

	/**
	 * getter
	 * @return owner ID
	 */
	public long getOwnerID() {
		return _info.getOwnerID();
	}

	/**
	 * setter
	 * @param ownerID owner ID
	 */
	public long setOwnerID(long ownerID) {
		try {
			_lock.lock();
			return _info.setOwnerID(ownerID);
		} finally {
			_lock.unlock();
		}
	}
	
	/**
	 * equals address and port.
	 * @return compared result. {@code true} : equals
	 */
	public boolean equalsAddressAndPort(InetAddress address, int port) {
		return _info.equalsAddressAndPort(address, port);
	}
}
