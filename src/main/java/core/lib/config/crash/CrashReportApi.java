package core.lib.config.crash;

import app.net.api.base.ApiBaseService;

/**
 * The service that uploads a stored crash report.
 */
public class CrashReportApi extends ApiBaseService {
    public String url = "http://cms.example/api/uploadCrashInfo";
}
