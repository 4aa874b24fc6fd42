/*
 * Describes one attachment: either built from a local path, which fills the name and byte length,
 * or filled through setters. It also tracks upload progress and the server id. getFiletype sorts
 * the file by the text after the last dot.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import java.io.File;

/**
 * 附件：本地文件或服务器上的文件
 */
public class UpFileEntity {

    public enum FileType {IMAGE, WORD, PDF, OTHER}

    private String filepath;
    private String url;
    private String filename;
    private long fileLength;
    //服务器文件id，上传成功前为-1
    private int fileId = -1;
    //上传进度，-1为上传失败
    private int upLoaded;

    public UpFileEntity() {
    }

    public UpFileEntity(String filepath) {
        File file = new File(filepath);
        this.filepath = filepath;
        this.filename = file.getName();
        // File.length() gives 0 for a path that doesn't exist, and it is read only once, here.
        this.fileLength = file.length();
    }

    public FileType getFiletype() {
        // A null name becomes empty text, which gives OTHER.
        String name = filename == null ? "" : filename.toLowerCase();
        // With no dot, lastIndexOf returns -1, so the whole name counts as the extension; e.g.
        // "scan.PNG" gives "png" and IMAGE, while "readme" gives OTHER.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if ("jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext) || "gif".equals(ext) || "bmp".equals(ext)) {
            return FileType.IMAGE;
        } else if ("doc".equals(ext) || "docx".equals(ext)) {
            return FileType.WORD;
        } else if ("pdf".equals(ext)) {
            return FileType.PDF;
        }
        return FileType.OTHER;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getUpLoaded() {
        return upLoaded;
    }

    public void setUpLoaded(int upLoaded) {
        this.upLoaded = upLoaded;
    }
}
