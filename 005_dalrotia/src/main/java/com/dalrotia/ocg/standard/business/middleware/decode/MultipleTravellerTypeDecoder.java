/*
 * Traveller type decoder built on AbstractMultipleDecoder and bound to SL_TRAVELLER_TYPE_LIST; it
 * overrides how a single code becomes a name. Infant codes are named by FareDatabaseHandler, while
 * other codes are normalised and then matched against the global list rows.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.rmi.RemoteException;
import java.sql.SQLException;

public class MultipleTravellerTypeDecoder extends AbstractMultipleDecoder
{

    /**
     * Constructor
     */
    private MultipleTravellerTypeDecoder()
    {
        super("SL_TRAVELLER_TYPE_LIST");
    }

    /** static instance. */
    private static final MultipleTravellerTypeDecoder s_decoder =
        new MultipleTravellerTypeDecoder();

    /**
     * @return decoder
     */
    public static MultipleTravellerTypeDecoder getInstance()
    {
        return s_decoder;
    }

    /** {@inheritDoc} */
    @Override
    protected String getDecodedNameFromGlobalList(String currentCode,
            DataList globalListDL, SiteContext siteCtx)
            throws SQLException, RemoteException
    {

       // special case for infant codes
       if(currentCode.equalsIgnoreCase("INF") || currentCode.equalsIgnoreCase("IN")) {
          // For "INF" or "IN" in any case, the name comes from the passenger type lookup and is
          // returned at the end, skipping the list scan.
          currentCode = FareDatabaseHandler.getPaxTypeName(siteCtx, currentCode);
       } else {
          // Normalize currently received code
          currentCode = ApiPassengerTypeResolver.getPaxTypeWithNNifNumber(currentCode);


          // Scans the rows in list order. The first row whose code column equals the normalised
          // code, ignoring case, supplies the name; if no row matches, the method returns null.
          for (int index = 0; index < globalListDL.size(); index++)
          {

              DataList currentResource = globalListDL.getDataListAt(index);

              // Column positions come from the inherited m_codeColumn and m_nameColumn fields.
              String currentResourceCode =
                  (currentResource.getStringAt(m_codeColumn));

              if (currentResourceCode.equalsIgnoreCase(currentCode))
              {
                  return currentResource.getStringAt(m_nameColumn);
              }
          }
          return null;
       }

      return currentCode;
    }

}
