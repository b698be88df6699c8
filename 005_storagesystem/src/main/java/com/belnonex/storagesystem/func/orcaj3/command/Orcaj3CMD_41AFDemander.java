/*
 * An empty subclass of CMD_41AFDemander that inherits all behavior unchanged.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_41AFDemander;

public class Orcaj3CMD_41AFDemander extends CMD_41AFDemander {

}
