/*
 * Pairs a list of dimensions with a Boolean flag that may be null; both values are stored as
 * given, and unlike the other value classes here, its setters are public.
 */
package com.talrero.bpo.service.dls;

import java.util.List;

public class DimensionStore
{
  List dimensions;
  Boolean accessiableBPModel;
  
  public DimensionStore(List dimensions,Boolean accessiableBPModel){
    this.dimensions = dimensions;
    this.accessiableBPModel=accessiableBPModel;
  }
  
  public Boolean getAccessiableBPModel(){
    return this.accessiableBPModel;
  }
  
  public void setAccessiableBPModel(Boolean accessiableBPModel){
    this.accessiableBPModel =accessiableBPModel ;
  }
  
  public List getDimensions(){
    return this.dimensions ;
  }
  
  public void setDimensions(List dimensions){
  this.dimensions = dimensions;
  }
}
