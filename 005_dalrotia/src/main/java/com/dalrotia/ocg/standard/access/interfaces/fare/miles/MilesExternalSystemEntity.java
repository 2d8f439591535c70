/*
 * Base for the miles entities: each subclass must turn itself into a generated object for a
 * request and fill itself from one received in a response. equals and hashCode are implemented
 * once here by reflection. They read every declared field of the concrete class and of this base
 * class, including private and static ones, after making them accessible. Array fields are
 * compared and hashed element by element, and any other value uses its own equals and hashCode.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Base entity class for miles request and response data
 */
abstract class MilesExternalSystemEntity implements Serializable {

	private static final long serialVersionUID = 7769163567843137796L;
	/**
	 * Wildcard fare partition; ExternalSystemTotalMilesInfo treats itineraries whose first entry
	 * carries it as not per fare family.
	 */
	protected static final String FARE_PARTITION_WILD_CARD = "[*]";
	
    protected static String createFareFamilyWildCard() {
        return FARE_PARTITION_WILD_CARD;
    }

    protected abstract Object toVerbHandlerObject(); // Used in the request

    protected abstract void fromVerbHandlerObject(Object object); // Used in the response
    
    
    
    @Override
    public boolean equals(Object o)
    {
    	if (this == o)
    	{
    		return true;
    	}

		if (o == null)
		{
			return false;
		}

		// Requires the exact same runtime class, so an instance never equals one of a different
		// subclass, even if their field values match.
		Class ownClass = getClass();
		
    	return ownClass.equals(o.getClass())
        	   && equalFields(getFields(ownClass), o)
        	   && equalFields(getFields(MilesExternalSystemEntity.class), o);
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 31;
        
        // Combines the base-class field hash with the concrete-class field hash; for example, base
        // fields hashing to 7 and subclass fields to 11 give 31 * 7 + 11 = 228.
        return PRIME * hashCodeFields(getFields(MilesExternalSystemEntity.class)) 
                + hashCodeFields(getFields(getClass()));
    }

    /**
     * Returns false at the first differing field, and null matches only null. An
     * IllegalAccessException makes the objects unequal rather than propagating. o must be of the
     * same class, which equals checks before calling this.
     */
    private boolean equalFields(Field[] fields, Object o)
    {
		try
		{
			Object valuethis;
			Object valueo;
			
			if (fields != null)
			{
				for (int fieldIdx = 0 ; fieldIdx < fields.length; fieldIdx++)
				{
					valuethis = fields[fieldIdx].get(this);
					valueo = fields[fieldIdx].get(o);
					
					if (valuethis == null)
					{
						if (valueo != null)
						{
							return false;
						}
					}
					else if (fields[fieldIdx].getType().isArray())
					{
						// Arrays.equals compares element by element with equals, so two distinct
						// arrays with equal contents match; the cast expects an array of objects.
						if (!Arrays.equals((Object[])valuethis, (Object[])valueo))
						{
							return false;
						}
					}
					else if (!valuethis.equals(valueo))
					{
						return false;
					}
				}
			}
			return true;
		}
		catch (IllegalAccessException iae)
		{
			return false;	
		}
    }

    private Field[] getFields(Class cl)
    {
    	// getDeclaredFields returns only the fields declared on this exact class, not inherited
    	// ones, which is why equals and hashCode call this for both the concrete class and the
    	// base class.
    	Field[] fields = cl.getDeclaredFields();
    	
    	if (fields != null && fields.length > 0)
    	{
    		//A mutator for the accessible flag on reflected objects. This is required in order
    		//to read private fields.
    		AccessibleObject.setAccessible(fields, true);
    	}
    	
    	return fields;
    }
    private int hashCodeFields(Field[] fields)
    {
        if (fields != null && fields.length > 0)
        {
            final int PRIME = 31;
            int result = 1;
            
            for (int fieldIdx = 0 ; fieldIdx < fields.length; fieldIdx++)
            {
                // Each field multiplies the running value by 31 before adding its hash, so two
                // fields hashing to a and b give (31 + a) * 31 + b; a null field adds 0, and an
                // access failure is skipped.
                result *= PRIME;

            	try
            	{
            		Object valuethis = fields[fieldIdx].get(this);
            		
            		if (valuethis != null)
            		{
            		    if (fields[fieldIdx].getType().isArray())
            		    {
            		        result += hashCodeArray((Object[])valuethis);
            		    }
            		    else
            		    {
            		        result += valuethis.hashCode();		
            		    }
            		}
            	}
            	catch (IllegalAccessException iae)
            	{
            		// Ignore it
            	}
            }
            return result;
        }
        // A class with no declared fields contributes 0.
        return 0;
    }
    
    private int hashCodeArray(Object[] array)
    {
        // Same 31-based scheme per element, so [x, y] gives 961 + 31x + y; a null or empty array
        // gives 0 and null elements add 0, which keeps it consistent with Arrays.equals in
        // equalFields.
        if (array != null && array.length > 0)
        {
            final int PRIME = 31;
            int result = 1;

            for (int arrayIdx = 0 ; arrayIdx < array.length; arrayIdx++)
            {
                result *= PRIME;
                
                if (array[arrayIdx] != null)
                {
                    result += array[arrayIdx].hashCode();
                }
            }
            
            return result;
        }
        
        return 0;
    }
}
