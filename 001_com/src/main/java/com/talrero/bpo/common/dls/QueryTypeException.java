package com.talrero.bpo.common.dls;

/**
 * Thrown for a wrong expression type, and also used to wrap failures when fetching DLS.
 */
public class QueryTypeException extends QueryException {

  /**
   * QueryTypeException Constructor with message.
   * @param message
   */
  public QueryTypeException( String message ) {
  	super( message );
  }
  
  /**
   * QueryTypeException Constructor.
   */
  public QueryTypeException( ) {
  	super( );
  }
}
