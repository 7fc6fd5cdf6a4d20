/*
 * Carries a key, a label and a description set by the constructor; the getters are public but the
 * setters are package-private, so only code in this package can change the values later.
 */
package com.talrero.bpo.service.dls;

public class DLSBaseValueObject
{
  String key;
  String label;
  String description;
  
  public DLSBaseValueObject(String key,String label,String description){
    this.key         = key; 
    this.label       =label;
    this.description =description;
  }
  void setKey(String key){
    this.key = key;
  }
  public String getKey(){
    return key;
  }
  void setLabel(String label){
    this.label = label;
  }
  public String getLabel(){
      return label;
  }
  void setDescription(String description){
    this.description = description;
  }
  public String getDescription(){
    return description; 
  }
}
