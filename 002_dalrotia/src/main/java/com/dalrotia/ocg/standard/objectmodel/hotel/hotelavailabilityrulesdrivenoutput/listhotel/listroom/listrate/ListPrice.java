/*
 * Holds a listed price: subtotal, price, a currency Description, an exchange rate and a flag. It
 * converts them to and from the DataMap dictionary form and Java externalized form. Conversion in
 * either direction can share one cache map, so repeated currencies map to one DataMap or one
 * Description instance. Keys that match no field are kept in bag and written back by toDataMap.
 * The currency is nested through Description's own conversion, externalization and bag-key
 * methods. writeExternal and readExternal depend on one fixed field order.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.listrate;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.common.Description;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListPrice implements DataMapConvertible, Externalizable {

  private Float subTotal;

  private Float price;

  private Description currency;

  private Float exchangeRate;

  private Boolean estimatedFromTotal;

  public Float getSubTotal() { 
    return subTotal;
  }

  public void setSubTotal(Float subTotal) {
    this.subTotal = subTotal;
  }

  public Float getPrice() { 
    return price;
  }

  public void setPrice(Float price) {
    this.price = price;
  }

  public Description getCurrency() { 
    return currency;
  }

  public void setCurrency(Description currency) {
    this.currency = currency;
  }

  public Float getExchangeRate() { 
    return exchangeRate;
  }

  public void setExchangeRate(Float exchangeRate) {
    this.exchangeRate = exchangeRate;
  }

  public Boolean getEstimatedFromTotal() { 
    return estimatedFromTotal;
  }

  public void setEstimatedFromTotal(Boolean estimatedFromTotal) {
    this.estimatedFromTotal = estimatedFromTotal;
  }

  /**
   * Scalar fields are added only when non-null; bag entries come last and would replace any known
   * key they matched.
   */
  public DataMap toDataMap(Map cache) {
    DataMap result = new DataMap();
    if (subTotal != null) {
      result.put("SUB_TOTAL", subTotal);
    }
    if (price != null) {
      result.put("PRICE", price);
    }
    if (currency != null) {
      DataMap dm = null;
      // With a cache, the Description object is the key, so a currency already converted in this
      // pass reuses its DataMap instead of building a new one. Without a cache, it is converted
      // each time.
      if ( cache != null) {
        dm = (DataMap)cache.get(currency);
        if (dm == null) {
          dm = currency.toDataMap(cache);
          cache.put(currency, dm);
        }
      } else {
        dm = currency.toDataMap(cache);
      }
      result.put("CURRENCY", dm);
    }
    if (exchangeRate != null) {
      result.put("EXCHANGE_RATE", exchangeRate);
    }
    if (estimatedFromTotal != null) {
      result.put("ESTIMATED_FROM_TOTAL", estimatedFromTotal);
    }
    if (bag != null) {
      Iterator it = bag.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        result.put(entry.getKey(), entry.getValue());
      }
    }
    return result;
  }

  /**
   * Walks the keys present in dm, so absent keys leave fields unchanged; unmatched keys go to bag.
   */
  public void fillFromDataMap(DataMap dm, Map cache) {
    if (dm == null) {
      return;
    }
    Iterator it = dm.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      if (key.equals("SUB_TOTAL")) {
         subTotal = dm.getFloat("SUB_TOTAL");
         continue;
      }
      if (key.equals("PRICE")) {
         price = dm.getFloat("PRICE");
         continue;
      }
      if (key.equals("CURRENCY")) {
         // Here the cache is keyed by the currency DataMap, the reverse of toDataMap. Two prices
         // whose currency maps match as cache keys end up pointing at one shared Description, so
         // changing that currency through one price changes it for both.
         DataMap dmToConvert = dm.getDataMap("CURRENCY");
         if (cache != null) {
           Description cachedDescription = (Description) cache.get(dmToConvert);
           if (cachedDescription == null) {
             cachedDescription = Description.fromDataMap(dmToConvert, cache);
             cache.put(dmToConvert, cachedDescription);
           }
           currency = cachedDescription;
         } else {
           currency = Description.fromDataMap(dmToConvert, cache);
         }

         continue;
      }
      if (key.equals("EXCHANGE_RATE")) {
         exchangeRate = dm.getFloat("EXCHANGE_RATE");
         continue;
      }
      if (key.equals("ESTIMATED_FROM_TOTAL")) {
         estimatedFromTotal = dm.getBoolean("ESTIMATED_FROM_TOTAL");
         continue;
      }
      addToBag(dm, key);
    }
  }

  public static ListPrice fromDataMap(DataMap dm, Map cache) {
    if (dm == null) {
      return null;
    }
    ListPrice listPrice = new ListPrice();
    listPrice.fillFromDataMap(dm, cache);
    return listPrice;
  }

  /**
   * A null list gives null; each element is converted through fromDataMap, which maps a null map
   * to a null slot.
   */
  public static ListPrice[] fromDataList(DataList list, Map cache) {
    if (list == null) {
      return null;
    }
    int listSize = list.size();
    ListPrice[] arrayOfListPrice = new ListPrice[listSize]; 
    for (int i = 0; i < listSize; i++) {
      arrayOfListPrice[i] = fromDataMap(list.getDataMapAt(i), cache);
    }
    return arrayOfListPrice;
  }

  /**
   * A null array or null element throws NullPointerException.
   */
  public static DataList toDataList(ListPrice[] arrayOfListPrice, Map cache) {
    DataList result = new DataList();
    for (int i = 0; i < arrayOfListPrice.length; i++) { 
      result.add(arrayOfListPrice[i].toDataMap(cache));
    }
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ListPrice)) return false;
    ListPrice anInstanceOfThisClass = (ListPrice) obj;
    // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. Currency
    // equality depends on Description.equals.
    if ((subTotal == null && anInstanceOfThisClass.subTotal != null) || (subTotal != null && !subTotal.equals(anInstanceOfThisClass.subTotal))) return false;
    if ((price == null && anInstanceOfThisClass.price != null) || (price != null && !price.equals(anInstanceOfThisClass.price))) return false;
    if ((currency == null && anInstanceOfThisClass.currency != null) || (currency != null && !currency.equals(anInstanceOfThisClass.currency))) return false;
    if ((exchangeRate == null && anInstanceOfThisClass.exchangeRate != null) || (exchangeRate != null && !exchangeRate.equals(anInstanceOfThisClass.exchangeRate))) return false;
    if ((estimatedFromTotal == null && anInstanceOfThisClass.estimatedFromTotal != null) || (estimatedFromTotal != null && !estimatedFromTotal.equals(anInstanceOfThisClass.estimatedFromTotal))) return false;
    if ((bag == null && anInstanceOfThisClass.bag != null) || (bag != null && !bag.equals(anInstanceOfThisClass.bag))) return false;

    return true;
  }

  // Entries whose keys do not map to a known field
  private HashMap bag;

  /**
   * bag is created on the first unknown key, so a price with only known keys keeps bag null.
   */
  private void addToBag(DataMap dm, String key) {
    if (bag == null) {
      bag = new HashMap();
    }
    bag.put(key, dm.get(key));
  }

  /**
   * Prefixes each bag key with this class's qualified name, e.g. FOO becomes ...ListPrice.FOO. It
   * then adds the currency's own bag keys, so one map covers the price and its nested Description.
   */
  public DataMap getBagKeys() {
    DataMap dmResult = new DataMap();
    if (bag != null) {
      Iterator i = bag.keySet().iterator();
      while (i.hasNext()) {
        String strKey = (String)i.next();
        strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.listrate.ListPrice." + strKey;
        dmResult.put(strKey, strKey);
      }
    }
    if (currency != null) {
      dmResult.putAll(currency.getBagKeys());
    }

    return dmResult;
  }

  /**
   * Sums the hashes of the non-null fields except bag. It relies on Description.hashCode agreeing
   * with Description.equals.
   */
  public int hashCode()   {
    int hashCode = 0;
    if (subTotal != null) {
      hashCode += subTotal.hashCode();
    }
    if (price != null) {
      hashCode += price.hashCode();
    }
    if (currency != null) {
      hashCode += currency.hashCode();
    }
    if (exchangeRate != null) {
      hashCode += exchangeRate.hashCode();
    }
    if (estimatedFromTotal != null) {
      hashCode += estimatedFromTotal.hashCode();
    }
    return hashCode;
  }

  /**
   * Writes a presence flag before each value, in the order bag, subTotal, price, currency,
   * exchangeRate, estimatedFromTotal. The currency is written inline through its own writeExternal
   * rather than writeObject, so no object identity is kept for it.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    if (bag != null) {
      out.writeBoolean(true);
      out.writeObject(bag);
    } else {
      out.writeBoolean(false);
    }
    if (subTotal != null) {
      out.writeBoolean(true);
      out.writeFloat(subTotal.floatValue());
    } else {
      out.writeBoolean(false);
    }
    if (price != null) {
      out.writeBoolean(true);
      out.writeFloat(price.floatValue());
    } else {
      out.writeBoolean(false);
    }
    if (currency != null) {
      out.writeBoolean(true);
      currency.writeExternal(out);    
    } else {
      out.writeBoolean(false);
    }
    if (exchangeRate != null) {
      out.writeBoolean(true);
      out.writeFloat(exchangeRate.floatValue());
    } else {
      out.writeBoolean(false);
    }
    if (estimatedFromTotal != null) {
      out.writeBoolean(true);
      out.writeBoolean(estimatedFromTotal.booleanValue());
    } else {
      out.writeBoolean(false);
    }
  }

  /**
   * Reads in exactly the order writeExternal wrote and overwrites every field, using null when a
   * flag is false.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    boolean notNull = in.readBoolean();
    if (notNull) {
      bag = (HashMap) in.readObject();
    } else {
      bag = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      subTotal = new Float(in.readFloat());
    } else {
      subTotal = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      price = new Float(in.readFloat());
    } else {
      price = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      // A fresh Description reads its fields straight from the stream. The stream therefore has to
      // hold what Description.writeExternal wrote, and it must consume exactly that much, or the
      // later fields are misread.
      currency = new Description();
      currency.readExternal(in);    
    } else {
      currency = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      exchangeRate = new Float(in.readFloat());
    } else {
      exchangeRate = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      estimatedFromTotal = new Boolean(in.readBoolean());
    } else {
      estimatedFromTotal = null;
    }
  }
}
