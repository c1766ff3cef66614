package com.taltazo.hand_keyuan.api;

import java.util.List;

/** A page of one kind of company child record; T is one of the nested classes. */
public class PageCompanyChildDetailDO<T> {
    public List<T> list;
    public int totalSize;

    public static class APP {
    }

    public static class Auction {
    }

    public static class Brand {
    }

    public static class CopyrightPledge {
    }

    public static class CourtNotice {
    }

    public static class CourtOpenNotice {
    }

    public static class DistrustPerson {
    }

    public static class ExecutePerson {
    }

    public static class Finance {
    }

    public static class ICP {
    }

    public static class Illegal {
    }

    public static class License {
    }

    public static class LimitHighPay {
    }

    public static class MoveablePledge {
    }

    public static class OperationAbnormal {
    }

    public static class Patent {
    }

    public static class Penalty {
    }

    public static class ProductCopyright {
    }

    public static class SetCaseInfo {
    }

    public static class SoftwareCopyright {
    }

    public static class StockFreeze {
    }

    public static class StockPledge {
    }

    public static class TaxIllegal {
    }

    public static class Wechat {
    }

    public static class Weibo {
    }

}
