/*
 * Holds eight values (four integers and four strings), each with a getter and a setter. The
 * eight-argument constructor rejects a null for any of the four strings and only then assigns
 * every field. The masked constructor swaps chosen arguments for defaults and passes the result
 * on, and the no-argument constructor uses it with every default. The string setters reject null
 * in the same way, while the integer setters store any value.
 */
package com.melbera.model.api.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class BasicCommonParserNew {

    /**
     * The fields are public, so other code can also read and write them directly, not only through
     * the accessors below.
     */
    public int ERRCODE;
    @NotNull
    public String MSG;
    public int MUTUALLIKE;
    @NotNull
    public String PARTNERIMG;
    @NotNull
    public String PAYLOGINURL;
    @NotNull
    public String REMAININGTIME;
    public int RESPONSECODE;
    public int REWARDCHAT;

    /**
     * Arguments come in this order, not the order the fields are declared in, and the bit
     * positions of the masked constructor follow this order.
     */
    public BasicCommonParserNew(int ERRCODE, int RESPONSECODE, @NotNull String MSG, int MUTUALLIKE, @NotNull String PARTNERIMG, int REWARDCHAT, @NotNull String PAYLOGINURL, @NotNull String REMAININGTIME) {
        // Null checks run before any field is assigned, so a rejected call leaves no partly built
        // object. Intrinsics.checkNotNullParameter is given the parameter name, and the throw after
        // it is only reached if that call returns.
        if (MSG == null) {
            Intrinsics.checkNotNullParameter(MSG, "MSG");
            throw null;
        }

        if (PARTNERIMG == null) {
            Intrinsics.checkNotNullParameter(PARTNERIMG, "PARTNERIMG");
            throw null;
        }

        if (PAYLOGINURL == null) {
            Intrinsics.checkNotNullParameter(PAYLOGINURL, "PAYLOGINURL");
            throw null;
        }

        if (REMAININGTIME == null) {
            Intrinsics.checkNotNullParameter(REMAININGTIME, "REMAININGTIME");
            throw null;
        }

        this.ERRCODE = ERRCODE;
        this.RESPONSECODE = RESPONSECODE;
        this.MSG = MSG;
        this.MUTUALLIKE = MUTUALLIKE;
        this.PARTNERIMG = PARTNERIMG;
        this.REWARDCHAT = REWARDCHAT;
        this.PAYLOGINURL = PAYLOGINURL;
        this.REMAININGTIME = REMAININGTIME;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default (0 or "").
    public BasicCommonParserNew(int errCode, int responseCode, String msg, int mutualLike, String partnerImg, int rewardChat, String payLoginUrl, String remainingTime, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits map in argument order, from 1 for errCode up to 128 for remainingTime. With mask 5
        // (bits 1 and 4), errCode becomes 0 and msg becomes "", and the other six arguments pass
        // through unchanged. A null string whose bit is clear still reaches the null checks above
        // and is rejected there. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? 0 : errCode, (defaultsMask & 2) != 0 ? 0 : responseCode, (defaultsMask & 4) != 0 ? "" : msg, (defaultsMask & 8) != 0 ? 0 : mutualLike, (defaultsMask & 16) != 0 ? "" : partnerImg, (defaultsMask & 32) != 0 ? 0 : rewardChat, (defaultsMask & 64) != 0 ? "" : payLoginUrl, (defaultsMask & 128) != 0 ? "" : remainingTime);
    }

    public final int getERRCODE() {
        return this.ERRCODE;
    }

    @NotNull
    public final String getMSG() {
        return this.MSG;
    }

    public final int getMUTUALLIKE() {
        return this.MUTUALLIKE;
    }

    @NotNull
    public final String getPARTNERIMG() {
        return this.PARTNERIMG;
    }

    @NotNull
    public final String getPAYLOGINURL() {
        return this.PAYLOGINURL;
    }

    @NotNull
    public final String getREMAININGTIME() {
        return this.REMAININGTIME;
    }

    public final int getRESPONSECODE() {
        return this.RESPONSECODE;
    }

    public final int getREWARDCHAT() {
        return this.REWARDCHAT;
    }

    /**
     * No range check is done, so negative or zero codes are stored as given.
     */
    public final void setERRCODE(int value) {
        this.ERRCODE = value;
    }

    /**
     * A null is rejected before assignment, so MSG keeps its old value; the failure names the
     * parameter "<set-?>".
     */
    public final void setMSG(@NotNull String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        } else {
            this.MSG = value;
        }
    }

    public final void setMUTUALLIKE(int value) {
        this.MUTUALLIKE = value;
    }

    public final void setPARTNERIMG(@NotNull String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        } else {
            this.PARTNERIMG = value;
        }
    }

    public final void setPAYLOGINURL(@NotNull String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        } else {
            this.PAYLOGINURL = value;
        }
    }

    public final void setREMAININGTIME(@NotNull String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        } else {
            this.REMAININGTIME = value;
        }
    }

    public final void setRESPONSECODE(int value) {
        this.RESPONSECODE = value;
    }

    public final void setREWARDCHAT(int value) {
        this.REWARDCHAT = value;
    }

    public BasicCommonParserNew() {
        // Mask 255 is 1+2+4+…+128, so all eight bits are set. Every null passed here is replaced
        // by "" and every integer by 0 before the null checks run.
        this(0, 0, null, 0, null, 0, null, null, 255, null);
    }
}
