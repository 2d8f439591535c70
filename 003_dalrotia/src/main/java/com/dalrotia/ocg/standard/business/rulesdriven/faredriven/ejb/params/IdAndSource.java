package com.dalrotia.ocg.standard.business.rulesdriven.faredriven.ejb.params;

import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;

import java.io.Serializable;

/**
 * This class is used to store a mapping between an ID (PricingSolutionId or Element Id) 
 * and its source
 *
 */
public class IdAndSource implements Serializable {
    /**
     * This value stays fixed so that serialized instances remain readable; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 8245929681603193145L;

    private Integer id =null;
    private SourceSystemPath source = null;
    /**
     * @param id
     * @param source
     */
    public IdAndSource(Integer id, SourceSystemPath source) {
        super();
        this.id = id;
        this.source = source;
    }
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }
    /**
     * @return the source
     */
    public SourceSystemPath getSource() {
        return source;
    }
    /**
     * Two instances are equal only when both id and source are equal. This instance's id and
     * source are dereferenced, so they must be non-null.
     */
    public boolean equals(Object object) {
        if (object != null && object instanceof IdAndSource) {
            IdAndSource other = (IdAndSource)object;
            return id.equals(other.id) && source.equals(other.source) ;
        }
        return false;
    }
    /**
     * @return a String representation of the object
     */
    public String toString() {
        StringBuffer str = new StringBuffer(150);
        str.append("IdAndSource:[");
        str.append("id="+id) ;
        // Only the first system of the source path is printed.
        str.append(", source="+source.getSystemAt(0)) ;
        str.append("]");
        return str.toString();
    }
    
    
}
