/*
 * Executes the LUN mapping actions for a parsed command line: add mappings, delete all mappings on
 * a port, delete chosen mappings, and view them. execAPI picks the handler from the action and
 * subaction. Each handler reads typed values through getParameter, fills data objects and passes
 * them to the LunMappingFunction obtained from Micc. The three changing actions run between lock()
 * and unlock(); the view path does not lock. The view path converts the legacy mapping data into
 * table or CSV rows with LunMappingViewCreator and SimpleView.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;
import com.belnonex.storagesystem.micc.data.view.LunMappingAllView;
import com.belnonex.storagesystem.micc.data.view.LunMappingViewCreator;
import com.belnonex.storagesystem.micc.data.view.LunMappingVolumeView;
import com.belnonex.storagesystem.micc.func.LunMappingFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class LunMappingAPI extends FunctionAPI {

	public LunMappingAPI(CommandLine commandLine, Micc micc) {
		super(commandLine, micc);
	}

	/**
	 * An empty subaction string means the bare action flag, for example -a with no subaction word.
	 * Any other combination goes to invalidAction.
	 */
	@Override
	public void execAPI(Micc micc) throws ETLException {

		LunMappingFunction func = micc.getLunMappingFunction();

		if (isAction("a", "")) {
			lock();
			add(func);
			unlock();
		} else if (isAction("d", "")) {
			lock();
			delete(func);
			unlock();
		} else if (isAction("d", "mapping")) {
			lock();
			deleteMapping(func);
			unlock();
		} else if (isAction("v", "mapping")) {
			visibleMapping(func);
		} else {
			invalidAction();
		}
	}

	/**
	 * Builds one LunMapping from port, the optional affinity-group name and the volume/LUN pairs,
	 * then sends it in a single func.add call.
	 */
	private void add(LunMappingFunction func) throws ETLException {

		final MethodName method = new MethodName(this.getClass(), "add");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(method);

		LunMapping map = new LunMapping();

		// The cast depends on port being defined with type PORTID and marked required in
		// LunMappingDef.
		map.setPortId((PortID) getParameter("port").getParamValue());
		
		ParameterCom paramName = getParameter("name");
		// getParameter returns null for a parameter left off the command line, so the name is set
		// only when it was given.
		if (paramName != null) {
			map.setAffinityGroupName((String)paramName.getParamValue());
		}

		map.setMappingVolume(getParamMappingVolume());

		func.add(map);
		log.end(method);
	}

	private void delete(LunMappingFunction func) throws ETLException {

		final MethodName method = new MethodName(this.getClass(), "delete");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(method);
	
		func.delete((PortID) getParameter("port").getParamValue());
		log.end(method);
	}

	private void deleteMapping(LunMappingFunction func) throws ETLException {

		final MethodName method = new MethodName(this.getClass(), "deleteMapping");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(method);

		PortID port = (PortID) getParameter("port").getParamValue();
		ParameterCom vParam = getParameter("volume");
		ParameterCom lParam = getParameter("lun");

		// Exactly one of volume or lun must be given: both together and neither are rejected
		// before any delete runs.
		if (vParam != null && lParam != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams("volume", "lun");
		}

		if (vParam == null && lParam == null) {
			throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("volume", "lun");
		}

		if (vParam != null) {
			List<PositiveInt> v = vParam.getParamValueArrayPositiveInt();
			func.deleteMappingVolume(port, v);
		}

		if (lParam != null) {
			List<PositiveInt> l = lParam.getParamValueArrayPositiveInt();
			func.deleteMappingLun(port, l);
		}

		log.end(method);
	}

	private void visibleMapping(LunMappingFunction func) throws ETLException {

		final MethodName method = new MethodName(this.getClass(), "visibleMapping");
		StxsLogManager log = StxsLogManager.getInstance();
		log.start(method);

		PortID port = (PortID) getParameter("port").getParamValue();
		LunMappingLegacy lunMapping = func.visibleMappingLegacy(port);

		// A null result is reported as an internal error rather than being shown as an empty
		// mapping.
		if (lunMapping == null) {
			throw MsgCode2Exception.internalError("Lun Mapping data is NULL", method);
		}

		showMapping(lunMapping, getViewMode());

		log.end(method);
	}

	/**
	 * TABLE mode prints the affinity-group detail followed by the volume list. CSV mode prints a
	 * single combined list. Any other mode prints nothing.
	 */
	private void showMapping(LunMappingLegacy lunMapping, SimpleView.Mode type) {

		LunMappingViewCreator viewCreator = new LunMappingViewCreator(lunMapping);

		SimpleView view = new SimpleView();
		List list;

		switch (type) {
		case TABLE:
			view.showDetail(viewCreator.getAffinityGroupView(), type);
			list = viewCreator.getVolumeView();
			// With no volumes, only the column header is printed, so the output still shows its
			// layout.
			if (list.size() != 0) {
				view.showList(list, type);
			} else {
				view.showHeader(new LunMappingVolumeView(), type);
			}

			break;
		case CSV:
			list = viewCreator.getAllView();
			if (!list.isEmpty()) {
				view.showList(list, type);
			} else {
				view.showHeader(new LunMappingAllView(), type);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Turns the volume list and the optional lun list into mapping entries, paired by position.
	 * Volume is read without a null check because the add action marks it required.
	 */
	private List<AffinityGroupLunMappingVolume> getParamMappingVolume() throws ETLException {

		List<AffinityGroupLunMappingVolume> result = new ArrayList<AffinityGroupLunMappingVolume>();

		ParameterCom volume = getParameter("volume");
		List<PositiveInt> listVolume = volume.getParamValueArrayPositiveInt();

		ParameterCom lun = getParameter("lun");
		// Without lun, each entry carries only a volume number and no LUN is set.
		if (lun == null) {
			for (PositiveInt v : listVolume) {
				AffinityGroupLunMappingVolume map = new AffinityGroupLunMappingVolume();
				map.setVolumeNo(v);
				result.add(map);
			}
		} else {
			// The two counts go to checkSize before the loop reads lun by index. Example: volume
			// values 5,7 and lun values 0,1 give the entries (5,0) and (7,1).
			checkSize("volume", listVolume.size(), "lun", lun.size());
			int i = 0;
			for (PositiveInt v : listVolume) {
				AffinityGroupLunMappingVolume map = new AffinityGroupLunMappingVolume();
				map.setVolumeNo(v);
				map.setLun(lun.getParamValuePositiveInt(i++));
				result.add(map);
			}

		}

		return result;
	}

}
