/*
 * Converts a rate between plain fields, a generic DataMap and an externalized stream. The rate
 * holds an array of PriceType entries plus a bag of any other keys. fillFromDataMap reads the
 * shape that toDataMap writes: LIST_PRICE becomes the price array, and every other key is kept
 * verbatim in the bag and written back, so unrecognized data survives a round trip. An optional
 * cache lets shared nested prices convert once, keyed by object when writing and by DataMap when
 * reading. writeExternal and readExternal share one field order, bag first and then prices, that
 * both must keep.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.common;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RateType
    implements DataMapConvertible, Externalizable
{
    /**
     * Holds every input key other than LIST_PRICE with its raw value; it stays null until the
     * first such key arrives, and equals and writeExternal treat null as distinct from an empty
     * map.
     */
    private HashMap bag;
    private PriceType [] listPrice;

    /**
     *  getListPrice
     */
    public PriceType [] getListPrice() 
    {
        return listPrice;
    }

    /**
     *  setListPrice with the given argument.
     */
    public void setListPrice(PriceType [] listPrice)
    {
        this.listPrice = listPrice;
    }

    
    /**
     * Builds a fresh DataMap: each price is converted in array order and added under LIST_PRICE,
     * then every bag entry is copied in unchanged; with no prices and no bag the result is empty.
     */
    public DataMap toDataMap(Map cache) {
        DataMap result = new DataMap();
        DataMap dm;        
        
        if (listPrice != null) {
            for (int i=0; i<listPrice.length; i++) {
                // With a cache, a price already converted reuses its earlier DataMap, so a
                // PriceType appearing twice maps to the same DataMap object.
                if (cache != null) {
                    dm = (DataMap)cache.get(listPrice[i]);
                    if (dm == null) {
                        dm = listPrice[i].toDataMap(cache);
                        cache.put(listPrice[i], dm);
                    }
                } else {
                    dm = listPrice[i].toDataMap(cache);
                }
                result.add("LIST_PRICE", dm);
            }        
        }

        if (bag != null) {
            Iterator it = bag.entrySet().iterator();
            Map.Entry entry;
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
    
    /**
     * Changes only fields whose keys are present: without LIST_PRICE the current array stays, and
     * bagged keys add to any existing bag.
     */
    public void fillFromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            return;
        }
        
        DataList listPriceList;
        int listPriceListSize;
        DataMap listPriceDm;

        PriceType cachedPriceType;
        
        Iterator it = dm.keySet().iterator();
        String key;
        while (it.hasNext()) {
            key = (String) it.next();
                       
            // The array is rebuilt to the list's size, so a three-entry list gives a new length-3
            // array replacing any earlier one; if getAsDataList yields null the key is neither
            // stored nor bagged.
            if (key.equals("LIST_PRICE")) {
                listPriceList = dm.getAsDataList("LIST_PRICE");
                if (listPriceList != null) {
                    listPriceListSize = listPriceList.size();
                    listPrice = new PriceType[listPriceListSize];
                    for (int i = 0; i<listPriceListSize; i++) {
                        listPriceDm = listPriceList.getDataMapAt(i);
                        // Reverse cache direction: the source DataMap is the key, so the same map
                        // seen twice yields the same PriceType instance.
                        if (cache != null) {
                            cachedPriceType = (PriceType)cache.get(listPriceDm);
                            if (cachedPriceType == null) { 
                                cachedPriceType= PriceType.fromDataMap(listPriceDm, cache);
                                cache.put(listPriceDm, cachedPriceType);                                
                            }
                            listPrice[i] = cachedPriceType; 
                        } else {
                            listPrice[i] = PriceType.fromDataMap(listPriceDm, cache);
                        }
                    }
                }
            } else {
                addToBag(dm, key);
            }
        }
    }
    
    /**
     * Null input gives null, so callers converting optional children must handle a null result.
     */
    public static RateType fromDataMap(DataMap dm, Map cache)
    {
        if (dm == null) {
            return null;
        }
        RateType rateType = new RateType();
        rateType.fillFromDataMap(dm, cache);
        return rateType;
    }
    
    /**
     * Keeps positions, element i coming from list entry i; a null list gives null rather than an
     * empty array.
     */
    public static RateType [] fromDataList(DataList list, Map cache)
    {
        if (list == null) {
            return null;
        }

        int listSize = list.size();
        RateType [] arrayOfRateType = new RateType[listSize];
        for (int i = 0; i<listSize; i++) {
            arrayOfRateType[i] = fromDataMap(list.getDataMapAt(i), cache); 
        }
        return arrayOfRateType;
    }
    
    public static DataList toDataList(RateType [] arrayOfRateType, Map cache)
    {
        DataList result = new DataList();
        
        for (int i=0; i<arrayOfRateType.length; i++) {
            result.add(arrayOfRateType[i].toDataMap(cache));
        }
        
        return result;
    }
    
    /**
     * Arrays.equals treats two null arrays as equal and otherwise compares elements pairwise; a
     * null bag matches only a null bag.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
  
        // instanceof also takes care of null argument
        if (!(obj instanceof RateType)) {
            return false;
        }
      
        RateType anInstanceOfThisClass = (RateType)obj;

        if (!Arrays.equals(listPrice, anInstanceOfThisClass.listPrice)) {
            return false;
        }
        if (bag == null && anInstanceOfThisClass.bag != null)
        {
          return false;
        } else if (bag != null)
        {
          if (!bag.equals(anInstanceOfThisClass.bag))
          {
            return false;
          }
        }
        return true;
    }
    
    /**
     * Stores the raw value from dm under the same key, replacing any earlier value for it.
     */
    private void addToBag(DataMap dm, String key) {
        if (bag == null) {
            bag = new HashMap();
        }
        bag.put(key, dm.get(key));
    }
    
    // get keys used to build the bag map
    public DataMap getBagKeys()
    {
    	// Each bag key is prefixed with this class's fully qualified name and a dot and stored as
    	// both key and value, so key FOO appears as that name followed by .FOO; keys from every
    	// nested price are merged in.
    	DataMap dmResult = new DataMap();

      String strKey;

      if (bag != null){
      	Iterator i = bag.keySet().iterator(); 
      	while (i.hasNext()) {
      		strKey = (String) i.next();
      		strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.common.RateType." + strKey;
      		dmResult.put(strKey, strKey);
      	}
      }

      if (listPrice != null){
        for (int index = 0; index < listPrice.length; index++) {
            dmResult.putAll(listPrice[index].getBagKeys());
        }
      }

      return dmResult;
    }
    
    /**
     * Sums the hashes of non-null prices only, giving 0 for a null or empty array; leaving out the
     * bag stays consistent with equals, since equal objects have equal price arrays.
     */
    public int hashCode()
    {
        int hashCode = 0;

        if (listPrice != null)
        {
            for (int i = 0; i<listPrice.length; i++)
            {
                if (listPrice[i] != null)
                {
                    hashCode += listPrice[i].hashCode();
                }
            }
        }

        return hashCode;
    }

	// -------------------------------------------------------------------------
	// Implementation of Externalizable
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
	  // Each field is preceded by a boolean presence flag; readExternal reads the same flags in
	  // the same order, so changing one method alone misaligns the stream.
	  if (bag != null)
	  {
	    out.writeBoolean(true);
	    out.writeObject(bag);
	  } else {
	    out.writeBoolean(false);	    
	  }
	
	  if (listPrice != null) {
	      out.writeBoolean(true);
	      // The length goes before the elements so readExternal can size the array; each PriceType
	      // then writes its own fields inline rather than as a serialized object.
	      out.writeInt(listPrice.length);
	      for (int i=0; i<listPrice.length; i++) {
	          listPrice[i].writeExternal(out);
	      }
	  } else {
	      out.writeBoolean(false);
	  }
	  
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
	  if (in.readBoolean()) {
	    bag = (HashMap)in.readObject();
	  } else {
	      bag = null;
	  }

	  if (in.readBoolean()) {
	      int n = in.readInt();
	      // Fresh PriceType instances are created with the no-arg constructor and filled from the
	      // stream at the current position.
	      listPrice = new PriceType[n];
	      for (int i=0; i<n; i++) {
	          listPrice[i] = new PriceType();
	          listPrice[i].readExternal(in);
	      }
	  } else {
	      listPrice = null;        
	  }
	}
	
}
