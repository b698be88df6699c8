/*
 * Provides the Orcaj3 hooks for migration progress reporting: it creates the 409B response on
 * first request and caches it, maps status codes to text through the status utility, takes no
 * migration lock, and reports no support for balancing thin provisioning.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.AbstractProgress;
import com.belnonex.storagesystem.func.CMD_409BResponseInterface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

public class Orcaj3Progress extends AbstractProgress {
  private Orcaj3CMD_409B cmd409B = null;
  
  public Orcaj3Progress(ParameterParser paramparser) throws ETLException {
    super(paramparser);
  }
  
  /**
   * The response is built once and reused on later calls within the same object.
   */
  protected CMD_409BResponseInterface getCMD_409BResponse() throws ETLException {
    if (cmd409B == null)
      cmd409B = new Orcaj3CMD_409B(address); 
    return cmd409B;
  }
  
  protected String getMigrationSessionStatusString(int i) throws ETLException {
    return Orcaj3StatusUtility.getMigrationSessionStatusString(i);
  }
  
  /**
   * Returns -1 without locking, and the matching unlock ignores its ID.
   */
  protected int commandLockMigration() throws ETLException {
    return -1;
  }
  
  protected void commandUnLockMigration(int i) throws ETLException {}
  
  protected boolean isSupportBalancingThinProvisioning() {
    return false;
  }
}
