package com.melbera.model.db.entity;

/**
 * One message of the chat window: its text, time (uTime, milliseconds on this device's clock),
 * delivery state rStatus (0 not sent, 1 sent, 2 delivered, 3 read), viewType (1 received, 0 sent)
 * and whether it is selected.
 */
public class ChatMessagePojo {

    public String msg = "";
    /**
     * Device clock, so it can be compared with System.currentTimeMillis().
     */
    public long uTime;
    public int rStatus;
    public int viewType;
    public boolean isSelected;
}
