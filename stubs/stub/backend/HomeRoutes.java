/* Backend stand-in: the endpoints of the start: config, adverts, rooms per category, the login exchange. */
package stub.backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Backend b) {
    }
}
