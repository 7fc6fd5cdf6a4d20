/*
 * Groups attributes under a dimension name; addAttribute appends to the same list that was passed
 * to the constructor, so that list must be non-null and modifiable.
 */
package com.talrero.bpo.service.dls;

import java.util.Iterator;
import java.util.List;

public class Dimension
{
  String name;
  List attributes;
  
  public Dimension( String name, List attributes){
    this.name       = name;
    this.attributes = attributes;
  }    
  
  public List getAttributes(){
        return attributes;
  }
  
  public String getName(){
    return name;
  }

  void setAttributes(List attributes){
    this.attributes= attributes;
  }
  
  public void addAttribute(Attribute attribute){
    this.attributes.add(attribute);
  }
  
  void setName(String name){
    this.name = name;
  }
  
  /**
   * Appends each element's toString after a semicolon; for example, dimension region with one
   * attribute prints the class name, then name=region:; and then that attribute's own text.
   */
  @Override
  public String toString(){
    String str = this.getClass().getName()+ " name="+this.name +":";
    
    Iterator ite = this.attributes.iterator();
    while(ite.hasNext()){
        Object obj = ite.next();
        str=str + ";";
        str=str + obj.toString();
    }
    return str;
  }
}
