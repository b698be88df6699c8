package com.belnonex.storagesystem.micc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility of Old code.
 *
 */
public class LegacyCodeUtil {
	
	public LegacyCodeUtil() {
		
	}
	
	/**
	 * Split CSV string.<br>
	 * A value is added when its closing quote is reached;
	 * a doubled quote inside a value is kept as one quote character.<br>
	 *  
	 * @param csv CSVString
	 * @return list of splitted string
	 */
	public List<String> split( String csv )
	{
		List<String> list = new ArrayList<String>();
		boolean bStringStarted = false;
		
		LegacyCodeCsvParser parser = new LegacyCodeCsvParser( csv );
		// Outside a value, the first non-comma character opens one and is not kept; a value still
		// open when the input ends is never added.
		while( parser.isNotLast() )
		{
			if( bStringStarted )
			{
				if( parser.isQuote() )
				{
					if( parser.isQuoteChar() )
					{
						parser.pushChar();
						// Skips the second quote of the pair, so together with the loop's next()
						// both are passed.
						parser.next();
					}
					else
					{
						bStringStarted = false;
						list.add( parser.popValue() );
					}
				}
				else
				{
					parser.pushChar();
				}
			}
			else
			{
				if( ! parser.isComma() )
				{
					bStringStarted = true;
				}
			}
			parser.next();
		}
		
		return list;
	}
}
