/*
 * Describes one attribute value with its definition, repository, program and process-step details,
 * together with two string flags that track whether the attribute is new or deleted. The
 * constructor sets both flags; all other members are plain accessors, with ints reading 0 and
 * strings reading null until set.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class RetrAttributeBean extends DomainImpl {
        
        /**
         * Two separate ids are kept, attributeValueId and defnAttributeValueId, and nothing here
         * links or derives one from the other.
         */
        private int attributeValueId;
        private int attributeId;
        private String attributeName;
        private String attributeValue;
        private String attributePrompt;
        private String attributeDataType;
        private String attributeDisplayElement;
        private int defnAttributeValueId;
        private int defnId;
        /**
         * A string rather than a boolean; no value format is enforced here.
         */
        private String mandatory;
        /**
         * The accessors are named getDefaultvalue and setDefaultvalue with a lowercase v, so the
         * bean property name is "defaultvalue" and must be used exactly as written.
         */
        private String defaultvalue;
        private int repId;
        private int repTypeId;
        /**
         * An int defaulting to 0, so attributes never given an order all share the value 0.
         */
        private int attrOrder;
        /**
         * Final and assigned only in the constructor, with a getter but no setter, so every
         * instance reports "YES" for its whole life and the property is read-only.
         */
        private final String isNewAttr;
        /**
         * Unlike isNewAttr, this flag has a setter and starts at "NO".
         */
        private String isDelAttr;
        private String defName;        
        /**
         * programId and programDesc are independent; setting the id never fills in the
         * description.
         */
        private int programId;
        private String programDesc;
        
        /**
         * stepSequence is an int defaulting to 0, and both allowed flags are strings that stay
         * null unless set, so a fresh bean has neither flag set.
         */
        private int processStepId;
        private int stepSequence;
        private String pauseAllowedFlag;
        private String rowCountReportAllowedFlag;        

        /**
         * The assignment to isNewAttr is required because the field is final; without it the class
         * does not compile.
         */
        public RetrAttributeBean(){
                isNewAttr="YES";
                isDelAttr="NO";
        }
        
        public String getAttributeDisplayElement() {
                return attributeDisplayElement;
        }
        public void setAttributeDisplayElement(String _attributeDisplayElement) {
                this.attributeDisplayElement = _attributeDisplayElement;
        }
        public int getAttributeValueId() {
                return attributeValueId;
        }
        public void setAttributeValueId(int _attributeValueId) {
                this.attributeValueId = _attributeValueId;
        }
        public int getAttributeId() {
                return attributeId;
        }
        public void setAttributeId(int _attributeId) {
                this.attributeId = _attributeId;
        }
        public String getAttributeName() {
                return attributeName;
        }
        public void setAttributeName(String _attributeName) {
                this.attributeName = _attributeName;
        }
        public String getAttributeValue() {
                return attributeValue;
        }
        public void setAttributeValue(String _attributeValue) {
                this.attributeValue = _attributeValue;
        }
        public String getAttributeDataType() {
                return attributeDataType;
        }
        public void setAttributeDataType(String _attributeDataType) {
                this.attributeDataType = _attributeDataType;
        }
        public int getDefnAttributeValueId() {
                return defnAttributeValueId;
        }
        public void setDefnAttributeValueId(int _defnAttributeValueId) {
                this.defnAttributeValueId = _defnAttributeValueId;
        }
        public int getDefnId() {
                return defnId;
        }
        public void setDefnId(int _defnId) {
                this.defnId = _defnId;
        }
        public String getDefaultvalue() {
                return defaultvalue;
        }
        public void setDefaultvalue(String _defaultvalue) {
                this.defaultvalue = _defaultvalue;
        }
        public int getRepId() {
                return repId;
        }
        public void setRepId(int _repId) {
                this.repId = _repId;
        }
        public int getRepTypeId() {
                return repTypeId;
        }
        public void setRepTypeId(int _repTypeId) {
                this.repTypeId = _repTypeId;
        }
        public int getAttrOrder() {
                return attrOrder;
        }
        public void setAttrOrder(int _attrOrder) {
                this.attrOrder = _attrOrder;
        }
        public String getAttributePrompt() {
                return attributePrompt;
        }
        public void setAttributePrompt(String _attributePrompt) {
                this.attributePrompt = _attributePrompt;
        }
        public String getDefName() {
                return defName;
        }
        public void setDefName(String _defName) {
                this.defName = _defName;
        }        
        public String getIsDelAttr() {
                return isDelAttr;
        }
        public void setIsDelAttr(String _isDelAttr) {
                this.isDelAttr = _isDelAttr;
        }
        public String getMandatory() {
                return mandatory;
        }
        public void setMandatory(String _mandatory) {
                this.mandatory = _mandatory;
        }        
        public int getProgramId() {
                return programId;
        }
        public void setProgramId(int _programId) {
                this.programId = _programId;
        }
        public String getProgramDesc() {
                return programDesc;
        }
        public void setProgramDesc(String _programDesc) {
                this.programDesc = _programDesc;
        }                
        
        public int getProcessStepId() {
            return processStepId;
        }
        public void setProcessStepId(int _processStepId) {
            this.processStepId = _processStepId;
        }
        public int getStepSequence() {
            return stepSequence;
        }
        public void setStepSequence(int _stepSequence) {
            this.stepSequence = _stepSequence;
        }
        public String getPauseAllowedFlag() {
            return pauseAllowedFlag;
        }
        public void setPauseAllowedFlag(String _pauseAllowedFlag) {
            this.pauseAllowedFlag = _pauseAllowedFlag;
        }
        public String getRowCountReportAllowedFlag() {
            return rowCountReportAllowedFlag;
        }
        public void setRowCountReportAllowedFlag(String _rowCountReportAllowedFlag) {
            this.rowCountReportAllowedFlag = _rowCountReportAllowedFlag;
        }
        
		/**
		 * Reads the final flag set by the constructor; with no matching setter, callers cannot
		 * mark an attribute as not new.
		 */
		public String getIsNewAttr() {
			return isNewAttr;
		}}
