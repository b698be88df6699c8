/*
 * Runs the Tier function's view actions from the command line. execAPI matches the "v" action name
 * to one visible* method, which reads any id or offset parameter and fetches legacy records from
 * the TierFunction held by Micc. It then passes them to a show* method that wraps each record in a
 * view object and prints the list through SimpleView in the mode from getViewMode. Each visible*
 * method calls StxsLogManager start before its work and end after it, using a MethodName built
 * from this class and a literal method name. End is only reached when no ETLException is thrown
 * first. When a record list is null or empty, only the matching view's header is printed.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.view.TPPEInfoView;
import com.belnonex.storagesystem.micc.data.view.TierFormatView;
import com.belnonex.storagesystem.micc.data.view.TierMigrationView;
import com.belnonex.storagesystem.micc.data.view.TierModeView;
import com.belnonex.storagesystem.micc.data.view.TierPoolDetailView;
import com.belnonex.storagesystem.micc.data.view.TierPoolView;
import com.belnonex.storagesystem.micc.data.view.TierSubPoolDetailView;
import com.belnonex.storagesystem.micc.data.view.TierSubPoolView;
import com.belnonex.storagesystem.micc.data.view.TierVolumeDetailView;
import com.belnonex.storagesystem.micc.func.TierFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class TierAPI extends FunctionAPI {
	
	/**
	 * Keeps nothing of its own and passes the parsed command line and Micc straight to
	 * FunctionAPI.
	 */
	public TierAPI(CommandLine cmdLine,Micc micc){
    	super(cmdLine,micc);
    }

	@Override
	public void execAPI(Micc micc) throws ETLException {
		// Fetched once here and handed to whichever helper matches, so the helpers never reach
		// back into Micc.
		TierFunction tierFunction = micc.getTierFunction();
		// for visible object
		if(isAction("v", "usable"))
		{
			this.visibleTierMode(tierFunction);
			return;
		}
		if(isAction("v", "pool"))
		{
			this.visiblePool(tierFunction);
			return;
		}
		if(isAction("v", "pooldetail"))
		{
			this.visiblePoolDetail(tierFunction);
			return;
		}
		if(isAction("v", "subpool"))
		{
			this.visibleSubPool(tierFunction);
			return;
		}		
		if(isAction("v", "raid"))
		{
			this.visibleSubPoolDetail(tierFunction);
			return;
		}		
		if(isAction("v", "ftv"))
		{
			this.visibleVolumeDetail(tierFunction);
			return;
		}		
		if(isAction("v", "format"))
		{
			this.visibleFormatProgress(tierFunction);
			return;
		}		
		if(isAction("v", "migration"))
		{
			this.visibleMigrationProgress(tierFunction);
			return;
		}		
		if(isAction("v", "tppe"))
		{
			this.visibleTPPEInfo(tierFunction);
			return;
		}		
		// Only reached when none of the nine names matched, so the base class reports the action
		// as invalid.
		invalidAction();
	}
	
	/**
	 * Tier visible tier mode
	 * */
	private void visibleTierMode(TierFunction tierFunction) throws ETLException{
		// The method name is a string literal, so renaming this method does not change what start
		// and end log.
		MethodName methodName = new MethodName(this.getClass(), "visibleTierMode");

		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		TierModeLegacy tierMode = tierFunction.visibleTierModeLegacy();
		showTierMode(tierMode, getViewMode());
		
		stxsLogManager.end(methodName);
	}

	/**
	 * Tier visible pool
	 * */
	private void visiblePool(TierFunction tierFunction) throws ETLException{
		MethodName methodName = new MethodName(this.getClass(), "visiblePool");

		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		List<TierPoolLegacy> pools = tierFunction.visibleTierPoolLegacy();
		showTierPool(pools, getViewMode());
		
		stxsLogManager.end(methodName);
	}
	
	/**
	 * Tier visible pool detail
	 * */
	private void visiblePoolDetail(TierFunction tierFunction) throws ETLException{
		MethodName methodName = new MethodName(this.getClass(), "visiblePoolDetail");

		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		// TierDef declares "pool" as required for pooldetail, which is why getParameter's result
		// is used without the null check that visibleVolumeDetail and visibleFormatProgress make.
		// It also allows {n|n:m} range values, read here as a list of PositiveInt.
		List<PositiveInt> poolIds = getParameter("pool").getParamValueArrayPositiveInt();
		List<TierPoolDetailLegacy> poolDetails = tierFunction.visibleTierPoolDetailLegacy(poolIds);
		showTierPoolDetail(poolDetails,getViewMode());
		
		stxsLogManager.end(methodName);
	}

	/**
	 * Tier visible sub pool
	 * */
	private void visibleSubPool(TierFunction tierFunction) throws ETLException{
		MethodName methodName = new MethodName(this.getClass(), "visibleSubPool");

		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		List<TierSubPoolLegacy> subPoolLegacies = tierFunction.visibleTierSubPoolLegacy();
		showTierSubPool(subPoolLegacies, getViewMode());
		
		stxsLogManager.end(methodName);
	}

	/**
	 * Tier visible sub pool detail
	 * */
	private void visibleSubPoolDetail(TierFunction tierFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleSubPoolDetail");
		
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		// Like pooldetail, "subpool" is declared required for the raid action, so no null check is
		// made before reading its values.
		List<PositiveInt> subPoolIds = getParameter("subpool").getParamValueArrayPositiveInt();
		List<TierSubPoolDetailLegacy> subPoolDetails = tierFunction.visibleTierSubPoolDetailLegacy(subPoolIds);
		showTierSubPoolDetail(subPoolDetails,getViewMode());
		
		stxsLogManager.end(methodName);
	}
	
	/**
	 * Tier visible volume detail
	 * */
	private void visibleVolumeDetail(TierFunction tierFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleVolumeDetail");
		
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		List<TierVolumeDetailLegacy> volumeDetails = null;
		// "volume" is optional for ftv, so getParameter gives null when it is absent. In that case
		// the no-argument overload is used instead of an id list.
		ParameterCom volumeParameterCom = getParameter("volume");
		if(volumeParameterCom != null){
			List<PositiveInt> volumeIds = volumeParameterCom.getParamValueArrayPositiveInt();
			volumeDetails = tierFunction.visibleTierVolumeDetailLegacy(volumeIds);
		}else{
			volumeDetails = tierFunction.visibleTierVolumeDetailLegacy();
		}
		showTierVolumeDetail(volumeDetails,getViewMode());
		
		stxsLogManager.end(methodName);
	}
	
	/**
	 * Tier visible format progress
	 * */
	private void visibleFormatProgress(TierFunction tierFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleFormatProgress");
		
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		List<ProgressOfTierFormatLegacy> progressOfTierFormatList = null;
		// Here "pool" is optional, unlike for pooldetail. Without it the no-argument overload is
		// called.
		ParameterCom poolParameterCom = getParameter("pool");
		if(poolParameterCom != null){
			List<PositiveInt> poolIds = poolParameterCom.getParamValueArrayPositiveInt();
			progressOfTierFormatList = tierFunction.visibleFormatProgressLegacy(poolIds);
		}else{
			progressOfTierFormatList = tierFunction.visibleFormatProgressLegacy();
		}
		showFormatProgress(progressOfTierFormatList,getViewMode());
		
		stxsLogManager.end(methodName);
	}
	
	/**
	 * Tier visible migration progress
	 * */
	private void visibleMigrationProgress(TierFunction tierFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleMigrationProgress");
		
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);
		// The migration action declares no parameter, so the whole list is fetched.
		List<ProgressOfTierMigrationLegacy> migrationOfTierMigrationList = tierFunction.visibleMigrationProgressLegacy();
		showMigrationProgress(migrationOfTierMigrationList,getViewMode());
		
		stxsLogManager.end(methodName);
	}
	
	/**
	 * Tier visible TPPE information
	 * */
	private void visibleTPPEInfo(TierFunction tierFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleTPPEInfo");
		
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		stxsLogManager.start(methodName);

		// "offset" is required and declared without range values, so a single PositiveInt is read
		// rather than a list.
		PositiveInt pageOffset = getParameter("offset").getParamValuePositiveInt();
		
		TPPEInformationSummaryLegacy tppeSummary = tierFunction.visibleTPPEInfoLegacy(pageOffset);
		showTppeInfo(tppeSummary,getViewMode());
		stxsLogManager.end(methodName);
	}
	

	/**
	 * Tier mode is one record, not a list. It is wrapped in a one-element list so showList can be
	 * reused, and unlike the other show* methods there is no header-only branch. The raw List type
	 * lets differing view classes go through the same SimpleView call.
	 */
	private void showTierMode(TierModeLegacy tierMode,SimpleView.Mode mode) {
		List views = new ArrayList<>();
		views.add(new TierModeView(tierMode));
		new SimpleView().showList(views, mode);
	}
	
	/**
	 * Null and empty are handled alike: a view built with no record prints only the column header.
	 * Otherwise there is one view per record, in the order TierFunction returned them.
	 */
	private void showTierPool(List<TierPoolLegacy> pools, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (pools == null || pools.isEmpty()) {
			view.showHeader(new TierPoolView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TierPoolLegacy p : pools) {
			views.add(new TierPoolView(p));
		}
		view.showList(views, mode);
	}
	
	/**
	 * Same header-only rule for an empty or null result; each detail record becomes one row.
	 */
	private void showTierPoolDetail(List<TierPoolDetailLegacy> details, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (details == null || details.isEmpty()) {
			view.showHeader(new TierPoolDetailView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TierPoolDetailLegacy d : details) {
			views.add(new TierPoolDetailView(d));
		}
		view.showList(views, mode);
	}
	
	/**
	 * Follows the same pattern as showTierPool, for sub pool records.
	 */
	private void showTierSubPool(List<TierSubPoolLegacy> subPoolLegacies, SimpleView.Mode mode){
		SimpleView view = new SimpleView();
		if (subPoolLegacies == null || subPoolLegacies.isEmpty()) {
			view.showHeader(new TierSubPoolView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TierSubPoolLegacy s : subPoolLegacies) {
			views.add(new TierSubPoolView(s));
		}
		view.showList(views, mode);
	}
	
	/**
	 * Follows the same pattern, for the records fetched for the requested sub pool ids.
	 */
	private void showTierSubPoolDetail(List<TierSubPoolDetailLegacy> subPoolDetails, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (subPoolDetails == null || subPoolDetails.isEmpty()) {
			view.showHeader(new TierSubPoolDetailView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TierSubPoolDetailLegacy d : subPoolDetails) {
			views.add(new TierSubPoolDetailView(d));
		}
		view.showList(views, mode);
	}
	
	/**
	 * Covers both the id-filtered and the unfiltered volume result from visibleVolumeDetail.
	 */
	private void showTierVolumeDetail(List<TierVolumeDetailLegacy> volumeDetails, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (volumeDetails == null || volumeDetails.isEmpty()) {
			view.showHeader(new TierVolumeDetailView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TierVolumeDetailLegacy d : volumeDetails) {
			views.add(new TierVolumeDetailView(d));
		}
		view.showList(views, mode);
	}

	/**
	 * Covers both the pool-filtered and the unfiltered format progress result.
	 */
	private void showFormatProgress(List<ProgressOfTierFormatLegacy> progressOfTierFormatList, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (progressOfTierFormatList == null || progressOfTierFormatList.isEmpty()) {
			view.showHeader(new TierFormatView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (ProgressOfTierFormatLegacy d : progressOfTierFormatList) {
			views.add(new TierFormatView(d));
		}
		view.showList(views, mode);
	}

	/**
	 * Follows the same header-only rule when no migration records come back.
	 */
	private void showMigrationProgress(List<ProgressOfTierMigrationLegacy> progressOfTierMigrationList, SimpleView.Mode mode) {
		SimpleView view = new SimpleView();
		if (progressOfTierMigrationList == null || progressOfTierMigrationList.isEmpty()) {
			view.showHeader(new TierMigrationView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (ProgressOfTierMigrationLegacy d : progressOfTierMigrationList) {
			views.add(new TierMigrationView(d));
		}
		view.showList(views, mode);
	}
	
	/**
	 * The summary object is dereferenced directly, and only its inner list is checked for null or
	 * empty.
	 */
	private void showTppeInfo(TPPEInformationSummaryLegacy tppeInformationSummary, SimpleView.Mode mode) {
		List<TPPEInformationLegacy> tppeInformationList = tppeInformationSummary.getTPPEInformationList();
		SimpleView view = new SimpleView();
		if (tppeInformationList == null || tppeInformationList.isEmpty()) {
			view.showHeader(new TPPEInfoView(), mode);
			return;
		}
		List views = new ArrayList<>();
		for (TPPEInformationLegacy d : tppeInformationList) {
			// Each row view is built from the whole summary together with its own entry, not from
			// the entry alone.
			views.add(new TPPEInfoView(tppeInformationSummary,d));
		}
		view.showList(views, mode);
	}
	
	
}
