package com.dalrotia.cdp.domain.dossier.pojos.configuration;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <P>
 * An UserConfiguration object keeps a list of ComponentConfigurations.
 * </P>
 */

public class UserConfiguration implements Serializable
   {
	/**
	 * An array of ComponentConfiguration - to provide access to
	 * information configured for the specified Component.
	 */
    protected ArrayList arrayOfConfigs;

	/**
	 * Applies only when setArrayOfConfigsItem creates the list. It sets the initial capacity, not
	 * a size limit.
	 */
	private static final int DEFAULT_LISTSIZE = 12;

	/**
	 * Creates an empty UserConfiguration.
	 */
	public UserConfiguration()
	  {
	  super();
	  }


	/**
	 * Returns the list of ComponentConfigurations of the UserConfiguration object,
	 * creating an empty one if none is set.
	 *
	 * @return ArrayList of ComponentConfiguration
	 */
	public ArrayList getArrayOfConfigs()
	  {
	  // Created lazily, so this never returns null. Callers get the live list, and changes to it
	  // change this object.
	  if ( arrayOfConfigs == null )
		{
			arrayOfConfigs = new ArrayList();
		}
	  return arrayOfConfigs;
	  }

    /**
     * Returns the instance of the ComponentConfiguration identified by the key.
     * The method can dynamically create a ComponentConfiguration
     * in case this is not available in the current settings of the
     * object
     * @param key int
     * @param initIfNull boolean
     * @return ComponentConfiguration mapped to the key.
     *
     * @throws IndexOutOfBoundsException if the argument 'key' is not lower than the
     *        number of ComponentConfigurations listed by the collection and initIfNull is false.
     */
    public ComponentConfiguration getArrayOfConfigsItem(int key, boolean initIfNull) {
      // Negative keys give null and never throw.
      if( key < 0 ) return (ComponentConfiguration) null;
      ComponentConfiguration itm = (ComponentConfiguration) null;
      if(arrayOfConfigs == null) {
        // Without a list and without initIfNull, the result is null, not an exception.
        if(!initIfNull) return (ComponentConfiguration) null;
        itm = new ComponentConfiguration();
        setArrayOfConfigsItem(key, itm);
      } else {
        try {
          itm = (ComponentConfiguration) arrayOfConfigs.get(key);
        } catch (IndexOutOfBoundsException ioe) {
          // itm is still null here, so an out-of-range key is rethrown exactly when initIfNull is
          // false. Otherwise the list is padded and a new item stored.
          if(itm != null || initIfNull == false) throw new IndexOutOfBoundsException(ioe.getMessage());
          itm = new ComponentConfiguration();
          setArrayOfConfigsItem(key, itm);
        }
        // A null slot left by padding is filled when initIfNull is true.
        if(itm == null && initIfNull) {
          itm = new ComponentConfiguration();
          setArrayOfConfigsItem(key, itm);
        }
      }
      return itm;
    }

    /**
     * Stores the item at the given position, padding the list with nulls
     * when the position lies beyond its end.
     */
    public void setArrayOfConfigsItem(int key, ComponentConfiguration item) {
      // Negative keys are ignored silently.
      if( key < 0 ) return;
      if(this.arrayOfConfigs == null)
        this.arrayOfConfigs = new ArrayList(DEFAULT_LISTSIZE);
      int sz = arrayOfConfigs.size();
      if(key == sz) {
        arrayOfConfigs.add(key, item);
      } else if(key > sz) {
        for(int i = sz; key > i; i++ ) {
          arrayOfConfigs.add(i, null);
        }
        arrayOfConfigs.add(key, item);
      } else if(0 <= key && key < sz) {
        arrayOfConfigs.set(key, item);
      }
    }


	/**
	 * Sets the ComponentConfigurations' values to the UserConfiguration object.
	 *
	 * @param arrayOfConfigs arrayOfConfigs
	 */
	public void setArrayOfConfigs(ArrayList arrayOfConfigs)
	  {
	  // Stores the given reference without copying. A null list is recreated lazily on the next
	  // access.
	  this.arrayOfConfigs = arrayOfConfigs;
	  }


}
