/* Backend stand-in: the endpoints of orders, logistics and addresses. */
package stub.backend;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(Backend b) {
    }
}
