/*
 * Describes one request parameter by its name and the rules it carries: required, not specifiable,
 * alternatives and exclusions. Its setters return this, so definitions can be chained. The static
 * helpers take a map built by toParamMap, keyed by name in definition order. They select names by
 * these flags and pass the resulting arrays to the ParameterParser, which does the actual
 * checking. isDetected asks the same parser whether the name was given.
 */
package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ファンクションのリクエストパラメータ（-p name=value）の定義です。<br />
 * 必須・指定不可・同時指定の条件を持ち、値の取り出しはサブクラスが行います。
 */
public class FunctionParameter {

    /** リクエストパラメータコレクション */
    protected ParameterParser cliParams;

    private final String name;

    private boolean required = false;

    private boolean unSpecifiable = false;

    /**
     * This value is only stored and returned; none of the static checks here read it.
     */
    private String[] eitherSpecified;

    /**
     * This value is only stored and returned; none of the static checks here read it.
     */
    private String[] neitherSpecified;

    /**
     * @param parameterParser リクエストパラメータコレクションオブジェクト
     * @param name パラメータ名
     * @throws ETLException パラメータコレクションの参照に失敗した場合
     */
    public FunctionParameter(ParameterParser parameterParser, String name) throws ETLException {
        this.cliParams = parameterParser;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** @return パラメータが指定されている場合 true */
    public boolean isDetected() throws ETLException {
        return cliParams.existName(name);
    }

    public FunctionParameter setRequired(boolean required) {
        this.required = required;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    public void setUnSpecifiable(boolean unSpecifiable) {
        this.unSpecifiable = unSpecifiable;
    }

    /** @param names このパラメータの代わりに指定できるパラメータ（どれか一つが必要） */
    public FunctionParameter setEitherSpecified(String[] names) {
        this.eitherSpecified = names;
        return this;
    }

    public String[] getEitherSpecified() {
        return eitherSpecified;
    }

    /** @param names このパラメータと同時に指定できないパラメータ */
    public FunctionParameter setNeitherSpecified(String[] names) {
        this.neitherSpecified = names;
        return this;
    }

    public String[] getNeitherSpecified() {
        return neitherSpecified;
    }

    /** @return パラメータ名をキーとする、定義順のマップ */
    public static LinkedHashMap toParamMap(FunctionParameter[] parameters) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < parameters.length; i++) {
            // A duplicate name replaces the earlier entry's value but keeps its first position, as
            // LinkedHashMap does.
            map.put(parameters[i].getName(), parameters[i]);
        }
        return map;
    }

    /** 必須パラメータがすべて指定されていることを検証します（未指定は 1026）。 */
    public static void checkRequiredParam(ParameterParser pp, Map parameters) throws ETLException {
        pp.checkRequiredParam(names(parameters, true, false));
    }

    /** 指定不可のパラメータが指定されていないことを検証します（指定ありは 4031）。 */
    public static void checkUnspecifiableParam(ParameterParser pp, Map parameters) throws ETLException {
        pp.checkUnspecifiableParam(names(parameters, false, true));
    }

    /** 定義にないパラメータが指定されていないことを検証します。 */
    public static void checkInvalidParam(ParameterParser pp, Map parameters) throws ETLException {
        // Every defined name is passed, whatever its flags.
        pp.checkParam(names(parameters, false, false));
    }

    private static String[] names(Map parameters, boolean requiredOnly, boolean unSpecifiableOnly) {
        List list = new ArrayList();
        for (Iterator it = parameters.values().iterator(); it.hasNext();) {
            FunctionParameter fp = (FunctionParameter) it.next();
            // Each filter applies only when asked: (true, false) keeps required names, (false,
            // true) keeps unspecifiable names, and (false, false) keeps all names.
            if ((!requiredOnly || fp.required) && (!unSpecifiableOnly || fp.unSpecifiable)) {
                list.add(fp.getName());
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
