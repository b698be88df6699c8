/*
 * Five plain enum constants with no fields; callers get only their names and ordinals.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ModuleIDOfPerformance {

    MODULE_EXPRESS,
    MODULE_ETL,
    MODULE_CLI,
    MODULE_ESC,
    MODULE_GUI,

}
