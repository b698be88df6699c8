/*
 * Decodes storage port identifiers into CE, CM and CA labels, either by expanding hex text to a
 * bit string or by masking an int module id. ceGroup maps a CE group and a 2-bit index to one CE
 * character. When the mode type contains one of the listed model strings, labels carry a leading
 * CE character; otherwise they hold only CM and CA, and getAssignedCM reads its input string by
 * the same rule.
 */
package com.belnonex.storagesystem.evro.utils;

public class PortUtils {
	
	/**
	 * Rows are indexed by group minus one, so only encoded groups 1 to 3 resolve; columns are a
	 * 2-bit index.
	 */
	private static char[][] ceGroup = {
		{'0','1','2','3'},
		{'4','5','6','7'},
		{'8','9','A','B'}};
	
	//please see the CA port ID find the CE# CM# CA#
	public static String getcecmca (String hex,String modeType){
		String cecmca="";
        // Trace for "A3": bits "10100011"; bits 0-1 give group 2, so row 1; bits 2-3 give CA '2';
        // bits 5-6 give index 1, so CE '5'; bit 7 gives CM '1'. The result is "512" for listed
        // models, else "12".
        String bArry = hex2binary(hex);
		char cm = bArry.charAt(7);
		char ca = (char) ((Integer.parseInt(bArry.substring(2,4),2))+48);
		int ceg=Integer.parseInt(bArry.substring(0,2),2)-1;
		int  ceIndex = Integer.parseInt(bArry.substring(5,7),2);
		char ce=ceGroup[ceg][ceIndex];
				
		// A null modeType takes the shorter CM+CA form.
		if(modeType!=null
			&&(modeType.indexOf("DX8700S3")!=-1
				||modeType.indexOf("DX8900S3")!=-1
				||modeType.indexOf("DX8900S4")!=-1
				||modeType.indexOf("DX900S5")!=-1
				||modeType.indexOf("DX8900S6")!=-1
				||modeType.indexOf("DX900S6")!=-1)){
			cecmca = cecmca + ce +cm +ca;
		}
		else{
			cecmca = cecmca + cm +ca;
		}

		return cecmca;
		
	}

/**
 * get CA conencted chip number
 * @param hex
 * @return
 */
	public static int getchip(String hex){
		
	    String bArry = hex2binary(hex);
	    // The chip number is the fifth bit of the expansion, 0 or 1; "A3" gives 0.
	    return Integer.parseInt(String.valueOf(bArry.charAt(4)));
	}
	
	
	/**
	 * get the affinity port ID from CA
	 * @param caPortItemId
	 * @return
	 */
	public static String getAffinityPort(String caPortItemId,String modeType){
		// Characters 4-5 are the hex module id and the rest is the hex port number, which is
		// appended in decimal: "52" and "0A" give "101" from getModule plus "10", so "10110" for
		// listed models. Unlike getModule, modeType must not be null here.
		int moduleid = Integer.parseInt(caPortItemId.substring(4, 6), 16);
		int portNo = Integer.parseInt(caPortItemId.substring(6), 16);
		
		String cecmca = getModule(moduleid, portNo,modeType);
		String portId=String.valueOf(portNo);
		String cecmcaport="";
		if(modeType.indexOf("DX8700S3")!=-1
				||modeType.indexOf("DX8900S3")!=-1
				||modeType.indexOf("DX8900S4")!=-1
				||modeType.indexOf("DX900S5")!=-1
				||modeType.indexOf("DX8900S6")!=-1
				||modeType.indexOf("DX900S6")!=-1){
			
			char ce = cecmca.charAt(0);
			char cm = cecmca.charAt(1);
			char ca = cecmca.charAt(2);
			cecmcaport = cecmcaport + ce+ cm + ca + portId;
		}
		else{
			char cm = cecmca.charAt(0);
			char ca = cecmca.charAt(1);
			cecmcaport = cecmcaport + cm + ca +portId;
		}
		return cecmcaport;
	}
	
	
	/**
	 * get assigned CM from port
	 * @param cecm
	 * @return
	 */
	public static String getAssignedCM(String cecm,String modeType){
	
		// For listed models, character 1 is the CE and character 0 minus one is the CM, so "21"
		// gives "CE#1-CM#1"; otherwise character 1 is the CM, so "01" gives "CM#1".
		String assignedCM = "";
		
		if(modeType.indexOf("DX8700S3")!=-1
				||modeType.indexOf("DX8900S3")!=-1
				||modeType.indexOf("DX8900S4")!=-1
				||modeType.indexOf("DX900S5")!=-1
				||modeType.indexOf("DX8900S6")!=-1
				||modeType.indexOf("DX900S6")!=-1){
			char ce = cecm.charAt(1);
			char cm = (char) (cecm.charAt(0)-1);
			assignedCM = assignedCM + "CE#"+ce +"-CM#" +cm;
		}
		else{
			char cm = cecm.charAt(1);
			assignedCM = assignedCM +"CM#" + cm;
		}
		return assignedCM;
	}
	
	
/*	********************************************************
	*函数介绍：十六进制转为二进制
	*参数：十六进制字符串
	*返回值：二进制字符串
	********************************************************/
		private static String hex2binary(String hex){
			// Each hex digit adds four bits, so the output is four times the input length.
			String bArry = "";
			for(int i=0;i<hex.length();i++){
						bArry += hex2binaryTable(hex.charAt(i));
				}
				return bArry;
		}

/*	********************************************************
	*函数介绍：十六进制转为二进制的转换表
	*参数：十六进制的字符
	*返回值：二进制字符串
	********************************************************/
		private static String hex2binaryTable(char ca){
			// Only digits and uppercase A-F are mapped.
			switch(ca){
					case '0': return "0000"; 
					case '1': return "0001";
					case '2': return "0010";
					case '3': return "0011";
					case '4': return "0100";
					case '5': return "0101";
					case '6': return "0110";
					case '7': return "0111";
					case '8': return "1000";
					case '9': return "1001";
					case 'A': return "1010";
					case 'B': return "1011";
					case 'C': return "1100";
					case 'D': return "1101";
					case 'E': return "1110";
					case 'F': return "1111";
			}
					return null;
			}
	
		
		/** 
		*get CE# CM# CA# from moduleid
		*bit 0 is CM#
		*bit 1,2 is CE index
		*bit 4,5 is CA#
		*bit 6,7 is CE group
		*/     
		public static String getModule(int moduleid,int portid,String modeType){
			
			// Trace for 0x52: CM is bit 0, so 0; CA is (5 & 3) = 1; group is (4 >> 2) - 1 = 0;
			// index is (2 >> 1) = 1, so CE '1', giving "101" or "01".
			int cm = moduleid & 0x1;   //CM#, bit 0 of moduleid
			int ca = (moduleid >> 4) & 0x3;   //CA#
			String cecmca="";
			int ceg=(((moduleid >> 4) & 0xc)>>2)-1;
			int  ceIndex = (moduleid & 0x6)>>1;
			char ce=ceGroup[ceg][ceIndex];
			if(modeType!=null
					&&(modeType.indexOf("DX8700S3")!=-1
						||modeType.indexOf("DX8900S3")!=-1
						||modeType.indexOf("DX8900S4")!=-1
						||modeType.indexOf("DX900S5")!=-1
						||modeType.indexOf("DX8900S6")!=-1
						||modeType.indexOf("DX900S6")!=-1)){
				cecmca = cecmca + ce+ String.valueOf(cm) + String.valueOf(ca);
			}
			else{
				cecmca = cecmca + String.valueOf(cm) + String.valueOf(ca);
			}
			
			return cecmca;
		}
		
		
		/**
		* get the port NO.
		* @param moduleid
		* @param portid
		* @return
		*/
		public static String getPortNo(int moduleid,int portid){
		 	// Bit 3 of moduleid counts as 2, plus bit 0 of portid, for 0 to 3: moduleid 0x08 and
		 	// portid 1 give 3.
		 	int port = ((moduleid & 0x08)>>2) + (portid & 1);  //bit 0 of portid

			return String.valueOf(port);
		}
}
