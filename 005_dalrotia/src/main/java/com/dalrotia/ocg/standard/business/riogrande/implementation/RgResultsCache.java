package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Driven by logic of caching necessity and contents defined by {@link RgService} interface implementers, this class will
 * encapsulate both raw cache lists from Master Pricer and pre-treatment transfer data, such as sort&filter criteria and
 * the CLIENT dictionary at input.
 * 
 * The cached DataMap is stored in its serialized byte form.
 */
public class RgResultsCache implements Serializable {
	private static final boolean useCompression = true;
	/**
	 * Holds the ObjectOutputStream bytes written by inflate. A null value means there is no cache,
	 * which is all hasCache tests.
	 */
	public byte[] m_compressedByteArray = null;

	public DataMap m_cache = null;
	public DataMap m_sortFilterCriteria = null;
    int m_groupingCriteria;
	public DataMap m_decodedInMap  = null;
    public DataList m_listInvolvedAirlinesDL = null;
    
    private HashMap m_CacheContentTracker = null;
    private DataMap m_InMap = null;
    private int m_requestType;

    /**
     * Every object reachable from map must be Serializable. On IOException the previously stored
     * bytes are kept, not cleared.
     */
    public void inflate(final DataMap map) {
		ByteArrayOutputStream byteOut = null;
		ObjectOutputStream out = null;
        try {
            byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(map);
        } catch (final IOException io) {
			Log.error(this, "Problem serializing Map: ", io);
			byteOut = null;
        } finally {
            // Closing the stream pushes out its buffered block data. This must happen before
            // toByteArray, or the stored bytes would be cut short.
            if (out != null) {
				try {
					out.flush();
				} catch (final Exception e) {}
			}
            if (out != null) {
				try {
					out.close();
				} catch (final Exception e) {}
			}
        }
		if (byteOut != null) {
			m_compressedByteArray = byteOut.toByteArray();
        }
    }

	/**
	 * Builds a new DataMap from the stored bytes on each call. Any failure returns null, including
	 * when no bytes are stored, since the stream constructor rejects a null array.
	 */
	public DataMap deflate() {
		ObjectInputStream inn = null;
		try {
			final ByteArrayInputStream bis = new ByteArrayInputStream(m_compressedByteArray);
			inn = new ObjectInputStream(bis);
			return (DataMap) inn.readObject();
		} catch (final Exception e) {
			Log.error(this, "Problem de-serializing Map: ", e);
			return null;
		} finally {
			if (inn != null) {
				try {
					inn.close();
				} catch (final Exception e) {}
			}
		}
	}
	
	
	public boolean hasCache() {
		return m_compressedByteArray != null;
	}
	
	
	public void initCache() {
		// Clears the cached data but keeps grouping criteria, the airline list, the in map, the
		// tracker and the request type.
		m_compressedByteArray = null;
		m_cache = null;
		m_sortFilterCriteria = null;
		m_decodedInMap = null;
	}
	
	/**
	 * @return the m_request_type
	 */
	public int getRequestType() {
		return m_requestType;
	}

	/**
	 * @param m_request_type the m_request_type to set
	 */
	public void setRequestType(int m_request_type) {
		this.m_requestType = m_request_type;
	}
	
	
    /**
     * get the In map
     * @return in map
     */
    public DataMap getInMap() {
		return m_InMap;
	}

    /**
     * set the in map
     * @param inMap in map
     */
    public void setInMap(DataMap inMap) {
		this.m_InMap = inMap;
	}

	/**
	 * Get the cache content tracker
	 * @return A hash map of the cache content tracker
	 */
	protected HashMap getCacheContentTracker() {
		return m_CacheContentTracker;
	}

	/**
	 * Set the cache content tracker
	 * @param pCacheContentTracker the cache content tracker
	 */
	protected void setCacheContentTracker(HashMap pCacheContentTracker) {
		this.m_CacheContentTracker = pCacheContentTracker;
	}
	    
	
}
