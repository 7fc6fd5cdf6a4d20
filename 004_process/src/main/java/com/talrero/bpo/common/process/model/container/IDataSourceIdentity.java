/*
 * Declares string constants that identify two data sources by name.
 */
package com.talrero.bpo.common.process.model.container;

public interface IDataSourceIdentity {

  public static final String OPTIMIZE_DATABASE = "optimize_database";

  public static final String AUDIT_DATABASE = "audit_meta";

}
