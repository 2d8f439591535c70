/*
 * Holds an error number, an error type and a text, and converts them to and from a DataMap keyed
 * NUMBER, TYPE and TEXT and to and from Java externalized streams. fillFromDataMap sends every
 * other key into a bag that is created on first use, and toDataMap writes those entries back, so
 * unknown entries survive a round trip. fromDataMap and fromDataList build instances through
 * fillFromDataMap, while toDataList maps an array back through toDataMap. writeExternal and
 * readExternal must process the bag, number, type and text in the same order, each behind a
 * boolean presence flag.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listmsg;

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

public class Suberror implements DataMapConvertible, Externalizable
{
      private Integer number;

      private Integer type;

      private String text;

      /**
       * Externalizable requires this public no-argument constructor so that readExternal has an
       * instance to fill; every field and the bag start null.
       */
      public Suberror()
      {
      }

      public Integer getNumber()
      {
            return this.number;
      }

      public void setNumber(Integer number)
      {
            this.number = number;
      }

      public Integer getType()
      {
            return this.type;
      }

      public void setType(Integer type)
      {
            this.type = type;
      }

      public String getText()
      {
            return this.text;
      }

      public void setText(String text)
      {
            this.text = text;
      }

      /**
       * Null fields are omitted rather than stored as null values, so a Suberror with only text
       * set yields a map with the single key TEXT plus any bag entries.
       */
      public DataMap toDataMap(Map cache)
      {
            DataMap result = new DataMap();
            if (number != null)
            {
                  result.put("NUMBER", number);
            }
            if (type != null)
            {
                  result.put("TYPE", type);
            }
            if (text != null)
            {
                  result.put("TEXT", text);
            }
            // Bag entries follow the fixed keys; since fillFromDataMap never puts NUMBER, TYPE or
            // TEXT in the bag, none of the values written above is replaced.
            if (bag != null)
            {
                  Iterator it = bag.entrySet().iterator();
                  while (it.hasNext())
                  {
                        Map.Entry entry = ((Map.Entry) it.next());
                        result.put(entry.getKey(), entry.getValue());
                  }
            }
            return result;
      }

      /**
       * Keys absent from dm leave their fields unchanged and the bag is never cleared, so a second
       * fill merges into the earlier state. Keys are cast to String.
       */
      public void fillFromDataMap(DataMap dm, Map cache)
      {
            if (dm == null)
            {
                  return;
            }
            Iterator it = dm.keySet().iterator();
            while (it.hasNext())
            {
                  String key = (String) it.next();
                  // NUMBER and TYPE go through getInteger and TEXT through getString; a map with
                  // NUMBER 5 and SOURCE set sets number to 5 and stores SOURCE with its value in
                  // the bag.
                  if (key.equals("NUMBER"))
                  {
                        number = dm.getInteger("NUMBER");
                        continue;
                  }
                  if (key.equals("TYPE"))
                  {
                        type = dm.getInteger("TYPE");
                        continue;
                  }
                  if (key.equals("TEXT"))
                  {
                        text = dm.getString("TEXT");
                        continue;
                  }
                  addToBag(dm, key);
            }
      }

      /**
       * A null map yields null rather than an empty instance.
       */
      public static Suberror fromDataMap(DataMap dm, Map cache)
      {
            if (dm == null)
            {
                  return null;
            }
            Suberror suberror = new Suberror();
            suberror.fillFromDataMap(dm, cache);
            return suberror;
      }

      /**
       * A null list gives null; otherwise each list position becomes the same array index, with
       * null wherever fromDataMap is handed null.
       */
      public static Suberror[] fromDataList(DataList list, Map cache)
      {
            if (list == null)
            {
                  return null;
            }
            int listSize = list.size();
            Suberror arraySuberror[] = new Suberror[listSize];
            for (int i = 0; i < listSize; i++)
            {
                  arraySuberror[i] = fromDataMap(list.getDataMapAt(i), cache);
            }
            return arraySuberror;
      }

      /**
       * Requires a non-null array with non-null elements, as every slot is dereferenced; an empty
       * array returns an empty DataList.
       */
      public static DataList toDataList(Suberror arraySuberror[], Map cache)
      {
            DataList result = new DataList();
            for (int i = 0; i < arraySuberror.length; i++)
            {
                  result.add(arraySuberror[i].toDataMap(cache));
            }
            return result;
      }

      /**
       * Number, type and text must each be both null or equal by equals, and the bags must match
       * the same way, so a null bag and an empty bag make two instances unequal.
       */
      public boolean equals(Object obj)
      {
            if (this == obj)
            {
                  return true;
            }
            if ((obj instanceof Suberror) == false)
            {
                  return false;
            }
            Suberror anInstanceOfThisClass = (Suberror) obj;
            if ((number == null && anInstanceOfThisClass.number != null) || ((number != null) && (number.equals(anInstanceOfThisClass.number) == false)))
            {
                  return false;
            }
            if ((type == null && anInstanceOfThisClass.type != null) || ((type != null) && (type.equals(anInstanceOfThisClass.type) == false)))
            {
                  return false;
            }
            if ((text == null && anInstanceOfThisClass.text != null) || ((text != null) && (text.equals(anInstanceOfThisClass.text) == false)))
            {
                  return false;
            }
            if ((bag == null && anInstanceOfThisClass.bag != null) || ((bag != null) && (bag.equals(anInstanceOfThisClass.bag) == false)))
            {
                  return false;
            }
            return true;
      }

      /**
       * Null until addToBag meets the first unrecognised key; values are kept exactly as the
       * DataMap returned them.
       */
      private HashMap bag;

      private void addToBag(DataMap dm, String key)
      {
            if (bag == null)
            {
                  bag = new HashMap();
            }
            bag.put(key, dm.get(key));
      }

      public DataMap getBagKeys()
      {
            DataMap dmResult = new DataMap();
            if (bag != null)
            {
                  String strKey = null;
                  // The prefixed key is built in the body and stored by the update clause
                  // afterwards, mapping to itself; a bag key SOURCE yields this class's fully
                  // qualified name plus .SOURCE as both key and value.
                  for (Iterator i = bag.keySet().iterator(); i.hasNext(); dmResult.put(strKey, strKey))
                  {
                        strKey = (String) i.next();
                        strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listmsg.Suberror." + strKey;
                  }
            }
            return dmResult;
      }

      /**
       * Adds the hashes of the non-null fields and ignores the bag, which keeps equal instances
       * hashing alike because equals also compares these fields.
       */
      public int hashCode()
      {
            int hashCode = 0;
            if (number != null)
            {
                  hashCode += number.hashCode();
            }
            if (type != null)
            {
                  hashCode += type.hashCode();
            }
            if (text != null)
            {
                  hashCode += text.hashCode();
            }
            return hashCode;
      }

      /**
       * Writes a presence flag before each value in the fixed order bag, number, type, text;
       * integers become four-byte ints and the text uses writeUTF.
       */
      public void writeExternal(ObjectOutput out) throws IOException
      {
            if (bag != null)
            {
                  out.writeBoolean(true);
                  out.writeObject(bag);
            }
            else
            {
                  out.writeBoolean(false);
            }
            if (number != null)
            {
                  out.writeBoolean(true);
                  out.writeInt(number.intValue());
            }
            else
            {
                  out.writeBoolean(false);
            }
            if (type != null)
            {
                  out.writeBoolean(true);
                  out.writeInt(type.intValue());
            }
            else
            {
                  out.writeBoolean(false);
            }
            if (text != null)
            {
                  out.writeBoolean(true);
                  out.writeUTF(text);
            }
            else
            {
                  out.writeBoolean(false);
            }
      }

      /**
       * Reads flags and values in the order writeExternal wrote them and sets each absent field to
       * null, so no earlier state remains. The ints are boxed again with new Integer.
       */
      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
      {
            if (in.readBoolean())
            {
                  bag = (HashMap) in.readObject();
            }
            else
            {
                  bag = null;
            }
            if (in.readBoolean())
            {
                  number = new Integer(in.readInt());
            }
            else
            {
                  number = null;
            }
            if (in.readBoolean())
            {
                  type = new Integer(in.readInt());
            }
            else
            {
                  type = null;
            }
            if (in.readBoolean())
            {
                  text = in.readUTF();
            }
            else
            {
                  text = null;
            }
      }
}
