package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The <code>Fare</code> class models the fare data extracted from the OCG
 * standard access Java output
 *
 */
public class Fare implements Serializable {
   
   
   /**
    * A fare
    */
   protected DataMap m_fare;

   /**
    * Each array below has one slot per element of the matching list in the fare map. A slot stays
    * null until its wrapper is first requested, then keeps it for later calls. The lengths are
    * fixed in init, and every index is checked against them.
    */
   protected TaxInformation[] m_taxInformationList;

   protected SegmentInformation[] m_segmentInformationList;

   /**
    * The single-element wrappers below are built on first access and cached. Only a non-null
    * result is cached, so an element absent from the map is looked up again on every call and
    * gives null each time.
    */
   protected FareDataInformation m_fareDataInformation = null;

   protected Mileage m_mileage = null;

   protected PricingInformation m_pricingInformation = null;

   protected LastTktDate m_lastTktDate = null;
   
   protected PaxSegReference m_paxSegReference = null;
   
   protected FareReference m_fareReference = null;

   protected WarningInformation[] m_warningInformationList;

   /**
    * Constructor
    * 
    * @param fareDM
    *           The fare represented as a <code>DataMap</code>
    */
   public Fare(DataMap fareDM) {
      // A null map is rejected here, so every later getter can read m_fare without a null check.
      if (fareDM == null) {
         throw new IllegalStateException("Not expecting null 'fare' DataMap from api response.");
      }
      init(fareDM);
   }
   
   /**
    * Sizes the lazy caches from the map and drops surface segments from 'segmentInformation'
    * before counting them. Flight segment indexes therefore skip ARNK entries: with segments
    * [flight, ARNK, flight], index 1 is the second flight and the count is 2.
    */
   void init(DataMap fare) {
      m_fare = fare;

      // Tax slots are shared by the identifier lookup and the index lookup below, so either one
      // may fill them.
      int numberOfTaxInformation = computeNumberOfElements(m_fare.get("taxInformation"));
      m_taxInformationList = new TaxInformation[numberOfTaxInformation];
      for (int index = 0; index < m_taxInformationList.length; index++) {
         m_taxInformationList[index] = null;
      }

      int numberOfWarningInformation = computeNumberOfElements(m_fare.get("warningInformation"));
      m_warningInformationList = new WarningInformation[numberOfWarningInformation];
      for (int index = 0; index < m_warningInformationList.length; index++) {
         m_warningInformationList[index] = null;
      }
      
      // special handling for the surface segments. If there are ARNK routing informations
      // within the 'segmentInformation' we discard them from the
      // flight segments list, because they are part of the surface segment management.
      if (m_fare.get("segmentInformation") instanceof DataList) {
         // Pruning applies only to the list form; a lone segment held as a DataMap is counted as
         // one flight segment even if its routing is ARNK.
         DataList listSegmentInformation = m_fare.getDataList("segmentInformation");
         if (listSegmentInformation != null) {
            // Matches are collected first and removed in a second pass, so the list is not
            // modified while the iterator walks it.
            ArrayList surfaceSegments = new ArrayList();
            
            final Iterator iListSegInformation = listSegmentInformation.iterator();
            while (iListSegInformation.hasNext()) {
               final DataMap segmentInfoDM = (DataMap) iListSegInformation.next();
               // Null entries are skipped here and stay in the list.
               if ((segmentInfoDM != null) && isSurfaceSegment(segmentInfoDM)) {
                  surfaceSegments.add(segmentInfoDM);
               }
            }
            
            // now prune the surface segments from the list of flight segments.
            for (int i = 0; i < surfaceSegments.size(); i++) {
               listSegmentInformation.remove(surfaceSegments.get(i));
            }
         }
      }

      // Counted after pruning, so getNumberOfFligthSegments and the segment index checks exclude
      // surface segments.
      int numberOfSegmentInformation = computeNumberOfElements(m_fare.get("segmentInformation"));
      m_segmentInformationList = new SegmentInformation[numberOfSegmentInformation];
      for (int index = 0; index < m_segmentInformationList.length; index++) {
         m_segmentInformationList[index] = null;
      }
   }

   /**
    * True only when connexInformation, connecDetails and routingInformation are all present and
    * the routing equals "ARNK" in any letter case. A level missing at any depth means the segment
    * is kept as a flight segment.
    */
   private boolean isSurfaceSegment(final DataMap segmentInfoDM) {
      boolean isSurfaceSeg = false;
      if (segmentInfoDM.isThere("connexInformation")) {
         DataMap connexInfoDM = segmentInfoDM.getDataMap("connexInformation");
         if (connexInfoDM.isThere("connecDetails")) {
            DataMap connectDetailsDM = connexInfoDM.getDataMap("connecDetails");
            if (connectDetailsDM.isThere("routingInformation")) {
               final String routingInfo = connectDetailsDM.getString("routingInformation");
               if (routingInfo.equalsIgnoreCase("ARNK")) {
                  // this is what we want: a surface segment.
                  isSurfaceSeg = true;
               }
            }
         }
         
      }
      return isSurfaceSeg;
   }

   /**
    * Null counts as 0 elements, a DataList as its element count, and any other value, such as a
    * lone DataMap, as exactly 1.
    */
   private int computeNumberOfElements(Object elementsList) {
      if (elementsList == null) {
         return 0;
      } else if (elementsList instanceof DataList) {
         return ((DataList) elementsList).getElementCount();
      } else {
         return 1;
      }
   }

   /**
    * Returns null when the fare has no 'paxSegReference'; a DataList value is reduced to its first
    * entry by the factory.
    */
   private PaxSegReference getPaxSegReference() 
     {
       if (m_paxSegReference != null) return m_paxSegReference;
       
       Object paxSegReference = m_fare.get("paxSegReference");
       
       if (paxSegReference == null) return null;
       
       m_paxSegReference = PaxSegReference.newPaxSegReference(paxSegReference);
       
       return m_paxSegReference;
     }
   
   /**
    * Returns null when the fare has no 'fareReference'; the result is cached only once found.
    */
   private FareReference getFareReference() 
   {
     if (m_fareReference != null) return m_fareReference;
     
     Object fareReference = m_fare.get("fareReference");
     
     if (fareReference == null) return null;
     
     m_fareReference = FareReference.newFareReference(fareReference);
     
     return m_fareReference;
   }
   
   /**
    * Returns null when the fare has no 'fareDataInformation'; a DataList value is reduced to its
    * first entry by the factory.
    */
   private FareDataInformation getFareDataInformation() {
      if (m_fareDataInformation != null) {
         return m_fareDataInformation;
      }

      Object fareData = m_fare.get("fareDataInformation");
      if (fareData == null) {
         return null;
      }

      m_fareDataInformation = FareDataInformation.newFareDataInformation(fareData);

      return m_fareDataInformation;
   }

   private Mileage getMileage() {
      if (m_mileage != null) {
         return m_mileage;
      }

      // The 'mileage' value is cast straight to DataMap, so this getter expects a single map
      // there, not a list.
      DataMap mileageDm = (DataMap) m_fare.get("mileage");

      if (mileageDm != null) {
         m_mileage = Mileage.newMileage(mileageDm);
      }

      return m_mileage;
   }

   private PricingInformation getPricingInformation() {
      if (m_pricingInformation != null) {
         return m_pricingInformation;
      }

      Object pricingInformation = m_fare.get("pricingInformation");
      if (pricingInformation == null) {
         return null;
      }

      m_pricingInformation = PricingInformation.newPricingInformation(pricingInformation);

      return m_pricingInformation;
   }

   private LastTktDate getLastTktDate() {
      if (m_lastTktDate != null) {
         return m_lastTktDate;
      }

      Object lastTktDate = m_fare.get("lastTktDate");
      if (lastTktDate == null) {
         return null;
      }

      m_lastTktDate = LastTktDate.newLastTktDate(lastTktDate);

      return m_lastTktDate;
   }

   /**
    * The index counts flight segments after ARNK pruning. An index out of range or a null list
    * entry yields null, and null is never cached.
    */
   private SegmentInformation getSegmentInformation(int segmentInformationIndex) {
      if ((segmentInformationIndex < 0) || (segmentInformationIndex >= m_segmentInformationList.length)) {
         return null;
      }

      if (m_segmentInformationList[segmentInformationIndex] != null) {
         return m_segmentInformationList[segmentInformationIndex];
      }

      Object segment = m_fare.getAsDataList("segmentInformation").getAt(segmentInformationIndex);
      if (segment == null) {
         return null;
      }

      m_segmentInformationList[segmentInformationIndex] = SegmentInformation.newSegmentInformation(segment);

      return m_segmentInformationList[segmentInformationIndex];
   }

   /**
    * Scans the taxes in order, building and caching each wrapper it passes, and returns the first
    * one whose identifier matches. Later entries with the same identifier are never returned. Null
    * when no tax matches or the list is empty.
    */
   private TaxInformation getTaxInformation(String taxIdentifier) {
      for (int i = 0; i < m_taxInformationList.length; i++) {
         if (m_taxInformationList[i] == null) {
            Object element = m_fare.getAsDataList("taxInformation").getAt(i);
            m_taxInformationList[i] = TaxInformation.newTaxInformation(element);
         }
         if (m_taxInformationList[i].hasTaxIdentifier(taxIdentifier)) {
            return m_taxInformationList[i];
         }
      }
      return null;
   }

   /**
    * Index-based access to the same cache used by the identifier lookup. Null when the index is
    * outside 0 to getNumberOfTaxDetails() - 1.
    */
   private TaxInformation getTaxInformation(int taxIndex) {
      if ((taxIndex < 0) || (taxIndex >= m_taxInformationList.length)) {
         return null;
      }

      if (m_taxInformationList[taxIndex] != null) {
         return m_taxInformationList[taxIndex];
      }

      Object element = m_fare.getAsDataList("taxInformation").getAt(taxIndex);
      if (element == null) {
         return null;
      }

      m_taxInformationList[taxIndex] = TaxInformation.newTaxInformation(element);

      return m_taxInformationList[taxIndex];
   }

   /**
    * Null when the index is outside 0 to getNumberOfWarnings() - 1 or the list entry is null.
    */
   private WarningInformation getWarningInformation(int warningIndex) {
      if ((warningIndex < 0) || (warningIndex >= m_warningInformationList.length)) {
         return null;
      }

      if (m_warningInformationList[warningIndex] != null) {
         return m_warningInformationList[warningIndex];
      }

      Object element = m_fare.getAsDataList("warningInformation").getAt(warningIndex);
      if (element == null) {
         return null;
      }

      m_warningInformationList[warningIndex] = WarningInformation.newWarningInformation(element);

      return m_warningInformationList[warningIndex];
   }

   /**
    * This method returns the actual number of warning for the specified fare.
    * 
    * @return The count of warnings.
    */
   public int getNumberOfWarnings() {
      // Fixed at construction. Valid warning indexes run from 0 to this value minus 1.
      return m_warningInformationList.length;
   }

   /**
    * This method returns the warning text of the fare at specified
    * warningIndex.
    * 
    * @param warningIndex
    *           index in the list of warnings within the fare.
    * @return the warning text as a string. It is valid
    *         only if warningIndex is between 0 and the number of warnings
    *         within the fare and the fare is a valid instance.
    */
   public String getWarningText(int warningIndex) {
      final WarningInformation warningInformation = this.getWarningInformation(warningIndex);
      if (warningInformation != null) {
         return warningInformation.getWarningText();
      }
      return null;
   }

   /**
    * This method returns the application error code for the warning at
    * specified warningIndex.
    * 
    * @param warningIndex
    *           The index in the list of warnings within the fare.
    * @return The application error code as a string. It is valid only
    *         if warningIndex is between 0 and the number of warnings
    *         within the fare and the fare is a valid instance.
    */
   public String getWarningApplicationErrorCode(int warningIndex) {
      final WarningInformation warningInformation = getWarningInformation(warningIndex);
      if (warningInformation != null) {
         return warningInformation.getApplicationErrorCode();
      }
      return null;
   }

   /**
    * This method returns the code list qualifier for the warning at specified warningIndex.
    * 
    * @param warningIndex
    *           The index in the list of warnings within the fare.
    * @return The code list qualifier as a string. It is valid only
    *         if warningIndex is between 0 and the number of warnings
    *         within the fare and the fare is a valid instance.
    */
   public String getWarningCodeListQualifier(int warningIndex) {
      final WarningInformation warningInformation = this.getWarningInformation(warningIndex);
      if (warningInformation != null) {
         return warningInformation.getCodeListQualifier();
      }
      return null;
   }

   /**
    * This method returns the code list responsible agency for the warning at specified warningIndex.
    * 
    * @param warningIndex
    *           The index in the list of warnings within the fare.
    * @return The code list responsible agency as a string. It is valid only
    *         if warningIndex is between 0 and the number of warnings
    *         within the fare and the fare is a valid instance.
    */
   public String getWarningCodeListResponsibleAgency(int warningIndex) {
      final WarningInformation warningInformation = this.getWarningInformation(warningIndex);
      if (warningInformation != null) {
         return warningInformation.getCodeListResponsibleAgency();
      }
      return null;
   }

   /**
    * The generic way to get access to the specified element directly on the
    * fare dataMap.
    * 
    * @param elementTag
    *           The element to be retrieved.
    * @return The Object representing the element requested or null. The caller
    *         can cast it to DataMap or DataList or to String. Not all type of
    *         objects might be accessed.
    * @deprecated Clients are encouraged to check for fare attribute access
    *             functions.
    */
   @Deprecated
   public Object getElement(String elementTag) {
      return m_fare.get(elementTag);
   }

   /**
    * This method returns the Baggage allowance within the flight segment at
    * specified flight segment index from the fare.
    * 
    * @param segmentIndex
    *           Index of the flight segment in the fare.
    * @return The baggage allowance. It is valid only if
    *         segment index is between 0 and the number of flight segments
    *         within the fare and the fare is a valid instance.
    */
   public String getBaggageAllowance(int segmentIndex) {
      SegmentInformation segment = getSegmentInformation(segmentIndex);

      if (segment != null) {
         return segment.getBaggageAllowance();
      }

      return null;
   }

   /**
    * This method returns the last ticket date from the fare.
    * 
    * @return the last ticket date. It is valid only if fare is a valid instance.
    */
   public String getLastTicketDate() {
      LastTktDate lastTktDate = getLastTktDate();
      if (lastTktDate != null) {
         return lastTktDate.getLastTicketDate();
      }
      return null;
   }
   
   /**
    * This method returns the number of tax details within the fare.
    * 
    * @return Number of tax details from the fare. It is valid only if fare is a
    *         valid instance.
    */
   public int getNumberOfTaxDetails() {
      return m_taxInformationList.length;
   }

   /**
    * This method returns the not valid after date within flight segment at
    * specified flight segment index from the fare.
    * 
    * @param flightSegmentIndex
    *           Index of the flight segment within the fare.
    * @return not valid after date. It is valid only if flight segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public String getNvaDate(int flightSegmentIndex) {
      SegmentInformation segment = getSegmentInformation(flightSegmentIndex);

      if (segment != null) {
         return segment.getNvaDate();
      }

      return null;
   }

   /**
    * This method returns the not valid before date within flight segment at
    * specified flight segment index from the fare.
    * 
    * @param flightSegmentIndex
    *           Index of the flight segment within the fare.
    * @return not valid before date. It is valid only if flight segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public String getNvbDate(int flightSegmentIndex) {
      SegmentInformation segment = getSegmentInformation(flightSegmentIndex);

      if (segment != null) {
         return segment.getNvbDate();
      }

      return null;
   }
   
   /**
    * This method returns the Segment reference tattoo within flight segment at
    * specified flight segment index from the fare.
    * 
    * @param flightSegmentIndex
    *           Index of the flight segment within the fare.
    * @return Segment reference tattoo. It is valid only if flight segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public int getSegmentReferenceTattoo(int flightSegmentIndex) {
      // Segment index rules are those of getSegmentInformation.
      SegmentInformation segment = getSegmentInformation(flightSegmentIndex);

      if (segment != null) {
         return segment.getSegmentReferenceTattoo();
      }

      // The int return type cannot carry null, so -1 marks an index outside the flight segments or
      // a missing entry.
      return -1;
   }

   /**
    * This method returns the passenger type from the fare.
    * 
    * @return Passenger type. It is valid only if the fare instance is valid.
    */
   public String getPassengerType() {
     // The fare must carry 'paxSegReference'; the type is read from its first refDetails entry.
     PaxSegReference paxSegReference = getPaxSegReference();
     return paxSegReference.getPaxType();
   }
   
   
   /**
    * This method returns the passenger reference from the fare.
    * 
    * @return Passenger reference. It is valid only if the fare instance is valid.
    */
   public Integer getPassengerReference() {
      // The fare must carry 'paxSegReference'; the reference comes from its first refDetails entry
      // and may be null.
      PaxSegReference paxSegReference = getPaxSegReference();
      return paxSegReference.getPaxReference();
   }

   /**
    * This method returns the fare Id
    * 
    * @return Fare Id. It is valid only if the fare instance is valid.
    */
   public int getFareId() {
     // The Integer from FareReference is unboxed to int here, so the fare must carry
     // 'fareReference' with a 'uniqueReference'.
     FareReference fareReference = getFareReference();
     return fareReference.getFareReference();
   }
   
   /**
    * This method returns the passenger base fare amount from the fare.
    * 
    * @return Passenger base fare amount. It is valid only if the fare instance
    *         is valid.
    */
   public String getPassengerBaseFareAmount() {
      // The fare must carry 'fareDataInformation' with an entry qualified "B".
      FareDataInformation fareDataInformation = getFareDataInformation();
      return fareDataInformation.getPassengerBaseFareAmount();
   }

   /**
    * This method returns the passenger total fare amount from the fare.
    * 
    * @return Passenger total fare amount. It is valid only if the fare instance
    *         is valid.
    */
   public String getPassengerTotalFareAmount() {
      // The fare must carry 'fareDataInformation' with an entry qualified "712".
      FareDataInformation fareDataInformation = getFareDataInformation();
      return fareDataInformation.getPassangerTotalFareAmount();
   }

   /**
    * This method returns the passenger miles amount from the fare.
    * 
    * @return Passenger miles amount. It is valid only if the fare instance is
    *         valid.
    */
   public int getPassengerMilesAmount() {
      // The fare must carry 'mileage'. The result is -1 when it has no mileageTimeDetails.
      Mileage mileage = getMileage();
      return mileage.getMileage();
   }

   /**
    * This method returns the passenger base fare currency from the fare.
    * 
    * @return Passenger base fare currency. It is valid only if the fare
    *         instance is valid.
    */
   public String getPassengerBaseFareCurrency() {
      // Reads the same "B" entry as the base fare amount, so the same precondition holds.
      FareDataInformation fareDataInformation = getFareDataInformation();
      return fareDataInformation.getPassengerBaseFareCurrency();
   }

   /**
    * This method returns the passenger tax amount from the fare.
    * 
    * @return Passenger tax amount. It is valid only if the fare instance is
    *         valid.
    */
   public String getPassengerTaxAmount() {
      // The fare must carry 'fareDataInformation' with an entry qualified "TTX".
      FareDataInformation fareDataInformation = getFareDataInformation();
      return fareDataInformation.getPassengerTaxAmount();
   }

   /**
    * This method returns the passenger class of service from the fare.
    * 
    * @param segmentIndex
    *           Index of the flight segment within the fare.
    * @return Passenger class of service. It is valid only if segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public String getPassengerClassOfService(int segmentIndex) {
      SegmentInformation segment = getSegmentInformation(segmentIndex);
      if (segment != null) {
         return segment.getPassengerClassOfService();
      }

      return null;
   }

   /**
    * This method returns the passenger fare basis from the fare.
    * 
    * @param segmentIndex
    *           Index of the flight segment within the fare.
    * @return Passenger fare basis. It is valid only if segment index is between
    *         0 and the number of flight segments within the fare and the fare
    *         instance is valid.
    */
   public String getPassengerFareBasis(int segmentIndex) {
      SegmentInformation segment = getSegmentInformation(segmentIndex);
      if (segment != null) {
         return segment.getPassengerFareBasis();
      }

      return null;
   }

   /**
    * This method returns the passenger ticket designator from the fare.
    * 
    * @param segmentIndex
    *           Index of the flight segment within the fare.
    * @return Passenger ticket designator. It is valid only if segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public String getPassengerTicketDesignator(int segmentIndex) {
      SegmentInformation segment = getSegmentInformation(segmentIndex);
      if (segment != null) {
         return segment.getPassengerTicketDesignator();
      }

      return null;
   }

   /**
    * This method returns the passenger connection type from the fare.
    * 
    * @param segmentIndex
    *           Index of the flight segment within the fare.
    * @return Passenger connection type. It is valid only if segment index is
    *         between 0 and the number of flight segments within the fare and
    *         the fare instance is valid.
    */
   public String getPassengerConnexionType(int segmentIndex) {
      SegmentInformation segment = getSegmentInformation(segmentIndex);
      if (segment != null) {
         return segment.getPassengerConnexionType();
      }

      return null;
   }

   /**
    * This method returns the passenger fare type from the fare.
    * 
    * @return Passenger fare type. It is valid only if the fare instance is valid.
    */
   public int getPassengerFareType() {
      // The fare must carry 'pricingInformation'.
      PricingInformation pricingInformation = getPricingInformation();

      return pricingInformation.getPassengerFareType();
   }

   /**
    * This method returns the passenger GST amount.
    * 
    * @return Passenger GST amount. It is valid only if the fare instance is
    *         valid.
    */
   public String getPassengerGSTAmount() {
      // Looks the tax up by the identifier "GST" rather than by index, and may build tax wrappers
      // along the way. Null when no tax carries it.
      TaxInformation taxInformation = getTaxInformation("GST");
      if (taxInformation != null) {
         return taxInformation.getPassengerGSTAmount();
      }

      return null;
   }

   /**
    * This method returns the tax detail code from tax
    * details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    * @return Tax detail code from this not forwarded tax details. It is valid
    *         only if tax detail index is between 0 and the number of not
    *         forwarded tax details within the fare and the fare instance is valid.
    */
   public String getTaxDetailCode(int taxDetailIndex) {
      // Null when the index is outside 0 to getNumberOfTaxDetails() - 1.
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxDetailCode();
      }

      return null;
   }

   /**
    * This method returns the tax iso country from tax
    * details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    */
   public String getTaxIsoCountry(int taxDetailIndex) {
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxIsoCountry();
      }
      return null;
   }

   /**
    * This method returns the tax nature from tax
    * details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    */
   public String getTaxNature(int taxDetailIndex) {
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxNature();
      }
      return null;
   }

   /**
    * This method returns the tax detail currency from tax
    * details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    * @return Tax detail currency from this not forwarded tax details. It is
    *         valid only if tax detail index is between 0 and the number of not
    *         forwarded tax details within the fare and the fare instance is valid.
    */
   public String getTaxDetailCurrency(int taxDetailIndex) {
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxDetailCurrency();
      }
      return null;
   }

   /**
    * This method returns the tax detail amount from tax
    * details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    * @return Tax detail amount from this not forwarded tax details. It is valid
    *         only if tax detail index is between 0 and the number of not
    *         forwarded tax details within the fare and the fare instance is valid.
    */
   public String getTaxDetailValue(int taxDetailIndex) {
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxDetailValue();
      }
      return null;
   }

   /**
    * This method returns the re-issue status applying to the specified tax detail amount
    * from tax details within fare that have not been forwarded.
    * 
    * @param taxDetailIndex
    *           Index of the not forwarded tax details within the fare. The
    *           number of not forwarded tax details is returned by
    *           getNumberOfTaxDetails().
    * @return Re-issue status applying to the specified tax detail amount that has not been forwarded.
    *         It is valid only if tax detail index is between 0 and the number of not
    *         forwarded tax details within the fare and the fare instance is valid.
    */
   public String getTaxDetailReissueStatus(int taxDetailIndex) {
      TaxInformation taxInformation = getTaxInformation(taxDetailIndex);
      if (taxInformation != null) {
         return taxInformation.getTaxDetailReissueStatus();
      }

      return null;
   }

   /**
    * This method returns the number of flight segments within the fare.
    * 
    * @return Number of flight segment within the fare. It is valid only if
    *         fare is a valid instance.
    */
   public int getNumberOfFligthSegments() {
      // Counted after ARNK entries were removed in init, so surface segments are not included.
      return m_segmentInformationList.length;
   }
   
   /**
    * Retrieves the mileage accrual amount from the fare data information.
    * 
    * @return a <code>java.lang.String</code>, the mileage accrual amount. 
    * Null if the information is not present in fare data information.
    */
   public String getMileageAccrualAmount() {
	   
	   String mileageAccrualAmount = null;
	   
	   // Here a missing 'fareDataInformation' yields null instead of failing, and so does a
	   // missing entry qualified "MAC".
	   FareDataInformation fareDataInformation = getFareDataInformation();
	   
	   if (fareDataInformation != null) {
		   
		   mileageAccrualAmount = fareDataInformation.getMileageAccrualAmount();
	   }
	   
	   return mileageAccrualAmount;
   }
   
   /**
    * Retrieves the PTC non discounted amount from the fare data information.
    * 
    * @return a <code>java.lang.String</code>, the PTC non discounted amount. 
    * Null if the information is not present in fare data information.
    */
   public String getPTCNonDiscountedAmount() {
	   
	   String ptcNonDiscountedAmount = null;
	   
	   // A missing 'fareDataInformation' or a missing entry qualified "PND" yields null.
	   FareDataInformation fareDataInformation = getFareDataInformation();
	   
	   if (fareDataInformation != null) {
		   
		   ptcNonDiscountedAmount = fareDataInformation.getPTCNonDiscountedAmount();
	   }
	   
	   return ptcNonDiscountedAmount;
   }
   
   /**
    * Retrieves the Non discounted base fare amount from the fare data information.
    * 
    * @return a <code>java.lang.String</code>, the non discounted base fare amount. 
    * Null if the information is not present in fare data information.
    */
   public String getNonDiscountedBaseFareAmount() {
	   
	   String nonDiscountedBaseFareAmount = null;
	   
	   // A missing 'fareDataInformation' or a missing entry qualified "BFA" yields null.
	   FareDataInformation fareDataInformation = getFareDataInformation();
	   
	   if (fareDataInformation != null) {
		   
		   nonDiscountedBaseFareAmount= fareDataInformation.getNonDiscountedBaseFareAmount();
	   }
	   
	   return nonDiscountedBaseFareAmount;
   }
}
