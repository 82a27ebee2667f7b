package com.melbera.model.socket.entity;

/**
 * The chat server's RESPDELETE reply to MsgDelete: who deleted (SENDERID) the conversation with
 * whom (RECEIVERID); FLAG 1 means the whole conversation.
 */
public class DeleteMessageParser {

    public int RESPONSECODE;
    public int ERRCODE;
    /**
     * 1 means the whole conversation, matching the flag sent in MsgDelete.
     */
    public int FLAG;
    public String SENDERID;
    public String RECEIVERID;
}
