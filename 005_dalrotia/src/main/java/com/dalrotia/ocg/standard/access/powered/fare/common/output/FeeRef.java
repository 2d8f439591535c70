/*
 * Wraps an array of ReferencingDetail entries, built from the referencingDetail key of a DataMap
 * or set directly.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FeeRef extends ResponseElement {


	ReferencingDetail[] referencingDetail = null;
	
	public FeeRef() {
		
	}

    public FeeRef(DataMap dm) {
    	if (dm != null) {
    		this.referencingDetail = (ReferencingDetail[])
    		buildArray(dm, "referencingDetail", ReferencingDetail.class);
    		
    	}
    }
	
	public int getNumberOfReferencingDetail() {
		return (this.referencingDetail==null)?0:this.referencingDetail.length;
	}

	public void setReferencingDetail(final ReferencingDetail[] referencingDetail) {
		this.referencingDetail = referencingDetail;
	}

	/**
	 * Indexes the array directly: a null array throws NullPointerException, and an index at or
	 * past getNumberOfReferencingDetail throws ArrayIndexOutOfBoundsException.
	 */
	public ReferencingDetail getReferencingDetail(int feeRefIndex) {
		return referencingDetail[feeRefIndex];
	}
	
	

}
