package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Indices span two lists: ids below the complete list's size refer to it, and higher ids refer to
 * the new list, shifted by that size.
 */
public class DictionarySet implements Serializable
{
    
    /**
     * Contains, for each of the dictionaries existing in the m_newDictionaryList,
     * the list of relevant information for building this dictionary.
     */
    private Map<String, DictionaryBuildInfo> m_dictionaryBuildInfo = null;
    
    /**
     * Prior DictionaryList the elements are checked against first
     */
    private DictionaryList m_completeDictionaryList = null;
    
    /**
     * DictionaryList receiving the elements not found in the complete DictionaryList
     */
    private DictionaryList m_newDictionaryList = null;
    
    
    /**
     * Leaves the new list and the build info null, so calls that need them throw
     * NullPointerException.
     */
    public DictionarySet()
    {
    }
    
    
    /**
     * Constructor
     * @param dictionaryListRootName Root Name of the Dictionary List
     * @param prefixDictionaryListName Prefix added to the Dictionary List Name
     */
    public DictionarySet(String dictionaryListRootName, String prefixDictionaryListName)
    {
        m_newDictionaryList = new DictionaryList(dictionaryListRootName, prefixDictionaryListName);
        m_dictionaryBuildInfo = new HashMap();
    }
    
    
    /**
     * Constructor with a prior DictionaryList
     * @param completeDictionaryList Prior DictionaryList
     * @param dictionaryListRootName Root Name of the Dictionary List
     * @param prefixDictionaryListName Prefix added to the Dictionary List Name
     */
    public DictionarySet(DictionaryList completeDictionaryList, String dictionaryListRootName, String prefixDictionaryListName)
    {
        this(dictionaryListRootName, prefixDictionaryListName);
        m_completeDictionaryList = completeDictionaryList;
    }
    
    
    /**
     * Returns the element at a given id in a dictionary
     * @param dictionaryName Name of the dictionary to get the element from
     * @param id Id of the element to return
     * @return Element at the given id
     */
    public DataMap getElement(String dictionaryName, int id)
    {
        DataMap element = null;
        int indexComplementDictionary = 0;
        
        // With a complete list of 5 entries, id 7 maps to index 2 of the new list. The complete
        // list is tried first.
        if (m_completeDictionaryList != null)
        {
            element = m_completeDictionaryList.getElement(dictionaryName, id);
            indexComplementDictionary = id - m_completeDictionaryList.getDictionaryDataList(dictionaryName).size();
        }
        else
            indexComplementDictionary = id;
        
        if (element == null)    element = m_newDictionaryList.getElement(dictionaryName, indexComplementDictionary);
        
        return element;
    }
    
    
    /**
     * Adds an element to the dictionary
     * @param dictionaryName Dictionary name
     * @param dictionaryElement Element to add
     * @return Index of this element inside the dictionary
     */
    public int addElement(String dictionaryName, DataMap dictionaryElement)
    {
        int indexDM = -1;
        int completeDictionarySize = 0;
        
        if (m_completeDictionaryList != null)
        {
            indexDM = m_completeDictionaryList.isElement(dictionaryName, dictionaryElement);
            completeDictionarySize = m_completeDictionaryList.getNbEntries(dictionaryName);
            
            // A complete-list match is dropped when a NOT_USED variant of this supplier exists
            // there, so the element is looked up in, or added to, the new list instead.
            if(indexDM != -1)
            {   // a supplier also known as not used is looked up in the new dictionary list
                if(isSupplierNotUsed(dictionaryName, dictionaryElement))
                indexDM = -1;
            }
        }
        
        if (indexDM == -1)
        {
            indexDM = m_newDictionaryList.isElement(dictionaryName, dictionaryElement);
            
            if (indexDM == -1)
            {
                DataList dictDL = m_newDictionaryList.getDictionaryDataList(dictionaryName);
                // Size taken before add(): with 5 complete and 3 new entries, the appended element
                // gets index 8.
                int dictionarySize = completeDictionarySize + m_newDictionaryList.getNbEntries(dictionaryName);
                dictDL.add(dictionaryElement);
                indexDM = dictionarySize;
            }
            else
                indexDM += completeDictionarySize;
        }
        
        return indexDM;
    }
    
    /**
     * For the SUPPLIER dictionary, when the new dictionary data contains CARRIER_UID,
     * checks whether the element with NOT_USED set exists in the complete dictionary list.
     * @param dictionaryName Name of the dictionary
     * @param dictionaryElement datamap to be added.
     * @return True if such an entry exists
     */
    private boolean isSupplierNotUsed(String dictionaryName, DataMap dictionaryElement)
    {
    	try
    	{
	    	DataMap dmNewDictionary = m_newDictionaryList.getDictionaryData();
	    	String newDictinaryToString = dmNewDictionary.toString();
	    	// Applies only to SUPPLIER, in any case, and only when the new list's text form
	    	// contains CARRIER_UID.
	    	if (dictionaryName != null && dictionaryName.compareToIgnoreCase("SUPPLIER") == 0 && newDictinaryToString.indexOf("CARRIER_UID") != -1)
	    	{
				// Works on a clone, so the caller's element never gets a NOT_USED entry.
				DataMap dmNewElement = (DataMap)dictionaryElement.clone();
				dmNewElement.put("NOT_USED", true);
				
				if(m_completeDictionaryList.isElement(dictionaryName, dmNewElement) == -1) 
					return false;
				else
					return true;
			}
    	}
    	catch (Exception ex)
    	{
    		// Any exception counts as no NOT_USED match.
    		return false;
    	}
		return false;
    	
    }
    
    
    /**
     * Checks whether an element already exists in the complete or the new DictionaryList
     * @param dmDict Fare Intermediary Dictionary Identifier
     * @param dmElement Dictionary element we are trying to add to the dictionary
     * @return True if the DataMap already exists in one of the Dictionaries.
     */
    public boolean alreadyExists(DataMap dmDict, DataMap dmElement)
    {
        if (m_completeDictionaryList != null)
        {
            // The new list is consulted only when the complete list has no match.
            if (m_completeDictionaryList.alreadyExists(dmDict, dmElement))    return true;
            
            return m_newDictionaryList.alreadyExists(dmDict, dmElement);
        }
        
        return m_newDictionaryList.alreadyExists(dmDict, dmElement);
    }
    
    
    /**
     * Returns the name of the new DictionaryList
     * @return Name of the new DictionaryList
     */
    public String getName()
    {
        return m_newDictionaryList.getName();
    }

    
    /**
     * Returns the new DictionaryList
     * @return New DictionaryList
     */
    public DictionaryList getNewDictionaryList()
    {
        return m_newDictionaryList;
    }


    /**
     * Sets the complete DictionaryList
     * @param completeDictionaryList Complete DictionaryList
     */
    public void setCompleteDictionaryList(DictionaryList completeDictionaryList)
    {
        // Replacing the complete list shifts the offset of every new-list index already handed
        // out.
        this.m_completeDictionaryList = completeDictionaryList;
    }
    
    
    /**
     * Checks if a DataMap is part of a Dictionary in a Dictionary List
     * @param dictionaryName Name of the Dictionary
     * @param dictionaryElement Element to search for
     * @return -1 if the element isn't included in the dictionary, or the position
     *          of the element if it exists in the Dictionary Set. 
     *          Specifications for this method: DictionaryList.isElement
     */
    public int isElement(String dictionaryName, DataMap dictionaryElement)
    {
        int index = -1;
        int completeDictionarySize = 0;
        
        if (m_completeDictionaryList != null)
        {
            completeDictionarySize = m_completeDictionaryList.getNbEntries(dictionaryName);
            index = m_completeDictionaryList.isElement(dictionaryName, dictionaryElement);
        }
        
        // Unlike addElement, no NOT_USED supplier check is made, so a complete-list match always
        // wins.
        if (index == -1)
        {
            index = m_newDictionaryList.isElement(dictionaryName, dictionaryElement);
            if (index != -1)  index += completeDictionarySize;
            
        }
        return index;
    }
    
    
    /**
     * Allows to return the BuildInfo for a given dictionary name
     * @param dictionaryName Name of the dictionary the BuildInfo is queried for
     * @return DictionaryBuildInfo for the given dictionary
     */
    DictionaryBuildInfo getDictBuildInfo(String dictionaryName)
    {
        // Created lazily per dictionary name; later calls return the same instance.
        DictionaryBuildInfo dictionaryBuildInfo = m_dictionaryBuildInfo.get(dictionaryName);
        if (dictionaryBuildInfo == null)
        {
            dictionaryBuildInfo = new DictionaryBuildInfo(dictionaryName);
            m_dictionaryBuildInfo.put(dictionaryName, dictionaryBuildInfo);
        }
        
        return dictionaryBuildInfo;
    }
    
    
    /**
     * Adds a field to the Field definition of a given dictionary
     * @param nameDictionary Name of the dictionary
     * @param keyDictDest Field to add
     */
    public void addNewField(String nameDictionary, String keyDictDest)
    {
        DictionaryBuildInfo dictionaryBuildInfo = getDictBuildInfo(nameDictionary);
        dictionaryBuildInfo.addField(keyDictDest);
    }
    
    
    /**
     * Duplicates the known fields of a dictionary row into a new DataMap
     * @param nameDictionary Name of the dictionary
     * @param dmDictionaryElement Element to duplicate
     * @return Duplicate of the element.
     */
    public DataMap duplicateDictionaryElement(String nameDictionary, DataMap dmDictionaryElement)
    {
        // An unknown dictionary name gets an empty build info, so the copy comes back empty.
        DictionaryBuildInfo dictionaryBuildInfo = getDictBuildInfo(nameDictionary);
        return dictionaryBuildInfo.duplicateDataMap(dmDictionaryElement);
    }
    
    
    /**
     * Returns the Last Field of the Dictionary Build Info
     * @param nameDictionary Name of the dictionary
     * @return Last Field of the Dictionary
     */
    public String getLastField(String nameDictionary)
    {
        // Throws when no field was added for this dictionary.
        DictionaryBuildInfo dictionaryBuildInfo = getDictBuildInfo(nameDictionary);
        return dictionaryBuildInfo.getLastField();
    }
    
}
