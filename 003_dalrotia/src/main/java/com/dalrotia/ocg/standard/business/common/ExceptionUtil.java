package com.dalrotia.ocg.standard.business.common;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Utility class that contains methods to work with exception.
 */
public class ExceptionUtil 
{
	
	/**
	 * Repackage the exception to have the maximum of information in the smallest memory space.<br />
	 * <b>The stack traces of the initial exceptions are truncated too.</b>
	 * @param t - throwable to repackage
	 * @return throwable repackaged (instance of t changed).
	 * @deprecated.
	 */
	@Deprecated
	public static Throwable pack(Throwable t)
	{
		final int sizeLogs = 4;
		
		// Initial exceptions are truncated first, depth first, so the whole chain is shortened. t
		// itself is changed and returned, and a null t throws NullPointerException.
		if (BaseException.class.isInstance(t))
		{
			BaseException base = (BaseException)t;
			if (base.hasInitialException()) pack(base.getInitialException());			
		}

		StackTraceElement[] trace = t.getStackTrace();
		
		// Traces of four frames or fewer are left as they are. A 10-frame trace keeps frames 0 to
		// 3.
		if (trace != null && trace.length > sizeLogs)
		{
			StackTraceElement[] result = new StackTraceElement[sizeLogs];
			for (int i = 0;i < trace.length && i < sizeLogs; i++)
			{
				result[i] = trace[i];
			}
			
			t.setStackTrace(result);
		}
		
		return t;
	}

	/**
	 * Concat stack trace of the exception <b>only</b>.
	 * @param t - throwable to operate on.
	 * @param numberStackTraceToConcat - number of stack trace element to concat
	 * @return string with concat stack
	 */
	public static String concatStackTrace(Throwable t, int numberStackTraceToConcat)
	{
		StringBuffer filterString = new StringBuffer();
		
		if (t != null)
		{
			StackTraceElement[] trace = t.getStackTrace();
			
			if (trace != null)
			{
				for (int i = 0;i < trace.length && i < numberStackTraceToConcat; i++)
				{
					StackTraceElement element = trace[i];
					if (element != null)
					{
						filterString.append(element.toString());
						filterString.append(" ");
					}
				}
			}
		}
		
		// Drops the trailing space, so frames A and B give "A B". A null t, or a count of zero or
		// less, gives "".
		if (filterString.length() != 0)
		{
			filterString.deleteCharAt(filterString.length() - 1);
		}
		
		return filterString.toString();
	}			
}
