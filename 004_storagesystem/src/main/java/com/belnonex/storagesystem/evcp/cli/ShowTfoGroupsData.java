/*
 * Holds the display form of one TFO group as built by ShowTfoGroupsParser. The number, name and
 * pair box ID are kept as received, the numeric codes are already turned into label strings, and
 * the group's ports are held as TFOPortData entries.
 */
package com.belnonex.storagesystem.evcp.cli;

import java.util.List;

public class ShowTfoGroupsData {
	
	private int tfoGroupNo;
	private String tfoGroupName;
	private String tfoMode;
	/**
	 * Type, status, phase, condition and halt factor can be null when the parser met a code it has
	 * no label for.
	 */
	private String type;
	private String status;
	/**
	 * These three labels come from one bit field: bit 0 sets fail back, bit 1 sets fail over and
	 * bit 2 sets split.
	 */
	private String modeFailBack;
	private String modeFailOver;
	private String modeSplit;
	private String phase;
	private String condition;
	private String tfogRole;
	private String haltFactor;
	private String pairMachineBoxID;
	/**
	 * Holds whatever list reference is passed in; the parser hands over a list built fresh for
	 * each group.
	 */
	private List<TFOPortData> portList;

	
	public int getTFOGroupNo(){
		return this.tfoGroupNo;
	}
	
	public void setTFOGroupNo(int tfoGroupNo){
		this.tfoGroupNo = tfoGroupNo;
	}

	public String getTFOGroupName(){
		return this.tfoGroupName;
	}
	
	public void setTFOGroupName(String tfoGroupName){
		this.tfoGroupName = tfoGroupName;
	}

	public String getTFOMode(){
		return this.tfoMode;
	}
	
	public void setTFOMode(String tfoMode){
		this.tfoMode = tfoMode;
	}

	public String getType(){
		return this.type;
	}
	
	public void setType(String type){
		this.type = type;
	}

	public String getStatus(){
		return this.status;
	}
	
	public void setStatus(String status){
		this.status = status;
	}

	public String getModeFailBack(){
		return this.modeFailBack;
	}
	
	public void setModeFailBack(String modeFailBack){
		this.modeFailBack = modeFailBack;
	}

	public String getModeFailOver(){
		return this.modeFailOver;
	}
	
	public void setModeFailOver(String modeFailOver){
		this.modeFailOver = modeFailOver;
	}

	public String getModeSplit(){
		return this.modeSplit;
	}
	
	public void setModeSplit(String modeSplit){
		this.modeSplit = modeSplit;
	}

	public String getPhase(){
		return this.phase;
	}
	
	public void setPhase(String phase){
		this.phase = phase;
	}
	
	public String getCondition(){
		return this.condition;
	}
	
	public void setCondition(String condition){
		this.condition = condition;
	}

	public String getTFOGRole(){
		return this.tfogRole;
	}
	
	public void setTFOGRole(String tfogRole){
		this.tfogRole = tfogRole;
	}

	public String getHaltFactor(){
		return this.haltFactor;
	}
	
	public void setHaltFactor(String haltFactor){
		this.haltFactor = haltFactor;
	}
	
	public String getPairMachineBoxID(){
		return this.pairMachineBoxID;
	}
	
	public void setPairMachineBoxID(String pairMachineBoxID){
		this.pairMachineBoxID = pairMachineBoxID;
	}
	
	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object; it is
	 * null until setPortList runs.
	 */
	public List<TFOPortData> getPortList(){
		return portList;
	}
	public void setPortList(List<TFOPortData> portList){
		this.portList = portList;
	}

}
