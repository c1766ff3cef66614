package stub.server;

/**
 * Registers every area's endpoints on the server replacement.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer stub) {
        UserEndpoints.register(stub);
        FriendEndpoints.register(stub);
        ExportEndpoints.register(stub);
        FfhEndpoints.register(stub);
        MobileEndpoints.register(stub);
        VipEndpoints.register(stub);
        LoginEndpoints.register(stub);
        CompanyEndpoints.register(stub);
        GongxuEndpoints.register(stub);
    }
}
