/*
 * Stored face image location as a path string, with its creation time.
 */
package com.taltevo.aclink.rest.aclink;

public class PhotoInfoDTO {
    private String path;
    private Long createTime;

    public String getPath() {
        return path;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
