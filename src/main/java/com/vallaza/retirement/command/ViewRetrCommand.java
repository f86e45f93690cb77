package com.vallaza.retirement.command;

/**
 * This class is used for viewing information for Retirement.
 */
public class ViewRetrCommand {
}
