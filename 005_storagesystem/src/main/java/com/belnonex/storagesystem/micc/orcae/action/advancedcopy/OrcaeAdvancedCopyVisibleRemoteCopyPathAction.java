/*
 * Fills in the model-specific parts of the remote copy path view as overrides of the abstract base
 * action. Path detail gets the local box ID from the path info, and the remote box ID and
 * converted path type from the path table row. Line speed, compression ratio and round-trip time
 * are added only for switched paths. FRA path conditions are indexed in a map keyed by connection
 * number and port, and multiplicity copying is left empty.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyVisibleRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathCondition;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrcaeAdvancedCopyVisibleRemoteCopyPathAction
	extends AbstractAdvancedCopyVisibleRemoteCopyPathAction
{
	@Override
	protected void copyMultiplicity(RemotePathTable remotePath,
			RemoteCopyPath rec)
	{
		return; // 実装不要
	}

	@Override
	protected void setRemoteCopyPathDetailInfo(
			RECNimConverter converter,
			RemoteCopyPathDetailInfo detail,
			RemotePathInfo info, RemotePathTable remotePath)
			throws ETLException
	{
		detail.setLocalBoxID(info.getBoxId());
		detail.setRemoteBoxID(remotePath.getBoxId());
		detail.setPathType(converter.getRECPathType(remotePath.getConnectMode()));

		// Line speed, compression ratio and round-trip time are set only for switched paths, so
		// for any other path type those detail fields are left untouched.
		if (RECPathType.SWITCHED.equals(detail.getPathType()))
		{
			detail.setLineSpeed(PositiveInt.valueOf(remotePath.getLinkSpeed()));
			detail.setCompressionRatio(PositiveInt.valueOf(remotePath.getCopyRatio()));
			detail.setRoundTripTime(PositiveInt.valueOf(remotePath.getDelayTime()));
		}
	}

	@Override
	protected Map<CopyPath,FRAPathCondition> getFRAPathConditionMap(
			FRAPathConditionInfo infoTop)
	{
		Map<CopyPath,FRAPathCondition> infoMap =
				new HashMap<CopyPath,FRAPathCondition>();
		List<FRAPathCondition> fraPaths = infoTop.getFRAPathList();

		// The loop bound is getCount(), not the list size, so the list must hold at least that
		// many entries or get(i) throws IndexOutOfBoundsException.
		for (int i = 0; i < infoTop.getCount(); ++i)
		{
			FRAPathCondition fraPath = fraPaths.get(i);
			// The port number is masked with & 1, keeping only its lowest bit: port 3 becomes 1
			// and port 2 becomes 0. Ports 0 and 2 on the same module and connection number
			// therefore build their keys from identical values.
			infoMap.put(new CopyPath(fraPath.getConnectNo(),
					new Port(fraPath.getModuleId(), fraPath.getPortNo() & 1)), fraPath);
		}

		return infoMap;
	}
}
