package com.melbera.model.api.entity;

/**
 * The option lists as the older VersionControl reads them: the same RES as DynamicValuesParser.
 */
public class DynamicPopulateParser {

    public int RESPONSECODE;
    public int ERRCODE;
    /**
     * Shares DynamicValuesParser.Res, so a list added there is read here too.
     */
    public DynamicValuesParser.Res RES;
}
