/*
 * Spring validator for IdentifyRetrAppCommand that always requires a non-blank application name.
 * In New mode, when Next or Save was pressed, it also rejects a name for which the command finds
 * an existing retirement id.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class IdentifyRetrAppValidator implements Validator, AppRetrConstants {

	@SuppressWarnings("unchecked")
	public boolean supports(Class clazz) {
		// Uses equals rather than isAssignableFrom, so only this exact class passes and subclasses
		// do not.
		return clazz.equals(IdentifyRetrAppCommand.class);
	}

	private final Log logger = LogFactory.getLog(this.getClass());

	public void validate(Object command, Errors errors) {
		logger.info("IdentifyRetrAppValidator:validate "
				+ this.getClass().getName());

		IdentifyRetrAppCommand iRACommand = (IdentifyRetrAppCommand) command;

		IdentifyRetrBean idRBean = iRACommand.getIdRBean();
		String actualMode = idRBean.getActualMode();
		String currentMode = idRBean.getCurrentMode();

		String buttonNext = iRACommand.getButtonNext();
		String buttonSave = iRACommand.getButtonSave();

		// The error is registered on the nested path idRBean.applicationName so that it shows on
		// that field.
		ValidationUtils.rejectIfEmptyOrWhitespace(errors,
				"idRBean.applicationName", "error.retirement.application.name",
				"Enter Name");
		String applicationName = iRACommand.getIdRBean().getApplicationName();

		// The mode is compared ignoring case, and a button counts as pressed when its value is
		// non-null and non-empty. A blank name does not skip this check, so both errors can be
		// recorded.
		if ("New".equalsIgnoreCase(actualMode)) {
			if ((buttonNext != null && !buttonNext.equals(""))
					|| (buttonSave != null && !buttonSave.equals(""))) {

				Integer existingRetrId = null;
				existingRetrId = iRACommand
						.selectExistingRetrId(applicationName);
				// Ids of zero or below are not treated as duplicates; for example, a lookup
				// returning 0 passes.
				if (existingRetrId != null && existingRetrId > 0) {
					errors
							.rejectValue(
									"idRBean.applicationName",
									"error.applicationName.duplicate",
									null,
									"An application with this name has already been created in the past. Please specify a different name.");

				}
			}
		}
	}
}
