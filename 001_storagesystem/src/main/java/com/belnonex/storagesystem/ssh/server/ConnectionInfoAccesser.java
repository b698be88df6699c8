package com.belnonex.storagesystem.ssh.server;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionInfoAccesser {

	private List<ConnectInfo> _listConnectInfo = new ArrayList<ConnectInfo>();

    /** Lock object. */
    private final Lock _lock = new ReentrantLock();


    /**
	 * コンストラクタ
	 */
	public ConnectionInfoAccesser() {
	}

	/**
	 * ConnectInfo を追加する。
	 * @param info ConnectInfo
	 * @return true: Success. false: Cannot add.
	 */
	public boolean add(ConnectInfo info) {
		try {
            _lock.lock();
            
			// 同一の ipAddress + Port が存在する場合は登録しない。
			for (ConnectInfo connectInfo : _listConnectInfo) {
				if (connectInfo.equalsAddressAndPort(info.getIpaddress(), info.getPort())) {
					return false;
				}
			}

			// 追加
			return _listConnectInfo.add(info);
		} finally {
            _lock.unlock();
        }
	}

	/**
	 * ConnectInfo を削除する。
	 * @param index 削除する情報のインデックス
	 * @return 削除した ConnectInfo
	 */
	public ConnectInfo remove(int index) {
		try {
            _lock.lock();
            return _listConnectInfo.remove(index);
		} finally {
            _lock.unlock();
        }
	}

	/**
	 * 引数のキーと一致する ConnectInfo を取得する。
	 * @param address 検索IPAddress
	 * @param port 検索Port
	 * @return 該当 ConnectInfo。存在しない場合は null を返す。
	 */
	public ConnectInfo get(InetAddress address, int port) {
		try {
            _lock.lock();
            
			for(ConnectInfo info : _listConnectInfo){
				if (info.equalsAddressAndPort(address, port)) {
					return info;
				}
			}
			return null;
		} finally {
            _lock.unlock();
        }
	}

	/**
	 * Get ConnectInfo list.
	 * @return ConnectInfo list.
	 */
	public List<ConnectInfo> getList() {
		return _listConnectInfo;
	}

	/**
	 * 同一の ipAddress + Port の ConnectInfo をリストから除外する。
	 * @param connectInfo 対象接続情報
	 */
	public void remove(ConnectInfo connectInfo) {
		InetAddress address = connectInfo.getIpaddress();
		int port = connectInfo.getPort();

		try {
            _lock.lock();

			int index = 0;
			for(ConnectInfo info : _listConnectInfo){
				if (info.equalsAddressAndPort(address, port)) {
					_listConnectInfo.remove(index);
					return;
				}
				index = index + 1;
			}
		} finally {
            _lock.unlock();
        }
	}
}
