package com.melbera.model.api.entity;

/**
 * The reply to a registration or profile update step: the codes, the message and, on sign-up, the
 * new member's MATRIID.
 */
public class RegisterParser {

    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG = "";
    /**
     * Stays "" unless the reply is a sign-up carrying the new MATRIID.
     */
    public String MATRIID = "";

    public String getMSG() {
        return MSG;
    }
}
