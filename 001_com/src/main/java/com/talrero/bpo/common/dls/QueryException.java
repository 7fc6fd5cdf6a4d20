package com.talrero.bpo.common.dls;

/**
 * Base checked exception for the query helpers and the security manager proxy, with or without a
 * message.
 */
public class QueryException extends Exception {

  /**
   * QueryException Constructor with message.
   * @param message
   */
  public QueryException( String message ) {
  	super( message );
  }
  
  /**
   * QueryException Constructor.
   */
  public QueryException( ) {
  	super();
  }

}
