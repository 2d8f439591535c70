/*
 * Plain data holder that extends WebFareBookingNonGDSOutput with a TXSTATUS code, four repeatable
 * lists (LISTFINALPRICE, LISTFEES, LISTPTCFAREBREAKDOWN, LISTFAREINFO), one TERMSANDCONDITIONS
 * block, three strings and an ItineraryOption tree that runs from ItineraryOption to SliceInfo to
 * Segment, with endpoint, date and time parts at the slice and segment levels. Each repeatable
 * member is kept in an untyped ArrayList that stays null until an add call, a setter given a
 * non-null array, or a getter called with false creates it. Each array getter builds a fresh array
 * from that list. Callers fill an instance through setters and add methods in any order and read
 * it back through getters. Nothing is validated or computed, so dates, times and codes stay
 * exactly as the strings or objects that were passed in.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WebFareBookingDetailsNonGDSOutput extends WebFareBookingNonGDSOutput {
  
  /**
   * Static nested type, so it can be created without an enclosing output object. The outer class
   * keeps instances of it in its own list field, which has the same name as this type.
   */
  public static class LISTFEES {
    
    /**
     * Raw list of WFAREPRICEType entries. It is null until something is added or set, and
     * getLISTPRICE() reports that case as null rather than as an empty array.
     */
    private java.util.ArrayList LISTPRICE;
    
    private String NAME;
    
    private String DESCRIPTION;
    
    public LISTFEES() {
      super();
    }

    /**
     * Creates the list on the first call, so adding to a fresh instance works. A null element is
     * stored as is and later comes back as a null slot in the getter's array.
     */
    public void addLISTPRICE(WFAREPRICEType LISTPRICEElem) {
      if (LISTPRICE==null)
        LISTPRICE = new java.util.ArrayList();
      LISTPRICE.add(LISTPRICEElem);
    }

    /**
     * Replaces rather than appends, so earlier entries are dropped. A null array resets the field
     * to null, while an empty array leaves an empty list, so the getter then returns a length-zero
     * array instead of null. The parameter hides the field, which is why this. is needed on each
     * write. The list gets its own copy of the references, so later writes into the caller's array
     * do not reach this object.
     */
    public void setLISTPRICE(WFAREPRICEType[] LISTPRICE) {
      if (LISTPRICE==null) {
        this.LISTPRICE = null;
      } else {
        this.LISTPRICE = new java.util.ArrayList();
        for (int i=0; i<LISTPRICE.length; i++) {
            this.LISTPRICE.add(LISTPRICE[i]);
        }
      }
    }

    public void setNAME(String NAME) {
      this.NAME=NAME;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
      this.DESCRIPTION=DESCRIPTION;
    }


    /**
     * Copies the list into a new array on each call. For example, after two addLISTPRICE calls it
     * returns a length-2 array in insertion order. Storing into that array does not change the
     * list, but the WFAREPRICEType objects themselves are shared. The cast cannot fail while only
     * add and set fill the list, since both accept only WFAREPRICEType.
     */
    public WFAREPRICEType[] getLISTPRICE() {
      if (this.LISTPRICE==null)
        return null;
      else {
        WFAREPRICEType[] resTab = new WFAREPRICEType[this.LISTPRICE.size()];
        for (int i=0; i<this.LISTPRICE.size(); i++) {
          resTab[i] = (WFAREPRICEType)this.LISTPRICE.get(i);
        }
        return resTab;
      }
    }

    /**
     * Passing false turns a null list into an empty one before delegating, so the result is a
     * length-zero array instead of null. That change persists: later plain getLISTPRICE() calls
     * also return an empty array. Passing true behaves exactly like getLISTPRICE().
     */
    public WFAREPRICEType[] getLISTPRICE(boolean canBeNull) {
      if (canBeNull==false && this.LISTPRICE==null)
        this.LISTPRICE = new java.util.ArrayList();
      return getLISTPRICE();
    }
    
    public String getNAME() {
      return this.NAME;
    }
 
    public String getDESCRIPTION() {
      return this.DESCRIPTION;
    }
  }// Fin Class LISTFEES
  
  /**
   * Groups two repeatable kinds of entries, named URL lists and named text lists. Both are static
   * nested types, so they can be built on their own and then added here.
   */
  public static class TERMSANDCONDITIONS {
    
    /**
     * Pairs one NAME with any number of URL strings, stored exactly as given with no format check.
     */
    public static class LISTTERMSLINKS {
      
      private String NAME;
      
      private java.util.ArrayList URL;
      
      public LISTTERMSLINKS() {
        super();
      }

      public void setNAME(String NAME) {
        this.NAME=NAME;
      }

      /**
       * Appends to a list created on first use; duplicates and null are kept, in call order.
       */
      public void addURL(String URLElem) {
        if (URL==null)
          URL = new java.util.ArrayList();
        URL.add(URLElem);
      }

      /**
       * Replaces the whole URL list with a copy of the array's references. Null clears the field
       * to null; an empty array leaves an empty, non-null list.
       */
      public void setURL(String[] URL) {
        if (URL==null) {
          this.URL = null;
        } else {
          this.URL = new java.util.ArrayList();
          for (int i=0; i<URL.length; i++) {
              this.URL.add(URL[i]);
          }
        }
      }


      public String getNAME() {
        return this.NAME;
      }
  
      /**
       * Returns null if no URL was ever added or set, otherwise a new String array in insertion
       * order. For example, after two addURL calls the array has length 2.
       */
      public String[] getURL() {
        if (this.URL==null)
          return null;
        else {
          String[] resTab = new String[this.URL.size()];
          for (int i=0; i<this.URL.size(); i++) {
            resTab[i] = (String)this.URL.get(i);
          }
          return resTab;
        }
      }

      /**
       * With false, a null list is first replaced by an empty one, so callers get a length-zero
       * array, and this instance no longer reports null afterwards.
       */
      public String[] getURL(boolean canBeNull) {
        if (canBeNull==false && this.URL==null)
          this.URL = new java.util.ArrayList();
        return getURL();
      }
    }// Fin Class TERMSANDCONDITIONS.LISTTERMSLINKS

    /**
     * Same layout as LISTTERMSLINKS but holds TEXT strings under one NAME. Nothing joins the
     * strings; each stays a separate array element.
     */
    public static class LISTTERMSDESCRIPTION {
      
      private String NAME;
      
      private java.util.ArrayList TEXT;
      
      public LISTTERMSDESCRIPTION() {
        super();
      }

      public void setNAME(String NAME) {
        this.NAME=NAME;
      }

      /**
       * Lazily creates the list; repeated or null lines are kept in call order.
       */
      public void addTEXT(String TEXTElem) {
        if (TEXT==null)
          TEXT = new java.util.ArrayList();
        TEXT.add(TEXTElem);
      }

      /**
       * A null array resets to null, and any other array replaces the earlier lines completely.
       */
      public void setTEXT(String[] TEXT) {
        if (TEXT==null) {
          this.TEXT = null;
        } else {
          this.TEXT = new java.util.ArrayList();
          for (int i=0; i<TEXT.length; i++) {
              this.TEXT.add(TEXT[i]);
          }
        }
      }


      public String getNAME() {
        return this.NAME;
      }
  
      /**
       * New array on each call, so callers may reorder or overwrite it without touching the stored
       * lines.
       */
      public String[] getTEXT() {
        if (this.TEXT==null)
          return null;
        else {
          String[] resTab = new String[this.TEXT.size()];
          for (int i=0; i<this.TEXT.size(); i++) {
            resTab[i] = (String)this.TEXT.get(i);
          }
          return resTab;
        }
      }

      /**
       * false installs an empty list as a lasting side effect, so even the no-argument getter
       * stops returning null.
       */
      public String[] getTEXT(boolean canBeNull) {
        if (canBeNull==false && this.TEXT==null)
          this.TEXT = new java.util.ArrayList();
        return getTEXT();
      }
    }// Fin Class TERMSANDCONDITIONS.LISTTERMSDESCRIPTION
    
    public TERMSANDCONDITIONS() {
      super();
    }
    /**
     * As an expression, the bare name LISTTERMSLINKS resolves to the list field declared further
     * down; in type positions it names the nested class. The field is created on the first add.
     */
    public void addLISTTERMSLINKS(LISTTERMSLINKS LISTTERMSLINKSElem) {
      if (LISTTERMSLINKS==null)
        LISTTERMSLINKS = new java.util.ArrayList();
      LISTTERMSLINKS.add(LISTTERMSLINKSElem);
    }

    /**
     * The parameter hides the field here, so the this. prefix is what writes the field. Without it
     * the code would only reassign the parameter and leave the stored list untouched.
     */
    public void setLISTTERMSLINKS(LISTTERMSLINKS[] LISTTERMSLINKS) {
      if (LISTTERMSLINKS==null) {
        this.LISTTERMSLINKS = null;
      } else {
        this.LISTTERMSLINKS = new java.util.ArrayList();
        for (int i=0; i<LISTTERMSLINKS.length; i++) {
            this.LISTTERMSLINKS.add(LISTTERMSLINKS[i]);
        }
      }
    }

    /**
     * Same lazy-creation rule as addLISTTERMSLINKS, but for the description list, which is kept
     * separately.
     */
    public void addLISTTERMSDESCRIPTION(LISTTERMSDESCRIPTION LISTTERMSDESCRIPTIONElem) {
      if (LISTTERMSDESCRIPTION==null)
        LISTTERMSDESCRIPTION = new java.util.ArrayList();
      LISTTERMSDESCRIPTION.add(LISTTERMSDESCRIPTIONElem);
    }

    /**
     * Null clears the description list to null; any other array replaces it with a copy of the
     * references.
     */
    public void setLISTTERMSDESCRIPTION(LISTTERMSDESCRIPTION[] LISTTERMSDESCRIPTION) {
      if (LISTTERMSDESCRIPTION==null) {
        this.LISTTERMSDESCRIPTION = null;
      } else {
        this.LISTTERMSDESCRIPTION = new java.util.ArrayList();
        for (int i=0; i<LISTTERMSDESCRIPTION.length; i++) {
            this.LISTTERMSDESCRIPTION.add(LISTTERMSDESCRIPTION[i]);
        }
      }
    }


    /**
     * Declared after the methods that use it, which Java allows for fields. It stays null until
     * addLISTTERMSLINKS, a non-null setLISTTERMSLINKS or getLISTTERMSLINKS(false).
     */
    private java.util.ArrayList LISTTERMSLINKS;
    public LISTTERMSLINKS[] getLISTTERMSLINKS() {
      if (this.LISTTERMSLINKS==null)
        return null;
      else {
        // new LISTTERMSLINKS[...] is a type context, so it builds an array of the nested class,
        // not of anything tied to the field with the same name.
        LISTTERMSLINKS[] resTab = new LISTTERMSLINKS[this.LISTTERMSLINKS.size()];
        for (int i=0; i<this.LISTTERMSLINKS.size(); i++) {
          resTab[i] = (LISTTERMSLINKS)this.LISTTERMSLINKS.get(i);
        }
        return resTab;
      }
    }

    /**
     * Returns a length-zero array instead of null when false is passed, and leaves the empty list
     * in place for later calls.
     */
    public LISTTERMSLINKS[] getLISTTERMSLINKS(boolean canBeNull) {
      if (canBeNull==false && this.LISTTERMSLINKS==null)
        this.LISTTERMSLINKS = new java.util.ArrayList();
      return getLISTTERMSLINKS();
    }
    
    
    /**
     * Independent of the links list; the two may have different lengths, and no code pairs their
     * entries by index.
     */
    private java.util.ArrayList LISTTERMSDESCRIPTION;
    public LISTTERMSDESCRIPTION[] getLISTTERMSDESCRIPTION() {
      if (this.LISTTERMSDESCRIPTION==null)
        return null;
      else {
        LISTTERMSDESCRIPTION[] resTab = new LISTTERMSDESCRIPTION[this.LISTTERMSDESCRIPTION.size()];
        for (int i=0; i<this.LISTTERMSDESCRIPTION.size(); i++) {
          resTab[i] = (LISTTERMSDESCRIPTION)this.LISTTERMSDESCRIPTION.get(i);
        }
        return resTab;
      }
    }

    /**
     * Same false-means-never-null rule as getLISTTERMSLINKS(boolean), applied to descriptions.
     */
    public LISTTERMSDESCRIPTION[] getLISTTERMSDESCRIPTION(boolean canBeNull) {
      if (canBeNull==false && this.LISTTERMSDESCRIPTION==null)
        this.LISTTERMSDESCRIPTION = new java.util.ArrayList();
      return getLISTTERMSDESCRIPTION();
    }
  }// Fin Class TERMSANDCONDITIONS
  
  /**
   * Root of the itinerary tree. It holds an ordered list of SliceInfo entries, and each of those
   * holds its own ordered Segment list.
   */
  public static class ItineraryOption {
    
    /**
     * Describes one slice as a whole (endpoints, departure and arrival, FlightDuration, FuelStops)
     * and lists its Segment parts. The slice-level endpoint and time types are separate from the
     * same-named types inside Segment and cannot be swapped for them.
     */
    public static class SliceInfo {
      
      /**
       * Both fields are free text; no code here checks the length or case of iataCode.
       */
      public static class Origin {
        
        private String iataCode;
        private String description;
        
        public Origin() {
          super();
        }

        public void setIataCode(String iataCode) {
          this.iataCode=iataCode;
        }

        public void setDescription(String description) {
          this.description=description;
        }


        public String getIataCode() {
          return this.iataCode;
        }

        public String getDescription() {
          return this.description;
        }
      }// Fin Class ItineraryOption.SliceInfo.Origin
      
      /**
       * Same shape as Origin but a distinct type, so an Origin instance cannot be passed to
       * setDestination.
       */
      public static class Destination {

        private String iataCode;
        private String description;
        
        public Destination() {
          super();
        }

        public void setIataCode(String iataCode) {
          this.iataCode=iataCode;
        }

        public void setDescription(String description) {
          this.description=description;
        }


        public String getIataCode() {
          return this.iataCode;
        }

        public String getDescription() {
          return this.description;
        }
      }// Fin Class ItineraryOption.SliceInfo.Destination
       
      /**
       * Splits a moment into a Date object and a Time object, each made of strings. No code
       * combines them or checks ranges, so a month of 13 or an hour of 25 is stored as given.
       */
      public static class DepartureInfo {
        /**
         * With no declared constructor it gets Java's default no-argument one, so day, month and
         * year all start as null.
         */
        public static class Date {
          private String day;
          private String month;
          private String year;

          public void setDay(String day) {
            this.day=day;
          }

          public void setMonth(String month) {
            this.month=month;
          }

          public void setYear(String year) {
            this.year=year;
          }


          public String getDay() {
            return this.day;
          }

          public String getMonth() {
            return this.month;
          }

          public String getYear() {
            return this.year;
          }
        }// Fin Class ItineraryOption.SliceInfo.DepartureInfo.Date
        
        /**
         * Hour and minute are separate strings, so values such as 09 and 9 stay distinct and are
         * never normalised.
         */
        public static class Time {
          
          private String hour;
          private String minute;
          
          public Time() {
            super();
          }

          public void setHour(String hour) {
            this.hour=hour;
          }

          public void setMinute(String minute) {
            this.minute=minute;
          }


          public String getHour() {
            return this.hour;
          }

          public String getMinute() {
            return this.minute;
          }
        }

        /**
         * The field and its type share the name Date. Java keeps type names and variable names
         * apart, so this declares a field of the nested Date class, not of any library date type.
         */
        private Date Date;
        private Time Time;
    
        public DepartureInfo() {
          super();
        }

        /**
         * Stores the reference given, so later changes made through the caller's Date object show
         * through getDate().
         */
        public void setDate(Date Date) {
          this.Date=Date;
        }

        public void setTime(Time Time) {
          this.Time=Time;
        }


        public Date getDate() {
          return this.Date;
        }
  
        public Time getTime() {
          return this.Time;
        }
      }// Fin Class ItineraryOption.SliceInfo.DepartureInfo

      /**
       * Mirrors DepartureInfo field for field, yet its Date and Time are separate classes, so a
       * DepartureInfo.Date cannot be passed to setDate here.
       */
      public static class ArrivalInfo {
        public static class Date {
          private String day;
          private String month;
          private String year;

          public void setDay(String day) {
            this.day=day;
          }

          public void setMonth(String month) {
            this.month=month;
          }

          public void setYear(String year) {
            this.year=year;
          }


          public String getDay() {
            return this.day;
          }

          public String getMonth() {
            return this.month;
          }

          public String getYear() {
            return this.year;
          }
        }// Fin Class ItineraryOption.SliceInfo.ArrivalInfo.Date
        
        public static class Time {
          
          private String hour;
          private String minute;
          
          public Time() {
            super();
          }

          public void setHour(String hour) {
            this.hour=hour;
          }

          public void setMinute(String minute) {
            this.minute=minute;
          }


          public String getHour() {
            return this.hour;
          }

          public String getMinute() {
            return this.minute;
          }
        }

        /**
         * These resolve to ArrivalInfo's own nested Date and Time, the closest enclosing
         * declarations of those names.
         */
        private Date Date;
        private Time Time;
    
        public ArrivalInfo() {
          super();
        }

        /**
         * Keeps the reference; passing null clears the date, and getDate() then returns null.
         */
        public void setDate(Date Date) {
          this.Date=Date;
        }

        public void setTime(Time Time) {
          this.Time=Time;
        }


        public Date getDate() {
          return this.Date;
        }
  
        public Time getTime() {
          return this.Time;
        }
      }// Fin Class ItineraryOption.SliceInfo.ArrivalInfo
      
      /**
       * One leg within a slice, carrying its own endpoints, times, carrier, FlightNumber and
       * CabinClass. All of its nested types are distinct from the slice-level ones, even where the
       * names match.
       */
      public static class Segment {
          
        /**
         * Inside Segment, the simple name Origin means this class, so Segment.setOrigin accepts
         * only Segment.Origin.
         */
        public static class Origin {
          
          private String iataCode;
          private String description;
          
          public Origin() {
            super();
          }

          public void setIataCode(String iataCode) {
            this.iataCode=iataCode;
          }

          public void setDescription(String description) {
            this.description=description;
          }


          public String getIataCode() {
            return this.iataCode;
          }
  
          public String getDescription() {
            return this.description;
          }
        }// Fin Class ItineraryOption.SliceInfo.Segment.Origin
        
        /**
         * Separate from SliceInfo.Destination even though the fields are identical.
         */
        public static class Destination {
          
          private String iataCode;
          private String description;
          
          public Destination() {
            super();
          }

          public void setIataCode(String iataCode) {
            this.iataCode=iataCode;
          }

          public void setDescription(String description) {
            this.description=description;
          }


          public String getIataCode() {
            return this.iataCode;
          }
  
          public String getDescription() {
            return this.description;
          }
        }// Fin Class ItineraryOption.SliceInfo.Segment.Destination
      
        /**
         * Same structure as the slice-level DepartureInfo but a separate type, so values must be
         * copied field by field between the two levels.
         */
        public static class DepartureInfo {
          public static class Date {
            private String day;
            private String month;
            private String year;

            public void setDay(String day) {
              this.day=day;
            }

            public void setMonth(String month) {
              this.month=month;
            }

            public void setYear(String year) {
              this.year=year;
            }


            public String getDay() {
              return this.day;
            }

            public String getMonth() {
              return this.month;
            }

            public String getYear() {
              return this.year;
            }
          }
          
          public static class Time {
            
            private String hour;
            private String minute;
            
            public Time() {
              super();
            }

            public void setHour(String hour) {
              this.hour=hour;
            }

            public void setMinute(String minute) {
              this.minute=minute;
            }


            public String getHour() {
              return this.hour;
            }
    
            public String getMinute() {
              return this.minute;
            }
          }// Fin Class ItineraryOption.SliceInfo.Segment.DepartureInfo.Time

          /**
           * These resolve to Segment.DepartureInfo.Date and Segment.DepartureInfo.Time.
           */
          private Date Date;
          private Time Time;
          
          public DepartureInfo() {
            super();
          }

          public void setDate(Date Date) {
            this.Date=Date;
          }

          public void setTime(Time Time) {
            this.Time=Time;
          }


          public Date getDate() {
            return this.Date;
          }
  
          public Time getTime() {
            return this.Time;
          }
        }// Fin Class ItineraryOption.SliceInfo.Segment.DepartureInfo
        
        /**
         * Arrival counterpart of Segment.DepartureInfo, with its own distinct Date and Time
         * classes.
         */
        public static class ArrivalInfo {
          public static class Date {
            private String day;
            private String month;
            private String year;

            public void setDay(String day) {
              this.day=day;
            }

            public void setMonth(String month) {
              this.month=month;
            }

            public void setYear(String year) {
              this.year=year;
            }


            public String getDay() {
              return this.day;
            }

            public String getMonth() {
              return this.month;
            }

            public String getYear() {
              return this.year;
            }
          }
          
          public static class Time {
            
            private String hour;
            private String minute;
            
            public Time() {
              super();
            }

            public void setHour(String hour) {
              this.hour=hour;
            }

            public void setMinute(String minute) {
              this.minute=minute;
            }


            public String getHour() {
              return this.hour;
            }
    
            public String getMinute() {
              return this.minute;
            }
          }// Fin Class ItineraryOption.SliceInfo.Segment.ArrivalInfo.Time

          /**
           * Both start null and stay null unless setDate or setTime is called.
           */
          private Date Date;
          private Time Time;
          
          public ArrivalInfo() {
            super();
          }

          public void setDate(Date Date) {
            this.Date=Date;
          }

          public void setTime(Time Time) {
            this.Time=Time;
          }


          public Date getDate() {
            return this.Date;
          }
  
          public Time getTime() {
            return this.Time;
          }
        }// Fin Class ItineraryOption.SliceInfo.Segment.ArrivalInfo
      
        /**
         * Holds the carrier code and name exactly as given; either may be null if only the other
         * was set.
         */
        public static class Carrier {
          
          private String iataCarrierCode;
          private String carrierName;
          
          public Carrier() {
            super();
          }

          public void setIataCarrierCode(String iataCarrierCode) {
            this.iataCarrierCode=iataCarrierCode;
          }

          public void setCarrierName(String carrierName) {
            this.carrierName=carrierName;
          }


          public String getIataCarrierCode() {
            return this.iataCarrierCode;
          }
  
          public String getCarrierName() {
            return this.carrierName;
          }
        }// Fin Class ItineraryOption.SliceInfo.Segment.Carrier
        
        /**
         * Resolved against Segment's own nested classes. Every reference starts null, and the
         * getters return whatever was set, with no defaults.
         */
        private Origin Origin;
        private Destination Destination;
        private DepartureInfo DepartureInfo;
        private ArrivalInfo ArrivalInfo;
        private Carrier Carrier;
        /**
         * Plain strings, so leading zeros or spacing in a flight number survive unchanged.
         */
        private String FlightNumber;
        private String CabinClass;
        
        public Segment() {
          super();
        }

        public void setOrigin(Origin Origin) {
          this.Origin=Origin;
        }

        public void setDestination(Destination Destination) {
          this.Destination=Destination;
        }

        public void setDepartureInfo(DepartureInfo DepartureInfo) {
          this.DepartureInfo=DepartureInfo;
        }

        public void setArrivalInfo(ArrivalInfo ArrivalInfo) {
          this.ArrivalInfo=ArrivalInfo;
        }

        public void setCarrier(Carrier Carrier) {
          this.Carrier=Carrier;
        }

        public void setFlightNumber(String FlightNumber) {
          this.FlightNumber=FlightNumber;
        }

        public void setCabinClass(String CabinClass) {
          this.CabinClass=CabinClass;
        }


        public Origin getOrigin() {
          return this.Origin;
        }
  
        public Destination getDestination() {
          return this.Destination;
        }

        public DepartureInfo getDepartureInfo() {
          return this.DepartureInfo;
        }

        public ArrivalInfo getArrivalInfo() {
          return this.ArrivalInfo;
        }
  
        public Carrier getCarrier() {
          return this.Carrier;
        }
      
        public String getFlightNumber() {
          return this.FlightNumber;
        }
  
        public String getCabinClass() {
          return this.CabinClass;
        }
      } // Fin Class ItineraryOption.SliceInfo.Segment


        /**
         * Declared after the nested Segment class but still members of SliceInfo. Here Origin and
         * the other names resolve to SliceInfo's own nested classes, because Segment's classes are
         * not in scope at this level.
         */
        private Origin Origin;

        private Destination Destination;
        private DepartureInfo DepartureInfo;
        private ArrivalInfo ArrivalInfo;
        /**
         * Kept as strings. Nothing parses FlightDuration or checks FuelStops against the Segment
         * list, so the two can disagree.
         */
        private String FlightDuration;
        private String FuelStops;
        /**
         * Ordered segment list; null until addSegment, a non-null setSegment or getSegment(false).
         */
        private java.util.ArrayList Segment;

        public SliceInfo() {
          super();
        }

        public void setOrigin(Origin Origin) {
          this.Origin=Origin;
        }

        public void setDestination(Destination Destination) {
          this.Destination=Destination;
        }

        public void setDepartureInfo(DepartureInfo DepartureInfo) {
          this.DepartureInfo=DepartureInfo;
        }

        public void setArrivalInfo(ArrivalInfo ArrivalInfo) {
          this.ArrivalInfo=ArrivalInfo;
        }

        public void setFlightDuration(String FlightDuration) {
          this.FlightDuration=FlightDuration;
        }

        public void setFuelStops(String FuelStops) {
          this.FuelStops=FuelStops;
        }

        /**
         * Appends in call order, creating the list on first use; the order of segments is whatever
         * the caller adds.
         */
        public void addSegment(Segment SegmentElem) {
          if (Segment==null)
            Segment = new java.util.ArrayList();
          Segment.add(SegmentElem);
        }

        /**
         * A null array clears the segments to null; an empty array yields an empty list whose
         * getter returns length zero.
         */
        public void setSegment(Segment[] Segment) {
          if (Segment==null) {
            this.Segment = null;
          } else {
            this.Segment = new java.util.ArrayList();
            for (int i=0; i<Segment.length; i++) {
                this.Segment.add(Segment[i]);
            }
          }
        }


        public Origin getOrigin() {
          return this.Origin;
        }
  
        public Destination getDestination() {
          return this.Destination;
        }

        public DepartureInfo getDepartureInfo() {
          return this.DepartureInfo;
        }
  
        public ArrivalInfo getArrivalInfo() {
          return this.ArrivalInfo;
        }
 
        public String getFlightDuration() {
          return this.FlightDuration;
        }
  
        public String getFuelStops() {
          return this.FuelStops;
        }

        /**
         * Fresh array per call in insertion order; the Segment objects themselves are shared with
         * this slice.
         */
        public Segment[] getSegment() {
          if (this.Segment==null)
            return null;
          else {
            Segment[] resTab = new Segment[this.Segment.size()];
            for (int i=0; i<this.Segment.size(); i++) {
              resTab[i] = (Segment)this.Segment.get(i);
            }
            return resTab;
          }
        }

        /**
         * false guarantees a non-null array by installing an empty list that remains afterwards.
         */
        public Segment[] getSegment(boolean canBeNull) {
          if (canBeNull==false && this.Segment==null)
            this.Segment = new java.util.ArrayList();
          return getSegment();
        }
    } // Fin Class ItineraryOption.SliceInfo

    public ItineraryOption() {
      super();
    }
    
    /**
     * Slices keep their add order; nothing sorts them by departure.
     */
    public void addSliceInfo(SliceInfo SliceInfoElem) {
      if (SliceInfo==null)
        SliceInfo = new java.util.ArrayList();
      SliceInfo.add(SliceInfoElem);
    }

    /**
     * The parameter hides the field, so only the this.-qualified writes reach the stored list.
     */
    public void setSliceInfo(SliceInfo[] SliceInfo) {
      if (SliceInfo==null) {
        this.SliceInfo = null;
      } else {
        this.SliceInfo = new java.util.ArrayList();
        for (int i=0; i<SliceInfo.length; i++) {
            this.SliceInfo.add(SliceInfo[i]);
        }
      }
    }


    /**
     * Null until a slice is added, a non-null array is set, or getSliceInfo(false) is called.
     */
    private java.util.ArrayList SliceInfo;
    /**
     * For example, after adding two slices this returns a length-2 array. A later addSliceInfo
     * does not affect an array already returned.
     */
    public SliceInfo[] getSliceInfo() {
      if (this.SliceInfo==null)
        return null;
      else {
        SliceInfo[] resTab = new SliceInfo[this.SliceInfo.size()];
        for (int i=0; i<this.SliceInfo.size(); i++) {
          resTab[i] = (SliceInfo)this.SliceInfo.get(i);
        }
        return resTab;
      }
    }

    /**
     * With false and no slices, it installs an empty list and returns a length-zero array; true
     * returns null in that case.
     */
    public SliceInfo[] getSliceInfo(boolean canBeNull) {
      if (canBeNull==false && this.SliceInfo==null)
        this.SliceInfo = new java.util.ArrayList();
      return getSliceInfo();
    }
    
  } // fin Classe ItineraryOption



  /**
   * Integer rather than int, so an unset status reads back as null. Unboxing it into an int before
   * a null check throws NullPointerException.
   */
  private Integer TXSTATUS;
  /**
   * These four lists follow the same rule: null until first add, a non-null setter array or a
   * getter called with false.
   */
  private java.util.ArrayList LISTFINALPRICE;
  private java.util.ArrayList LISTFEES;
  private java.util.ArrayList LISTPTCFAREBREAKDOWN;
  private java.util.ArrayList LISTFAREINFO;
  /**
   * Holds a single terms block; setting it again replaces the earlier reference.
   */
  private TERMSANDCONDITIONS TERMSANDCONDITIONS;
  private String RECOMMENDATIONID;
  private String ResultID;
  /**
   * Kept as a raw string; nothing here parses it as a date or time.
   */
  private String TICKETINGTIMELIMIT;
  private ItineraryOption ItineraryOption;
  
  public WebFareBookingDetailsNonGDSOutput() {
    super();
  }

  public void setTXSTATUS(Integer TXSTATUS) {
    this.TXSTATUS=TXSTATUS;
  }

  /**
   * Creates the list lazily, then appends; duplicate prices are kept.
   */
  public void addLISTFINALPRICE(WFAREPRICEType LISTFINALPRICEElem) {
    if (LISTFINALPRICE==null)
      LISTFINALPRICE = new java.util.ArrayList();
    LISTFINALPRICE.add(LISTFINALPRICEElem);
  }

  /**
   * Null clears the list to null; otherwise the array's references are copied into a new list,
   * replacing any earlier entries.
   */
  public void setLISTFINALPRICE(WFAREPRICEType[] LISTFINALPRICE) {
    if (LISTFINALPRICE==null) {
      this.LISTFINALPRICE = null;
    } else {
      this.LISTFINALPRICE = new java.util.ArrayList();
      for (int i=0; i<LISTFINALPRICE.length; i++) {
          this.LISTFINALPRICE.add(LISTFINALPRICE[i]);
      }
    }
  }

  /**
   * In this class, LISTFEES in expressions is the list field and in type positions the nested
   * class; Java keeps the two apart.
   */
  public void addLISTFEES(LISTFEES LISTFEESElem) {
    if (LISTFEES==null)
      LISTFEES = new java.util.ArrayList();
    LISTFEES.add(LISTFEESElem);
  }

  /**
   * Replaces rather than merges. Calling this after addLISTFEES discards the added entries.
   */
  public void setLISTFEES(LISTFEES[] LISTFEES) {
    if (LISTFEES==null) {
      this.LISTFEES = null;
    } else {
      this.LISTFEES = new java.util.ArrayList();
      for (int i=0; i<LISTFEES.length; i++) {
          this.LISTFEES.add(LISTFEES[i]);
      }
    }
  }

  /**
   * Same lazy-append rule as the other lists, for WFAREPTCFAREBREAKDOWN entries.
   */
  public void addLISTPTCFAREBREAKDOWN(WFAREPTCFAREBREAKDOWN LISTPTCFAREBREAKDOWNElem) {
    if (LISTPTCFAREBREAKDOWN==null)
      LISTPTCFAREBREAKDOWN = new java.util.ArrayList();
    LISTPTCFAREBREAKDOWN.add(LISTPTCFAREBREAKDOWNElem);
  }

  /**
   * A null array clears to null; an empty array keeps an empty, non-null list.
   */
  public void setLISTPTCFAREBREAKDOWN(WFAREPTCFAREBREAKDOWN[] LISTPTCFAREBREAKDOWN) {
    if (LISTPTCFAREBREAKDOWN==null) {
      this.LISTPTCFAREBREAKDOWN = null;
    } else {
      this.LISTPTCFAREBREAKDOWN = new java.util.ArrayList();
      for (int i=0; i<LISTPTCFAREBREAKDOWN.length; i++) {
          this.LISTPTCFAREBREAKDOWN.add(LISTPTCFAREBREAKDOWN[i]);
      }
    }
  }

  /**
   * Appends WFAREFAREINFO entries in call order, creating the list on first use.
   */
  public void addLISTFAREINFO(WFAREFAREINFO LISTFAREINFOElem) {
    if (LISTFAREINFO==null)
      LISTFAREINFO = new java.util.ArrayList();
    LISTFAREINFO.add(LISTFAREINFOElem);
  }

  /**
   * Replaces the stored list with a copy of the array's references, or with null.
   */
  public void setLISTFAREINFO(WFAREFAREINFO[] LISTFAREINFO) {
    if (LISTFAREINFO==null) {
      this.LISTFAREINFO = null;
    } else {
      this.LISTFAREINFO = new java.util.ArrayList();
      for (int i=0; i<LISTFAREINFO.length; i++) {
          this.LISTFAREINFO.add(LISTFAREINFO[i]);
      }
    }
  }

  public void setTERMSANDCONDITIONS(TERMSANDCONDITIONS TERMSANDCONDITIONS) {
    this.TERMSANDCONDITIONS=TERMSANDCONDITIONS;
  }

  public void setRECOMMENDATIONID(String RECOMMENDATIONID) {
    this.RECOMMENDATIONID=RECOMMENDATIONID;
  }

  public void setResultID(String ResultID) {
    this.ResultID=ResultID;
  }

  /**
   * Unlike the other setters, its parameter has a different spelling from the field, so the this.
   * prefix is not needed to tell them apart.
   */
  public void setTICKETINGTIMELIMIT(String ticketingtimelimit){
  	this.TICKETINGTIMELIMIT = ticketingtimelimit;
  }
  
  public void setItineraryOption(ItineraryOption ItineraryOption) {
    this.ItineraryOption=ItineraryOption;
  }


  public Integer getTXSTATUS() {
    return this.TXSTATUS;
  }

  /**
   * Returns null if nothing was ever added or set. Otherwise it returns a new array in insertion
   * order that the caller can change without affecting this object's list.
   */
  public WFAREPRICEType[] getLISTFINALPRICE() {
    if (this.LISTFINALPRICE==null)
      return null;
    else {
      WFAREPRICEType[] resTab = new WFAREPRICEType[this.LISTFINALPRICE.size()];
      for (int i=0; i<this.LISTFINALPRICE.size(); i++) {
        resTab[i] = (WFAREPRICEType)this.LISTFINALPRICE.get(i);
      }
      return resTab;
    }
  }

  /**
   * For example, on a fresh object getLISTFINALPRICE(true) returns null and
   * getLISTFINALPRICE(false) returns a length-zero array. From then on, getLISTFINALPRICE() also
   * returns length zero.
   */
  public WFAREPRICEType[] getLISTFINALPRICE(boolean canBeNull) {
    if (canBeNull==false && this.LISTFINALPRICE==null)
      this.LISTFINALPRICE = new java.util.ArrayList();
    return getLISTFINALPRICE();
  }

  /**
   * Copies into a new array of the nested LISTFEES type; the fee objects inside it are the same
   * instances that were added.
   */
  public LISTFEES[] getLISTFEES() {
    if (this.LISTFEES==null)
      return null;
    else {
      LISTFEES[] resTab = new LISTFEES[this.LISTFEES.size()];
      for (int i=0; i<this.LISTFEES.size(); i++) {
        resTab[i] = (LISTFEES)this.LISTFEES.get(i);
      }
      return resTab;
    }
  }

  /**
   * false installs an empty list as a lasting side effect, so the result is never null.
   */
  public LISTFEES[] getLISTFEES(boolean canBeNull) {
    if (canBeNull==false && this.LISTFEES==null)
      this.LISTFEES = new java.util.ArrayList();
    return getLISTFEES();
  }

  /**
   * New array per call, so each call costs a copy proportional to the list size.
   */
  public WFAREPTCFAREBREAKDOWN[] getLISTPTCFAREBREAKDOWN() {
    if (this.LISTPTCFAREBREAKDOWN==null)
      return null;
    else {
      WFAREPTCFAREBREAKDOWN[] resTab = new WFAREPTCFAREBREAKDOWN[this.LISTPTCFAREBREAKDOWN.size()];
      for (int i=0; i<this.LISTPTCFAREBREAKDOWN.size(); i++) {
        resTab[i] = (WFAREPTCFAREBREAKDOWN)this.LISTPTCFAREBREAKDOWN.get(i);
      }
      return resTab;
    }
  }

  /**
   * Same persistent empty-list behaviour as the other getters that take canBeNull.
   */
  public WFAREPTCFAREBREAKDOWN[] getLISTPTCFAREBREAKDOWN(boolean canBeNull) {
    if (canBeNull==false && this.LISTPTCFAREBREAKDOWN==null)
      this.LISTPTCFAREBREAKDOWN = new java.util.ArrayList();
    return getLISTPTCFAREBREAKDOWN();
  }

  /**
   * Null when nothing was ever added or set; otherwise a fresh array in insertion order.
   */
  public WFAREFAREINFO[] getLISTFAREINFO() {
    if (this.LISTFAREINFO==null)
      return null;
    else {
      WFAREFAREINFO[] resTab = new WFAREFAREINFO[this.LISTFAREINFO.size()];
      for (int i=0; i<this.LISTFAREINFO.size(); i++) {
        resTab[i] = (WFAREFAREINFO)this.LISTFAREINFO.get(i);
      }
      return resTab;
    }
  }

  /**
   * Passing false and then true returns an empty array both times, because the first call already
   * installed the list.
   */
  public WFAREFAREINFO[] getLISTFAREINFO(boolean canBeNull) {
    if (canBeNull==false && this.LISTFAREINFO==null)
      this.LISTFAREINFO = new java.util.ArrayList();
    return getLISTFAREINFO();
  }

  /**
   * Returns the stored reference, not a copy, so adding links or descriptions through it changes
   * this object's terms. It is null if never set.
   */
  public TERMSANDCONDITIONS getTERMSANDCONDITIONS() {
    return this.TERMSANDCONDITIONS;
  }

  public String getRECOMMENDATIONID() {
    return this.RECOMMENDATIONID;
  }

  public String getResultID() {
    return this.ResultID;
  }

  /**
   * Returns the string exactly as it was set, or null.
   */
  public String getTICKETINGTIMELIMIT(){
  	return this.TICKETINGTIMELIMIT;
  }
  
  /**
   * Returns the live tree, so slices added through it become part of this output; it is null if
   * never set.
   */
  public ItineraryOption getItineraryOption() {
    return this.ItineraryOption;
  }
}
