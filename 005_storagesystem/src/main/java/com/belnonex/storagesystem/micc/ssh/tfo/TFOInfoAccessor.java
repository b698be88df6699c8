/*
 * Declares the operations for reading TFO groups, TFO pairs and the storage-cluster license
 * status, and for setting a TFO pair; every method may throw ETLException.
 */
package com.belnonex.storagesystem.micc.ssh.tfo;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;

import java.util.List;

public interface TFOInfoAccessor {

	List<TFOGroupDetail> getTFOGroups() throws ETLException;

	/**
	 * In the shown implementation a null or empty tfogNumbers adds no filter, so the result
	 * matches getTFOGroups().
	 */
	List<TFOGroupDetail> getTFOGroups(String tfogNumbers) throws ETLException;

	List<TFOPairDetail> getTFOPairs() throws ETLException;

	List<TFOPairDetail> getTFOPairs(String tfogNumbers, String sessionId) throws ETLException;

	void setTFOPair(String portNumber, String hostNumber, String hostName) throws ETLException;

	int getStrorageClusterStatus() throws ETLException;

}
