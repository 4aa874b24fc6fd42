/*
 * Carries one question reply: the base ApiResponse fields plus a QuestionDetail with id, status,
 * title, content, type id and name, and a list of attachments. All three types are plain beans
 * with get/set pairs and no logic. MyZiXunActivity reads id, status and title from this same type
 * when it lists questions.
 */
package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

import java.util.List;

/**
 * 问题详情
 */
public class QuestionDetailResult extends ApiResponse {

    private QuestionDetail data;

    public QuestionDetail getData() {
        return data;
    }

    public void setData(QuestionDetail data) {
        this.data = data;
    }

    public static class QuestionDetail {

        /**
         * This and the other int fields read 0 when never set.
         */
        private int id;
        /**
         * MyZiXunActivity shows status 3 as closed and any other value as in progress.
         */
        private int status;
        private String questionTitle;
        private String qcontent;
        private int qsTypeId;
        private String qsTypeName;
        /**
         * Stays null until set, so check it before looping over attachments.
         */
        private List<AttachmentVo> attachmentVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public String getQcontent() {
            return qcontent;
        }

        public void setQcontent(String qcontent) {
            this.qcontent = qcontent;
        }

        public int getQsTypeId() {
            return qsTypeId;
        }

        public void setQsTypeId(int qsTypeId) {
            this.qsTypeId = qsTypeId;
        }

        public String getQsTypeName() {
            return qsTypeName;
        }

        public void setQsTypeName(String qsTypeName) {
            this.qsTypeName = qsTypeName;
        }

        public List<AttachmentVo> getAttachmentVos() {
            return attachmentVos;
        }

        public void setAttachmentVos(List<AttachmentVo> attachmentVos) {
            this.attachmentVos = attachmentVos;
        }

        /**
         * One stored attachment: id, name, size and URL.
         */
        public static class AttachmentVo {

            private int id;
            private String fileName;
            /**
             * A long, like UpFileEntity.fileLength, so sizes past the int range still fit.
             */
            private long fileSize;
            private String fileUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public long getFileSize() {
                return fileSize;
            }

            public void setFileSize(long fileSize) {
                this.fileSize = fileSize;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }
    }
}
