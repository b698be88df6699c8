package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_41AFDemander;

/**
 * ORCAE向けの41AFのDemanderです。
 *
 */
public class OrcaeCMD_41AFDemander extends CMD_41AFDemander {


}
