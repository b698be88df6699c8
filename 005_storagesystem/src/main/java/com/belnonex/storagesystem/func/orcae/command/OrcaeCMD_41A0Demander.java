package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_41A0Demander;

/**
 * ORCAE向けの41A0のDemanderです。
 *
 */
public class OrcaeCMD_41A0Demander extends CMD_41A0Demander {


}
