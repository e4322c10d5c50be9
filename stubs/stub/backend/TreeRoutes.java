/* Backend stand-in: the endpoints of the money tree and the lucky wheels. */
package stub.backend;

final class TreeRoutes {
    private TreeRoutes() {
    }

    static void register(Backend b) {
    }
}
