/*
 * Holds a special rate's code, name and a flag, and converts them to and from the DataMap
 * dictionary form and Java externalized form. fillFromDataMap puts the three known keys into
 * fields and keeps every other key in bag. toDataMap writes bag back out, so unknown entries
 * survive a round trip. writeExternal and readExternal share one fixed order of presence flags and
 * values, so they must change together. The cache arguments are passed along but never read here.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpecialRateType implements DataMapConvertible, Externalizable {

  private String code;

  private String name;

  private Boolean rateDescriptionAvailable;

  public String getCode() { 
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() { 
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getRateDescriptionAvailable() { 
    return rateDescriptionAvailable;
  }

  public void setRateDescriptionAvailable(Boolean rateDescriptionAvailable) {
    this.rateDescriptionAvailable = rateDescriptionAvailable;
  }

  /**
   * Each field is added only when non-null, so an absent value gives no key rather than a null
   * entry. Bag entries are copied last, so a bag key equal to a known key would replace that
   * field's value.
   */
  public DataMap toDataMap(Map cache) {
    DataMap result = new DataMap();
    if (code != null) {
      result.put("CODE", code);
    }
    if (name != null) {
      result.put("NAME", name);
    }
    if (rateDescriptionAvailable != null) {
      result.put("RATE_DESCRIPTION_AVAILABLE", rateDescriptionAvailable);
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
   * Walks the keys present in dm, so a known key that is absent leaves its field unchanged, and
   * refilling an existing object merges rather than resets. Keys matching none of the three names
   * go to bag.
   */
  public void fillFromDataMap(DataMap dm, Map cache) {
    if (dm == null) {
      return;
    }
    Iterator it = dm.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      if (key.equals("CODE")) {
         code = dm.getString("CODE");
         continue;
      }
      if (key.equals("NAME")) {
         name = dm.getString("NAME");
         continue;
      }
      if (key.equals("RATE_DESCRIPTION_AVAILABLE")) {
         rateDescriptionAvailable = dm.getBoolean("RATE_DESCRIPTION_AVAILABLE");
         continue;
      }
      addToBag(dm, key);
    }
  }

  public static SpecialRateType fromDataMap(DataMap dm, Map cache) {
    if (dm == null) {
      return null;
    }
    SpecialRateType specialRateType = new SpecialRateType();
    specialRateType.fillFromDataMap(dm, cache);
    return specialRateType;
  }

  /**
   * A null list gives null; otherwise there is one slot per list element, in list order.
   */
  public static SpecialRateType[] fromDataList(DataList list, Map cache) {
    if (list == null) {
      return null;
    }
    int listSize = list.size();
    SpecialRateType[] arrayOfSpecialRateType = new SpecialRateType[listSize]; 
    for (int i = 0; i < listSize; i++) {
      arrayOfSpecialRateType[i] = fromDataMap(list.getDataMapAt(i), cache);
    }
    return arrayOfSpecialRateType;
  }

  /**
   * There is no null check here: a null array or a null element throws NullPointerException.
   */
  public static DataList toDataList(SpecialRateType[] arrayOfSpecialRateType, Map cache) {
    DataList result = new DataList();
    for (int i = 0; i < arrayOfSpecialRateType.length; i++) { 
      result.add(arrayOfSpecialRateType[i].toDataMap(cache));
    }
    return result;
  }

  /**
   * A null field equals only null, and bag takes part, so objects whose known fields agree but
   * whose unmatched entries differ are unequal.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof SpecialRateType)) return false;
    SpecialRateType anInstanceOfThisClass = (SpecialRateType) obj;
    if ((code == null && anInstanceOfThisClass.code != null) || (code != null && !code.equals(anInstanceOfThisClass.code))) return false;
    if ((name == null && anInstanceOfThisClass.name != null) || (name != null && !name.equals(anInstanceOfThisClass.name))) return false;
    if ((rateDescriptionAvailable == null && anInstanceOfThisClass.rateDescriptionAvailable != null) || (rateDescriptionAvailable != null && !rateDescriptionAvailable.equals(anInstanceOfThisClass.rateDescriptionAvailable))) return false;
    if ((bag == null && anInstanceOfThisClass.bag != null) || (bag != null && !bag.equals(anInstanceOfThisClass.bag))) return false;

    return true;
  }

  // Entries whose keys do not map to a known field
  private HashMap bag;

  /**
   * bag is created on the first unknown key. An object filled only from known keys keeps bag null,
   * which equals treats differently from an empty map.
   */
  private void addToBag(DataMap dm, String key) {
    if (bag == null) {
      bag = new HashMap();
    }
    bag.put(key, dm.get(key));
  }

  /**
   * Keys and values are both the bag key prefixed with this class's qualified name, e.g. FOO
   * becomes ...SpecialRateType.FOO, so callers can merge keys from several classes without
   * clashes.
   */
  public DataMap getBagKeys() {
    DataMap dmResult = new DataMap();
    if (bag != null) {
      Iterator i = bag.keySet().iterator();
      while (i.hasNext()) {
        String strKey = (String)i.next();
        strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.listroom.SpecialRateType." + strKey;
        dmResult.put(strKey, strKey);
      }
    }

    return dmResult;
  }

  /**
   * Sums the hashes of the non-null known fields and leaves bag out; this still agrees with
   * equals. Example: code "A" (65) plus TRUE (1231) with no name gives 1296.
   */
  public int hashCode()   {
    int hashCode = 0;
    if (code != null) {
      hashCode += code.hashCode();
    }
    if (name != null) {
      hashCode += name.hashCode();
    }
    if (rateDescriptionAvailable != null) {
      hashCode += rateDescriptionAvailable.hashCode();
    }
    return hashCode;
  }

  /**
   * Each value is a boolean presence flag followed, when true, by the value, in the order bag,
   * code, name, flag. writeUTF throws UTFDataFormatException for strings over 65535 encoded bytes.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    if (bag != null) {
      out.writeBoolean(true);
      out.writeObject(bag);
    } else {
      out.writeBoolean(false);
    }
    if (code != null) {
      out.writeBoolean(true);
      out.writeUTF(code);
    } else {
      out.writeBoolean(false);
    }
    if (name != null) {
      out.writeBoolean(true);
      out.writeUTF(name);
    } else {
      out.writeBoolean(false);
    }
    if (rateDescriptionAvailable != null) {
      out.writeBoolean(true);
      out.writeBoolean(rateDescriptionAvailable.booleanValue());
    } else {
      out.writeBoolean(false);
    }
  }

  /**
   * Overwrites every field, setting it to null when its flag is false, unlike fillFromDataMap
   * which leaves absent fields alone.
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
      code = in.readUTF();
    } else {
      code = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      name = in.readUTF();
    } else {
      name = null;
    }
    notNull = in.readBoolean();
    if (notNull) {
      rateDescriptionAvailable = new Boolean(in.readBoolean());
    } else {
      rateDescriptionAvailable = null;
    }
  }
}
