package com.taltevo.android.scan.upload;

/** What an upload asks for: the title shown, how many files, and how large each may be. */
public class BusinessUploadInfo {
    private String title;
    private int limitCount;
    private int limitPerSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitPerSize() {
        return limitPerSize;
    }

    public void setLimitPerSize(int limitPerSize) {
        this.limitPerSize = limitPerSize;
    }
}
