package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one row of NORDEVEX_VERT_FIELD, which is a named field linked to a chart through chartID.
 */
@Entity
@Table(name = "NORDEVEX_VERT_FIELD")
public class NordevexVerticalFieldEntity extends AbstractEntity implements Serializable,Comparable {

    @Id
    @Column(name = "VERT_FIELD_ID", columnDefinition = "Number(12)")
    private long verticalFieldID;
    @Column(name = "CHART_ID", columnDefinition = "Number(12)")
    private long chartID;    
    @Column(name = "FIELD_NAME", columnDefinition = "VARCHAR2(65)")
    private String fieldName;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    

    public NordevexVerticalFieldEntity() {
        this.verticalFieldID = 0;
        this.chartID = 0;
        this.fieldName = "";
    }

    @Override
    public NordevexVerticalFieldEntity cloneEntity() {
        NordevexVerticalFieldEntity entity = new NordevexVerticalFieldEntity(); 
        entity.verticalFieldID = verticalFieldID;
        entity.chartID = chartID;
        entity.fieldName = fieldName;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity; 
    }
    
    
    
    /**
     * The check depends on the argument's id, not on this object's. If the other object's id is 0,
     * only fieldName is compared, case-sensitively. Otherwise only the ids are compared, and the
     * names are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof NordevexVerticalFieldEntity) {
            if(((NordevexVerticalFieldEntity) o).getVerticalFieldID() == 0){
                eqls = ((NordevexVerticalFieldEntity) o).getFieldName().equals(this.getFieldName());
            }else{
                eqls = ((NordevexVerticalFieldEntity) o).getVerticalFieldID() == this.getVerticalFieldID();
            }
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // equals goes by ID or by name, so equal objects may share no field; only a constant fits.
        return NordevexVerticalFieldEntity.class.getName().hashCode();
    }

    public long getVerticalFieldID() {
        return verticalFieldID;
    }

    public void setVerticalFieldID(long verticalFieldID) {
        this.verticalFieldID = verticalFieldID;
    }

    public long getChartID() {
        return chartID;
    }

    public void setChartID(long chartID) {
        this.chartID = chartID;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getApprovalStatusID() {
        return approvalStatusID;
    }

    public void setApprovalStatusID(int approvalStatusID) {
        this.approvalStatusID = approvalStatusID;
    }

    public String getApprover() {
        return approver;
    }

    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }

    /**
     * Returns 0 when the other object is a NordevexVerticalFieldEntity whose fieldName matches
     * ignoring case. In every other case it returns -1, including for other types, so it never
     * returns a positive value. Note that this comparison ignores case, while equals does not.
     */
    @Override
    public int compareTo(Object o) {
          int comparable = -1;
          if(o instanceof NordevexVerticalFieldEntity){
              if(((NordevexVerticalFieldEntity)o).getFieldName().equalsIgnoreCase(this.getFieldName())){
                  comparable = 0;
              }
          }
          return comparable;
    }

    
     
}
