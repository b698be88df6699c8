/*
 * Orcae subclass of CMD_81B9Demander with no members; all behaviour is inherited.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81B9Demander;

public class OrcaeCMD_81B9Demander extends CMD_81B9Demander{
}
