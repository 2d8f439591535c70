package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;
import java.util.Set;
import java.util.Stack;

/**
 * Utility to compare DataMap, DataList objects
 */
public class DataMapComparator
{
    /**
     * compare o1 and o2.
     * 
     * @param o1
     * @param o2
     * @param errorKeySet
     * @return true if o1 and o2 are exactly the same. false if they differ. errorKeySet contains xpaths of elements
     *         that differ, if there is any.
     */
    public static boolean compare(Object o1, Object o2, Set errorKeySet)
    {
        // Each top-level call starts with an empty path stack. The stack holds the path from the
        // root to the element being compared, with the root at the bottom.
        return compare(o1, o2, errorKeySet, new Stack());
    }

    private static boolean compare(Object o1, Object o2, Set errorKeySet, Stack errorPathStack)
    {
        boolean isSiginificantlyEquals = true;
        // Two nulls match. If exactly one side is null, the result is a difference, but no entry
        // is added to errorKeySet.
        if (o1 == null && o2 == null)
        {
            isSiginificantlyEquals = true;
        }
        else if (o1 != null && o2 != null)
        {
            if (o1 instanceof DataMap && o2 instanceof DataMap)
            {
                DataMap dm0 = (DataMap) o1;
                DataMap dm1 = (DataMap) o2;
                isSiginificantlyEquals &= compareDataMap(dm0, dm1, errorKeySet, errorPathStack);
            }
            else if (o1 instanceof DataList && o2 instanceof DataList)
            {
                DataList dl0 = (DataList) o1;
                DataList dl1 = (DataList) o2;
                isSiginificantlyEquals &= compareDataList(dl0, dl1, errorKeySet, errorPathStack);
            }
            else if (o1 instanceof String && o2 instanceof String)
            {
                String str0 = (String) o1;
                String str1 = (String) o2;
                boolean stepIsEquals = str0.equals(str1);
                if (!stepIsEquals)
                {
                    // On a mismatch the key pushed by the caller stays on the stack and the two
                    // values are added after it. For example, key fare holding 10 and 12 records
                    // .../fare/10 != 12.
                    errorPathStack.push(str0 + " != " + str1);
                    errorKeySet.add(stackToXPath(errorPathStack));
                }
                else
                {
                    // On a match this removes the key that compareDataMapKey1InDataMap2 pushed for
                    // this String value.
                    errorPathStack.pop();
                }
                isSiginificantlyEquals &= stepIsEquals;
            }
            else
            {
                // Mixed types, such as a String against a DataMap, are never equal.
                isSiginificantlyEquals = false;
                if (o1 instanceof DataMap)
                {
                    DataMap dm0 = (DataMap) o1;
                    errorPathStack.push(dm0.getKey() + ".type=DataMap invalid");
                }
                if (o1 instanceof DataList)
                {
                    DataList dl0 = (DataList) o1;
                    errorPathStack.push(dl0.getKey() + ".type=DataList invalid");
                }
                errorKeySet.add(stackToXPath(errorPathStack));
            }
        }
        else
        {
            isSiginificantlyEquals = false;
        }
        return isSiginificantlyEquals;
    }

    /**
     * compare two dataList element by element, stopping at the first difference.
     * 
     * @param dl0
     * @param dl1
     * @param errorKeySet
     * @return true if both lists are identical
     */

    private static boolean compareDataList(DataList dl0, DataList dl1, Set errorKeySet, Stack errorPathStack)
    {
        boolean isSiginificantlyEquals = true;

        if (dl0 == null && dl1 == null)
        {
            isSiginificantlyEquals = true;
        }
        
        if(dl0 != null && dl1 != null)
        {

            int numberOfElement0 = dl0.getElementCount();
            int numberOfElement1 = dl1.getElementCount();
            // Lists of different lengths are reported once by size and their elements are not
            // compared. Lists of equal length are compared index by index, stopping at the first
            // differing element.
            if (numberOfElement0 == numberOfElement1)
            {
                // sometimes comparison has to stops.
                for (int i = 0; isSiginificantlyEquals && i < numberOfElement1; i++)
                {
                    // Each element is pushed as key[index]. For example, the third element of list
                    // seg gives seg[2].
                    errorPathStack.push(dl0.getKey() + "[" + i + "]");
                    DataMap dmSubDm0 = dl0.getDataMapAt(i);
                    DataMap dmSubDm1 = dl1.getDataMapAt(i);
                    isSiginificantlyEquals &= compareDataMap(dmSubDm0, dmSubDm1, errorKeySet, errorPathStack);
                    if (isSiginificantlyEquals && !errorPathStack.isEmpty())
                    {
                        // remove only if identical : if stop comparing first different DataMap at deep level, remainder
                        // of the stack lives.
                        errorPathStack.pop();
                    }
                }
            }
            else
            {
                // For example, list seg holding 3 and 2 elements records .../seg.size=3 != 2.
                errorPathStack.push(dl0.getKey() + ".size=" + dl0.size() + " != " + dl1.size());
                isSiginificantlyEquals = false;
                errorKeySet.add(stackToXPath(errorPathStack));
            }
        }
        else 
        {
            // one null so different
            errorPathStack.push(dl0 != null ? dl0.getKey() : dl1.getKey());
            isSiginificantlyEquals = false;
            errorKeySet.add(stackToXPath(errorPathStack));
        }
        return isSiginificantlyEquals;

    }

    private static boolean compareDataMap(DataMap dm0, DataMap dm1, Set errorKeySet, Stack errorPathStack)
    {
        boolean isSiginificantlyEquals = false;
        if (dm0 == null && dm1 == null)
        {
            isSiginificantlyEquals = true;
        }
        else if (!(dm0 == null || dm1 == null))
        {
            // Keys are checked in both directions, so a key present only in dm1 is found too. The
            // second pass runs only if the first found no difference.
            isSiginificantlyEquals = compareDataMapKey1InDataMap2(dm0, dm1, errorKeySet, errorPathStack)
                    && compareDataMapKey1InDataMap2(dm1, dm0, errorKeySet, errorPathStack);
        }
        else
        {
            // one null so different
            errorPathStack.push(dm0 != null ? dm0.getKey() : dm1.getKey());
            errorKeySet.add(stackToXPath(errorPathStack));
        }
        return isSiginificantlyEquals;
    }

    /**
     * compare DataMap. Each key is a child. Compare recursively. If every key of dm0 exists in dm1 with an equal
     * value then return true otherwise return false. Note : object in DataMap can be DataMap, DataList or
     * String. add erroneous key in errorKeySet
     * 
     * @param dm0
     * @param dm1
     * @param errorKeySet
     * @param errorPathStack
     * @return
     */
    private static boolean compareDataMapKey1InDataMap2(DataMap dm0, DataMap dm1, Set errorKeySet, Stack errorPathStack)
    {
        boolean isEquals = true;

        Enumeration enumDm0 = dm0.keys();
        // The loop stops at the first difference, so errorKeySet gets at most one entry per pass.
        while (isEquals && enumDm0.hasMoreElements())
        {
            Object obDm0 = enumDm0.nextElement();
            // gets objects for dm0 and dm1
            Object obj0 = dm0.get(obDm0);
            Object obj1 = dm1.get(obDm0);

            // Only String values push their key here. List elements get their key[i] path from
            // compareDataList.
            if (obj0 instanceof String)
            {
                errorPathStack.push(obDm0);
            }

            // containsKey, not the looked-up value, decides whether the key is missing from dm1.
            if (dm1.containsKey(obDm0))
            {
                isEquals &= compare(obj0, obj1, errorKeySet, errorPathStack);
            }
            else
            {
                errorKeySet.add(stackToXPath(errorPathStack));
                isEquals = false;
            }
        }
        return isEquals;
    }

    /**
     * This drains the stack, so it is empty afterwards. The path is built from the bottom up: a
     * stack of a, b[0], c gives /a/b[0]/c.
     */
    private static String stackToXPath(Stack stack)
    {
        String result = "";
        while (!stack.isEmpty())
        {
            result = "/" + stack.pop() + result;
        }

        return result;
    }
}
