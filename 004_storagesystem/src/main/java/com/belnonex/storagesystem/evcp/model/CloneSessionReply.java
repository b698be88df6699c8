package com.belnonex.storagesystem.evcp.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the session clone request.
 */
public class CloneSessionReply {
    /**
     * Jackson maps the JSON key session_clone_ticket to this field when reading or writing.
     */
    @JsonProperty("session_clone_ticket")
    public String sessionCloneTicket;
}
