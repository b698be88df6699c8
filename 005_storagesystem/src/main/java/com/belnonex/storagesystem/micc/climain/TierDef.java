/*
 * Registers the nine view actions of the Tier function, which is declared with expose=false under
 * the Configuration command, and gives TierAPI as the class that runs them. init calls one private
 * builder per action. Each builder makes a Usage text also marked not exposed, creates a view
 * action, enables CSV output, attaches the usage, adds any parameter definition, and adds the
 * action. The action and parameter names here are the strings TierAPI matches and reads, so a
 * rename has to be made in both files.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "Tier",expose=false)
public class TierDef extends FunctionDef {

	/**
	 * Each builder adds its own action, so removing a call here removes that action from the
	 * function.
	 */
	@Override
	public void init() {
		this.visibleTierMode();
		this.visiblePool();
		this.visiblePoolDetail();
		this.visibleSubPool();
		this.visibleSubPoolDetail();
		this.visibleVolumeDetail();
		this.visibleFormatProgress();
		this.visibleMigrationProgress();
		this.visibleTPPEInfo();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine commandLine, Micc micc) {
		return new TierAPI(commandLine, micc);
	}
	
	private void visibleTierMode(){
		Usage usage = new Usage();
    	usage.setUsage("Displaying of the Flexible Tier Mode","-i address [-S] -v usable [-o] [-f csv]");		
    	usage.setExpose(false);

		Action a = Action.createViewAction("usable");
		a.enableCsv();
		a.setUsage(usage);
		this.addAction(a);
	}
	
	private void visiblePool(){
		Usage usage = new Usage();
    	usage.setUsage("Displaying of the Flexible Tier Pools","-i address [-S] -v pool [-o] [-f csv]");		
    	usage.setExpose(false);

		Action a = Action.createViewAction("pool");
		a.enableCsv();
		a.setUsage(usage);
		this.addAction(a);
	 }
	
	private void visiblePoolDetail(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the Flexible Tier Pools","-i address [-S] -v pooldetail [-o] [-f csv] -p pool={n|n:m}[,...]");		
		usage.setExpose(false);

		// Required and range-capable, matching "-p pool={n|n:m}[,...]" in the usage. TierAPI
		// relies on the required flag when it reads the values without a null check.
		ParameterDef p = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
		p.setRequired();
		p.setAllowRangeValue();
		
		Action a = Action.createViewAction("pooldetail");
		a.enableCsv();
		a.setUsage(usage);
		a.addParamDef(p);
		this.addAction(a);
	}

	private void visibleSubPool(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the Flexible Tier Sub Pools","-i address [-S] -v subpool [-o] [-f csv]");		
		usage.setExpose(false);
		
		Action a = Action.createViewAction("subpool");
		a.enableCsv();
		a.setUsage(usage);
		this.addAction(a);
	 }

	private void visibleSubPoolDetail(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the Flexible Tier Sub Pools","-i address [-S] -v raid [-o] [-f csv] -p subpool={n|n:m}[,...]");		
		usage.setExpose(false);

		// Same rules as pool for pooldetail: required, with n or n:m values in a comma list.
		ParameterDef p = new ParameterDef("subpool",ParameterDef.Type.POSITIVEINT);
		p.setRequired();
		p.setAllowRangeValue();
		
		Action a = Action.createViewAction("raid");
		a.enableCsv();
		a.setUsage(usage);
		a.addParamDef(p);
		this.addAction(a);
	 }

	private void visibleVolumeDetail(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the Flexible Tier Volume Detail","-i address [-S] -v ftv [-o] [-f csv] [-p volume={n|n:m}[,...]]");
		usage.setExpose(false);
		
		// Not marked required, as the brackets in the usage show. TierAPI then falls back to
		// listing every volume.
		ParameterDef p = new ParameterDef("volume",ParameterDef.Type.POSITIVEINT);
		p.setAllowRangeValue();
		
		Action a = Action.createViewAction("ftv");
		a.enableCsv();
		a.setUsage(usage);
		a.addParamDef(p);
		this.addAction(a);
	}
	
	private void visibleFormatProgress(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the Flexible Tier Format Progress","-i address [-S] -v format [-o] [-f csv] [-p pool={n|n:m}[,...]]");		
		usage.setExpose(false);
		
		// Reuses the name "pool" but leaves it optional for format, whereas pooldetail requires
		// it.
		ParameterDef p = new ParameterDef("pool",ParameterDef.Type.POSITIVEINT);
		p.setAllowRangeValue();
		
		Action a = Action.createViewAction("format");
		a.enableCsv();
		a.setUsage(usage);
		a.addParamDef(p);
		this.addAction(a);
	 }
	
	private void visibleMigrationProgress(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the FTRPE Migration Progress","-i address [-S] -v migration [-o] [-f csv]");		
		usage.setExpose(false);

		Action a = Action.createViewAction("migration");
		a.enableCsv();
		a.setUsage(usage);
		this.addAction(a);
	 }
	
	private void visibleTPPEInfo(){
		Usage usage = new Usage();
		usage.setUsage("Displaying of the TPPE Info","-i address [-S] -v tppe [-o] [-f csv] -p offset=n");		
		usage.setExpose(false);
		
		// Required, with no range allowed, so TierAPI reads one value with
		// getParamValuePositiveInt.
		ParameterDef p = new ParameterDef("offset", ParameterDef.Type.POSITIVEINT);
		p.setRequired();
		
		Action a = Action.createViewAction("tppe");
		a.enableCsv();
		a.setUsage(usage);
		a.addParamDef(p);
		this.addAction(a);
	}

}
