/*
 * Holds quality-of-service settings for one step, chiefly whether resubmission is enabled. The
 * flag is stored as text and exposed both as a boolean and as a string, and checkedVal is set to
 * "checked" when the flag becomes true. The XmlRootElement annotation lets JAXB bind an instance
 * as a StepQOS element.
 */
package com.talrero.bpo.common.service.mon;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="StepQOS")
public class StepQOS {

    private String stepId;
    private String stepName;
    private String enableResubmission;
    private String checkedVal = "";

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepIdStr) {
        stepId=stepIdStr;
    }
    public String getStepName() {

        return stepName;

    }


    public void setStepName(String stepName) {
        this.stepName=stepName;
    }

    /**
     * Only the exact lowercase text true gives true; null, TRUE or any other text gives false.
     */
    public boolean isEnableResubmission() {
        boolean val=false;

        if("true".equals(enableResubmission)){
            val=true;
        }

        return val;
    }
    public void setEnableResubmission(boolean enableResubmissionVal) {

        this.enableResubmission=String.valueOf(enableResubmissionVal);
        // A false value leaves checkedVal as it was, because only true writes it.
        if("true".equals(enableResubmission)){
            checkedVal="checked";
        }
    }

    public String getEnableResubmissionString() {
        // When the flag was never set this returns the text "null", because String.valueOf turns a
        // null reference into that word.
        return String.valueOf(enableResubmission);
    }

    public void setEnableResubmissionString(String strVal) {

        this.enableResubmission=strVal;
        if("true".equals(enableResubmission)){
            checkedVal = "checked";
        }
    }

    public String getCheckedVal(){
        return this.checkedVal;
    }

    public void setCheckedVal(String checkedVal) {
        this.checkedVal = checkedVal;
    }
}
