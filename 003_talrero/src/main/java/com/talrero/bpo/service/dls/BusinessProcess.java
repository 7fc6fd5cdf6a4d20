/*
 * Holds a process key, a decode string, a description and an Integer type that may be null; the
 * setters are package-private, so code outside this package can only read the values.
 */
package com.talrero.bpo.service.dls;

public class BusinessProcess
{
  String processKey;
  String processDecode;
  String description;
  Integer type;
  
  public BusinessProcess(String processKey, String processDecode, String description, Integer type){
    this.processKey     = processKey;
    this.processDecode  = processDecode;
    this.description    = description;
    this.type           = type;
  }
  
  public String getDescription(){
    return description;
  }
  public String getProcessKey(){
    return processKey;
  }
  public String getProcessDecode(){
    return processDecode;
  }
  public Integer getType(){
    return type;
  }
  void setDescription(String description) {
        this.description = description;
    }

    void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    /**
     * Assigns processDecode, the field that getProcessDecode returns; there is no separate label
     * field.
     */
    void setProcessLabel(String processDecode) {
        this.processDecode = processDecode;
    }

    void setType(Integer type) {
        this.type = type;
    }

}
