/*
 * Defines four shared normality constants, numbered 1 to 4, that compare by their int value rather
 * than by identity.
 */
package com.talrero.bpo.service.rules.intention;

public class NormalityType {

    /**
     * The no-arg constructor leaves this at 0, which equals none of the four constants.
     */
    private int value;
    public final static NormalityType  TWO_BELOW = new NormalityType(1);
    public final static NormalityType  ONE_BELOW = new NormalityType(2);
    public final static NormalityType  ONE_ABOVE = new NormalityType(3);
    public final static NormalityType  TWO_ABOVE = new NormalityType(4);

    public NormalityType(int i){
        value = i;
    }

    public NormalityType(){

    }

    /**
     * Two instances are equal only when their exact classes and values match. For example, new
     * NormalityType(3) equals ONE_ABOVE, so compare with equals, not ==.
     */
    public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    NormalityType that = (NormalityType) o;

    if (value != that.value) return false;

    return true;
  }

    public int hashCode() {
    return value;
  }
}
