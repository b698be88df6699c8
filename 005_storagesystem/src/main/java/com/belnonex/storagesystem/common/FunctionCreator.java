/*
 * Maps a model number to the package holding its function classes, builds the class named by the
 * -F parameter through its ParameterParser constructor, and then runs it with startFunction.
 * Reflection failures become ETLException codes, except that an ETLException thrown by the
 * constructor is passed on unchanged.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.define.ORCAProperty;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.io.ParameterParser;

import java.lang.reflect.InvocationTargetException;

/**
 * CLIES 形式の -F で指定された機能クラス（例: OrcaeVolumeSet）を機種のパッケージから生成し、実行します。<br>
 * 機種番号: 20 ORCA, 10 ORCAJ（com.belnonex.storagesystem.func）, 21 ORCAE（func.orcae）, 12 ORCAJ3（func.orcaj3）。
 */
public class FunctionCreator implements ORCAProperty {

    /**
     * @param creator 機種番号
     * @param parser CLIES 形式のパラメータ
     * @throws ETLException 機種が判別できない場合（4003）、機種に機能クラスがない場合（1000）、機能の実行に失敗した場合
     */
    public void createFunction(int creator, ParameterParser parser) throws ETLException {
        String pkg;
        switch (creator) {
        case 20:
        case 10:
            pkg = ORCA_PACKAGE;
            break;
        case 21:
            pkg = ORCA_PACKAGE + ".orcae";
            break;
        case 12:
            pkg = ORCA_PACKAGE + ".orcaj3";
            break;
        default:
            throw new ETLException(4003, null);
        }
        // For example, model 21 with function OrcaeVolumeSet gives ORCA_PACKAGE +
        // ".orcae.OrcaeVolumeSet".
        String className = pkg + "." + parser.getFunction();
        FunctionCommon function;
        try {
            function = (FunctionCommon) Class.forName(className).getConstructor(ParameterParser.class).newInstance(parser);
        } catch (ClassNotFoundException e) {
            // この機種にない機能（Registration, Unlock, ORCAE 以外の Pool）は機能クラスと同じく 1000
            parser.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
            // Reached only if the helper returns without throwing; nothing is then created or run.
            return;
        } catch (NoSuchMethodException | ClassCastException e) {
            throw new ETLException(9032, new Object[] { "The specified function does not exist. [" + className + "]", "createFunction" });
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof ETLException) {
                throw (ETLException) e.getCause();
            }
            throw new ETLException(9002, new Object[] { e.getCause(), "createFunction" });
        } catch (ReflectiveOperationException e) {
            throw new ETLException(9002, new Object[] { e, "createFunction" });
        }
        // Called outside the try, so exceptions from the function itself propagate as they are,
        // without reflective wrapping.
        function.startFunction();
    }
}
