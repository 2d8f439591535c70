/*
 * Converts a single rule message between its field form, a generic DataMap and an externalized
 * stream. The MESSAGE key fills the message text, and every other key goes into a bag that
 * toDataMap writes back unchanged, so unrecognized data survives a round trip. The static helpers
 * apply the same conversion position by position to arrays and lists. writeExternal and
 * readExternal must agree on one order: the bag first, then the message.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput;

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

public class ListMessagesRulesHotel
    implements DataMapConvertible, Externalizable
{
    /**
     * Unrecognized keys with their raw values; null until the first one arrives.
     */
    private HashMap bag;
    private String  message;

    /**
     *  getMessage
     */
    public String getMessage() 
    {
        return message;
    }

    /**
     *  setMessage with the given argument.
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * The result holds MESSAGE only when message is set, followed by every bag entry; an instance
     * with nothing set gives an empty DataMap.
     */
    public DataMap toDataMap(Map cache) {
        DataMap result = new DataMap();

        if (message != null) {
            result.put("MESSAGE", message);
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
     * Keys are handled in whatever order dm's key set yields; if dm has no MESSAGE, the current
     * field is left unchanged.
     */
    public void fillFromDataMap(DataMap dm, Map cache) {
        if (dm == null) {
            return;
        }

        Iterator it = dm.keySet().iterator();
        String key;

        while (it.hasNext()) {
            key = (String) it.next();

            // The value is read through getString, while bagged keys keep whatever raw object dm
            // holds.
            if (key.equals("MESSAGE")) {
                message = dm.getString("MESSAGE");                
            } else {
                addToBag(dm, key);
            }
        }

    }

    public static ListMessagesRulesHotel fromDataMap(DataMap dm, Map cache)
    {
        if (dm == null) {
            return null;
        }
        ListMessagesRulesHotel listMessagesRulesHotel = new ListMessagesRulesHotel();
        listMessagesRulesHotel.fillFromDataMap(dm, cache);
        return listMessagesRulesHotel;
    }

    /**
     * A null list gives null; otherwise there is one element per list entry, in the same order.
     */
    public static ListMessagesRulesHotel [] fromDataList(DataList list, Map cache)
    {
        if (list == null) {
            return null;
        }

        int listSize = list.size();
        ListMessagesRulesHotel [] arrayOfListMessagesRulesHotel = new ListMessagesRulesHotel[listSize];

        for (int i = 0; i<listSize; i++) {
            arrayOfListMessagesRulesHotel[i] = fromDataMap(list.getDataMapAt(i), cache); 
        }

        return arrayOfListMessagesRulesHotel;
    }

    public static DataList toDataList(ListMessagesRulesHotel [] arrayOfListMessagesRulesHotel, Map cache)
    {
        DataList result = new DataList();

        for (int i=0; i<arrayOfListMessagesRulesHotel.length; i++) {
            result.add(arrayOfListMessagesRulesHotel[i].toDataMap(cache));
        }

        return result;
    }

    /**
     * A null message equals only a null message, and a null bag is not equal to an empty bag.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }

        // instanceof also takes care of null argument
        if (!(obj instanceof ListMessagesRulesHotel)) {
            return false;
        }

        ListMessagesRulesHotel anInstanceOfThisClass = (ListMessagesRulesHotel)obj;

        if (message == null &&
          anInstanceOfThisClass.message != null) {
            return false;
        } else {if (message != null &&
          (!message.equals(anInstanceOfThisClass.message))) {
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

    private void addToBag(DataMap dm, String key) {
        if (bag == null) {
            bag = new HashMap();
        }
        bag.put(key, dm.get(key));
    }

    // get keys used to build the bag map
    public DataMap getBagKeys()
    {
        DataMap dmResult = new DataMap();

        String strKey;

        if (bag != null){
            Iterator i = bag.keySet().iterator(); 
            while (i.hasNext()) {
                strKey = (String) i.next();
                // The prefix is the class's fully qualified name plus a dot, and the result is
                // stored as both key and value, so key X becomes that name followed by .X.
                strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.ListMessagesRulesHotel." + strKey;
                dmResult.put(strKey, strKey);
            }
        }

        return dmResult;
    }

    /**
     * Only message feeds the hash, and a null message gives 0; ignoring the bag stays consistent
     * with equals, because equal instances have equal messages.
     */
    public int hashCode()
    {
        int hashCode = 0;

        if (message != null)
        {
            hashCode += message.hashCode();
        }

        return hashCode;
    }

    // -------------------------------------------------------------------------
    // Implementation of Externalizable

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // A boolean presence flag precedes each field, and readExternal consumes the flags in the
        // same order.
        if (bag != null)
        {
            out.writeBoolean(true);
            out.writeObject(bag);
        } else {
            out.writeBoolean(false);
        }

        if (message != null) {
            out.writeBoolean(true);
            // writeUTF stores modified UTF-8 and throws UTFDataFormatException if the encoded text
            // exceeds 65535 bytes.
            out.writeUTF(message);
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
            message = in.readUTF();
        } else {
            message = null;
        }
    }

}
