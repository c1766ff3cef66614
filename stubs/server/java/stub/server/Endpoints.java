package stub.server;

/**
 * Registers every area's endpoints on the server replacement (the app server's stand-in).
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer stub) {
        UserEndpoints.register(stub);
        FriendEndpoints.register(stub);
        FfhEndpoints.register(stub);
        MobileEndpoints.register(stub);
        VipEndpoints.register(stub);
        LoginEndpoints.register(stub);
        GongxuEndpoints.register(stub);
        ConfigEndpoints.register(stub);
        ExportEndpoints.register(stub);
        CompanyEndpoints.register(stub);
        MapEndpoints.register(stub);
        TradeEndpoints.register(stub);
        ProductSearchEndpoints.register(stub);
        PackageEndpoints.register(stub);
    }
}
