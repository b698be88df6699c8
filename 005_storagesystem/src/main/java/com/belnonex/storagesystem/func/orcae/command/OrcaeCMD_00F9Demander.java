/*
 * Final Orcae demander for 00F9 that adds no members.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_00F9Demander;

public final class OrcaeCMD_00F9Demander extends CMD_00F9Demander {
}
