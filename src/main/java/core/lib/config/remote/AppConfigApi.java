package core.lib.config.remote;

import app.net.api.base.ApiBaseService;

/**
 * The service that fetches the remote app config (appConfigEncrypt).
 */
public class AppConfigApi extends ApiBaseService {
}
