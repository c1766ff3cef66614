package com.taltazo.hand_keyuan.api;

/** One export task / record. */
public class ExportExcelDO {
    public String file_url;
    public String describe;
    /** Null when the server sends no count. */
    public Integer export_num;
    public String create_time;
    /** 0 = still running, otherwise complete. */
    public int complete;
}
