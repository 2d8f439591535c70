package com.dalrotia.ocg.standard.business.travelshopper.framework;

import java.util.Collection;

/**
 * ID generation utility.
 */
public abstract class IDGenerator
{
	/**
	 * Generates a base36 ID (0-9, a-z) not contained in the collection provided.
	 * @param existingIDs The existing IDs to check against
	 * @return a String, should not be Null.
	 */
	public static final String generateAlphaNumericID ( final Collection existingIDs )
	{
		/**
		 * A counter whose digits are mapped to 0-9 then a-z.
		 * Each character starts at '0' and can get up to 'z'.
		 */
		char[] prefix = new char[1];
		// The counter runs little-endian: prefix[0] is the lowest digit and changes first, so "z0"
		// is followed by "01".
		prefix[0]= '0';
		
		/**
		 * As long as the current generated candidate is contained within the collection,
		 * we increase the count, starting with the first character.
		 */
		while (existingIDs.contains(new String(prefix)))
		{
			int i;
			for (i=0; i<prefix.length; i++)
			{
				char c = prefix[i];
				
				/**
				 * As soon as we have modified the current prefix character,
				 * stop the loop. If the current prefix character is at its max
				 * value, then we set it to its min value and continue.
				 */
				if ((c>='0'&&c< '9')||(c >= 'a'&& c<'z'))
				{
					prefix[i]++;
					break;
				} 
				else if (c == '9')
				{
					prefix[i] = 'a';
					break;
				}
				else /* c = 'z' */
				{
					prefix[i]= '0';
				}
			}
			
			/**
			 * If we had to reset ALL prefix characters, then increase the prefix length.
			 */
			if (i == prefix.length)
			{
				prefix = new char[prefix.length+1];
				for (i=0;i<prefix.length;i++)
				{
					prefix[i]='0';
				}
			}
		}
		return new String(prefix);
	}
	
	/**
	 * Generates the lowest non-negative integer ID not contained in the collection provided.
	 */
	public static final Integer generateNumericID (final Collection existingIDs)
	{
		// An empty collection gives 0. Each i is boxed to an Integer, so a collection holding
		// Longs or Strings never matches and 0 is returned.
		for (int i=0;i<Integer.MAX_VALUE; i++)
		{
			if (!existingIDs.contains(i))
			{
				return i;
			}
		}
		
		/**
		 * Should never happen, but in case something does not work as expected.
		 */
		return -1;
	}
}
