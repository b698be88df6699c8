/*
 * Issues 414B for ORCAE through OrcaeCMD_414B_Base. One constructor takes number_of_lu together
 * with data_olu_identifier, and the other takes data_olu_identifier alone.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_414B_Base;

import java.net.InetAddress;

/**
 * ORCAE用 414B のクラスです。
 *
 */
public class OrcaeCMD_414B extends OrcaeCMD_414B_Base {


	public OrcaeCMD_414B(InetAddress ia, int number_of_lu, int[] data_olu_identifier)
	throws ETLException{
		super( ia,  number_of_lu,  data_olu_identifier);
	}

	public OrcaeCMD_414B(InetAddress ia, int[] data_olu_identifier)
	throws ETLException{
		super( ia,  data_olu_identifier);
	}

}
