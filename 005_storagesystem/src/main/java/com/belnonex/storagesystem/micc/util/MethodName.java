package com.belnonex.storagesystem.micc.util;

/**
 * This class is a management tool of Method names.
 * 
 *
 */
public class MethodName
{
	/** declared class name */
	private String _className;
	/** calling method name */
	private String _methodName;
	
	/**
	 * Constructor.
	 * 
	 * @param cls class
	 * @param methodName method name
	 */
	public MethodName( Class<?> cls, String methodName )
	{
		// Fully qualified name, e.g. a nested class gives "pkg.Outer$Inner".
		_className = cls.getName();
		_methodName = methodName;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param className class name
	 * @param methodName method name
	 */
	public MethodName( String className, String methodName )
	{
		_className = className;
		_methodName = methodName;
	}
	
	/**
	 * Get declared class name.
	 * 
	 * @return declared class name
	 */
	public String getClassName()
	{
		return _className;
	}
	
	/**
	 * Get caller method name.
	 * 
	 * @return caller method name
	 */
	public String getMethodName()
	{
		return _methodName;
	}
	
	/**
	 * Null fields print as "null"; the String constructor accepts them unchecked.
	 */
	public String toString()
	{
		return "className=" + _className + ", methodName=" + _methodName;
	}
}
