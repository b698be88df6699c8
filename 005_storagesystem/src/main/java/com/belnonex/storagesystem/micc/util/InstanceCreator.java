/*
 * Builds an object from a class name at runtime after checking that the class fits a required
 * type. newInstance first loads and checks the class through getClassObject, then newObject calls
 * its no-argument constructor and casts the result to the target type. Each failure is logged as
 * severe with the failing method's name and is rethrown as ETLRuntimeException with codes 255 and
 * 9002.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLRuntimeException;

/**
 * オブジェクトの生成などを行なうユーティリティです。
 */
public class InstanceCreator {

    /** {@link StxsLogManager} */
    private StxsLogManager _log = StxsLogManager.getInstance();

    /**
     * 指定したオブジェクトを生成して、その参照を返します。
     * @param className 生成したいオブジェクトのクラス名
     * @param target 生成したいオブジェクトの型
     * @return 指定したクラス名のオブジェクト
     * @exception ETLRuntimeException 正しいインスタンスを生成できなかった場合
     */
    public <T> T newInstance(String className, Class<T> target) {
        // Loading and checking come before construction, so a class that does not fit the target
        // type is rejected before any of its constructors run.
        return newObject(getClassObject(className, target), target);
    }

    /**
     * 指定したオブジェクトのクラスを取得して、その参照を返します。
     * @param className 生成したいオブジェクトのクラス名
     * @param target 生成したいオブジェクトの型
     * @return 指定したクラス名のオブジェクトのクラス
     * @exception ETLRuntimeException 正しいインスタンスを生成できなかった場合
     */
    private Class<?> getClassObject(String className, Class<?> target) {

        final MethodName methodName =
            new MethodName (getClass(), "getClassObject");
        try {
            Class<?> clazz = Class.forName(className);
            // isAssignableFrom accepts the target itself or any subclass or implementation; with
            // Object as the target, any loaded class passes.
            if (!target.isAssignableFrom(clazz)) {
                String s = "can't assign " + className + " to " + target.getName();
                _log.severe(methodName, s);
                // The message array carries the text and the method name, which is the same layout
                // used in the other failure paths.
                throw new ETLRuntimeException(255, 9002, new Object[]{s, methodName});
            }
            return clazz;
        }
        catch (ClassNotFoundException e) {
            String s = "class not found:" + className;
            _log.severe(methodName, s);
            // The original ClassNotFoundException is kept as the cause, and its message replaces
            // the logged text in the array.
            throw new ETLRuntimeException(e, 255, 9002, new Object[]{e.getMessage(), methodName});
        }
    }

    /**
     * オブジェクトを生成して、その参照を返します。
     * @param clazz 生成したいオブジェクトのクラス
     * @param target 生成したいオブジェクトの型
     * @return 指定したクラス名のオブジェクト
     * @exception ETLRuntimeException 正しいインスタンスを生成できなかった場合
     */
    private <T> T newObject(Class<?> clazz, Class<T> target) {

        final MethodName methodName =
            new MethodName (getClass(), "newObject");
        try {
            // Class.newInstance needs an accessible no-argument constructor; target.cast cannot
            // fail here because getClassObject already checked assignability.
            return target.cast(clazz.newInstance());
        }
        catch (InstantiationException e){
            // An abstract class, an interface, or a class with no no-argument constructor ends up
            // here.
            String s = "fail to a construct an instnace of " + clazz.getName();
            _log.severe(methodName, e, s);
            throw new ETLRuntimeException(e, 255, 9002, new Object[]{e.getMessage(), methodName});
        }
        catch (IllegalAccessException e) {
            String s = "can't access to a constructor of " + clazz.getName();
            _log.severe(methodName, e, s);
            throw new ETLRuntimeException(e, 255, 9002, new Object[]{e.getMessage(), methodName});
        }
    }
}
