package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Holds several lists of DataMap entries inside one DataMap, each stored under prefix + name.
 * Entries are added once and then referred to by their index.
 */
public class DictionaryList implements Serializable
{

    private String m_dictionaryListRootName = null; // name of the Dictionary
                                                    // list
    private String m_dictionaryListPrefixDictionaryName = null; // prefix of
                                                                // dictionary
                                                                // containing
                                                                // list
    private DataMap m_dictionaryList = null; // dictionary containing the list
                                             // of Dictionary.

    public DictionaryList()
    {

    }

    /**
     * Only this constructor creates a container. After the no-arg constructor or reset(), lookups
     * throw until initialize or add sets one.
     */
    public DictionaryList(String dictionaryListRootName, String prefixListDictionaryName)
    {
        m_dictionaryList = new DataMap();
        m_dictionaryListPrefixDictionaryName = prefixListDictionaryName;
        m_dictionaryListRootName = dictionaryListRootName;
    }

    /**
     * this method is testing if a dictionnary is in the dictionaryList.
     * 
     * @param dictionaryName
     *        name of the dictionary to analyse
     * @param dictionaryElement
     *        dictionary presumably contains in the dictionaryList
     * @return -1 if the dictionary is not in the list and the index if it is
     * */
    public int isElement(String dictionaryName, DataMap dictionaryElement)
    {
        DataMap element = null;
        // Returns the first index whose entry's superSetOf accepts dictionaryElement. A missing
        // list is created empty as a side effect.
        DataList dictionary = getDictionaryDataList(dictionaryName);
        for (int indexDM = 0; indexDM < dictionary.size(); indexDM++)
        {
            element = dictionary.getDataMapAt(indexDM);
            if (element.superSetOf(dictionaryElement))
                return indexDM;
        }
        return -1;
    }

    /**
     * this method is returning the dictionnary at the given index in
     * dictionaryList.
     * 
     * @param dictionaryName
     *        name of the dictionary to analyse
     * @param id
     *        index of element to return
     * @return dictionary requested
     */
    public DataMap getElement(String dictionaryName, int id)
    {
        DataMap element = null;
        DataList dictionary = getDictionaryDataList(dictionaryName);
        // An id at or past the end gives null.
        if (id < dictionary.size())
        {
            element = dictionary.getDataMapAt(id);
            return element;
        }
        return null;
    }

    /**
     * Add an element to the XXX_LIST of dictionaries if it is not already there
     * and returns the index of this element
     * 
     * @param dictionaryName
     *        name of the dictionary.
     * @param dictionaryElement
     *        dictionary to store
     */
    public int addElement(String dictionaryName, DataMap dictionaryElement)
    {
        DataMap element = null;
        DataList dictionary = getDictionaryDataList(dictionaryName);
        // A map accepted by isElement is not stored; the existing index is returned. Otherwise the
        // new index equals the old size, so a list of three returns 3.
        int indexDM = isElement(dictionaryName, dictionaryElement);

        if (indexDM == -1)
        {
            int dictionarySize = dictionary.size();
            dictionary.add(dictionaryElement);
            return dictionarySize;
        }
        else
            return indexDM;
    }

    /**
     * Get the name of the list of dictionaries
     * 
     * @return the name of the list
     */
    public String getName()
    {
        return m_dictionaryListRootName;
    }

    /**
     * Set the name of the list of dictionaries
     * 
     * @param rootName
     *        name of the list
     */
    public void setName(String rootName)
    {
        m_dictionaryListRootName = rootName;
    }

    /**
     * Set the prefix of the list of dictionaries
     * 
     * @param prefixName
     *        prefix for naming the dictionary
     */
    public void setPrefix(String prefixName)
    {
        m_dictionaryListPrefixDictionaryName = prefixName;
    }

    /**
     * Get the prefix of the list of dictionaries
     * 
     * @return the prefix of the list
     */
    public String getPrefix()
    {
        return m_dictionaryListPrefixDictionaryName;
    }

    /**
     * this method initialize this instance with an other Dictionary
     * 
     * @param dictionaryList
     *        instance of Dictionary list
     */
    public void initialize(DictionaryList dictionaryList)
    {
        // The other instance's container is shared, not copied, so later additions through either
        // instance are visible to both.
        m_dictionaryList = dictionaryList.m_dictionaryList;
        m_dictionaryListPrefixDictionaryName = dictionaryList.m_dictionaryListPrefixDictionaryName;
        m_dictionaryListRootName = dictionaryList.m_dictionaryListRootName;
    }

    /**
     * this method initialize this instance with a container instance and a
     * prefix name
     * 
     * @param dictionaryDataMap
     *        container of the dictionary list
     * @param prefixDictionary
     *        prefix of the dictionnary used for this dictionary list
     */
    public void initialize(DataMap dictionaryDataMap, String prefixDictionary)
    {
        // The root name is kept; only the container and the prefix change.
        m_dictionaryList = dictionaryDataMap;
        m_dictionaryListPrefixDictionaryName = prefixDictionary;
    }

    /**
     * this method reset this instance of dictionary List
     */
    public void reset()
    {
        m_dictionaryList = null;
    }

    /**
     * this method returns the internal container of the dataMap
     */
    public DataMap getDictionaryData()
    {
        return m_dictionaryList;
    }

    /**
     * this method returns the instance of a list of dictionary for a given name
     * 
     * @param dictionaryName
     *        name of the dictionary
     * @return dictionary for requested type
     */
    public DataList getDictionaryDataList(String dictionaryName)
    {
        // The key is prefix + name, so a null prefix gives "null" + name. A missing list is
        // created and stored, which means this getter changes the container.
        String nameDictionary = m_dictionaryListPrefixDictionaryName + dictionaryName;
        DataList dlDictionary = m_dictionaryList.getDataList(nameDictionary);

        if (dlDictionary == null)
        {
            dlDictionary = new DataList();
            m_dictionaryList.put(nameDictionary, dlDictionary);
        }
        return dlDictionary;
    }

    /**
     * To know if a dictionary with the same values already is.
     * 
     * @param dictionaryName
     *        the category of the dictionary we want to test
     * @param elementId
     *        identifier of the dictionary
     * @param dmElement
     *        the dictionary we want to test
     * @return true if a dictionary with the same key/values pairs as the
     *         given dictionary already exist.
     */
    public boolean alreadyExists(String dictionaryName, int elementId, DataMap dmElement)
    {
        DataMap dmDict = getElement(dictionaryName, elementId);
        return alreadyExists(dmDict, dmElement);
    }

    /**
     * To know if a dictionary with the same values already is.
     * 
     * @param dmDict
     *        the existing dictionary to compare with
     * @param dmElement
     *        the dictionary we want to test
     * @return true if the existing dictionary has the same key/values pairs as
     *         the given dictionary.
     */
    public boolean alreadyExists(DataMap dmDict, DataMap dmElement)
    {
        // Only the keys of dmElement are checked, so dmDict may hold extra keys. A null dmElement
        // gives true. dmDict must be non-null when dmElement has keys.
        boolean bFound = false;

        if (dmElement != null)
        {
            Enumeration keys = dmElement.keys();

            // look for the dictionaries
            while (keys.hasMoreElements())
            {
                String elementKey = (String) keys.nextElement();
                Object node = dmElement.get(elementKey);
                Object valueToCompare = dmDict.get(elementKey);
                if (valueToCompare == null)
                    return false;
                // Unequal values that are not both DataMaps or both DataLists fail the check.
                if (!node.equals(valueToCompare))
                {
                    if ((node instanceof DataMap) && (valueToCompare instanceof DataMap))
                    {
                        boolean subFound = alreadyExists((DataMap) node, (DataMap) valueToCompare);
                        if (subFound == false)
                            return false;
                    }
                    else if ((node instanceof DataList) && (valueToCompare instanceof DataList))
                    {
                        // Only the first element of each list is compared. When both first
                        // elements are strings, they must be equal.
                        Object firstNode = ((DataList) node).getAt(0);
                        Object firstValue = ((DataList) valueToCompare).getAt(0);
                        if ((firstNode instanceof DataMap) && (firstValue instanceof DataMap))
                        {
                            boolean subFound = alreadyExists((DataMap) firstNode, (DataMap) firstValue);
                            if (subFound == false)
                                return false;
                        }
                        if ((firstNode instanceof String) && (firstValue instanceof String) && !firstNode.equals(firstValue))
                            return false;

                    }
                    else
                        return false;
                }
            }// while
        }
        return true;
    }

    /**
     * To get the number of dictionaries of a category
     * 
     * @param dictionaryName
     *        the category we want to test
     * @return the number of dictionaries in the category, or -1 if there is
     *         no such category
     */
    public int getNbEntries(String dictionaryName)
    {
        // Unlike getDictionaryDataList, this does not create the list, so -1 (missing) is kept
        // apart from 0 (empty).
        DataList dictDL = m_dictionaryList.getDataList(m_dictionaryListPrefixDictionaryName + dictionaryName);
        if (dictDL != null)
        {
            return dictDL.size();
        }
        return -1;
    }

    /**
     * Merges the other instance's lists by full key, since keys already include the prefix.
     * Entries are appended without going through addElement, so isElement matching is skipped.
     * Every value in the other container is read as a DataList.
     */
    public void add(DictionaryList newDictList)
    {
        DataList dictDL = null;
        DataList newDictDL = null;

        DataMap newDataMap;

        if ((newDictList == null) || (newDictList.getDictionaryData() == null))
            return;
        else
        {
            // A reset or no-arg instance gets an empty container here, so add still works on it.
            if (m_dictionaryList == null)
                m_dictionaryList = new DataMap();

            newDataMap = newDictList.getDictionaryData();
            Enumeration keys = newDataMap.keys();

            while (keys.hasMoreElements())
            {
                String elementKey = (String) keys.nextElement();
                newDictDL = newDataMap.getDataList(elementKey);
                dictDL = m_dictionaryList.getDataList(elementKey); // the
                                                                   // reference
                                                                   // Datalist
                                                                   // to add on

                if (dictDL != null)
                {
                    dictDL.addAll(newDictDL);
                }
                else
                {
                    // A new key gets its own DataList, so later appends here do not change the
                    // other instance's list object.
                    DataList dl = new DataList();
                    dl.addAll(newDictDL);
                    m_dictionaryList.put(elementKey, dl);
                }

            }
        }
    }

}
