/*
 * Orcae demander type for 00F4 with no members.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_00F4Demander;

public class OrcaeCMD_00F4Demander extends CMD_00F4Demander {

}
