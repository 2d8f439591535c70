/*
 * Base for pricing commands that turn a price-itinerary request into sale, ticketing and pricing
 * sections, each held in a field. setCommonRequestInfo must run first. It fixes the office (the
 * request's pseudo city code, else the handler's PCC) and the provider code, and the section
 * builders read both. Each builder clears its section before filling it, so the fields keep the
 * last request's content between calls on the same instance. addClassifiedFare runs separately and
 * groups the segments to price by fare basis. The remaining helpers look up carrier codes and turn
 * API date and time strings into a Date.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.fare.HasTicketTypeCode;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.ClassifiedFare;
import com.dalrotia.ocg.standard.access.mgds.fare.input.ClassifiedGroup;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Restrictions;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public abstract class AbstractMGDSPricingCommand
        extends PassCommand {
    /**
     * Per-instance sections, created once and cleared by their builders at the start of each
     * request.
     */
    SaleInfo m_saleInfo = new SaleInfo();
    TicketingInfo m_ticketingInfo = new TicketingInfo();
    PricingInfo m_pricingInfo = new PricingInfo();

    String m_office;

    String m_provider;

    private static Logger s_logger = LoggerFactory.getLogger( AbstractMGDSPricingCommand.class );

    /**
     * The request must be a PriceItineraryRequestInterface and the handler a PassVerbHandler,
     * otherwise the casts throw ClassCastException.
     */
    protected void setCommonRequestInfo( Request request, VerbHandler verbHandler )
            throws FunctionalException {
        PriceItineraryRequestInterface priceItineraryRequest = (PriceItineraryRequestInterface) request;

        this.m_office = priceItineraryRequest.getPseudoCityCode();
        if ( this.m_office == null ) {
            this.m_office = ( (PassVerbHandler) verbHandler ).getPCC();
        }

        // Must be set before the builders below, which call equalsIgnoreCase on it; a null GDS
        // code would throw NullPointerException there.
        this.m_provider = ( (PassVerbHandler) verbHandler ).getGDS();

        setSaleInfo( priceItineraryRequest );
        setTicketingInfo( priceItineraryRequest );

        setPricingInfo( priceItineraryRequest );
    }

    protected void setSaleInfo( PriceItineraryRequestInterface request ) {
        this.m_saleInfo.clear();

        // For provider "1G" no point-of-sale city is sent; every other provider gets
        // request.getPOS().
        if ( !this.m_provider.equalsIgnoreCase( "1G" ) ) {
            this.m_saleInfo.setCityCode( request.getPOS() );
        }

        String currencyCode = request.getCurrencyCode();
        if ( currencyCode != null ) {
            // Upper-cased before storing, so "eur" is sent as "EUR". A null code leaves the
            // currency unset.
            currencyCode = currencyCode.toUpperCase();
            this.m_saleInfo.setCurrencyCode( currencyCode );
        }
    }

    protected void setTicketingInfo( PriceItineraryRequestInterface request ) {
        this.m_ticketingInfo.clear();
        // Same "1G" rule as the sale section, applied to the point-of-ticketing city.
        if ( !this.m_provider.equalsIgnoreCase( "1G" ) ) {
            this.m_ticketingInfo.setCityCode( request.getPOT() );
        }
    }

    /**
     * Matches case-insensitively and stops at the first hit. A null list or null code returns
     * false. A non-String element throws ClassCastException, which is logged, and the method then
     * returns whatever was found before it, normally false.
     */
    protected boolean checkForCarrierCode( List carrierCodes, String carrierCode ) {
        String cc = null;
        boolean status = false;
        if ( (carrierCodes != null) && (carrierCode != null) ) {
            try {
                int count = carrierCodes.size();
                for ( int i = 0; i < count; i++ ) {
                    cc = (String) carrierCodes.get( i );
                    if ( carrierCode.equalsIgnoreCase( cc ) ) {
                        status = true;
                        break;
                    }
                }
            } catch ( Exception ex ) {
                s_logger.error( "Exception occurred while checking the itinerary carrier codes", ex );
            }
        }
        return status;
    }

    /**
     * Converts both API strings with FDateTool and FTimeTool. A usable time gives "yyyy-MM-dd
     * HH:mm", and a null or blank time falls back to "yyyy-MM-dd". Returns null, after logging,
     * when the date cannot be converted.
     */
    protected Date createFlightDate( String strDate, String strTime ) {
        Date resultDate = null;
        String strMGDSDate = FDateTool.formatFromAPI(strDate);
        String strMGDSTime = FTimeTool.formatFromAPI(strTime);

        if ( strMGDSDate == null ) {
            s_logger.error( "The provided string cannot be parsed to a date: '" + strDate + "'." );
        } else {
            String strStandardDate = strMGDSDate;
            String standardDateFormat = "";

            if ( (strMGDSTime != null) && (!"".equals(strMGDSTime.trim())) ) {
                strStandardDate = strStandardDate + " " + strMGDSTime;
                standardDateFormat = "yyyy-MM-dd HH:mm";
            } else {
                standardDateFormat = "yyyy-MM-dd";
            }
            resultDate = FDateTool.toDate( strStandardDate, standardDateFormat );
        }
        return resultDate;
    }

    /**
     * Fills the pricing section in this order: fare types, restrictions, paper-ticket option,
     * plating carrier, then segment references.
     */
    protected void setPricingInfo( PriceItineraryRequestInterface request ) {
        this.m_pricingInfo.clear();

        addFareTypes( request );
        addRestrictions( request );

        // Only a ticket type equal to Constants.TICKET_TYPE_PAPER sets the "P" option; any other
        // value leaves it unset.
        if ( ( request instanceof HasTicketTypeCode ) && (Constants.TICKET_TYPE_PAPER.equals( ( (HasTicketTypeCode) request ).getTicketTypeCode() )) ) {
            this.m_pricingInfo.setETicketReqdOption( "P" );
        }

        boolean sendValidatingCarrier = request.getSendValidatingCarrier();
        // Set only when true; false leaves the section's default untouched.
        if ( sendValidatingCarrier ) {
            this.m_pricingInfo.setSendPlatingCarrier( sendValidatingCarrier );
        }

        // Provider "1V" gets no segment references. For the other providers, the TreeSet yields
        // display numbers in ascending order, each passed as a string.
        if ( !"1V".equalsIgnoreCase( this.m_provider ) ) {
            TreeSet treeSegmentsToPrice = null;

            treeSegmentsToPrice = request.getListSegmentDisplayNumber();

            if ( null != treeSegmentsToPrice ) {
                Iterator iteratorSegmentsToPrice = treeSegmentsToPrice.iterator();

                while ( iteratorSegmentsToPrice.hasNext() ) {
                    Integer intSegment = (Integer) iteratorSegmentsToPrice.next();
                    this.m_pricingInfo.setSegmentIDRef( intSegment.toString() );
                }
            }
        }
    }

    /**
     * Checks flags in precedence order: negotiated, then corporate or private, then unifare, then
     * corporate number. Negotiated gives NEGO with the office but no corporate codes. Corporate or
     * private gives NEGO plus codes. Unifare gives BOTH when published fares are also wanted, else
     * NEGO, plus codes. Otherwise, no corporate number gives PUBL, and a number gives BOTH, or
     * NEGO with corporate-only codes.
     */
    protected void addFareTypes( PriceItineraryRequestInterface request ) {
        PrivateFares privateFares = new PrivateFares();

        if ( request.isNegotiatedFares() ) {
            this.m_pricingInfo.setFareType( "NEGO" );
            privateFares.setOffice( this.m_office, this.m_provider );
        } else if ( ( request.isCorporateFares() ) || ( request.isPrivateFares() ) ) {
            this.m_pricingInfo.setFareType( "NEGO" );
            privateFares.setOffice( this.m_office, this.m_provider );
            addCorporateCodes( request, privateFares, false );
        } else if ( request.isUnifare() ) {
            if ( request.isPublishedFares() ) {
                this.m_pricingInfo.setFareType( "BOTH" );
            } else {
                this.m_pricingInfo.setFareType( "NEGO" );
            }
            privateFares.setOffice( this.m_office, this.m_provider );
            addCorporateCodes( request, privateFares, false );
        } else {
            String cid = request.getCorporateNumber();

            if ( ( cid == null ) || ( cid.length() == 0 ) ) {
                this.m_pricingInfo.setFareType( "PUBL" );
            } else {
                boolean isCorporateOnly = false;

                if ( request.isPublishedFares() ) {
                    this.m_pricingInfo.setFareType( "BOTH" );
                } else {
                    this.m_pricingInfo.setFareType( "NEGO" );

                    isCorporateOnly = true;
                }

                privateFares.setOffice( this.m_office, this.m_provider );
                addCorporateCodes( request, privateFares, isCorporateOnly );
            }
        }

        // PrivateFares is attached only when a branch wrote to it, so a PUBL request sends none.
        if ( !privateFares.getDataMap().isEmpty() ) {
            this.m_pricingInfo.setPrivateFares( privateFares );
        }
    }

    /**
     * A null request or null PrivateFares does nothing. Each indexed corporate number is added
     * with the same corporate-only flag.
     */
    protected static void addCorporateCodes( PriceItineraryRequestInterface request, PrivateFares privateFares, boolean isCorporateOnly ) {
        if ( ( null == request ) || ( null == privateFares ) ) {
            return;
        }
        for ( int i = 0; i < request.getNumberOfCorporateNumber(); i++ ) {
            privateFares.setCorporate( request.getCorporateNumber( i ), isCorporateOnly, null );
        }
    }

    /**
     * All four options start true and the request's restriction codes switch some off. Codes apply
     * in order, so later ones win: ["NPE","NRF"] leaves penalty true. Null or unknown codes are
     * ignored.
     */
    protected void addRestrictions( PriceItineraryRequestInterface request ) {
        Restrictions restrictions = new Restrictions();

        restrictions.setAdvanceOption( true );

        restrictions.setMaximumStayOption( true );

        restrictions.setMinimumStayOption( true );

        restrictions.setPenaltyOption( true );

        int nbRestrictions = request.getNumberOfRestrictions();

        for ( int i = 0; i < nbRestrictions; i++ ) {
            String restrictionType = request.getRestriction( i );

            if ( restrictionType != null ) {
                if ( restrictionType.equalsIgnoreCase( "NAP" ) ) {
                    restrictions.setAdvanceOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NMX" ) ) {
                    restrictions.setMaximumStayOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NMN" ) ) {
                    restrictions.setMinimumStayOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NPE" ) ) {
                    restrictions.setPenaltyOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NMM" ) ) {
                    // NMM clears both stay options; NR and NRE below clear all four.
                    restrictions.setMaximumStayOption( false );
                    restrictions.setMinimumStayOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NRF" ) ) {
                    // NRF sets penalty back to true, the opposite of RF.
                    restrictions.setPenaltyOption( true );
                } else if ( restrictionType.equalsIgnoreCase( "RF" ) ) {
                    restrictions.setPenaltyOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NR" ) ) {
                    restrictions.setAdvanceOption( false );
                    restrictions.setMaximumStayOption( false );
                    restrictions.setMinimumStayOption( false );
                    restrictions.setPenaltyOption( false );
                } else if ( restrictionType.equalsIgnoreCase( "NRE" ) ) {
                    restrictions.setAdvanceOption( false );
                    restrictions.setMaximumStayOption( false );
                    restrictions.setMinimumStayOption( false );
                    restrictions.setPenaltyOption( false );
                }
            }
        }

        this.m_pricingInfo.setRestrictions( restrictions );
    }

    /**
     * Splits the segments to price into groups that close at each fare break point. For example,
     * segments 1, 2 and 3 with a break at 2 give the groups {1,2} and {3}. A group takes its fare
     * basis code, or else the pattern, from its first segment; later segments' codes are not
     * compared.
     */
    protected void addClassifiedFare( PriceItineraryRequestInterface request ) {
        ArrayList classifiedGroupList = new ArrayList();
        ClassifiedGroup classifiedGroup = null;
        String fareBasisPattern = null;

        // A pattern is used only for provider "1W" with an informative-pricing request, and only
        // the first pattern in the list counts.
        if ( ( this.m_provider.equalsIgnoreCase( "1W" ) ) && ( request instanceof InformativePricingRequestCommonInterface ) ) {
            List<String> fareBasisPatterns = request.getFarePatterns();
            if ( ( fareBasisPatterns != null ) && ( (!fareBasisPatterns.isEmpty()) ) ) {
                fareBasisPattern = fareBasisPatterns.get( 0 );
            }
        }

        TreeSet treeSegmentsToPrice = request.getListSegmentDisplayNumber();

        if ( treeSegmentsToPrice != null ) {
            Iterator iteratorSegmentsToPrice = treeSegmentsToPrice.iterator();

            while ( iteratorSegmentsToPrice.hasNext() ) {
                Integer airSegmentDisplayNumberInteger = (Integer) iteratorSegmentsToPrice.next();
                int airSegmentDisplayNumber = airSegmentDisplayNumberInteger.intValue();

                String fareBasisCode = request.getFareBasisCode( airSegmentDisplayNumber );

                // A skipped segment does not close the open group, so the next kept segment joins
                // it.
                if ( ( ( fareBasisCode == null ) && ( fareBasisPattern == null ) ) ) {
                    continue;
                }

                boolean hasFareBreakPoint = request.hasFareBreakPoint( airSegmentDisplayNumber );

                if ( classifiedGroup == null ) {
                    classifiedGroup = new ClassifiedGroup();

                    if ( fareBasisCode != null ) {
                        classifiedGroup.setFareBasisCode( fareBasisCode );
                    } else {
                        classifiedGroup.setFareBasisPattern( fareBasisPattern );
                    }

                    classifiedGroup.setPseudoCityCode( this.m_office );

                    classifiedGroupList.add( classifiedGroup );
                }

                classifiedGroup.addSegmentIDRef( Integer.toString( airSegmentDisplayNumber ) );

                if ( hasFareBreakPoint ) {
                    classifiedGroup = null;
                }

            }

        } else if ( fareBasisPattern != null ) {
            classifiedGroup = new ClassifiedGroup();

            classifiedGroup.setFareBasisPattern( fareBasisPattern );

            classifiedGroupList.add( classifiedGroup );
        }

        // ClassifiedFare is set only when at least one group exists; otherwise the pricing section
        // keeps none.
        if ( classifiedGroupList.size() != 0 ) {
            ClassifiedFare classifiedFare = new ClassifiedFare();

            Iterator classifiedGroupListIterator = classifiedGroupList.iterator();

            while ( classifiedGroupListIterator.hasNext() ) {
                ClassifiedGroup classifiedGroupToAdd = (ClassifiedGroup) classifiedGroupListIterator.next();

                classifiedFare.addClassifiedGroup( classifiedGroupToAdd );
            }

            this.m_pricingInfo.setClassifiedFare( classifiedFare );
        }
    }

}
