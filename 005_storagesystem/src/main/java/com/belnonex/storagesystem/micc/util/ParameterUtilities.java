package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless validation and conversion helpers. The "check..." methods throw ETLException built by
 * ParameterExceptionCreator, and the "validate..."/"is..." methods return a boolean. Several
 * validators accept null as valid, while others dereference their argument and throw
 * NullPointerException on null.
 */
public class ParameterUtilities
{
    /**
     * iscsi parameter name
     */
    private static final String PARM_ISCSI = "iscsi";

    /**
     * Singleton instance
     */
    private static final ParameterUtilities INSTANCE = new ParameterUtilities();

    /**
     * POSIX Graph string pattern
     */
    private static final String POSIX_GRAPH_STRING = "[\\p{Graph}]*";

    /**
     * printable ASCII format
     */
    private static final Pattern PRINTABLE = Pattern.compile("\\p{Print}*");

    /**
     * iSCSI format
     */
    private static final Pattern ISCSI_NAME_FORMAT = Pattern.compile("(iqn|eui)\\.[[\\p{Lower}\\p{Digit}][\\-][\\:][\\.]]{0,219}");

    /**
     * iqn
     */
    private static final String PREFIX_IQN = "iqn.";

    /**
     * eui
     */
    private static final String PREFIX_EUI = "eui.";

    /**
     * Alnum format
     */
    private static final Pattern FORMAT_ALNUM = Pattern.compile("[\\p{Alnum}]*");

    /**
     * Minimum length of alias
     */
    public static final int LENGTH_MIN_ALIASNAME = 0;

    /**
     * Maximum length of alias
     */
    public static final int LENGTH_MAX_ALIASNAME = 31;
    
    /**
     * Minimum length of alias for iSCSI
     */
    public static final int LENGTH_MIN_ALIASNAME_FOR_ISCSI = 0;
    
    /**
     * The pattern of boxId string
     */
    private static final Pattern VALID_BOXID_STR_PATTERN = Pattern.compile("[0-9A-Z#]{40}");


    /**
     * Constructs a new instance.<br>
     * This class is singleton.
     */
    private ParameterUtilities()
    {
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance of this class
     */
    public static ParameterUtilities getInstance()
    {
        return INSTANCE;
    }

    /**
     * Finds a duplicated element from the passed array of integers.
     * This function does not assume that the array is already sorted.
     *
     * @param array integer array
     * @return {@code Integer} if duplication is found; null if not found
     */
    public Integer findDuplication(int[] array)
    {
        // Reports the first value, in array order, that was already seen earlier. For example, {3,
        // 1, 3, 1} gives 3. An empty array gives null, and a null array throws
        // NullPointerException.
        final Set<Integer> existedElementSet = new HashSet<Integer>();

        // Each int is boxed to Integer so that it can be stored in the set.
        for (Integer num : array)
        {
            if (!existedElementSet.add(num))
            {
                return num;
            }
        }
        return null;
    }

    /**
     * Finds a duplicated element from the passed list of objects.
     *
     * @param list list of objects
     * @return Object {@code T} if duplication is found; null if not found
     */
    public <T> T findDuplication(List<T> list)
    {
        // Null elements count as ordinary values. A repeated null returns null, which cannot be
        // told apart from "no duplicate".
        final Set<T> existedElementSet = new HashSet<T>();

        for (T elem : list)
        {
            if (!existedElementSet.add(elem))
            {
                return elem;
            }
        }

        return null;
    }

    /**
     * Checks duplication of the arguments and return the first duplicated value of it.
     * A sorted copy of the argument is checked; the argument itself is not modified.
     * If there's any duplication, return the first duplicated value of the sorted copy.
     * If no duplication, return null.
     *
     * @param param parameter to check
     * @return <ul>
     *           <li> the first duplicated value of param, if duplication was found
     *           <li> null, if no duplication
     *         </ul>
     * @see #findDuplication(int[])
     * @deprecated see {@link #findDuplication(int[])}
     */
    @Deprecated
    public Integer checkDuplication(int[] param)
    {
        // Unlike findDuplication(int[]), this returns the smallest duplicated value, not the first
        // one in array order. For example, {5, 2, 5, 2} sorts to {2, 2, 5, 5} and gives 2.
        Integer duplicatedElement = null;
        // The sort runs on a copy, so the caller's array keeps its order. A null param throws
        // NullPointerException here.
        final int[] sortParam = param.clone();
        java.util.Arrays.sort(sortParam);

        // The bound length - 1 keeps i + 1 in range. Empty or single-element arrays skip the loop
        // and return null.
        for (int i = 0; i < sortParam.length - 1; i++)
        {
            if (sortParam[i] == sortParam[i + 1])
            {
                duplicatedElement = sortParam[i + 1];
                break;
            }
        }
        return duplicatedElement;
    }

    /**
     * Checks duplication according to the passed array of integers.
     * If there is any duplication, parameterDuplicatedException will be thrown.
     * The array does not need to be sorted.
     *
     * @param name  parameter name to check
     * @param param integer array to check
     * @throws ETLException if the duplication is found from passed parameter.
     */
    public void checkDuplication(String name, int[] param) throws ETLException
    {
        // Null or empty arrays pass without error. The value reported in the exception is the
        // smallest duplicate, because this delegates to the sorting check.
        if (param == null || param.length == 0)
        {
            return;
        }
        Integer duplicatedElement = checkDuplication(param);
        if (duplicatedElement != null)
        {
            throw ParameterExceptionCreator.parameterDuplicated(name, duplicatedElement);
        }
    }

    /**
     * Finds dupulicated element according to the passed list.
     *
     * @param list object list to check
     * @return the object if dupulication is found; null if not found
     */
    public <E> E getDuplicatedElement(List<E> list)
    {
        // lastIndexOf makes this quadratic in list size. It returns the first element in list
        // order that occurs again later, by equals(). For example, [a, b, b, a] gives a. Two nulls
        // give null, the same result as no duplicate.
        E duplicatedElement = null;
        for (int i = 0; i < list.size(); i++)
        {
            E element = list.get(i);
            if (list.lastIndexOf(element) != i)
            {
                duplicatedElement = element;
                break;
            }
        }
        return duplicatedElement;
    }

    /**
     * Finds duplicated element according to the passed list, ignoring null and empty elements.
     *
     * @param list object list to check
     * @return the object if duplication is found; null if not found
     */
    public <E> E getDuplicatedElementWithoutBlank(List<E> list)
    {
        // Elements that are null, or whose toString() is empty, are never reported themselves. For
        // example, ["", "x", "", "x"] gives "x".
        E duplicatedElement = null;
        for (int i = 0; i < list.size(); i++)
        {
            E element = list.get(i);
            if (element == null)
            {
                continue;
            }
            if (element.toString().length() == 0)
            {
                continue;
            }
            if (list.lastIndexOf(element) != i)
            {
                duplicatedElement = element;
                break;
            }
        }
        return duplicatedElement;
    }

    /**
     * Acquire {@link PositiveInt} list from {@link Integer} list.
     *
     * @param integerList integer list.
     * @return {@code List<PositiveInt>} integer list.
     */
    public List<PositiveInt> toPositiveIntList(List<Integer> integerList)
    {
        // A null element throws NullPointerException at intValue(). Every value passes through
        // PositiveInt.valueOf.
        List<PositiveInt> positiveIntList = new ArrayList<PositiveInt>(integerList.size());

        for (Integer d : integerList)
        {
            positiveIntList.add(PositiveInt.valueOf(d.intValue()));
        }

        return positiveIntList;
    }

    /**
     * Checks duplication according to the passed list.
     *
     * @param name     parameter name to check
     * @param paramSet collection to check
     * @throws ETLException if the duplication is found from passed parameter.
     */
    public void checkDuplication(String name, List<?> paramSet) throws ETLException
    {
        // Unlike the int[] overload, a null list throws NullPointerException here. Repeated nulls
        // do not throw, because a null result means "no duplicate".
        Object duplicatedElement = getDuplicatedElement(paramSet);
        if (duplicatedElement != null)
        {
            throw ParameterExceptionCreator.parameterDuplicated(name, duplicatedElement);
        }
    }

    /**
     * Check duplication according to the passed list, ignoring null and empty elements.
     *
     * @param name     parameter name to check
     * @param paramSet collection to check
     * @throws ETLException if the duplication is found from passed parameter.
     */
    public void checkDuplicationWithoutBlank(String name, List<?> paramSet) throws ETLException
    {
        // Repeated null or empty-string elements are allowed. Only non-blank repeats throw.
        Object duplicatedElement = getDuplicatedElementWithoutBlank(paramSet);
        if (duplicatedElement != null)
        {
            throw ParameterExceptionCreator.parameterDuplicated(name, duplicatedElement);
        }
    }

    /**
     * Validates the {@link OnOff} type.
     * validate only format
     *
     * @param onOff the {@code OnOff} parameter to check
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean validateOnOff(OnOff onOff)
    {
        // Null means "not supplied" and is accepted. Whether a value is required is checked
        // separately by checkRequiredParam.
        if (onOff == null)
        {
            return true;
        }
        if (!OnOff.isOn(onOff) && !OnOff.isOff(onOff))
        {
            return false;
        }
        return true;
    }

    /**
     * Validate the {@link ResetScope} type.
     * validate only format
     *
     * @param resetScope param of function
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean validateResetScope(ResetScope resetScope)
    {
        if (resetScope == null)
        {
            return true;
        }
        // Only ITL and TL are accepted. Any other ResetScope value is rejected.
        if (!resetScope.equals(ResetScope.ITL) && !resetScope.equals(ResetScope.TL))
        {
            return false;
        }
        return true;
    }

    /**
     * Validate the {@code Encryption} type.
     * validate only format
     *
     * @param encryption param of function
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean validateEncryption(Encryption encryption)
    {
        if (encryption == null)
        {
            return true;
        }
        if (!Encryption.exists(encryption.value()))
        {
            return false;
        }
        return true;
    }

    /**
     * Validate the {@link OnOff} and {@link PositiveInt} type.
     * only affinity check.
     *
     * @param affinity     affinity param of function
     * @param hostResponse host response guarantee param of function
     * @return boolean {@code boolean} whether the parameter OK or not
     */
    public boolean validatePairOfAffinityAndHostResponse(OnOff affinity, PositiveInt hostResponse)
    {
        // A null affinity imposes no constraint on hostResponse.
        if (affinity == null)
        {
            return true;
        }
        // Check whether the affinity is on and host response is specified or not.
        if (OnOff.isOn(affinity))
        {
            if (hostResponse != null)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the specified {@link OnOff} parameter is valid.  If the element is invalid,
     * an exception will be thrown.
     *
     * @param param parameter
     * @param name  name of the parameter
     * @throws ETLException throws ParameterExceptionCreator#invalidParameterValue(String, String)
     */
    public void checkSpecifiedParamOnOff(OnOff param, String name) throws ETLException
    {
        // validateOnOff accepts null, so param.value() below is reached only with a non-null
        // param.
        if (!validateOnOff(param))
        {
            throw ParameterExceptionCreator.invalidParameterValue(name, param.value());
        }
    }

    /**
     * Checks the specified parameter is required.  If the element is not specified,
     * an exception will be thrown.
     *
     * @param name  name of the parameter
     * @param param parameter
     * @throws ETLException if the param is null
     */
    public void checkRequiredParam(String name, Object param) throws ETLException
    {
        if (param == null)
        {
            throw ParameterExceptionCreator.requiredParameterOmitted(name);
        }
    }

    /**
     * check whether list has no element or no list.
     *
     * @param list list
     * @return true if list == null or list has no elements
     */
    public boolean isEmptyList(Collection<?> list)
    {
        return list == null || list.size() == 0;
    }

    /**
     * Checks the specified parameter is required.  If the element is not specified,
     * an exception will be thrown.
     *
     * @param name  name of the parameter
     * @param param parameter
     * @throws ETLException if the param has no elements
     */
    public void checkRequiredParam(String name, Collection<?> param) throws ETLException
    {
        // A null collection and an empty one are both reported as omitted.
        if (isEmptyList(param))
        {
            throw ParameterExceptionCreator.requiredParameterOmitted(name);
        }
    }

    /**
     * Checks the specified parameter is required.  If the element is not specified,
     * an exception will be thrown.
     *
     * @param name  name of the parameter
     * @param param parameter
     * @throws ETLException if the param has no elements
     */
    public void checkRequiredParam(String name, int[] param) throws ETLException
    {
        if (param == null || param.length == 0)
        {
            throw ParameterExceptionCreator.requiredParameterOmitted(name);
        }
    }

    /**
     * Check whether number of parameter is one or more.
     *
     * @param params specified parameter of array
     * @return true if one or more of parameter is present, false if none.
     */
    public boolean isOneOrMoreOfSpecifiedParameters(Object... params)
    {
        // A null varargs array, for example a single null argument, returns false. So does an
        // array holding only nulls.
        if (params == null)
        {
            return false;
        }

        for (Object param : params)
        {
            if (param != null)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if only one of the parameter is specified.
     * it will raise an exception if both the parameter were specified or neither were specified.
     *
     * @param name1 parameter name 1
     * @param arg1  specary arg i
     * @param name2 parameter name 2
     * @param arg2  specary arg i+1
     * @throws ETLException ParameterExceptionCreator#notSpecifiedEitherOneOfParameters(String, String)
     *                      or ParameterExceptionCreator#simultaneousSpecifiedParams(String, String)
     */
    public <T> void checkOnlyOneIsSpecified(String name1, T arg1, String name2, T arg2)
            throws ETLException
    {
        // Only null counts as unspecified here. An empty string or collection counts as specified.
        // The both-specified case is left to the delegate.
        if (arg1 == null && arg2 == null)
        {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters(name1, name2);
        }
        checkOnlyOneIsSpecifiedOrBothNull(name1, arg1, name2, arg2);
    }

    /**
     * Checks if only one of the parameter is specified.
     * it will raise an exception if both the parameter were specified.
     *
     * @param name1 parameter name 1
     * @param arg1  specary arg i
     * @param name2 parameter name 2
     * @param arg2  specary arg i+1
     * @throws ETLException ParameterExceptionCreator#simultaneousSpecifiedParams(String, String)
     */
    public <T> void checkOnlyOneIsSpecifiedOrBothNull(String name1, T arg1, String name2, T arg2)
            throws ETLException
    {
        if ((arg1 != null) && (arg2 != null))
        {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams(name1, name2);
        }
    }

    /**
     * Checks if only one of the parameter is specified.
     * it will raise an exception if both the parameter were specified or neither were specified.
     *
     * @param name1 parameter name
     * @param arg1  specary arg
     * @param name2 parameter name 2
     * @param arg2  specary arg 2
     * @throws ETLException ParameterExceptionCreator#notSpecifiedEitherOneOfParameters(String, String)
     *                      or ParameterExceptionCreator#simultaneousSpecifiedParams(String, String)
     */
    public void checkOnlyOneIsSpecified(String name1, int[] arg1, String name2, int[] arg2)
            throws ETLException
    {
        // Unlike the generic overload, an empty array counts as not specified. INT_ZERO is unboxed
        // for each comparison with length.
        final Integer INT_ZERO = 0;

        // only one should be specified
        if ((arg1 == null || arg1.length == INT_ZERO) && (arg2 == null || arg2.length == INT_ZERO))
        {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters(name1, name2);
        }
        else if (arg1 != null && arg1.length != INT_ZERO && arg2 != null
                && arg2.length != INT_ZERO)
        {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams(name1, name2);
        }
    }

    /**
     * Checks whether the specified string is POSIX Graph format or not.
     *
     * @param chkStr string to check
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean isPosixGraphString(String chkStr)
    {
        // The pattern ends in "*", so the empty string is accepted. \p{Graph} covers visible ASCII
        // characters only, and a space is rejected.
        if (chkStr == null)
        {
            return false;
        }
        if (chkStr.matches(POSIX_GRAPH_STRING))
        {
            return true;
        }
        return false;
    }

    /**
     * Checks that both lists are the same size.
     * If the comparing lists are not the same size, an exception will be thrown.
     *
     * @param name1 Name of the first parameter
     * @param list1 Test subject 1
     * @param name2 Name of the second parameter
     * @param list2 Test subject 2
     * @throws ETLException it is thrown when the size of both parameters are not equal.
     */
    public void checkSameNumberOfParms(String name1, List<?> list1, String name2, List<?> list2)
            throws ETLException
    {
        // Null lists throw NullPointerException. Only sizes are compared, not contents.
        if (list1.size() != list2.size())
        {
            throw ParameterExceptionCreator.differentParameterSize(name1, list1.size(),
                    name2, list2.size());
        }
    }

    /**
     * Checks that both arrays are the same size.
     * If the comparing arrays are not the same size, an exception will be thrown.
     *
     * @param name1 Name of the first parameter
     * @param param1 Test subject 1
     * @param name2 Name of the second parameter
     * @param param2 Test subject 2
     * @throws ETLException it is thrown when the size of both parameters are not equal.
     */
    public void checkSameNumberOfParms(String name1, int[] param1, String name2, int[] param2)
            throws ETLException
    {
        // Null arrays throw NullPointerException. Only lengths are compared.
        if (param1.length != param2.length)
        {
            throw ParameterExceptionCreator.differentParameterSize(name1, param1.length,
                    name2, param2.length);
        }
    }

    /**
     * Validates the string based on the regular expression pattern and length. An exception
     * is thrown if the format is invalid.
     *
     * @param strToChk  a string to check
     * @param ptn       {@code Pattern} pattern
     * @param lengthMin {@code int} minimum length
     * @param lengthMax {@code int} maximum length
     * @param name      {@code String} parameter name
     * @throws ETLException ParameterExceptionCreator#invalidFormat(String, String)
     */
    public void checkStringFormat(String strToChk, Pattern ptn,
                                  int lengthMin, int lengthMax, String name) throws ETLException
    {
        if (!validateStringFormat(strToChk, ptn, lengthMin, lengthMax))
        {
            throw ParameterExceptionCreator.invalidFormat(name, strToChk);
        }
        return;
    }

    /**
     * Validates the string based on the regular expression pattern and length. It will return true if the
     * format is fine and an {@code false} value, if it wasn't.
     *
     * @param strToChk  a string to check
     * @param ptn       {@code Pattern} pattern
     * @param lengthMin {@code int} minimum length
     * @param lengthMax {@code int} maximum length
     * @return true is validate and false is invalidate
     */
    public boolean validateStringFormat(String strToChk, Pattern ptn, int lengthMin, int lengthMax)
    {
        // Reversed bounds fail fast before the string is examined. A null strToChk throws
        // NullPointerException below.
        if (lengthMin > lengthMax)
        {
            throw new IllegalArgumentException("lengthMax must be bigger than lengthMin.");
        }
        // Length is checked before the regex, so the pattern need not encode length. Length counts
        // UTF-16 chars, inclusive at both ends.
        if (strToChk.length() < lengthMin || lengthMax < strToChk.length())
        {
            return false;
        }
        if (ptn.matcher(strToChk).matches())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * check whether the specified is AlnumString or not.
     *
     * @param checkStr string to check
     * @return true if the specified string is AlnumString
     */
    public boolean isAlnumString(String checkStr)
    {
        // Matches ASCII letters and digits only. The empty string matches because of "*", and null
        // throws NullPointerException.
        return (FORMAT_ALNUM.matcher(checkStr).matches());
    }

    /**
     * check whether the specified string is AlnumString or not.
     *
     * @param checkStr  string to check
     * @param lengthMin minimum length of the string
     * @param lengthMax maximum length of the string
     * @return true if the specified string is AlnumString
     */
    public boolean isAlnumString(String checkStr, int lengthMin, int lengthMax)
    {
        if (lengthMin > lengthMax)
        {
            throw new IllegalArgumentException("Illegal call. lengthMax must be bigger than lentMin.");
        }
        if (checkStr.length() < lengthMin || checkStr.length() > lengthMax)
        {
            return false;
        }
        if (isAlnumString(checkStr))
        {
            return true;
        }
        return false;
    }

    /**
     * check whether the specified string is PrintableAsciiString or not.
     *
     * @param checkStr string to check
     * @return true if the specified string is PrintableAsciiString
     */
    public boolean isPrintableAsciiString(String checkStr)
    {
        // \p{Print} is ASCII 0x20 to 0x7E: the \p{Graph} characters plus space. The empty string
        // matches.
        return (PRINTABLE.matcher(checkStr).matches());
    }

    /**
     * check whether the specified string is PrintableAsciiString or not.
     *
     * @param checkStr  string to check
     * @param lengthMin minimum length of the string
     * @param lengthMax maximum length of the string
     * @return true if the specified string is PrintableAsciiString
     */
    public boolean isPrintableAsciiString(String checkStr, int lengthMin, int lengthMax)
    {
        if (lengthMin > lengthMax)
        {
            throw new IllegalArgumentException("Illegal call. lengthMax must be bigger than lentMin.");
        }
        // Bounds are inclusive. For example, with 1 to 4, "abcd" passes and "" fails before any
        // regex check.
        if (checkStr.length() < lengthMin || checkStr.length() > lengthMax)
        {
            return false;
        }
        if (isPrintableAsciiString(checkStr))
        {
            return true;
        }
        return false;
    }

    /**
     * check the PrintableAscii format string
     *
     * @param checkStr a string to check to {@code String}
     * @param lengthMin the minimum length of the string(0 <= lengthMin <= Int.Max)
     * @param lengthMax the maximum length of the string(lengthMin <= lengthMax <= Int.Max)
     * @param name the parameter name
     * @throws ETLException if there is a format violation, ParameterExceptionCreator#invalidFormat(String, String)
     */

    public void checkASCIIStringFormat(String checkStr, int lengthMin, int lengthMax, String name) throws ETLException
    {
        if (!isPrintableAsciiString(checkStr, lengthMin, lengthMax))
        {
            throw ParameterExceptionCreator.invalidFormat(name, checkStr);
        }
        else
        {
            return;
        }
    }

    /**
     * Checks iSCSI-name parameter.
     * Valid names start with "iqn." or "eui." and match the iSCSI name format;
     * other pattern is invalid
     *
     * @param checkStr string to check
     * @throws ETLException if there is a format violation, throws ParameterExceptionCreator#invalidFormat(String, String)
     */
    public void checkISCSINameParameterFormat(String checkStr) throws ETLException
    {
        // Both failures throw the same invalidFormat under the parameter name "iscsi". A null
        // checkStr throws NullPointerException.
        if ((checkStr.startsWith(PREFIX_EUI) || checkStr.startsWith(PREFIX_IQN)) == false)
        {
            throw ParameterExceptionCreator.invalidFormat(PARM_ISCSI, checkStr);
        }

        // After "iqn." or "eui.", up to 219 characters are allowed from lowercase letters, digits,
        // '-', ':' and '.'. That gives at most 223 characters in total. Uppercase is rejected, and
        // a bare "iqn." passes.
        Matcher m = ISCSI_NAME_FORMAT.matcher(checkStr);
        if (m.matches() == false)
        {
            throw ParameterExceptionCreator.invalidFormat(PARM_ISCSI, checkStr);
        }
    }

    /**
     * check whether the specified string is AlphanumericStringFormat or not.
     *
     * @param checkStr  string to check
     * @param lengthMin minimum length of the string
     * @param lengthMax maximum length of the string
     * @param name parameter name
     * @throws ETLException if there is a format violation, throws ParameterExceptionCreator
     *                      #invalidFormat(String, String)
     */

    public void checkAlnumStringFormat(String checkStr, int lengthMin, int lengthMax, String name) throws ETLException
    {
        // This throws IllegalStateException, whereas the sibling length checks throw
        // IllegalArgumentException. Length is tested first, so the regex runs only on strings of
        // acceptable length.
        if (lengthMin > lengthMax)
        {
            throw new IllegalStateException("Illegal call. lengthMax must be bigger than lentMin.");
        }
        if (checkStr.length() < lengthMin ||
                checkStr.length() > lengthMax ||
                !FORMAT_ALNUM.matcher(checkStr).matches())
        {
            throw ParameterExceptionCreator.invalidFormat(name, checkStr);
        }
        return;
    }

    /**
     * String is delimited in consideration of the escape character.
     *
     * @param target is an input character string.
     * @param delimiter is a delimiter character string by which you separate it.
     * @return an array of character string that is delimited
     */

    public String[] split(String target, String delimiter)
    {

        // A delimiter preceded by "\" is not split on, unless that "\" is itself escaped as "\\".
        String[] str = target.split("(?<=\\\\\\\\)" + delimiter + "|(?<!\\\\)" + delimiter);
        // The delimiter is inserted into the regex unquoted. It is therefore read as a regex here,
        // while the replace and indexOf steps below treat it as literal text. Results agree only
        // for delimiters without regex metacharacters.
        String[] retStr = new String[str.length];

        int i;
        // Every element except the last that ends in two backslashes loses one of them. For
        // example, with ",", the target a\\,b splits after the escaped backslash into "a\\" and
        // "b". "a\\" then becomes "a\".
        for (i = 0; i < str.length - 1; i++)
        {
            if (str[i].length() > 1
                    && str[i].substring(str[i].length() - 2, str[i].length()).equals("\\\\"))
            {
                retStr[i] = str[i].substring(0, str[i].length() - 1);
            }
            else
            {
                retStr[i] = str[i];
            }
        }
        // If the target holds only delimiters, for example ",,", split returns an empty array.
        // This guard then skips the copy.
        if (retStr.length > i)
        {
            retStr[i] = str[i];
        }

        // The escape character before a delimiter that was not split on is removed
        // from the delimited elements.
        String[] retStr2 = new String[str.length];
        for (int j = 0; j < str.length; j++)
        {
            // A delimiter kept by the split because of a single backslash is unescaped here. For
            // example, a\,b stays one element and becomes "a,b".
            retStr2[j] = retStr[j].replace("\\" + delimiter, delimiter);
        }

        // String#split() drops trailing empty elements, e.g. when the delimiter is placed
        // continuously at the end. Pad the result so that there is one more element
        // than the number of delimiters.

        String tmpTarget = target.replace("\\" + delimiter, "");
        // Escaped delimiters are removed before counting, so only delimiters that actually split
        // are counted.
        int count = 0;
        int idx = 0;
        while (idx >= 0)
        {
            idx = tmpTarget.indexOf(delimiter, idx);
            if (idx >= 0)
            {
                count++;
                // The search moves on by one character, so overlapping matches of a
                // multi-character delimiter are each counted.
                idx++;
            }
        }
        if (retStr2.length >= count + 1)
        {
            return retStr2;
        }

        // Padding restores trailing empty fields. For example, "a,b,," gives three delimiters and
        // becomes ["a", "b", "", ""]. ",," becomes ["", "", ""].
        String[] retStr3 = new String[count + 1];
        for (int j = 0; j < retStr2.length; j++)
        {
            retStr3[j] = retStr2[j];
        }
        for (int j = retStr2.length; j <= count; j++)
        {
            retStr3[j] = "";
        }
        return retStr3;
    }

    /**
     * Convert an {@code int} array into a list of {@code Integer}.
     *
     * @param array an int array to be converted
     * @return a converted list
     */
    public List<Integer> toList(int[] array)
    {
        // A null array throws NullPointerException.
        List<Integer> list = new ArrayList<Integer>(array.length);
        for (int elem : array)
        {
            list.add(elem);
        }
        return list;
    }

    /**
     * Convert an {@code int} array into a list of {@code PositiveInt}.
     *
     * @param array an int array to be converted
     * @return a converted list
     */

    public List<PositiveInt> toPositiveIntList(int[] array)
    {
        List<PositiveInt> list = new ArrayList<PositiveInt>(array.length);
        for (int elem : array)
        {
            // Each value passes through PositiveInt.valueOf. The list keeps the array order.
            list.add(PositiveInt.valueOf(elem));
        }
        return list;
    }

    /**
     * Checks the array if it contains {@code null} or not.
     *
     * @param name Parameter/Field/Variable name to be reported
     * @param list subject to be checked
     * @throws ETLException containsNullValue(String)
     */
    public void checkNoNullElements(String name, Collection<?> list) throws ETLException
    {
        // A null collection passes. Presence is checked separately by checkRequiredParam.
        if (list == null)
        {
            return;
        }

        // Collections that do not accept null queries may throw NullPointerException here instead
        // of returning false.
        if (list.contains(null))
        {
            throw ParameterExceptionCreator.containsNullValue(name);
        }
    }

    /**
     * Check the {@link OnOff} parameter for undefined values.
     *
     * @param name param name
     * @param onOffParam {@link OnOff}
     * @throws ETLException invalidParameterValue(String, String)
     */

    public void checkFormat(String name, OnOff onOffParam) throws ETLException
    {
        // Unlike validateOnOff, a null onOffParam throws NullPointerException here.
        if (!OnOff.exists(onOffParam.value()))
        {
            throw ParameterExceptionCreator.invalidParameterValue(name, onOffParam.value());
        }
    }


    /**
     * Find duplication data from specified data and validation.
     * Some data considered as same is found from list specified data and validation.
     *
     * @param <T> Target data type.
     * @param <V> Duplication check type.
     * @param list target data.
     * @param duplicationCheckInf duplication check operation and data.
     * @return the duplication data using Object V.
     */

    public <T, V>V findDuplicationData(List<T> list, DuplicationCheck<T, V> duplicationCheckInf)
    {
        // getTarget is called only for elements accepted by isTarget. Keys are compared by
        // equals/hashCode, and the first repeated key in list order is returned. A repeated null
        // key returns null, the same as no duplicate.
        final Set<V> duplicatoinChecker = new HashSet<V>();
        for (T elem : list)
        {
            if (!duplicationCheckInf.isTarget(elem))
            {
                continue;
            }
            V data = duplicationCheckInf.getTarget(elem);
            if (duplicatoinChecker.contains(data))
            {
                return data;
            }
            duplicatoinChecker.add(data);
        }
        return null;
    }


    /**
     * Check parameter ("?", leading "$", leading "%" and non-printable-ASCII are not permitted.)
     * for electric NV engine.
     *
     * @param name  {@code String} parameter name for communicate fail info
     * @param paramval {@code String} parameter value
     * @throws ETLException if there is a format violation,
     * ParameterExceptionCreator#invalidParameterValue(String, String)
     */
    public void checkStringForNOrca(String name, String paramval) throws ETLException
    {
        // A null paramval throws NullPointerException.
        if (!isStringForNOrca(paramval))
        {
            throw ParameterExceptionCreator.invalidParameterValue(name, paramval);
        }
    }
    
    /**
     * Check Alias parameter for electric NV engine.
     * 
     * @param name  {@code String} parameter name for communicate fail info
     * @param aliasParamValue {@code String} Alias parameter value
     * @throws ETLException if there is a format violation,
     * ParameterExceptionCreator#invalidParameterValue(String, String)
     */
    public void checkAliasStringForNOrca(String name, String aliasParamValue) 
                                            throws ETLException
    {
        if (!isAliasStringForNOrca(aliasParamValue))
        {
            throw ParameterExceptionCreator.invalidParameterValue(name, aliasParamValue);
        }
    }
    
    /**
     * Check BoxId String parameter for electric NV engine.
     * 
     * @param name  {@code String} parameter name for communicate fail info
     * @param boxIdParamValue {@code String} BoxId String parameter value
     * @throws ETLException if there is a format violation,
     * ParameterExceptionCreator#invalidParameterValue(String, String)
     */
    public void checkBoxIdStringForNOrca(String name, String boxIdParamValue) 
                                            throws ETLException
    {
        if (!isBoxIdStringForNOrca(boxIdParamValue))
        {
            throw ParameterExceptionCreator.invalidParameterValue(name, boxIdParamValue);
        }
    }
    
    /**
     * Check parameter ("?", leading "$", leading "%" and non-printable-ASCII are not permitted.)
     * for rapid rebuild engine.
     * @param paramval String parameter value
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean isStringForFastRebuild(String paramval)
    {
        // "?" is rejected anywhere, but "$" and "%" only at the start. For example, "a$b" passes
        // and "$ab" fails. The empty string passes.
        if (paramval.contains("?") || paramval.startsWith("$") || paramval.startsWith("%"))
        {
            return false;
        }
        return isPrintableAsciiString(paramval);
    }

    /**
     * Check parameter ("?", leading "$", leading "%" and non-printable-ASCII are not permitted.)
     * for electric NV engine.
     * @param paramval String parameter value
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    private boolean isStringForNOrca(String paramval)
    {
        // These rules are the same as in isStringForFastRebuild.
        if (paramval.contains("?") || paramval.startsWith("$") || paramval.startsWith("%"))
        {
            return false;
        }
        return isPrintableAsciiString(paramval);
    }
    
    /**
     * Check Alias parameter for electric NV engine.
     * @param paramval string parameter value
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    private boolean isAliasStringForNOrca(String paramval)
    {
        // Length 1 to 255 inclusive is checked first. A comma is also rejected, which the plain
        // NOrca check allows.
        if (paramval.length() < 1 || paramval.length() > 255) 
        {
            return false;
        }
        if (paramval.contains(","))
        {
            return false;
        }
        return isStringForNOrca(paramval);
    }
    
    /**
     * Check boxId parameter for electric NV engine.
     * @param boxIdParamValue {@code String} parameter value
     * @return boolean {@code boolean} whether the parameter is OK or not
     */
    public boolean isBoxIdStringForNOrca(String boxIdParamValue)
    {
        // The value must be exactly 40 characters from digits, uppercase letters and '#'.
        // Lowercase is rejected, and null throws NullPointerException.
        Matcher matcher = VALID_BOXID_STR_PATTERN.matcher(boxIdParamValue);
        return matcher.matches();
    }

    /**
     * Check diskNumber parameter for electric NV engine.
     *
     * @param name {@code String} parameter name for communicate fail info.
     * @param diskNumberList {@code List<PositiveInt >} disk number list.
     * @throws ETLException if there is a format violation.
     */
    public void checkDiskNumberListForNOrca(String name, List<PositiveInt> diskNumberList)
                                                        throws ETLException
    {
        // An empty list passes. The first failing element is the one reported, and a null list
        // throws NullPointerException.
        for (PositiveInt diskNumber : diskNumberList)
        {
            if (!isDiskNumberForNOrca(diskNumber))
            {
                throw ParameterExceptionCreator.invalidParameterValue(name, diskNumber);
            }
        }
    }

    /**
     * Check diskNumber parameter for electric NV engine.
     *
     * @param diskNumber {@code PositiveInt} disk number.
     * @return boolean {@code boolean} whether the parameter is OK or not.
     */
    public boolean isDiskNumberForNOrca(PositiveInt diskNumber)
    {
        // Bits above the low byte give xsaNo, and the low byte gives hbaPort. For example, 0x0163
        // (355) has xsaNo 1 and hbaPort 99, so it is valid. 0x0164 has hbaPort 100, so it is
        // invalid.
        int xsaNo   = diskNumber.intValue() >> 8;
        int hbaPort = diskNumber.intValue() & 0xFF;
        // xsaNo < 256 limits non-negative values to below 0x10000.
        if (xsaNo < 256 && hbaPort < 100)
        {
            return true;
        }
        return false;
    }

    /**
     * This is interface of duplication check. <br>
     * Used by {@link #findDuplicationData(List, DuplicationCheck)} <br>
     * Following operation is performed;<br>
     * <ol>
     * <li>Whether same data is target of check or not check using {@link #isTarget(Object)}</li>
     * <li>Data to check duplication is obtained using {@link #getTarget(Object)}</li>
     * </ol>
     * @param <T> Target data type.
     * @param <V> Duplication check type.
     */
    public interface DuplicationCheck<T, V>
    {
        /**
         * Check whether the data is target of check or not.
         *
         * @param data target data.
         * @return if target of check, return true. if not target of check ,return false.
         */
        boolean isTarget(T data);
        /**
         * get Target data to check duplication .
         *
         * @param data target data.
         * @return data to check duplication.
         */
        V getTarget(T data);
    }
    
}
