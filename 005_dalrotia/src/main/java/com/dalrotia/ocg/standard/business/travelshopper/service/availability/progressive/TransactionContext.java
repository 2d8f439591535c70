package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import java.io.Serializable;

/**
 * This object holds all the information relative to the transactions that have
 * been done throughout the progressive display process.
 * 
 */
class TransactionContext implements Serializable {

   static final long serialVersionUID = 1L;

   /**
    * Requests within a transaction beyond this step run asynchronously: counter values 0 and 1 are
    * synchronous, 2 and above asynchronous.
    */
   public static final int STEP_TO_START_ASYNCH_PROCESSING = 1;

   /**
    * Initial value of the counters
    */
   private static final byte INITIAL_TRANSACTION_INDEX = 0;

   /** Config param */
   private static final int MAX_STEPS_PER_TRANSACTION = 2;

   /**
    * Ticket of the TS transaction referenced in the current request
    */
   private Byte m_referencedTicket;

   /**
    * Number of transactions started so far.
    */
   private byte m_transactionCounter = INITIAL_TRANSACTION_INDEX;

   /**
    * How many requests we did within the current transaction.
    */
   private byte m_requestsWithinTransactionCounter = INITIAL_TRANSACTION_INDEX;

   /**
    * Not reset by newTransaction, so it counts requests across all transactions. Like the other
    * byte counters, it wraps from 127 to -128.
    */
   private byte m_globalRequestCounter = INITIAL_TRANSACTION_INDEX;

   /**
    * This defines and initializes the current transaction type
    */
   ProgressiveTransactionHandler.TransactionTypeEnum currentTransactionType;

   /**
    * Defines the number of bounds in each standard request
    */
   private int m_numBoundsInEachRequest = DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST;

   /**
    * Default number of bounds in each standard request
    */
   static final int DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST = 2;

   /**
    * @return Whether or not the maximum number of requests within the current
    * transaction has been exceeded
    */
   public boolean hasReachedMaximumRequestsForTransaction() {
      boolean hasReachedMax = false;
      // Strictly greater: with a maximum of 2, this is true from the third request (counter 3) on.
      hasReachedMax = m_requestsWithinTransactionCounter > MAX_STEPS_PER_TRANSACTION;

      return hasReachedMax;

   }

   /**
    * @return True if it is the first transaction
    */
   boolean isFirstTransaction() {
      // Zero only before the first newTransaction, or again after 256 increments because the byte
      // wraps.
      return m_transactionCounter == INITIAL_TRANSACTION_INDEX;
   }

   /**
    * @return the Referenced ticket meaning ticket of the TS
    * transaction referenced in the current request
    */
   Byte getReferencedTicket() {
      return m_referencedTicket;
   }

   /**
    * @return the m_transactionCounter
    */
   public byte getTransactionCounter() {
      return m_transactionCounter;
   }

   /**
    * Helper method to start a new transaction of a given type
    * 
    * @param transactionType
    *            the transaction type
    * @param referencedTicket
    *            the Referenced ticket meaning ticket of the TS
    *            transaction referenced in the current request
    */
   public void newTransaction(ProgressiveTransactionHandler.TransactionTypeEnum transactionType, Byte referencedTicket) {
      // The ticket is replaced on every new transaction, including with null when none is
      // referenced.
      this.m_referencedTicket = referencedTicket;
      // Save type
      this.currentTransactionType = transactionType;
      // Restart counter at 0
      this.m_requestsWithinTransactionCounter = INITIAL_TRANSACTION_INDEX;
      // Incremented after the reset, so the first transaction leaves this counter at 1.
      ++m_transactionCounter;
   }

   /**
    * @return the m_requestsWithinTransactionCounter
    */
   public byte getRequestsWithinTransactionCounter() {
      return m_requestsWithinTransactionCounter;
   }

   /**
    * Do admin: increase the counter of the requests processed within the
    * current transaction)
    */
   public void newRequestWithinTransaction() {
      // Increase the request counter (within the current transaction)
      ++m_requestsWithinTransactionCounter;
   }

   /**
    * @return the globalRequestCounter
    */
   public byte getGlobalRequestCounter() {
      return m_globalRequestCounter;
   }

   /**
    * Check if request is the first of the whole transaction
    * 
    * @return isGlobalReqFirst
    */
   public boolean isFirstGlobalRequest() {
      // True only after exactly one newGlobalRequest call.
      return m_globalRequestCounter == 1;
   }

   /**
    * Tells if the request is the first processed within the current transaction
    * 
    * @return isReqWithinTransFirst
    */
   boolean isFirstRequestWithinTransaction() {
      // True only after exactly one newRequestWithinTransaction call since the last
      // newTransaction.
      return m_requestsWithinTransactionCounter == INITIAL_TRANSACTION_INDEX + 1;
   }

   /**
    * Do admin: increase the counter of the requests processed over the whole
    * transaction
    */
   public void newGlobalRequest() {
      // Increase the global request counter
      ++m_globalRequestCounter;
   }

   /**
    * Sets the number of bounds used in each standard request
    * 
    * @param numBounds
    *            int
    */
   public void setNumBoundsInEachRequest(int numBounds) {
      // No validation here; the transaction handler replaces values below 1 with the default
      // before calling.
      this.m_numBoundsInEachRequest = numBounds;
   }

   /**
    * Gets the number of bounds used in each standard request
    * 
    * @return int
    */
   public int getNumBoundsInEachRequest() {
      return m_numBoundsInEachRequest;
   }

   /**
    * Checks whether the current request should be processed asynchronously,
    * i.e. whether more requests than the asynchronous start step were done
    * within the current transaction.
    * 
    * @return true if processing is asynchronous
    */
   public boolean processAsynchronous() {
      // Counter 0 or 1 gives false, 2 or more gives true; getNextInput and getAggregator both
      // depend on this split.
      return m_requestsWithinTransactionCounter > STEP_TO_START_ASYNCH_PROCESSING;

   }

   /**
    * Defines the number of steps after which we will consider starting
    * asynchronous processing.
    * 
    * @return The number of steps after which we should allows to start
    * processing in asynchronous mode
    */
   public int getStepToStartAsynchProcessing() {
      return STEP_TO_START_ASYNCH_PROCESSING;
   }

   /**
    * @return the maximum number of steps by transaction
    */
   public int getMaxStepsPerTransaction() {
      return MAX_STEPS_PER_TRANSACTION;
   }

   /**
    * @return the currentTransactionType
    */
   public ProgressiveTransactionHandler.TransactionTypeEnum getCurrentTransactionType() {
      return currentTransactionType;
   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      String newLine = System.getProperty("line.separator");
      StringBuffer sb = new StringBuffer("Context info (class "
         + this.getClass().getName() + "):");
      sb.append(newLine + "TransactionCounter: " + m_transactionCounter);
      sb.append(newLine + "GlobalRequestCounter: " + m_globalRequestCounter);
      sb.append(newLine + "RequestWithinTransactionCounter: "
         + m_requestsWithinTransactionCounter);
      sb.append(newLine + "hasReachedMaximumRequestsForTransaction: "
         + this.hasReachedMaximumRequestsForTransaction());
      // Null until the first newTransaction, so the type line is left out then.
      if (currentTransactionType != null) {
         sb.append(newLine + "transaction started as type: "
            + currentTransactionType.toString());
      }
      sb.append(newLine);
      return sb.toString();
   }

}
