/*
 * Subclasses NOrcaBaseAction without adding or overriding any member.
 */
package com.belnonex.storagesystem.micc.dolphin.action;

import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;

public class DolphinBaseAction extends NOrcaBaseAction
{

}
