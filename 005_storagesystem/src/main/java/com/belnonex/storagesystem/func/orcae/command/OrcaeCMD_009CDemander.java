/*
 * Orcae demander type for 009C with no members.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_009CDemander;

public class OrcaeCMD_009CDemander extends CMD_009CDemander {
}
