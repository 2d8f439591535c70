/*
 * Copies values from a source DataMap into a new destination DataMap by following a table of
 * rules. Each rule pairs a slash-separated source path with a destination path, an optional
 * procedure name and an optional dictionary name. convert runs each rule through go, which looks
 * at the first step of each path and classifies it as a list ("[]"), a sub-map ("[0]"), a
 * dictionary reference ("_ID[0]"), a tag, or a tag/attribute pair. go then hands off to one of
 * four helpers, chosen by whether each side has reached its last step; these either recurse with
 * shortened paths, fanning out over list elements, or perform the final write. The current rule's
 * procedure and dictionary name sit in instance fields read throughout the walk, so conversions on
 * one instance have to run one after another.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Paths are read one step at a time. "FARES[]/AMOUNT" means the list FARES, then tag AMOUNT in
 * each of its elements. "PAX[0]/TYPE/code" means the sub-map PAX, then attribute code of tag TYPE.
 * "CITY_ID[0]" means the dictionary element whose id is stored under key CITY_ID.
 */
abstract public class AbstractDMConverter implements DataMapConverter
   {
   /**
    * Records how the current step of each path was classified; each go call sets one source flag
    * and one destination flag, and the helpers pick their branch from that pair. Tag is a plain
    * final key, Att a tag/attribute pair, DM a step ending in "[0]", and DL a step ending in "[]".
    */
   class SrcDestType
      {
      boolean isSrcTag = false;
      boolean isSrcAtt = false;
      boolean isSrcDM = false;
      boolean isSrcDL = false;
      boolean isDestTag = false;
      boolean isDestAtt = false;
      boolean isDestDM = false;
      boolean isDestDL = false;
      }
   /**
    * Dictionaries that "_ID" steps resolve against: getElement maps a dictionary name and integer
    * id to an element map, and addElement stores a map and returns its id. It is dereferenced
    * directly whenever a dictionary list is passed in or a path contains an "_ID" step.
    */
   protected DictionarySet m_dictionarySet = null;
   /**
    * Rule table read by convert; it must be set before a conversion. Each row needs at least four
    * entries: source path, destination path, procedure name or null, and dictionary name or null.
    */
   protected String[][] m_conversionRules;
   /**
    * Current source and destination roots, set at the start of each protected convert call and
    * left in place afterwards; being protected, they are reachable from subclass procedures
    * invoked by reflection.
    */
   protected DataMap m_dmSrc = null;
   protected DataMap m_dmDest = null;
   /**
    * Procedure name of the rule being applied. When it is non-null, the helpers' leaf writes are
    * replaced by a reflective call to that method; it changes with each row of the rule table.
    */
   private String m_specialProc = null;
   /**
    * Dictionary name of the current rule. When a name derived from an "_ID" step contains it as a
    * substring, this name is used instead; for example, step "OUT_FARE_ID[0]" gives "OUT_FARE",
    * and a rule name "FARE" turns that into "FARE".
    */
   private String m_dictionaryName = null;
   /**
    * Performs a convert/completion method
    * @param srcDataMap : Source DataMap
    * @return Converted/Completed DataMap
    */
   public DataMap convert ( DataMap srcDataMap )
      {
      // The whole input map is turned into a string only when the level test passes, so higher log
      // levels skip that cost; the same test guards the output and timing lines.
      if ( Log.getLogLevel() <= 20000 )
         Log.info ( this, "Converter input : "+srcDataMap );
      long start = System.currentTimeMillis ();
      DataMap destDataMap = new DataMap ();
      // With no dictionary list, the protected convert neither seeds the dictionary set nor merges
      // into a caller list, but new dictionary entries are still stored in the result map under
      // the set's name.
      convert ( srcDataMap, destDataMap, m_conversionRules, null );
      long end = System.currentTimeMillis ();
      if ( Log.getLogLevel() <= 20000 )
         {
         Log.info ( this, "Converter output : "+destDataMap );
         Log.info ( this, "Conversion time: "+(end-start)+"ms." );
         }
      return ( destDataMap );
      }

   /**
    * Performs a convert/completion method
    * @param srcDataMap : Source DataMap
    * @param dictionaryList : Dictionary List
    * @return Converted/Completed DataMap
    */
   public DataMap convert ( DataMap srcDataMap, DictionaryList dictionaryList )
      {
      if ( Log.getLogLevel() <= 20000 )
         Log.info ( this, "Converter input : "+srcDataMap );
      long start = System.currentTimeMillis ();
      DataMap destDataMap = new DataMap ();
      // The caller's list seeds the dictionary set before the rules run, when it holds data, and
      // receives the newly created dictionary entries afterwards.
      convert ( srcDataMap, destDataMap, m_conversionRules, dictionaryList );
      long end = System.currentTimeMillis ();
      if ( Log.getLogLevel() <= 20000 )
         {
         Log.info ( this, "Converter output : "+destDataMap );
         Log.info ( this, "Conversion time: "+(end-start)+"ms." );
         }
      return ( destDataMap );
      }

   /**
    * Applies the rule rows to dM1 and dM2 in table order. Later rows see what earlier rows wrote
    * into dM2 and into the dictionary set, and they reuse existing sub-maps and list elements
    * instead of recreating them.
    */
   protected void convert ( DataMap dM1, DataMap dM2, Object[][] conversionRules , DictionaryList dictionaryList )
      {
      int row ;
      m_dmSrc = dM1;
      m_dmDest = dM2;
      
      // Seeding happens only when the list carries data; a list whose data is null is instead
      // initialized from the new entries after the rules have run.
      if ( dictionaryList != null && dictionaryList.getDictionaryData() != null )
    	  m_dictionarySet.setCompleteDictionaryList ( dictionaryList );

      String dataObjectSrc = null;
      String dataObjectDest = null;
      String dataObjectProc = null;
      String dataObjectDictionary = null;
      for ( row = 0 ; row < conversionRules.length ; row++ )
         {
         dataObjectSrc = (String)conversionRules [row][0];
         dataObjectDest = (String)conversionRules [row][1];
         dataObjectProc = (String)conversionRules [row][2];
         dataObjectDictionary = (String)conversionRules [row][3];
         // The procedure and dictionary name are stored in fields rather than passed down because
         // every level of go and of the helpers reads them; after the loop they keep the last
         // row's values.
         m_specialProc = dataObjectProc;
         m_dictionaryName = dataObjectDictionary;
         // Both indexes start at -1, meaning no list position is fixed yet; they take real values
         // only once the walk passes a "[]" step on one side.
         go ( dataObjectSrc, dM1, dataObjectDest, dM2, null, -1, -1  );
         }   
      if ( m_dictionarySet != null )
    	  
    	  {
    	  
    	  // The new dictionary list is fetched once, after all rows, so entries added by any row
    	  // are included.
    	  DictionaryList newDictList = m_dictionarySet.getNewDictionaryList() ;
    	  
    	  

    	  if ( !newDictList.getDictionaryData().isEmpty() )

    	  {
    		  
    	  if ( dictionaryList != null )
    		  
    		  {
    		  // A caller list with no data is initialized from the new entries; one that already
    		  // has data gets them added.
    		  if ( dictionaryList.getDictionaryData() == null )
    			  dictionaryList.initialize ( newDictList );
    		  else
    			  dictionaryList.add ( newDictList );
    		  }
    	  
    	  // The result map also carries the new entries, keyed by the dictionary set's name,
    	  // whether or not a caller list was given.
    	  dM2.put ( m_dictionarySet.getName(),newDictList.getDictionaryData() );
    	  }
    	  
    	  }
    	  
      
      }
   
   /**
    * Handles one step of a rule whose two sides are both still paths relative to srcDMRoot and
    * destDMRoot. It resolves or creates the objects each first token names, then passes them to
    * the helper chosen by which sides have no further step. destDictInput carries the value a
    * dictionary element already held for the parent step's key, and destDMRoot is null when such a
    * value was found. The result is a leaf value or a dictionary id for dictionaryProcess above,
    * or null.
    */
   private Object go ( String srcLeft  , DataMap srcDMRoot, String destLeft, DataMap destDMRoot , Object destDictInput, int indexSrc, int indexDest )
      {
      boolean isSrcFinal = false;
      boolean isDestFinal = false;
      boolean isDestDict = false;
      DataMap srcDataMap = null;
      DataMap destDataMap = null;
      Object nextDestDictInput = null;
      DataList srcDataList = null;
      DataList destDataList = null;
      Integer elementIdSrc = null;
      Integer elementIdDest = null;
      String nameDictionaryDest = null;
      DataMap dmDictionaryElement = null;
  	  SrcDestType srcDestType = new SrcDestType ();
      // Only the first token of each side is examined here; the rest of the path is passed down as
      // the substring after that token and its slash.
      StringTokenizer stringTokenizerSrc = new StringTokenizer( srcLeft, "/" );
      StringTokenizer stringTokenizerDest = new StringTokenizer( destLeft, "/" );
      String elementSrc = stringTokenizerSrc.nextToken();
      String elementDest = stringTokenizerDest.nextToken();
      
      //On commence par etablir le type de la source et de la destination afin de savoir 
      //comment recuperer/inserer les informations.
      
      if ( !stringTokenizerSrc.hasMoreTokens() )  isSrcFinal = true;

      // A missing list or sub-map ends this rule's branch by returning null. A "[0]" step is
      // fetched now only if more steps follow; otherwise the leaf helper resolves it.
      if ( elementSrc.indexOf( "[]" ) < 0 )

         if ( elementSrc.indexOf( "[0]" ) >= 0 )
            {
            srcDestType.isSrcDM = true;
            if ( !isSrcFinal )
               {
               // An intermediate sub-map resolves through retrieveDM, which also follows "_ID"
               // references and takes the first element of a list stored under that name.
               srcDataMap = retrieveDM ( srcDMRoot, elementSrc.substring( 0, elementSrc.length() - 3 ) );
               if ( srcDataMap == null )
                  return(null);
               }
            else
               if ( elementSrc.indexOf( "_ID" ) >= 0 )
                  {
                  // A final "_ID[0]" step reads an id from the current map and makes the
                  // dictionary element itself the source. For example, "CITY_ID[0]" reads key
                  // "CITY_ID" (3 characters off) and looks in dictionary "CITY" (6 characters
                  // off); with no id there is nothing to copy.
                  elementIdSrc = srcDMRoot.getInteger( elementSrc.substring( 0, elementSrc.length() - 3 ) );
                  if ( elementIdSrc == null )
                     return(null);
                  String nameDictionaryFromElement = elementSrc.substring( 0, elementSrc.length() - 6 );
                  String nameDictionary = nameDictionaryFromElement;
                  if ( m_dictionaryName != null && nameDictionaryFromElement.indexOf ( m_dictionaryName ) >= 0  )
                     nameDictionary = m_dictionaryName;
                  srcDataMap = m_dictionarySet.getElement( nameDictionary, elementIdSrc );
                  }
               else
                  srcDataMap = srcDMRoot;
            }
         else
            {
            if ( !isSrcFinal )
               {
               // For "TAG/attr" the second token is the attribute name, so the source counts as
               // final even though the tokenizer has one more token; srcLeft keeps both parts for
               // the later split at "/".
               srcDestType.isSrcAtt = true;
               isSrcFinal = true;
               }
            else
               srcDestType.isSrcTag = true;
            srcDataMap = srcDMRoot;
            }
      else
         {
         srcDestType.isSrcDL = true;
         srcDataList = srcDMRoot.getDataList( elementSrc.substring( 0, elementSrc.length() - 2 ) );
         // An empty list is accepted only as the last step, where it is copied as a whole. This
         // means the helpers' reads of element 0 from a non-final source list always find an
         // element.
         if ( srcDataList == null || (srcDataList.isEmpty() && stringTokenizerSrc.hasMoreTokens()) )
            return(null);
         }

      if ( !stringTokenizerDest.hasMoreTokens() ) isDestFinal = true;

      // Destination steps are classified the same way, except that intermediate sub-maps and lists
      // are created and attached when absent, so a rule builds the structure it writes into.
      if ( elementDest.indexOf( "[]" ) < 0 )
         if ( elementDest.indexOf( "[0]" ) >= 0 )
            {
            srcDestType.isDestDM = true;
            if ( !isDestFinal )
               {
               // Sous-DataMap simple, cree s'il n'existe pas encore
               if ( elementDest.indexOf( "_ID" ) < 0 )
                  {
                  destDataMap = destDMRoot.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
                  if ( destDataMap == null )
                     {
                     destDataMap = new DataMap();
                     destDMRoot.put( elementDest.substring( 0, elementDest.length() - 3 ), destDataMap );
                     }
                  }
               // On passe par ici lorsque le champ est une chaine ou un Dictionnaire
               else
                  {
                  // An intermediate "_ID[0]" step writes into a dictionary element instead of a
                  // plain sub-map. The next token is consumed here as the element's key, with
                  // "[0]" or "[]" stripped, but destLeft still contains it, so the recursion
                  // handles that token as its own first step.
                  isDestDict = true;
                  String nameDictionaryFromElement = elementDest.substring( 0, elementDest.length() - 6 );
                  nameDictionaryDest = nameDictionaryFromElement;
                  if ( m_dictionaryName != null && nameDictionaryFromElement.indexOf ( m_dictionaryName ) >= 0  )
                     nameDictionaryDest = m_dictionaryName;
                  String keyDictDest = stringTokenizerDest.nextToken();
                  if ( keyDictDest.indexOf( "[0]" ) >= 0 )
                     keyDictDest = keyDictDest.substring( 0, keyDictDest.length() - 3 );
                  else if ( keyDictDest.indexOf( "[]" ) >= 0 )
                     keyDictDest = keyDictDest.substring( 0, keyDictDest.length() - 2 );
                  // The key is registered for this dictionary before any value is written;
                  // dictionaryProcess later asks the set for its last field when it must put a
                  // changed value into a copied element.
                  m_dictionarySet.addNewField ( nameDictionaryDest, keyDictDest );
                  // The id comes from the destination map. Under a nested reference inside a
                  // dictionary element, it comes instead from the value the parent step found;
                  // destDMRoot is null then, and that value must be an Integer.
                  if ( destDMRoot != null )
                     elementIdDest = destDMRoot.getInteger( elementDest.substring( 0, elementDest.length() - 3 ) );
                  else
                     elementIdDest = (Integer)destDictInput;
                  if ( elementIdDest != null )
                     // ICI il faut regarder si la KEY de la destination existe deja si oui, 
                     // il faut valider les DEUX existances
                     // SINON seulement dans le cas ou celle de la destination n'existe pas
                     // il faut valider son existance.
                     {
                     // If the element lacks the key, writes go straight into the element. If the
                     // key already has a value, destDataMap is null, so the leaf returns its value
                     // instead of writing and dictionaryProcess compares the two. With no id at
                     // all, writes go into a fresh unattached map that may become a new element.
                     dmDictionaryElement = m_dictionarySet.getElement( nameDictionaryDest, elementIdDest );
                     nextDestDictInput = dmDictionaryElement.get ( keyDictDest );
                     if ( nextDestDictInput == null )
                        destDataMap = dmDictionaryElement;
                     else
                        destDataMap = null;
                     }
                  else
                     destDataMap = new DataMap();
                  }
               }
            else
               destDataMap = destDMRoot;
            }
         else
            {
            // As on the source side, a bare token followed by another one makes the destination
            // final, with the attribute name in the second token.
            if ( !isDestFinal )
               {
               srcDestType.isDestAtt = true;
               isDestFinal = true;
               }
            else
               srcDestType.isDestTag = true;
            // A null root stays null so that a tag leaf returns its value instead of storing it.
            if ( destDMRoot != null )
               destDataMap = destDMRoot;
            else
               destDataMap = null;
            }
      else
         if ( destDMRoot != null )
            {
            srcDestType.isDestDL = true;
            // A destination list is looked up or created under the step name minus "[]". Without a
            // root, the value found in the dictionary element is used as the list and must be a
            // DataList.
            String NameDestDL = elementDest.substring( 0, elementDest.length() - 2 );
            destDataList = destDMRoot.getDataList( NameDestDL );
            if ( destDataList == null )
               {
               destDataList = new DataList();
               destDMRoot.put( NameDestDL, destDataList );
               }
            }
         else
            {
            srcDestType.isDestDL = true;
            destDataList = (DataList)destDictInput;
            }
         
      // Source Non final
      if ( !isSrcFinal && !isDestFinal )
         {
         // Both sides continue. For a dictionary destination, the helper's result (a new value or
         // nested id) goes to dictionaryProcess, which turns it into this level's id; for any
         // other destination the result is dropped.
         Object returnedValue = SrcNotFinalDestNotFinal ( srcDestType, srcDataMap, srcDataList, srcLeft, elementSrc, destDataMap, destDataList, destLeft, nextDestDictInput, elementDest, indexSrc, indexDest );
         if ( isDestDict )
            return dictionaryProcess( nameDictionaryDest, elementIdDest, dmDictionaryElement, destDataMap, destDMRoot, destLeft, elementDest, nextDestDictInput, returnedValue );
         }
      // When only the source continues, the helper's result is returned directly; it is non-null
      // only when a leaf had no destination map to write into.
      if ( !isSrcFinal && isDestFinal )
         return SrcNotFinalDestFinal ( srcDestType, srcDataMap, srcDataList, srcLeft, elementSrc, destDataMap, destDataList, destLeft, elementDest, indexSrc, indexDest );
      if ( isSrcFinal && !isDestFinal )
         {
         Object returnedValue = SrcFinalDestNotFinal ( srcDestType, srcDataMap, srcDataList, srcLeft, elementSrc, destDataMap, destDataList, destLeft, nextDestDictInput, elementDest, indexSrc, indexDest );
         if ( isDestDict )
            return dictionaryProcess( nameDictionaryDest, elementIdDest, dmDictionaryElement, destDataMap, destDMRoot, destLeft, elementDest, nextDestDictInput, returnedValue );
         }
      if ( isSrcFinal && isDestFinal )
         return SrcFinalDestFinal( srcDestType, srcDataMap, srcDataList, srcLeft, elementSrc, destDataMap, destDataList, destLeft, elementDest, indexSrc, indexDest );
      // Reached when the destination continues without a dictionary reference; nothing is passed
      // back then.
      return(null);
      }
      
// Sur le DataList deste non simple
   private void go ( String srcLeft  , DataMap srcDMRoot, DataList destDLRoot, int indexSrc, int indexDest )
      {
      // Walks the rest of a source path to its leaf and appends what it finds to destDLRoot, a
      // destination list the other side has already reached. An intermediate list fans out: each
      // element map is walked with the same destination list, so values from all elements are
      // appended in order. The two indexes are passed along unchanged.
      boolean isSrcDM = false;
      boolean isSrcTag = false;
      boolean isSrcAtt = false;
      boolean isSrcFinal = false;
      DataMap srcDataMap = null;
      DataList srcDataList = null;
      StringTokenizer stringTokenizerSrc = new StringTokenizer( srcLeft, "/" );
      String elementSrc = stringTokenizerSrc.nextToken();
      
      if ( !stringTokenizerSrc.hasMoreTokens() )  isSrcFinal = true;

      // Uses the same step classes as the main walker's source side; a missing sub-map or list
      // ends this branch without appending.
      if ( elementSrc.indexOf( "[]" ) < 0 )
         if ( elementSrc.indexOf( "[0]" ) >= 0 )
            {
            isSrcDM = true;
            if ( !isSrcFinal )
               {
               srcDataMap = retrieveDM ( srcDMRoot, elementSrc.substring( 0, elementSrc.length() - 3 ) );
               if ( srcDataMap == null )
                  return;
               }
            else
               srcDataMap = srcDMRoot;
            }
         else
            {
            if ( !isSrcFinal )
               {
               isSrcAtt = true;
               isSrcFinal = true;
               }
            else
               isSrcTag = true;
            srcDataMap = srcDMRoot;
            }
      else
         {
         srcDataList = srcDMRoot.getDataList( elementSrc.substring( 0, elementSrc.length() - 2 ) );
         if ( srcDataList == null )
            return;
         }

      if ( isSrcFinal )
         {
         if ( m_specialProc == null )
            {
            if ( isSrcDM )
               {
               // A final sub-map step appends whatever retrieveDM resolves: the stored map, the
               // dictionary element for an "_ID" name, or the first element of a list under that
               // name. Nothing is appended when it resolves to null.
               srcDataMap = retrieveDM ( srcDMRoot, elementSrc.substring( 0, elementSrc.length() - 3 ) );
               if ( srcDataMap != null )
                  destDLRoot.add( srcDataMap );
               }
            else
            if ( isSrcTag )
               destDLRoot.add( srcDMRoot.getString( elementSrc ) );
            else
            if ( isSrcAtt )
               {
               // srcLeft is "TAG/attr" here and is split at its first slash; for example,
               // "PRICE/currency" gives tag PRICE and attribute currency.
               int separator = srcLeft.indexOf( "/" );
               String tagName = srcLeft.substring( 0, separator );
               String attributeName = srcLeft.substring( separator + 1 );               
               destDLRoot.add( srcDMRoot.getAttribute( tagName, attributeName ) );
               }
            else
               destDLRoot.addAll( srcDataList );
            }
         else
            {
            // With a procedure, the procedure receives the current source map and the destination
            // list and does the leaf work itself; after a list step it runs once per element map
            // at which the path ends.
            Object[] args = { null , null };
            args [0] = srcDMRoot;
            args [1] = destDLRoot;
            callSpecialProc ( "DataMap", "DataList", m_specialProc, args );
            }
         }
      else
         if ( srcDataList != null )
            for ( int indexDM = 0 ; indexDM < srcDataList.size() ; indexDM++ )
               go ( srcLeft.substring(elementSrc.length() + 1), srcDataList.getDataMapAt ( indexDM ), destDLRoot, indexSrc, indexDest );
         else
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destDLRoot, indexSrc, indexDest );
      }
      
// Sur la source DataList
   private Object go ( DataList srcDataList  , String destLeft, DataMap destDMRoot, Object destDictInput, int indexSrc, int indexDest )
      {
      // Writes a source list that has already reached its last step into the remaining destination
      // path. Intermediate "[0]" steps are created or resolved as in the main walker, "_ID"
      // dictionary steps included. The leaf takes the list's element 0: a map for a sub-map step,
      // a plain value for a tag or attribute. It returns that value when there is no map to hold
      // it, or the id from dictionaryProcess for a dictionary step.
      boolean isDestDM = false;
      boolean isDestTag = false;
      boolean isDestFinal = false;
      boolean isDestDict = false;
      Object nextDestDictInput = null;
      DataMap destDataMap = null;
      Integer elementIdDest = null;
      String nameDictionaryDest = null;
      DataMap dmDictionaryElement = null;
      StringTokenizer stringTokenizerDest = new StringTokenizer( destLeft, "/" );
      String elementDest = stringTokenizerDest.nextToken();

      if ( !stringTokenizerDest.hasMoreTokens() ) isDestFinal = true;

      // Tokens without "[0]" are handled below as tags or tag/attribute pairs.
      if ( elementDest.indexOf( "[0]" ) >= 0 )
         {
         isDestDM = true;
         if ( !isDestFinal )
            {
            // Sous-DataMap simple, cree s'il n'existe pas encore
            if ( elementDest.indexOf( "_ID" ) < 0 )
               {
               destDataMap = destDMRoot.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
               if ( destDataMap == null )
                  {
                  destDataMap = new DataMap();
                  destDMRoot.put( elementDest.substring( 0, elementDest.length() - 3 ), destDataMap );
                  }
               }
            // On passe par ici lorsque le champ est une chaine ou un Dictionnaire
            else
               {
               isDestDict = true;
               String nameDictionaryFromElement = elementDest.substring( 0, elementDest.length() - 6 );
               nameDictionaryDest = nameDictionaryFromElement;
               if ( m_dictionaryName != null && nameDictionaryFromElement.indexOf ( m_dictionaryName ) >= 0  )
                  nameDictionaryDest = m_dictionaryName;
               String keyDictDest = stringTokenizerDest.nextToken();
               if ( keyDictDest.indexOf( "[0]" ) >= 0 )
                  keyDictDest = keyDictDest.substring( 0, keyDictDest.length() - 3 );
               else if ( keyDictDest.indexOf( "[]" ) >= 0 )
                  keyDictDest = keyDictDest.substring( 0, keyDictDest.length() - 2 );
               m_dictionarySet.addNewField ( nameDictionaryDest, keyDictDest );
               if ( destDMRoot != null )
                  elementIdDest = destDMRoot.getInteger( elementDest.substring( 0, elementDest.length() - 3 ) );
               else
                  elementIdDest = (Integer)destDictInput;
               if ( elementIdDest != null )
                  // ICI il faut regarder si la KEY de la destination existe deja si oui, 
                  // il faut valider les DEUX existances
                  // SINON seulement dans le cas ou celle de la destination n'existe pas
                  // il faut valider son existance.
                  {
                  dmDictionaryElement = m_dictionarySet.getElement( nameDictionaryDest, elementIdDest );
                  nextDestDictInput = dmDictionaryElement.get ( keyDictDest );
                  if ( nextDestDictInput == null )
                     destDataMap = dmDictionaryElement;
                  else
                     destDataMap = null;
                  }
               else
                  destDataMap = new DataMap();
               }
            }
         else
            destDataMap = destDMRoot;
         }
      else
         {
         // A bare token followed by another token is an attribute step; isDestTag stays false,
         // which selects the attribute branch at the leaf.
         if ( !isDestFinal )
            isDestFinal = true;
         else
            isDestTag = true;
         if ( destDMRoot != null )
            destDataMap = destDMRoot;
         else
            destDataMap = null;
         }

      // At the leaf, a sub-map step stores the list's element 0 under the step name, replacing any
      // map already stored there.
      if ( isDestFinal )
         {
         if ( m_specialProc == null )
            {
            if ( isDestDM )
               destDMRoot.put( elementDest.substring( 0, elementDest.length() - 3 ), srcDataList.getDataMapAt(0) );
            else
            if ( isDestTag )
               {
               // No destination map means the parent dictionary step found its key already set, so
               // the value is returned for dictionaryProcess to compare.
               if ( destDMRoot == null )
                  return ( srcDataList.getAt(0) );
               destDMRoot.put( elementDest, srcDataList.getAt(0) );
               }
            else
               {
               // destLeft is "TAG/attr" here and is split at the first slash.
               int separator = destLeft.indexOf( "/" );
               String tagName = destLeft.substring( 0, separator );
               String attributeName = destLeft.substring( separator + 1 );               
               destDMRoot.putAttribute( tagName, attributeName, srcDataList.getAt(0) );
               }
            }
         else
            {
            Object[] args = { null , null };
            // For a sub-map step, the procedure receives the sub-map (created if absent) rather
            // than the parent map.
            if ( isDestDM )
               {
               destDataMap = destDMRoot.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
               if ( destDataMap == null )
                  {
                  destDataMap = new DataMap();
                  destDMRoot.put( elementDest.substring( 0, elementDest.length() - 3 ), destDataMap );
                  }
               args [0] = srcDataList;
               args [1] = destDataMap;
               }
            else
               {
               args [0] = srcDataList;
               args [1] = destDMRoot;
               }
            callSpecialProc ( "DataList", "DataMap", m_specialProc, args );
            }
         }
      else
         {
         // Descends into the destination map found or created above, using the same source list;
         // for a dictionary step, the returned value or nested id decides the element's id.
         Object returnedValue = go ( srcDataList, destLeft.substring(elementDest.length() + 1), destDataMap, nextDestDictInput, indexSrc, indexDest );
         if ( isDestDict )
            return dictionaryProcess( nameDictionaryDest, elementIdDest, dmDictionaryElement, destDataMap, destDMRoot, destLeft, elementDest, nextDestDictInput, returnedValue );
         }
      return(null);
      }

   /**
    * Invokes the rule's named method on this converter by reflection. It must be public, since
    * getMethod sees only public methods (inherited ones included), and it must take exactly the
    * two types named here from the com.dalrotia.ocg.util.dictionary package. Any failure, including
    * an exception thrown by the procedure itself, is only logged, and the conversion goes on.
    */
   private void callSpecialProc ( String dataObjectTypeSrc, String dataObjectTypeDest, String specialProc, Object[] dataObjects )
      {
      Class[] params = { null , null };
      try
         {
         params[0] = Class.forName( "com.dalrotia.ocg.util.dictionary."+dataObjectTypeSrc );
         params[1] = Class.forName( "com.dalrotia.ocg.util.dictionary."+dataObjectTypeDest );
         Class clazz = this.getClass();
         Method methozz = clazz.getMethod( specialProc, params );
         // The array is spread into the method's two parameters, source first and destination
         // second, and the method runs on this converter instance.
         methozz.invoke( this, dataObjects );
         }
      catch( Exception e )
         {
         Log.info( this, "callSpecialProc ( String dataObjectTypeSrc, String dataObjectTypeDest, String specialProc, Object[] dataObjects) "+e );
         }
      }   

   // Les Source et Destination non finales
   private Object SrcNotFinalDestNotFinal ( SrcDestType srcDestType, DataMap srcDataMap, DataList srcDataList, String srcLeft, String elementSrc, DataMap destDataMap, DataList destDataList, String destLeft, Object destDictInput, String elementDest, int indexSrc, int indexDest )
      {
      // Both paths have more steps; the branch depends on the pair of step types and on the two
      // indexes. indexSrc, when not -1, is a position taken from a source list and later selects
      // which destination list element to reuse or append. indexDest, when not -1, is a position
      // taken from a destination list and later selects which single source list element to read.
      int indexDM;
      int indexMaxDestDL;
      int indexList;
      int indexMap;
      StringBuffer pathList;
      String strPathList;
      DataList dl;
      DataMap tmpDestDataMap = null;
      DataMap tmpSrcDataMap = null;
      
      if ( srcDestType.isSrcDL && srcDestType.isDestDL )
         if ( indexSrc != -1 )
            {
            // With a fixed source position, the destination element at that position is reused;
            // when the list is shorter, a single new map is appended at the end. All elements of
            // this source list then write into that one map, each passing its own position down as
            // indexSrc.
            if ( indexSrc < destDataList.size() )
               tmpDestDataMap = destDataList.getDataMapAt ( indexSrc );
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               }
            for ( indexDM = 0 ; indexDM < srcDataList.size() ; indexDM++ )
               {
               srcDataMap = srcDataList.getDataMapAt ( indexDM );
               go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexDM, indexDest );
               }
            }
         else
            if ( indexDest != -1 )
               {
               // With a fixed destination position, only that source element is read. If the rest
               // of the source path crosses another list, the destination gets one new element per
               // entry of that inner list, each walked with its own position as indexDest.
               tmpSrcDataMap = srcDataList.getDataMapAt ( indexDest );
               indexList = (srcLeft.substring(elementSrc.length() + 1)).indexOf( "[]" );
               if ( indexList >= 0 )
                  {
                  // The inner list's key is the path up to it, with every "[0]" removed and this
                  // step's token cut off. For example, "A[]/B[0]/C[]/D" gives "A[]/B[0]/C", then
                  // "A[]/B/C", then "/B/C", which is looked up in the selected element.
                  pathList = new StringBuffer (srcLeft.substring(0,elementSrc.length() + 1 + indexList));
                  indexMap = pathList.toString().indexOf( "[0]" );
                  while ( indexMap != -1 )
                     {
                     pathList.delete ( indexMap, indexMap + 3 );
                     indexMap = pathList.toString().indexOf( "[0]" );
                     }
                  strPathList = pathList.toString();
                  strPathList = strPathList.substring ( elementSrc.length() );

                  dl = (DataList)tmpSrcDataMap.get(strPathList);

                  // The inner list's size sets how many destination maps are appended; existing
                  // destination elements are not reused on this path.
                  indexMaxDestDL = dl.size();

                  for( indexDM = 0 ; indexDM < indexMaxDestDL ; indexDM++ )
                     {
                     tmpDestDataMap = new DataMap();
                     destDataList.add( tmpDestDataMap );
                     go ( srcLeft.substring(elementSrc.length() + 1), tmpSrcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDM );
                     }
                  }
               else
                  {
                  // With no further list on the source side, the element writes into the
                  // destination list's first map (created if the list is empty), and indexDest is
                  // cleared so deeper source lists are not narrowed to one element.
                  if ( destDataList.size() > 0 ) 
                     tmpDestDataMap = destDataList.getDataMapAt ( 0 );
                  else
                     {
                     tmpDestDataMap = new DataMap();
                     destDataList.add( tmpDestDataMap );
                     }
                  go ( srcLeft.substring(elementSrc.length() + 1), tmpSrcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, -1 );
                  }
               }
            else
               {
               // With no fixed position on either side, source element i pairs with destination
               // element i, reusing existing maps and appending the rest. For example, 3 source
               // elements and a 1-element destination reuse element 0 and append two maps.
               indexMaxDestDL = destDataList.size() - 1;
               for ( indexDM = 0 ; indexDM < srcDataList.size() ; indexDM++ )
                  {
                  srcDataMap = srcDataList.getDataMapAt ( indexDM );
                  if ( indexDM > indexMaxDestDL )
                     {
                     tmpDestDataMap = new DataMap();
                     destDataList.add( tmpDestDataMap );
                     }
                  else
                     tmpDestDataMap = destDataList.getDataMapAt ( indexDM );
                  go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
                  }
               }
      if ( srcDestType.isSrcDL && srcDestType.isDestDM )
         if ( indexDest != -1 )
            {
            // A list into a single map: with a fixed position, only that source element is walked
            // and the position is cleared. Otherwise every element writes into the same
            // destination map and passes its position as indexSrc, which a later destination list
            // uses to keep the elements apart.
            srcDataMap = srcDataList.getDataMapAt ( indexDest );
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexSrc, -1 );
            }
         else
            for ( indexDM = 0 ; indexDM < srcDataList.size() ; indexDM++ )
               {
               srcDataMap = srcDataList.getDataMapAt ( indexDM );
               go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexDM, indexDest );
               }

      if ( srcDestType.isSrcDM && srcDestType.isDestDL )
         if ( indexSrc != -1 )
            {
            // A map into a list with a fixed source position reuses or appends the destination
            // element at that position, and indexSrc is cleared for the rest of the walk.
            if ( indexSrc < destDataList.size() )
               tmpDestDataMap = destDataList.getDataMapAt ( indexSrc );
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               }
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, -1, indexDest );
            }
         else
            {
            // Otherwise the same source map is written into each existing destination element,
            // each with its position as indexDest, so that a later source list reads the matching
            // element.
            indexMaxDestDL = destDataList.size();
            if ( indexMaxDestDL > 0 )
               for ( indexDM = 0 ; indexDM < indexMaxDestDL ; indexDM++ )
                  {
                  tmpDestDataMap = destDataList.getDataMapAt ( indexDM );
                  go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDM );
                  }
            else
               {
               if ( indexDest == -1 )
                  {
                  // An empty destination list is sized from the first list in the source path. For
                  // example, srcLeft "A[0]/B[]/C" cuts to "A[0]/B", drops "[0]" to "A/B", then
                  // drops elementSrc.length() - 3 = 1 character to "/B"; the 3 accounts for this
                  // step's own "[0]", already removed. That key is read from the sub-map A
                  // resolved earlier.
                  indexList = srcLeft.indexOf( "[]" );

                  if ( indexList >= 0 )
                     {
                     pathList = new StringBuffer (srcLeft.substring(0,indexList));
                     indexMap = pathList.toString().indexOf( "[0]" );
   
                     while ( indexMap != -1 )
                        {
                        pathList.delete ( indexMap, indexMap + 3 );
                        indexMap = pathList.toString().indexOf( "[0]" );
                        }
                     strPathList = pathList.toString();
                     strPathList = strPathList.substring ( elementSrc.length() - 3 );
   
                     dl = (DataList)srcDataMap.get(strPathList);
   
                     indexMaxDestDL = dl.size();
   
                     for( indexDM = 0 ; indexDM < indexMaxDestDL ; indexDM++ )
                        {
                        tmpDestDataMap = new DataMap();
                        destDataList.add( tmpDestDataMap );
                        go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDM );
                        }
                     }
                  else
                     {
                     // With no list further down the source path, one destination element is
                     // created for the map.
                     tmpDestDataMap = new DataMap();
                     destDataList.add( tmpDestDataMap );
                     go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
                     }
                  }
               }
            }

      // A map into a map moves both paths one step; the result is returned so a value or id from
      // deeper steps reaches a dictionary step above.
      if ( srcDestType.isSrcDM && srcDestType.isDestDM )
         {
         return ( go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexSrc, indexDest ) );
         }
      return ( null );
      }

   // Sur la source non finale et la destination finale
   private Object SrcNotFinalDestFinal ( SrcDestType srcDestType, DataMap srcDataMap, DataList srcDataList, String srcLeft, String elementSrc, DataMap destDataMap, DataList destDataList, String destLeft, String elementDest, int indexSrc, int indexDest )
      {
      // Only the source continues, so destLeft is passed unchanged while the source path shrinks.
      // A source list is narrowed to one element (the one at indexDest, or the first) for
      // single-valued destinations, and walked in full for a destination list.
      int indexDM;
      if ( srcDestType.isSrcDL && srcDestType.isDestDL )
         {
         if ( indexDest != -1 )
            {
            // Each element reached appends its leaf values to the same destination list through
            // the list-destination walker.
            srcDataMap = srcDataList.getDataMapAt ( indexDest );
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destDataList, indexSrc, -1 );
            }
         else
            for ( indexDM = 0 ; indexDM < srcDataList.size() ; indexDM++ )
               {
               srcDataMap = srcDataList.getDataMapAt ( indexDM );
               go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destDataList, indexSrc, indexDest );
               }
         }
      if ( srcDestType.isSrcDL && srcDestType.isDestDM )
         if ( indexDest != -1 )
            {
            srcDataMap = srcDataList.getDataMapAt ( indexDest );
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, -1 );
            }
         else
            {
            // Element 0 exists here because go stops earlier for an empty source list that still
            // has steps.
            srcDataMap = srcDataList.getDataMapAt ( 0 );
            go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, -1 );            
            }
      if ( srcDestType.isSrcDL && srcDestType.isDestTag )
         {
         if ( indexDest != -1 )
            {
            srcDataMap = srcDataList.getDataMapAt ( indexDest );
            }
         else
            {
            srcDataMap = srcDataList.getDataMapAt ( 0 );
            }
         return( go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, -1 ) );
         }
      if ( srcDestType.isSrcDL && srcDestType.isDestAtt )
         {
         if ( indexDest != -1 )
            {
            srcDataMap = srcDataList.getDataMapAt ( indexDest );
            }
         else
            {
            srcDataMap = srcDataList.getDataMapAt ( 0 );
            }
         return( go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, -1 ) );
         }

      // A source sub-map into a final destination list appends the rest of the source path through
      // the list-destination walker.
      if ( srcDestType.isSrcDM && srcDestType.isDestDL ) 
         {
         go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destDataList, indexSrc, indexDest );
         }

      // The result is dropped for a sub-map destination but returned for a tag destination, where
      // it may be a value for a dictionary step to compare.
      if ( srcDestType.isSrcDM && srcDestType.isDestDM )
         {
         go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, indexDest );
         }

      if ( srcDestType.isSrcDM && srcDestType.isDestTag )
         {
         return( go ( srcLeft.substring(elementSrc.length() + 1), srcDataMap, destLeft, destDataMap, null, indexSrc, indexDest ) );
         }
      return ( null );
      }

   // Sur la source finale et la destination non finale
   private Object SrcFinalDestNotFinal ( SrcDestType srcDestType, DataMap srcDataMap, DataList srcDataList, String srcLeft, String elementSrc, DataMap destDataMap, DataList destDataList, String destLeft, Object destDictInput, String elementDest, int indexSrc, int indexDest )
      {
      // Only the destination continues. The source is at its leaf, so srcLeft is passed unchanged
      // (a source list goes to the list-source walker), while the destination path shrinks and its
      // intermediate lists get elements to write into.
      int indexDM;
      int indexMaxDestDL;
      DataMap tmpDestDataMap = null;
      if ( srcDestType.isSrcDL && srcDestType.isDestDL )
         if ( indexSrc != -1 )
            {
            // A fixed source position picks or appends the destination element, and the position
            // is then cleared.
            if ( indexSrc < destDataList.size() )
               tmpDestDataMap = destDataList.getDataMapAt ( indexSrc );
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               }
            go ( srcDataList, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, destDictInput, -1, indexDest );
            }
         else
            {
            // Without a fixed position, the leaf is written into each existing destination
            // element, or into one new element if the list is empty; a list of 3 receives the same
            // source three times, once per element.
            indexMaxDestDL = destDataList.size();
            if ( indexMaxDestDL > 0 )
               {
               for ( indexDM = 0 ; indexDM < indexMaxDestDL ; indexDM++ )
                  {
                  tmpDestDataMap = destDataList.getDataMapAt ( indexDM );
                  go ( srcDataList, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, destDictInput, indexSrc, indexDest );
                  }
               }
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               go ( srcDataList, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, destDictInput, indexSrc, indexDest );
               }
            }
         
      // A source list into a sub-map continues in the list-source walker with the shortened
      // destination path.
      if ( srcDestType.isSrcDL && srcDestType.isDestDM )
         go ( srcDataList, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexSrc, indexDest );
      
      if ( srcDestType.isSrcDM && srcDestType.isDestDL )
         if ( indexSrc != -1 )
            {
            if ( indexSrc < destDataList.size() )
               tmpDestDataMap = destDataList.getDataMapAt ( indexSrc );
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               }
            // srcLeft is passed whole because the source is already final; for an attribute source
            // it still reads "TAG/attr" and is classified the same way again below.
            go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, -1, indexDest );
            }
         else
            {
            indexMaxDestDL = destDataList.size() - 1;
            if ( indexMaxDestDL >= 0 )
               for ( indexDM = 0 ; indexDM <= indexMaxDestDL ; indexDM++ )
                  {
                  tmpDestDataMap = destDataList.getDataMapAt ( indexDM );
                  go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
                  }
            else
               {
               tmpDestDataMap = new DataMap();
               destDataList.add( tmpDestDataMap );
               go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
               }
            }

      if ( srcDestType.isSrcDM && srcDestType.isDestDM )
         {
         return ( go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexSrc, indexDest ) );
         }
      // Tag and attribute sources follow the same list pattern as sub-maps: a fixed position
      // first, otherwise each existing element or a single new one.
      if ( srcDestType.isSrcTag || srcDestType.isSrcAtt )
         {
         if ( srcDestType.isDestDL )
            if ( indexSrc != -1 )
               {
               if ( indexSrc < destDataList.size() )
                  tmpDestDataMap = destDataList.getDataMapAt ( indexSrc );
               else
                  {
                  tmpDestDataMap = new DataMap();
                  destDataList.add( tmpDestDataMap );
                  }
               go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, -1, indexDest );
               }
            else
               {
               indexMaxDestDL = destDataList.size() - 1;
               if ( indexMaxDestDL >= 0 )
                  for ( indexDM = 0 ; indexDM <= indexMaxDestDL ; indexDM++ )
                     {
                     tmpDestDataMap = destDataList.getDataMapAt ( indexDM );
                     go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
                     }
               else
                  {
                  tmpDestDataMap = new DataMap();
                  destDataList.add( tmpDestDataMap );
                  go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), tmpDestDataMap, null, indexSrc, indexDest );
                  }
               }
         // For a sub-map destination the result is returned, so a value handed back below a
         // dictionary step reaches dictionaryProcess.
         if ( srcDestType.isDestDM )
            return ( go ( srcLeft, srcDataMap, destLeft.substring(elementDest.length() + 1), destDataMap, destDictInput, indexSrc, indexDest ) );          
         }
      return ( null );
      }

   //Sur la source et la destination finale
   private Object SrcFinalDestFinal ( SrcDestType srcDestType, DataMap srcDataMap, DataList srcDataList, String srcLeft, String elementSrc, DataMap destDataMap, DataList destDataList, String destLeft, String elementDest, int indexSrc, int indexDest )
      {
      // Both sides are at their last step: copies according to the pair of step types, or calls
      // the rule's procedure with the source and destination objects instead. A value is returned
      // only when there is no destination map to write into: a tag value, or the id of a new
      // dictionary element.
      Object objectValue;

      Object[] args = { null, null };
      DataMap tmpDestDataMap = null;

      // A list into a list appends all source items to the destination list.
      if ( srcDestType.isSrcDL && srcDestType.isDestDL )
         if ( m_specialProc == null )
            {
            destDataList.addAll ( srcDataList );            
            }
         else
            {
            args[0] = srcDataList;
            args[1] = destDataList;
            callSpecialProc ( "DataList", "DataList", m_specialProc, args );
            }
      if ( srcDestType.isSrcDM && srcDestType.isDestDL )
         if ( m_specialProc == null )
            {
            // go left a final non-"_ID" sub-map step unresolved, so it is resolved here; for an
            // "_ID" step, go already replaced srcDataMap with the dictionary element.
            DataMap tmpDataMap = srcDataMap;
            if ( elementSrc.indexOf( "_ID" ) < 0 )
               tmpDataMap = retrieveDM( srcDataMap, elementSrc.substring( 0, elementSrc.length() - 3 ) );
            if ( tmpDataMap != null )
               destDataList.add ( tmpDataMap );
            }
         else
            {
            args[0] = srcDataMap ;
            args[1] = destDataList;
            callSpecialProc ( "DataMap", "DataList", m_specialProc, args );
            }
      if ( ( srcDestType.isSrcTag || srcDestType.isSrcAtt ) && srcDestType.isDestDL )
         if ( m_specialProc == null )
            {
            objectValue = null;
            if ( srcDestType.isSrcTag )
               objectValue = srcDataMap.get( elementSrc );
            else
               {
               int separator = srcLeft.indexOf( "/" );
               String tagName = srcLeft.substring( 0, separator );
               String attributeName = srcLeft.substring( separator + 1 );
               objectValue = srcDataMap.getAttribute( tagName, attributeName );
               }
            if ( objectValue != null )
               {
               // Only Boolean, Float, Integer and String values are added, through the typed add
               // calls; a value of any other type is skipped.
               if ( objectValue instanceof Boolean )
                  destDataList.add( (Boolean)objectValue );
               if ( objectValue instanceof Float )
                  destDataList.add( (Float)objectValue );
               if ( objectValue instanceof Integer )
                  destDataList.add( (Integer)objectValue );
               if ( objectValue instanceof String )
                  destDataList.add( (String)objectValue );
               }
            }
         else
            {
            args[0] = srcDataMap ;
            args[1] = destDataList;
            callSpecialProc ( "DataMap", "DataList", m_specialProc, args );
            }

      if ( srcDestType.isSrcDL && srcDestType.isDestDM )
         if ( m_specialProc == null )
            { 
            // A list into a final sub-map step stores the list's element 0 under the step name.
            destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), srcDataList.getDataMapAt(0) );
            }
         else
            {
            tmpDestDataMap = destDataMap.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
            if ( tmpDestDataMap == null )
               {
               tmpDestDataMap = new DataMap();
               destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), tmpDestDataMap );
               }
            args[0] = srcDataList ;
            args[1] = tmpDestDataMap;
            callSpecialProc ( "DataList", "DataMap", m_specialProc, args );
            }

      if ( srcDestType.isSrcDM && srcDestType.isDestDM )
         if ( m_specialProc == null )
            {
            // Resolution is the same as in the list case; a source that resolves to nothing ends
            // the rule here without writing.
            DataMap tmpDataMap = srcDataMap;
            if ( elementSrc.indexOf( "_ID" ) < 0 )
               tmpDataMap = retrieveDM( srcDataMap, elementSrc.substring( 0, elementSrc.length() - 3 ) );
            if ( tmpDataMap == null )
               return ( null );
            // A final "_ID[0]" destination stores the source map as a dictionary element and
            // records its id. For example, "ROUTE_ID[0]" adds to dictionary "ROUTE" and puts the
            // id under "ROUTE_ID"; with no destination map, the id is returned instead.
            if ( elementDest.indexOf( "_ID" ) >= 0 )
               {
               String nameDictionaryFromElement = elementDest.substring( 0, elementDest.length() - 6 );
               String nameDictionary = nameDictionaryFromElement;
               if ( m_dictionaryName != null && nameDictionaryFromElement.indexOf ( m_dictionaryName ) >= 0  )
                  nameDictionary = m_dictionaryName;
               int indexElement = m_dictionarySet.addElement( nameDictionary, tmpDataMap );

               if ( destDataMap == null )
                  return ( indexElement );
               else
                  destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), Integer.valueOf( indexElement ) );
               }
            else
               destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), tmpDataMap );
            }
         else
            {
            // With a procedure, the procedure receives a destination sub-map created under the
            // step name if absent.
            tmpDestDataMap = destDataMap.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
            if ( tmpDestDataMap == null )
               {
               tmpDestDataMap = new DataMap();
               destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), tmpDestDataMap );
               }
            args[0] = srcDataMap ;
            args[1] = tmpDestDataMap;
            callSpecialProc ( "DataMap", "DataMap", m_specialProc, args );
            }

      if ( ( srcDestType.isSrcTag || srcDestType.isSrcAtt ) && srcDestType.isDestDM )
         if ( m_specialProc == null )
            {
            objectValue = null;
            String tagName = null; 
            if ( srcDestType.isSrcTag )
               {
               // A tag or attribute into a sub-map step builds a one-entry map keyed by the tag
               // name and stores it under the step name, replacing any map already there. For
               // example, "PRICE/currency" with value "EUR" yields a map with PRICE set to "EUR".
               tmpDestDataMap = new DataMap();
               tagName = elementSrc;
               objectValue = srcDataMap.get( tagName );
               }
            else
               {
               tmpDestDataMap = new DataMap();
               int separator = srcLeft.indexOf( "/" );
               tagName = srcLeft.substring( 0, separator );
               String attributeName = srcLeft.substring( separator + 1 );
               objectValue = srcDataMap.getAttribute( tagName, attributeName );
               }
            if ( objectValue == null )
               return ( null );
            tmpDestDataMap.put( tagName, objectValue );
            destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), tmpDestDataMap );
            }
         else
            {
            tmpDestDataMap = destDataMap.getDataMap( elementDest.substring( 0, elementDest.length() - 3 ) );
            if ( tmpDestDataMap == null )
               {
               tmpDestDataMap = new DataMap();
               destDataMap.put( elementDest.substring( 0, elementDest.length() - 3 ), tmpDestDataMap );
               }
            args[0] = srcDataMap ;
            args[1] = tmpDestDataMap;
            callSpecialProc ( "DataMap", "DataMap", m_specialProc, args );
            }
      
      // A list or sub-map into a tag is written only by a procedure; without one, nothing happens
      // for these pairs.
      if ( ( srcDestType.isSrcDL && srcDestType.isDestTag ) && ( m_specialProc != null ) )
         {
         args[0] = srcDataList;
         args[1] = destDataMap;
         callSpecialProc ( "DataList", "DataMap", m_specialProc, args );
         }


      if ( ( srcDestType.isSrcDM && srcDestType.isDestTag ) && ( m_specialProc != null ) )
         {
         args[0] = srcDataMap;
         args[1] = destDataMap;
         callSpecialProc ( "DataMap", "DataMap", m_specialProc, args );
         }

      // A tag or attribute into a tag or attribute copies the value unchanged; a missing value
      // writes nothing.
      if ( ( srcDestType.isSrcTag || srcDestType.isSrcAtt ) && ( srcDestType.isDestTag || srcDestType.isDestAtt ) )
         if ( m_specialProc == null )
            {
            objectValue = null;
            if ( srcDestType.isSrcTag )
               {
               String TagName = elementSrc;
               objectValue = srcDataMap.get( TagName );
               }
            else
               {
               int separator = srcLeft.indexOf( "/" );
               String tagName = srcLeft.substring( 0, separator );
               String attributeName = srcLeft.substring( separator + 1 );
               objectValue = srcDataMap.getAttribute( tagName, attributeName );
               }
            if ( objectValue != null )
               if ( srcDestType.isDestTag )
                  {
                  // A null destination map means a dictionary element already holds this key, so
                  // the value goes back for comparison instead of being written.
                  if ( destDataMap == null )
                     return ( objectValue );
                  destDataMap.put( elementDest, objectValue );
                  }      
               else
                  {
                  // destLeft is "TAG/attr" here; the attribute is set on that tag of the
                  // destination map.
                  int separator = destLeft.indexOf( "/" );
                  String tagName = destLeft.substring( 0, separator );
                  String attributeName = destLeft.substring( separator + 1 );
                  destDataMap.putAttribute( tagName, attributeName, objectValue );
                  }
            }
         else
            {
            args[0] = srcDataMap;
            args[1] = destDataMap;
            callSpecialProc ( "DataMap", "DataMap", m_specialProc, args );
            }
      
      return ( null );
      }

   /**
    * Resolves a named sub-map of dmIn. An "_ID" name is read as an integer id and looked up in the
    * dictionary named by the name minus 3 characters (the caller has already removed "[0]"); for
    * example, "CITY_ID" looks in "CITY". Otherwise a stored DataMap is returned as is and a stored
    * DataList yields its first element; any other value, a null map or a missing id gives null.
    */
   private DataMap retrieveDM ( DataMap dmIn, String dmName )
      {
      if ( dmIn != null )
         {
         if ( dmName.indexOf( "_ID" ) >= 0 )
            {
            Integer elementId = dmIn.getInteger( dmName );
            if ( elementId == null )
               return ( null );
            String nameDictionaryFromElement = dmName.substring( 0, dmName.length() - 3 );
            String nameDictionary = nameDictionaryFromElement;
            if ( m_dictionaryName != null && nameDictionaryFromElement.indexOf ( m_dictionaryName ) >= 0  )
               nameDictionary = m_dictionaryName;
            return ( m_dictionarySet.getElement( nameDictionary, elementId ) );
            }
         Object object = dmIn.get ( dmName );
         if ( object != null )
            if ( object instanceof DataList )
               return ( ((DataList)object).getDataMapAt (0) );
            else
               if ( object instanceof DataMap )
                  return ( (DataMap)object );
         }
      return ( null );
      }

   /**
    * After writes below a dictionary step, decides which element id that step keeps, adding a new
    * element when the shared one was not changed in place. destDataMap is where writes went: the
    * element itself when the key was absent, null when the key held a value, or a fresh map when
    * there was no id. destDictInput is the value already held and returnedValue is what came back
    * from below. Returns the kept id, a new id, or null.
    */
   private Integer dictionaryProcess( String nameDictionaryDest, Integer elementIdDest, DataMap dmDictionaryElement, DataMap destDataMap, DataMap destDMRoot, String destLeft, String elementDest, Object destDictInput, Object returnedValue )
      {
      boolean isSame = false;
      boolean newElement = false;
      int indexDM;
      DataMap newDictElement = null;
      Integer returnedIndex = -1;
      if ( elementIdDest != null )
         {
         returnedIndex = elementIdDest;
         // Writes went straight into the existing element because the key was missing, so the
         // element keeps its id.
         if ( destDataMap != null )
            isSame = true;
         else
            if ( returnedValue != null )/* LA DESTINATION DE CHAMP EST UN CHAMP */
               {
               // The key already held a value. An equal value keeps the id; a different one is put
               // into a copy of the element under the set's last field, and the copy is added as a
               // new element. For example, an existing 5 and a returned 7 give a copy holding 7
               // with a new id.
               if ( destDictInput instanceof String )
                  {
                  if ( (((String)destDictInput).equals ( (String)returnedValue ) ) )
                     isSame = true;
                  else
                     {
                     newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
                     newDictElement.put ( m_dictionarySet.getLastField ( nameDictionaryDest ), (String)returnedValue );
                     }
                  }
               if ( destDictInput instanceof Integer )
                  {
                  if ( ((Integer)destDictInput).intValue () == ((Integer)returnedValue).intValue() )
                     isSame = true;
                  else
                     {
                     newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
                     newDictElement.put ( m_dictionarySet.getLastField ( nameDictionaryDest ), (Integer)returnedValue );
                     }
                  }
               // Values that are not String, Integer, Date or Boolean, such as a list found in the
               // element, are compared with equals.
               if ( !( destDictInput instanceof String || destDictInput instanceof Integer || destDictInput instanceof Date || destDictInput instanceof Boolean ) )
                  {
                  if ( destDictInput.equals ( returnedValue ) )
                     isSame = true;
                  else
                     {
                     newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
                     newDictElement.put ( m_dictionarySet.getLastField ( nameDictionaryDest ), returnedValue );
                     }
                  }
               if ( destDictInput instanceof Date )
                  {
                  if ( ((Date)destDictInput).equals((Date)returnedValue) )
                     isSame = true;
                  else
                     {
                     newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
                     newDictElement.put ( m_dictionarySet.getLastField ( nameDictionaryDest ), (Date)returnedValue );
                     }
                  }
               if ( destDictInput instanceof Boolean )
                  {
                  if ( ((Boolean)destDictInput).equals((Boolean)returnedValue) )
                     isSame = true;
                  else
                     {
                     newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
                     newDictElement.put ( m_dictionarySet.getLastField ( nameDictionaryDest ), (Boolean)returnedValue );
                     }
                  } 
               }
            else /* LA DESTINATION DE CHAMP EST UN DATAMAP */
               if ( dmDictionaryElement.size() > 1 )
               // C'est parcequ'il a ete cree ( pas vide et la clef n'a pas ete positionne )
                  // A DEDOUBLONNER
                  newDictElement =  m_dictionarySet.duplicateDictionaryElement( nameDictionaryDest, dmDictionaryElement );
               else // cas ou la valeur a ete trouvee et le dicolist Element est un DM ou vide parceque rien n'a ete fait
                  {
                  // Nothing came back and the element has at most one entry, so no copy is made
                  // and null is returned; an element with more entries is copied unchanged and
                  // added as a new element.
                  isSame = true;
                  returnedIndex = null;
                  }
         }
      else
         if ( !destDataMap.isEmpty() )
            {
            // No id existed, so the fresh map that collected the writes becomes a new element,
            // provided something was written to it.
            newElement = true;
            newDictElement = destDataMap;
            }
         else
            {
            // Nothing was written into the fresh map, so no element is added and null is returned.
            returnedIndex = null;
            isSame = true; // cas ou rien n'a ete insere dans le Elem valide et cree pour un autre => doublon
            }
      if ( !isSame || newElement )
         {
         // The new or copied element is added, and its id is stored in the parent map under the
         // step name plus "_ID"; for example, "FARE_ID[0]" stores under "FARE_ID". Under a nested
         // reference there is no parent map, and the id is only returned.
         indexDM =  m_dictionarySet.addElement ( nameDictionaryDest, newDictElement );
         if ( destDMRoot != null )
            destDMRoot.put ( elementDest.substring( 0, elementDest.length() - 6 )+"_ID", Integer.valueOf( indexDM ) );
         returnedIndex = indexDM;
         }
      return ( returnedIndex );
      }
   }
