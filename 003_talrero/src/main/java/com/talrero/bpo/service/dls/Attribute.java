/*
 * Pairs a name with a raw List of values and stores the list reference as given; only classes in
 * this package can replace either field.
 */
package com.talrero.bpo.service.dls;

import java.util.Iterator;
import java.util.List;

public class Attribute
{
  String name;
  List attributeValues;
  
  public Attribute( String name, List attributeValues){
    this.name  = name;
    this.attributeValues = attributeValues;
  }

  public List getAttributeValues(){
        return attributeValues;
  }



  public String getName(){
    return name;
  }

  void setAttributeValues(List attributeValues){
    this.attributeValues= attributeValues;
    }

  void setName(String name){
    this.name = name;
  }
    
    /**
     * attributeValues must not be null here; each value is appended after a semicolon, so name
     * color with values red and blue gives com.talrero.bpo.service.dls.Attribute
     * name=color:;red;blue.
     */
    @Override
    public String toString(){
        String str = this.getClass().getName()+ " name="+this.name +":";
        
        Iterator ite= attributeValues.iterator();
        while (ite.hasNext()){
            Object obj=ite.next();
            str=str+ ";";
            str=str +obj.toString();
        }
        
        return str;
    }
}
