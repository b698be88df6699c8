package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class is a abstraction of the data structure<br>
 * returned in response to the instruction of the command.<br>
 *
 */
public class VmCopyProgressParser {

	/**
	 * This method parses the cli data representation of the copy<br>
	 * progress command and creates the equal java objects.
	 *
	 * @param cliData a line oriented output container.
	 * @return a java object which represents the line oriented data structure and content
	 * @throws EvcpException if the output contains no or more than two CM entries
	 */
	public VmCopyProgressData parse(CLIData cliData) throws EvcpException {

		VmCopyProgressData result = new VmCopyProgressData();
		VmCopyProgressData vmCopyProgressData = null;
		List <VmCopyProgressData> vmCopyProgressDataList = new ArrayList<VmCopyProgressData>();
		List<LineData> lineDataList = cliData.getData();

		// The second line gives the number of CM entries. Entries start at the fourth line and use
		// every other line after it, so two CMs are read from list indexes 3 and 5.
		LineData cmCountData = lineDataList.get(1);
		int cmCount = cmCountData.nextInt();
		int cnt = 3;

		for (int i = 0; i < cmCount; i++) {
			vmCopyProgressData = new VmCopyProgressData();

			LineData copyProgressData = lineDataList.get(cnt);

			int status =  copyProgressData.nextHexInt();

			// Only statuses 0 and 16 carry name, progress and remaining values; for any other
			// status just the status is kept. A non-numeric remain value makes Long.parseLong
			// throw.
			if(status == 0 || status == 16) { // when status value is 0 or 16
				vmCopyProgressData.setStatus(status);
				vmCopyProgressData.setName(copyProgressData.nextString());
				vmCopyProgressData.setProgress(copyProgressData.nextInt());
				vmCopyProgressData.setRemain(Long.parseLong(copyProgressData.nextString()));
			} else {
				vmCopyProgressData.setStatus(status);
			}

			vmCopyProgressDataList.add(vmCopyProgressData);
			cnt = cnt + 2;
		}

		// A CM count of 0 or more than 2 is rejected with error 5900, but only after all entry
		// lines were read.
		if (vmCopyProgressDataList.size() == 0 || vmCopyProgressDataList.size() > 2) {
			EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			throw ee;
		}

		if (vmCopyProgressDataList.size() == 1) {
			result = vmCopyProgressDataList.get(0);
			return result;
		}

		VmCopyProgressData progressDataCM0 = vmCopyProgressDataList.get(0);
		VmCopyProgressData progressDataCM1 = vmCopyProgressDataList.get(1);

		// With two CMs, status 0 wins over 1, which wins over 16. On a tie, or when neither
		// matches, CM0 is returned. For example, CM0 at 16 and CM1 at 1 yields CM1.
		if (progressDataCM0.getStatus() == 0 || progressDataCM1.getStatus() == 0 ) {

			if (progressDataCM0.getStatus() == 0) {
				result = progressDataCM0;
			} else {
				result = progressDataCM1;
			}

		} else if (progressDataCM0.getStatus() == 1 || progressDataCM1.getStatus() == 1) {

			if (progressDataCM0.getStatus() == 1) {
				result = progressDataCM0;
			} else {
				result = progressDataCM1;
			}

		} else if (progressDataCM0.getStatus() == 16 || progressDataCM1.getStatus() == 16) {

			if (progressDataCM0.getStatus() == 16) {
				result = progressDataCM0;
			} else {
				result = progressDataCM1;
			}

		} else {
			result = progressDataCM0;
		}

		return result;
	}
}
