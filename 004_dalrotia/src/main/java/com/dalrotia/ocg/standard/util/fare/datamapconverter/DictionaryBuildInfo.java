/*
 * Tracks how one named dictionary is being built: its field names in first-added order, and for
 * each new entry index the DataMaps and tag names that refer to that entry.
 * updateDataMapReferences later writes a new index into every recorded tag. duplicateDataMap uses
 * the field list to copy only the known fields of a row.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryBuildInfo
{
    String m_name;
    ArrayList m_fields;
    ArrayList m_newEntries;
    HashMap m_newReferencesToOldEntries;
    
    
    class NewEntry 
    {
        int m_counterReferences;
        ArrayList m_references;
        ArrayList m_tagNames;
        
        public NewEntry()
        {
            m_counterReferences = 0;
            m_references = new ArrayList();
            m_tagNames = new ArrayList();
        }
        
        /**
         * The two lists are kept parallel, so the same position holds a referring map and the tag
         * it uses.
         */
        public void addReference(DataMap dmRef, String tagName)
        {
            m_references.add(dmRef);
            m_tagNames.add(tagName);
            m_counterReferences ++;
        }
        
        /**
         * Removes only the first equal map; if none matches, indexOf gives -1 and remove throws
         * IndexOutOfBoundsException.
         */
        public void removeReference(DataMap dmRef)
        {
            int indexDMRef = m_references.indexOf(dmRef);
            m_references.remove(indexDMRef);
            m_tagNames.remove(indexDMRef);
            m_counterReferences --;
        }
        
        /**
         * Overwrites each recorded tag with the boxed newIndex, so every referring map points at
         * the entry's new position.
         */
        public void updateDataMapReferences(int newIndex)
        {
            DataMap dmRef = null;
            String tagName = null;
            
            for(int index = 0; index < m_references.size(); index ++)
            {
                dmRef = (DataMap) m_references.get(index); 
                tagName = (String) m_tagNames.get(index);
                dmRef.put(tagName, Integer.valueOf(newIndex));
            }
        }
        
        public int getNbReferences()
        {
        	return m_references.size();
        }
    }
    
    public DictionaryBuildInfo(String name)
    {
        m_name = name;
        m_fields = new ArrayList();
        m_newEntries = new ArrayList();
    }
    
    
    public void addField(String field)
    {
        // Duplicates are skipped, so a field keeps the position of its first addition.
        if (!m_fields.contains(field))  m_fields.add(field);
    }
    
    
    public String getLastField()
    {
        // Throws if no field has been added yet.
        return (String) m_fields.get(m_fields.size()-1);
    }
    

    public void addReference(int index, DataMap dmRef, String tagName)
    {
        NewEntry currentNewEntry = null;
        
        // Any index at or past the end appends one entry at the end: index 5 on two entries lands
        // at position 2.
        if (index < m_newEntries.size())
            currentNewEntry = (NewEntry) m_newEntries.get(index);
        else
        {
            currentNewEntry = new NewEntry();
            m_newEntries.add(currentNewEntry);
        }
        
        currentNewEntry.addReference(dmRef, tagName);
    }
    
    
    public void removeReference(int index, DataMap dmRef)
    {
        NewEntry currentNewEntry = null;
        // Throws if no entry exists at this index.
        currentNewEntry = (NewEntry) m_newEntries.get(index);
        currentNewEntry.removeReference(dmRef);
    }
    
    
    public DataMap duplicateDataMap(DataMap originalDataMap)
    {
        DataMap newDataMap = new DataMap();
        String currentField = null;
        Object value = null;
        
        for (int indexField = 0; indexField < m_fields.size(); indexField ++)
        {
            currentField = (String) m_fields.get(indexField);
            value = originalDataMap.get(currentField);
            
            // Fields that are absent or null in the source are left out of the copy.
            if (value != null) newDataMap.put(currentField, value);
        }
        
        return newDataMap;
    }
}
