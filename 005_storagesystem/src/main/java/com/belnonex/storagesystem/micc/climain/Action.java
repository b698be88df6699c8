/*
 * Describes one CLI command action as an action name plus a target object, together with its usage
 * text, parameter definitions and the output options it permits. Factory methods and chained
 * setters that return the same instance let a caller build a full definition in one expression.
 * isSame later matches an entered command's name and object against that definition.
 */
package com.belnonex.storagesystem.micc.climain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * コマンドのCLIの種類。
 * コマンドごとのUsage情報。
 * Objectの違いによるAPI実現処理の違いを区別するのに使う。
 */
public class Action {
    /**
     * API handling is on by default; only disableApi turns it off, and nothing here turns it back
     * on.
     */
    private boolean _implementAPI = true;
    private Usage _usage;
    private String _actName = "";
    private String _actObj = "";
    /**
     * Definitions keep the order in which they were added; they are appended here and never
     * removed.
     */
    private List<ParameterDef> _paramDefs = new ArrayList<ParameterDef>();

    /**
     * The CSV, result and box ID options all start disabled and are switched on only by the
     * matching enable method.
     */
    private boolean _csv = false;
    private boolean _result = false;
    private boolean _boxID = false;

    public Action() {
    }

    public Action(String actName) {
        setNameAndObj(actName, "");
    }

    /**
     * Each factory pair builds an action whose name is a one-letter code, a, s, d or v, and whose
     * object is empty when none is given.
     */
    public static Action createAddAction() {
        return createAddAction("");
    }

    public static Action createAddAction(String obj) {
        return new Action("a", obj);
    }

    public static Action createSetAction() {
        return createSetAction("");
    }

    public static Action createSetAction(String obj) {
        return new Action("s", obj);
    }

    public static Action createDelAction() {
        return createDelAction("");
    }

    public static Action createDelAction(String obj) {
        return new Action("d", obj);
    }

    public static Action createViewAction() {
        return createViewAction("");
    }

    public static Action createViewAction(String obj) {
        return new Action("v", obj);
    }

    public Action(String actName, String actObj) {
        setNameAndObj(actName, actObj);
    }

    /** APIの実現を無効にする */
    public Action disableApi() {
        _implementAPI = false;
        return this;
    }

    public Action enableCsv() {
        _csv = true;
        return this;
    }

    public Action enableResult() {
        _result = true;
        return this;
    }

    public Action enableBoxId() {
        _boxID = true;
        return this;
    }

    public Action setUsage(Usage usage) {
        _usage = usage;
        return this;
    }

    public Action addParamDef(ParameterDef paramDef) {
        _paramDefs.add(paramDef);
        return this;
    }

    public Action addParamDefs(List<ParameterDef> paramDef) {
        if (paramDef != null) {
            _paramDefs.addAll(paramDef);
        }
        return this;
    }

    public Action addParamDefs(ParameterDef... paramDef) {
        if (paramDef != null) {
            _paramDefs.addAll(Arrays.asList(paramDef));
        }
        return this;
    }

    /**
     * A null name or object is stored as an empty string, so the getters never return null and
     * isSame can call methods on them directly.
     */
    private void setNameAndObj(String name, String obj) {
        _actName = (name == null) ? "" : name;
        _actObj = (obj == null) ? "" : obj;
    }

    public void setActionName(String name) {
        _actName = (name == null) ? "" : name;
    }

    public void setActionObject(String obj) {
        _actObj = (obj == null) ? "" : obj;
    }

    public Usage getUsage() {
        return _usage;
    }

    public String getActionName() {
        return _actName;
    }

    public String getActionObject() {
        return _actObj;
    }

    public boolean isAPI() {
        return _implementAPI;
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters this action's
     * definitions.
     */
    public List<ParameterDef> getParamDefs() {
        return _paramDefs;
    }

    /**
     * Builds a fresh map keyed by parameter name on each call; if two definitions share a name,
     * the one added later replaces the earlier one.
     */
    public Map<String, ParameterDef> getParamDefMap() {
        Map<String, ParameterDef> ret = new HashMap<String, ParameterDef>();
        for (ParameterDef p : _paramDefs) {
            ret.put(p.getName(), p);
        }
        return ret;
    }

    public boolean allowBoxID() {
        return _boxID;
    }

    public boolean allowCSV() {
        return _csv;
    }

    public boolean allowResult() {
        return _result;
    }

    /**
     * The name must match exactly, while the object is compared ignoring case, so an object of
     * "PATH" matches "path"; a null argument gives false.
     */
    public boolean isSame(String actName, String actObj) {
        if (getActionName().equals(actName)) {
            if (getActionObject().equalsIgnoreCase(actObj)) {
                return true;
            }
        }
        return false;
    }

}
