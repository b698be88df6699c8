/*
 * Orcae demander type for 0010 that adds no members.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_0010Demander;

public class OrcaeCMD_0010Demander extends CMD_0010Demander {
}
