package com.taltevo.rest.aclink;

/** A command for a door: its cmd and the text the door reads. */
public class AclinkMessage {
    private byte cmd;
    private String encrypted;

    public byte getCmd() {
        return cmd;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }
}
