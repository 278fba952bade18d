/*
 * Describes one camera video entry that links to a camera and a label by their ids, with a name
 * and a byte status; its fields are exposed only through getters.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkCameraVideoDTO {
    private Long id;
    private Long cameraId;
    private Long labelId;
    private String name;
    private Byte status;

    public Long getId() {
        return id;
    }

    public Long getCameraId() {
        return cameraId;
    }

    public Long getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public Byte getStatus() {
        return status;
    }
}
