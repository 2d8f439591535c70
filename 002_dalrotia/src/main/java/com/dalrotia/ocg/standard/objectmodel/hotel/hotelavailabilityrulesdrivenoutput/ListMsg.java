/*
 * Represents one message entry with a type, number, text and optional nested Suberror, and
 * converts it among plain fields, a generic DataMap and an externalized stream. fillFromDataMap
 * routes TYPE, NUMBER, TEXT and SUBERROR to fields and keeps every other key in a bag that
 * toDataMap writes back, so unknown data round-trips. The nested Suberror is handled through its
 * own fromDataMap, toDataMap, getBagKeys and external methods. An optional cache reuses
 * conversions, keyed by object when writing and by DataMap when reading. writeExternal and
 * readExternal share a fixed field order that both must keep.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listmsg.Suberror;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListMsg
    implements DataMapConvertible, Externalizable
{
    /**
     * Holds every key not mapped to a field, with its raw value; null until the first such key is
     * seen.
     */
    private HashMap bag;
    private String type;
    /**
     * Boxed so that absence can be told apart from zero in conversion, equality and the stream's
     * presence flag.
     */
    private Integer number;
    private String text;
    private Suberror suberror;

    /**
     *  getType
     */
    public String getType() 
    {
        return type;
    }

    /**
     *  setType with the given argument.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     *  getNumber
     */
    public Integer getNumber() 
    {
        return number;
    }

    /**
     *  setNumber with the given argument.
     */
    public void setNumber(Integer number)
    {
        this.number = number;
    }

    /**
     *  getText
     */
    public String getText() 
    {
        return text;
    }

    /**
     *  setText with the given argument.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     *  getSuberror
     */
    public Suberror getSuberror() 
    {
        return suberror;
    }

    /**
     *  setSuberror with the given argument.
     */
    public void setSuberror(Suberror suberror)
    {
        this.suberror = suberror;
    }

    /**
     * Writes each set field under its upper-case key, nests the Suberror as its own DataMap under
     * SUBERROR, then copies bag entries; null fields are simply omitted.
     */
    public DataMap toDataMap(Map cache) {
        DataMap result = new DataMap();

        if (type != null) {
            result.put("TYPE", type);
        }

        if (number != null) {
            result.put("NUMBER", number);
        }

        if (text != null) {
            result.put("TEXT", text);
        }

        if (suberror != null) {
            DataMap dm;
            // With a cache, the suberror's DataMap is looked up first, so a Suberror referenced
            // from several messages is converted once and all results share one DataMap.
            if (cache != null) {
                dm = (DataMap)cache.get(suberror);
                if (dm == null) {
                    dm = suberror.toDataMap(cache);
                    cache.put(suberror, dm);
                }
            } else {
                dm = suberror.toDataMap(cache);
            }
            result.put("SUBERROR", dm);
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
     * Only keys present in dm change fields; absent ones keep their current values, and bagged
     * keys add to any existing bag.
     */
    public void fillFromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            return;
        }

        Iterator it = dm.keySet().iterator();
        String key;
        DataMap dmToConvert;
        Suberror cachedSuberror;

        while (it.hasNext()) {
            key = (String) it.next();

            if (key.equals("TYPE")) {
                type = dm.getString("TYPE");                
            } else if (key.equals("NUMBER")) {
                // getInteger reads the value as an Integer, matching the boxed field that
                // toDataMap writes.
                number = dm.getInteger("NUMBER");                
            } else if (key.equals("TEXT")) {
                text = dm.getString("TEXT");
            }
            else if (key.equals("SUBERROR")) {
                // The nested map itself is the cache key here, the reverse of toDataMap, so
                // messages sharing one SUBERROR map end up sharing one Suberror instance.
                dmToConvert = dm.getDataMap("SUBERROR");
                if (cache != null) {
                    cachedSuberror = (Suberror)cache.get(dmToConvert);
                    if (cachedSuberror == null) {
                        cachedSuberror = Suberror.fromDataMap(dmToConvert, cache);
                        cache.put(dmToConvert, cachedSuberror);                                
                    }
                    suberror = cachedSuberror; 
                } else {
                    suberror = Suberror.fromDataMap(dmToConvert, cache);
                }           
            } else {
                addToBag(dm, key);
            }
        }

    }

    /**
     * Null input gives null; otherwise a new instance is filled by fillFromDataMap.
     */
    public static ListMsg fromDataMap(DataMap dm, Map cache)
    {
        if (dm == null) {
            return null;
        }
        ListMsg listMsg = new ListMsg();
        listMsg.fillFromDataMap(dm, cache);
        return listMsg;
    }

    /**
     * Keeps positions: element i of the array comes from map i of the list, and a null list gives
     * null.
     */
    public static ListMsg [] fromDataList(DataList list, Map cache)
    {
        if (list == null) {
            return null;
        }

        int listSize = list.size();
        ListMsg [] arrayOfListMsg = new ListMsg[listSize];

        for (int i = 0; i<listSize; i++) {
            arrayOfListMsg[i] = fromDataMap(list.getDataMapAt(i), cache); 
        }

        return arrayOfListMsg;
    }

    public static DataList toDataList(ListMsg [] arrayOfListMsg, Map cache)
    {
        DataList result = new DataList();

        for (int i=0; i<arrayOfListMsg.length; i++) {
            result.add(arrayOfListMsg[i].toDataMap(cache));
        }

        return result;
    }

    /**
     * Each field passes only if both values are null or equals holds; suberror is compared with
     * Suberror.equals, and a null bag differs from an empty one.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }

        // instanceof also takes care of null argument
        if (!(obj instanceof ListMsg)) {
            return false;
        }

        ListMsg anInstanceOfThisClass = (ListMsg)obj;

        if (type == null &&
          anInstanceOfThisClass.type != null) {
            return false;
        } else {if (type != null &&
          (!type.equals(anInstanceOfThisClass.type))) {
            return false;
        }
        }

        if (number == null &&
          anInstanceOfThisClass.number != null) {
            return false;
        } else {if (number != null &&
          (!number.equals(anInstanceOfThisClass.number))) {
            return false;
        }
        }

        if (text == null &&
          anInstanceOfThisClass.text != null) {
            return false;
        } else {if (text != null &&
          (!text.equals(anInstanceOfThisClass.text))) {
            return false;
        }
        }

        if (suberror == null &&
          anInstanceOfThisClass.suberror != null) {
            return false;
        } else {if (suberror != null &&
          (!suberror.equals(anInstanceOfThisClass.suberror))) {
            return false;
        }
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
     * Copies the raw value rather than a converted one, so toDataMap later puts back exactly what
     * was read.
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
        // Own bag keys are prefixed with the class's fully qualified name and a dot and stored as
        // both key and value. The nested Suberror's keys are then merged in, so callers see keys
        // from the whole tree.
        DataMap dmResult = new DataMap();

        String strKey;

        if (bag != null){
            Iterator i = bag.keySet().iterator(); 
            while (i.hasNext()) {
                strKey = (String) i.next();
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListMsg." + strKey;
                dmResult.put(strKey, strKey);
            }
        }

        if (suberror != null){
            dmResult.putAll(suberror.getBagKeys());
        }

        return dmResult;
    }

    /**
     * Sums the hashes of non-null fields, so an instance with only type "A" and number 3 hashes to
     * 65 + 3 = 68; excluding the bag stays consistent with equals.
     */
    public int hashCode()
    {
        int hashCode = 0;

        if (type != null)
        {
            hashCode += type.hashCode();
        }

        if (number != null)
        {
            hashCode += number.hashCode();
        }

        if (text != null)
        {
            hashCode += text.hashCode();
        }

        if (suberror != null)
        {
            hashCode += suberror.hashCode();
        }

        return hashCode;
    }

    // -------------------------------------------------------------------------
    // Implementation of Externalizable

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Layout: the bag flag and bag object, then flag-prefixed type, number, text and suberror;
        // readExternal must read in this exact sequence.
        if (bag != null)
        {
            out.writeBoolean(true);
            out.writeObject(bag);
        } else {
            out.writeBoolean(false);
        }

        if (type != null) {
            out.writeBoolean(true);
            out.writeUTF(type);
        } else {
            out.writeBoolean(false);
        }

        if (number != null) {
            out.writeBoolean(true);
            // number is written as a 4-byte int and rebuilt as a new Integer on read.
            out.writeInt(number.intValue());
        } else {
            out.writeBoolean(false);
        }

        if (text != null) {
            out.writeBoolean(true);
            out.writeUTF(text);
        } else {
            out.writeBoolean(false);
        }

        if (suberror != null) {
            out.writeBoolean(true);
            // Suberror writes its fields straight into this stream rather than as a separate
            // object, so its readExternal must consume exactly what it wrote.
            suberror.writeExternal(out);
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
            type = in.readUTF();
        } else {
            type = null;
        }

        if (in.readBoolean()) {
            number = new Integer(in.readInt());
        } else {
            number = null;
        }

        if (in.readBoolean()) {
            text = in.readUTF();
        } else {
            text = null;
        }

        if (in.readBoolean()) {
            // A fresh Suberror is built with its no-arg constructor and fills itself from the
            // stream at the current position.
            suberror = new Suberror();
            suberror.readExternal(in);
        } else {
            suberror = null;
        }
    }

}
