/*
 * Holds one page of problem-feedback records, filled from the feedbackList response inside Result.
 * The outer class carries the two record counters and the row list, and each AaDataBean is one
 * feedback entry with its reply. Only three getters substitute an empty string for null, so the
 * other text fields can still come back null.
 */
package com.ixrerix.common.module;

import java.util.List;

public class Feeback {

    /**
     * Count of records matching the current filter, as reported by the server; it is not derived
     * from aaData.
     */
    private int recordsFiltered;
    /**
     * Count of all records before filtering. It is reported separately from the rows, so it can
     * exceed the size of aaData.
     */
    private int recordsTotal;
    /**
     * Rows of the current page. It stays null if the response has no aaData, because no default
     * list is set.
     */
    private List<AaDataBean> aaData;

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    /**
     * One feedback entry: the submitted content, time and enclosure, plus the replying unit's
     * content, state and time.
     */
    public static class AaDataBean {

        private OtherFieldMapBean otherFieldMap;
        private String id;
        private String noteState;
        private String addTime;
        private String noteStateEnum;
        private String feedbackUnitId;
        private String feedbackContent;
        private String feedbackTime;
        private String feedbackEnclosure;
        private String recoveryUnitId;
        private String recoveryContent;
        /**
         * Reply state as a plain int, which stays 0 when the field is never set.
         */
        private int recoveryState;
        private String recoveryTime;
        /**
         * Typed as Object, so callers must check the runtime type before using it.
         */
        private Object iddel;
        private String unitName;
        private String regionName;

        public OtherFieldMapBean getOtherFieldMap() {
            return otherFieldMap;
        }

        public void setOtherFieldMap(OtherFieldMapBean otherFieldMap) {
            this.otherFieldMap = otherFieldMap;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoteState() {
            return noteState;
        }

        public void setNoteState(String noteState) {
            this.noteState = noteState;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getNoteStateEnum() {
            return noteStateEnum;
        }

        public void setNoteStateEnum(String noteStateEnum) {
            this.noteStateEnum = noteStateEnum;
        }

        public String getFeedbackUnitId() {
            return feedbackUnitId;
        }

        public void setFeedbackUnitId(String feedbackUnitId) {
            this.feedbackUnitId = feedbackUnitId;
        }

        /**
         * Null becomes an empty string so text views can show it without a null check; the stored
         * field itself stays null.
         */
        public String getFeedbackContent() {
            if(feedbackContent == null) {
                return "";
            }
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        /**
         * Same empty-string fallback as getFeedbackContent; getAddTime and getRecoveryTime have
         * none.
         */
        public String getFeedbackTime() {
            if(feedbackTime == null){
                return "";
            }
            return feedbackTime;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public String getFeedbackEnclosure() {
            return feedbackEnclosure;
        }

        public void setFeedbackEnclosure(String feedbackEnclosure) {
            this.feedbackEnclosure = feedbackEnclosure;
        }

        public String getRecoveryUnitId() {
            return recoveryUnitId;
        }

        public void setRecoveryUnitId(String recoveryUnitId) {
            this.recoveryUnitId = recoveryUnitId;
        }

        /**
         * Returns an empty string when no reply content is set.
         */
        public String getRecoveryContent() {
            if(recoveryContent == null){
                return "";
            }
            return recoveryContent;
        }

        public void setRecoveryContent(String recoveryContent) {
            this.recoveryContent = recoveryContent;
        }

        public int getRecoveryState() {
            return recoveryState;
        }

        public void setRecoveryState(int recoveryState) {
            this.recoveryState = recoveryState;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public void setRecoveryTime(String recoveryTime) {
            this.recoveryTime = recoveryTime;
        }

        public Object getIddel() {
            return iddel;
        }

        public void setIddel(Object iddel) {
            this.iddel = iddel;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        /**
         * Has no fields, so any otherFieldMap content in the response has nowhere to go when
         * mapped to it.
         */
        public static class OtherFieldMapBean {
        }
    }
}
