/*
 * Spring validator tied to exactly DefSourceNTargetCommand; validate records no errors, so that
 * command always passes validation.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.DefSourceNTargetCommand;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class DefSourceNTargetValidator implements Validator{

	public boolean supports(Class clazz) {
		// equals rather than isAssignableFrom, so subclasses are not supported.
		return clazz.equals(DefSourceNTargetCommand.class);
	}

	public void validate(Object obj, Errors errors) {
		// No validation is performed here
		return;
	}

}
