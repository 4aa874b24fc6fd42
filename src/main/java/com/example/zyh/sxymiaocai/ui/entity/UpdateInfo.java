/*
 * Holds a version update reply: data wraps a page list of update entries, each with version,
 * notes, install url and force flag. All four are strings, so a caller compares versions and the
 * force flag as text.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.util.List;

/**
 * 版本更新
 */
public class UpdateInfo {

    private UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    public static class UpdateData {

        private List<UpdatePage> page;

        public List<UpdatePage> getPage() {
            return page;
        }

        public void setPage(List<UpdatePage> page) {
            this.page = page;
        }

        public static class UpdatePage {

            private String pversion;
            //更新说明，以 &&@ 分隔
            private String pcontent;
            private String pinstallurl;
            //true 强制更新
            private String pforcetype;

            public String getPversion() {
                return pversion;
            }

            public void setPversion(String pversion) {
                this.pversion = pversion;
            }

            public String getPcontent() {
                return pcontent;
            }

            public void setPcontent(String pcontent) {
                this.pcontent = pcontent;
            }

            public String getPinstallurl() {
                return pinstallurl;
            }

            public void setPinstallurl(String pinstallurl) {
                this.pinstallurl = pinstallurl;
            }

            /**
             * A String, not a boolean: compare with "true".equals(getPforcetype()) so that null
             * reads as not forced.
             */
            public String getPforcetype() {
                return pforcetype;
            }

            public void setPforcetype(String pforcetype) {
                this.pforcetype = pforcetype;
            }
        }
    }
}
