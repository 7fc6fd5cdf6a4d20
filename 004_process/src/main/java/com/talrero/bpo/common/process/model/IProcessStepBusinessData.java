package com.talrero.bpo.common.process.model;

import java.io.Serializable;

 /**
  * An interface for the POJO class containing the process step 
  * metrics data.
  */
public interface IProcessStepBusinessData extends Serializable
  {
      /**
       * Returns the business Data document type
       * @return String
       */
      public String getDocumentType() ;

      /**
       * Sets the business data document type
       * @param documentType
       */
      public void setDocumentType(String documentType) ;

      /**
       * Returns the business data document Name
       * @return
       */
      public String getDocumentName() ;

      /**
       * Sets the business data document name
       * @param documentName
       */
      public void setDocumentName(String documentName) ;

      /**
       * Returns the business data document field name
       * @return
       */
      public String getDocumentFieldName() ;

      /**
       * Sets the business data document field name
       * @param documentFieldName
       */
      public void setDocumentFieldName(String documentFieldName) ;

      /**
       * Returns the business data document field type
       * @return
       */
      public String getDocumentFieldType() ;

      /**
       * Sets the business data document field type
       * @param documentFieldType
       */
      public void setDocumentFieldType(String documentFieldType) ;

  }
