package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Abstract Multiple Decoder class for the implementing resource decoders.
 * 
 */
abstract class AbstractMultipleDecoder
implements MultipleDecoderInterface {

	/** name of the global list in the site context */
	private final String m_globalListName;

	/** Specified column for the code in the resource DL */
	protected int m_codeColumn;
	
	/** Specified column for the name in the resource DL */
	protected int m_nameColumn;

	/**
	 * Constructor which init:
	 * @param globalListName name of the global list to use in site context
	 * @param codeColumn column number for code
	 * @param nameColumn column number for name 
	 */
	protected AbstractMultipleDecoder(String globalListName,int codeColumn,int nameColumn) {
		m_globalListName = globalListName;
		m_codeColumn = codeColumn;
		m_nameColumn = nameColumn;
	}

	/**
	 * Constructor which init:
	 * <ul>
	 * <li> the name of the resource in the site context
	 * and the code and name columns with the default values 0 and 1
	 * </ul>
	 * @param globalListName name of the global list to use in site context
	 */
	protected AbstractMultipleDecoder(String globalListName) {
		// Each row holds its code in column 0 and its name in column 1.
		this(globalListName, 0, 1);
	}

	
	/**
	 *  Search the global list for the decoded resource name
	 *  of the given code; codes are compared ignoring case.
	 * @param currentCode code to decode
	 * @param globalListDL the global list
	 * @param siteCtx site context
	 * @return the resource decoded name, or <B>null</B> if
	 * no decoded label is found for the given resource code
	 * @throws SQLException if a problem occurs when accessing the database 
	 * @throws RemoteException if a problem occurs when reading the list
	 */
	protected String getDecodedNameFromGlobalList(
			String currentCode,
			DataList globalListDL,
			SiteContext siteCtx)
	throws	SQLException,
	RemoteException {

		// Search in context for DecodedName
		for (int index = 0; index < globalListDL.size(); index++) {

			// get the column of the respective global list and check if it is the required one
			DataList currentResource = globalListDL.getDataListAt(index);

			// Every row must hold a non-null code in this column, or the comparison below throws
			// NullPointerException.
			String currentResourceCode = currentResource.getStringAt(m_codeColumn);

			// Matching ignores case, so "cdg" matches a row holding "CDG". The first match wins,
			// so later duplicate rows are never read. A null currentCode never matches.
			if (currentResourceCode.equalsIgnoreCase(currentCode)) {
				return currentResource.getStringAt(m_nameColumn);
			}
		}
		// Also returned when the list is empty.
		return null;
	} // End of method getDecodedNameFromGlobalList


	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.decode.MultipleDecoderInterface#decode(Collection, SiteContext)
	 */
	@Override
	public final void decode(
			Collection collection, 
			SiteContext siteCtx) {

		// Declared outside the try so that the SQLException handler can name the code being
		// decoded.
		String currentCode = null;
		String currentName = null;

		try {
			// The list is fetched at most once per call, and only if some descriptor lacks a name.
			// A fully named collection never touches the site context.
			DataList globalListDL = null;

			// For each one of the code descriptors from the Collection
			Iterator cdIter = collection.iterator();
			while (cdIter.hasNext()) {
				CodeDescriptor cd = (CodeDescriptor) cdIter.next();

				currentCode = cd.getCode();
				currentName = cd.getName();
				// Check if the name is a null or empty field
				if (currentName == null || currentName.equals("")) {
					
					// load the global list on first use only
					if (globalListDL== null) 
						globalListDL = siteCtx.getList(m_globalListName);
					
					String decodedName = getDecodedNameFromGlobalList(currentCode, globalListDL, siteCtx);
					// On a miss the name stays null or empty. The code is logged and the loop
					// moves on to the next descriptor.
					if (decodedName != null) {
						cd.setName(decodedName);
					} else {
						FunctionalLogger.log(
								AbstractMultipleDecoder.class, 
								21,
								AbstractMultipleDecoder.class.getSimpleName(), 
								-1, 
								"No decoded name for + " + currentCode + " in " + globalListDL);
					}
				}
			}

		} catch (KeyNotFoundException keyNotFoundExc) {
			// This method declares no checked exceptions, so each failure is rethrown unchecked.
			// Descriptors named before the failure keep their names, and the remaining ones are
			// left undecoded.
			throw new MissingResourceException(
					"Unable to retrieve a resource from SiteContext",
					keyNotFoundExc.getMessage(), 
					m_globalListName);
		

		} catch(SQLException sqle) {
			
			throw new IllegalStateException("Unable to retrieve passengertype name: " 
					+ currentCode, sqle);

		} catch (RemoteException remoteExc) {

			throw new IllegalStateException("Unable to retrieve a resource from SiteContext: " 
					+ m_globalListName, remoteExc);
		}

	} // End of method decode

}
