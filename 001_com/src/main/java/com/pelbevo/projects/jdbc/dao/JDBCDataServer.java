package com.pelbevo.projects.jdbc.dao;

import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.util.List;

/**
 * JDBC persistence of entities and script instances, and report queries without an object
 * mapping. Failures are printed, not thrown.
 */
public interface JDBCDataServer {

	public void saveData(AbstractEntity entity);

	/**
	 * Returns the instance, holding any sequence number drawn for it.
	 */
	public NordevexInstance saveData(NordevexInstance entity);

	/**
	 * Finds the rows matching the entity's filled fields, ranges, inclusion sets and gates.
	 */
	public List<AbstractEntity> findData(AbstractEntity entity);

	/**
	 * Returns an ArrayList script instance holding one instance per matching row.
	 */
	public NordevexInstance findData(NordevexInstance entity);

	/**
	 * Updates the row with the entity's primary key.
	 */
	public void updateData(AbstractEntity entity);

	public void updateData(NordevexInstance entity);

	/**
	 * Sets the filled fields of updateFields on every row matching the filled fields of
	 * conditionFields.
	 */
	public void updateData(AbstractEntity updateFields, AbstractEntity conditionFields);

	public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields);

	/**
	 * Deletes the rows matching the instance's filled fields.
	 */
	public void deleteData(NordevexInstance entity);

	public NordevexReportEntity findNonORMData(NordevexReportEntity reportTemplate);

	public List<List<AbstractDataField>> findNonORMData(NordevexReportEntity reportTemplate, List<NordevexReportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList);

	public List<List<AbstractDataField>> findNonORMData(NordevexSubreportEntity reportTemplate, List<NordevexSubreportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList);

}
