/*
 * Wraps a set of remote HTTP endpoints as one method each. A method fills an ApiRequestFactory
 * with form fields, builds it, pairs it with a fastjson TypeReference describing ApiResult<T>, and
 * hands both to the inherited request method of ApiBaseService. Replies come back through an
 * anonymous ApiCallback whose onSuccess and onFail are relayed to the caller's Callback<T>;
 * onResult is left empty everywhere. Several methods read the signed-in user's id and phone from
 * UserMarketHelper, and the platform name through PlatformUtil with MyApp.context, so a current
 * user must exist before they run. The class keeps no fields of its own: searchMapSync is the only
 * method that returns its result directly, via execute, and exportExcelOfCompanySearchTrace is the
 * only one that gives the caller's raw callback to requestOriginal.
 */
package com.taltazo.hand_keyuan.api;

import app.net.api.base.ApiBaseService;
import app.net.api.base.ApiCallback;
import app.net.api.base.RawCallback;
import app.lib.net.http.ApiRequestFactory;
import app.user.UserMarketHelper;
import lib.core.util.PlatformUtil;
import app.lib.util.log.AppLog;
import lib.core.util.net.url.ConfigStore;
import lib.lang.text.StringUtil;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.taltazo.hand_keyuan.app.MyApp;
import com.privevia.network.api.smart.ApiResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lib.core.common.loading.LoadingDialog;

/**
 * Holds no state beyond what ApiBaseService keeps, so its methods are independent of each other
 * and can be called in any order. Each one builds a fresh ApiRequestFactory and a fresh adapter
 * callback, and nothing from one call is reused by the next.
 */
public class Api extends ApiBaseService {

    /**
     * Leaves ApiBaseService to its own defaults. Use the other constructor when a LoadingDialog
     * should be handed to the base class.
     */
    public Api() {
    }

    /**
     * Passes the dialog straight to ApiBaseService. This class never reads it again, so what
     * happens to the dialog while requests run is decided entirely in the base class.
     */
    public Api(LoadingDialog loadingDialog) {
        super(loadingDialog);
    }

    /**
     * 采购商导出
     *
     * @param keyword 搜索关键字
     * @param userId  用户ID
     */
    public void excelCompanyAicaigou(String keyword, String userId, final Callback<ExportExcelDO> callback) {
        // The literal address is only the input to ConfigStore.resolveUrl, and the resolved string
        // is what the factory receives. Every method in the class follows this pattern, so where a
        // request finally goes depends on that lookup as well as on the literal.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/exportExcelCompanyAicaigou");
        // A POST request whose fields are added one at a time with addParam. The factory is
        // configured first, then built, then given to request(); this method and almost all the
        // others keep that order.
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("keyword", keyword);
        // user_id here is whatever the caller passes, not the signed-in user read from
        // UserMarketHelper as in later methods. A caller exporting for the current user must
        // supply that id itself.
        apiRequestFactory.addParam("user_id", userId);
        // build() is called only after the last field is added, so keyword and user_id are both in
        // place when the request is built.
        apiRequestFactory.build();
        // The empty braces create an anonymous subclass, which lets fastjson read the full generic
        // type ApiResult<ExportExcelDO> at runtime. A plain class literal would lose the
        // ExportExcelDO argument to erasure, and the data payload could not be parsed into that
        // type.
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        // The anonymous ApiCallback adapts the base-class callback to this file's Callback
        // interface. Only the unwrapped payload and the failure code and message reach the caller.
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            // onResult does nothing here. Any part of the ApiResult envelope other than the data
            // that onSuccess receives is therefore never passed on.
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Called without a null check, so this method needs a non-null callback. The error
                // code and message are passed along unchanged.
                callback.onFial(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                // The caller gets the ExportExcelDO exactly as the base class delivers it; nothing
                // is copied or checked first.
                callback.onSuccess(eedo);
            }
        });
    }

    /**
     * 阿里巴巴工厂导出
     *
     * @param keyword
     * @param userId
     */
    public void excelCompanyAlibaba(String keyword, String userId, boolean isPhone, final Callback<ExportExcelDO> callback) {
        // Same shape as the buyer export above, with one extra flag field; the response type is
        // also ExportExcelDO.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/exportExcelCompanyAlibaba");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("keyword", keyword);
        apiRequestFactory.addParam("user_id", userId);
        // The boolean becomes a string flag: true sends only_phone=1 and false sends only_phone=0.
        // The field is present on every call, never left out.
        apiRequestFactory.addParam("only_phone", isPhone ? "1" : "0");
        apiRequestFactory.build();
        // A separate TypeReference instance per call. Each anonymous subclass is created where it
        // is written, so sharing one would need a field, which this class does not have.
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Like the method above, this forwards to the callback with no null check, so a
                // null callback would fail here rather than being skipped.
                callback.onFial(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                // Success passes the parsed export descriptor on unchanged.
                callback.onSuccess(eedo);
            }
        });
    }

    /**
     * 招工表导出
     *
     * @param work
     * @param recruiterCom
     * @param city
     */
    public void excelCompanyRecruitments(String work, String recruiterCom, String city, final Callback<ExportExcelDO> callback) {
        // Recruitment export; its three filter fields match those of fetchCompanyRecruitments, but
        // no page index is sent.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/excelCompanyRecruitments");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // getCurrentUser() is dereferenced directly, so a current user must exist before this
        // runs. String.valueOf turns the id into the form value, for example 42 becomes "42".
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));
        apiRequestFactory.addParam("work", work);//职位
        apiRequestFactory.addParam("recruiter_com", recruiterCom);//公司
        apiRequestFactory.addParam("city", city);//城市
        // All four fields are present before build(). None of the filters is checked, so empty or
        // null values go to addParam as given.
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        // The overrides are written in a different order from the two exports above. Order of
        // declaration has no effect; only which callback the base class invokes matters.
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO eedo) {
                // No null check on callback in this method either; a caller must always supply
                // one.
                callback.onSuccess(eedo);
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failure is relayed with the original code and message.
                callback.onFial(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取公司资料导出
     *
     * @param searchParam
     * @param callback
     */
    /**
     * 工商数据导出：按行业和地区导出全部
     */
    public void exportBusinessDataExcel(String trade, String province, String city, String county, final Callback<ExportExcelDO> callback) {
        // Exports by industry and region, the same four filters that searchBusiness uses for paged
        // results, plus the current user's identity and platform.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/exportBusinessDataExcel");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("trade", trade);//行业
        // province, city and county are added without any check, unlike the guarded fields in the
        // company-detail lists further down.
        apiRequestFactory.addParam("province", province);
        apiRequestFactory.addParam("city", city);
        apiRequestFactory.addParam("county", county);
        // getCurrentUser() is called once for the id and again for the phone on the next line.
        // Both reads must return a usable user, or the call fails before any request is sent.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().id));//用户ID
        apiRequestFactory.addParam("user_phone", UserMarketHelper.getCurrentUser().getPhone());//用户手机号
        // PlatformUtil.getPlatform is given the static MyApp.context, so no Context parameter is
        // needed from the caller.
        apiRequestFactory.addParam("platform", PlatformUtil.getPlatform(MyApp.context));//用户使用平台
        // build() follows the platform field, making seven form fields in all for this request.
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        // From this method on, most adapters test the callback for null before forwarding to it.
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A null callback is tolerated: with none supplied, both success and failure are
                // silently dropped, so the request runs only for its side effects on the server.
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                if (callback != null) {
                    // The export descriptor is forwarded only when a callback exists.
                    callback.onSuccess(eedo);
                }
            }
        });
    }

    /**
     * Exports by one opaque search_param string, plus the current user's id, phone and platform.
     * The callback may be null here; outcomes are then dropped.
     */
    public void exportCompanyGongshangExcel(String searchParam, final Callback<ExportExcelDO> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/exportCompanyGongshangExcel");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("search_param", searchParam);//公司
        // Reads the public id field directly, as exportBusinessDataExcel does, rather than
        // getId(); both forms appear in this class.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().id));//用户ID
        apiRequestFactory.addParam("user_phone", UserMarketHelper.getCurrentUser().getPhone());//用户手机号
        // The platform value is computed at call time, so it reflects the process that sends the
        // request.
        apiRequestFactory.addParam("platform", PlatformUtil.getPlatform(MyApp.context));//用户使用平台
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    // Null-safe relay of the failure, so passing no callback is allowed for
                    // fire-and-forget exports.
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                if (callback != null) {
                    callback.onSuccess(eedo);
                }
            }
        });
    }

    /**
     * 下载
     *
     * @param userId
     * @param searchParam
     * @param rawCallback
     */
    @Deprecated
    public void exportExcelOfCompanySearchTrace(String userId, String searchParam, RawCallback rawCallback) {
        // Deprecated export that bypasses typed parsing entirely.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/exportExcelOfCompanySearchTraceLimit");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("search_param", searchParam);
        apiRequestFactory.addParam("user_id", userId);
        // Fields are added and the request built as usual; only the dispatch step below differs.
        apiRequestFactory.build();
        // requestOriginal receives the caller's RawCallback directly. No TypeReference or adapter
        // is built, so the caller handles whatever that path delivers, and a null rawCallback is
        // not filtered here.
        requestOriginal(apiRequestFactory, rawCallback);
    }

    /**
     * 从ES搜索导出
     *
     * @param userId
     * @param searchParam
     * @param callback
     */
    public void exportExcelOfESCompanyGongshang(String userId, String searchParam, final Callback<ExportExcelDO> callback) {
        // Export matching the searchESCompanyGongshang listing: same search_param and user fields,
        // plus platform.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/exportCompanyGongshangESExcel");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // user_id comes from the argument while user_phone is read from the current user. The two
        // describe the same person only when the caller passes the current user's id.
        apiRequestFactory.addParam("user_id", userId);
        // The phone is wrapped in String.valueOf before being added, while some other methods pass
        // getPhone() as is.
        apiRequestFactory.addParam("user_phone", String.valueOf(UserMarketHelper.getCurrentUser().getPhone()));
        apiRequestFactory.addParam("search_param", searchParam);
        apiRequestFactory.addParam("platform", PlatformUtil.getPlatform(MyApp.context));//用户使用平台
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // No null check: this method needs a non-null callback, as do the first three
                // exports.
                callback.onFial(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                // Success forwards the descriptor unchanged, again without a null check.
                callback.onSuccess(eedo);
            }
        });
    }

    /**
     * Phone-number export. It shares its number filters with mobileSearch, adds the current user's
     * id, phone and platform, and sends no page index.
     */
    public void exportMobileSearch(String mobileBegin, String mobileMiddle, String city, String cityCode, String mobileEnd, String crop, String mobileContains, final Callback<ExportExcelDO> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/exportMobilePhoneExcel");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().id));//用户ID
        apiRequestFactory.addParam("user_phone", UserMarketHelper.getCurrentUser().getPhone());//用户手机号
        apiRequestFactory.addParam("platform", PlatformUtil.getPlatform(MyApp.context));//用户使用平台
        apiRequestFactory.addParam("crop", crop);//运营商
        // Note the mapping: the parameter named cityCode fills province_code and city fills
        // city_code. Callers must pass the province code in cityCode and the city code in city.
        apiRequestFactory.addParam("province_code", cityCode);//省份编码
        apiRequestFactory.addParam("city_code", city);//城市编码

        // The three number-pattern fields are always sent, even when empty; only the end pattern
        // below is optional.
        apiRequestFactory.addParam("mobileBegin", mobileBegin);//手机号开头
        apiRequestFactory.addParam("mobileContains", mobileContains);
        apiRequestFactory.addParam("mobileMiddle", mobileMiddle);
        // An optional field: for example an empty mobileEnd leaves the field out entirely, while
        // "8888" is sent as is.
        if (!StringUtil.isBlank(mobileEnd)) {
            apiRequestFactory.addParam("mobileEnd", mobileEnd);
        }

        // build() runs after the optional field, so whether mobileEnd is included is settled
        // before the request is built.
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    // Failure reaches the caller only when a callback was given.
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(ExportExcelDO eedo) {
                if (callback != null) {
                    // The export descriptor is handed over as delivered.
                    callback.onSuccess(eedo);
                }
            }
        });
    }

    /**
     * Fetches a type list with no input at all. The request has no form fields and the reply is
     * parsed as a list of GaodeTypeDO.
     */
    public void fecthGaodeType(final Callback<List<GaodeTypeDO>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fecthGaodeType");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // build() is still called with nothing added, so this request has no fields of its own.
        apiRequestFactory.build();
        // The nested generic List<GaodeTypeDO> inside ApiResult is kept for fastjson by the
        // anonymous subclass, so the list elements come back as GaodeTypeDO rather than generic
        // maps.
        TypeReference<ApiResult<List<GaodeTypeDO>>> typeReference = new TypeReference<ApiResult<List<GaodeTypeDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<GaodeTypeDO>>() {
            @Override
            public void onResult(ApiResult<List<GaodeTypeDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<GaodeTypeDO> plist) {
                if (callback != null) {
                    // The list is passed through as received; it is not copied or checked for
                    // emptiness, so an empty list still counts as success.
                    callback.onSuccess(plist);
                }
            }
        });
    }

    /**
     * Fetches the city options used by the phone-number search, with no input fields.
     */
    public void fetchCitysAndMobileParams(final Callback<List<CityAndMobileDO>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fetchMobilePhoneCitys");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // Parsed as a list of CityAndMobileDO; the element type comes from this TypeReference, not
        // from anything in the response.
        TypeReference<ApiResult<List<CityAndMobileDO>>> typeReference = new TypeReference<ApiResult<List<CityAndMobileDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<CityAndMobileDO>>() {
            @Override
            public void onResult(ApiResult<List<CityAndMobileDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<CityAndMobileDO> plist) {
                if (callback != null) {
                    // Forwarded without inspection; an empty or null list is the caller's to
                    // handle.
                    callback.onSuccess(plist);
                }
            }
        });
    }

    /**
     * 主页-商品-搜索采购商
     *
     * @param keyword
     * @param page_index
     * @param only_phone 1 获取只有手机号的采购商
     * @param callback
     */
    public void fetchCompanyAicaigou(String keyword, int page_index, int only_phone, final Callback<AicaigouPageResultDO> callback) {
        // Paged buyer search; the export above uses the same keyword but no page index.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchAicaigou");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The user id is taken from the current user, not passed in, so this search always runs as
        // the signed-in user.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));//用户ID
        apiRequestFactory.addParam("keyword", keyword);//关键字
        // page_index is sent as a decimal string with no range check, so 0 or a negative page is
        // sent exactly as given.
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        // only_phone is an int here, unlike the boolean in the export methods. For example, 1 is
        // sent as "1" and any other value is sent unchanged.
        apiRequestFactory.addParam("only_phone", String.valueOf(only_phone));
        apiRequestFactory.build();
        TypeReference<ApiResult<AicaigouPageResultDO>> typeReference = new TypeReference<ApiResult<AicaigouPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<AicaigouPageResultDO>() {
            @Override
            public void onResult(ApiResult<AicaigouPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(AicaigouPageResultDO aprdo) {
                if (callback != null) {
                    // The page result goes to the caller untouched, including its paging data.
                    callback.onSuccess(aprdo);
                }
            }
        });
    }

    /**
     * 主页-商品-搜索工厂
     *
     * @param keyword
     * @param page_index
     * @param only_phone 1 获取只有手机号的供应商
     * @param callback
     */
    public void fetchCompanyAlibaba(String keyword, int page_index, int only_phone, final Callback<AlibabaPageResultDO> callback) {
        // Factory search with the same four fields as the buyer search; only the address and
        // result type differ, so keep the two in step if their fields change.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchAlibaba");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));//用户ID
        apiRequestFactory.addParam("keyword", keyword);//关键字
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        // The int flag goes out as given, for example 0 as "0".
        apiRequestFactory.addParam("only_phone", String.valueOf(only_phone));
        apiRequestFactory.build();
        // The result type here is AlibabaPageResultDO; a mismatch between this TypeReference and
        // the callback type would not compile, since both share the same argument.
        TypeReference<ApiResult<AlibabaPageResultDO>> typeReference = new TypeReference<ApiResult<AlibabaPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<AlibabaPageResultDO>() {
            @Override
            public void onResult(ApiResult<AlibabaPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(AlibabaPageResultDO aprdo) {
                if (callback != null) {
                    // Forwards the parsed page; null-safe like most methods from here on.
                    callback.onSuccess(aprdo);
                }
            }
        });
    }

    /**
     * 获取招聘意向城市列表
     *
     * @param callback
     */
    public void fetchCompanyRecruitmentCitys(final Callback<List<ZhaopinCityDO>> callback) {
        // Fetches the city list for recruitment filtering, with no input fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchCompanyRecruitmentCitys");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // A list of ZhaopinCityDO, whose values presumably feed the city argument of the
        // recruitment search and export.
        TypeReference<ApiResult<List<ZhaopinCityDO>>> typeReference = new TypeReference<ApiResult<List<ZhaopinCityDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<ZhaopinCityDO>>() {
            @Override
            public void onResult(ApiResult<List<ZhaopinCityDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<ZhaopinCityDO> aprdo) {
                if (callback != null) {
                    // The city list is passed on as received.
                    callback.onSuccess(aprdo);
                }
            }
        });
    }

    /**
     * 招工搜索接口
     * 异步更新搜索接口
     *
     * @param work
     * @param recruiterCom
     * @param city
     * @param pageIndex
     * @param callback
     */
    public void fetchCompanyRecruitments(String work, String recruiterCom, String city, int pageIndex, final Callback<ZhaopinPageResultDO> callback) {
        // Paged version of the recruitment export: the same user, work, recruiter_com and city
        // fields, plus page_index.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchCompanyRecruitments");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // getId() on the current user, so a current user is required before this runs.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));
        apiRequestFactory.addParam("work", work);//职位
        apiRequestFactory.addParam("recruiter_com", recruiterCom);//公司
        apiRequestFactory.addParam("city", city);//城市
        // The page index is the only field that differs from excelCompanyRecruitments; it is sent
        // as a string with no bounds check.
        apiRequestFactory.addParam("page_index", String.valueOf(pageIndex));
        apiRequestFactory.build();
        TypeReference<ApiResult<ZhaopinPageResultDO>> typeReference = new TypeReference<ApiResult<ZhaopinPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ZhaopinPageResultDO>() {
            @Override
            public void onResult(ApiResult<ZhaopinPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(ZhaopinPageResultDO zprdo) {
                if (callback != null) {
                    // The page result reaches the caller only when a callback was given.
                    callback.onSuccess(zprdo);
                }
            }
        });
    }

    /**
     * 企业资料搜索筛选参数
     *
     * @param callback
     */
    /**
     * 省市区列表（省含市，市含区县）
     */
    public void fetchConpanyCityList(final Callback<List<ProvinceDO>> callback) {
        // Fetches the nested province list with no input fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchConpanyCityList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // Parsed as List<ProvinceDO>; the nesting of cities and counties depends on the ProvinceDO
        // type, not on anything this method does.
        TypeReference<ApiResult<List<ProvinceDO>>> typeReference = new TypeReference<ApiResult<List<ProvinceDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<ProvinceDO>>() {
            @Override
            public void onResult(ApiResult<List<ProvinceDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<ProvinceDO> plist) {
                if (callback != null) {
                    // The province list is handed on unchanged.
                    callback.onSuccess(plist);
                }
            }
        });
    }

    /**
     * Fetches the filter options for the company search; no fields are sent. The local is named
     * factory here, but it is used the same way as elsewhere.
     */
    public void fetchConpanySearchParam(final Callback<FilterParamsDO> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fetchConpanySearchParam");
        ApiRequestFactory factory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        factory.build();
        // A single FilterParamsDO is expected, not a list.
        TypeReference<ApiResult<FilterParamsDO>> typeReference = new TypeReference<ApiResult<FilterParamsDO>>() {
        };
        request(factory, typeReference, new ApiCallback<FilterParamsDO>() {
            @Override
            public void onResult(ApiResult<FilterParamsDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(FilterParamsDO fpdo) {
                if (callback != null) {
                    // Filter parameters are passed on unchanged when a callback exists.
                    callback.onSuccess(fpdo);
                }
            }
        });
    }

    /**
     * Convenience overload that passes a null category, which the method below treats as no
     * category filter.
     */
    public void fetchDataPackages(int page_index, final Callback<DataPackegeDO> callback) {
        fetchDataPackages(page_index, null, callback);
    }

    /** Data packages of one category (all when category is null or empty). */
    public void fetchDataPackages(int page_index, String category, final Callback<DataPackegeDO> callback) {
        // Data-package listing with an optional category filter.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/xunjituoke/fetchDataPackages");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        // The category field is sent only when it is non-null and non-empty. For example, null and
        // "" both request every category, while "abc" adds category=abc.
        if (category != null && !category.isEmpty()) {
            apiRequestFactory.addParam("category", category);
        }
        // page_size is fixed at 10000 in every call, so a single page is asked to hold up to 10000
        // packages whatever page_index is.
        apiRequestFactory.addParam("page_size", String.valueOf(10000));
        // build() follows the fixed page size, so the request carries page_index, page_size and
        // possibly category.
        apiRequestFactory.build();
        TypeReference<ApiResult<DataPackegeDO>> typeReference = new TypeReference<ApiResult<DataPackegeDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<DataPackegeDO>() {
            // This onResult takes a raw ApiResult, unlike most other adapters. It does nothing
            // either way, so the difference has no effect.
            @Override
            public void onResult(ApiResult result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(DataPackegeDO dpdo) {
                if (callback != null) {
                    // The package page is forwarded when a callback exists.
                    callback.onSuccess(dpdo);
                }
            }
        });
    }

    /**
     * 获取下载记录
     *
     * @param userId
     * @param callback
     */
    public void fetchExportRecord(final String userId, final Callback<List<ExportExcelDO>> callback) {
        // Export history for one user; userId is declared final but is only read before the
        // adapter is created.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fetchExportRecord");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The caller supplies the user id; nothing is read from UserMarketHelper here.
        apiRequestFactory.addParam("user_id", userId);
        apiRequestFactory.build();
        // A list of ExportExcelDO, the same element type the export methods return one at a time.
        TypeReference<ApiResult<List<ExportExcelDO>>> typeReference = new TypeReference<ApiResult<List<ExportExcelDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<ExportExcelDO>>() {
            @Override
            public void onResult(ApiResult result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<ExportExcelDO> eedo) {
                if (callback != null) {
                    // The history list is passed through as received, so an empty list counts as
                    // success.
                    callback.onSuccess(eedo);
                }
            }
        });
    }

    /**
     * Ffh 网页拨号
     *
     * @param account
     * @param callback
     */
    public void fetchFfhWebDial(final String account, final Callback<FfhWebDialDO> callback) {
        // Web-dial lookup for one account string.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/yuntuoke/fetchFfhWebDial");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The only field is account, sent exactly as passed.
        apiRequestFactory.addParam("account", account);
        apiRequestFactory.build();
        // Parsed into a single FfhWebDialDO.
        TypeReference<ApiResult<FfhWebDialDO>> typeReference = new TypeReference<ApiResult<FfhWebDialDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<FfhWebDialDO>() {
            @Override
            public void onResult(ApiResult<FfhWebDialDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(FfhWebDialDO fwddo) {
                if (callback != null) {
                    // The dial data reaches the caller only when a callback was given.
                    callback.onSuccess(fwddo);
                }
            }
        });
    }

    /**
     * 获取高德城市
     *
     * @param callback
     */
    public void fetchGaoDeCity(final Callback<List<ProvinceGaodeDO>> callback) {
        // City list request with no input; the reply is a list of ProvinceGaodeDO.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/feachGaodeCity");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // The nested list type is preserved for fastjson by this anonymous TypeReference.
        TypeReference<ApiResult<List<ProvinceGaodeDO>>> typeReference = new TypeReference<ApiResult<List<ProvinceGaodeDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<ProvinceGaodeDO>>() {
            @Override
            public void onResult(ApiResult<List<ProvinceGaodeDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<ProvinceGaodeDO> eedo) {
                if (callback != null) {
                    // Forwarded unchanged, with a null check on the callback.
                    callback.onSuccess(eedo);
                }
            }
        });
    }

    /**
     * 供需
     *
     * @param type
     * @param page_index
     * @param callback
     */
    public void fetchGongxu(String type, int page_index, final Callback<GongxuPageResultDO> callback) {
        // Paged supply-and-demand listing with an optional type filter.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchGongxu");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The type field is left out when StringUtil.isEmpty reports it empty, so an empty type
        // lists every type while a non-empty one narrows the list.
        if (!StringUtil.isEmpty(type)) {
            apiRequestFactory.addParam("type", type);
        }
        // page_index is always sent, even when type is left out.
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        apiRequestFactory.build();
        TypeReference<ApiResult<GongxuPageResultDO>> typeReference = new TypeReference<ApiResult<GongxuPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<GongxuPageResultDO>() {
            @Override
            public void onResult(ApiResult<GongxuPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(GongxuPageResultDO gprdo) {
                if (callback != null) {
                    // The page result is passed on when a callback exists.
                    callback.onSuccess(gprdo);
                }
            }
        });
    }

    /**
     * 获取微商供需类型列表
     *
     * @param callback
     */
    public void fetchGongxutype(final Callback<List<GongxuTypeDO>> callback) {
        // Fetches the type list that fetchGongxu and publishGongxu take as their type argument; no
        // fields are sent.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/featchGongxuTypes");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // Parsed as List<GongxuTypeDO>.
        TypeReference<ApiResult<List<GongxuTypeDO>>> typeReference = new TypeReference<ApiResult<List<GongxuTypeDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<GongxuTypeDO>>() {
            @Override
            public void onResult(ApiResult<List<GongxuTypeDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<GongxuTypeDO> gtdo) {
                if (callback != null) {
                    // The type list is forwarded unchanged.
                    callback.onSuccess(gtdo);
                }
            }
        });
    }

    /**
     * 发布供需
     *
     * @param type     供需类型
     * @param callback
     */
    public void publishGongxu(String type, String title, String desc, String phone, final Callback<GongxuDO> callback) {
        // Publishes one entry for the current user; all five fields are always added.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/publishGongxu");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The publisher is always the current user; there is no parameter to post on another
        // user's behalf.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));
        apiRequestFactory.addParam("type", type);
        apiRequestFactory.addParam("title", title);
        apiRequestFactory.addParam("desc", desc);
        // The contact phone comes from the caller and need not equal the current user's phone.
        apiRequestFactory.addParam("phone", phone);
        apiRequestFactory.build();
        // The reply is parsed into a single GongxuDO.
        TypeReference<ApiResult<GongxuDO>> typeReference = new TypeReference<ApiResult<GongxuDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<GongxuDO>() {
            @Override
            public void onResult(ApiResult<GongxuDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(GongxuDO gdo) {
                if (callback != null) {
                    // The published entry is forwarded when a callback exists.
                    callback.onSuccess(gdo);
                }
            }
        });
    }

    /**
     * 获取手机号码开头号段
     *
     * @param city     城市编码
     * @param corp     运营商
     * @param provicen 省份编码
     * @param callback
     */
    public void fetchMobilePhoneBeginNumberParams(String city, String corp, String provicen, final Callback<MobileBeginDO> callback) {
        // Fetches the first number segments for a carrier and region.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fetchMobilePhoneBegin");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // This endpoint's carrier field is named corp, while mobileSearch and exportMobileSearch
        // send theirs as crop. They are distinct field names on the wire, so keep each spelling as
        // it is.
        apiRequestFactory.addParam("corp", corp);
        // Here the city parameter fills city_code and provicen fills province_code, the same
        // pairing the doc comment lists.
        apiRequestFactory.addParam("city_code", city);
        apiRequestFactory.addParam("province_code", provicen);
        apiRequestFactory.build();
        // A single MobileBeginDO is expected.
        TypeReference<ApiResult<MobileBeginDO>> typeReference = new TypeReference<ApiResult<MobileBeginDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<MobileBeginDO>() {
            @Override
            public void onResult(ApiResult<MobileBeginDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(MobileBeginDO mbdo) {
                if (callback != null) {
                    // The segment data is passed on unchanged.
                    callback.onSuccess(mbdo);
                }
            }
        });
    }

    /**
     * 获取手机号码中间号段
     *
     * @param mobile_start 手机号开头
     * @param city         城市编码
     * @param corp         运营商
     * @param provicen     省份编码
     * @param callback
     */
    public void fetchMobilePhoneEndNumberParams(String mobile_start, String city, String corp, String provicen, final Callback<MobileMidDO> callback) {
        // Like the method above, plus the chosen first segment; the reply type is MobileMidDO.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/fetchMobilePhoneMiddle");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // mobile_start is the only extra field compared with fetchMobilePhoneBeginNumberParams; it
        // uses an underscore, unlike the camel-case number fields of mobileSearch.
        apiRequestFactory.addParam("mobile_start", mobile_start);
        apiRequestFactory.addParam("corp", corp);
        apiRequestFactory.addParam("city_code", city);
        apiRequestFactory.addParam("province_code", provicen);
        apiRequestFactory.build();
        TypeReference<ApiResult<MobileMidDO>> typeReference = new TypeReference<ApiResult<MobileMidDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<MobileMidDO>() {
            @Override
            public void onResult(ApiResult<MobileMidDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(MobileMidDO mmdo) {
                if (callback != null) {
                    // The segment data reaches the caller only when a callback was given.
                    callback.onSuccess(mmdo);
                }
            }
        });
    }

    /**
     * 功能：获取用户会员信息
     *
     * @param user_id
     * @param callback
     */
    /**
     * 行业列表（含子行业）
     */
    public void fetchTradeList(final Callback<List<TradeDO>> callback) {
        // Fetches the industry list with no input fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchTradeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.build();
        // Parsed as List<TradeDO>.
        TypeReference<ApiResult<List<TradeDO>>> typeReference = new TypeReference<ApiResult<List<TradeDO>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<List<TradeDO>>() {
            @Override
            public void onResult(ApiResult<List<TradeDO>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<TradeDO> tlist) {
                if (callback != null) {
                    // The industry list is forwarded unchanged.
                    callback.onSuccess(tlist);
                }
            }
        });
    }

    /**
     * Membership info for the given user id. Nothing is read from UserMarketHelper, so any id can
     * be queried.
     */
    public void fetchUserVipInfo(final String user_id, final Callback<UserVipDO> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchUserVipInfo");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("user_id", user_id);
        apiRequestFactory.build();
        // A single UserVipDO is expected.
        TypeReference<ApiResult<UserVipDO>> typeReference = new TypeReference<ApiResult<UserVipDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<UserVipDO>() {
            @Override
            public void onResult(ApiResult<UserVipDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(UserVipDO uvdo) {
                if (callback != null) {
                    // The membership data is forwarded when a callback exists.
                    callback.onSuccess(uvdo);
                }
            }
        });
    }

    /**
     * 功能：获取会员服务价格
     */
    public void fetchUserVipPrice(final Callback<VipPriceDO> callback) {
        // Price lookup that takes no input besides the callback.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/fetchUserVipPrice");
        // No field is added to this factory before it is handed to request().
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Parsed into a single VipPriceDO.
        TypeReference<ApiResult<VipPriceDO>> typeReference = new TypeReference<ApiResult<VipPriceDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<VipPriceDO>() {
            @Override
            public void onResult(ApiResult<VipPriceDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(VipPriceDO vpdo) {
                if (callback != null) {
                    // The price data is passed on unchanged.
                    callback.onSuccess(vpdo);
                }
            }
        });
    }

    /**
     * Ffh 绑定宿主号
     *
     * @param username 账号
     * @param callee   宿主号
     * @param callback
     */
    public void ffhBind(String username, String callee, final Callback<FfhBindDO> callback) {
        // Binds a callee number to a username; both fields are always sent.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/yuntuoke/ffhBind");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("username", username);
        apiRequestFactory.addParam("callee", callee);
        apiRequestFactory.build();
        // Parsed into a single FfhBindDO.
        TypeReference<ApiResult<FfhBindDO>> typeReference = new TypeReference<ApiResult<FfhBindDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<FfhBindDO>() {
            @Override
            public void onResult(ApiResult<FfhBindDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(FfhBindDO fbdo) {
                if (callback != null) {
                    // The bind result is forwarded when a callback exists.
                    callback.onSuccess(fbdo);
                }
            }
        });
    }

    /**
     * Ffh 解绑宿主号号码
     *
     * @param bind_id  绑定号ID
     * @param provider 绑定平台
     * @param callback
     */
    public void ffhUnBind(String bind_id, String provider, final Callback<Object> callback) {
        // Unbinds by bind id and provider, both sent as given.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/yuntuoke/ffhUnBind");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("bind_id", bind_id);
        apiRequestFactory.addParam("provider", provider);
        apiRequestFactory.build();
        // ApiResult<Object> gives fastjson no target type, so the payload arrives as whatever it
        // builds for that JSON, for example a JSONObject for an object body.
        TypeReference<ApiResult<Object>> typeReference = new TypeReference<ApiResult<Object>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object fudo) {
                if (callback != null) {
                    // The untyped payload is passed on as an Object; callers must cast or inspect
                    // it themselves.
                    callback.onSuccess(fudo);
                }
            }
        });
    }

    /**
     * Ffh 获取用户信息
     *
     * @param username
     * @param callback
     */
    public void ffhUserInfo(String username, final Callback<FfhUserInfoDO> callback) {
        // User-info lookup by username.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/yuntuoke/ffhUserInfo");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("username", username);
        apiRequestFactory.build();
        // Parsed into a single FfhUserInfoDO.
        TypeReference<ApiResult<FfhUserInfoDO>> typeReference = new TypeReference<ApiResult<FfhUserInfoDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<FfhUserInfoDO>() {
            @Override
            public void onResult(ApiResult<FfhUserInfoDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(FfhUserInfoDO fuido) {
                if (callback != null) {
                    // The user info reaches the caller only when a callback was given.
                    callback.onSuccess(fuido);
                }
            }
        });
    }

    /**
     * 手机号搜索（分页）
     */
    public void mobileSearch(String mobileBegin, String mobileMiddle, String city, String cityCode, String mobileEnd, String crop, String mobileContains, int page_index, final Callback<MobileSearchPageResult> callback) {
        // Paged phone-number search with the same filters as exportMobileSearch but without any
        // user fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/mobileSearchNew");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Same pairing as the export: cityCode fills province_code and city fills city_code, so
        // both methods must be called with the same argument order.
        apiRequestFactory.addParam("province_code", cityCode);
        apiRequestFactory.addParam("city_code", city);
        apiRequestFactory.addParam("crop", crop);
        apiRequestFactory.addParam("mobileBegin", mobileBegin);
        apiRequestFactory.addParam("mobileMiddle", mobileMiddle);
        apiRequestFactory.addParam("mobileContains", mobileContains);
        // page_index is sent as a string; the value is not checked.
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        // Only the end pattern is optional; for example mobileEnd "" omits the field, while "66"
        // sends mobileEnd=66.
        if (!StringUtil.isBlank(mobileEnd)) {
            apiRequestFactory.addParam("mobileEnd", mobileEnd);
        }
        apiRequestFactory.build();
        // Parsed into MobileSearchPageResult, a different page type from the export's
        // ExportExcelDO.
        TypeReference<ApiResult<MobileSearchPageResult>> typeReference = new TypeReference<ApiResult<MobileSearchPageResult>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<MobileSearchPageResult>() {
            @Override
            public void onResult(ApiResult<MobileSearchPageResult> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(MobileSearchPageResult msrdo) {
                if (callback != null) {
                    // The result page is passed on unchanged.
                    callback.onSuccess(msrdo);
                }
            }
        });
    }

    /**
     * 功能：获取手机号归属地
     */
    public void phoneLocal(String phone, final Callback<PhoneLocalDO> callback) {
        // Looks up the location of one phone number.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/yuntuoke/phoneLocal");
        // The only GET request in this class; every other method uses POST.
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.GET);
        apiRequestFactory.addParam("phone", phone);
        apiRequestFactory.build();
        // A single PhoneLocalDO is expected.
        TypeReference<ApiResult<PhoneLocalDO>> typeReference = new TypeReference<ApiResult<PhoneLocalDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PhoneLocalDO>() {
            @Override
            public void onResult(ApiResult<PhoneLocalDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(PhoneLocalDO pldo) {
                if (callback != null) {
                    // The location data is forwarded when a callback exists.
                    callback.onSuccess(pldo);
                }
            }
        });
    }

    /**
     * 获取APP列表数据
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchAppList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>> callback) {
        // Paged app list for a company. This and most of the company-detail list methods below
        // share the same guarded three-field body and differ only in the address and element type.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchAppList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // All three fields depend on companyName. For example companyName "" sends a request with
        // no fields at all, and the page argument is ignored too, not just the name.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // The element type PageCompanyChildDetailDO.APP is nested inside the generic page type,
        // which is why the full generic signature must reach fastjson.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP> pccddo) {
                if (callback != null) {
                    // The typed page is passed on when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 获取拍卖列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchAuctionList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>> callback) {
        // Paged auction list, using the same companyName guard as searchAppList.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchAuctionList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // With a non-empty name the province code is added even if it is null or empty; only
        // companyName is tested.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Auction.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction> pccddo) {
                if (callback != null) {
                    // Forwarded unchanged when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Single trademark detail. No field is guarded here, so all three go out as given; type is
     * sent under global_type and reg_no under reg_No with a capital N.
     */
    public void searchBrandDetail(String companyName, String type, String reg_no, final Callback<PageCompanyChildDetailDO.Brand> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchBrandDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("company_name", companyName);
        apiRequestFactory.addParam("global_type", type);
        apiRequestFactory.addParam("reg_No", reg_no);
        apiRequestFactory.build();
        // The reply is one PageCompanyChildDetailDO.Brand, the same type used as elements of
        // searchBrandList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.Brand>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.Brand>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.Brand>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.Brand brand) {
                if (callback != null) {
                    // The detail object is forwarded when a callback exists.
                    callback.onSuccess(brand);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.Brand> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取商标
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchBrandList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>> callback) {
        // Paged trademark list; its elements share the Brand type with searchBrandDetail.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchBrandList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // With an empty name nothing is added, so no page index is sent either.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取企业信息
     *
     * @param companyName
     * @param callback
     */
    /**
     * 工商数据：按行业和地区分页
     */
    public void searchBusiness(String trade, String province, String city, String county, int page_index, final Callback<BusinessPageResultDO> callback) {
        // Paged listing for the same four filters that exportBusinessDataExcel exports. No user
        // identity is sent here.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/searchBusiness");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("trade", trade);//行业
        apiRequestFactory.addParam("province", province);
        apiRequestFactory.addParam("city", city);
        apiRequestFactory.addParam("county", county);
        // page_index is the only field that differs from the export's filter set.
        apiRequestFactory.addParam("page_index", String.valueOf(page_index));
        apiRequestFactory.build();
        // Parsed into BusinessPageResultDO.
        TypeReference<ApiResult<BusinessPageResultDO>> typeReference = new TypeReference<ApiResult<BusinessPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<BusinessPageResultDO>() {
            @Override
            public void onResult(ApiResult<BusinessPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessPageResultDO bprdo) {
                if (callback != null) {
                    // The page reaches the caller only when a callback was given.
                    callback.onSuccess(bprdo);
                }
            }
        });
    }

    /**
     * Fetches one company's detail by name and province code, both sent unguarded. The result type
     * is the nested CompanySaletraceV2p class.
     */
    public void searchCompanyDetail(String companyName, String provincCode, final Callback<CompanyDetailDO.CompanySaletraceV2p> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/searchCompanyDetail");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("province_code", provincCode);
        apiRequestFactory.addParam("company_name", companyName);
        apiRequestFactory.build();
        // The nested class CompanyDetailDO.CompanySaletraceV2p is the parse target, not
        // CompanyDetailDO itself.
        TypeReference<ApiResult<CompanyDetailDO.CompanySaletraceV2p>> typeReference = new TypeReference<ApiResult<CompanyDetailDO.CompanySaletraceV2p>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<CompanyDetailDO.CompanySaletraceV2p>() {
            @Override
            public void onSuccess(CompanyDetailDO.CompanySaletraceV2p cdo) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(cdo);
                }
            }

            @Override
            public void onResult(ApiResult<CompanyDetailDO.CompanySaletraceV2p> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 首页搜索进来的工商数据列表
     *
     * @param searchParam
     * @param pageIndex
     */
    public void searchCompanyGongshang(String searchParam, int pageIndex, final Callback<CompanyPageResultDO> callback) {
        // Paged company listing by one search_param string for the current user;
        // exportCompanyGongshangExcel exports by the same string.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/searchCompanyGongshang");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The public id field is read directly, and getCurrentUser() is called again for the phone
        // on the next line.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().id));//用户ID
        apiRequestFactory.addParam("user_phone", UserMarketHelper.getCurrentUser().getPhone());//用户手机号
        apiRequestFactory.addParam("search_param", searchParam);//search_param
        apiRequestFactory.addParam("page_index", String.valueOf(pageIndex));//page_index
        apiRequestFactory.build();
        // Logs the search_param string after build(), so the log shows the exact string the caller
        // passed.
        AppLog.log("search_param:" + searchParam);
        // Parsed into CompanyPageResultDO, the page type shared with the other company search
        // methods.
        TypeReference<ApiResult<CompanyPageResultDO>> typeReference = new TypeReference<ApiResult<CompanyPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<CompanyPageResultDO>() {
            @Override
            public void onResult(ApiResult<CompanyPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(CompanyPageResultDO cprdo) {
                if (callback != null) {
                    // The page is forwarded unchanged.
                    callback.onSuccess(cprdo);
                }
            }
        });
    }

    /**
     * 搜索公司
     */
    @Deprecated
    public void searchCompanyTrace(String searchParam, int pageIndex, final Callback<CompanyPageResultDO> callback) {
        // Deprecated company search that sends only search_param and page_index, with no user
        // fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/searchCompanyTrace");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("search_param", searchParam);//search_param
        apiRequestFactory.addParam("page_index", String.valueOf(pageIndex));//page_index
        apiRequestFactory.build();
        // Same result type as searchCompanyGongshang, so callers can switch between the two
        // without changing their callback.
        TypeReference<ApiResult<CompanyPageResultDO>> typeReference = new TypeReference<ApiResult<CompanyPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<CompanyPageResultDO>() {
            @Override
            public void onResult(ApiResult<CompanyPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(CompanyPageResultDO cprdo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(cprdo);
                }
            }
        });
    }

    public void searchCopyrightPledgeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchCopyrightPledgeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // An empty name sends an empty request, leaving the server to decide how to answer.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Paged court-notice list, with the same guard and field names as the other lists.
     */
    public void searchCourtNoticeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchCourtNoticeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            // The page argument is sent as a string only inside the guard.
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取开庭公告
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchCourtOpenNoticeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>> callback) {
        // Paged court-session notice list with the usual companyName guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchCourtOpenNoticeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.CourtOpenNotice.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice> pccddo) {
                if (callback != null) {
                    // The page reaches the caller only when a callback was given.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 不诚信详情
     *
     * @param companyName
     * @param verdictCaseNumber
     * @param callback
     */
    public void searchDistrustPersonDetail(String companyName, String verdictCaseNumber, final Callback<PageCompanyChildDetailDO.DistrustPerson> callback) {
        // Single detail looked up by company name and case number.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchDistrustPersonDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The case number is gated by companyName, not by its own value. For example, a name with
        // a null verdictCaseNumber still sends both fields, while an empty name sends neither.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("verdictCaseNumber", verdictCaseNumber);
        }
        apiRequestFactory.build();
        // The reply is one DistrustPerson, the element type of searchDistrustPersonList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.DistrustPerson>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.DistrustPerson>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.DistrustPerson>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.DistrustPerson person) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(person);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.DistrustPerson> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取不诚信列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchDistrustPersonList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>> callback) {
        // Paged list whose entries can be opened with searchDistrustPersonDetail.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchDistrustPersonList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Standard guard: all three fields are sent only when the name is non-empty.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 从ES搜索进来的工商数据列表
     *
     * @param searchParam
     * @param pageIndex
     */
    public void searchESCompanyGongshang(String searchParam, int pageIndex, final Callback<CompanyPageResultDO> callback) {
        // Paged company listing by search_param for the current user;
        // exportExcelOfESCompanyGongshang exports by the same string.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/searchCompanyGongshangES");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Both user fields here come from the current user, unlike the matching export, which
        // takes user_id as an argument.
        apiRequestFactory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));
        apiRequestFactory.addParam("user_phone", String.valueOf(UserMarketHelper.getCurrentUser().getPhone()));
        apiRequestFactory.addParam("search_param", searchParam);
        // page_index is sent without a range check.
        apiRequestFactory.addParam("page_index", String.valueOf(pageIndex));
        apiRequestFactory.build();
        TypeReference<ApiResult<CompanyPageResultDO>> typeReference = new TypeReference<ApiResult<CompanyPageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<CompanyPageResultDO>() {
            @Override
            public void onResult(ApiResult<CompanyPageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(CompanyPageResultDO cprdo) {
                if (callback != null) {
                    // The page is forwarded when a callback exists.
                    callback.onSuccess(cprdo);
                }
            }
        });
    }

    /**
     * 获取被执行人信息详情
     *
     * @param companyName
     * @param caseNo
     * @param callback
     */
    public void searchExecutePersonDetail(String companyName, String caseNo, final Callback<PageCompanyChildDetailDO.ExecutePerson> callback) {
        // Single detail looked up by company name and case number, sent as case_No.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchExecutePersonDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The case number is sent only inside the companyName guard, so an empty name drops it
        // even when caseNo is set.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("case_No", caseNo);
        }
        apiRequestFactory.build();
        // The reply is one ExecutePerson, the element type of the matching list.
        TypeReference<ApiResult<PageCompanyChildDetailDO.ExecutePerson>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.ExecutePerson>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.ExecutePerson>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.ExecutePerson person) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(person);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.ExecutePerson> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取被执行人信息
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchExecutePersonList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>> callback) {
        // Paged list whose entries correspond to searchExecutePersonDetail.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchExecutePersonList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            // page_index is added last inside the guard; with an empty name it is never sent.
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取融资信息
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchFinancemList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>> callback) {
        // Paged financing list with the usual companyName guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchFinancemList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Finance.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Paged ICP list; same guard and fields as the other company-detail lists.
     */
    public void searchIcpList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchIcpList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Only companyName is tested; a non-empty name with any province code sends all three
        // fields.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP> pccddo) {
                if (callback != null) {
                    // The page reaches the caller only when a callback was given.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchIllegalPayList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>> callback) {
        // Paged list of Illegal entries with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchIllegalPayList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Illegal.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取许可资质列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchLicenseList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>> callback) {
        // Paged licence list with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchLicenseList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.License.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.License> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取 限制高消费详情
     *
     * @param companyName
     * @param caseNo
     * @param set_date
     * @param callback
     */
    public void searchLimitHighPayDetail(String companyName, String caseNo, String set_date, final Callback<PageCompanyChildDetailDO.LimitHighPay> callback) {
        // Single detail keyed by company name, case number and set date.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchLimitHighPayDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // All three fields depend on companyName. For example, a name with an empty set_date still
        // sends set_date, while an empty name sends nothing at all.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("case_No", caseNo);
            apiRequestFactory.addParam("set_date", set_date);
        }
        apiRequestFactory.build();
        // The reply is one LimitHighPay, the element type of searchLimitHighPayList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.LimitHighPay>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.LimitHighPay>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.LimitHighPay>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.LimitHighPay pay) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(pay);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.LimitHighPay> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取 限制高消费列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchLimitHighPayList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>> callback) {
        // Paged list whose entries correspond to searchLimitHighPayDetail.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchLimitHighPayList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // The usual guard applies to all three fields.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 高德POI搜索
     *
     * @param type     POI分类代码
     * @param keywords 关键字
     * @param city     搜素城市
     * @param page     分页
     * @param callback
     */
    public void searchMap(String keywords, String type, String city, int page, final Callback<MapInfoPageDO> callback) {
        // Paged place search whose callback sees an empty result as a failure; searchMapSync sends
        // the same four fields but returns a converted page.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/seachMap");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("keywords", keywords);
        // The type argument is sent under the plural field name types.
        apiRequestFactory.addParam("types", type);
        apiRequestFactory.addParam("city", city);
        // This endpoint takes page rather than page_index.
        apiRequestFactory.addParam("page", String.valueOf(page));
        apiRequestFactory.build();
        TypeReference<ApiResult<MapInfoPageDO>> typeReference = new TypeReference<ApiResult<MapInfoPageDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<MapInfoPageDO>() {
            @Override
            public void onResult(ApiResult<MapInfoPageDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // No null check in this method: both success and failure call the callback
                // directly, so it must be non-null.
                callback.onFial(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(MapInfoPageDO mipdo) {
                // Success is passed on only when the page holds at least one entry. For example, a
                // null page, a null list or a list of size 0 all end in onFial.
                if (mipdo != null && mipdo.list != null && mipdo.list.size() > 0) {
                    callback.onSuccess(mipdo);
                } else {
                    // An empty result is reported as a failure with code -1 and a fixed message,
                    // so callers see empty pages on the failure path, not as an empty success.
                    callback.onFial(-1, "返回数据为空");
                }
            }
        });
    }

    /**
     * Sends the same request as searchMap but returns a GaodePageResultDO instead of using a
     * callback. It never returns null; failures and empty pages both yield an empty result object.
     */
    public GaodePageResultDO searchMapSync(String keywords, String type, String city, int page) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/seachMap");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("keywords", keywords);
        apiRequestFactory.addParam("types", type);
        apiRequestFactory.addParam("city", city);
        apiRequestFactory.addParam("page", String.valueOf(page));
        apiRequestFactory.build();
        TypeReference<ApiResult<MapInfoPageDO>> typeReference = new TypeReference<ApiResult<MapInfoPageDO>>() {
        };
        // execute is given a null third argument and its result is held as a raw ApiResult, so the
        // data field must be cast below.
        ApiResult pageDOApiResult = execute(apiRequestFactory, typeReference, null);
        GaodePageResultDO gprdo = new GaodePageResultDO();
        // A null result returns the fresh, unfilled GaodePageResultDO rather than null.
        if (pageDOApiResult == null) {
            return gprdo;
        }

        // The unchecked cast relies on the TypeReference above having made data a MapInfoPageDO.
        MapInfoPageDO mipdo = (MapInfoPageDO) pageDOApiResult.data;
        // An empty page also returns the unfilled object, matching the size check that searchMap
        // uses to report failure.
        if (mipdo == null || mipdo.list == null || mipdo.list.size() <= 0) {
            return gprdo;
        }

        // Paging data is copied across: the page number becomes currentPageIndex and count becomes
        // totalSize.
        gprdo.currentPageIndex = mipdo.page;
        gprdo.totalSize = mipdo.count;
        ArrayList<GaodeDO> data = new ArrayList<>();
        // Each entry becomes a new GaodeDO with ten fields copied by reference, in order. For
        // example, a page of three entries yields a list of three GaodeDO with the same ids, names
        // and tel values.
        for (MapInfoPageDO.MapInfoDO mido : mipdo.list) {
            GaodeDO gdo = new GaodeDO();
            gdo.id = mido.id;
            gdo.name = mido.name;
            gdo.address = mido.address;
            gdo.type = mido.type;
            gdo.adname = mido.adname;
            gdo.cityname = mido.cityname;
            gdo.pname = mido.pname;
            gdo.urls = mido.urls;
            gdo.location = mido.location;
            gdo.tel = mido.tel;
            data.add(gdo);
        }
        // The list is set only after the loop finishes, so a partly filled list is never visible
        // on the result.
        gprdo.list = data;

        // Returns the filled object; a caller can test list for null to tell an empty result from
        // a filled one.
        return gprdo;
    }

    /**
     * 客源搜索
     *
     * @param pname      省
     * @param cityname   市
     * @param adname     区
     * @param name       公司名
     * @param type       POI分类代码
     * @param pageNumber 分页
     * @param callback
     */
    @Deprecated
    public void searchMapTrace(String pname, String cityname, String adname, String name, String type, int pageNumber, final Callback<GaodePageResultDO> callback) {
        // Deprecated place search with four optional location fields.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/searchMapTrace");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Each of the four location fields is added only when non-empty, independently of the
        // others. For example, pname "A" with an empty cityname sends only pname.
        if (!TextUtils.isEmpty(pname)) {
            apiRequestFactory.addParam("pname", pname);
        }
        if (!TextUtils.isEmpty(cityname)) {
            apiRequestFactory.addParam("cityname", cityname);
        }
        if (!TextUtils.isEmpty(adname)) {
            apiRequestFactory.addParam("adname", adname);
        }
        if (!TextUtils.isEmpty(name)) {
            apiRequestFactory.addParam("name", name);
        }
        // type and pageNumber are always sent, whichever location fields were left out.
        apiRequestFactory.addParam("type", type);
        apiRequestFactory.addParam("pageNumber", String.valueOf(pageNumber));
        apiRequestFactory.build();
        // Parsed directly into GaodePageResultDO, the type that searchMapSync builds by hand from
        // MapInfoPageDO.
        TypeReference<ApiResult<GaodePageResultDO>> typeReference = new TypeReference<ApiResult<GaodePageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<GaodePageResultDO>() {
            @Override
            public void onResult(ApiResult<GaodePageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(GaodePageResultDO gprdo) {
                if (callback != null) {
                    // The page is forwarded when a callback exists.
                    callback.onSuccess(gprdo);
                }
            }
        });
    }

    /**
     * 获取动产抵押数据
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchMoveablePledgeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>> callback) {
        // Paged list of MoveablePledge entries with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchMoveablePledgeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.MoveablePledge.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取经营异常列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchOperationAbnormalList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>> callback) {
        // Paged list of OperationAbnormal entries with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchOperationAbnormalList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.OperationAbnormal.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取专利详情
     *
     * @param applyNo
     * @param patentNo
     * @param callback
     */
    public void searchPatentDetail(String applyNo, String patentNo, final Callback<PageCompanyChildDetailDO.Patent> callback) {
        // Single patent detail by apply number and patent number.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchPatentDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Both numbers must be non-empty for either to be sent. For example, a patentNo with an
        // empty applyNo sends no fields at all.
        if (!TextUtils.isEmpty(patentNo) && !TextUtils.isEmpty(applyNo)) {
            apiRequestFactory.addParam("apply_No", applyNo);
            apiRequestFactory.addParam("patent_No", patentNo);
        }
        apiRequestFactory.build();
        // The reply is one Patent, the element type of searchPatentList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.Patent>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.Patent>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.Patent>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.Patent patent) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(patent);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.Patent> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取专利列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchPatentList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> callback) {
        // Paged patent list with the usual companyName guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchPatentList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Patent.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取处罚列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchPenaltyList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>> callback) {
        // Paged penalty list with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchPenaltyList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Penalty.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取作品著作权详情
     *
     * @param regNo
     * @param callback
     */
    public void searchProductDetail(String regNo, final Callback<PageCompanyChildDetailDO.ProductCopyright> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchProductCopyrightDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Sent under reg_No, unguarded, so an empty regNo is sent as is.
        apiRequestFactory.addParam("reg_No", regNo);
        apiRequestFactory.build();
        // The reply is one ProductCopyright, the element type of searchProductList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.ProductCopyright>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.ProductCopyright>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.ProductCopyright>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.ProductCopyright copyright) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(copyright);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.ProductCopyright> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取作品著作权列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchProductList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchProductCopyrightList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.ProductCopyright.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取立案信息列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchSetCaseInfoList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>> callback) {
        // Paged case-filing list with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchSetCaseInfoList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.SetCaseInfo.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取软件著作权详情
     *
     * @param companyName
     * @param regNo
     * @param callback
     */
    public void searchSoftwareDetail(String companyName, String regNo, final Callback<PageCompanyChildDetailDO.SoftwareCopyright> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchSoftwareCopyrightDetails");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("company_name", companyName);
        apiRequestFactory.addParam("reg_no", regNo);
        apiRequestFactory.build();
        // The reply is one SoftwareCopyright, the element type of searchSoftwareList pages.
        TypeReference<ApiResult<PageCompanyChildDetailDO.SoftwareCopyright>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO.SoftwareCopyright>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO.SoftwareCopyright>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.SoftwareCopyright copyright) {
                if (callback != null) {
                    // The detail is forwarded when a callback exists.
                    callback.onSuccess(copyright);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.SoftwareCopyright> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获软件著作权列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchSoftwareList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchSoftwareCopyrightList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.SoftwareCopyright.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取股权冻结列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    /**
     * 行业数据：子行业关键字在所选地区中搜索
     */
    public void searchTradeData(String keyword, String search_priority, String province, String province_code, String city, String city_code, String area, String area_code, final Callback<PageResultDO> callback) {
        // Keyword search over a region; sends eight unguarded fields and no page index.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/searchTradeData");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // keyword and search_priority are sent as given; neither is checked.
        apiRequestFactory.addParam("keyword", keyword);
        apiRequestFactory.addParam("search_priority", search_priority);
        // Each level of the region is sent twice, as a name and as a code: province with
        // province_code, city with city_code, area with area_code.
        apiRequestFactory.addParam("province", province);
        apiRequestFactory.addParam("province_code", province_code);
        apiRequestFactory.addParam("city", city);
        apiRequestFactory.addParam("city_code", city_code);
        apiRequestFactory.addParam("area", area);
        apiRequestFactory.addParam("area_code", area_code);
        apiRequestFactory.build();
        // Parsed into PageResultDO.
        TypeReference<ApiResult<PageResultDO>> typeReference = new TypeReference<ApiResult<PageResultDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageResultDO>() {
            @Override
            public void onResult(ApiResult<PageResultDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(PageResultDO prdo) {
                if (callback != null) {
                    // The result page is forwarded when a callback exists.
                    callback.onSuccess(prdo);
                }
            }
        });
    }

    /**
     * Paged StockFreeze list with the usual companyName guard.
     */
    public void searchStockFreezeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>> callback) {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchStockFreezeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // An empty name leaves the request without any field.
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.StockFreeze.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 股权出质
     */
    public void searchStockPledgeList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>> callback) {
        // Paged StockPledge list with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchStockPledgeList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.StockPledge.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取税收违法列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchTaxIllegalList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>> callback) {
        // Paged TaxIllegal list with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchTaxIllegalList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.TaxIllegal.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal> pccddo) {
                if (callback != null) {
                    // The page is passed on unchanged.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取微信公众号列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchWechatList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>> callback) {
        // Paged list of Wechat entries with the usual guard.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchWechatList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Wechat.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat> pccddo) {
                if (callback != null) {
                    // Forwarded when a callback exists.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取微博列表
     *
     * @param companyName
     * @param provicenCode
     * @param page
     * @param callback
     */
    public void searchWeiboList(String companyName, String provicenCode, int page, final Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>> callback) {
        // Paged list of Weibo entries, the last of the guarded company-detail lists.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/huoyancha/searchWeiboList");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        if (!TextUtils.isEmpty(companyName)) {
            apiRequestFactory.addParam("company_name", companyName);
            apiRequestFactory.addParam("province_code", provicenCode);
            apiRequestFactory.addParam("page_index", String.valueOf(page));
        }
        apiRequestFactory.build();
        // Elements are parsed as PageCompanyChildDetailDO.Weibo.
        TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>> typeReference = new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo> pccddo) {
                if (callback != null) {
                    // The page reaches the caller only when a callback was given.
                    callback.onSuccess(pccddo);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 上传导出Excel
     *
     * @param userId
     * @param userPhone
     * @param exportNum
     * @param platform
     * @param describe
     * @param selectedFile
     * @param callback
     */
    public void uploadExportExcel(String userId, String userPhone, String exportNum,
                                  String platform, String describe, File selectedFile,
                                  final Callback<ExportExcelDO> callback) {
        // Uploads one file together with five caller-supplied fields; unlike the other exports,
        // nothing is read from UserMarketHelper or PlatformUtil here.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/basetuoke/uploadExportExcel");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        // Fallback name used only if encoding throws below. Since every Java platform must support
        // UTF-8, the encoded name normally replaces it.
        String fileName = "EXCEL文件";
        try {
            // selectedFile must be non-null, because getName() is called before any check and only
            // UnsupportedEncodingException is caught. URLEncoder turns spaces into plus signs and
            // escapes non-ASCII bytes, so "a b.xls" becomes "a+b.xls".
            fileName = URLEncoder.encode(selectedFile.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The file part is added before the text fields, under the form name file, with the
        // encoded name as its file name.
        apiRequestFactory.addFile("file", selectedFile, fileName);
        apiRequestFactory.addParam("user_id", userId);//用户ID
        apiRequestFactory.addParam("user_phone", userPhone);//用户手机号
        // export_num, platform and describe are passed as strings exactly as given; nothing is
        // computed here.
        apiRequestFactory.addParam("export_num", exportNum);
        apiRequestFactory.addParam("platform", platform);//用户使用平台
        apiRequestFactory.addParam("describe", describe);
        // build() runs after both the file part and the five fields have been added.
        apiRequestFactory.build();
        TypeReference<ApiResult<ExportExcelDO>> typeReference = new TypeReference<ApiResult<ExportExcelDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO eedo) {
                if (callback != null) {
                    // The upload's ExportExcelDO is forwarded when a callback exists.
                    callback.onSuccess(eedo);
                }
            }

            // Raw ApiResult parameter, as in fetchDataPackages; the body is empty either way.
            @Override
            public void onResult(ApiResult result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    // Failure is relayed with its original code and message.
                    callback.onFial(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 使用兑换码
     *
     * @param code
     * @param callback
     */
    public void useCoupon(String code, final Callback<CouponDO> callback) {
        // Redeems one code; only the code field is sent, with no user identity.
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/useCoupon");
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        apiRequestFactory.addParam("code", code);
        apiRequestFactory.build();
        // Parsed into a single CouponDO.
        TypeReference<ApiResult<CouponDO>> typeReference = new TypeReference<ApiResult<CouponDO>>() {
        };
        request(apiRequestFactory, typeReference, new ApiCallback<CouponDO>() {
            @Override
            public void onResult(ApiResult<CouponDO> result) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFial(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(CouponDO cdo) {
                if (callback != null) {
                    // The coupon result is forwarded when a callback exists.
                    callback.onSuccess(cdo);
                }
            }
        });
    }

    /**
     * The caller-facing result interface used by every typed method here. Exactly one of the two
     * methods is called per adapter callback the base class fires, and many methods skip both when
     * the callback is null.
     */
    public interface Callback<T> {

        /**
         * Receives the unwrapped data payload, which may be an empty list or, for ffhUnBind, an
         * untyped Object.
         */
        void onSuccess(T t);

        /**
         * Receives the failure code and message from the base class, or code -1 from searchMap
         * when its page holds no entries.
         */
        void onFial(int errorCode, String errorMsg);
    }
}
