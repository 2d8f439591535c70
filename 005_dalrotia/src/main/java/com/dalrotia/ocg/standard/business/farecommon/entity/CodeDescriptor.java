package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;

/**
 * Entity class.
 */
public class CodeDescriptor extends Entity implements ICodeDescriptor
{

   private Object m_code = null;
   private String m_name = null;

   private boolean m_unknown = false;


   /**
    * Default constructor.
    */
   public CodeDescriptor()
   {
      // Only this constructor marks the descriptor unknown. It uses an empty code rather than
      // null, so getCode returns a string.
      m_unknown = true;
      m_code = "";
   }

   public CodeDescriptor(String code)
   {
      m_code = code;
   }

   public CodeDescriptor(String code, String name)
   {
      m_code = code;
      m_name = name;
   }

   /**
    * The code is stored as an Integer so that getCodeAsInt can unbox it; getCode still returns its
    * decimal text.
    */
   public CodeDescriptor(int code)
   {
      m_code = Integer.valueOf(code);
   }

   public boolean isUnknown()
   {
      return m_unknown;
   }

   /**
    * @param name The m_name to set.
    */
   @Override
   public void setName(String name)
   {
      m_name = name;
   }

   /**
    * For pages accessing code data as strings, we cast the code into a string.
    * It is the responsibility of the developer respect the code type so
    * to have pages refering strings correspond to String codes and so on (int-->Integer).
    */
   @Override
   public String getCode()
   {
      return (m_code != null)
         ? m_code.toString()
         : null;
   }

   /**
    * Gets the code object.
    * @return Returns the code
    */
   public Object getObjectCode()
   {
      return m_code;
   }

   /**
    * Use this method to cast found codes. Makes the cast explicit.
    * 
    * @see #getObjectCode()
    */
   public int getCodeAsInt()
   {
      // Works only for codes built from an int. A String code throws ClassCastException, and a
      // null code throws NullPointerException.
      return ((Integer)m_code).intValue();
   }

   /**
    * Gets the name.
    * @return Returns the name
    */
   @Override
   public String getName()
   {
      return m_name;
   }

   public void decode(String name)
   {
      m_name = name;
   }

   public boolean isDecoded()
   {
      // True once a name is present, whether it came from a constructor, setName or decode.
      return (m_name != null);
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
         return true;

      if (o instanceof CodeDescriptor)
      {
         CodeDescriptor object = (CodeDescriptor)o;

         return (object.m_code == null
                  ? this.m_code == null
                  : object.m_code.equals(this.m_code))
            && (object.getName() == null
                  ? this.m_name == null
                  : object.getName().equals(this.m_name));
      }
      else
         return false;
   }

   @Override
   public int hashCode()
   {
      // Null fields contribute 0, so a descriptor with neither code nor name hashes to 0.
      return 17 * ((this.m_code == null)
         ? 0
         : this.m_code.hashCode()) + 23 *
         ((this.m_name == null)
            ? 0
            : this.m_name.hashCode());
   }



   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer("[Code: " + m_code + " ");
      if (m_name != null)
         sb.append("Name: " + m_name + " ");
      sb.append("]");
      return sb.toString();
   }

   /**
    * For pages accessing code data as strings, we cast the code into a string.
    * It is the responsibility of the developer respect the code type so
    * to have pages refering strings correspond to String codes and so on (int-->Integer).
    */
   @Override
   public void setCode(String code)
   {
      // Always stores a String, so getCodeAsInt throws afterwards. The unknown flag is not reset.
      m_code = code;
   }

}
