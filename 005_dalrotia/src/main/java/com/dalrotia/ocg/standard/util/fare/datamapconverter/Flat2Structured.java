/*
 * Rebuilds a nested DataMap from a flat one whose keys are dot-separated paths, where trailing
 * digits on a path segment give a list position. convert hands every key and value to convert_tag.
 * convert_tag splits off the first segment, strips its trailing digits as an index and picks one
 * of four helpers. The complex helpers create or reuse a child map or list in the shared target
 * and recurse on the rest of the path, so keys sharing a prefix merge into one subtree.
 * set_in_list places list entries, padding gaps with empty strings.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class Flat2Structured
{
    public static DataMap convert(DataMap flat)
    {
        DataMap structured = new DataMap();
        
        Iterator it = flat.keySet().iterator();
        
        while (it.hasNext())
        {
            String tag_name = (String)it.next();
            Object tag_value = flat.get(tag_name);
            convert_tag(tag_name, tag_value, structured);
        }
        
        return structured;
    }
    
    private static void convert_tag(String tag_name, Object tag_value, DataMap target)
    {
        // Example: "FLIGHT2.CODE" has its dot at 6, so first_tag_name is "FLIGHT2" and
        // next_tag_name is "CODE". The scan below then finds index 2 and name "FLIGHT", and the
        // call goes to convert_complex_list("FLIGHT", 3, "CODE", ...).
        int pos_dot = tag_name.indexOf('.');
        
        String first_tag_name, next_tag_name;
        
        if (pos_dot != -1)
        {
            first_tag_name = tag_name.substring(0, pos_dot);
            next_tag_name = tag_name.substring(pos_dot + 1);
        }
        else
        {
            first_tag_name = tag_name;
            next_tag_name = null;
        }
        
        // trailing digits of the tag name are the list index
        int start_index = first_tag_name.length() - 1;
        
        // The scan walks left over digits and stops at the first non-digit, so each segment needs
        // at least one non-digit character; "FARE07" yields start_index 4 and index 7.
        while (first_tag_name.charAt(start_index) >= '0' && 
               first_tag_name.charAt(start_index) <= '9') start_index--;
        
        start_index++;
        
        int index = -1;
        
        if (start_index < first_tag_name.length())
        {
            index = Integer.valueOf(first_tag_name.substring(start_index));
            first_tag_name = first_tag_name.substring(0, start_index);
        }
        
        // The index is passed on as index + 1, so segment digit 0 becomes list position 1 in
        // set_in_list.
        if (index != -1)
        {
            if (next_tag_name != null)
            {
                convert_complex_list(first_tag_name, index + 1, next_tag_name, tag_value, target);
            }
            else
            {
                convert_simple_list(first_tag_name, index + 1, tag_value, target);
            }
        }
        else
        {
            if (next_tag_name != null) convert_complex_type(first_tag_name, next_tag_name, tag_value, target);
            else convert_simple_type(first_tag_name, tag_value, target);
        }
    }
    
    private static void convert_simple_type(String tag_name, Object tag_value, DataMap target)
    {
        // A plain put replaces whatever the key held, including a map or list built from earlier
        // keys.
        target.put(tag_name, tag_value);
    }
    
    private static void convert_complex_type(String parent_tag_name, String child_tag_name, 
                                            Object tag_value, DataMap target)
    {
        Object existing = target.get(parent_tag_name);
        DataMap parent;
        
        // A non-map value already under this name is dropped for a fresh map, so with clashing
        // keys such as "A" and "A.B" the result depends on keySet iteration order.
        if (existing instanceof DataMap)
        {
            parent = (DataMap)existing;
        }
        else
        {
            parent = new DataMap();
            target.put(parent_tag_name, parent);
        }
        
        convert_tag(child_tag_name, tag_value, parent);
    }
    
    private static void convert_simple_list(String list_name, int index, 
                                            Object tag_value, DataMap target)
    {
        DataList list = target.getDataList(list_name);
        
        if (list == null)
        {
            list = new DataList();
            target.put(list_name, list);
        }

        set_in_list(list, index, tag_value);
    }
    
    private static void convert_complex_list(String parent_list_name, int index, 
                                             String child_tag_name, Object tag_value, DataMap target)
    {
        DataList list = target.getDataList(parent_list_name);
        
        if (list == null)
        {
            list = new DataList();
            target.put(parent_list_name, list);
        }

        DataMap tmp;
        
        // A list shorter than index gets a new map placed by set_in_list; otherwise the existing
        // entry is reused when it is a map, so "SEG0.X" and "SEG0.Y" fill the same map.
        if (list.size() < index)
        {
            tmp = new DataMap();
            set_in_list(list, index, tmp);
        }
        else 
        {
            Object obj = list.getAt(index);
            
            if (obj instanceof DataMap)
            {
                tmp = (DataMap)obj;
            }
            else
            {
                tmp = new DataMap();
                set_in_list(list, index, tmp);
            }  
        }
        
        convert_tag(child_tag_name, tag_value, tmp);
    }
    
    private static void set_in_list(DataList list, int index, Object value)
    {
        // Size equal to index appends directly; for example, an empty list with index 1 first gets
        // one "" filler and then the value, ending with two entries.
        if (list.size() == index)
        {
            list.add(value);
        }
        else if (list.size() < index)
        {
            while (list.size() < index) list.add("");
            
            list.add(value);
        }
        else if (list.size() > index)
        {
            // Removing and then inserting at index overwrites one entry and keeps the size
            // unchanged.
            list.removeElementAt(index);
            list.add(index, value);
        }
    }
}
