package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.exception.VROException;

import java.util.List;

public class ErrorParser {
	/**
	 * 获取数据,此处传入的CLIData结构中,第零行为查询命令
	 * 第一行为异常信息
	 *
	 * @param data CLI数据对象
	 * @return 异常对象
	 */
	public VROException parse(CLIData data) {
		// Line 0 is the query command. The next token of line 1 becomes the exception text, so a
		// result with fewer than two lines throws IndexOutOfBoundsException.
		List<LineData> line = data.getData();
		return new VROException(line.get(1).nextString());
	}
}
