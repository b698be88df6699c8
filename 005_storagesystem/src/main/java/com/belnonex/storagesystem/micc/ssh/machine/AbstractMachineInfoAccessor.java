/*
 * Builds lookups on top of the abstract getters getFruCe(), getUsers() and getDisks() that a
 * subclass supplies, and chooses a CE frame parser from the model. Each lookup fetches the whole
 * list again on every call and scans it in order, keeping no state between calls.
 */
package com.belnonex.storagesystem.micc.ssh.machine;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TUser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceHumpbackParser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceNorca1Parser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceNorca2Parser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceNorca3Parser;
import com.belnonex.storagesystem.micc.ssh.machine.parser.ShowFruceSpinnerParser;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractMachineInfoAccessor implements MachineInfoAccessor
{
	/**
	 * Scans every CM's CA ports in list order and returns the first port whose ID equals portID;
	 * returns null when none matches.
	 */
	@Override
	public TCAPortInfo getFruCe(PortID portID) throws ETLException
	{
		for (TCMInfo cm : getFruCe().getCMInfoList())
		{
			for (TCAPortInfo p : cm.getCaPortList())
			{
				if (p.getPortId().equals(portID)) {
					return p;
				}
			}
		}
		return null;
	}

	public TFruCe parseTFruCe(Model model, ResponseData responseData)
	{
		// The DXS2 tests must come before the plain NOrca1 and NOrca2 tests; otherwise a DXS2
		// NOrca1 model would be handed the Spinner parser.
		if (model.isNOrca1() && model.isDXS2()) {
			return new ShowFruceNorca1Parser().parse(responseData);

		} else if (model.isNOrca2() && model.isDXS2()) {
			return new ShowFruceNorca2Parser(model.isNOrca2MF()).parse(responseData);

		} else if (model.isNOrca3() && model.isDXS2()) {
			return new ShowFruceNorca3Parser().parse(responseData);

		} else if (model.isNOrca1()) {
			return new ShowFruceSpinnerParser().parse(responseData);

		} else if (model.isNOrca2()) {
			return new ShowFruceHumpbackParser().parse(responseData);

		} else {
			// Reached, for example, by an NOrca3 model that is not DXS2, because there is no plain
			// NOrca3 branch.
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public TUser findUser(String username) throws ETLException
	{
		for (TUser user : getUsers())
		{
			// Returns the first user whose name matches exactly; a null username makes equals
			// throw NullPointerException.
			if (username.equals(user.getUsername())) return user;
		}
		return null;
	}

	@Override
	public Map<PositiveInt, TDiskInfo> getDisksMap(List<PositiveInt> diskNoList) throws ETLException
    {
        List<TDiskInfo> disks = getDisks();
        Map<PositiveInt, TDiskInfo> result = new HashMap<>();
        for (TDiskInfo d : disks)
        {
            // DE 1 Slot 13 のときは 256 + 13 = 269
            PositiveInt diskNo = PositiveInt.valueOf(d.getDeNo().intValue()* 256 + d.getSlotNo().intValue());
            if (diskNoList.contains(diskNo)) {
                result.put(diskNo, d);
            }
        }
        return result;
    }
}
