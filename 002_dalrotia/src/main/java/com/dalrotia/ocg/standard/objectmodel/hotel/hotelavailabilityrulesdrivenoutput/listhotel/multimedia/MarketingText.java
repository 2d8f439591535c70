/*
 * Holds a long text, a short text and a language string, and converts them to and from a DataMap
 * keyed LONG_TEXT, SHORT_TEXT and LANGUAGE and to and from Java externalized streams.
 * fillFromDataMap sends every other key into a bag that is created on first use, and toDataMap
 * emits those entries again, so unrecognised entries survive a round trip. The static fromDataMap
 * and fromDataList build instances through fillFromDataMap, while toDataList maps an array back
 * through toDataMap. writeExternal and readExternal must handle the bag and the three fields in
 * the same order, each one preceded by a presence flag.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.multimedia;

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

public class MarketingText implements DataMapConvertible, Externalizable
{
      private String longText;

      private String shortText;

      private String Language;

      /**
       * Externalizable needs this public no-argument constructor to create the instance before
       * readExternal fills it; all fields and the bag start null.
       */
      public MarketingText()
      {
      }

      public String getLongText()
      {
            return this.longText;
      }

      public void setLongText(String longText)
      {
            this.longText = longText;
      }

      public String getShortText()
      {
            return this.shortText;
      }

      public void setShortText(String shortText)
      {
            this.shortText = shortText;
      }

      public String getLanguage()
      {
            return this.Language;
      }

      public void setLanguage(String Language)
      {
            this.Language = Language;
      }

      /**
       * Only non-null fields are written, so a null field produces no key at all rather than a key
       * with a null value.
       */
      public DataMap toDataMap(Map cache)
      {
            DataMap result = new DataMap();
            if (longText != null)
            {
                  result.put("LONG_TEXT", longText);
            }
            if (shortText != null)
            {
                  result.put("SHORT_TEXT", shortText);
            }
            if (Language != null)
            {
                  result.put("LANGUAGE", Language);
            }
            // Bag entries are copied after the fixed keys; a bag filled by fillFromDataMap never
            // holds the three fixed keys, so none of those values is replaced here.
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
       * Fields whose keys are absent from dm keep their current values, and the bag is added to
       * rather than cleared, so refilling an instance merges rather than replaces. Every key is
       * cast to String.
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
                  if (key.equals("LONG_TEXT"))
                  {
                        longText = dm.getString("LONG_TEXT");
                        continue;
                  }
                  if (key.equals("SHORT_TEXT"))
                  {
                        shortText = dm.getString("SHORT_TEXT");
                        continue;
                  }
                  if (key.equals("LANGUAGE"))
                  {
                        Language = dm.getString("LANGUAGE");
                        continue;
                  }
                  // Any key besides the three fixed ones is kept; for example, a map holding
                  // LONG_TEXT and CAPTION sets longText and stores CAPTION with its value in the
                  // bag.
                  addToBag(dm, key);
            }
      }

      /**
       * Returns null for a null map instead of an empty instance.
       */
      public static MarketingText fromDataMap(DataMap dm, Map cache)
      {
            if (dm == null)
            {
                  return null;
            }
            MarketingText marketingText = new MarketingText();
            marketingText.fillFromDataMap(dm, cache);
            return marketingText;
      }

      /**
       * A null list gives null; otherwise the array has one slot per list entry in list order, and
       * a slot stays null whenever fromDataMap receives null for that index.
       */
      public static MarketingText[] fromDataList(DataList list, Map cache)
      {
            if (list == null)
            {
                  return null;
            }
            int listSize = list.size();
            MarketingText arrayMarketingText[] = new MarketingText[listSize];
            for (int i = 0; i < listSize; i++)
            {
                  arrayMarketingText[i] = fromDataMap(list.getDataMapAt(i), cache);
            }
            return arrayMarketingText;
      }

      /**
       * The array and each of its elements must be non-null, since the loop reads length and calls
       * toDataMap on every slot; an empty array gives an empty DataList.
       */
      public static DataList toDataList(MarketingText arrayMarketingText[], Map cache)
      {
            DataList result = new DataList();
            for (int i = 0; i < arrayMarketingText.length; i++)
            {
                  result.add(arrayMarketingText[i].toDataMap(cache));
            }
            return result;
      }

      /**
       * A field matches when both sides are null or equal by equals. The bag is compared too, so
       * instances that differ only in their extra keys are not equal, and a null bag does not
       * equal an empty one.
       */
      public boolean equals(Object obj)
      {
            if (this == obj)
            {
                  return true;
            }
            if ((obj instanceof MarketingText) == false)
            {
                  return false;
            }
            MarketingText anInstanceOfThisClass = (MarketingText) obj;
            if ((longText == null && anInstanceOfThisClass.longText != null) || ((longText != null) && (longText.equals(anInstanceOfThisClass.longText) == false)))
            {
                  return false;
            }
            if ((shortText == null && anInstanceOfThisClass.shortText != null) || ((shortText != null) && (shortText.equals(anInstanceOfThisClass.shortText) == false)))
            {
                  return false;
            }
            if ((Language == null && anInstanceOfThisClass.Language != null) || ((Language != null) && (Language.equals(anInstanceOfThisClass.Language) == false)))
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
       * Stays null until addToBag sees the first unrecognised key; it holds the raw values taken
       * from the DataMap under their original keys.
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
                  // The update clause runs after each body, so the stored key is the already
                  // prefixed one and maps to itself; a bag key CAPTION becomes an entry whose key
                  // and value are both this class's fully qualified name followed by .CAPTION.
                  for (Iterator i = bag.keySet().iterator(); i.hasNext(); dmResult.put(strKey, strKey))
                  {
                        strKey = (String) i.next();
                        strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.multimedia.MarketingText." + strKey;
                  }
            }
            return dmResult;
      }

      /**
       * Sums the hashes of the non-null fields and leaves the bag out; equal instances still hash
       * alike because equals also requires these three fields to match.
       */
      public int hashCode()
      {
            int hashCode = 0;
            if (longText != null)
            {
                  hashCode += longText.hashCode();
            }
            if (shortText != null)
            {
                  hashCode += shortText.hashCode();
            }
            if (Language != null)
            {
                  hashCode += Language.hashCode();
            }
            return hashCode;
      }

      /**
       * Stream layout is a boolean presence flag before each value, in the order bag, longText,
       * shortText, Language; readExternal depends on this exact sequence. Strings go through
       * writeUTF's length-prefixed modified UTF-8.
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
            if (longText != null)
            {
                  out.writeBoolean(true);
                  out.writeUTF(longText);
            }
            else
            {
                  out.writeBoolean(false);
            }
            if (shortText != null)
            {
                  out.writeBoolean(true);
                  out.writeUTF(shortText);
            }
            else
            {
                  out.writeBoolean(false);
            }
            if (Language != null)
            {
                  out.writeBoolean(true);
                  out.writeUTF(Language);
            }
            else
            {
                  out.writeBoolean(false);
            }
      }

      /**
       * Every field is assigned, including null when its flag is false, so a reused instance keeps
       * nothing from before. The bag is cast back to HashMap, the type writeExternal stored.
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
                  longText = in.readUTF();
            }
            else
            {
                  longText = null;
            }
            if (in.readBoolean())
            {
                  shortText = in.readUTF();
            }
            else
            {
                  shortText = null;
            }
            if (in.readBoolean())
            {
                  Language = in.readUTF();
            }
            else
            {
                  Language = null;
            }
      }
}
