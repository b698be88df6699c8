/*
 * Declares the plugin module to the orchestrator SDK: its name, display data and base package, a
 * package installed per version, and one finder data source served by FEPluginAdaptor.
 */
package com.belnonex.storagesystem.evro.FUJITSU_Eternus;

import com.vmware.o11n.plugin.sdk.module.ModuleBuilder;

public final class FEPluginModuleBuilder extends ModuleBuilder {

	private static final String DESCRIPTION = "ETERNUS Plug-in for VMware Aria Automation Orchestrator";
	private static final String DATASOURCE = "main-datasource";
	private static final String VERSION = "1.3.1";
	private static final String BUILDNUMBER = "20251125";

	@Override
	public void configure() {
		module("FE").displayName("ETERNUS").withImage("images/Fsas_16x16.png").version(VERSION).buildNumber(BUILDNUMBER).withDescription(DESCRIPTION)
				.basePackages("com.belnonex.storagesystem.evro").classpath("common")
			    ;
		

		installation(InstallationMode.VERSION)
			.action(ActionType.INSTALL_PACKAGE, "packages/o11nplugin-ETERNUS-package-${project.version}.package")
			;

		// Binds the data source name used by the root finder below to FEPluginAdaptor.
		finderDatasource(FEPluginAdaptor.class, DATASOURCE);

		inventory("FEFinder");
		// The root FEFinder type is hidden and reaches storages through the relation named
		// Storages, matching the constants in FEPluginAdaptor.
		finder("FEFinder", DATASOURCE).addRelation("Storage","Storages").hide(true);				
	}
}
