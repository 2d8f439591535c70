package com.dalrotia.cdp.domain;

public final class ConcealmentHelper
{

 	/**
	 * Method CreditCardConcealment.
     * replace all but the last four characters of the string received with X.
     * Strings of four characters or less give an empty result.
	 * @param ValueToProcess
	 * @return <code>String</code>
	 */
	public static String creditCardConcealment( String ValueToProcess )
	{
		String res = ""; 
		// A null argument throws NullPointerException here.
		int size = ValueToProcess.length();
		
		if( size > 4 )
		{
			// Example: "1234567890" gives six X then "7890", i.e. "XXXXXX7890".
			for ( int i = 0; i < (size - 4); i++)
			{
				res += "X"; 			
			}
			res += ValueToProcess.substring( size - 4);
		}
		
		return res;
	}
}
