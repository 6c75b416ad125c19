package com.ji.sell.model;

/**
 * Body of the print job answer. Nothing of it is read: PrintClient checks only the error of
 * the PrintHttpResult around it.
 */
public class PrintIndex {
}
