package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the typical information about the credit card encryption
 * data, including the checksum and its charset if any
 */
public interface EncryptionData extends Serializable {

	/**
	 * Every field, including the encryption time, is a String, so this interface checks no format.
	 * checksumCharset names the charset in which the checksum was computed.
	 */
	public void setEncodingType(String encodingType);

	public String getEncodingType();

	public void setEncCC(String encCC);

	public String getEncCC();

	public void setEncode(String encode);

	public String getEncode();

	public void setEncTime(String encTime);

	public String getEncTime();

	public void setChecksum(String checksum);

	public String getChecksum();

	public void setChecksumCharset(String checksumCharset);

	public String getChecksumCharset();
	
	
	

}
