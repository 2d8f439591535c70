package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * AffinitySearchData is the object that contains the search parameters.
 */
public class AffinitySearchData extends Entity {
    /**
     * List of search parameters.
     */
    private List m_listSearchParameters = null;

    /**
     * Add a AffinitySearchParameter.
     * @param searchParameter the searchParameter.
     */
    public void addSearchParameter(AffinitySearchParameter searchParameter) {
        // The list is created only on the first add, so it stays null while no parameter has been
        // added.
        if (m_listSearchParameters == null) {
            m_listSearchParameters = new ArrayList();
        }
        m_listSearchParameters.add(searchParameter);
    }

    /**
     * Returns the AffinitySearchParameter at the specified index.
     * @param index the index searched.
     * @return a AffinitySearchParameter at the specified index.
     * @throws IndexOutOfBoundsException if index &lt; 0 || index &ge; size()).
     */
    public AffinitySearchParameter getSearchParmeterAt(int index) {
        // With nothing added, this throws the same exception as an out-of-range index, which
        // matches a size of 0.
        if (m_listSearchParameters == null) {
            throw new IndexOutOfBoundsException();
        } else {
            // Throws IndexOutOfBoundsException for an index outside 0 to size - 1, and
            // ClassCastException if a stored element is not an AffinitySearchParameter.
            return (AffinitySearchParameter) m_listSearchParameters.get(index);
        }
    }

    /**
     * Returns the size of the search parameters.
     * @return the size of the search parameters.
     */
    public int getSearchParametersSize() {
      // Returns 0 both before the first add and for an empty list.
      return m_listSearchParameters == null ? 0 : m_listSearchParameters.size();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        // Parameters
        if (m_listSearchParameters != null) {
            for (int i = 0; i < m_listSearchParameters.size(); i++) {
                AffinitySearchParameter asp = (AffinitySearchParameter) m_listSearchParameters.get(i);
                sb.append("Search Parameter #" + i + ": " + asp + " ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

}
