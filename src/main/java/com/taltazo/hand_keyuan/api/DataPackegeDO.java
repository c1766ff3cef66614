package com.taltazo.hand_keyuan.api;

import java.util.List;

/** A page of data packages (spelling is the app's own). */
public class DataPackegeDO {
    public List<ListDTO> list;
    public int totalSize;

    public List<ListDTO> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public static class ListDTO {
        public String data_title;
        public String data_desc;
        public String data_url;
        public int download_count;

        public String getData_title() {
            return data_title;
        }

        public String getData_desc() {
            return data_desc;
        }

        public String getData_url() {
            return data_url;
        }

        public int getDownload_count() {
            return download_count;
        }
    }
}
