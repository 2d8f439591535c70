package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

/**
 * This object is responsible to retrieve a specific record file from the record
 * directory that will be used for the replaying.
 **/
public class LocalHostRecordReplayFileUtils implements Serializable
{

   /** Serial version UID */
   private static final long serialVersionUID = 1;

   /** The file suffix */
   private final static String FILE_SUFFIX = "_record.log";

   /** Associated logger */
   private final static Logger s_logger = LoggerFactory.getLogger(LocalHostRecordReplayFileUtils.class);

   /** The directory that contains record and replay files */
   private String recordFilePath;

   /** The className used in the error messages */
   private String className;

   /**
    * Gets the numeric value from the String value of It has to be static in
    * order to be used in the static methods...
    * 
    * @param process
    *           one of the record/replay mode strings
    * @return the associated numeric mode
    * @throws IllegalArgumentException
    *            if this string is not recognized.
    */
   public static int convertIntoRecordReplayMode(String process)
   {
      // process must not be null. Upper-casing makes the lookup case-insensitive, so the three
      // arrays must hold upper-case entries.
      String upProcess = process.toUpperCase();
      // Arrays.binarySearch only finds entries in an array sorted in natural String order. The
      // arrays are tried as NONE, RECORD, REPLAY, so a string listed in several of them gets the
      // first mode.
      if (Arrays.binarySearch(LocalHostRecordReplay.NONE_STRINGS, upProcess) >= 0)
      {
         // Mode numbers: 0 for none, 1 for record, 2 for replay.
         return 0;
      }
      else
         if (Arrays.binarySearch(LocalHostRecordReplay.RECORD_STRINGS, upProcess) >= 0)
         {
            return 1;
         }
         else
            if (Arrays.binarySearch(LocalHostRecordReplay.REPLAY_STRINGS, upProcess) >= 0)
            {
               return 2;
            }
            else
            {
               throw new IllegalArgumentException("\"" + process + "\" is an odd values for record/replay.");
            }

   }

   /**
    * Gets the recordFilePath
    * 
    * @return the recordFilePath
    */
   public String getRecordFilePath()
   {
      return recordFilePath;
   }

   /**
    * Sets the recordFilePath
    * 
    * @param recordFilePath
    *           the recordFilePath to set
    */
   public void setRecordFilePath(String recordFilePath)
   {
      // The setter does not normalize. recordFileNameCreation and findRecordFileForReplay use the
      // path as given until removeRecordReplayFiles or isRecordReplayFilesExisting normalizes it
      // again.
      this.recordFilePath = recordFilePath;
   }

   /**
    * Constructor : build the key with all the informations possibly available
    * in the constructor.
    * 
    * @param recordFilePath
    * @param className
    */
   public LocalHostRecordReplayFileUtils(String recordFilePath, String className)
   {
      this.recordFilePath = recordFilePath;
      this.className = className;
      // A null or empty path is kept as is; any other path becomes absolute here.
      normalizeRecordFilePath();
   }

   /**
    * Delete any record file from the record folder.
    * 
    * @return true if the files have been deleted false otherwise.
    */
   public boolean removeRecordReplayFiles()
   {
      // A null or empty path returns false without touching the disk. This also normalizes a path
      // set through setRecordFilePath.
      if (!normalizeRecordFilePath())
      {
         // No files to delete !
         return false;
      }

      File recordDirectory = new File(recordFilePath);

      // Any files to delete?
      if (!recordDirectory.exists())
      {
         return false;
      }

      // files to remove
      String[] recordedFiles = recordDirectory.list(new FilenameFilter()
      {
         // Only direct entries ending with FILE_SUFFIX are deleted; other files and subfolders are
         // left alone.
         public boolean accept(File dir, String name)
         {
            // Accept only files containing record informations
            return name.endsWith(LocalHostRecordReplayFileUtils.FILE_SUFFIX);
         }
      });

      // Delete unitarily the files.
      boolean l_Result = true;
      // With no matching file the loop is skipped and true is returned.
      for (int i = 0; i < recordedFiles.length; i++)
      {
         File currentFile = new File(recordFilePath, recordedFiles[i]);
         // Do not use l_Result = l_Result && currentFile.delete();
         // In this case the remove will not be done if previous is already false
         l_Result = currentFile.delete() && l_Result;
      }

      // Ok the folder has been cleaned up.
      return l_Result;
   }

   /**
    * Check if an object XXXX_record.log exists in the record directory use a
    * regExp to complete the pattern.
    * 
    * @param regExp
    *           a complement to a regular filename pattern
    * @return true if the file exists
    */
   public boolean isRecordReplayFilesExisting(final String regExp)
   {
      // Same early exits as removeRecordReplayFiles: false for an empty path or a missing folder.
      if (!normalizeRecordFilePath())
      {
         // No record directory
         return false;
      }

      File recordDirectory = new File(recordFilePath);

      // Any files to look at?
      if (!recordDirectory.exists())
      {
         return false;
      }

      // An invalid regExp throws PatternSyntaxException. matches() needs the whole name, so regExp
      // must also cover the suffix, e.g. "3_.*" accepts "3_1_A_5_7_record.log".
      final Pattern pattern = Pattern.compile(regExp);

      // matching record files
      String[] recordedFiles = recordDirectory.list(new FilenameFilter()
      {
         public boolean accept(File dir, String name)
         {
            // Accept only files containing record informations - and complying to the regExp
            Matcher m = pattern.matcher(name);
            return m.matches() && name.endsWith(LocalHostRecordReplayFileUtils.FILE_SUFFIX);
         }
      });

      return recordedFiles.length > 0;
   }

   /**
    * Prepare the record folder and build the record file name for the request.
    * 
    * @param requestString
    *           the Xml String representing the current request
    * @param verbCallNb
    * @param sequenceNum
    * @return the record file name
    * @throws ApiException
    */
   public String recordFileNameCreation(String requestString, RequestPathCounter verbCallNb, int sequenceNum)
         throws ApiException
   {
      // Prepare the record folder if necessary
      File recordDirectory = new File(recordFilePath);

      // Create directories only If one does not exists
      if (!recordDirectory.exists() && !recordDirectory.mkdirs())
      {
         // Recording cannot go on without the folder, so a failed creation aborts instead of
         // returning a name that cannot be written.
         throw new ApiException("Error while attempting to create the record folder : " + recordFilePath
               + " . Impossible to record the request");

      }

      // That way, parent directories are already present.
      // Only the name is built here; no file is created.
      return generateRecordFileName(requestString, verbCallNb.getPath(), sequenceNum);
   }

   /**
    * Generate a unique record file name for the request.
    * 
    * @return the file name like :
    *         recordFilePath/sequenceNum_requestPath_rootTag_hashcodeString(request)_hashcodeXML_record.log
    */
   private String generateRecordFileName(String requestXML, List verbCallNb, int sequenceNum) throws ApiException
   {

      // Use the request as Hashing String
      requestXML = removeHeader(requestXML);
      // Recording and findRecordFileForReplay must normalize the request the same way, or the
      // string hash in the name will not match on replay.
      requestXML = removeFirstComment(requestXML);
      String rootTag = getRootTag(requestXML);

      // Throws ApiException if the request does not parse as XML, so such a request cannot be
      // recorded.
      int xmlHashCode = xmlHashcodeFromInputRequest(requestXML);

      // Building the complete file name
      StringBuffer completeFileName = new StringBuffer();
      // E.g. folder /rec, sequence 3, path [1,2], root A gives /rec/3_1-2_A_12345_-678_record.log.
      // Both hashes are ints and may be negative.
      completeFileName.append(recordFilePath + File.separatorChar);
      completeFileName.append(sequenceNum);
      completeFileName.append("_");
      // The path parts are joined with '-' so that '_' stays the field separator.
      completeFileName.append(RequestPathCounter.formatPath(verbCallNb));
      completeFileName.append("_");
      completeFileName.append(rootTag);
      completeFileName.append("_");
      completeFileName.append(requestXML.hashCode());
      completeFileName.append("_");
      completeFileName.append(xmlHashCode);
      completeFileName.append(LocalHostRecordReplayFileUtils.FILE_SUFFIX);

      return completeFileName.toString();
   }

   /**
    * Find the FilenameFilter in order to be try to find the appropriate record
    * file for the input XML request String. The method will try and find the
    * best File that match with the patterns defined for a acceptable one
    * (defined by the AbstractHashcodeRecordFilenameFilter interface)
    * 
    * @param inputXML
    * @param verbCallNb
    * @param sequenceNum
    * @return an accepted File
    * @throws ApiException
    *            if any problems occur during the access of the File.
    */
   public File findRecordFileForReplay(String inputXML, List verbCallNb, int sequenceNum) throws ApiException
   {
      File recordFile = null;

      File recordDir = new File(recordFilePath + File.separatorChar);
      // Replay needs the folder, so a missing folder is an error here, while the remove and exists
      // checks just return false.
      if (!recordDir.exists())
      {
         String temp = "Directory not found [" + recordDir.getName();
         temp = temp + "] for Replay in class :" + className;

         // If a replay is requested, the folder should exists first.
         s_logger.warn(temp);
         throw new ApiException(temp);
      }

      // Build the FilenameFilter according to the strategy chosen here.
      inputXML = removeHeader(inputXML);
      // The same normalization as in generateRecordFileName, so the hashes line up with the
      // recorded names.
      inputXML = removeFirstComment(inputXML);
      String rootTag = getRootTag(inputXML);
      String requestPath = RequestPathCounter.formatPath(verbCallNb);
      StringHashcodeRecordFilenameFilter stringHashcodeRecordFilenameFilter = new StringHashcodeRecordFilenameFilter(
            sequenceNum, requestPath, rootTag, inputXML);
      IgnoringRequestPathRecordFilenameFilter ignoringRequestPathRecordFilenameFilter = new IgnoringRequestPathRecordFilenameFilter(
            sequenceNum, rootTag, inputXML);
      XMLHashcodeRecordFilenameFilter xmlHashcodeRecordFilenameFilter = new XMLHashcodeRecordFilenameFilter(
            sequenceNum, requestPath, rootTag, inputXML);
      // This filter reads the hash computed by the XML hashcode filter's activate(), so it must
      // come after that filter in the array.
      IgnoringRequestPathCounterXMLHashcodeRecordFilenameFilter ignoringRequestPathCounterXMLHashcodeRecordFilenameFilter = new IgnoringRequestPathCounterXMLHashcodeRecordFilenameFilter(
            sequenceNum, rootTag, xmlHashcodeRecordFilenameFilter);
      // It is important to keep the order from upper to lower precision of the filters !
      AbstractHashcodeRecordFileNameFilter[] filters = { stringHashcodeRecordFilenameFilter,
            ignoringRequestPathRecordFilenameFilter, xmlHashcodeRecordFilenameFilter,
            ignoringRequestPathCounterXMLHashcodeRecordFilenameFilter };

      // The list of all negative request filters used for replay
      // used to identify the patterns used
      StringBuffer patternsUsed = new StringBuffer();

      // Use each AbstractHashcodeRecordFilenameFilter to list the
      // candidate files and stop just when a file is accepted
      for (int idxFilter = 0; idxFilter < filters.length; idxFilter++)
      {
         // Filters are activated one at a time. The XML is only parsed if both string-hash filters
         // find nothing.
         AbstractHashcodeRecordFileNameFilter filter = filters[idxFilter];
         // Activate the filter
         filter.activate();

         String pattern = filter.getPattern().pattern();
         if (idxFilter > 0)
         {
            // Falling back to a less precise filter
            s_logger.warn("Record file is now being searched with the pattern : " + pattern);
         }

         // All candidates for replay
         String[] filterFiles = recordDir.list(filter);

         // File.list returns names in no guaranteed order, so with several matches the file chosen
         // may vary between runs.
         if (filterFiles.length > 0)
         {
            if (filterFiles.length > 1)
            {
               // More than one files for the same filter ... 
               if (s_logger.isWarnEnabled())
               {
                  // log a warning
                  s_logger.warn("More than one record files found for the filter pattern " + pattern);
               }
               // No difference in the message ... one has to be choosed
               // perhaps, getting the more recent file would do the trick
            }

            // Search the first of these files
            recordFile = new File(recordFilePath + File.separatorChar + filterFiles[0]);
            if (recordFile.exists())
            {
               // First matching pattern is taken
               break;
            }
            // File not found until here, try next filter
            recordFile = null;

         }
         else
         {
            // Pattern not managed by this filter ...
            patternsUsed.append("\n" + pattern);
         }
      }
      // patternsUsed lists only filters that matched no file at all.
      if (recordFile == null)
      {
         throw new ApiException("Replay file not found for the request : \n" + inputXML + " and for patterns : "
               + patternsUsed.toString());
      }

      // Ok one file is found ..
      if (s_logger.isInfoEnabled())
      {
         s_logger.info("Record file found for replay : " + recordFile.getName());
      }

      return recordFile;

   }

   /**
    * Compute an Hascode from the XML Request
    * 
    * @param inputXML
    * @return the int value for the hashcode of the request
    * @throws ApiException
    */
   private int xmlHashcodeFromInputRequest(String inputXML) throws ApiException
   {
      int xmlHashCode;
      try
      {
         xmlHashCode = XMLUtilities.XMLHashCodeUtil.getHashCode(XMLUtilities.fromStringToElement(inputXML));
      }
      catch (SAXException e)
      {
         throw new ApiException("SAXException when trying to compute an hashcode from the xml request", e);
      }
      catch (IOException e)
      {
         throw new ApiException("IOException when trying to compute an hashcode from the xml request", e);
      }

      return xmlHashCode;
   }

   /**
    * Remove the XML header and return the next tag.
    * 
    * @param inputXML
    * @return a xml substring with a '&lt;' as the first character
    */
   private static String removeHeader(String inputXML)
   {
      // A null input throws. An empty input becomes a sentinel tag so that root-tag lookup and XML
      // hashing still get a tag.
      if (inputXML.length() == 0)
      {
         return "<Empty/>";
      }

      String startHeader = "<?xml";
      // Only the first "<?xml" is skipped; the search for the first tag starts right after it.
      int start = inputXML.indexOf(startHeader);
      if (start == -1)
      {
         // No xml header, begin from the start
         start = 0;
      }
      else
      {
         // Check after the header
         start += startHeader.length();
      }

      String startComment = "<!--";
      String endComment = "-->";

      // From the start, find the first tag, skipping the comments
      start = inputXML.indexOf('<', start);
      while ((start != -1) && inputXML.startsWith(startComment, start))
      {
         // A comment is starting. Find the end of it.
         start = inputXML.indexOf(endComment, start + startComment.length());
         // E.g. "<!--a--><B/>" moves past "-->" to the '<' of "<B/>".
         if (start != -1)
         {
            // Find the next tag
            start = inputXML.indexOf('<', start);
         }
         else
         {
            // Handle the case when the xml is corrupted
            return "<CommentWithoutEnd/>";
         }
      }

      // Each sentinel is a self-closed tag, so callers always receive a string that starts with
      // '<'.
      if (start == -1)
      {
         // No start tag found at all
         return "<NoTag/>";
      }

      // Xml with the given remark
      return inputXML.substring(start);
   }

   /**
    * Remove the XML first comment if any.
    * 
    * @param inputXML
    * @return a xml substring without any initial &lt;!-- -- &gt; comment
    */
   private static String removeFirstComment(String inputXML)
   {

      // null and empty input are returned unchanged.
      if (inputXML != null && inputXML.length() > 0)
      {
         String startComment = "<!--";
         String endComment = "-->";

         // From the start, find the comment string
         if (inputXML.startsWith(startComment))
         {
            // Remove the comment
            inputXML = inputXML.substring(inputXML.indexOf(endComment) + endComment.length());
         }

      }

      return inputXML;
   }

   /**
    * Find the corresponding root tag and compare it with the provided one
    * 
    * @param xmlRequest
    * @param theTag
    * @return true if the param theTag corresponds to the XML request root tag.
    */
   public static boolean compareRootTag(String xmlRequest, String theTag)
   {
      if (theTag == null)
      {
         return false;
      }

      // theTag must be written with '-' in place of ':', since getRootTag replaces it. E.g.
      // "ns-Req", not "ns:Req".
      return theTag.equals(getRootTag(xmlRequest));
   }

   /**
    * Retrieve the root tag of the XML request
    * 
    * @param currentXML
    * @return the root tag, with ':' replaced by '-'
    */
   public static String getRootTag(String currentXML)
   {

      currentXML = removeHeader(currentXML);

      // After removeHeader the string starts with '<', so start is normally 1.
      int start = currentXML.indexOf('<');
      start++;
      int end = currentXML.indexOf('>', start);

      // E.g. "<A/>": end points at '>', the preceding '/' is dropped and "A" remains.
      if (currentXML.charAt(end - 1) == '/')
      {
         // A self closed tag
         end--;
      }

      // E.g. "<ns:Req a='1'>" gives "ns:Req a='1'", then "ns:Req", then "ns-Req".
      String rootTag = currentXML.substring(start, end).trim();
      end = rootTag.indexOf(' ');

      if (end != -1)
      {
         // Keep only the tag name, without the attributes
         rootTag = rootTag.substring(0, end);
      }

      // In order to avoid further clashes on file names
      return rootTag.replace(':', '-');
   }

   /**
    * Check if the record Directory is not empty and make its path absolute.
    * 
    * @return false if the record directory is empty, true otherwise
    */
   private boolean normalizeRecordFilePath()
   {
      if (StringUtils.isEmpty(recordFilePath))
      {
         // Do nothing ...
         return false;
      }
      // Create a file to harmonize separators
      recordFilePath = new File(recordFilePath + File.separatorChar).getAbsolutePath();

      // File drops the appended trailing separator, so the path is absolute and has no trailing
      // separator. Callers append File.separatorChar themselves.
      return true;
   }

   /**
    * Filename filter whose pattern is built on activation
    */
   private abstract class AbstractHashcodeRecordFileNameFilter implements FilenameFilter
   {
      /**
       * Build the pattern of the filter
       */
      public abstract void activate() throws ApiException;

      /**
       * @return pattern
       */
      public abstract Pattern getPattern();
   }

   /**
    * Search the file for the given input XML String
    */
   private class StringHashcodeRecordFilenameFilter extends AbstractHashcodeRecordFileNameFilter
   {
      /**
       * pattern stays null until activate(), so accept() and getPattern() must only be called
       * after it.
       */
      private int sequenceNum;
      private String requestPath;
      private String rootTag;
      private String xmlRequest;
      private Pattern pattern;

      /**
       * @param sequenceNum
       * @param requestPath
       * @param rootTag
       * @param xmlRequest
       */
      public StringHashcodeRecordFilenameFilter(int sequenceNum, String requestPath, String rootTag, String xmlRequest)
      {
         super();
         this.sequenceNum = sequenceNum;
         this.requestPath = requestPath;
         this.rootTag = rootTag;
         this.xmlRequest = xmlRequest;
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#activate()
       */
      @Override
      public void activate() throws ApiException
      {
         // Use the request to hash the files
         pattern = Pattern.compile(sequenceNum + "_" + requestPath + "_" + rootTag + "_" + xmlRequest.hashCode()
               + "_.*" + LocalHostRecordReplayFileUtils.FILE_SUFFIX);

      }

      /**
       * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
       */
      public boolean accept(File dir, String name)
      {

         // E.g. matches 3_1-2_A_12345_anything_record.log: everything except the XML hash must
         // agree.
         Matcher m = pattern.matcher(name);
         return m.matches();
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#getPattern()
       */
      public Pattern getPattern()
      {
         return pattern;
      }
   }

   /**
    * Search the file for the given input XML String
    */
   private class IgnoringRequestPathRecordFilenameFilter extends AbstractHashcodeRecordFileNameFilter
   {
      private int sequenceNum;
      private String rootTag;
      private String xmlRequest;
      private Pattern pattern;

      /**
       * @param sequenceNum
       * @param rootTag
       * @param xmlRequest
       */
      public IgnoringRequestPathRecordFilenameFilter(int sequenceNum, String rootTag, String xmlRequest)
      {
         super();
         this.sequenceNum = sequenceNum;
         this.rootTag = rootTag;
         this.xmlRequest = xmlRequest;
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#activate()
       */
      @Override
      public void activate() throws ApiException
      {
         // Use the request to hash the files
         pattern = Pattern.compile(sequenceNum + "_.*_" + rootTag + "_" + xmlRequest.hashCode() + "_.*"
               + LocalHostRecordReplayFileUtils.FILE_SUFFIX);
      }

      /**
       * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
       */
      public boolean accept(File dir, String name)
      {

         // E.g. matches 3_anything_A_12345_anything_record.log: the request path is ignored.
         Matcher m = pattern.matcher(name);
         return m.matches();
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#getPattern()
       */
      public Pattern getPattern()
      {
         return pattern;
      }
   }

   /**
    * Search the file for an XML hash
    */
   private class XMLHashcodeRecordFilenameFilter extends AbstractHashcodeRecordFileNameFilter
   {
      private int sequenceNum;
      private String requestPath;
      private String rootTag;
      private String xmlRequest;
      private Pattern pattern;
      /** The hashcode that is computed on activation */
      private int xmlHashcode;

      /**
       * @param sequenceNum
       * @param requestPath
       * @param rootTag
       * @param xmlRequest
       */
      public XMLHashcodeRecordFilenameFilter(int sequenceNum, String requestPath, String rootTag, String xmlRequest)
      {
         super();
         this.sequenceNum = sequenceNum;
         this.requestPath = requestPath;
         this.rootTag = rootTag;
         this.xmlRequest = xmlRequest;
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#activate()
       */
      @Override
      public void activate() throws ApiException
      {
         xmlHashcode = 0;
         try
         {
            xmlHashcode = xmlHashcodeFromInputRequest(xmlRequest);
         }
         catch (ApiException e)
         {
            s_logger.error("Error while computing the xmlHashcode of the request : " + xmlRequest, e);
            // On error during building the filter, the activate should
            // stop the work by now throwing an exception
            throw e;
         }

         // E.g. 3_1-2_A_anything_-678_record.log: only the XML hash has to match, not the string
         // hash.
         pattern = Pattern.compile(sequenceNum + "_" + requestPath + "_" + rootTag + "_.*_" + xmlHashcode
               + LocalHostRecordReplayFileUtils.FILE_SUFFIX);
      }

      /**
       * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
       */
      public boolean accept(File dir, String name)
      {

         Matcher m = pattern.matcher(name);
         return m.matches();
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#getPattern()
       */
      public Pattern getPattern()
      {
         return pattern;
      }

      /**
       * Gets the xmlHashcode
       * 
       * @return the xmlHashcode
       */
      public int getXmlHashcode()
      {
         return xmlHashcode;
      }
   }

   /**
    * Search the file for an XML hash
    */
   private class IgnoringRequestPathCounterXMLHashcodeRecordFilenameFilter extends AbstractHashcodeRecordFileNameFilter
   {
      private int sequenceNum;
      private String rootTag;
      /**
       * Holds the sibling filter rather than a hash value, because the hash exists only after that
       * filter's activate() has run.
       */
      private XMLHashcodeRecordFilenameFilter xmlHashcodeRecordFilenameFilter;

      private Pattern pattern;

      /**
       * @param sequenceNum
       * @param rootTag
       * @param xmlHashcodeRecordFilenameFilter
       */
      public IgnoringRequestPathCounterXMLHashcodeRecordFilenameFilter(int sequenceNum, String rootTag,
            XMLHashcodeRecordFilenameFilter xmlHashcodeRecordFilenameFilter)
      {
         super();
         this.sequenceNum = sequenceNum;
         this.rootTag = rootTag;
         // Do not reset / reconstruct at each activation
         this.xmlHashcodeRecordFilenameFilter = xmlHashcodeRecordFilenameFilter;
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#activate()
       */
      @Override
      public void activate() throws ApiException
      {
         // Reuses the hashcode computed by the activation of the XML hashcode filter
         pattern = Pattern.compile(sequenceNum + "_.*_" + rootTag + "_.*_"
               + this.xmlHashcodeRecordFilenameFilter.getXmlHashcode() + LocalHostRecordReplayFileUtils.FILE_SUFFIX);
      }

      /**
       * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
       */
      public boolean accept(File dir, String name)
      {

         // E.g. 3_anything_A_anything_-678_record.log: sequence, root tag and XML hash must match.
         Matcher m = pattern.matcher(name);
         return m.matches();
      }

      /**
       * @see com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils.AbstractHashcodeRecordFileNameFilter#getPattern()
       */
      public Pattern getPattern()
      {
         return pattern;
      }

   }

}
