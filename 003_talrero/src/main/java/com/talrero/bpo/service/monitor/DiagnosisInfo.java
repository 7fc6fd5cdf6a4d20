/*
 * Holds a diagnosis algorithm type and a warning level, with the ALG_ constants naming eight
 * algorithm types.
 */
package com.talrero.bpo.service.monitor;

public class DiagnosisInfo {
  public  static final int  ALG_ABOVE_NORMAL = 1,
                            ALG_BELOW_NORMAL = 2,
                            ALG_ABOVE_MEAN = 3,
                            ALG_BELOW_MEAN = 4,
                            ALG_TREND_UP = 5,
                            ALG_TREND_DOWN = 6,
                            ALG_SLOPE_ABOVE_NORMAL = 7,
                            ALG_SLOPE_BELOW_NORMAL = 8;
  
  /**
   * A plain int with no check, so any value, not just an ALG_ constant, can be set; it starts at
   * 0, which matches none of them.
   */
  private   int                             type;
  private   int                             warnLevel = 0;
  
  public int getType() {
    return type;
  }
  public void setType(int type) {
    this.type = type;
  }
  public int getWarnLevel() {
    return warnLevel;
  }
  public void setWarnLevel(int warnLevel) {
    this.warnLevel = warnLevel;
  }

  @Override
  public String toString() {
    return "DiagnosisInfo{" +
        "type=" + type +
        ", warnLevel=" + warnLevel +
        '}';
  }
}
